/*
 * Hub screen for one apprentice plan. initData posts two requests one after the other without
 * waiting, both using the planId from the intent. One fills the trainee summary; the other checks
 * registration and sets flags. onClick routes the rows: registration and credits always open their
 * screens, the reward and study-plan rows open web pages, and training opens only when flags is
 * true, otherwise a notice dialog appears. flags starts false and is only ever set to true, so
 * training stays blocked until a successful registration reply arrives.
 */
package com.galravel.learningapp.activity.newtypeapprentice.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.PublicWeb1ViewActivity;
import com.galravel.learningapp.activity.newtypeapprentice.bean.NewTypeMessageBean;
import com.galravel.learningapp.activity.newtypeapprentice.bean.Success1Baen;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.view.UserSetting.CustomDialog;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

public class NewTypeMessageActivity extends BaseActivity implements View.OnClickListener  {
    private TextView mTvName;
    private TextView mTvIdcard;
    private TextView mTvYhdCredit;
    private TextView mTvYsqCredit;
    private TextView mTvDshCredit;
    /**
     * planId comes from the intent and is passed to every child screen and to the reward URL.
     */
    private TextView mTvZygz; private String planId;
    private LinearLayout mLinRegister;
    private LinearLayout mLinTrain;
    private LinearLayout mLinAward;
    private LinearLayout mLinCredit;
    private LinearLayout mLinStudyplan;
    /**
     * Kept as a field so the dialog's own button listener can dismiss it.
     */
    private com.galravel.learningapp.view.UserSetting.CustomDialog alertDialog;

    /**
     * flags becomes true once registerOrNot reports success and is never set back to false in this
     * instance.
     */
    private AbHttpUtil httpUtil; private boolean flags = false;
    private ImageView mBack;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_type_message;
    }

    @Override
    public void initView() {
        mTvName = findViewById(R.id.tv_name);
        mTvIdcard = findViewById(R.id.tv_idcard);
        mTvYhdCredit = findViewById(R.id.tv_yhd_credit);
        mTvYsqCredit = findViewById(R.id.tv_ysq_credit);
        mTvDshCredit = findViewById(R.id.tv_dsh_credit);
        mTvZygz = findViewById(R.id.tv_zygz);
        mLinRegister = findViewById(R.id.lin_register);
        mLinTrain = findViewById(R.id.lin_train);
        mLinAward = findViewById(R.id.lin_award);
        mLinCredit = findViewById(R.id.lin_credit);
        mLinStudyplan = findViewById(R.id.lin_studyplan);
        mBack = findViewById(R.id.back);
        mLinRegister.setOnClickListener(this);
        mLinTrain.setOnClickListener(this);
        mLinAward.setOnClickListener(this);
        mLinCredit.setOnClickListener(this);
        mLinStudyplan.setOnClickListener(this);
        mBack.setOnClickListener(this);
        planId = getIntent().getStringExtra("planId");
    }

    @Override
    public void initData() {
        // One progress dialog covers both requests; dissDialog is called by whichever request
        // finishes first and again by the second.
        showDialog();
        //获取学员基本信息
        if (httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(NewTypeMessageActivity.this);
        }
        httpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        // Same request as the trainee summary screen, with the plan id as the only parameter.
        params.put("planId", getIntent().getStringExtra("planId"));
        httpUtil.post("https://training-host.example:18431/scTalent/signup/queryTraineeInfo", params, new AbStringHttpResponseListener() {


            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                dissDialog();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(NewTypeMessageActivity.this, content)) {
                    if (StringHelper.toTrim(content).equals("")) return;
                    NewTypeMessageBean obj = GsonUtils.fromJson(content, NewTypeMessageBean.class);
                    // A failed parse or missing data skips the update, leaving the layout text in
                    // place.
                    if (obj==null || obj.getData() == null) return;
                    mTvName.setText(obj.getData().getName());
                    mTvIdcard.setText(obj.getData().getIdCard());
                    // Each credit value gets the 分 suffix, so 8 is shown as "8分".
                    mTvYhdCredit.setText(obj.getData().getAchieveCredit() + "分");
                    mTvYsqCredit.setText(obj.getData().getApplyCredit() + "分");
                    mTvDshCredit.setText(obj.getData().getReviewedCredits() + "分");
                    mTvZygz.setText(obj.getData().getWorkType());
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(NewTypeMessageActivity.this, error.getMessage());
            }
        });
        //获取学员的注册状态
        AbRequestParams params1 = new AbRequestParams();
        params1.put("planId", getIntent().getStringExtra("planId"));
        httpUtil.post("https://training-host.example:18431/scTalent/signup/registerOrNot", params1, new AbStringHttpResponseListener() {


            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {
                dissDialog();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(NewTypeMessageActivity.this, content)) {
                    if (StringHelper.toTrim(content).equals("")) return;
                    Success1Baen obj = GsonUtils.fromJson(content, Success1Baen.class);
                    if (obj==null) return;
                    // Only a reply with a true success flag opens the training row; false or
                    // unparsable replies leave flags false.
                    if (obj != null&&obj.isSuccess()) {
                           flags = true;
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // A failed registration check shows a toast and leaves flags false, so training
                // stays blocked.
                AbToastUtil.showToast(NewTypeMessageActivity.this, error.getMessage());
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.back:
                finish();
                break;
            // The registration screen opens whatever the value of flags.
            case R.id.lin_register:
                Intent intent = new Intent(NewTypeMessageActivity.this, NewtypeStudentStatusRegisterActivity.class);
                intent.putExtra("planId", planId);
                startActivity(intent);
                break;
            case R.id.lin_train:
                // If the user taps before the registration reply arrives, flags is still false and
                // the notice dialog appears even when registration will succeed.
                if (flags){
                    Intent intentTrain = new Intent(NewTypeMessageActivity.this, PlanTrainingActivity.class);
                    intentTrain.putExtra("planId", planId);
                    startActivity(intentTrain);
                }else {
                    CustomDialog.Builder builder = new com.galravel.learningapp.view.UserSetting.CustomDialog.Builder(
                            NewTypeMessageActivity.this);
                    builder.setTitle("温馨提示");
                    builder.setMessage("学员学籍未注册成功");
                    builder.setPositiveButton("确认",
                            new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // The listener runs only after the dialog has been created and
                                    // shown, so alertDialog is set by then.
                                    alertDialog.dismiss();
                                }
                            });

                    // Each blocked tap builds a new dialog and replaces the field.
                    alertDialog = builder.create();
                    alertDialog.show();
                }
                break;
            case R.id.lin_award:
                Intent intentAward = new Intent(NewTypeMessageActivity.this, PublicWeb1ViewActivity.class);
                intentAward.putExtra("title", "填报奖励");
                // With a null planId the URL ends in "planId=null".
                intentAward.putExtra("xml_url", "http://training-host.example:18430/xtstatic/BonusCredits?planId=" + planId);
                startActivity(intentAward);
                break;
            case R.id.lin_credit:
                Intent intentLook = new Intent(NewTypeMessageActivity.this, NewTypeLookActivity.class);
                intentLook.putExtra("planId", planId);
                startActivity(intentLook);
                break;
            case R.id.lin_studyplan:
                Intent intentStudyplan = new Intent(NewTypeMessageActivity.this, PublicWeb1ViewActivity.class);
                intentStudyplan.putExtra("title", "培养路径");
                // The study-plan page gets no plan id, so every plan sees the same page.
                intentStudyplan.putExtra("xml_url", "http://training-host.example:18430/xtstatic/Building");
                startActivity(intentStudyplan);
                break;
            default:
                break;
        }
    }

}
