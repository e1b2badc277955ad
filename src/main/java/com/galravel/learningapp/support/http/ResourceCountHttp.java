/*
 * Reports learning events to a fixed server with GET requests through AbHttpUtil. playFinish and
 * clickResource follow the same steps. Each one fetches the AbHttpUtil instance, sets a timeout,
 * fills in its parameters and sends the request. A successful body is handed to
 * OnSucessParamTool.onSucessResult, and a failure shows the error's message as a toast. The
 * context must be an Activity.
 */
package com.galravel.learningapp.support.http;

import android.app.Activity;
import android.content.Context;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.tools.OnSucessParamTool;

public class ResourceCountHttp {
    private AbHttpUtil mAbHttpUtil = null;
    private Context mContext;
    private Activity activity;

    public ResourceCountHttp(Context context){
        this.mContext = context;
        // The cast throws ClassCastException if the context passed in is not an Activity.
        this.activity = (Activity)context;
    }

    /**
     * 课件播放完成请求
     */
    public void playFinish(String userid,String resid , String lessonid){
        // The field is refetched on every call, so it only holds the instance used by the latest
        // request.
        mAbHttpUtil = AbHttpUtil.getInstance(this.activity);
        // 20000 ms is 20 seconds.
        mAbHttpUtil.setTimeout(20000); //设置超时时间
        AbRequestParams params = new AbRequestParams();
        params.put("user_id",userid);
        // The resource id is sent under the name learn_id.
        params.put("learn_id",resid);
        params.put("lesson_id",lessonid);
        String path = "https://app.learning.example:17000/v3/knowledge/knowledge_playFinish";
        mAbHttpUtil.get(path, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(int statusCode, String content) {
                // The raw response body is passed on unparsed.
                OnSucessParamTool.onSucessResult(activity,content);
            }
            @Override
            public void onFailure(int statusCode, String content,
                                  Throwable error) {
                // Failures surface only as a toast; nothing is retried or returned to the caller.
                AbToastUtil.showToast(activity, error.getMessage());
            }
            @Override
            public void onFinish() {
            }

        });
    }

    /**
     * 点击资源请求
     */
    public void clickResource(String flag,String userid,String lessonid){
        mAbHttpUtil = AbHttpUtil.getInstance(this.activity);
        mAbHttpUtil.setTimeout(20000); //设置超时时间
        AbRequestParams params = new AbRequestParams();
        // The flag is forwarded as given; this class does not check its value.
        params.put("flag",flag);
        params.put("user_id",userid);
        params.put("lesson_id",lessonid);
        String path = "https://app.learning.example:17000/v3/resourcePlay/resourcePlay_playResource";
        mAbHttpUtil.get(path, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(int statusCode, String content) {
                OnSucessParamTool.onSucessResult(activity,content);
            }
            @Override
            public void onFailure(int statusCode, String content,
                                  Throwable error) {
                AbToastUtil.showToast(activity, error.getMessage());
            }
            @Override
            public void onFinish() {
            }

        });
    }
}
