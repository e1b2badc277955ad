/*
 * Shows the given pictures full screen in a ViewPager and lets the user delete them. onCreate
 * copies the Intent list into drr and builds one ImageView per path into listViews, the two lists
 * kept index-aligned. count follows the page on screen. Delete removes entry count from both lists
 * and refreshes the pager, and every way out goes through back, which returns drr.
 */
package com.galravel.learningapp.activity.newtypeapprentice.activity;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ab.global.AbAppConfig;
import com.bumptech.glide.Glide;
import com.galravel.learningapp.R;

import java.util.ArrayList;

/**
 * Pages through uploaded pictures (paths on the file server, Intent "list") starting at "ID".
 * Delete removes the shown picture; leaving returns the remaining list as "list" (RESULT_OK)
 * to the register and on-site training forms.
 */
public class NewTrainClassPhotoActivity extends Activity {
    private SharedPreferences abSharePreference;
    private ViewPager pager;
    /**
     * Index of the page on screen, kept in step by onPageSelected and clamped after deletions.
     */
    private int count;
    private ArrayList<View> listViews = new ArrayList<View>();
    private ArrayList<String> drr = new ArrayList<String>();
    private MyPageAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_photo_new);
        abSharePreference = getSharedPreferences(AbAppConfig.SHARED_PATH, MODE_PRIVATE);
        ((RelativeLayout) findViewById(R.id.photo_relativeLayout)).setBackgroundColor(0x70000000);
        ArrayList<String> list = getIntent().getStringArrayListExtra("list");
        if (list != null) {
            drr.addAll(list);
        }

        ((Button) findViewById(R.id.photo_bt_exit)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                back();
            }
        });
        ((Button) findViewById(R.id.photo_bt_enter)).setOnClickListener(new OnClickListener() {
            public void onClick(View v) {
                back();
            }
        });
        ((Button) findViewById(R.id.photo_bt_del)).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (drr.isEmpty()) {
                    return;
                }
                // Removes the same index from both lists, so image views keep matching their
                // paths.
                drr.remove(count);
                listViews.remove(count);
                // Deleting the only remaining picture leaves at once, returning an empty list.
                if (drr.isEmpty()) {
                    back();
                    return;
                }
                // Deleting the final page leaves count past the end, so it moves to the new last
                // index; with 3 pictures and the third deleted, count goes from 2 to 1.
                if (count >= drr.size()) {
                    count = drr.size() - 1;
                }
                adapter.notifyDataSetChanged();
            }
        });
        pager = (ViewPager) findViewById(R.id.image_select_look_viewpager);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                count = position;
            }
        });
        for (String path : drr) {
            ImageView img = new ImageView(this);
            img.setBackgroundColor(0xff000000);
            img.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Each path is appended to the file server address, with the value stored under shared
            // preferences key JSESSIONID as token.
            String url = "http://files.example:18650" + path + "?token=" + abSharePreference.getString("JSESSIONID", null);
            Glide.with(this).load(url).into(img);
            listViews.add(img);
        }
        adapter = new MyPageAdapter();
        pager.setAdapter(adapter);
        // Clamps the starting index into the list; ID 5 with 3 pictures gives min(5, 2) = 2, and
        // an empty list gives max(0, -1) = 0.
        count = Math.max(0, Math.min(getIntent().getIntExtra("ID", 0), drr.size() - 1));
        pager.setCurrentItem(count);
    }

    @Override
    public void onBackPressed() {
        // Back also returns the list, so deletions are kept instead of discarded.
        back();
    }

    /**
     * Always RESULT_OK with the current drr, which may be shorter than the list received.
     */
    private void back() {
        Intent it = new Intent();
        it.putStringArrayListExtra("list", drr);
        setResult(RESULT_OK, it);
        finish();
    }

    class MyPageAdapter extends PagerAdapter {

        public int getCount() {
            return listViews.size();
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View v = listViews.get(position);
            // The same views are reused when notifyDataSetChanged rebuilds pages, so a view still
            // attached elsewhere is detached first; adding a view that already has a parent
            // throws.
            if (v.getParent() != null) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            container.addView(v);
            return v;
        }

        // POSITION_NONE, so pages are rebuilt after a delete
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // Pages are the views themselves, so an identity comparison matches them.
            return arg0 == arg1;
        }
    }
}
