/*
 * Builds its screen in code: a full-screen ViewPager of cover images with a button laid over the
 * bottom. The intent extras fill the cover list and choose the first page shown; the button passes
 * the pager's current page to setCover, which records the cover on the signed-in user in memory,
 * in the local user store and through ShareTools, then returns RESULT_OK and finishes.
 */
package com.galravel.learningapp.view.image;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.galravel.learningapp.R;
import com.galravel.learningapp.adapter.share.ShareTools;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.common.UserService;
import com.galravel.learningapp.global.GlobalApplication;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Pages through the bundled share covers ("image_lists": drawable ids in the order of
 * Constant.shareCoverMap's keys 1..n, "image_index": the one shown first). "设为封面" makes the
 * shown cover the signed-in user's (kept locally and sent with user_toSetUserConfig) and
 * returns RESULT_OK, so the cover board closes too.
 */
public class ShareShowCoverPagerView extends Activity {

    private final List<Integer> covers = new ArrayList<>();
    private ViewPager pager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a List extra is read and non-Integer entries are skipped, so a missing or different
        // extra leaves an empty pager.
        Serializable extra = getIntent().getSerializableExtra("image_lists");
        if (extra instanceof List) {
            for (Object o : (List<?>) extra) {
                if (o instanceof Integer) {
                    covers.add((Integer) o);
                }
            }
        }
        FrameLayout root = new FrameLayout(this);
        pager = new ViewPager(this);
        pager.setId(R.id.share_cover_pager);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return covers.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView iv = new ImageView(ShareShowCoverPagerView.this);
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                iv.setImageResource(covers.get(position));
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        root.addView(pager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView setCover = new TextView(this);
        setCover.setId(R.id.share_cover_set_btn);
        setCover.setText("设为封面");
        setCover.setGravity(Gravity.CENTER);
        setCover.setPadding(24, 24, 24, 24);
        // The overlay background is an ARGB value with partial alpha, so the cover shows through
        // behind the white text.
        setCover.setBackgroundColor(0x99000000);
        setCover.setTextColor(0xffffffff);
        setCover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCover(pager.getCurrentItem());
            }
        });
        root.addView(setCover, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        setContentView(root);
        // Applied after the adapter is attached; ViewPager clamps the index into the page range,
        // so a missing extra opens the first cover.
        pager.setCurrentItem(getIntent().getIntExtra("image_index", 0));
    }

    private void setCover(int index) {
        User user = ((GlobalApplication) getApplication()).getUserBean();
        // Nothing is saved without a signed-in user or with an index outside the list, as with an
        // empty list whose current item is 0.
        if (user == null || index < 0 || index >= covers.size()) {
            return;
        }
        // the cover is kept as its key in Constant.shareCoverMap (1-based, in list order)
        user.setShare_cover_img(String.valueOf(index + 1));
        UserService userService = new UserService(this);
        // The stored copy is loaded by id and updated on its own; when no stored row exists only
        // the in-memory user and the ShareTools call carry the change.
        User local = userService.getUser(user.getId());
        if (local != null) {
            local.setShare_cover_img(user.getShare_cover_img());
            userService.updateUser(local);
        }
        ShareTools.updateUserShareCover(this, user);
        // The result is set before finish so the calling screen receives RESULT_OK.
        setResult(RESULT_OK);
        finish();
    }
}
