/*
 * Shows the signed-in user's personal attendance QR code and keeps redrawing it while the screen
 * is visible. initView reads the user from GlobalApplication, sets this window to full brightness
 * and makes pull-to-refresh call initData. initData posts the user id to the server; on a
 * successful response it stores the returned classuserId in data and calls initQRCode. initQRCode
 * renders "classUserId:" plus that id on a worker thread and posts the bitmap to the ImageView.
 * onResume starts a Timer that messages QRCodeHandler every 30 seconds so the image is rebuilt;
 * onStop cancels the timer, and onDestroy drops any queued messages.
 */
package com.galravel.learningapp.activity.trainclass.sign.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.sign.bean.GrenBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.QRCodeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Timer;
import java.util.TimerTask;

public class SignGrenQrcodeActivity extends BaseActivity {
    private ImageView mGoback;
    private RelativeLayout mTop;
    private SmartRefreshLayout mSmartRefresh;
    private TextView mTextView1;
    private ImageView mQrCodeIv;
    private TextView tv_message;
    private String trainclass_id;
    private AbHttpUtil mAbHttpUtil;
    private Context mContext;
    private GlobalApplication appliaction;
    private User userInfo;
    /**
     * Holds the classuserId from the last successful response. While it is null or empty,
     * initQRCode draws nothing.
     */
    private String data;
    /**
     * Screen width in pixels; the QR bitmap is drawn as a square 60 pixels narrower, e.g. 1080
     * gives 1020 × 1020.
     */
    private int width;
    /**
     * Created in onResume and set to null in onStop, so at most one timer is active while the
     * screen is visible.
     */
    private Timer timer;
    // 处理二维码变量
    private QRCodeHandler qrCodeHandler;

    @Override
    public void initView() {
        mContext = this;
        appliaction = (GlobalApplication) this.getApplication();
        // userInfo is only assigned when the application holds a user bean, yet initData reads
        // userInfo.getId() with no check.
        if (appliaction.getUserBean() != null) {
            userInfo = appliaction.getUserBean();
        }
        trainclass_id = getIntent().getStringExtra("trainclass_id");
        mTop = (RelativeLayout) findViewById(R.id.top);
        mGoback = (ImageView) findViewById(R.id.goback);
        mSmartRefresh = (SmartRefreshLayout) findViewById(R.id.smartRefresh);
        mTextView1 = (TextView) findViewById(R.id.textView1);
        mQrCodeIv = (ImageView) findViewById(R.id.qr_code_iv);
        tv_message = (TextView) findViewById(R.id.tv_message);
        width = getWindowManager().getDefaultDisplay().getWidth();
        //初始化二维码
        qrCodeHandler = new QRCodeHandler();
        mGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        /**
         * 当二维码显示时调整屏幕亮度为最亮
         */
        setBrightness(1);
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
        mSmartRefresh.setEnableLoadMore(false);
    }

    @Override
    public void initData() {
        // 设置http参数
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        // Timeout is in milliseconds, so requests give up after 10 seconds.
        mAbHttpUtil.setTimeout(10000);
        //请求参数
        AbRequestParams params = new AbRequestParams();
        params.put("userId", userInfo.getId());
        String url = "https://app.training.example:17300/scTrainApiV3/trainclass/getClassuserQrcodeInfo";
        mAbHttpUtil.post(url, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                showDialog();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    Log.e("trainclassid", "trainclassidcontent:" + content);
                    GrenBean bean = GsonUtils.fromJson(content, GrenBean.class);
                    if (bean != null) {
                        if (bean.isSuccess()) {
                            if (bean.getData() != null) {
                                // A successful response whose data is null leaves the previous id,
                                // message and image unchanged.
                                data = bean.getData().getClassuserId();
                                tv_message.setText("");
                                initQRCode();
                            }
                        } else {
                            // data keeps its earlier value on this branch, so if a code was shown
                            // before, the next timer tick draws that code over the error icon.
                            mQrCodeIv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_qrcodeerror));
                            tv_message.setText(bean.getError());
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                mSmartRefresh.finishRefresh();
                dissDialog();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // The refresh indicator and loading dialog are closed here as well as in onFinish.
                mSmartRefresh.finishRefresh();
                dissDialog();
                AbToastUtil.showToast(mContext, error.getMessage());
            }
        });
    }

    /**
     * 在后台线程生成二维码位图并显示
     */
    private void initQRCode() {
        if (TextUtils.isEmpty(data)) {
            return;
        }
       new Thread(new Runnable() {
            @Override
            public void run() {
                // QR encoding runs on a worker thread to keep it off the UI thread; only the
                // setImageBitmap call is sent back to the UI thread, because views may only be
                // touched there.
                final Bitmap bitmaps = QRCodeUtil.createQRImage("classUserId:" + data, width - 60, width - 60
                        , null, getExternalCacheDir().getAbsolutePath());
                runOnUiThread(()->mQrCodeIv.setImageBitmap(bitmaps));
            }
        }).start();

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Any earlier timer is cancelled first so repeated resumes never leave two timers ticking.
        // The first tick comes 30 s after resume and then every 30 s; exceptions from scheduling
        // are ignored.
        try {
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            timer.schedule(new SignGrenQrcodeActivity.QRCodeTimerTask(), 30000, 30000);
        } catch (Exception e) {

        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // cancel stops further ticks, purge drops the cancelled task from the queue, and null lets
        // onResume build a fresh Timer. This code relies on onResume having created the timer.
        timer.cancel();
        timer.purge();
        timer = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears regenerate messages still queued from the last timer ticks, so none runs after
        // the activity is destroyed.
        qrCodeHandler.removeCallbacksAndMessages(null);
    }

    private class QRCodeTimerTask extends TimerTask {
        @Override
        public void run() {
            // TimerTask.run executes on the Timer's own background thread, so it only posts
            // message 0 and leaves the work to the main-thread handler.
            qrCodeHandler.sendEmptyMessage(0); // 通知主线程更新界面
        }
    }

    // 处理二维码变量类
    public class QRCodeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            // 在主线程中更新二维码
            initQRCode();
        }
    }

    /**
     * 设置当前屏幕亮度值
     * 此方法修改当前Activity的亮度
     *
     * @param value 0-1
     */
    private void setBrightness(float value) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        // WindowManager uses 0 to 1 for brightness, and a negative value means "follow the system
        // setting". The change applies to this window only.
        lp.screenBrightness = value; // [0,1]
        window.setAttributes(lp);
}

    @Override
    protected int getLayoutId() {
        return R.layout.activity_geren_qrcode;
    }
}
