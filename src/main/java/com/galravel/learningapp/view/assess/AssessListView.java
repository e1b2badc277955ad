/*
 * Shows a vertical list of assessment rows built by hand from an adapter, without a ListView.
 * setSubjectAdapter and setMulSubjectAdapter each store their adapter and rebuild the whole
 * container at once. Each row is a vertical LinearLayout holding the adapter's view followed by a
 * divider ImageView. Both adapters fill the same container, so whichever setter runs last decides
 * the rows shown. Clicks are passed to the registered SubjectOnItemClickListener only for rows
 * built from the single-subject adapter.
 */
package com.galravel.learningapp.view.assess;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galravel.learningapp.adapter.assess.AssessMulSubjectAdapter;
import com.galravel.learningapp.adapter.assess.AssessSubjectAdapter;
import com.galravel.learningapp.bean.assess.AssessItem;

public class AssessListView extends LinearLayout {

    /**
     * notifyChange calls getCount on this adapter with no null check, so it must be set before
     * notifyChange runs.
     */
    private AssessSubjectAdapter subjectAdapter;
    private AssessMulSubjectAdapter mulSubjectAdapter;
    /**
     * May stay null; row clicks are then ignored.
     */
    private SubjectOnItemClickListener onItemClickListener;



    public AssessListView(Context context) {
        super(context);
        initAttr(null);
    }

    public AssessListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(attrs);
    }

    public AssessListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttr(attrs);
    }

    /**
     * parent is this list view, view is the row wrapper (not the clicked child), position is the
     * adapter index, and item is the adapter's item at that index.
     */
    public interface SubjectOnItemClickListener{
        void onItemClick(ViewGroup parent,View view,int position, AssessItem item);
    }


    /**
     * Throws away every current row and builds one row per adapter position.
     */
    public void notifyChange(){
        removeAllViews();

        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // getChildCount() is always 0 here because of removeAllViews above, so every position is
        // rebuilt; with a count of 3, rows 0, 1 and 2 are added.
        for (int i = getChildCount(); i < subjectAdapter.getCount(); i++) {
            final LinearLayout childLayout = new LinearLayout(getContext());
            childLayout.setLayoutParams(layoutParams);
            childLayout.setOrientation(LinearLayout.VERTICAL);
            // 设置每个subject
            final int index = i;
            // Both convertView and parent are null, so the adapter builds a new view for every row
            // and nothing is recycled.
            View view = subjectAdapter.getView(index, null, null);
            // The listener sits on the adapter's view, so taps on the divider below it do not
            // fire.
            view.setOnClickListener(new OnClickListener() {

                @Override
                public void onClick(View v) {
                    if(null != onItemClickListener){
                        onItemClickListener.onItemClick(AssessListView.this,childLayout,index, subjectAdapter.getItem(index));
                    }
                }
            });

            // 设置每个分割线
            ImageView divider = new ImageView(getContext());
            // The divider shares the row's layout params object, and no drawable is set on it
            // here.
            divider.setLayoutParams(layoutParams);

            childLayout.addView(view);
            childLayout.addView(divider);
            // index always equals the current child count at this point, so rows are appended in
            // adapter order.
            addView(childLayout,index);
        }

    }

    public AssessSubjectAdapter getSubjectAdapter() {
        return subjectAdapter;
    }

    public void setSubjectAdapter(AssessSubjectAdapter subjectAdapter) {
        this.subjectAdapter = subjectAdapter;
        this.notifyChange();
    }

    public AssessMulSubjectAdapter getMulSubjectAdapter() {
        return mulSubjectAdapter;
    }

    /**
     * Rebuilds at once and replaces any rows that came from the single-subject adapter.
     */
    public void setMulSubjectAdapter(AssessMulSubjectAdapter mulSubjectAdapter) {
        this.mulSubjectAdapter = mulSubjectAdapter;
        this.notifyMulChange();
    }

    /**
     * Same row layout as notifyChange but without click listeners; it needs mulSubjectAdapter to
     * be non-null.
     */
    private void notifyMulChange(){
        removeAllViews();
        final LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        for (int i = getChildCount(); i < mulSubjectAdapter.getCount(); i++) {
            final LinearLayout childLayout = new LinearLayout(getContext());
            childLayout.setLayoutParams(layoutParams);
            childLayout.setOrientation(LinearLayout.VERTICAL);
            // 设置每个subject
            final int index = i;
            View view = mulSubjectAdapter.getView(index, null, null);

            // 设置每个分割线
            ImageView divider = new ImageView(getContext());
            divider.setLayoutParams(layoutParams);

            childLayout.addView(view);
            childLayout.addView(divider);
            addView(childLayout, index);
        }
    }

    /**
     * attrs is ignored; the only setup is vertical orientation, so rows stack top to bottom.
     */
    public void initAttr(AttributeSet attrs){
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(SubjectOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


}
