/*
 * Handles one scanned code. ScanActivity hands the decoded text to onScanned, which posts it with
 * the user id and, as type, the intent's "name" extra. An accepted reply forwards the returned
 * sign-in data to SignatureActivity and closes the scanner. initView must run before a scan
 * arrives, because it sets mContext and userInfo, which onScanned reads. A rejected reply leaves
 * the scanner open with a toast; an unparsable one leaves it open with no message.
 */
package com.galravel.learningapp.activity.trainclass.sign.activity;

import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.base.ScanActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.sign.bean.SignatureBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;

/**
 * 扫码签到: scans the class teacher's sign-in QR code with the camera, has the server check it for
 * the signed-in user, and goes on to SignatureActivity with the class and time slot it answers,
 * where the user signs.
 */
public class TrainClassSweepSignActivity extends ScanActivity {

    /**
     * Held so the anonymous HTTP listener can build the next Intent and show toasts.
     */
    private Context mContext;
    /**
     * The signed-in user, taken from the application object; when it is null, an empty userId is
     * sent.
     */
    private User userInfo;

    @Override
    public void initView() {
        mContext = this;
        ((TextView) findViewById(R.id.textView1)).setText("扫码签到");
        GlobalApplication appliaction = (GlobalApplication) getApplication();
        userInfo = appliaction.getUserBean();
        createDialog();
    }

    @Override
    public void initData() {
    }

    /** The text of the scanned code. */
    @Override
    protected void onScanned(String qrCodeData) {
        AbHttpUtil mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        // Ten-second timeout for the check request.
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        params.put("userId", userInfo == null ? "" : userInfo.getId());
        params.put("qrCodeData", qrCodeData);
        // The caller's "name" extra is passed on unchanged as the sign-in type; it is null if the
        // caller set none.
        params.put("type", getIntent().getStringExtra("name"));
        mAbHttpUtil.post("https://app.training.example:17300/scTrainApiV3/classUser/signUpTrainClass", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                showDialog();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    SignatureBean bean = GsonUtils.fromJson(content, SignatureBean.class);
                    // Only a success flag together with a data payload leads on; success without
                    // data falls to the toast branch.
                    if (bean != null && bean.isSuccess() && bean.getData() != null) {
                        Intent intent = new Intent(mContext, SignatureActivity.class);
                        intent.putExtra("data", bean.getData());
                        startActivity(intent);
                        // Finishing keeps the scanner off the back stack, so going back from the
                        // signature screen skips it.
                        finish();
                    } else if (bean != null) {
                        AbToastUtil.showToast(mContext, bean.getError());
                    }
                }
            }

            @Override
            public void onFinish() {
                dissDialog();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                dissDialog();
                AbToastUtil.showToast(mContext, error.getMessage());
            }
        });
    }
}
