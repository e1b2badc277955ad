/*
 * Fragment for the discover tab, made of image tiles that each open a feature screen and a top
 * button that opens or closes the host's sliding menu. A red dot on the share tile is shown when
 * the local message store holds messages, or when a server check in onResume reports new shares.
 * The static messageLoading callback lets other code show or hide that dot, and showDot also
 * passes the show on to the main page's dot. A broadcast receiver for the action
 * "MUSIC_SHOW_HIDE_FLAG" shows or hides an animated gif, which onResume also shows depending on
 * the music service state. The receiver is registered when the view is built and unregistered in
 * onDestroy.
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
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbSharedUtil;
import com.ab.view.slidingmenu.SlidingMenu;
import com.bumptech.glide.Glide;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.baike.BaiKeIndexActivity;
import com.galravel.learningapp.activity.trainclass.activity.TrainIndexActivity;
import com.galravel.learningapp.activity.trainclass.manger.TrainClassMangerActivity;
import com.galravel.learningapp.activity.youngtalents.YoungTalentsActivity;
import com.galravel.learningapp.activity.youngtalents.YoungTalentsAdminActivity;
import com.galravel.learningapp.activity.youngtalents.YoungTalentsNoActivity;
import com.galravel.learningapp.activity.youngtalents.achievements.AchievementbenchmarkingActivity;
import com.galravel.learningapp.activity.youngtalents.achievements.AchievementdevelopmentActivity;
import com.galravel.learningapp.activity.youngtalents.achievements.AchievementsExamineActivity;
import com.galravel.learningapp.activity.youngtalents.achievements.AchievementsGrowthActivity;
import com.galravel.learningapp.activity.youngtalents.achievements.AchievementsoveralldataActivity;
import com.galravel.learningapp.adapter.share.ShareTools;
import com.galravel.learningapp.bean.commonBean.UserReturn;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.bean.usesr.UserBean;
import com.galravel.learningapp.dao.share.service.ShareMessageService;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.view.MainContentFragment;
import com.galravel.music.activity.MusicService;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class DiscoverActivity extends Fragment implements View.OnClickListener {
    private RelativeLayout share_index_menu;
    /**
     * Sliding menu owned by the host activity, fetched through IndexActivity.getMenu() when the
     * view is built.
     */
    private SlidingMenu menu;
    private ImageView gifView;
    /**
     * 分享
     */
    private RelativeLayout discover_share;
    /**
     * 百科
     */
    private LinearLayout discover_baike;
    /**
     * 大讲堂
     */
    private RelativeLayout discover_trainClass;
    /**
     * 青年英才
     */
    private LinearLayout discover_qnyc;
    /**
     * 管理平台
     */
    private LinearLayout discover_manage;
    /**
     * Kept in a field so an earlier registration can be unregistered when the view is rebuilt, and
     * unregistered again in onDestroy.
     */
    private DiscoverBoastResever resever;
    /**
     * 分享DOt
     */
    private View shareMsgDot;
    private GlobalApplication appliaction;
    private User userInfo;
    private AbHttpUtil httpUtil;
    /**
     * Static hook that other screens call to show or hide the share dot. It is set each time the
     * view is built and cleared in onDestroy.
     */
    public static MessageLoading messageLoading;
    private ShareMessageService messageService;
    /**
     * Count of locally stored share messages, read by initMessageData and used once to choose the
     * dot's first visibility.
     */
    private int messageCount;
    /**
     * Reused buffer for the young-talent permission entries, cleared before each fill in onClick.
     */
    private List<UserBean> list = new ArrayList<UserBean>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflateAndSetupView(inflater, container, savedInstanceState, R.layout.discovery_index);
    }

    private View inflateAndSetupView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int resource) {
        View view = inflater.inflate(resource, container, false);
        // Runs before any view setup so that userInfo is known; onResume reads it to decide
        // whether to ask the server about new shares.
        initConfig();
        share_index_menu = (RelativeLayout) view.findViewById(R.id.discover_index_menu);
        share_index_menu.setOnClickListener(this);
        menu = IndexActivity.getMenu();
        gifView = (ImageView) view.findViewById(R.id.imageSet_menu_gif);
        // Glide loads the drawable as an animated gif, but the view starts hidden; onResume or the
        // music broadcast makes it visible.
        Glide.with(getActivity()).asGif().load(R.drawable.top_fu).into(gifView);
        gifView.setVisibility(View.GONE);
        // When the view is built again for the same fragment, the old receiver is unregistered
        // first so it is never registered twice.
        if (resever != null) {
            getActivity().unregisterReceiver(resever);
        }
        resever = new DiscoverBoastResever();
        IntentFilter filter = new IntentFilter();
        filter.addAction("MUSIC_SHOW_HIDE_FLAG");
        getActivity().registerReceiver(resever, filter);
        discover_share = (RelativeLayout) view.findViewById(R.id.discover_share);
        discover_share.setOnClickListener(this);
        discover_baike = (LinearLayout) view.findViewById(R.id.discover_zhiqiao_baike);
        discover_baike.setOnClickListener(this);
        discover_trainClass = (RelativeLayout) view.findViewById(R.id.discover_zhiqiao_trainClass);
        discover_trainClass.setOnClickListener(this);
        discover_qnyc = (LinearLayout) view.findViewById(R.id.discover_qnyc);
        discover_qnyc.setOnClickListener(this);
        discover_manage = (LinearLayout) view.findViewById(R.id.discover_manage);
        discover_manage.setOnClickListener(this);
        //如果是老师
        if (AbSharedUtil.getBoolean(getActivity().getApplicationContext(), "teacher",false)) {
            discover_manage.setVisibility(View.VISIBLE);
        }
        //如果不是老师
        else {
            discover_manage.setVisibility(View.GONE);
        }
        //分享的消息提示
        shareMsgDot = view.findViewById(R.id.discovery_share_message_dot);
        // The count has to be loaded before the check below, which sets the starting state of the
        // dot.
        initMessageData();//初始化messager数据
        if (messageCount > 0) {
            shareMsgDot.setVisibility(View.VISIBLE);
        } else {
            shareMsgDot.setVisibility(View.GONE);
        }
        // Each new view replaces the static callback, so outside calls always reach the dot of the
        // latest view.
        messageLoading = new MessageLoading() {
            @Override
            public void showMessage() {
                showDot();
            }

            @Override
            public void hideMessage() {
                hideDot();
            }
        };
        ImageView ivShare = (ImageView) view.findViewById(R.id.iv_share);
        ImageView ivClass = (ImageView) view.findViewById(R.id.iv_class);
        ImageView ivQnyc = (ImageView) view.findViewById(R.id.iv_qnyc);
        ImageView ivBaike = (ImageView) view.findViewById(R.id.iv_baike);
        ImageView ivManger = (ImageView) view.findViewById(R.id.iv_manger);

        setRlwith(ivShare);
        setRlwith(ivClass);
        setRlwith(ivQnyc);
        setRlwith(ivBaike);
        setRlwith(ivManger);

        return view;
    }

    /**
     * Sets each tile image's height from the screen width at a fixed 200:700 ratio. Multiplying
     * before dividing keeps integer precision; for a 1080-pixel width, 200 * 1080 / 700 = 216000 /
     * 700 = 308 after truncation. The image must sit in a RelativeLayout, because its layout
     * params are cast to that type.
     */
    private void setRlwith(ImageView iv) {
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) iv.getLayoutParams();
        int screenWidth = GlobalApplication.screenWidth;
        layoutParams.height = 200 * screenWidth / 700;
        iv.setLayoutParams(layoutParams);
    }

    private void initConfig() {
        appliaction = (GlobalApplication) getActivity().getApplication();
        // userInfo is only assigned when the application holds a user; otherwise it keeps its
        // previous value, which starts as null.
        if (appliaction.getUserBean() != null) {
            userInfo = appliaction.getUserBean();
        }
    }

    public void initMessageData() {
        // A new service is created on each call, and the count comes from it, not from the server.
        messageService = new ShareMessageService(getActivity());
        messageCount = messageService.getMessageBeanCount();
    }

    /**
     * 显示DOT
     */
    private void showDot() {
        // Also pushes the show on to the main page's dot when that callback exists, so both dots
        // light up together.
        if (shareMsgDot != null) {
            shareMsgDot.setVisibility(View.VISIBLE);
        }
        if (MainContentFragment.mainMessageLoading != null) {
            MainContentFragment.mainMessageLoading.showMessage();
        }
    }

    /**
     * 隐藏DOT
     */
    private void hideDot() {
        // Hides only this fragment's dot; the share click below hides the main page's dot
        // separately.
        shareMsgDot.setVisibility(View.GONE);

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.discover_index_menu:
                // Toggles the sliding menu: open goes back to the content, closed opens the menu.
                if (menu.isMenuShowing()) {
                    menu.showContent();
                } else {
                    menu.showMenu();
                }
                break;
            case R.id.discover_share:
                //显示动态时，将DOT隐藏
                hideDot();
                //隐藏主页的Dot
                if (MainContentFragment.mainMessageLoading != null) {
                    MainContentFragment.mainMessageLoading.hideMessage();
                }
                intent.setClass(getActivity(), ShareIndexActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.discover_zhiqiao_baike:
                intent.setClass(getActivity(), BaiKeIndexActivity.class);
                getActivity().startActivity(intent);
                break;
            case R.id.discover_zhiqiao_trainClass:
                intent.setClass(getActivity(), TrainIndexActivity.class);
                // Extra "name" is an int 1, read by the train-class screen.
                intent.putExtra("name", 1);
                getActivity().startActivity(intent);
                break;
            case R.id.discover_qnyc:
                // Parses the permission JSON stored under "youngTalentPermission". If the result,
                // its data or its permission list is missing, the user goes to
                // YoungTalentsNoActivity.
                UserReturn ur = GsonUtils.fromJson(AbSharedUtil.getString(getActivity().getApplicationContext(),"youngTalentPermission"),UserReturn.class);
                if (ur!=null){
                    if (ur.getData()!=null){
                        if (ur.getData().getYoungTalentPermission_()!=null){
                            list.clear();
                            list.addAll(ur.getData().getYoungTalentPermission_());
                            // With exactly one entry, its name becomes the "title" extra and its
                            // type picks the target: 2 opens a plain web view with the entry's URL
                            // as "xml_url", and 1 uses the permission code. For example,
                            // permission "5" opens AchievementsGrowthActivity with "type" set to
                            // "2".
                            if (list.size()==1){
                                intent.putExtra("title",list.get(0).getName());
                                if (list.get(0).getType() == 2) {
                                    intent.setClass(getActivity(), WebViewNotitleActivity.class);
                                    intent.putExtra("xml_url",list.get(0).getUrl());
                                }else if (list.get(0).getType() == 1) {
                                    if (list.get(0).getPermission().equals("1")) {
                                        intent.setClass(getActivity(), YoungTalentsActivity.class);
                                    } else if (list.get(0).getPermission().equals("2")) {
                                        intent.setClass(getActivity(), AchievementsExamineActivity.class);
                                    } else if (list.get(0).getPermission().equals("4")) {
                                        intent.setClass(getActivity(), AchievementsGrowthActivity.class);
                                        intent.putExtra("type","1");
                                    } else if (list.get(0).getPermission().equals("5")) {
                                        intent.setClass(getActivity(), AchievementsGrowthActivity.class);
                                        intent.putExtra("type","2");
                                    } else if (list.get(0).getPermission().equals("6")) {
                                        intent.setClass(getActivity(), AchievementdevelopmentActivity.class);
                                        intent.putExtra("type","1");
                                    } else if (list.get(0).getPermission().equals("7")) {
                                        intent.setClass(getActivity(), AchievementdevelopmentActivity.class);
                                        intent.putExtra("type","2");
                                    } else if (list.get(0).getPermission().equals("8")) {
                                        intent.setClass(getActivity(), AchievementbenchmarkingActivity.class);
                                    } else if (list.get(0).getPermission().equals("9")){
                                        intent.setClass(getActivity(), AchievementsoveralldataActivity.class);
                                        intent.putExtra("type","1");
                                    }else if (list.get(0).getPermission().equals("10")){
                                        intent.setClass(getActivity(), AchievementsoveralldataActivity.class);
                                        intent.putExtra("type","2");
                                    }
                                }
                            }else if (list.size()>1){
                                intent.setClass(getActivity(), YoungTalentsAdminActivity.class);
                            }else {
                                intent.setClass(getActivity(), YoungTalentsNoActivity.class);
                            }
                        }else {
                            intent.setClass(getActivity(), YoungTalentsNoActivity.class);
                        }
                    }else {
                        intent.setClass(getActivity(), YoungTalentsNoActivity.class);
                    }
                }else {
                    intent.setClass(getActivity(), YoungTalentsNoActivity.class);
                }
                // A single entry whose type or permission matches none of the branches leaves the
                // intent with no class, and this check then starts nothing.
                if (intent.getComponent() != null) {
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.discover_manage:
                // Unlike the other tiles, this starts the activity through the fragment rather
                // than its host activity.
                startActivity(new Intent(getActivity(), TrainClassMangerActivity.class));
                break;


        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The gif is shown when the music service state is anything other than 290, so returning
        // to the tab shows it again without a broadcast.
        if (MusicService.state != 290) {
            gifView.setVisibility(View.VISIBLE);
        }
        //请求后台数据，是否有新的分享，有的话将红点显示出来
        if (userInfo != null && userInfo.getIs_exam_message() == 1) {
            loadLastData(ShareTools.getShareNewTime(getContext()));
        }

    }

    public void loadLastData(String curTime) {
        // The HTTP helper is created once and reused on later resumes.
        if (httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(getActivity());
        }
        final AbRequestParams params = new AbRequestParams();
        params.put("curTime", curTime);
        // Timeout of 20000 is set on the shared helper before each request.
        httpUtil.setTimeout(20000);
        httpUtil.get("https://app.learning.example:17000/v3/share/share_loadShareLastDataNum", params, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, String content) {
                // The reply is treated as a result only when OnSucessParamTool accepts it. Then a
                // trimmed body of exactly "true" shows the dot, and any other body leaves it as it
                // is.
                if (OnSucessParamTool.onSucessResult(getActivity(), content)){
                    content = StringHelper.toTrim(content);
                    //返回true
                    if ("true".equals(content)){
                        showDot();
                    }
                }
            }

            // A failed request changes nothing, so the dot keeps whatever state it had.
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {

            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });

    }

    public class DiscoverBoastResever extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Extra "control" is trimmed; "hide" hides the gif and any other value shows it.
            String control = intent.getStringExtra("control");
            control = StringHelper.toTrim(control);
            if (control.equals("hide")) {
                gifView.setVisibility(View.GONE);
            } else {
                gifView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered when the view was built and clears the static
        // callback so it no longer points at this fragment.
        getActivity().unregisterReceiver(resever);
        messageLoading = null;
    }

    /**
     * Callback that other screens use through the static messageLoading field to toggle the share
     * dot.
     */
    public interface MessageLoading {
        void showMessage();

        void hideMessage();
    }

}
