/*
 * Shows each VideoDownLoadMenu entry as a check box labelled with its comment and styled by its
 * download type. The layout id given to the constructor is kept and inflated for new rows, whose
 * child views are cached in a ViewHolder tag; recycled rows reuse that holder. Types 1 and 3 give
 * a disabled box and type 4 an enabled one with a fixed height. The checked flag is applied only
 * to types other than 1 and 3.
 */
package com.galravel.learningapp.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.VideoDownLoadMenu;
import com.galravel.learningapp.support.utils.GlobalUtils;

import java.util.List;

/**
 * <b>功能描述：</b>视频缓存界面的适配器<br>
 */
public class ResourceDownloadAdapter extends ArrayAdapter<VideoDownLoadMenu> {

    /**
     * Layout resource id that is inflated for each new row.
     */
    private int resourceId;

    public ResourceDownloadAdapter(Context context, int textViewResourceId, List<VideoDownLoadMenu> objects)
    {
        super(context, textViewResourceId, objects);
        resourceId = textViewResourceId;
    }
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(resourceId,null);
            viewHolder = new ViewHolder();
            viewHolder.layout = (LinearLayout) view.findViewById(R.id.download_linear_item);
            viewHolder.checkBox = (CheckBox) view.findViewById(R.id.download_checkbox_item);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        VideoDownLoadMenu videoDownLoadMenu = getItem(position); //获取当前项的实例

        viewHolder.checkBox.setText(videoDownLoadMenu.getComment());
        // The checked state comes from getIsChecked, where 1 means checked and any other value
        // unchecked; types 1 and 3 skip this and keep whatever checked state the box already has.
        if (videoDownLoadMenu.getDonwType() != 3 && videoDownLoadMenu.getDonwType() !=1) {
            if (videoDownLoadMenu.getIsChecked() == 1)
                viewHolder.checkBox.setChecked(true);
            else
                viewHolder.checkBox.setChecked(false);
        }
        Drawable drawable;
        // Type 1 is drawn gray with no right-hand icon, and type 3 uses the main_menu_normal color
        // with the selected_icon_start icon; both are disabled so the user cannot toggle them.
        // Type 4 is black with the download_icon_ok icon and stays enabled. Any other type leaves
        // the color, icon, size and enabled state as the row already had them.
        switch (videoDownLoadMenu.getDonwType()) {
            case 1:
                viewHolder.checkBox.setTextColor(getContext().getResources().getColor(R.color.gray));
                viewHolder.checkBox.setCompoundDrawablesWithIntrinsicBounds(null, null, null,null);//去掉右边图标
                viewHolder.checkBox.setEnabled(false);
                break;
            case 3:
                viewHolder.checkBox.setTextColor(getContext().getResources().getColor(R.color.main_menu_normal));
                drawable = getContext().getResources().getDrawable(R.drawable.selected_icon_start);
                viewHolder.checkBox.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable,null);
                viewHolder.checkBox.setEnabled(false);
                break;
            case 4:
                // The box gets match-parent width and a height of 44 converted by
                // GlobalUtils.dipToPixel; this is the only case that sets layout params.
                LinearLayout.LayoutParams buttonLayoutParams = new LinearLayout.LayoutParams( LinearLayout.LayoutParams.MATCH_PARENT, GlobalUtils.dipToPixel(getContext(), 44));
                viewHolder.checkBox.setLayoutParams(buttonLayoutParams);
                viewHolder.checkBox.setTextColor(getContext().getResources().getColor(R.color.black));
                drawable = getContext().getResources().getDrawable(R.drawable.download_icon_ok);
                viewHolder.checkBox.setCompoundDrawablesWithIntrinsicBounds(null, null, drawable,null);
                viewHolder.checkBox.setEnabled(true);
                break;
        }

        return view;

    }

    class ViewHolder {
        LinearLayout layout;
        CheckBox checkBox;

    }

}
