/*
 * Shows one train class's assessment summary, reached with a "trainclass_id" extra, and links to
 * per-person lists. initView binds the views, builds the loading dialog and reads the id. onResume
 * posts that id and fills a class card and a teacher card from the parsed reply. Because the
 * request lives in onResume rather than initView, the counts are fetched again each time the
 * screen returns to the front, for example after the user comes back from
 * TrainClassAssessClassActivity. Tapping either card opens that activity with "name" set to
 * "class" or "teacher".
 */
package com.galravel.learningapp.activity.trainclass.manger;

import android.content.Context;
import android.content.Intent;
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
import com.galravel.learningapp.activity.trainclass.bean.TrainClassAssessBean;
import com.galravel.learningapp.activity.youngtalents.widget.CustomDialog;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;

public class TrainClassAssessActivity extends BaseActivity implements  View.OnClickListener {


    private RelativeLayout mTop;
    private ImageView mGoback;
    private TextView mTopTextView;
    private TextView mSearchView;
    private TextView mTvBeginTime;
    private TextView mTvOverTime;
    private TextView mTvClassHejinum;
    private TextView mTvClassNum;
    private TextView mTvClassNonum;
    private TextView mTvClassYesnum;
    private LinearLayout mLinTeacher;
    private TextView mTvTeacherHejinum;
    private TextView mTvTeacherNum;
    private TextView mTvTeacherNonum;
    private TextView mTvTeacherYesnum;
    private LinearLayout lin_class;
    private AbHttpUtil mAbHttpUtil;
    private Context mContext;
    /**
     * Read from the launching intent, sent as trainClassId in the request and forwarded unchanged
     * to the detail screen; it is null if the extra was absent.
     */
    private String trainClassId;
    /**
     * Loading dialog shown in onStart and dismissed in onFinish and onFailure; it must exist
     * before onResume posts, which is why initView builds it.
     */
    private CustomDialog dialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_class_assess;
    }


    @Override
    public void initView() {
        // Holds the activity itself, used for the HTTP helper, the result check and the toasts.
        mContext=this;
        dialog = new CustomDialog(this, R.style.CustomDialog);
        trainClassId=getIntent().getStringExtra("trainclass_id");
        mTop = (RelativeLayout) findViewById(R.id.top);
        mGoback = (ImageView) findViewById(R.id.goback);
        mTopTextView = (TextView) findViewById(R.id.topTextView);
        mSearchView = (TextView) findViewById(R.id.searchView);
        mTvBeginTime = (TextView) findViewById(R.id.tv_begin_time);
        mTvOverTime = (TextView) findViewById(R.id.tv_over_time);
        mTvClassHejinum = (TextView) findViewById(R.id.tv_class_hejinum);
        mTvClassNum = (TextView) findViewById(R.id.tv_class_num);
        mTvClassNonum = (TextView) findViewById(R.id.tv_class_nonum);
        mTvClassYesnum = (TextView) findViewById(R.id.tv_class_yesnum);
        mLinTeacher = (LinearLayout) findViewById(R.id.lin_teacher);
        lin_class = (LinearLayout) findViewById(R.id.lin_class);
        mTvTeacherHejinum = (TextView) findViewById(R.id.tv_teacher_hejinum);
        mTvTeacherNum = (TextView) findViewById(R.id.tv_teacher_num);
        mTvTeacherNonum = (TextView) findViewById(R.id.tv_teacher_nonum);
        mTvTeacherYesnum = (TextView) findViewById(R.id.tv_teacher_yesnum);
        // Only these three views get this activity as their click listener, and onClick picks the
        // action by view id.
        mGoback.setOnClickListener(this);
        mLinTeacher.setOnClickListener(this);
        lin_class.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Both cards open the same activity; only the "name" extra differs, and the target uses it
        // for its title and passes it to its fragments.
        switch (v.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.lin_class:
                Intent intent=new Intent(TrainClassAssessActivity.this,TrainClassAssessClassActivity.class);
                intent.putExtra("name","class");
                intent.putExtra("trainclass_id",trainClassId);
                startActivity(intent);
                break;
            case R.id.lin_teacher:
                Intent intent1=new Intent(TrainClassAssessActivity.this,TrainClassAssessClassActivity.class);
                intent1.putExtra("name","teacher");
                intent1.putExtra("trainclass_id",trainClassId);
                startActivity(intent1);
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The helper and its timeout are set again on every resume because onResume rebuilds the
        // whole request each time.
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        mAbHttpUtil.setTimeout(10000);
        String url = "https://app.example:17300/scTrainApiV3/classAssessManage/classAssessManageInfo";
        AbRequestParams params = new AbRequestParams();
        params.put("trainClassId", trainClassId);
        mAbHttpUtil.post(url, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                dialog.show();
            }

            @Override
            public void onSuccess(int i, String s) {
                // The reply is parsed only when OnSucessParamTool.onSucessResult accepts the raw
                // string; otherwise nothing below runs and the views keep their previous text.
                if (OnSucessParamTool.onSucessResult(mContext, s)) {
                    TrainClassAssessBean bean = GsonUtils.fromJson(s, TrainClassAssessBean.class);
                    // Three nested checks: a null parse does nothing, a false success flag or a
                    // missing data block shows bean.getError() as a toast, and only a present data
                    // block updates the views.
                    if (bean != null) {
                        if (bean.isSuccess()) {
                            if (bean.getData() != null) {
                                //数据刷新
                                mTvBeginTime.setText(bean.getData().getStartTime());
                                mTvOverTime.setText(bean.getData().getEndTime());
                                // Ratio of assessed people to class size, for example
                                // toAssessNumber 12 and number 30 give "12/30".
                                mTvClassHejinum.setText(bean.getData().getToAssessNumber()+"/"+bean.getData().getNumber());
                                mTvClassNum.setText("班级人数      "+bean.getData().getNumber()+"人");
                                mTvClassYesnum.setText("已评估           "+bean.getData().getToAssessNumber()+"人");
                                mTvClassNonum.setText("未评估           "+bean.getData().getNoAssessNumber()+"人");
                                // The teacher card uses its own assessed and unassessed counts but
                                // shares getNumber with the class card, so both cards show the
                                // same total.
                                mTvTeacherHejinum.setText(bean.getData().getToTeacherNumber()+"/"+bean.getData().getNumber());
                                mTvTeacherYesnum.setText("已评估           "+bean.getData().getToTeacherNumber()+"人");
                                mTvTeacherNonum.setText("未评估           "+bean.getData().getNoTeacherNumber()+"人");
                                mTvTeacherNum.setText("班级人数      "+bean.getData().getNumber()+"人");
                            } else {
                                AbToastUtil.showToast(mContext, bean.getError());
                            }
                        } else {
                            AbToastUtil.showToast(mContext, bean.getError());
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                // Besides dismissing the dialog, the failure path shows the throwable's message as
                // a toast.
                dialog.dismiss();
                AbToastUtil.showToast(mContext, throwable.getMessage());
            }
        });
    }

    /**
     * Nothing is loaded here; the data request is made in onResume.
     */
    @Override
    public void initData() {

    }
}
