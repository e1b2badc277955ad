/*
 * A fragment that shows the personal center screen. When the view is created, it reads the
 * logged-in user from the application object and decrypts the stored phone number. It then
 * inflates the layout and wires each entry row to a click or touch handler. On every resume it
 * reloads the avatar and queries the server for user info; the name, signature and level are
 * filled in once that reply or its failure arrives. A broadcast receiver toggles a music
 * indicator, and a static MessageLoading hook lets other code reveal the unread-message dot. A
 * confirm dialog sends a logout request that clears the stored password and token, stops music and
 * opens the login screen. The receiver registered in initView and the static hook are both
 * released in onDestroy.
 */
package com.galravel.learningapp.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbSharedUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.slidingmenu.SlidingMenu;
import com.bumptech.glide.Glide;
import com.galravel.down.activity.DownloadTabActivity;
import com.galravel.exam.bean.ResultBean;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.index.MainContentFragment;
import com.galravel.learningapp.activity.mypage.OderMyActivity;
import com.galravel.learningapp.activity.trainclass.activity.TrainClassArchivesActivity;
import com.galravel.learningapp.activity.trainclass.manger.TrainClassMangerActivity;
import com.galravel.learningapp.activity.usersetting.UserPublic;
import com.galravel.learningapp.adapter.share.ShareTools;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.common.UserService;
import com.galravel.learningapp.dao.message.service.MessageService;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.StringUtils;
import com.galravel.learningapp.view.CircleImageView;
import com.galravel.learningapp.view.UserSetting.CustomDialog;
import com.galravel.music.activity.MusicService;
import com.galravel.personal.setting.activity.PersonalSettingCurrentPhoneActivity;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.galravel.tools.security.AESCryptos;

public class PersonalActivity extends Fragment implements View.OnClickListener, View.OnTouchListener {

    /**
     * 当前页面可滑动菜单
     */
    private SlidingMenu menu;
    /**
     * Divider that is shown and hidden together with manageayout, following the teacher flag read
     * in initView.
     */
    private View line;
    /**
     * 当前用户
     */
    private User userBean = new User();
    /**
     * Header row driven by onTouch rather than onClick, so its pressed colour and the jump to the
     * detail screen both come from onTouch.
     */
    private RelativeLayout pdLayout;
    private RelativeLayout pfLayout;
    private RelativeLayout pmLayout;
    private RelativeLayout mdLayout;
    private RelativeLayout manageayout;
    /**
     * Logout row, made visible in initView only when the user has a cell value and its decrypted
     * form equals one fixed number; with an empty cell the layout default stands.
     */
    private RelativeLayout zhuxiao;
    private RelativeLayout bonusLayout;
    private TextView personal_setting;
    private CircleImageView userPhotoView;
    /**
     * Resolved lazily in inflateAndSetupView; the network callbacks use it to persist the updated
     * user.
     */
    private GlobalApplication application;
    private AbHttpUtil httpUtil;
    /**
     * Stays empty if the application has no user, and is then sent as an empty userId query
     * parameter and used for the logout lookup.
     */
    private String user_id = "";
    private MessageService service;
    /**
     * Unread-message dot, toggled by showDot and hideDot and by the static messageLoading hook.
     */
    private View perMsgDot;


    /**
     * 音乐控制
     */
    private PersonBoastResever resever;
    /**
     * Music indicator: initView hides it, onResume shows it unless MusicService.state is 290, and
     * PersonBoastResever shows or hides it on each broadcast.
     */
    private ImageView gifView;
    private RelativeLayout share_index_menu;
    /**
     * Root view kept so that the asynchronous callbacks of initUserInfo can pass it to initMyData.
     */
    private View layout;

    /**
     * 用户手机号变量定义，用于传递
     */
    private String userphone = "";
    /**
     * 个人中心消息加载通知
     */
    public interface MessageLoading {
        /**
         * Called by outside code to show the unread dot on this fragment.
         */
        void showMessage();
    }

    /**
     * 注销用户
     */
    private AbHttpUtil mAbHttpUtil;

