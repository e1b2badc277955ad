/*
 * Sends a completed training assessment to the server. getAssessresult flattens subjectList into
 * subid/answer items and wraps them in a map with the assessment id and an optional teacher id.
 * saveAssessInfo posts that map as JSON, shows a progress dialog, toasts the reply and finishes
 * the hosting activity unless the request failed. checkAssessSubject walks the same structure to
 * report whether any answer is blank, but saveAssessInfo does not call it. The context must be an
 * Activity whose application is a GlobalApplication.
 */
package com.galravel.learningapp.httpservice.assess;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.activity.mypage.bean.PhoneCodeMsg;
import com.galravel.learningapp.activity.trainclass.bean.AssessItem;
import com.galravel.learningapp.activity.trainclass.bean.TrainAssess;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.galravel.tools.jackjson.JackJson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AssessSaveService
{
    private Context mContext;

    private GlobalApplication application;

    private AbHttpUtil mAbHttpUtil = null;

    private ProgressDialog mDialog;

    /**
     * Top-level questions. Entries of type 4 or 5 are groups whose answers sit on the children in
     * getTargetList, not on the entry itself.
     */
    private List<TrainAssess> subjectList;

    private String user_id;

    private String assess_train_id;
    private String teacher_id;
    private String assess_name;

    public AssessSaveService(Context context, AbHttpUtil abHttpUtil, String assess_train_id, String teacher_id, String assess_name,
                             List<TrainAssess> subjectList)
    {
        this.mContext = context;
        this.mAbHttpUtil = abHttpUtil;
        // This cast requires the app's application class to be GlobalApplication.
        this.application = (GlobalApplication) mContext.getApplicationContext();

        this.assess_train_id = assess_train_id;
        this.teacher_id = teacher_id;
        this.assess_name = assess_name;
        this.subjectList = subjectList;
    }

    public void saveAssessInfo()
    {
        // getUserBean must return a non-null bean here, or the getId call throws.
        user_id = application.getUserBean().getId();

        // Falls back to the shared util instance when the constructor was given null.
        if (mAbHttpUtil == null)
        {
            mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        }

        // The timeout is set on the util instance itself, so it also applies to later requests
        // made through that instance.
        mAbHttpUtil.setTimeout(20000);

        AbRequestParams params = new AbRequestParams();

        // The whole result map travels as one JSON string under the classAssessResult parameter.
        params.put("classAssessResult", JackJson.fromObjectToJson(getAssessresult()));

        mAbHttpUtil.post("https://app.example:17300/scTrainApiV3/classAssessInfo/saveClassAssessResult", params, new AbStringHttpResponseListener()
        {
            // Per-request flag: it is reset in onStart, set only in onFailure and read in onFinish
            // to decide whether to close the screen.
            private boolean failed = false;

            @Override
            public void onStart()
            {
                failed = false;
                // Kept in a field so that onFinish and onFailure can dismiss it.
                mDialog = ProgressDialog.show(mContext, "温馨提示", "正在提交评估......");
            }

            @Override
            public void onSuccess(int statusCode, String content)
            {
                // When this check rejects the content, nothing is parsed or shown here, and failed
                // stays false.
                if (!OnSucessParamTool.onSucessResult(mContext, content))
                {
                    return;
                }
                // The reply is read as a PhoneCodeMsg. On isSuccess false the server's data string
                // is shown as the toast.
                PhoneCodeMsg mPhoneCodeMsg = GsonUtils.fromJson(content, PhoneCodeMsg.class);
                if (mPhoneCodeMsg != null)
                {
                    if (mPhoneCodeMsg.isSuccess())
                        AbToastUtil.showToast(mContext, "提交成功");
                    else
                        AbToastUtil.showToast(mContext, mPhoneCodeMsg.getData());
                }
                else
                {
                    AbToastUtil.showToast(mContext, "抱歉，后台服务器异常");
                }
            }

            @Override
            public void onFinish()
            {
                // The activity is closed here, after the request has finished without a failure.
                mDialog.dismiss();
                // Only onFailure sets failed, so a reply with isSuccess false or a rejected result
                // still leads to finish.
                if (!failed)
                {
                    ((Activity) mContext).finish();
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error)
            {
                // Setting the flag keeps the activity open when onFinish runs.
                failed = true;
                mDialog.dismiss();
                AbToastUtil.showToast(mContext, error.getMessage());
            }

        });
    }

    /**
     * Example: a type 1 question plus a type 4 group with 3 targets gives 4 items, with the
     * group's own id and answer left out.
     */
    private Map getAssessresult()
    {
        Map submap = new HashMap();

        List<AssessItem> assessList = new ArrayList<AssessItem>();

        for (TrainAssess myTrainAssess : subjectList)
        {
            if (myTrainAssess.getType() == 4 || myTrainAssess.getType() == 5)
            {
                List<TrainAssess> subSubjectList = myTrainAssess.getTargetList();
                // For types 4 and 5, getTargetList must be non-null, or the loop throws.
                for (TrainAssess mySubTrainAssess : subSubjectList)
                {
                    AssessItem mAssessItem = new AssessItem();
                    mAssessItem.setSubid(mySubTrainAssess.getId());
                    mAssessItem.setAnswer(mySubTrainAssess.getAnswer());
                    assessList.add(mAssessItem);
                }
            }
            else
            {
                // Any other type is sent as one item taken from the entry itself.
                AssessItem mAssessItem = new AssessItem();
                mAssessItem.setSubid(myTrainAssess.getId());
                mAssessItem.setAnswer(myTrainAssess.getAnswer());
                assessList.add(mAssessItem);
            }
        }

        // assess_train_id is sent under the key classassessid, together with the flattened list.
        submap.put("classassessid", assess_train_id);
        submap.put("classAssessResultList", assessList);

        // 老师评价
        if ((!teacher_id.equals("")))
        {
            // teacherId is omitted when teacher_id is empty. teacher_id must be non-null, since
            // equals is called on it.
            submap.put("teacherId", teacher_id);
        }

        return submap;

    }

    /**
     * Returns false if any answer is blank after trimming. Types 4 and 5 are expanded to their targets
     * here. The inner break leaves only the inner loop, but flag stays false, so the result is
     * still false.
     */
    public boolean checkAssessSubject()
    {
        // Uses the same type 4/5 expansion as getAssessresult, so it checks exactly the answers
        // that would be submitted.
        boolean flag = true;
        for (TrainAssess justTrainAssess : subjectList)
        {
            if (justTrainAssess.getType() == 4 || justTrainAssess.getType() == 5)
            {
                List<TrainAssess> subSubjectList = justTrainAssess.getTargetList();
                for (TrainAssess subTrainAssess : subSubjectList)
                {
                    if (StringHelper.toTrim(subTrainAssess.getAnswer()).equals(""))
                    {
                        flag = false;
                        break;
                    }
                }

            }
            else
            {
                if (StringHelper.toTrim(justTrainAssess.getAnswer()).equals(""))
                {
                    flag = false;
                    // Here the break leaves the outer loop, so the scan ends at the first blank
                    // answer of a plain question.
                    break;
                }
            }

        }
        return flag;
    }
}
