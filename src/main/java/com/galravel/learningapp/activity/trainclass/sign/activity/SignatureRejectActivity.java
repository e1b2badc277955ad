/*
 * Rejects one or more attendance audits with a reason the user types. The audit ids arrive in the
 * "auditIds" extra as a list that ends with a separator, and that last character is removed before
 * sending. Tapping reject first requires a non-empty reason and then posts the ids and the reason.
 * On a successful reply the screen sends event 20100 with "1" on RxBus and closes; otherwise it
 * shows the server's error or a generic failure toast.
 */
package com.galravel.learningapp.activity.trainclass.sign.activity;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.sign.bean.SignatureBean;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.rxbus.RxBus;

public class SignatureRejectActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mGoback;
    private RelativeLayout mTop;
    private EditText mEditSignature;
    private TextView mTxtCount;
    private Context mContext;
    private TextView mTvReject;
    /**
     * Separator-terminated id list, e.g. "a,b,", which reject trims to "a,b".
     */
    private String auditIds;
    private AbHttpUtil mAbHttpUtil;


    @Override
    protected int getLayoutId() {
        return R.layout.personal_reject_signature;
    }

    @Override
    public void initView() {
        mContext = this;
        auditIds=getIntent().getStringExtra("auditIds");
        mTop =findViewById(R.id.top);
        mGoback =findViewById(R.id.goback);
        mTvReject =findViewById(R.id.tv_reject);
        mEditSignature =findViewById(R.id.edit_signature);
        mTxtCount =findViewById(R.id.txt_count);
        mGoback.setOnClickListener(this);
        mTvReject.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.tv_reject://驳回
                // Only a fully empty field is refused, so a reason made only of spaces passes this
                // check.
                if (TextUtils.isEmpty(mEditSignature.getText().toString())){
                    AbToastUtil.showToast(this,"请填写驳回原因");
                    return;
                }
                reject();
                break;
        }
    }

    //驳回
    private void reject() {
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        // 去掉末尾的分隔符
        params.put("auditIds", auditIds.substring(0, auditIds.length() - 1));
        params.put("rejectReason",mEditSignature.getText().toString());
        mAbHttpUtil.post("https://app.example:17300/scTrainApiV3/classAttendanceAudit/rejectAttendanceAudit", params, new AbStringHttpResponseListener() {
                    @Override
                    public void onStart() {
                        showDialog();
                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        // Parsing happens only when OnSucessParamTool accepts the body.
                        if (OnSucessParamTool.onSucessResult(mContext, content)) {
                            Log.e("trainclassid", "trainclassidcontent:" + content);
                            SignatureBean signatureBean = GsonUtils.fromJson(content, SignatureBean.class);
                            if (signatureBean != null) {
                                if (signatureBean.isSuccess()) {
                                    AbToastUtil.showToast(mContext, "已驳回");
                                    // Event code 20100 with "1" is sent before finish, so
                                    // subscribers receive it while this screen is still closing.
                                    RxBus.get().send(20100,"1");
                                    finish();
                                } else {
                                    AbToastUtil.showToast(mContext, signatureBean.getError());
                                }
                            } else {
                                AbToastUtil.showToast(mContext, "驳回失败");
                            }
                        }
                    }

                    @Override
                    public void onFinish() {
                        // The dialog is dismissed in both onFinish and onFailure.
                        dissDialog();
                    }

                    @Override
                    public void onFailure(int i, String s, Throwable throwable) {
                        dissDialog();
                        // The failure toast shows the throwable's own message, which may be null.
                        AbToastUtil.showToast(mContext, throwable.getMessage());
                    }
                }
        );
    }
}
