/*
 * Decides whether new-content markers should appear on the discover and personal screens, and
 * shows them through static message views held by MainContentFragment, DiscoverActivity and
 * PersonalActivity. The decision comes from counts in ShareMessageService and MessageService.
 * IsShowNewShareContentHot can instead ask the server whether there are shares newer than a stored
 * time. Each show step checks its view for null, so a screen whose view is unset is skipped.
 */
package com.galravel.learningapp.activity.share;

import android.content.Context;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.galravel.learningapp.activity.DiscoverActivity;
import com.galravel.learningapp.activity.PersonalActivity;
import com.galravel.learningapp.adapter.share.ShareTools;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.message.service.MessageService;
import com.galravel.learningapp.dao.share.service.ShareMessageService;
import com.galravel.learningapp.activity.index.MainContentFragment;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

public class ShowHotTools {
    public static String FIBRLINK_SER_BOASTRESEVER = "com.galravel.server.boastResever";
    private MessageService service;
    private ShareMessageService messageService;
    private static  ShowHotTools instance;
    private Context mContext;
    private AbHttpUtil httpUtil;

    /**
     * A double-checked, lazily created single instance. The context from the first call is kept
     * for every later caller.
     */
    public static ShowHotTools getInstance(Context context) {
        if (instance == null) {
            synchronized (ShowHotTools.class) {
                if (instance == null) {
                    instance = new ShowHotTools(context);
                }
            }
        }
        return instance;
    }

    protected ShowHotTools(Context context) {
        mContext=context;
        messageService=new ShareMessageService(mContext);
        service = new MessageService(mContext);
    }

    //发现是否显示热度
    public boolean IsShowShareHot(){
        // True as soon as at least one share message is stored.
        if(messageService.getMessageBeanCount()>0) {
            return true;
        }
        return false;
    }
    //发现显示热度
    public void ShowShareHot(){
        if(MainContentFragment.mainMessageLoading!=null){
            MainContentFragment.mainMessageLoading.showMessage();
        }
        if(DiscoverActivity.messageLoading!=null){
            DiscoverActivity.messageLoading.showMessage();
        }
    }

    //个人消息热度显示
    public  boolean IsShowPersonMsgHot(){
        // Counts stored messages that match the codes "0" and "1", and returns true when there is
        // at least one.
        if (service.getMessageCount(new String[]{"0","1"}) > 0) {
            return true;
        }else{
            return false;
        }

    }
    //个人消息热度显示
    public  void ShowPersonMsgHot(){
        //个人界面消息
        if(PersonalActivity.messageLoading!=null){
            PersonalActivity.messageLoading.showMessage();
        }
        //首页消息
        if(MainContentFragment.personMainMessageLoading!=null){
            MainContentFragment.personMainMessageLoading.showMessage();
        }
    }

    //发现是否显示热度
    public void IsShowNewShareContentHot(User loginUser){
        // Runs only for users whose is_exam_message is 1. For anyone else no marker is shown and
        // no request is made.
        if(loginUser.getIs_exam_message()==1){
            String shareNewTime= ShareTools.getShareNewTime(mContext);
            // With no stored time, the markers are shown at once without asking the server.
            // Otherwise the server is asked about shares newer than that time.
            if(!(StringHelper.toTrim(shareNewTime).equals(""))){
                loadLastData(shareNewTime);
            }else{
                if(MainContentFragment.mainMessageLoading!=null){
                    MainContentFragment.mainMessageLoading.showMessage();
                }
                if(DiscoverActivity.messageLoading!=null){
                    DiscoverActivity.messageLoading.showMessage();
                }
            }

        }
    }

    /**
     * The 20000 timeout is set on the shared httpUtil, so it stays in force for later requests
     * made through that object.
     */
    private void loadLastData(String curTime){
        if (httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(mContext);
        }
        AbRequestParams params = new AbRequestParams();
        params.put("curTime",curTime);
        httpUtil.setTimeout(20000);

        String url = "https://app.learning.example:17000/v3/share/share_loadShareLastDataNum";
        httpUtil.get(url, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // The body must pass onSucessResult and also equal "true" after trimming. Any
                // other answer, or a failed request, leaves the markers as they are.
                if(OnSucessParamTool.onSucessResult(mContext,content)){
                    if("true".equals(StringHelper.toTrim(content))){
                        if(MainContentFragment.mainMessageLoading!=null){
                            MainContentFragment.mainMessageLoading.showMessage();
                        }
                        if(DiscoverActivity.messageLoading!=null){
                            DiscoverActivity.messageLoading.showMessage();
                        }
                    }
                }


            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
            }

            @Override
            public void onFinish() {
            }
        });
    }

}
