/*
 * Vertical LinearLayout that renders every adapter row as a real child rather than recycling
 * views, so it can sit inside a scroll view at full height. Setting either adapter rebuilds the
 * children at once. Each row is wrapped in its own vertical LinearLayout with the item view and an
 * ImageView divider beneath it. Only rows from the single-question adapter get click handling,
 * which is reported through SubjectOnItemClickListener. Both adapters fill the same child list, so
 * setting one replaces the rows of the other.
 */
package com.galravel.learningapp.activity.trainclass.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.galravel.learningapp.activity.trainclass.adpter.AssessInfoAdapter;
import com.galravel.learningapp.activity.trainclass.adpter.AssessMulInfoAdapter;
import com.galravel.learningapp.activity.trainclass.bean.TrainAssessItem;

public class AssessListView1 extends LinearLayout {

    private AssessInfoAdapter subjectAdapter;
    private AssessMulInfoAdapter mulSubjectAdapter;
    private SubjectOnItemClickListener onItemClickListener ;


    public AssessListView1(Context context) {
        super(context);
        initAttr(null);
    }

    public AssessListView1(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttr(attrs);
    }

    public AssessListView1(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initAttr(attrs);
    }

    /**
     * Requires subjectAdapter to be non-null. It is called from setSubjectAdapter after the field
     * is assigned.
     */
    public void notifyChange() {
        removeAllViews();
        // After removeAllViews this is always 0, so the loop rebuilds every row. An adapter count
        // of 3 gives three wrappers at indices 0, 1 and 2.
        final int childNum = getChildCount();
        LayoutParams lp_fm = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        for (int i = childNum; i < subjectAdapter.getCount(); i++) {
            // Final copy so the click listener keeps its own row position.
            final int index = i;
            final LinearLayout layout = new LinearLayout(getContext());
            layout.setLayoutParams(lp_fm);
            layout.setOrientation(LinearLayout.VERTICAL);

            // A null convertView and parent make the adapter create a fresh view for each row.
            View view = subjectAdapter.getView(i, null, null);
            //设置点击事件
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener field is read at click time, so it can be set after the rows
                    // are built; while it is null, clicks do nothing.
                    if (onItemClickListener!=null) {
                        onItemClickListener.onItemClick(AssessListView1.this,layout, index,
                                subjectAdapter.getItem(index));
                    }
                }
            });

            // The divider gets full width and wrap-content height; no image is set on it here.
            ImageView divider = new ImageView(getContext());
            divider.setLayoutParams(lp_fm);

            layout.addView(view);
            layout.addView(divider);
            // Inserting at index i keeps the children in adapter order.
            addView(layout, i);
        }
    }

    public AssessInfoAdapter getSubjectAdapter() {
        return subjectAdapter;
    }

    public void setSubjectAdapter(AssessInfoAdapter subjectAdapter) {
        this.subjectAdapter = subjectAdapter;
        notifyChange();
    }


    public AssessMulInfoAdapter getMulSubjectAdapter() {
        return mulSubjectAdapter;
    }

    public void setMulSubjectAdapter(AssessMulInfoAdapter mulSubjectAdapter) {
        this.mulSubjectAdapter = mulSubjectAdapter;
        notifyMulChange();
    }

    private void notifyMulChange(){
        //1、移除所有的子ViewGroup
        removeAllViews();
        final int childNum = getChildCount();
        //2、重新添加到ViewGroup
        LayoutParams lp_fm = new LayoutParams(
                LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // Like notifyChange, this starts at 0 and requires mulSubjectAdapter to be non-null; these
        // rows get no click listener.
        for (int i = childNum; i < mulSubjectAdapter.getCount(); i++) {
            final LinearLayout layout = new LinearLayout(getContext());
            layout.setLayoutParams(lp_fm);
            layout.setOrientation(LinearLayout.VERTICAL);
            View view = mulSubjectAdapter.getView(i, null, null);

            ImageView divider = new ImageView(getContext());
            divider.setLayoutParams(lp_fm);

            layout.addView(view);
            layout.addView(divider);
            addView(layout, i);
        }

    }

    /**
     * The attrs argument is ignored; the only setup is vertical orientation.
     */
    public void initAttr(AttributeSet attrs) {
        setOrientation(LinearLayout.VERTICAL);
    }


    public void setOnItemClickListener(SubjectOnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }



    /**
     * Receives this list, the wrapper layout of the clicked row, its position and the adapter item
     * at that position.
     */
    public interface SubjectOnItemClickListener{

        void onItemClick(ViewGroup viewGroup, View view, int position, TrainAssessItem assessItem);

    }



}
