package com.galravel.learningapp.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;
import java.io.InputStream;
import java.util.List;

/**
 * One page of the face (emoticon) keyboard: each cell shows the picture assets/face/png/<name>
 * (child 0) and keeps the file name in a hidden text (child 1), which the click handlers read.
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
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LinearLayout layout;
        if (convertView == null) {
            layout = new LinearLayout(mContext);
            layout.setOrientation(LinearLayout.VERTICAL);
            ImageView iv = new ImageView(mContext);
            int size = (int) (32 * mContext.getResources().getDisplayMetrics().density);
            layout.addView(iv, new LinearLayout.LayoutParams(size, size));
            TextView tv = new TextView(mContext);
            tv.setVisibility(View.GONE);
            layout.addView(tv);
        } else {
            layout = (LinearLayout) convertView;
        }
        String name = list.get(position);
        ImageView iv = (ImageView) layout.getChildAt(0);
        try (InputStream in = mContext.getAssets().open("face/png/" + name)) {
            iv.setImageBitmap(BitmapFactory.decodeStream(in));
        } catch (IOException e) {
            iv.setImageDrawable(null);
        }
        ((TextView) layout.getChildAt(1)).setText(name);
        return layout;
    }
}
