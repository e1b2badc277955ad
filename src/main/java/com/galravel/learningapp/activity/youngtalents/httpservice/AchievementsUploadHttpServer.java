/*
 * Sends a form, which may carry File parts, to the same fixed host plus a caller path. It reports
 * upload progress to an IBaseUploadHttpService as well as start, failure, success and finish. Use
 * it in this order: construct with a path and an optional map, call setiBaseUploadHttpService,
 * then doBusiness. The anonymous AbHttpUtil listener is the only link between the request and that
 * service.
 */
package com.galravel.learningapp.activity.youngtalents.httpservice;

import android.content.Context;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.galravel.learningapp.activity.youngtalents.base.IBaseUploadHttpService;

import java.io.File;
import java.util.Map;

public class AchievementsUploadHttpServer {

    private Map<String,Object> reqParams;
    private Context mContext;
    private String doUrl;
    private IBaseUploadHttpService iBaseUploadHttpService;

    public AchievementsUploadHttpServer(Context context,String url){
        mContext = context;
        doUrl = url;
        mAbHttpUtil = AbHttpUtil.getInstance(context);
    }

    public AchievementsUploadHttpServer(Context context, String url, Map<String,Object> params){
        this.reqParams = params;
        doUrl = url;
        mAbHttpUtil = AbHttpUtil.getInstance(context);
    }

    private AbHttpUtil mAbHttpUtil;
    /**
     * The timeout is 1000*20 = 20000, a sixth of the 120000 used by AchievementsHttpServer. Map
     * values are matched in the order String, Integer, File; anything else, including null, is
     * left out of the request without error.
     */
    public void doBusiness(){
        if(mAbHttpUtil == null){
            mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        }
        mAbHttpUtil.setTimeout(1000*20);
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

        // The path is concatenated directly, so a path lacking its leading slash would run into
        // the port number.
        String url =  "https://service.example:17200" + doUrl;

        // All five callbacks call iBaseUploadHttpService, so the setter must have been called
        // before this point.
        mAbHttpUtil.post(url, aparams, new AbStringHttpResponseListener() {

            //开始执行前
            @Override
            public void onStart() {
                iBaseUploadHttpService.doStart();
            }

            //失败，调用
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                iBaseUploadHttpService.doFailure(statusCode, content, error);
            }

            // bytesWritten and totalSize pass through unchanged; a listener that wants a
            // percentage computes bytesWritten*100/totalSize, so 512 of 2048 bytes gives 25.
            @Override
            public void onProgress(long bytesWritten,long totalSize){
                iBaseUploadHttpService.doProgress(bytesWritten, totalSize);
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                iBaseUploadHttpService.doSuccess(statusCode, content);
            }

            @Override
            public void onFinish() {
                iBaseUploadHttpService.doFinish();
            }
        });
    }

    public void setiBaseUploadHttpService(IBaseUploadHttpService iBaseUploadHttpService) {
        this.iBaseUploadHttpService = iBaseUploadHttpService;
    }
}
