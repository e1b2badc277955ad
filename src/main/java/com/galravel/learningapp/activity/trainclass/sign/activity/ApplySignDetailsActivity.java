/*
 * Shows the details of one attendance make-up request and its approval state. initView reads the
 * class, name, code, date, time slot, request id and audit status from the launching Intent, binds
 * the views and the approver list adapter, and wires the phone, back and resubmit buttons.
 * initData then posts the user id, class id and request id to the audit-info endpoint and fills
 * the screen from the parsed ApplySignDetailsBean. The audit status taken from the Intent, not
 * from the response, decides whether the pending, approved or rejected panels show.
 */
package com.galravel.learningapp.activity.trainclass.sign.activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ab.global.AbAppConfig;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.bumptech.glide.Glide;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.sign.adapter.SignTeacherAdapter;
import com.galravel.learningapp.activity.trainclass.sign.bean.ApplySignDetailsBean;
import com.galravel.learningapp.activity.trainclass.sign.view.ResizableImageView;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;

import java.util.ArrayList;
import java.util.List;

public class ApplySignDetailsActivity extends BaseActivity {
    private GlobalApplication appliaction;
    private Context mContext;
    private AbHttpUtil mAbHttpUtil;
    private SharedPreferences abSharePreference;
    private User userInfo;
    private String trainclass_id, code, name, date, reissueid, cellphone = "";
    /**
     * timeslot picks the sign-in period label (0, 1 or 2) and audistStatus picks the panel layout
     * (1, 3 or 4); both default to 0 when the extra is absent, which gives the morning label and
     * matches no status branch.
     */
    private int timeslot, audistStatus;
    /**
     * Backing list shared with signTeacherAdapter: the adapter is built over this same instance,
     * and the response's approver entries are appended to it.
     */
    private List<ApplySignDetailsBean.DataDTO.OprForListDTO> list;
    private LinearLayoutManager linearLayoutManager;
    private SignTeacherAdapter signTeacherAdapter;
    private RelativeLayout mTop;
    private ImageView mGoback;
    private TextView mTextView1;
    private TextView mTvClassTime;
    private TextView mTvClassSignTime;
    private TextView mTvSignExplain;
    private ResizableImageView mImageSign;
    private TextView mTvSignstatus;
    private LinearLayout mLayoutTeacherall;
    private RecyclerView mRvSignProcess;
    private LinearLayout mLayoutTeacher;
    private TextView mTvSignPeople;
    private TextView mTvSignPhone;
    private TextView mTvSignTime;
    private LinearLayout mLayoutSignno;
    private TextView mTvSignno;
    private TextView mTvSubmitSign;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_sign_details;
    }

    @Override
    public void initView() {
        list = new ArrayList<>();
        // These preferences supply the stored session value that is later appended to the sign
        // image URL.
        abSharePreference = getSharedPreferences(AbAppConfig.SHARED_PATH, Context.MODE_PRIVATE);

        mContext = this;
        name = getIntent().getStringExtra("name");
        code = getIntent().getStringExtra("code");
        trainclass_id = getIntent().getStringExtra("trainclass_id");
        date = getIntent().getStringExtra("date");
        reissueid = getIntent().getStringExtra("reissueid");
        timeslot = getIntent().getIntExtra("timeslot", 0);
        audistStatus = getIntent().getIntExtra("audistStatus", 0);
        linearLayoutManager = new LinearLayoutManager(mContext);
        // The adapter receives the list while it is still empty; rows appear only after initData
        // appends server data.
        signTeacherAdapter = new SignTeacherAdapter(R.layout.item_sign_teacher, list);

        /**
         * 登录人信息
         */
        appliaction = (GlobalApplication) getApplication();
        // userInfo stays null when the application holds no logged-in user; initData reads its id
        // when building the request.
        if (appliaction.getUserBean() != null) {
            userInfo = appliaction.getUserBean();
        }

        /**
         * 初始化view
         */
        mTop = (RelativeLayout) findViewById(R.id.top);
        mGoback = (ImageView) findViewById(R.id.goback);
        mTextView1 = (TextView) findViewById(R.id.textView1);
        mTvClassTime = (TextView) findViewById(R.id.tv_class_time);
        mTvClassSignTime = (TextView) findViewById(R.id.tv_class_sign_time);
        mTvSignExplain = (TextView) findViewById(R.id.tv_sign_explain);
        mImageSign = (ResizableImageView) findViewById(R.id.image_sign);
        mTvSignstatus = (TextView) findViewById(R.id.tv_signstatus);
        mLayoutTeacherall = (LinearLayout) findViewById(R.id.layout_teacherall);
        mRvSignProcess = (RecyclerView) findViewById(R.id.rv_sign_process);
        mLayoutTeacher = (LinearLayout) findViewById(R.id.layout_teacher);
        mTvSignPeople = (TextView) findViewById(R.id.tv_sign_people);
        mTvSignPhone = (TextView) findViewById(R.id.tv_sign_phone);
        mTvSignTime = (TextView) findViewById(R.id.tv_sign_time);
        mLayoutSignno = (LinearLayout) findViewById(R.id.layout_signno);
        mTvSignno = (TextView) findViewById(R.id.tv_signno);
        mTvSubmitSign = (TextView) findViewById(R.id.tv_submit_sign);

        // Tapping the approver phone text opens the dialer prefilled with that text rather than
        // placing a call, and does nothing while the text is empty.
        mTvSignPhone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mTvSignPhone.getText().toString())) {
                    Intent intent = new Intent(Intent.ACTION_DIAL);
                    Uri data = Uri.parse("tel:" + mTvSignPhone.getText().toString());
                    intent.setData(data);
                    startActivity(intent);
                }
            }
        });

        /**
         * 返回
         */
        mGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mRvSignProcess.setLayoutManager(linearLayoutManager);
        mRvSignProcess.setAdapter(signTeacherAdapter);

        /**
         * 再次提交
         */
        mTvSubmitSign.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Forwards all seven extras this screen read to ApplySignActivity so the new
                // request reuses the same class, date, slot and request id, then finishes so going
                // back does not return to these stale details.
                Intent intent = new Intent(mContext, ApplySignActivity.class);
                intent.putExtra("trainclass_id", trainclass_id);
                intent.putExtra("timeslot", timeslot);
                intent.putExtra("name", name);
                intent.putExtra("code", code);
                intent.putExtra("date", date);
                intent.putExtra("reissueid", reissueid);
                intent.putExtra("audistStatus", audistStatus);
                startActivity(intent);
                finish();
            }
        });

    }

    @Override
    public void initData() {
        // Relies on initView having run first, since the request uses userInfo and trainclass_id
        // set there; requests time out after 10000 ms.
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        mAbHttpUtil.setTimeout(10000);
        final AbRequestParams params = new AbRequestParams();
        params.put("userId", userInfo.getId());
        params.put("trainclassId", trainclass_id);
        params.put("reissueid", reissueid);
        String url = "https://app.training.example:17300/scTrainApiV3/classAttendanceAudit/findAttendanceAuditInfo";
        mAbHttpUtil.post(url, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                showDialog();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // OnSucessParamTool judges the raw body first; when it returns false nothing else
                // happens in this callback.
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    Log.e("trainclassid", "trainclassidcontent:" + content);
                    ApplySignDetailsBean applySignDetailsBean = GsonUtils.fromJson(content, ApplySignDetailsBean.class);
                    if (applySignDetailsBean != null) {
                        if (applySignDetailsBean.isSuccess()) {
                            if (applySignDetailsBean.getData() != null) {
                                // Slots 0, 1 and 2 map to morning, afternoon and evening labels;
                                // any other value leaves the label as the layout set it.
                                if (timeslot == 0) {
                                    mTvClassSignTime.setText("签到时段：上午");
                                } else if (timeslot == 1) {
                                    mTvClassSignTime.setText("签到时段：下午");
                                } else if (timeslot == 2) {
                                    mTvClassSignTime.setText("签到时段：晚上");
                                }
                                mTvClassTime.setText("补卡日期：" + applySignDetailsBean.getData().getSigndate());
                                // Appending an empty string turns a null reason into the text null
                                // rather than passing null to setText.
                                mTvSignExplain.setText(applySignDetailsBean.getData().getSubmitReason() + "");
                                // The image path from the response is joined to a fixed host and
                                // the stored session value is appended as a token query parameter;
                                // with no stored value the text null is appended.
                                Glide.with(mContext).asBitmap()
                                        .load("https://student.training.example:18501" + applySignDetailsBean.getData().getSignimg() + "?token=" + abSharePreference.getString("JSESSIONID", null)).into(mImageSign);
                                // Entries are appended only when present, so an empty or missing
                                // list leaves the adapter's rows unchanged.
                                if (applySignDetailsBean.getData().getOprForList() != null && applySignDetailsBean.getData().getOprForList().size() > 0) {
                                    list.addAll(applySignDetailsBean.getData().getOprForList());
                                    signTeacherAdapter.setNewData(list);
                                }
                                // 1 shows the pending badge with the full approver list, 3 shows
                                // approved with the first approver's name, phone and audit time,
                                // and 4 shows rejected with the reject reason and the resubmit
                                // button. Any other value leaves every panel as the layout defines
                                // it, though the date, reason and image above are still filled.
                                if (audistStatus == 1) {
                                    mTvSubmitSign.setVisibility(View.GONE);
                                    mLayoutSignno.setVisibility(View.GONE);
                                    mTvSignTime.setVisibility(View.GONE);
                                    mTvSignstatus.setText("待审批");
                                    mTvSignstatus.setTextColor(Color.parseColor("#ffffff"));
                                    mTvSignstatus.setBackgroundResource(R.drawable.bg_signdetials_dsp);
                                    mLayoutTeacher.setVisibility(View.GONE);
                                    mLayoutTeacherall.setVisibility(View.VISIBLE);
                                } else if (audistStatus == 3) {
                                    mTvSubmitSign.setVisibility(View.GONE);
                                    mLayoutSignno.setVisibility(View.GONE);
                                    mTvSignTime.setVisibility(View.VISIBLE);
                                    // The first approver entry is the one shown; with no entries
                                    // the name and phone keep their previous text.
                                    if (applySignDetailsBean.getData().getOprForList() != null && applySignDetailsBean.getData().getOprForList().size() > 0) {
                                        mTvSignPeople.setText("审批人：" + applySignDetailsBean.getData().getOprForList().get(0).getName());
                                        mTvSignPhone.setText(applySignDetailsBean.getData().getOprForList().get(0).getCell() + "");
                                    }
                                    mTvSignTime.setText("审批时间：" + applySignDetailsBean.getData().getAduittime());
                                    mTvSignstatus.setText("审批通过");
                                    mTvSignstatus.setTextColor(Color.parseColor("#ffffff"));
                                    mTvSignstatus.setBackgroundResource(R.drawable.bg_signdetials_ok);
                                    mLayoutTeacher.setVisibility(View.VISIBLE);
                                    mLayoutTeacherall.setVisibility(View.GONE);
                                } else if (audistStatus == 4) {
                                    // Only the rejected state shows the resubmit button and the
                                    // reject-reason panel.
                                    mTvSubmitSign.setVisibility(View.VISIBLE);
                                    mLayoutSignno.setVisibility(View.VISIBLE);
                                    mTvSignTime.setVisibility(View.VISIBLE);
                                    mTvSignstatus.setText("审批驳回");
                                    if (applySignDetailsBean.getData().getOprForList() != null && applySignDetailsBean.getData().getOprForList().size() > 0) {
                                        mTvSignPeople.setText("审批人：" + applySignDetailsBean.getData().getOprForList().get(0).getName());
                                        mTvSignPhone.setText(applySignDetailsBean.getData().getOprForList().get(0).getCell() + "");
                                    }
                                    mTvSignstatus.setTextColor(Color.parseColor("#ffffff"));
                                    mTvSignstatus.setBackgroundResource(R.drawable.bg_signdetials_bh);
                                    mTvSignno.setText(applySignDetailsBean.getData().getRejectReason());
                                    mLayoutTeacher.setVisibility(View.VISIBLE);
                                    mLayoutTeacherall.setVisibility(View.GONE);
                                }

                            } else {
                                // A success flag with no data body is reported with the response's
                                // error text.
                                AbToastUtil.showToast(mContext, applySignDetailsBean.getError());
                            }
                        } else {
                            AbToastUtil.showToast(mContext, applySignDetailsBean.getError());
                        }
                    } else {
                        // Reached when GsonUtils yields null for the body.
                        AbToastUtil.showToast(mContext, "数据解析失败");
                    }
                }
            }

            @Override
            public void onFinish() {
                // Closes the progress dialog opened in onStart; onFailure closes it as well.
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
