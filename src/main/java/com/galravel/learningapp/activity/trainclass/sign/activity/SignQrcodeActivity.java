/*
 * Shows a train-class sign-in QR code and keeps it current. initData posts the class id from the
 * intent to the server, and on a successful reply stores the returned string in data. initQRCode
 * then encodes data into a square bitmap on a worker thread and posts it to the ImageView. The
 * code can be requested again by pulling to refresh, by tapping tv_ok, or by a Timer. The Timer is
 * started in onResume and fires every 30 s; it sends a message to a main-thread Handler, which
 * calls initData. onStop cancels the timer and onDestroy drops queued messages. The window is also
 * set to full brightness while this screen is open.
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
import com.galravel.learningapp.activity.trainclass.sign.bean.SingQrDataBean;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.QRCodeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.Timer;
import java.util.TimerTask;

public class SignQrcodeActivity extends BaseActivity {

    private Context mContext;
    private RelativeLayout mTop;
    private ImageView mGoback;
    private SmartRefreshLayout mSmartRefresh;
    private TextView tv_ok;
    private TextView mTextView1;
    private ImageView mQrCodeIv;
    private TextView tv_message;

    /**
     * Screen width in pixels, read once in initView; the bitmap side is width - 60, so a 1080 px
     * wide screen gives a 1020 x 1020 code.
     */
    private int width;

    /**
     * Payload of the last successful reply. It is only replaced when the server reports success
     * with non-null data, so a failed refresh leaves the previous value in place.
     */
    private String data;
    private String trainclass_id;
    private AbHttpUtil mAbHttpUtil;

    /**
     * Created fresh on each onResume and cancelled and set to null in onStop, so it only ticks
     * while the screen is in the foreground.
     */
    private Timer timer;
    private QRCodeHandler qrCodeHandler;
    @Override
    public void initView() {
        mContext = this;
        trainclass_id = getIntent().getStringExtra("trainclass_id");
        mTop = (RelativeLayout) findViewById(R.id.top);
        mGoback = (ImageView) findViewById(R.id.goback);
        mSmartRefresh = (SmartRefreshLayout) findViewById(R.id.smartRefresh);
        tv_ok = (TextView) findViewById(R.id.tv_ok);
        mTextView1 = (TextView) findViewById(R.id.textView1);
        mQrCodeIv = (ImageView) findViewById(R.id.qr_code_iv);
        tv_message = (TextView) findViewById(R.id.tv_message);
        width = getWindowManager().getDefaultDisplay().getWidth();
        // The handler is built here on the main thread, so it handles messages there.
        qrCodeHandler = new QRCodeHandler();
        mGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                initData();
            }
        });

        // Overrides the system brightness for this window only.
        setBrightness(1f);

        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                initData();
            }
        });
        // Only pull-down refresh is used here; load-more is switched off.
        mSmartRefresh.setEnableLoadMore(false);

    }

    @Override
    public void initData() {
        // The shared client is fetched on every call and given a 10 s timeout before the request
        // is sent.
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        params.put("trainclassId", trainclass_id);
        mAbHttpUtil.post("https://app.signin.example:17300/scTrainApiV3/classAttendanceInfo/generatePlanQrCodeData", params, new AbStringHttpResponseListener() {


            @Override
            public void onStart() {
                showDialog();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // The body is parsed only when OnSucessParamTool.onSucessResult accepts the raw
                // content.
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    Log.e("trainclassid", "trainclassidcontent:" + content);
                    SingQrDataBean results = GsonUtils.fromJson(content, SingQrDataBean.class);

                    if (results != null) {

                        if (results.isSuccess()) {
                            if (results.getData() != null) {
                                // data is stored before initQRCode runs, because the worker thread
                                // reads this field rather than a parameter.
                                data = results.getData();
                                tv_message.setText("");
                                initQRCode();
                            }
                        } else {
                            // On a server-side failure the error icon replaces the code and the
                            // server's message is shown. A later success with data clears that
                            // message.
                            mQrCodeIv.setImageDrawable(getResources().getDrawable(R.mipmap.icon_qrcodeerror));
                            tv_message.setText(results.getError());
                        }

                    }
                }
            }


            @Override
            public void onFinish() {
                // Ends both the pull-to-refresh animation and the progress dialog, whichever of
                // the triggers started the request.
                mSmartRefresh.finishRefresh();
                dissDialog();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                mSmartRefresh.finishRefresh();
                dissDialog();
                // Network errors only show a toast; the current image and data stay as they were.
                AbToastUtil.showToast(mContext, error.getMessage());
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // An older timer is cancelled first so that two timers never both send reload
            // messages.
            if (timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            //设置每30秒刷新一次页面
            timer.schedule(new QRCodeTimerTask(), 30000, 30000);
        } catch (Exception e) {

        }
    }

    /**
     * Encoding runs off the main thread. The result is handed back through runOnUiThread because
     * the ImageView may only be changed on the UI thread. Empty or null data skips the work and
     * keeps the current image.
     */
    private void initQRCode() {
        if (!TextUtils.isEmpty(data)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // Passing width - 60 for both sides makes the code square.
                    Bitmap mBitmap = QRCodeUtil.createQRImage(data, width - 60, width - 60, null, getExternalCacheDir().getAbsolutePath());
                    runOnUiThread(() -> mQrCodeIv.setImageBitmap(mBitmap));
                }
            }).start();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        timer.cancel();
        // purge drops the cancelled tasks from the timer's queue before the reference is released.
        timer.purge();
        timer = null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing null removes every pending message, so a tick queued just before teardown cannot
        // call initData on a destroyed activity.
        qrCodeHandler.removeCallbacksAndMessages(null);
    }

    /**
     * run executes on the Timer's own thread, so it only sends a message; the network call and UI
     * work then happen on the main thread through the handler.
     */
    private class QRCodeTimerTask extends TimerTask {

        @Override
        public void run() {
            qrCodeHandler.sendEmptyMessage(0);
        }
    }

    /**
     * The message's what value is ignored; every message triggers a full reload.
     */
    public class QRCodeHandler extends Handler {

        @Override
        public void handleMessage(Message msg) {
            initData();
        }
    }

    /**
     * 设置APP亮度
     *
     * @param brightness 0-1之间的浮点数  1代表最亮
     */
    private void setBrightness(float brightness) {
        Window window = getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.screenBrightness = brightness;
        window.setAttributes(lp);
    }

    @Override
    protected int getLayoutId() {
        // Layout inflated by BaseActivity for this screen.
        return R.layout.activity_sign_qrcode;
    }
}
