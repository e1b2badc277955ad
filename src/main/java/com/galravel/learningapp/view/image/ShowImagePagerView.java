/*
 * Full-screen image pager. onCreate copies the "image_lists" extra into images, builds a ViewPager
 * whose adapter creates one ImageView per entry on demand, and opens at the "image_index" extra.
 * Each entry is drawn according to its type, and a tap on any page closes the activity.
 */
package com.galravel.learningapp.view.image;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.galravel.learningapp.bean.share.ShareImageBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 大图浏览：extras "image_lists"（ShareImageBean 列表或图片资源id列表）、"image_index"（先显示的一张）。
 * 点图片关闭。
 */
public class ShowImagePagerView extends Activity {

    private final List<Object> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Serializable extra = getIntent().getSerializableExtra("image_lists");
        if (extra instanceof List) {
            // Any extra that is not a List, including a missing one, leaves images empty, so the
            // pager shows no pages.
            images.addAll((List<?>) extra);
        }
        ViewPager pager = new ViewPager(this);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as its key, so an identity
                // comparison is all that is needed.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(ShowImagePagerView.this);
                Object item = images.get(position);
                // A ShareImageBean is loaded by Glide from its original URL, an Integer is used as
                // a drawable resource id, and any other entry leaves the page blank.
                if (item instanceof ShareImageBean) {
                    Glide.with(ShowImagePagerView.this).load(((ShareImageBean) item).getOriginalURL()).into(iv);
                } else if (item instanceof Integer) {
                    iv.setImageResource((Integer) item);
                }
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        setContentView(pager);
        pager.setCurrentItem(getIntent().getIntExtra("image_index", 0));
    }
}
