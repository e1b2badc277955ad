/*
 * Lists Knowledge names as a collapsible list with one highlighted row. When the list is longer
 * than Constant.showSize, getCount either cuts it to showSize rows with the last row replaced by a
 * "more" label, or shows every item plus a trailing shrink label, depending on IsMore. getCount
 * also records in IsShowMore whether that label row exists and getView reads the flag, so views
 * match the count only when getCount has run first. The row at mPosition is highlighted; other
 * rows get back the colours saved from their freshly inflated view.
 */
package com.galravel.learningapp.adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.commonBean.Knowledge;
import com.galravel.learningapp.global.Constant;

import java.util.List;

public class KnowledgeAdapter extends ArrayAdapter<Knowledge> {
    private int mResource;
    private List<Knowledge> mData;
    private boolean IsShowMore = false;
    /**
     * True means collapsed; it starts collapsed, and setIsMore changes the layout on the next
     * count and bind.
     */
    private boolean IsMore = true;
    /**
     * Index of the highlighted row, compared against raw row positions, so it can also fall on the
     * label row.
     */
    private int mPosition = 0;  //序号

    public KnowledgeAdapter(Context context, int resource, List<Knowledge> objects) {
        super(context, resource, objects);
        this.mResource = resource;
        this.mData = objects;
    }

    public boolean isIsShowMore() {
        return IsShowMore;
    }

    public boolean isIsMore() {
        return IsMore;
    }

    public void setIsMore(boolean b) {
        this.IsMore = b;
    }

    public List<Knowledge> getmData() {
        return mData;
    }

    public void setmData(List<Knowledge> data) {
        // Replaces only this adapter's own reference; getCount and getView read mData, not the
        // list held by ArrayAdapter.
        this.mData = data;
    }

    public void setmPosition(int pos) {
        this.mPosition = pos;
    }

    public int getmPosition() {
        return mPosition;
    }

    class ViewHolder {
        TextView classifyName;
        ColorStateList defaultTextColors;
        Drawable defaultBackground;
    }

    @Override
    public int getCount() {
        // Example with showSize 8 and 20 items: collapsed gives 8 rows, row 7 being the "more"
        // label; expanded gives 21 rows, row 20 being the shrink label. With 8 or fewer items the
        // count is the list size and no label row is added.
        if (mData.size() > Constant.showSize) {
            IsShowMore = true;
            if (IsMore) {
                return Constant.showSize;
            } else {
                return mData.size() + 1;
            }
        } else {
            IsShowMore = false;
            // Counts the current list, including one set through setmData.
            return mData.size();
        }
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(mResource, null);
            viewHolder = new ViewHolder();
            viewHolder.classifyName = (TextView) convertView.findViewById(R.id.video_classify_name);
            // Default colour and background are captured once from the fresh view so a recycled
            // row can drop an earlier highlight.
            viewHolder.defaultTextColors = viewHolder.classifyName.getTextColors();
            viewHolder.defaultBackground = viewHolder.classifyName.getBackground();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        if (position == mPosition) {
            viewHolder.classifyName.setTextColor(getContext().getResources().getInteger(R.color.white));
            viewHolder.classifyName.setBackground(getContext().getResources().getDrawable(R.drawable.top_rb_background));
        } else {
            viewHolder.classifyName.setTextColor(viewHolder.defaultTextColors);
            viewHolder.classifyName.setBackground(viewHolder.defaultBackground);
        }

        if (IsShowMore) {
            if (IsMore) {
                // The label's salmon colour is set after the highlight, so it wins even when this
                // row is mPosition.
                if (position == Constant.showSize - 1) {
                    viewHolder.classifyName.setText(getContext().getResources().getString(R.string.more));
                    viewHolder.classifyName.setTextColor(getContext().getResources().getInteger(R.color.salmon));
                } else {
                    Knowledge classify = mData.get(position);
                    viewHolder.classifyName.setText(classify.getName());
                }
            } else {
                if (position == mData.size()) {
                    viewHolder.classifyName.setText(getContext().getResources().getString(R.string.desc_shrinkup));
                    viewHolder.classifyName.setTextColor(getContext().getResources().getInteger(R.color.salmon));
                } else {
                    Knowledge classify = mData.get(position);
                    viewHolder.classifyName.setText(classify.getName());
                }
            }
        } else {
            Knowledge classify = mData.get(position);
            viewHolder.classifyName.setText(classify.getName());
        }

        return convertView;
    }

}
