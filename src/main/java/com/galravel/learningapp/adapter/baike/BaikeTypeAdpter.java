/*
 * Shows category names as one-text cells that fold when the data outgrows Constant.showSize.
 * Folded (IsMore true), it shows showSize cells whose last one reads the more label; unfolded, it
 * shows every item plus a trailing shrink-up cell. getCount sets IsShowMore and getView reads it,
 * so the labels follow the count last computed. setIsMore switches the fold and setmPosition picks
 * the highlighted cell, and both take effect on the next getCount and getView.
 */
package com.galravel.learningapp.adapter.baike;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.baike.BaikeType;
import com.galravel.learningapp.global.Constant;
import com.galravel.tools.StringHelper;

import java.util.List;

public class BaikeTypeAdpter extends ArrayAdapter<BaikeType> {
    private List<BaikeType> mData;
    private int resourceId;
    /**
     * Only getCount sets this, and only to true, once the data size exceeds showSize.
     */
    private boolean IsShowMore = false;
    /**
     * True means folded.
     */
    private boolean IsMore = true;
    /**
     * Index of the highlighted cell; 0 unless changed through setmPosition.
     */
    private int mPosition =0;

    public BaikeTypeAdpter(Context context, int resource, List<BaikeType> objects) {
        super(context, resource, objects);
        this.resourceId = resource;
        this.mData = objects;
    }

    /**
     * 数据超过showSize时：折叠状态只显示showSize项（最后一项为“更多”），
     * 展开状态显示全部数据并在末尾多一项“收起”
     */
    @Override
    public int getCount() {
        // Example with showSize 8 and 12 items: folded returns 8, with cells 0 to 6 showing items
        // 0 to 6 and cell 7 the more label; unfolded returns 13, cell 12 being the shrink-up
        // label.
        if(mData.size() > Constant.showSize){
            IsShowMore = true;
            if(IsMore == true){
                return Constant.showSize;
            }else{
                return mData.size()+1;
            }
        }else{
            // mData.size() counts the current list, including one set later through setmData.
            return mData.size();
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, null);
            holder = new ViewHolder();
            holder.classifyName = (TextView) convertView.findViewById(R.id.video_classify_name);
            // Default colours and background are captured once per new cell so that every bind can
            // reset a recycled cell that was highlighted or salmon before.
            holder.defaultColors = holder.classifyName.getTextColors();
            holder.defaultBackground = holder.classifyName.getBackground();
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.classifyName.setTextColor(holder.defaultColors);
        holder.classifyName.setBackgroundDrawable(holder.defaultBackground);
        // The highlight is applied before the label branch, so a more or shrink-up cell at
        // mPosition keeps the highlight background but gets salmon text.
        if (position == mPosition) {
            holder.classifyName.setTextColor(getContext().getResources().getInteger(R.color.white));
            holder.classifyName.setBackgroundResource(R.drawable.top_rb_background);
        }
        if(IsShowMore){
            if(IsMore){
                if(position == Constant.showSize-1){
                    holder.classifyName.setText(getContext().getResources().getString(R.string.more));
                    holder.classifyName.setTextColor(getContext().getResources().getInteger(R.color.salmon));
                }else{
                    BaikeType type=mData.get(position);
                    holder.classifyName.setText(type.getName());
                }
            }else{
                // mData.size() is the index just past the last item, the extra cell added by
                // getCount.
                if(position == mData.size()){
                    holder.classifyName.setText(getContext().getResources().getString(R.string.desc_shrinkup));
                    holder.classifyName.setTextColor(getContext().getResources().getInteger(R.color.salmon));
                }else{
                    BaikeType type=mData.get(position);
                    holder.classifyName.setText(StringHelper.toTrim(type.getName()));
                }
            }
        }else{
            BaikeType type=mData.get(position);
            holder.classifyName.setText(StringHelper.toTrim(type.getName()));
        }

        return convertView;
    }

    class ViewHolder {
        TextView classifyName;
        ColorStateList defaultColors;
        Drawable defaultBackground;
    }

    public boolean isIsShowMore() {
        return IsShowMore;
    }

	public boolean isIsMore() {
		return IsMore;
	}

	public void setIsMore(boolean isMore) {
		IsMore = isMore;
	}

	public List<BaikeType> getmData() {
		return mData;
	}

	/**
	 * Replaces the reference only; getCount reads the new list's size on its next call.
	 */
	public void setmData(List<BaikeType> mData) {
		this.mData = mData;
	}

	/**
     * 设置选中的行
     */
    public void setmPosition(int mPosition) {
        this.mPosition = mPosition;
    }

    public int getmPosition() {
    	return mPosition;
    }
}