    // 注销确认弹窗
    private CustomDialog alertDialog;
    /**
     * 等待网络数据出现loading效果
     */
    private com.galravel.learningapp.activity.youngtalents.widget.CustomDialog dialog;


    /**
     * Static, so it holds this fragment instance from initView until onDestroy sets it to null;
     * callers reach the dot through it without a reference to the fragment.
     */
    public static MessageLoading messageLoading;

    /**
     * Takes the user from the application; if one exists, that object replaces the default empty
     * User and supplies user_id and userphone before the view is built.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        User userBean = ((GlobalApplication)getActivity().getApplication()).getUserBean();
        if (userBean != null) {
            this.userBean = userBean;
            user_id = userBean.getId();
            userphone = StringHelper.toTrim(userBean.getCell());
            if (StringUtils.isBlank(userphone)) {
                userphone = "暂无";
            } else {
                // A blank trimmed cell becomes the placeholder text; otherwise the untrimmed
                // getCell value, not the trimmed copy, is what gets decrypted.
                userphone = AESCryptos.aesDecrypt(userBean.getCell(), AESCryptos.SEND_KEY);
            }
        }
        // userphone and userBean must be set before this call, because initView reads userBean for
        // the name and the logout row.
        return inflateAndSetupView(inflater, container, savedInstanceState, R.layout.activity_personal);
    }

    @Override
    public void onResume() {
        // Recomputes userphone from userBean on every resume, using the same blank-or-decrypt rule
        // as onCreateView.
        super.onResume();
        userphone = StringHelper.toTrim(userBean.getCell());
        if (StringUtils.isBlank(userphone)) {
            userphone = "暂无";
        } else {
            userphone = AESCryptos.aesDecrypt(userBean.getCell(), AESCryptos.SEND_KEY);
        }
        //重新加载图片
        if (userPhotoView != null) {
            // Only reloads when the photo view already exists; initMyData is what assigns
            // userPhotoView, so the first resume skips this step.
            if (userBean.getPicture() != null) {
                FibrlinkImageLoaderUtils.getImageLoaderUtils(getActivity())
                        .loadImageByAbImageLoader(userPhotoView, userBean.getPicture());
            }
        }

        // Starts the server query; the name, signature and level views are only refreshed in its
        // callbacks, not here.
        initUserInfo();
        // The indicator is made visible for any music state other than 290 and left as it is
        // otherwise.
        if (MusicService.state != 290) {
            gifView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the inflated root in layout and resolves application before initView runs, since
     * later callbacks depend on both.
     */
    private View inflateAndSetupView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int layoutId) {
        layout = inflater.inflate(layoutId, container, false);
        if (application == null) {
            application = (GlobalApplication)getActivity().getApplication();
        }
        initView(layout);
        return layout;
    }

    // 页面渲染
    private void initView(View mLayout) {
        // 网络访问
        dialog = new com.galravel.learningapp.activity.youngtalents.widget.CustomDialog(getActivity(), R.style.CustomDialog);
        // 个人信息详情
        pdLayout = (RelativeLayout) mLayout.findViewById(R.id.personal_detail);
        // Uses a touch listener instead of a click listener; see onTouch for the press feedback
        // and navigation.
        pdLayout.setOnTouchListener(this);
        // 个人设置
        personal_setting = (TextView) mLayout.findViewById(R.id.personal_setting);
        personal_setting.setOnClickListener(this);
        // 用户收藏
        pfLayout = (RelativeLayout) mLayout.findViewById(R.id.personal_favour);
        pfLayout.setOnClickListener(this);
        // 消息中心入口
        pmLayout = (RelativeLayout) mLayout.findViewById(R.id.personal_message);
        pmLayout.setOnClickListener(this);
        // 下载中心
        mdLayout = (RelativeLayout) mLayout.findViewById(R.id.my_download);
        mdLayout.setOnClickListener(this);

        // The click listener for this row is attached a few lines further down, after the phone
        // row.
        bonusLayout = mLayout.findViewById(R.id.personal_bonus);

        // 当前手机号
        View tel = mLayout.findViewById(R.id.personal_phone);
        // Opens the phone screen with the decrypted number; see the personal_phone case in
        // onClick.
        tel.setOnClickListener(this);

        bonusLayout.setOnClickListener(this);


        // 左右滑动显示
        share_index_menu = (RelativeLayout) mLayout.findViewById(R.id.share_index_menu);
        share_index_menu.setOnClickListener(this);
        // 培训班管理
        manageayout = mLayout.findViewById(R.id.personal_trainclass_manager);
        // The divider is looked up next to the manager row because both share one visibility
        // switch.
        line = mLayout.findViewById(R.id.line1);
        manageayout.setOnClickListener(this);

        // 档案管理
        mLayout.findViewById(R.id.personal_archives).setOnClickListener(this);
        // 订单管理
        mLayout.findViewById(R.id.personal_ordermanaer).setOnClickListener(this);


        // Shows the cached name at once; initMyData sets it again after the server replies.
        TextView title = (TextView) mLayout.findViewById(R.id.my_name);
        if (title != null) {
            title.setText(userBean.getName());
        }


        zhuxiao = mLayout.findViewById(R.id.zhuxiao);
        zhuxiao.setOnClickListener(this);


        // 消息红点
        perMsgDot = mLayout.findViewById(R.id.personal_message_dot);

        // 音乐播放提示
        gifView = (ImageView) mLayout.findViewById(R.id.imageSet_menu_gif);
        // The GIF is loaded and then hidden straight away; onResume or a broadcast decides when it
        // appears.
        Glide.with(getActivity()).asGif().load(R.drawable.top_fu).into(gifView);
        gifView.setVisibility(View.GONE);
        // Unregisters any receiver from an earlier view of this same fragment instance, so only
        // one stays registered while the view is rebuilt.
        if (resever != null) {
            getActivity().unregisterReceiver(resever);
        }
        resever = new PersonBoastResever();
        IntentFilter filter = new IntentFilter();
        filter.addAction("MUSIC_SHOW_HIDE_FLAG");
        // Registered on the host activity and unregistered there in onDestroy.
        getActivity().registerReceiver(resever, filter);
        // 定义左右菜单显示控件
        menu = IndexActivity.getMenu();


        // 初始化消息DB操作对象
        service = new MessageService(getActivity());
        // 消息显示红点
        if (service.getMessageCount(new String[]{"0", "1"}) > 0) {
            // 显示红点
            showDot();
        } else {
            // 隐藏红点
            hideDot();
        }

        // 依据用户是否是老师显示
        if (AbSharedUtil.getBoolean(getActivity().getApplicationContext(), "teacher", false)) {
            // Reads the "teacher" shared preference, which defaults to false, so the manager row
            // and divider stay hidden unless it was stored as true.
            manageayout.setVisibility(View.VISIBLE);
            line.setVisibility(View.VISIBLE);
        } else {
            manageayout.setVisibility(View.GONE);
            line.setVisibility(View.GONE);
        }
        // Publishes the hook that lets other screens call showDot on this instance.
        messageLoading = new MessageLoading() {
            @Override
            public void showMessage() {
                PersonalActivity.this.showDot();
            }
        };
        // Decrypts the cell again, overwriting userphone; when the cell is empty, both userphone
        // and the logout row keep their earlier state.
        if(!TextUtils.isEmpty(userBean.getCell())){
            userphone = AESCryptos.aesDecrypt(userBean.getCell(), AESCryptos.SEND_KEY);
            // The comparison runs on the decrypted text: a match shows the logout row and any
            // other number hides it.
            if(!userphone.equals("13100000000")){
                zhuxiao.setVisibility(View.GONE);

            }else{
                zhuxiao.setVisibility(View.VISIBLE);
            }
        }
    }


    /**
     * 设置显示小红点
     */
    private void showDot() {
        // Guards against a call through messageLoading before the dot view has been looked up.
        if (perMsgDot != null) {
            perMsgDot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 设置隐藏小红点
     */
    private void hideDot() {
        // Assumes initView has already assigned perMsgDot.
        perMsgDot.setVisibility(View.GONE);
    }

    /**
     * 加载xml数据
     */
    private void initMyData(View view) {
        // Called only from the initUserInfo callbacks with the saved layout; it also assigns
        // userPhotoView, which onResume relies on later.
        if (userBean != null) {
            // 用户照片
            userPhotoView = (CircleImageView) view.findViewById(R.id.personal_icon);
            if (userPhotoView != null) {
                if (userBean.getPicture() != null) {
                    // The avatar is loaded only when a picture value is present; otherwise the
                    // view keeps its layout image.
                    FibrlinkImageLoaderUtils.getImageLoaderUtils(getActivity())
                            .loadImageByAbImageLoader(userPhotoView, userBean.getPicture());
                }
            }
            // 用户照片修改兼容
            if (userPhotoView != null) {
                if (getActivity() != null) {
                    // Sets a grey background behind the avatar; onTouch clears it on press.
                    userPhotoView.setBackgroundColor(getActivity()
                            .getResources().getColor(R.color.light_grey_bg));
                }
            }
            // 用户昵称
            TextView title = (TextView) view.findViewById(R.id.my_name);
            if (title != null) {
                title.setText(userBean.getName());
            }
            // 用户签名
            TextView sign = (TextView) view.findViewById(R.id.my_sign);
            if (sign != null) {
                // The signature is trimmed first and then has its unicode escapes decoded for
                // display.
                sign.setText(ShareTools.decodeUnicode(StringHelper.toTrim(userBean.getSign())));
            }
            // 用户等级
            TextView level = (TextView) view.findViewById(R.id.my_lev);
            if (level != null) {
                // Shows the trimmed level text, or "LV1" when that text is empty.
                if (!TextUtils.isEmpty(StringHelper.toTrim(userBean.getUserlev()))) {
                    level.setText(StringHelper.toTrim(userBean.getUserlev()));
                } else {
                    level.setText("LV1");
                }
            }
        }
    }

    /**
     * 初始化用户信息
     */
    private void initUserInfo() {
        // Creates the shared HTTP helper once and reuses it on later resumes.
        if (httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(getActivity());
        }
        // Sets a 20000 ms timeout, twice the 10000 ms used by the logout request.
        httpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        params.put("userId", user_id);
        httpUtil.get("https://app.training.example:17000/v3/user/user_queryUserInfoById",
                params, new AbStringHttpResponseListener() {

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        // Only a reply accepted by OnSucessParamTool is parsed; a rejected reply
                        // leaves the views unfilled until the next resume.
                        if (OnSucessParamTool.onSucessResult(getActivity(), content)) {
                            User user = GsonUtils.fromJson(content, User.class);
                            if (user != null) {
                                // Only level and sex are copied onto the cached user; that user is
                                // then persisted through application before the screen is redrawn.
                                // A null parse result skips all of this.
                                new UserPublic(getActivity()).updateUserLev(user);
                                userBean.setUserlev(user.getUserlev());
                                userBean.setSex(user.getSex());
                                application.updateLoginParams(userBean);
                                initMyData(layout);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String content,
                                          Throwable error) {
                        // A failed request still draws the cached user, so the name, signature and
                        // level appear even when offline.
                        initMyData(layout);
                    }

                    @Override
                    public void onFinish() {
                    }

                });
    }

    @Override
    public void onClick(View v) {
        // Routes each wired view id to its screen or action; pdLayout does not reach this method
        // because it has only a touch listener.
        switch (v.getId()) {
            case R.id.personal_detail:
                Intent intent1 = new Intent(getActivity(),
                        PersonalDetailActivity.class);
                startActivity(intent1);
                break;
            case R.id.personal_setting:
                Intent intent2 = new Intent(getActivity(),
                        PersonalSettingActivity.class);
                startActivity(intent2);
                break;
            case R.id.personal_message:

                //----------隐藏个人中心的小红点，修改主页相关按钮的显示状态  start --------------------
                MainContentFragment.personMainMessageLoading.hideMessage();
                // The dot is counted over message types 0 and 1 but only type 1 is deleted. For
                // example, with 2 type-0 and 3 type-1 messages the count is 5; after a tap it is
                // 2, so the next initView shows the dot again.
                hideDot();
                //----------隐藏个人中心的小红点，修改主页相关按钮的显示状态  end-----------------------
                // 修改本地数据库，清除msg_type为1的消息
                service.delMessage(new String[]{"1"});
                // 显示消息列表
                Intent intent4 = new Intent(getActivity(), PersonalMessageActivity.class);
                startActivity(intent4);
                break;

            case R.id.personal_phone:
                Intent intent6 = new Intent(getActivity(),
                        PersonalSettingCurrentPhoneActivity.class);
                // Passes the decrypted number, or the placeholder, to the phone screen, which is
                // opened with Constant.changePhoneNumberCode as the request code.
                intent6.putExtra("userphone", userphone);
                startActivityForResult(intent6, Constant.changePhoneNumberCode);
                break;
            case R.id.my_download:
                Intent intent8 = new Intent(getActivity(),
                        DownloadTabActivity.class);
                // The "from" value 2 is passed to the download screen.
                intent8.putExtra("from", 2);
                startActivity(intent8);
                break;
            case R.id.share_index_menu:
                // Toggles the shared sliding menu taken from IndexActivity in initView: it opens
                // when closed and returns to the content when open.
                if (menu.isMenuShowing()) {
                    menu.showContent();
                } else {
                    menu.showMenu();
                }
                break;
            case R.id.personal_favour:
                Intent intent = new Intent(getActivity(), PersonalFavourActivity.class);
                startActivity(intent);
                break;
            case R.id.personal_archives:
                // 档案管理
                Intent intent10 = new Intent(getActivity(), TrainClassArchivesActivity.class);
                startActivity(intent10);
                break;
            case R.id.personal_ordermanaer://订单管理
                Intent intent5 = new Intent(getActivity(), OderMyActivity.class);
                startActivity(intent5);
                break;
            case R.id.personal_trainclass_manager:
                Intent intent3 = new Intent(getActivity(), TrainClassMangerActivity.class);
                startActivity(intent3);
                break;

            case R.id.personal_bonus:
                Intent intent9 = new Intent(getActivity(),
                        PersonalBonusActivity.class);
                startActivity(intent9);
                break;

            case R.id.zhuxiao:
                // Logout only happens after the user confirms in the dialog.
                showDialog("确定注销将清空所有数据，请谨慎点击。");
                break;
        }
    }

    /**
     * 确定注销弹窗
     */
    public void showDialog(String msg) {
        // Builds the confirm dialog each time it is called; the positive button posts the logout
        // request with empty parameters and a 10000 ms timeout.
        CustomDialog.Builder builder = new CustomDialog.Builder(getActivity());
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setPositiveButton("确定",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mAbHttpUtil = AbHttpUtil.getInstance(getActivity());
                        mAbHttpUtil.setTimeout(10000);
                        AbRequestParams params = new AbRequestParams();
                        // The request carries no parameters; its reply decides everything that
                        // follows.
                        mAbHttpUtil.post("https://app.training.example:17300/scTrainApiV3/user/logout", params, new AbStringHttpResponseListener() {
                            @Override
                            public void onStart() {
                                // The loading dialog is shown when the request starts and
                                // dismissed in both onFailure and onFinish.
                                if (PersonalActivity.this.dialog != null) {
                                    PersonalActivity.this.dialog.show();
                                }
                            }

                            @Override
                            public void onSuccess(int statusCode, String content) {
                                if (OnSucessParamTool.onSucessResult(getActivity(), content)) {
                                    ResultBean result = GsonUtils.fromJson(content, ResultBean.class);
                                    if (result != null) {
                                        // Local cleanup runs only when the server's result reports
                                        // success; any other reply leaves the user logged in.
                                        if (result.isSuccess()) {
                                            //清空表
                                            UserService us = new UserService(getContext());
                                            User removeUser = us.getUser(user_id);
                                            if(removeUser!=null){
                                                // Blanks the password and token but keeps the user
                                                // row; the change is written to the database and to
                                                // the application's login parameters.
                                                removeUser.setPassword("");
                                                removeUser.setToken_("");
                                                us.updateUser(removeUser);
                                                application.updateLoginParams(removeUser);
                                            }
                                            //注销标识,设置为true
                                            application.setExit(true);
                                            // Stops the music service only when a media player
                                            // exists.
                                            if(MusicService.mediaPlayer!=null){
                                                getActivity().stopService(new Intent(getContext(), MusicService.class));
                                            }
                                            // Finishes the host activity, calls Constant.exit,
                                            // then opens LoginActivity1.
                                            getActivity().finish();
                                            Constant.exit();
                                            Intent intent3 = new Intent();
                                            intent3.setClass(getContext(), LoginActivity1.class);
                                            startActivity(intent3);
                                        }
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String content, Throwable error) {
                                if (PersonalActivity.this.dialog != null) {
                                    PersonalActivity.this.dialog.dismiss();
                                }
                                // Shows the error's message as a toast after hiding the loading
                                // dialog.
                                AbToastUtil.showToast(getActivity(), error.getMessage());
                            }

                            @Override
                            public void onFinish() {
                                if (PersonalActivity.this.dialog != null) {
                                    PersonalActivity.this.dialog.dismiss();
                                }
                            }
                        });
                        // Closes the confirm dialog as soon as the request is queued, before any
                        // reply arrives.
                        alertDialog.dismiss();
                    }
                });

        builder.setNegativeButton("取消",
                new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel only closes the dialog; nothing is sent.
                        alertDialog.dismiss();
                    }
                });

        // Both button listeners read this field, so they always close the dialog from the latest
        // showDialog call.
        alertDialog = builder.create();
        alertDialog.show();
    }


    @Override
    public void onDestroy() {
        // Unregisters the receiver from the activity and clears the static hook so that it no
        // longer points at this destroyed fragment.
        super.onDestroy();
        // 注销
        getActivity().unregisterReceiver(resever);
        // Setting the hook to null releases the fragment instance that the static field was
        // holding.
        messageLoading = null;
    }

    /**
     * 音乐控制显示广播
     */
    public class PersonBoastResever extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // 是否关闭音乐推送
            String control = StringHelper.toTrim(intent
                    .getStringExtra("control"));
            // "hide" hides the indicator; any other control value shows it.
            if (control.equals("hide")) {
                gifView.setVisibility(View.GONE);
            } else {
                gifView.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Acts only on the down, up and cancel actions; moves and other actions fall through
        // unchanged.
        int tag = event.getAction();
        switch (tag) {
            // 触屏
            case MotionEvent.ACTION_DOWN:
                // On press, highlights the row and clears the avatar background so the highlight
                // shows through.
                pdLayout.setBackgroundResource(R.color.item_selected);
                if (userPhotoView != null) {
                    userPhotoView.setBackgroundColor((0));
                }
                break;
            // 离屏
            case MotionEvent.ACTION_UP:
                // Each release restores the row colour and opens the detail screen; the avatar
                // background is not restored in this branch.
                pdLayout.setBackgroundResource(R.color.light_grey_bg);
                // 状态改变后页面跳转
                Intent intent = new Intent(getActivity(), PersonalDetailActivity.class);
                startActivity(intent);
                break;
            case MotionEvent.ACTION_CANCEL:
                // On cancel, both backgrounds are restored and no screen is opened.
                pdLayout.setBackgroundResource(R.color.light_grey_bg);
                if (userPhotoView != null) {
                    userPhotoView.setBackgroundResource(R.color.light_grey_bg);
                }
                break;
        }
        // Returns true for every event, so this listener keeps receiving the rest of each gesture
        // on the row.
        return true;
    }
}
