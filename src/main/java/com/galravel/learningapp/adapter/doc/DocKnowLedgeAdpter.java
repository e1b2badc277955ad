/*
 * Lists knowledge points with one highlighted row and, for long lists, a collapsible tail.
 * getCount compares the list size with Constant.showSize. When the list is larger, the collapsed
 * state shows showSize rows ending in the R.string.more label, and the expanded state shows every
 * item plus a final R.string.desc_shrinkup row. Callers switch states with setIsMore and choose
 * the highlighted row with setmPosition; the adapter changes neither one itself.
 */
package com.galravel.learningapp.adapter.doc;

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
import com.galravel.tools.StringHelper;

import java.util.List;

public class DocKnowLedgeAdpter extends ArrayAdapter<Knowledge> {
    /**
     * Set to true by getCount once the list exceeds Constant.showSize. getView only reads it, so
     * it depends on getCount having run for the current data.
     */
    private boolean IsShowMore = false;//是否显示更多
    private boolean IsMore = true;//显示“更多”还是“收起”
    private List<Knowledge> mData; //要显示的数据源
    /**
     * Position of the highlighted row. It defaults to 0, so the first row starts highlighted.
     */
    private int mPosition = 0;

    public DocKnowLedgeAdpter(Context context, int textViewResourceId, List<Knowledge> objects) {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
        mData = objects;
    }

    private int resourceId;//子项布局id

    /**
     * @return return the size of data
     */
    public int getCount() {
        // Example with showSize 8 and 12 items: the collapsed state gives 8 rows (items 0 to 6,
        // then the more label at 7), and the expanded state gives 13 rows (items 0 to 11, then the
        // shrink label at 12). With 8 or fewer items the count is just the size.
        if (mData.size() > Constant.showSize) {
            IsShowMore = true;
            return IsMore ? Constant.showSize : mData.size() + 1;
        } else {
            return mData.size();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.classifyName = (TextView) convertView.findViewById(R.id.video_classify_name); //获得显示知识点内容的TextView
            viewHolder.defaultTextColors = viewHolder.classifyName.getTextColors();
            viewHolder.defaultBackground = viewHolder.classifyName.getBackground();
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Defaults are restored first because rows are recycled. The highlight and the salmon
        // label colour below are then applied on top.
        viewHolder.classifyName.setTextColor(viewHolder.defaultTextColors);
        viewHolder.classifyName.setBackground(viewHolder.defaultBackground);
        if (position == mPosition) {
            viewHolder.classifyName.setTextColor(getContext().getResources().getInteger(R.color.white));
            viewHolder.classifyName.setBackground(getContext().getResources().getDrawable(R.drawable.top_rb_background));
        }
        //判断知识点的数量是否大于Constant.showSize
        if (IsShowMore) {
            if (IsMore) {
                // In the collapsed state the item at index showSize-1 is never shown, because its
                // row is replaced by the label.
                if (position == Constant.showSize - 1) {
                    viewHolder.classifyName.setText(getContext().getResources().getString(R.string.more));
                    viewHolder.classifyName.setTextColor(getContext().getResources().getInteger(R.color.salmon));
                } else {
                    final Knowledge knowledge = mData.get(position);
                    viewHolder.classifyName.setText(knowledge.getName());
                }

            } else {
                // Index mData.size() is one past the last item, the extra row added by getCount.
                if (position == mData.size()) {
                    viewHolder.classifyName.setText(getContext().getResources().getString(R.string.desc_shrinkup));
                    viewHolder.classifyName.setTextColor(getContext().getResources().getInteger(R.color.salmon));
                } else {
                    final Knowledge knowledge = mData.get(position);
                    viewHolder.classifyName.setText(StringHelper.toTrim(knowledge.getName()));
                }
            }
        } else {
            final Knowledge knowledge = mData.get(position);
            viewHolder.classifyName.setText(StringHelper.toTrim(knowledge.getName()));

        }
        return convertView;
    }

    class ViewHolder {
        TextView classifyName;
        ColorStateList defaultTextColors;
        Drawable defaultBackground;
    }

    public boolean isIsShowMore() {
        return IsShowMore;
    }

    public boolean isIsMore() {
        return IsMore;
    }

    public void setIsMore(boolean isMore) {
        this.IsMore = isMore;
    }

    public List<Knowledge> getmData() {
        return mData;
    }

    /**
     * Replaces the list used for rows and for the long-list count. The superclass keeps the list
     * given to the constructor, while getCount counts this list.
     */
    public void setmData(List<Knowledge> mData) {
        this.mData = mData;
    }

    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public int getmPosition() {
        return mPosition;
    }
}
