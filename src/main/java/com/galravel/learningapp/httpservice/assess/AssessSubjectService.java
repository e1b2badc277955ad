/*
 * Loads the assessment questions for the current user and assess_id, then opens
 * AssessSubjectActivity with them. subjectList is shared across the listener: onStart clears it,
 * onSuccess fills it from the parsed SubjectListBean, and onFinish reads it to decide whether to
 * launch the screen. The ids and flags given to the constructor are passed on unchanged as intent
 * extras.
 */
package com.galravel.learningapp.httpservice.assess;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.activity.assess.AssessSubjectActivity;
import com.galravel.learningapp.bean.assess.AssessSubject;
import com.galravel.learningapp.bean.assess.SubjectListBean;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;

import java.io.Serializable;
import java.util.List;

public class AssessSubjectService
{
    private Context mContext;

    private AbHttpUtil mAbHttpUtil;

    private GlobalApplication application;

    private ProgressDialog mDialog;

    private String assess_id;
    private String assess_type;
    private String assess_name;
    private String is_finish;

    private List<AssessSubject> subjectList;

    public AssessSubjectService(Context context, AbHttpUtil abHttpUtil, String assess_id, String assess_type,
                                String assess_name, String is_finish)
    {
        this.mContext = context;
        this.mAbHttpUtil = abHttpUtil;
        // This cast requires the app's application class to be GlobalApplication.
        this.application = (GlobalApplication) mContext.getApplicationContext();

        this.assess_id = assess_id;
        this.assess_type = assess_type;
        this.assess_name = assess_name;
        this.is_finish = is_finish;
    }

    public void getAssessSubjectList()
    {
        // A user bean must be set, or getId throws before any request is made.
        String userid = application.getUserBean().getId();

        if (mAbHttpUtil == null)
        {
            // Falls back to the shared util instance when the constructor was given null.
            mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        }

        mAbHttpUtil.setTimeout(20000);

        AbRequestParams params = new AbRequestParams();

        // The server gets only the user id and assess_id. The type, name and finish flag are used
        // only for the next screen.
        params.put("userId", userid);
        params.put("assess_id", assess_id);

        mAbHttpUtil.post("https://app.example:17000/v3/scTrainApiV3/classAssessInfo/getClassAssess", params, new AbStringHttpResponseListener()
        {
            @Override
            public void onStart()
            {
                // Clearing the list stops a list from an earlier call from opening the screen when
                // this request fails.
                subjectList = null;
                mDialog = ProgressDialog.show(mContext, "温馨提示", "正在加载培训评估问题......");
            }

            @Override
            public void onSuccess(int statusCode, String content)
            {
                // If parsing gives null, subjectList stays null, as it was reset in onStart.
                SubjectListBean mSubjectListBean = GsonUtils.fromJson(content, SubjectListBean.class);
                if (mSubjectListBean != null)
                {
                    subjectList = mSubjectListBean.getSubjectList();
                }
            }

            @Override
            public void onFinish()
            {
                mDialog.dismiss();

                // The screen is opened from onFinish, not onSuccess, so it is only opened when
                // subjectList was loaded.
                if (subjectList == null)
                {
                    return;
                }
                Intent mIntent = new Intent(mContext, AssessSubjectActivity.class);
                // The assess_id value travels under the extra name assess_train_id.
                mIntent.putExtra("assess_train_id", assess_id);
                mIntent.putExtra("assess_name", assess_name);
                mIntent.putExtra("assess_type", assess_type);
                mIntent.putExtra("is_finish", is_finish);
                // The cast to Serializable succeeds only if the parsed list's runtime class
                // implements it.
                mIntent.putExtra("subjectList", (Serializable) subjectList);
                mContext.startActivity(mIntent);
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error)
            {
                // subjectList stays null here, so onFinish opens no screen.
                mDialog.dismiss();
                AbToastUtil.showToast(mContext, error.getMessage());
            }

        });
    }
}
