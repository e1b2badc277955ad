/*
 * Read-only trainee summary for one plan, showing name, ID number, work type and three credit
 * totals. initView takes planId from the launching intent and wires the back and reward rows.
 * initData shows a progress dialog, posts planId to the trainee-info endpoint and fills the text
 * views from the reply. onFinish closes the dialog. Tapping the reward row opens a web page for
 * the plan's reward credits.
 */
package com.galravel.learningapp.activity.newtypeapprentice.activity;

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
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

public class NewTypeLookActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvName;
    private TextView mTvIdcard;
    private TextView mTvYhdCredit;
    private TextView mTvYsqCredit;
    private TextView mTvDshCredit;
    private ImageView mBack; private LinearLayout lin_jlxf;
    /**
     * Copied from the intent in initView; here it is used only to build the reward page URL.
     */
    private TextView mTvZygz; private String planId;
    private AbHttpUtil httpUtil;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_new_type_look;
    }

    @Override
    public void initView() {

        // Null when the launching intent carries no "planId" extra.
        planId = getIntent().getStringExtra("planId");
        mTvName = findViewById(R.id.tv_name);
        mTvIdcard = findViewById(R.id.tv_idcard);
        mTvYhdCredit = findViewById(R.id.tv_yhd_credit);
        mTvYsqCredit = findViewById(R.id.tv_ysq_credit);
        mTvDshCredit = findViewById(R.id.tv_dsh_credit);
        mBack = findViewById(R.id.goback);
        lin_jlxf = findViewById(R.id.lin_jlxf);
        mTvZygz = findViewById(R.id.tv_zygz);
        // Both rows go to this activity's onClick, which switches on the view id.
        mBack.setOnClickListener(this);
        lin_jlxf.setOnClickListener(this);
    }

    @Override
    public void initData() {
      // Paired with dissDialog in onFinish, so the dialog stays up until the request ends.
      showDialog();
        //获取学员基本信息
        if (httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(NewTypeLookActivity.this);
        }
        httpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        // Reads the intent extra again rather than the planId field; both hold the same value.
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
                if (OnSucessParamTool.onSucessResult(NewTypeLookActivity.this, content)) {
                    // A blank body, a reply that fails to parse, or one without a data object
                    // leaves the views showing their layout text.
                    if (StringHelper.toTrim(content).equals("")) return;
                    NewTypeMessageBean obj = GsonUtils.fromJson(content, NewTypeMessageBean.class);
                    if (obj==null || obj.getData() == null) return;
                    mTvName.setText(obj.getData().getName());
                    mTvIdcard.setText(obj.getData().getIdCard());
                    // Each credit value gets the 分 (points) suffix, so a value of 12 is shown as
                    // "12分".
                    mTvYhdCredit.setText(obj.getData().getAchieveCredit() + "分");
                    mTvYsqCredit.setText(obj.getData().getApplyCredit() + "分");
                    mTvDshCredit.setText(obj.getData().getReviewedCredits() + "分");
                    mTvZygz.setText(obj.getData().getWorkType());
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // On failure only a toast appears; the fields keep their layout text.
                AbToastUtil.showToast(NewTypeLookActivity.this, error.getMessage());
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback:
                finish();
                break;
          case R.id.lin_jlxf:
                Intent intentAward = new Intent(NewTypeLookActivity.this, PublicWeb1ViewActivity.class);
                intentAward.putExtra("title", "奖励学分");
                // The plan id is appended as a query parameter, so with no planId extra the URL
                // ends in "planId=null".
                intentAward.putExtra("xml_url", "http://training-host.example:18430/xtstatic/AccessReward?planId=" + planId);
                startActivity(intentAward);
                break;
            default:
                break;
        }
    }
}
