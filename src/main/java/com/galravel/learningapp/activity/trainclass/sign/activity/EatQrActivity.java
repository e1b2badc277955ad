/*
 * Displays a class QR code fetched from the server at full window brightness and limits how often
 * a new one can be requested. initView reads the class id, binds views and routes both the refresh
 * button and pull-to-refresh to initData. initData fetches the payload into data and calls
 * initQRCode, which renders the bitmap on a worker thread. After each successful fetch the button
 * is disabled until a one-second countdown Runnable on handler re-enables it, and onDestroy
 * removes that Runnable.
 */
package com.galravel.learningapp.activity.trainclass.sign.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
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
import com.galravel.learningapp.bean.ZhusumaBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.QRCodeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class EatQrActivity extends BaseActivity {
    private GlobalApplication appliaction;
    private AbHttpUtil mAbHttpUtil;
    private RelativeLayout mTop;
    private ImageView mGoback;
    private SmartRefreshLayout mSmartRefresh;
    private TextView mTextView1;
    private ImageView mQrCodeIv;
    private TextView tv_message;
    private TextView tv_ok;
    private Context mContext;
    private User userInfo;
    private String trainclass_id;
    /**
     * Display width in pixels captured in initView; the QR bitmap side is this width minus 60.
     */
    private int width;
    private String data;
    private Handler handler = new Handler();
    /**
     * Countdown seconds, reset to 60 by each successful fetch and decremented by runnable.
     */
    private int time = 60;//二维码刷新时间

    /**
     * Regenerates the QR image from the stored payload on any message it receives.
     */
    public class QRCodeHandler extends Handler {
        @Override
        public void handleMessage(Message msg) {
            initQRCode();
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_eat_qrcode;
    }

    @Override
    public void initView() {
        mContext = this;
        /**
         * 登录人信息
         */
        appliaction = (GlobalApplication) getApplication();
        if (appliaction.getUserBean() != null) {
            userInfo = appliaction.getUserBean();
        }
        trainclass_id = getIntent().getStringExtra("trainclassId");
        mTop = (RelativeLayout) findViewById(R.id.top);
        mGoback = (ImageView) findViewById(R.id.goback);
        mSmartRefresh = (SmartRefreshLayout) findViewById(R.id.smartRefresh);
        mTextView1 = (TextView) findViewById(R.id.textView1);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        mQrCodeIv = (ImageView) findViewById(R.id.qr_code_iv);
        tv_message = (TextView) findViewById(R.id.tv_message);
        width = getWindowManager().getDefaultDisplay().getWidth();
        /**
         * 点击返回
         */
        mGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        /**
         * 点击刷新二维码
         */
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button is disabled after each successful fetch, so this runs again only once
                // the countdown re-enables it; pull-to-refresh below has no such limit.
                initData();
            }
        });
        //设置最大亮度
        setBrightness(1f);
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
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        mAbHttpUtil.setTimeout(10000);

        final AbRequestParams params = new AbRequestParams();
        params.put("classId", trainclass_id);
        params.put("type", 2);
        String url = "https://app.training.example:17300/scTrainApiV3/trainclass/accommodationCode";
        mAbHttpUtil.get(url, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                showDialog();
            }


            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(EatQrActivity.this, content)) {
                    ZhusumaBean zhusulistBean = GsonUtils.fromJson(content, ZhusumaBean.class);
                    // Both the success flag and a code of 200 are required; either failing shows
                    // the response's error text, while a success with no data does nothing.
                    if (zhusulistBean.isSuccess()) {
                        if (zhusulistBean.getCode() == 200) {
                            if (zhusulistBean.getData() != null) {
                                data= zhusulistBean.getData().getQrCodeData();
                                // data must be assigned before this call because initQRCode reads
                                // the field.
                                initQRCode();
                                tv_ok.setBackground(getResources().getDrawable(R.drawable.shape_textgray_bg));
                                tv_ok.setEnabled(false);
                                time = 60;
                                // Removing any pending run before posting keeps a single countdown
                                // chain when a fetch succeeds mid-count; otherwise two chains
                                // would each decrement time.
                                handler.removeCallbacks(runnable);
                                handler.post(runnable);
                            }
                        } else {
                            AbToastUtil.showToast(EatQrActivity.this, zhusulistBean.getError());
                        }
                    } else {
                        AbToastUtil.showToast(EatQrActivity.this, zhusulistBean.getError());
                    }
                }
            }

            @Override
            public void onFinish() {
                dissDialog();
                // Ends the pull-to-refresh animation whether the request came from the gesture or
                // the button.
                mSmartRefresh.finishRefresh();
            }


            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                dissDialog();
                AbToastUtil.showToast(EatQrActivity.this, error.getMessage());
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //根据接口返回的数据生成二维码
    private void initQRCode() {
        // An empty or null payload leaves the previous image in place.
        if (!TextUtils.isEmpty(data)) {
            //在子线程中生成二维码
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Square image of width minus 60 pixels, e.g. 1020 by 1020 on a
                    // 1080-pixel-wide display; the payload is prefixed with classUserId: before
                    // encoding.
                    final Bitmap bitmap =
                            QRCodeUtil.createQRImage("classUserId:" + data,
                                    width - 60, width - 60,
                                    null, getExternalCacheDir().getAbsolutePath());
                    //把bitmap设置到ImageView上面.
                    runOnUiThread(() -> mQrCodeIv.setImageBitmap(bitmap));
                }
            }).start();
        }
    }

    //60秒二维码倒计时
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // Posted once immediately, so starting at 60 it runs at 0 s (60 to 59) and then each
            // second until time reaches 1 at 58 s; the run at about 59 s re-enables the button and
            // stops reposting.
            if (time > 1) {
                time--;
                handler.postDelayed(this, 1000);
            } else {
                tv_ok.setEnabled(true);
                tv_ok.setTextColor(Color.parseColor("#ffffff"));
                tv_ok.setBackground(getResources().getDrawable(R.drawable.shape_setting_submit));
            }
        }

    };

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so it neither reposts itself nor touches the button after the
        // activity is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    // 设置当前window的亮度
    private void setBrightness(float screenBrightness) {
        Window mWindow = getWindow();
        WindowManager.LayoutParams mParams = mWindow.getAttributes();
        // A window attribute, so full brightness applies only while this window is shown.
        mParams.screenBrightness = screenBrightness;
        mWindow.setAttributes(mParams);
    }


}
