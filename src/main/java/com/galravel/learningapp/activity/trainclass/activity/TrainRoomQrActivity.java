/*
 * Shows an accommodation QR code for a training class, or a fixed message instead. When the intent
 * carries a non-empty "message", only that text is shown and initData sends no request. Otherwise
 * initData sends a GET request with the class id and type. A usable reply fills in the room text,
 * draws the QR image, and disables the refresh button while a Handler-driven runnable counts down
 * about a minute before enabling it again. The refresh button calls initData again, and onDestroy
 * removes any pending countdown step.
 */
package com.galravel.learningapp.activity.trainclass.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.ZhusumaBean;
import com.galravel.learningapp.support.utils.GlobalUtils;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.QRCodeUtil;

/**
 * 住宿码
 */

public class TrainRoomQrActivity extends BaseActivity {
    private RelativeLayout mTop;
    private ImageView mGoback;
    private TextView mTopCenterTxt;
    private TextView mNext;
    private View mTopLine;
    private LinearLayout lin_content;
    private TextView tv_message;
    private ImageView mTrainclassDinnerQrCode;
    private TextView mTvRoommessage;
    private TextView mTvSxqr;
    /**
     * Seconds left before refresh is enabled again; each successful load resets it to 60.
     */
    private int time = 60;
    /**
     * A Handler built with no Looper argument is tied to the thread that creates the activity, so
     * the countdown runs on that thread and can update views.
     */
    private Handler handler = new Handler();
    private AbHttpUtil mAbHttpUtil;
    private String trainclass_id;
    /**
     * The initial 1 is always replaced in initView by the "name" extra, which defaults to 0 when
     * absent.
     */
    private int type=1;
    /**
     * When non-empty, this is the only content shown, and no request is ever made.
     */
    private String message;

    @Override
    public void initView() {
        message = getIntent().getStringExtra("message");
        mTop = (RelativeLayout) findViewById(R.id.top);
        mGoback = (ImageView) findViewById(R.id.goback);
        mTopCenterTxt = (TextView) findViewById(R.id.top_center_txt);
        lin_content = (LinearLayout) findViewById(R.id.lin_content);
        tv_message = (TextView) findViewById(R.id.tv_message);
        mTopCenterTxt.setText("住宿码");
        mNext = (TextView) findViewById(R.id.next);
        mNext.setVisibility(View.GONE);
        mTopLine = findViewById(R.id.top_line);
        mTrainclassDinnerQrCode = (ImageView) findViewById(R.id.trainclass_dinner_QrCode);
        mTvRoommessage = (TextView) findViewById(R.id.tv_roommessage);
        mTvSxqr = (TextView) findViewById(R.id.tv_sxqr);
        trainclass_id = getIntent().getStringExtra("trainclassId");
        type = getIntent().getIntExtra("name", 0);
        mGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mTvSxqr.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Refresh repeats the same request. It can only be tapped while the button is
                // enabled, which is outside a countdown.
                initData();
            }
        });

        if (TextUtils.isEmpty(message)) {
            lin_content.setVisibility(View.VISIBLE);
            tv_message.setVisibility(View.GONE);
        } else {
            lin_content.setVisibility(View.GONE);
            tv_message.setVisibility(View.VISIBLE);
            tv_message.setText(message);
        }
    }

    @Override
    public void initData() {
        if (TextUtils.isEmpty(message)) {
            mAbHttpUtil = AbHttpUtil.getInstance(this);
            // The request times out after 10000 ms.
            mAbHttpUtil.setTimeout(10000);
            AbRequestParams params = new AbRequestParams();
            params.put("classId", trainclass_id);
            params.put("type", type);
            mAbHttpUtil.get("https://train.example:17300/scTrainApiV3/trainclass/accommodationCode", params, new AbStringHttpResponseListener() {
                @Override
                public void onSuccess(int i, String s) {
                    if (OnSucessParamTool.onSucessResult(TrainRoomQrActivity.this, s)) {
                        ZhusumaBean zhusumaBean = GsonUtils.fromJson(s, ZhusumaBean.class);
                        // The reply is used only when the success flag is true and the code is
                        // 200; otherwise its error text is shown. A null data object changes
                        // nothing, and the button stays enabled.
                        if (zhusumaBean.isSuccess()) {
                            if (zhusumaBean.getCode() == 200) {
                                if (zhusumaBean.getData() != null) {
                                    // The text has the building name on the first line. The second
                                    // line holds 楼层 with the floor, the room name and the bed
                                    // number, separated by two spaces.
                                    mTvRoommessage.setText(zhusumaBean.getData().getBuildingName() + "\n" + "楼层" + zhusumaBean.getData().getRoomFloor() + "  " + zhusumaBean.getData().getRoomName() + "  " + zhusumaBean.getData().getBedNum());
                                    initQRCode(zhusumaBean.getData().getQrCodeData());

                                    mTvSxqr.setBackground(getResources().getDrawable(R.drawable.shape_textgray_bg));
                                    mTvSxqr.setEnabled(false);
                                    time = 60;
                                    // Any pending step is removed before posting, so only one
                                    // countdown chain runs. Two chains would each decrement time
                                    // and halve the wait.
                                    handler.removeCallbacks(runnable);
                                    handler.post(runnable);
                                }
                            } else {
                                AbToastUtil.showToast(TrainRoomQrActivity.this, zhusumaBean.getError());
                            }
                        } else {
                            AbToastUtil.showToast(TrainRoomQrActivity.this, zhusumaBean.getError());
                        }
                    }
                }

                @Override
                public void onStart() {

                }

                @Override
                public void onFinish() {

                }

                @Override
                public void onFailure(int i, String s, Throwable throwable) {
                    AbToastUtil.showToast(TrainRoomQrActivity.this, throwable.getMessage());
                }
            });
        }
    }

    /**
     * 设置二维码图片
     *
     * @param fileName
     */
    private void initQRCode(String fileName) {
        if (!TextUtils.isEmpty(fileName)) {
            // The image is a 188 dp square, converted to pixels for the screen density.
            Bitmap bitmap = QRCodeUtil.createQRImage(fileName, GlobalUtils.dipToPixel(this, 188), GlobalUtils.dipToPixel(this, 188), null, getExternalCacheDir().getAbsolutePath());
            mTrainclassDinnerQrCode.setImageBitmap(bitmap);
        } else {
            // An empty or null code string shows the placeholder image instead of a generated one.
            mTrainclassDinnerQrCode.setImageDrawable(getResources().getDrawable(R.mipmap.no_qrcode));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trainroom;
    }

    @Override
    protected void onDestroy() {
        // Pending countdown steps are dropped so the runnable does not update views after the
        // activity is destroyed.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    // 倒计时结束后重新启用刷新按钮
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            // The first run decrements time from 60 to 59. Each later run, one second apart, takes
            // one more off. The run that finds time at 1, about 59 seconds after the load, enables
            // the button and restores its white text and normal background.
            if (time > 1) {
                time--;
                handler.postDelayed(this, 1000);
            } else {
                mTvSxqr.setEnabled(true);
                mTvSxqr.setTextColor(Color.parseColor("#ffffff"));
                mTvSxqr.setBackground(getResources().getDrawable(R.drawable.shape_text6_bg));
            }
        }
    };
}
