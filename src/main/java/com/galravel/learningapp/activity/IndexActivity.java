/*
 * Home screen: it places the main content fragment in the content frame and builds a left sliding
 * menu that holds the menu fragment. On creation it starts a background thread that fetches a
 * version XML and stores its islogout value in shared preferences. On each resume it checks the
 * stored "cell" value: if it is empty, it asks the user to bind a phone number; otherwise it posts
 * a request for an important train-class message and shows it in a dialog that opens the message
 * detail. Back needs two presses within 2000 ms, and the handler clears the pending-exit flag once
 * that window has passed. The activity also subscribes to RxBus code 20013 between onCreate and
 * onDestroy.
 */
package com.galravel.learningapp.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.ab.activity.AbActivity;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbSharedUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.slidingmenu.SlidingMenu;
import com.galravel.download.service.DownloadService;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.index.MainContentFragment;
import com.galravel.learningapp.activity.trainclass.activity.TrainClassNewsInfoActivity;
import com.galravel.learningapp.activity.trainclass.bean.MessageBean;
import com.galravel.learningapp.activity.trainclass.view.DelAttrsDialog;
import com.galravel.learningapp.activity.youngtalents.widget.LodinDialog;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.global.VersionInfo;
import com.galravel.learningapp.global.XMLParserUtil;
import com.galravel.learningapp.service.FibrlinkService;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.view.MainMenuFragment;
import com.galravel.learningapp.view.UserSetting.CustomDialog;
import com.galravel.music.activity.MusicService;
import com.galravel.personal.setting.activity.PersonalSettingCurrentPhoneActivity;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;
import com.galravel.tools.rxbus.Subscribe;
import com.umeng.analytics.MobclickAgent;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class IndexActivity extends AbActivity {
    private GlobalApplication application;
    private User userInfo;
    private VersionInfo info;
    private Context mContext;
    private MainMenuFragment mMainMenuFragment = null;
    private MainContentFragment mMainContentFragment = null;
    private FrameLayout mContentFrame;
    /**
     * Static so that getMenu can reach it from other classes. onDestroy clears it only when it
     * belongs to the instance being destroyed.
     */
    private static SlidingMenu menu;
    /**
     * Set by the first back press and cleared by mHandler, giving the two-press exit window.
     */
    private Boolean isExit = false;

    private MessageBean result;
    private AbHttpUtil mAbHttpUtil;
    private DelAttrsDialog delAttrsDialog;
    private PopupWindow popupWindow;
    private CustomDialog alertDialog;
    private LodinDialog dialog;


    /**
     * Any message clears the exit flag. onBackPressed posts one 2000 ms after the first press.
     */
    Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAbContentView(R.layout.main_home);
        mContext = this;
        delAttrsDialog = new DelAttrsDialog(mContext);
        mContentFrame = (FrameLayout) findViewById(R.id.content_frame);
        mMainContentFragment = new MainContentFragment();
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content_frame, mMainContentFragment)
                .commit();
        mMainMenuFragment = new MainMenuFragment();
        menu = new SlidingMenu(this);
        menu.setTouchModeAbove(2);
        menu.setShadowWidthRes(R.dimen.shadow_width);
        menu.setShadowDrawable(R.drawable.left_menu_bg_yy);
        menu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
        menu.setFadeDegree(0.35f);
        // SLIDING_CONTENT attaches the menu so that the content view is what slides aside.
        menu.attachToActivity(this, SlidingMenu.SLIDING_CONTENT);
        dialog = new LodinDialog(this, R.style.CustomDialog);

        menu.setMenu(R.layout.sliding_menu_menu);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.menu_frame, mMainMenuFragment)
                .commit();

        application = (GlobalApplication) getApplication();
        // The user bean must be present, because onStart dereferences it for analytics sign-in.
        userInfo = application.getUserBean();
        // Registers this activity's @Subscribe methods; onDestroy unregisters them.
        RxBus.get().register(this);
        // The update check does blocking HTTP, which Android forbids on the main thread.
        new Thread(networkTask).start();

    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        overrideFontScale(newBase);
    }

    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = 1;
        applyOverrideConfiguration(configuration);
    }


    @Subscribe(code = 20013)
    public void rxBusEvent(Entity entity) {
        // Any non-null event with code 20013 makes the application run getCellFlag.
        if (entity != null) {
            application.getCellFlag();
        }
    }

    @Override
    protected void onStart() {
        // Signs the user into the analytics profile and adds this activity to Constant's activity
        // list on every start.
        MobclickAgent.onProfileSignIn(userInfo.getId());
        Constant.addActivity(this);
        super.onStart();
        // If the application has been flagged to exit, services are stopped and the activity
        // finishes as soon as it starts.
        if (application.isExit()) {
            onExit();
        }
    }

    /**
     * Builds a dialog that cannot be dismissed by touching outside it. Its only button closes it
     * and opens the phone-binding screen with type "0".
     */
    private void showDialog() {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("提示");
        builder.setCancelAbleOut(false);
        builder.setMessage("您的账号还没有绑定手机号，请你去绑定手机号");
        builder.setPositiveButton("去绑定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
                Intent intent = new Intent(IndexActivity.this, PersonalSettingCurrentPhoneActivity.class);
                intent.putExtra("type", "0");
                startActivity(intent);

            }
        });
        alertDialog = builder.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // The first press shows the "press again to exit" toast and schedules the flag reset. A
        // second press inside the window stops the music service if a player exists, signs off
        // analytics and finishes.
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            if (MusicService.mediaPlayer != null) {
                stopService(new Intent(this, MusicService.class));
            }
            MobclickAgent.onProfileSignOff();
            finish();
        }
    }

    @Override
    public void finish() {
        // Finishing the home screen finishes every activity registered in Constant first.
        Constant.deleteAllActivity();
        super.finish();
    }

    /**
     * Stops the music service (only when a player exists), then the download and FibrlinkService
     * services, and finishes.
     */
    public void onExit() {
        if (MusicService.mediaPlayer != null) {
            stopService(new Intent(this, MusicService.class));
        }
        stopService(new Intent(this, DownloadService.class));
        stopService(new Intent(this, FibrlinkService.class));
        finish();
    }

    @Override
    protected void onPause() {
        MobclickAgent.onPause(this);
        super.onPause();
    }

    @Override
    protected void onResume() {
        // An empty stored "cell" value means no phone number is bound yet.
        String cell = AbSharedUtil.getString(mContext.getApplicationContext(), "cell");
        MobclickAgent.onResume(this);
        if (StringHelper.isEmpty(cell)) {
            // Prevents stacking a new prompt on every resume while one is already showing.
            if (alertDialog == null || !alertDialog.isShowing()) {
                showDialog();
            }
        } else {
            mAbHttpUtil = AbHttpUtil.getInstance(mContext);
            mAbHttpUtil.setTimeout(10000);
            AbRequestParams params = new AbRequestParams();

            String getMessageUrl = "https://app.example:17300/scTrainApiV3/trainclass/getTrainClassImportMessage";
            mAbHttpUtil.post(getMessageUrl, params, new AbStringHttpResponseListener() {
                // 获取数据成功会调用这里
                @Override
                public void onSuccess(int statusCode, String content) {
                    // The body must pass OnSucessParamTool before it is parsed into a MessageBean.
                    // A success flag shows the popup; otherwise the server's error text is
                    // toasted.
                    if (OnSucessParamTool.onSucessResult(mContext, content)) {
                        if (OnSucessParamTool.onSucessResult(mContext, content)) {
                            result = GsonUtils.fromJson(content, MessageBean.class);
                            if (result.isSuccess()) {
                                showPop(result);
                            } else {
                                AbToastUtil.showToast(mContext, result.getError());
                            }
                        }
                    }

                }

                @Override
                public void onFailure(int statusCode, String content, Throwable error) {
                    // On a network or HTTP failure the exception message is toasted.
                    AbToastUtil.showToast(mContext, error.getMessage());
                }

                @Override
                public void onStart() {
                }

                @Override
                public void onFinish() {


                }
            });

        }


        super.onResume();

    }

    public static SlidingMenu getMenu() {
        return menu;
    }


    @Override
    protected void onDestroy() {
        stopService(new Intent(this, MusicService.class));
        stopService(new Intent(this, DownloadService.class));
        // The ownership check stops an older instance's destroy from wiping the menu that a newer
        // instance has already stored.
        if (menu != null && menu.getContext() == this) {
            menu = null;
        }
        RxBus.get().unRegister(this);
        super.onDestroy();

    }

    Runnable networkTask = new Runnable() {
        public void run() {
            checkUpdate();
        }
    };

    /**
     * Runs on the worker thread. It issues a GET with a 5000 ms connect timeout and parses the
     * body only on HTTP 200. A non-null parse result stores islogout under "islogout". Any
     * exception is printed and swallowed, and the finally block always closes the stream and
     * disconnects.
     */
    protected void checkUpdate() {
        Message msg = new Message();
        HttpURLConnection conn = null;
        InputStream is = null;
        try {
            URL url = new URL("http://app.example:17800/version.xml");
            conn = (HttpURLConnection) url.openConnection();
            conn.setConnectTimeout(5000);
            conn.setRequestMethod("GET");
            int code = conn.getResponseCode();
            if (code == 200) {
                is = conn.getInputStream();
                info = XMLParserUtil.getUpdateInfo(is);
                if (info != null) {
                    AbSharedUtil.putInt(this, "islogout", info.getIslogout());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Loads the message into the dialog, shows the dialog returned by dissmiss() unless it is
     * already showing, and sets a callback. Tapping the bottom item opens
     * TrainClassNewsInfoActivity with the message id and train class id.
     */
    private void showPop(final MessageBean result) {
        delAttrsDialog.setdata(result);
        if (!delAttrsDialog.dissmiss().isShowing()) {
            delAttrsDialog.dissmiss().show();
        }
        delAttrsDialog.setObjectCBack(new DelAttrsDialog.ObjectCBack() {

            @Override
            public void oclickBottomItem() {
                Intent intent = new Intent(IndexActivity.this, TrainClassNewsInfoActivity.class);
                intent.putExtra("messageId", result.getData().getId());
                intent.putExtra("trainclassId", result.getData().getTrainclassid());
                startActivity(intent);

            }
        });
    }

}
