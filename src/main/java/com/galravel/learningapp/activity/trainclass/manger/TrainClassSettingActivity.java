/*
 * Edits a class's report-in rule. initView wires the title bar and looks up the check box and
 * radio group. initData fills them from the parcelled class detail, so initView must run first or
 * initData would write into null fields. The save button posts both values with the class id read
 * from the intent. A successful reply closes the screen; any other reply leaves it open with a
 * toast, so the user can try again.
 */
package com.galravel.learningapp.activity.trainclass.manger;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.mypage.bean.PhoneCodeMsg;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassDetailBean;
import com.galravel.learningapp.support.http.URLHelper;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;

/**
 * 班级设置: the class's report-in rule, whether trainees may report in (allowReportStatus 1/0)
 * and how (allowReportType 1 by scanning the class code, 2 by themselves), started from the class
 * detail ("trainclass_id", "data" = the loaded detail) and saved with setTrainClassReportRule.
 */
public class TrainClassSettingActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Held so the anonymous HTTP listener below can use the activity as its Context.
     */
    private Context mContext;
    /**
     * Id of the class being edited, sent as trainclassId on every save.
     */
    private String trainclassId;
    /**
     * Checked is sent as allowReportStatus 1, unchecked as 0.
     */
    private CheckBox allowReport;
    /**
     * Its checked button decides allowReportType: rb_report_self gives 2, anything else gives 1.
     */
    private RadioGroup reportType;

    @Override
    protected int getLayoutId() {
        return R.layout.trainclass_setting;
    }

    @Override
    public void initView() {
        mContext = this;
        trainclassId = getIntent().getStringExtra("trainclass_id");
        ((TextView) findViewById(R.id.top_center_txt)).setText("班级设置");
        // The title bar's right-hand view is reused as the save button.
        TextView save = (TextView) findViewById(R.id.next);
        save.setText("保存");
        save.setOnClickListener(this);
        findViewById(R.id.goback).setOnClickListener(this);
        allowReport = (CheckBox) findViewById(R.id.cb_allow_report);
        reportType = (RadioGroup) findViewById(R.id.rg_report_type);
        // Prepares the progress dialog that showDialog and dissDialog toggle around the save
        // request.
        createDialog();
    }

    @Override
    public void initData() {
        // The detail parcelled by the caller; when it or its data is missing, the defaults in the
        // else branch apply.
        TrainClassDetailBean data = getIntent().getParcelableExtra("data");
        if (data != null && data.getData() != null) {
            // Only status 1 ticks the box; 0 or any other value leaves it clear.
            allowReport.setChecked(data.getData().getAllowReportStatus() == 1);
            // Only type 2 selects self report; 1 or any other value falls back to scan, which
            // matches how save maps the buttons back.
            reportType.check(data.getData().getAllowReportType() == 2 ? R.id.rb_report_self : R.id.rb_report_scan);
        } else {
            // Without a detail the box stays clear and scan is preselected. Example: a fresh
            // screen saved at once posts status 0 and type 1.
            reportType.check(R.id.rb_report_scan);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.next:
                save();
                break;
        }
    }

    /**
     * Posts the current view state without checking it first, so the server alone decides whether
     * the rule is accepted.
     */
    private void save() {
        AbHttpUtil mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        params.put("trainclassId", trainclassId);
        params.put("allowReportStatus", allowReport.isChecked() ? "1" : "0");
        // Any checked id other than self, including -1 when none is checked, is sent as 1.
        params.put("allowReportType", reportType.getCheckedRadioButtonId() == R.id.rb_report_self ? "2" : "1");
        mAbHttpUtil.post("https://api.example:17300" + URLHelper.setTrainClassReportRule, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                showDialog();
            }

            @Override
            public void onFinish() {
                dissDialog();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // onSucessResult screens the raw reply first; when it returns false, nothing more
                // happens here.
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    PhoneCodeMsg msg = GsonUtils.fromJson(content, PhoneCodeMsg.class);
                    if (msg != null && msg.isSuccess()) {
                        AbToastUtil.showToast(mContext, "设置成功");
                        finish();
                    } else {
                        // When the reply cannot be parsed (msg is null), a generic server-error
                        // text is shown instead of the server's own message.
                        AbToastUtil.showToast(mContext, msg != null ? msg.getError() : "抱歉，服务器异常");
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(mContext, error.getMessage());
            }
        });
    }
}
