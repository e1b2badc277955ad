package com.galravel.learningapp.activity.feel.aitivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ab.global.AbAppConfig;
import com.bumptech.glide.Glide;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.feel.bean.FilestatusBean;

import java.util.ArrayList;

/**
 * Full-screen view of the payment receipts ("list" of uploaded files, opened at "ID"). With
 * "type" 0 (the payment being entered) the shown receipt can be deleted and going back returns
 * the remaining list under "list" with RESULT_OK; with 1 the receipts are only viewed.
 */
public class PayStatusPhotoActivity extends Activity implements View.OnClickListener {
    private ArrayList<FilestatusBean> list;
    private ViewPager pager;
    private TextView title;
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.trainclass_photo_view);
        list = getIntent().getParcelableArrayListExtra("list");
        if (list == null) {
            list = new ArrayList<>();
        }
        type = getIntent().getIntExtra("type", 1);
        title = (TextView) findViewById(R.id.top_center_txt);
        findViewById(R.id.goback).setOnClickListener(this);
        View delete = findViewById(R.id.next);
        delete.setVisibility(type == 0 ? View.VISIBLE : View.GONE);
        delete.setOnClickListener(this);
        pager = (ViewPager) findViewById(R.id.viewpager);
        pager.setAdapter(new PhotoAdapter());
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showTitle();
            }
        });
        pager.setCurrentItem(getIntent().getIntExtra("ID", 0), false);
        showTitle();
    }

    private void showTitle() {
        title.setText(list.isEmpty() ? "" : (pager.getCurrentItem() + 1) + "/" + list.size());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback:
                back();
                break;
            case R.id.next:
                if (!list.isEmpty()) {
                    list.remove(pager.getCurrentItem());
                    pager.getAdapter().notifyDataSetChanged();
                    if (list.isEmpty()) {
                        back();
                    } else {
                        showTitle();
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        if (type == 0) {
            Intent data = new Intent();
            data.putParcelableArrayListExtra("list", list);
            setResult(RESULT_OK, data);
        }
        finish();
    }

    private class PhotoAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView image = new ImageView(container.getContext());
            // The receipts are served by the portal, like the thumbnails of PayStatusPhotoAdapter.
            String url = "http://app.portal.example:17800" + list.get(position).getAddress() + "?token="
                    + getSharedPreferences(AbAppConfig.SHARED_PATH, Context.MODE_PRIVATE).getString("JSESSIONID", null);
            Glide.with(PayStatusPhotoActivity.this).load(url).error(R.drawable.loading_video).into(image);
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    }
}
