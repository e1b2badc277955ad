/*
 * Posts a form to a fixed HTTPS host plus a caller-supplied path and hands each stage of the reply
 * to an IBaseHttpService listener. A caller constructs it with a path and an optional parameter
 * map, calls setiBaseHttpService, then doBusiness. The anonymous AbHttpUtil listener forwards
 * start, failure, success and finish to that service unchanged.
 */
package com.galravel.learningapp.activity.youngtalents.httpservice;

import android.content.Context;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.galravel.learningapp.activity.youngtalents.base.IBaseHttpService;

import java.io.File;
import java.util.Map;

public class AchievementsHttpServer {

    private Map<String,Object> reqParams;
    private Context mContext;
    private String doUrl;
    private IBaseHttpService iBaseHttpService;

    public AchievementsHttpServer(Context context,String url){
        mContext = context;
        doUrl = url;
        mAbHttpUtil = AbHttpUtil.getInstance(context);
    }

    public AchievementsHttpServer(Context context,String url, Map<String,Object> reqParams){
        this.reqParams = reqParams;
        doUrl = url;
        mAbHttpUtil = AbHttpUtil.getInstance(context);
    }

    private AbHttpUtil mAbHttpUtil;
    /**
     * Sets the timeout to 1000*120 = 120000, then copies only String, Integer and File values into
     * the request. Any other type, and any null value, is skipped without error, so a Long value
     * of 5 would never be sent.
     */
    public void doBusiness(){
        if(mAbHttpUtil == null){
            mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        }
        mAbHttpUtil.setTimeout(1000*120);
        AbRequestParams aparams = new AbRequestParams(true);
        if(reqParams != null){
            for(Map.Entry<String, Object> map:reqParams.entrySet()){
                if(map.getValue() instanceof String){
                    aparams.put(map.getKey(), (String)map.getValue());
                }else if(map.getValue() instanceof Integer){
                    aparams.put(map.getKey(), (Integer)map.getValue());
                }else if(map.getValue() instanceof File){
                    aparams.put(map.getKey(), (File)map.getValue());
                }
            }
        }

        String url = "https://service.example:17200" + doUrl;

        // Every callback dereferences iBaseHttpService, so setiBaseHttpService has to run before
        // this post.
        mAbHttpUtil.post(url, aparams, new AbStringHttpResponseListener() {

            //开始执行前
            @Override
            public void onStart() {
                iBaseHttpService.doStart();
            }

            //失败，调用
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                iBaseHttpService.doFailure(statusCode, content, error);

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                iBaseHttpService.doSuccess(statusCode, content);
            }

            @Override
            public void onFinish() {
                iBaseHttpService.doFinish();
            }
        });
    }

    public void setiBaseHttpService(IBaseHttpService iBaseHttpService) {
        this.iBaseHttpService = iBaseHttpService;
    }
}
