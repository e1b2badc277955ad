package com.galravel.learningapp.activity.trainclass.manger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.galravel.learningapp.R;

import java.util.ArrayList;

/**
 * Full-screen view of the picked class pictures ("list" of file paths), opened at "ID". The shown
 * picture can be deleted; going back returns the remaining list under "list" with RESULT_OK.
 */
public class TrainClassPhotoActivity extends Activity implements View.OnClickListener {
    private ArrayList<String> list;
    private ViewPager pager;
    private TextView title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.trainclass_photo_view);
        list = getIntent().getStringArrayListExtra("list");
        if (list == null) {
            list = new ArrayList<>();
        }
        title = (TextView) findViewById(R.id.top_center_txt);
        findViewById(R.id.goback).setOnClickListener(this);
        findViewById(R.id.next).setOnClickListener(this);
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
        Intent data = new Intent();
        data.putStringArrayListExtra("list", list);
        setResult(RESULT_OK, data);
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
            Glide.with(TrainClassPhotoActivity.this).load(list.get(position)).into(image);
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
