/*
 * Builds the home screen's channel tabs and pages. initView binds the search, all-data and menu
 * views, registers a receiver for music show/hide broadcasts, and calls initChannelList, which
 * reads type-1 channels from ChannelService and has refreshAdapter turn each one into a page
 * fragment. Tab titles in tab and pages in fragmentList are rebuilt together, and MyAdapter reads
 * both. Tapping the add area fetches a knowledge list over HTTP, stores the entries not already
 * selected as unselected type-2 channels, and opens ChannelManagerActivity for a result; when it
 * returns, the channels are reloaded.
 */
package com.galravel.learningapp.activity.index.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.ab.view.slidingmenu.SlidingMenu;
import com.bumptech.glide.Glide;
import com.galravel.base.BaseFragment;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.IndexActivity;
import com.galravel.learningapp.activity.SearchActivity;
import com.galravel.learningapp.activity.index.ChannelManagerActivity;
import com.galravel.learningapp.activity.index.LearnAllActivity;
import com.galravel.learningapp.activity.index.adaper.FragmentStateViewPager2Adapter;
import com.galravel.learningapp.dao.channel.service.ChannelService;
import com.galravel.learningapp.view.CustomProgressDialog;
import com.galravel.learningapp.view.index.ChannelItem;
import com.galravel.music.activity.MusicService;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.galravel.learningapp.global.Constant;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class IndexNewMain extends BaseFragment implements TabLayout.OnTabSelectedListener, View.OnClickListener {


    private RelativeLayout imageSet;
    private SlidingMenu menu;
    private ImageView gifView, pic;
    LinearLayout layout_add;
    TabLayout tabLayout;
    private FragmentStateViewPager2Adapter mAdapter;
    ViewPager viewPager;
    /**
     * The order of this list sets the order of tabs and pages; initChannelList replaces the whole
     * list rather than refilling it.
     */
    private List<ChannelItem> channelItemList = new ArrayList<ChannelItem>();
    private LinearLayout sLinearLayout;
    private MyAdapter fragmentAdater;
    /**
     * Shared with MyAdapter: entry i is the page for channelItemList entry i and for the title
     * tab.get(i).
     */
    private List<Fragment> fragmentList;
    private IndexMainBoastResever resever;
    private ChannelService channelService;
    private Button allDataButton;
    private CustomProgressDialog progressDialog;
    private AbHttpUtil mAbHttpUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_index_a_main_new_index;
    }


    @Override
    protected void initView(View view, Bundle savedInstanceState) {
        fragmentList = new ArrayList<>();
        channelService = new ChannelService(getActivity());
        resever = new IndexMainBoastResever();
        IntentFilter filter = new IntentFilter();
        filter.addAction("MUSIC_SHOW_HIDE_FLAG");
        // Registered here and unregistered in onDestroyView, so each view creation pairs one
        // register with one unregister.
        getActivity().registerReceiver(resever, filter);
        sLinearLayout = view.findViewById(R.id.search_best);
        tabLayout = view.findViewById(R.id.tab_layout);
        layout_add = view.findViewById(R.id.activity_index_a_horizonmenu_manage_linear);
        viewPager = view.findViewById(R.id.view_pager);
        sLinearLayout.setOnClickListener(this);

        allDataButton = view.findViewById(R.id.activity_index_a_main_index_alldata_btn);
        allDataButton.setOnClickListener(this);

        gifView = view.findViewById(R.id.imageSet_menu_gif);
        pic = view.findViewById(R.id.pic);

        Glide.with(getActivity())
                .asGif()
                .load(R.drawable.top_fu)
                .into(gifView);
        // The gif starts hidden; onResume and the broadcast receiver then pick which of gifView
        // and pic is visible.
        gifView.setVisibility(View.GONE);
        viewPager.setOffscreenPageLimit(5);

        menu = IndexActivity.getMenu();
        imageSet = view.findViewById(R.id.imageSet_menu);
        imageSet.setOnClickListener(this);

        // 0 equals TabLayout.MODE_SCROLLABLE, so a long row of channel tabs scrolls instead of
        // being squeezed.
        tabLayout.setTabMode(0);// 设置可以滑动
        tabLayout.addOnTabSelectedListener(this);// 设置点击事件
        viewPager.setOffscreenPageLimit(10);

        // This anonymous listener moves the pager to the tapped tab; the fragment's own tab
        // callbacks added just above do nothing.
        tabLayout.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Runs after every view above is bound, because refreshAdapter needs viewPager and
        // tabLayout.
        initChannelList();


        layout_add.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // The channel manager opens after this request on failure, or on an accepted
                // response that parses.
                updateKnowledgeList();

            }
        });

    }

    @Override
    public void onClick(View v) {
        Intent intent;
        // Handles only the three views that were given this listener in initView; any other id
        // does nothing.
        switch (v.getId()) {
            case R.id.search_best:
                intent = new Intent(getActivity(), SearchActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.activity_index_a_main_index_alldata_btn:
                //查看信息
                intent = new Intent(getActivity(), LearnAllActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.imageSet_menu:
                // 打开
                if (menu.isMenuShowing()) {
                    menu.showContent();
                } else {
                    menu.showMenu();
                }
                break;
        }
    }


    //开启动画；
    @Override
    public void onResume() {
        super.onResume();
        // Any state other than 290 shows the animated gif and 290 shows the still picture,
        // matching the receiver's show and hide cases.
        if (MusicService.state != 290) {
            pic.setVisibility(View.GONE);
            gifView.setVisibility(View.VISIBLE);
        } else {
            gifView.setVisibility(View.GONE);
            pic.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // AChannelMCode is the request code used in toIntentChannelManager; any result, even a cancel,
        // reloads the channels from storage.
        if (requestCode == Constant.AChannelMCode) {
            initChannelList();
        }
    }


    /**
     * Refills the titles from channelItemList, then, when isRefresh is true, builds one fragment
     * per channel: a trimmed id of "0" gives IndexBestNewAFragment, "1" gives IndexNewFragment,
     * and any other id gives an IndexItemNewFragment for that id. Because the id is trimmed first,
     * " 1" counts as "1". With isRefresh false, fragmentList is left empty and only the titles
     * change.
     */
    private void refreshAdapter(boolean isRefresh) {
        if (viewPager == null) return;
        tab.clear();
        fragmentList.clear();

        final int size = channelItemList.size();
        for (int i = 0; i < size; i++) {
            tab.add(channelItemList.get(i).getName());
        }

        if (isRefresh) {
            for (ChannelItem channelItem : channelItemList) {
                if (StringHelper.toTrim(channelItem.getId()).equals("0")) {
                    IndexBestNewAFragment indexBestNewAFragment = new IndexBestNewAFragment();
                    fragmentList.add(indexBestNewAFragment);
                } else if (StringHelper.toTrim(channelItem.getId()).equals("1")){
                    IndexNewFragment indexBestNewAFragment = new IndexNewFragment();
                    fragmentList.add(indexBestNewAFragment);
                }else {
                    fragmentList.add(IndexItemNewFragment.newInstance(channelItem.getId()));
                }
            }

            // With autoRefresh true, the tabs are regenerated from the adapter's page titles
            // whenever the adapter is set or changes.
            tabLayout.setupWithViewPager(viewPager, true);
            // FragmentPagerAdapter looks for an existing fragment by item id in the child manager
            // and reattaches it; getItemId gives each newly built fragment its own id.
            fragmentAdater = new MyAdapter(getChildFragmentManager());
            viewPager.setAdapter(fragmentAdater);
            fragmentAdater.notifyDataSetChanged();
        }
    }

    public class MyAdapter extends FragmentPagerAdapter {
        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public long getItemId(int position) {
            // For example, after a reload the page at position 0 is a new object with a new
            // identity hash, so the manager builds it rather than reattaching the old fragment.
            return System.identityHashCode(fragmentList.get(position));
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return tab.get(position);
        }

        public void clear() {
            // Empties both shared lists together so that getCount and getPageTitle stay
            // consistent, then notifies the pager.
            fragmentList.clear();
            tab.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Tab titles, kept index-aligned with fragmentList; getPageTitle reads from this list, so both
     * lists must be refilled together.
     */
    private List<String> tab = new ArrayList<>();

    /**
     * 获取频道列表，
     */
    private void initChannelList() {
        channelItemList.clear();
        // Only channels of type 1 become tabs; the list from ChannelService replaces the field
        // before refreshAdapter reads it.
        channelItemList = channelService.getChannelListByType(1);
        refreshAdapter(true);
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    public class IndexMainBoastResever extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // A trimmed "control" extra equal to "hide" shows the still picture; any other value
            // shows the gif.
            if (StringHelper.toTrim(intent.getStringExtra("control")).equals("hide")) {
                gifView.setVisibility(View.GONE);
                pic.setVisibility(View.VISIBLE);
            } else {
                pic.setVisibility(View.GONE);
                gifView.setVisibility(View.VISIBLE);
            }
        }


    }

    /**
     * Requests the knowledge list with no parameters; the dialog shown in onStart stays up until
     * onFinish.
     */
    public void updateKnowledgeList() {
        progressDialog = new CustomProgressDialog(getActivity());
        if (mAbHttpUtil == null) {
            mAbHttpUtil = AbHttpUtil.getInstance(getActivity());
        }
        // A timeout of 20000 ms is 20 seconds.
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();

        mAbHttpUtil.get("https://app.example:17000/v3/knowledge/knowledge_getKnowLedgeList",
                params,
                new AbStringHttpResponseListener() {
                    @Override
                    public void onStart() {
                        progressDialog.setMessage("加载兴趣分类信息……");
                        progressDialog.show();
                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        // When onSucessResult rejects the body, nothing is stored and the channel
                        // manager is not opened from this branch.
                        boolean isAlike = OnSucessParamTool.onSucessResult(getActivity(), content);
                        if (isAlike) {
                            List<ChannelItem> itemList = new ArrayList<>();
                            try {
                                JSONArray jsonArray = new JSONArray(content);
                                int bigSize = jsonArray.length();
                                if (bigSize > 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {
                                        JSONObject jsonobject = jsonArray.getJSONObject(i);
                                        ChannelItem channelItem = new ChannelItem();
                                        channelItem.setId(jsonobject.optString("id"));
                                        channelItem.setName(jsonobject.optString("name"));
                                        boolean isInsert = false;
                                        // The selected knowledge channels are read again for each
                                        // entry; an entry whose id matches the trimmed id of one
                                        // of them is already chosen and is skipped.
                                        List<ChannelItem> channelItemList = channelService.getChannelListBySelectedKownLege(1);
                                        for (ChannelItem channelItem1 : channelItemList) {
                                            if (StringHelper.toTrim(channelItem1.getId()).equals(channelItem.getId())) {
                                                isInsert = true;
                                                break;
                                            }
                                        }
                                        if (!isInsert) {
                                            // A new entry keeps its server position as its order
                                            // and is marked unselected (0) and type 2, so
                                            // initChannelList, which reads type 1, does not make
                                            // it a tab. With three entries where the second is
                                            // already selected, the first and third are stored
                                            // with orders 0 and 2.
                                            channelItem.setOrderId(i);
                                            channelItem.setSelected(0);
                                            channelItem.setType(2);
                                            itemList.add(channelItem);
                                        }
                                    }
                                    // This runs only for a non-empty array, and itemList may be
                                    // empty here if every entry was already selected.
                                    channelService.insertNoselectChannelList(itemList);
                                }
                                // This is reached even for an empty array; a JSONException skips
                                // it.
                                toIntentChannelManager();
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Each call makes a new dialog, and this dismisses the one shown in onStart.
                        progressDialog.dismiss();
                    }

                    @Override
                    public void onFailure(int statusCode, String content,
                                          Throwable error) {
                        // Failure still opens the channel manager on the stored channels, then
                        // shows the error message as a toast.
                        toIntentChannelManager();
                        AbToastUtil.showToast(getActivity(), error.getMessage());
                    }
                });
    }

    private void toIntentChannelManager() {
        Intent channelmanage = new Intent();
        channelmanage.setClass(getActivity(),
                ChannelManagerActivity.class);
        // The request code lets onActivityResult recognise the return and reload the channels.
        startActivityForResult(channelmanage, Constant.AChannelMCode);
    }

    @Override
    public void onDestroyView() {
        // Matches the registerReceiver call in initView, so the receiver stops before the views it
        // changes are destroyed.
        getActivity().unregisterReceiver(resever);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
