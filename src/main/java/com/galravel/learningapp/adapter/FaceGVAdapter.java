/*
 * Shows one emoji per grid cell, decoding each picture from the assets folder face/png using the
 * file name at that position. Each cell is a LinearLayout built in code, with the ImageView first
 * and a hidden TextView second. A recycled cell is read back by those same child indexes, so the
 * order in which getView adds them must stay as it is.
 */
package com.galravel.learningapp.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.InputStream;
import java.util.List;

/**
 * 表情格子adapter。每格是LinearLayout：第0个子View显示assets/face/png下的表情图，
 * 第1个子View（隐藏的TextView）保存表情文件名，点击时按它取表情。
 */
public class FaceGVAdapter extends BaseAdapter {

    private List<String> list;
    private Context mContext;

    public FaceGVAdapter(List<String> list, Context mContext) {
        this.list = list;
        this.mContext = mContext;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the emoji's file name, the same string that getView stores in the hidden
        // TextView.
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout layout;
        ImageView iv;
        TextView tv;
        if (convertView == null) {
            layout = new LinearLayout(mContext);
            layout.setOrientation(LinearLayout.VERTICAL);
            iv = new ImageView(mContext);
            tv = new TextView(mContext);
            tv.setVisibility(View.GONE);
            layout.addView(iv);
            layout.addView(tv);
        } else {
            // Children are fetched by index, which only works because every layout passed back
            // here was built by the branch above.
            layout = (LinearLayout) convertView;
            iv = (ImageView) layout.getChildAt(0);
            tv = (TextView) layout.getChildAt(1);
        }
        String png = list.get(position);
        // The try-with-resources closes the asset stream even when decoding fails.
        try (InputStream in = mContext.getAssets().open("face/png/" + png)) {
            iv.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (Exception e) {
            // A missing or unreadable asset clears the image, so a recycled cell does not keep
            // showing the previous emoji.
            iv.setImageDrawable(null);
        }
        tv.setText(png);
        return layout;
    }
}
