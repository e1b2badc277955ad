/*
 * Pages through a shared list of image paths and removes the current one on delete. count follows
 * the page shown, and the delete handler removes at count, clamps it and refreshes. drr is the
 * shared list itself, so each removal reaches the caller without any result.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import java.util.ArrayList;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.galravel.learningapp.R;
import com.galravel.learningapp.view.Bimp;

/**
 * Preview of the chosen images, opened on the image at extra "ID". The images are the static path
 * list the caller's grid reads: view.Bimp.drr (share circle, young talents), or forum.utils.Bimp.drr
 * (examination answers) when the first is empty. Delete removes the shown image from that list;
 * the caller re-reads it when it comes back to the front, so it shows the list left here.
 */
public class PhotoActivity extends Activity {

    private ViewPager pager;
    private int count;
    private MyPageAdapter adapter;
    private ArrayList<String> drr;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_photo_new);
        // The list is chosen once here, from which list is empty at that moment; later changes to
        // the other list have no effect on this screen.
        drr = Bimp.drr.isEmpty() ? com.galravel.forum.utils.Bimp.drr : Bimp.drr;
        findViewById(R.id.photo_relativeLayout).setBackgroundColor(0x70000000);

        ((Button) findViewById(R.id.photo_bt_exit)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });
        ((Button) findViewById(R.id.photo_bt_del)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (count < drr.size()) {
                    drr.remove(count);
                    // Only when the list is view.Bimp.drr is Bimp.max lowered to the new size, and
                    // only if it was larger.
                    if (drr == Bimp.drr && Bimp.max > drr.size()) {
                        Bimp.max = drr.size();
                    }
                }
                // Deleting the only image closes the preview, as does a delete on an already empty
                // list.
                if (drr.isEmpty()) {
                    finish();
                } else {
                    // Keeps the same index, which now shows the next image, unless the last image
                    // was removed. For example, 3 images on index 2, then a delete, gives min(2,
                    // 1) = 1.
                    count = Math.min(count, drr.size() - 1);
                    adapter.notifyDataSetChanged();
                    pager.setCurrentItem(count);
                }
            }
        });
        ((Button) findViewById(R.id.photo_bt_enter)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                finish();
            }
        });

        pager = (ViewPager) findViewById(R.id.image_select_look_viewpager);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                count = position;
            }
        });
        adapter = new MyPageAdapter();
        pager.setAdapter(adapter);
        // Clamps the ID extra to the list: 5 with 3 images gives 2, and an empty list gives max(0,
        // -1) = 0.
        count = Math.max(0, Math.min(getIntent().getIntExtra("ID", 0), drr.size() - 1));
        pager.setCurrentItem(count);
    }

    class MyPageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return drr.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes notifyDataSetChanged rebuild every page, so after a removal no
            // page keeps the image of its old index.
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            ImageView img = new ImageView(PhotoActivity.this);
            img.setBackgroundColor(0xff000000);
            img.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Each page is a new full-size ImageView on black, and Glide loads the path into it
            // asynchronously.
            Glide.with(PhotoActivity.this).load(drr.get(position)).into(img);
            container.addView(img);
            return img;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
