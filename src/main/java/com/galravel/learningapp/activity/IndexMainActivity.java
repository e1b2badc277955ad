/*
 * Hosts the home screen's four content tabs (best, video, doc, audio) in a ViewPager kept in step
 * with a RadioGroup, plus a button toggling the sliding menu and an animated gif icon. Tab clicks
 * set the pager item and page swipes check the matching radio button, both by fixed index 0 to 3.
 * The gif icon starts hidden, is shown on resume when MusicService.state is not 290, and otherwise
 * follows MUSIC_SHOW_HIDE_FLAG broadcasts. The receiver is registered in onCreateView and
 * unregistered in onDestroy.
 */
package com.galravel.learningapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import com.ab.view.slidingmenu.SlidingMenu;
import com.bumptech.glide.Glide;
import com.galravel.learningapp.R;
import com.galravel.learningapp.adapter.FragmentAdapter;
import com.galravel.music.activity.MusicService;
import com.galravel.tools.StringHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 主界面主页面
 */
public class IndexMainActivity extends Fragment implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, ViewPager.OnPageChangeListener {

    private RadioGroup iTabButtonGroup; // Tab按钮
    private List<Fragment> iFragments;
    private ViewPager indexViewPager;
    private FragmentManager iFragmentManager;
    private FragmentAdapter fragmentAdapter;
    private RelativeLayout imageSet;
    private SlidingMenu menu;
    private ImageView gifView;
    /**
     * Registered on the host activity, so it must be unregistered before registering again and
     * when the fragment is destroyed.
     */
    private IndexMainBoastResever resever;// 控制闪烁图标显示隐藏的广播


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null root, so the layout is not attached here.
        View view = inflater.inflate(R.layout.index_index, null);
        iFragments = new ArrayList<Fragment>();
        // The order of these fragments fixes the indices 0 to 3 used by both tab listeners.
        iFragments.add(new IndexBestActivity());
        iFragments.add(new IndexVideoActivity());
        iFragments.add(new IndexDocActivity());
        iFragments.add(new IndexAudioActivity());
        iFragmentManager = getChildFragmentManager();
        fragmentAdapter = new FragmentAdapter(iFragmentManager, iFragments);
        indexViewPager = (ViewPager) view.findViewById(R.id.index_main_viewpager);
        indexViewPager.setAdapter(fragmentAdapter);
        indexViewPager.setOnPageChangeListener(this);
        // A limit of 4 covers all other tabs, so every tab fragment stays alive and keeps its
        // loaded data while swiping.
        indexViewPager.setOffscreenPageLimit(4);
        iTabButtonGroup = (RadioGroup) view.findViewById(R.id.index_rd_group);
        iTabButtonGroup.setOnCheckedChangeListener(this);
        // 闪烁的gif图标
        gifView = (ImageView) view.findViewById(R.id.imageSet_menu_gif);
        // The gif is loaded into the view even though the view is hidden right after.
        Glide.with(getActivity()).asGif().load(R.drawable.top_fu).into(gifView);
        gifView.setVisibility(View.GONE);
        imageSet = (RelativeLayout) view.findViewById(R.id.imageSet_menu);
        // The sliding menu comes from IndexActivity's static accessor and is toggled by the
        // imageSet button.
        menu = IndexActivity.getMenu();
        imageSet.setOnClickListener(this);
        // 注册闪烁图标的广播
        if (resever != null) {
            // Unregisters a receiver left from an earlier view creation before a new one is
            // registered.
            getActivity().unregisterReceiver(resever);
        }
        resever = new IndexMainBoastResever();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("MUSIC_SHOW_HIDE_FLAG");
        // From here broadcasts with this action show or hide the gif icon.
        getActivity().registerReceiver(resever, intentFilter);

        return view;
    }

    @Override
    public void onCheckedChanged(RadioGroup radioGroup, int id) {
        // Each tab selects the pager page with the same index as its fragment in iFragments.
        switch (id) {
            case R.id.index_rb_best:
                indexViewPager.setCurrentItem(0);
                break;
            case R.id.index_rb_video:
                indexViewPager.setCurrentItem(1);
                break;
            case R.id.index_rb_doc:
                indexViewPager.setCurrentItem(2);
                break;
            case R.id.index_rb_audio:
                indexViewPager.setCurrentItem(3);
                break;
            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.imageSet_menu:
                // The button toggles the menu: it closes when open and opens when closed.
                if (menu.isMenuShowing()) {
                    menu.showContent();

                } else {
                    menu.showMenu();

                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int i) {
        // The four radio buttons are taken as the group's first four children, in tab order.
        RadioButton index_rb_best = (RadioButton) iTabButtonGroup.getChildAt(0);
        RadioButton index_rb_video = (RadioButton) iTabButtonGroup.getChildAt(1);
        RadioButton index_rb_doc = (RadioButton) iTabButtonGroup.getChildAt(2);
        RadioButton index_rb_audio = (RadioButton) iTabButtonGroup.getChildAt(3);

        switch (i) {
            case 0:
                index_rb_best.setChecked(true);
                break;
            case 1:
                index_rb_video.setChecked(true);
                break;
            case 2:
                index_rb_doc.setChecked(true);
                break;
            case 3:
                index_rb_audio.setChecked(true);
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onResume() {
        // Resume can only show the icon; hiding is left to the broadcast.
        super.onResume();
        // 根据音乐服务的状态决定是否显示闪烁图标
        if (MusicService.state != 290) {
            gifView.setVisibility(View.VISIBLE);//显示闪烁图标
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters from the host activity, matching the registration in onCreateView.
        getActivity().unregisterReceiver(resever);
    }

    /**
     * 广播接收者，根据收到的状态消息显示或隐藏闪烁图标
     *
     */
    public class IndexMainBoastResever extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any control value other than "hide" shows the icon.
            String s = StringHelper.toTrim(intent.getStringExtra("control"));
            if (s.equals("hide")) {
                //隐藏闪烁图标
                gifView.setVisibility(View.GONE);
            } else {
                //显示闪烁图标
                gifView.setVisibility(View.VISIBLE);

            }
        }
    }
}
