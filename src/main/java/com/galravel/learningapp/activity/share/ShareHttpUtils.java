/*
 * Sends the share feature's posts, replies and reply deletions to the server over HTTP, and
 * resends stored posts when a send fails. saveShareBean and saveImageBean send a new post. When
 * the server rejects it or the request fails, uploadLocalData reads the posts that ShareService
 * returns from getShareBeanNouploadList and passes each one to uploadLocalImageData or
 * uploadLocalOtherData. Those three methods share ISCheckLocalData, uploadNum and uploadPending.
 * Together these mark a resend run as active, cap the run at two requests and count the answers
 * still awaited. getInstance hands out one object, so all callers that use it share this state.
 */
package com.galravel.learningapp.activity.share;

import android.content.Context;

import com.ab.http.AbHttpClient;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.activity.ShareIndexActivity;
import com.galravel.learningapp.adapter.share.ShareBeanAdapter;
import com.galravel.learningapp.bean.share.ShareBean;
import com.galravel.learningapp.bean.share.ShareBeanReply;
import com.galravel.learningapp.bean.share.ShareRepBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.share.service.ShareService;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.view.Bimp;
import com.galravel.tools.DateHelper;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class ShareHttpUtils {
    private Context context;
    private AbHttpUtil httpUtil;
    private ShareService shareService;
    AbHttpClient httpClient;
    private static String TAG="ShareIndexActivity";
    private static ShareHttpUtils shareHttpUtils;
    /**
     * False while uploadLocalData is resending stored posts. Set back to true when a new post is
     * saved, or when a resend succeeds or is skipped and no other resend is in flight.
     */
    private boolean ISCheckLocalData=true;
    /**
     * Reset when uploadLocalData starts while no resend is running, so each run sends at most two
     * resends. Any later call in that run falls through to the else branch.
     */
    private int uploadNum=0;
    /**
     * Counts resends that have been sent but not yet answered. It is raised before each request
     * and lowered first thing in both the success and failure callbacks, so it is already current
     * when the flag is recomputed from it.
     */
    private int uploadPending=0;

    /**
     * Creates two separate request objects. saveShareBean and uploadLocalOtherData send through
     * httpClient; the other methods send through httpUtil. A timeout set on one object therefore
     * does not change the other.
     */
    public ShareHttpUtils(Context context) {
        this.context=context;
        this.httpUtil= AbHttpUtil.getInstance(context);
        this.httpClient=new AbHttpClient(context);
        shareService = new ShareService(context);
    }

    /**
     * Creates the shared instance on the first call, using that call's context. Later calls return
     * the same object even when they pass a different context.
     */
    public static ShareHttpUtils getInstance(Context context){
        if(shareHttpUtils==null){
            shareHttpUtils=new ShareHttpUtils(context);
        }
        return shareHttpUtils;
    }

    /**
     * Shows the reply in the list before the request is sent, and leaves it there whatever the
     * server answers. When the list is non-empty, position must be a valid index into it.
     */
    public void saveReplyContent( String replyContent, String pid, String replyUser, String replyUserName, final User loginUser, final List<ShareBean> shareBeanArrayList, final int position,final ShareBeanAdapter baseAdapter) {
        // If toTrim reduces the reply text to an empty string, nothing is built or sent, and only
        // a warning toast is shown.
        if(!(StringHelper.toTrim(replyContent).equals(""))){

            final ShareRepBean shareRepBean=new ShareRepBean();
            // The random UUID with its dashes removed gives a 32-character id. The same id is sent
            // below as repBeanId, so the local copy and the server record share it.
            shareRepBean.setId(UUID.randomUUID().toString().replace("-",""));
            shareRepBean.setContent(replyContent);
            shareRepBean.setFlag(1);
            shareRepBean.setPid(pid);
            shareRepBean.setReply_user(replyUser);
            shareRepBean.setReply_username(replyUserName);
            shareRepBean.setUser_id(loginUser.getId());
            shareRepBean.setUser_name(loginUser.getName());
            shareRepBean.setCreate_time(DateHelper.getCurrentTime());

            // A null or empty post list is left alone, and only the request goes out.
            if(shareBeanArrayList!=null&&shareBeanArrayList.size()>0){
                if(shareBeanArrayList.get(position).getReplys_()!=null
                        &&shareBeanArrayList.get(position).getReplys_().size()>0){
                    shareBeanArrayList.get(position).getReplys_().add(shareRepBean);
                    baseAdapter.setShareBeanList(shareBeanArrayList);
                }else{
                    List<ShareRepBean> replysList=new ArrayList<ShareRepBean>();
                    replysList.add(shareRepBean);
                    shareBeanArrayList.get(position).setReplys_(replysList);
                }
                baseAdapter.setShareBeanList(shareBeanArrayList);
                baseAdapter.notifyDataSetChanged();
            }


            if (httpUtil == null) {
                httpUtil = AbHttpUtil.getInstance(context);
            }
            //设置超时时间
            httpUtil.setTimeout(20000);
            // The reply is sent as query parameters of a GET, with flag fixed at "1".
            AbRequestParams params = new AbRequestParams();
            params.put("repBeanId",shareRepBean.getId());
            params.put("pid",pid);
            params.put("replyContent",replyContent);
            params.put("user_id", loginUser.getId());
            params.put("user_name", loginUser.getName());
            params.put("reply_user_Id", replyUser);
            params.put("reply_user_name", replyUserName);
            params.put("flag", "1");
            String url = "https://app.learning.example:17000/v3/share/share_saveShareReply";
            httpUtil.get(url, params, new AbStringHttpResponseListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(int statusCode, String content) {
                    // onSucessResult decides from the response body whether the server accepted
                    // the reply. Either way the only result is a toast; the local list is never
                    // rolled back.
                    if(OnSucessParamTool.onSucessResult(context,content)){

                        AbToastUtil.showToast(context,"操作成功");
                    }else{

                        AbToastUtil.showToast(context,"操作失败");
                    }

                }

                @Override
                public void onFailure(int statusCode, String content, Throwable error) {
                    AbToastUtil.showToast(context,error.getMessage());
                }

                @Override
                public void onFinish() {
                }
            });
        }else{
            AbToastUtil.showToast(context, "内容不可为空");
        }
    }

    /**
     * Sends a GET to any url and ignores a successful answer. Only a failure is shown, as a toast
     * of the error message.
     */
    public void uploadData(String url, AbRequestParams params) {
        httpUtil.get(url, params, new AbStringHttpResponseListener() {
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content) {
            }

            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(context,error.getMessage());
            }

            @Override
            public void onFinish() {
            }

        });
    }

    /**
     * On success, parses the body as a ShareBeanReply without any onSucessResult check. It
     * replaces the post's praise list with that reply's rows, then tells the listener to redraw
     * the item.
     */
    public void cancelShareReply( String url, AbRequestParams params, final ShareBean shareBean, final ShareIndexActivity.ShareListItemChanged listItemChanged){
        httpUtil.get(url, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                ShareBeanReply shareBeanReply=GsonUtils.fromJson(content,ShareBeanReply.class);
                shareBean.setPraises_(shareBeanReply.getRows());
                listItemChanged.notifyChanged();
            }



            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(context,error.getMessage());
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Changes no local list. A toast appears only when onSucessResult accepts the answer; a
     * rejected answer shows nothing.
     */
    public void delReply(String shareReplyId) {
        AbRequestParams params = new AbRequestParams();
        params.put("shareReplyId",shareReplyId);
        String url = "https://app.learning.example:17000/v3/share/share_delShareReply";

        httpUtil.get(url, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if(OnSucessParamTool.onSucessResult(context,content)){
                    AbToastUtil.showToast(context,"删除成功");
                }


            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(context,error.getMessage());
            }

            @Override
            public void onFinish() {
            }
        });
    }

    /**
     * Sends the images listed in Bimp.drr together with the post fields as one POST.
     */
    public void saveImageBean(final ShareBean shareBean){
        if (httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(context);
        }
        AbRequestParams params = new AbRequestParams(true);
        Map<String,Object> map=new HashMap<String, Object>();
        // Files are keyed by file name, so two paths that end in the same name, such as /a/1.jpg
        // and /b/1.jpg, send only the later file.
        for (int i = 0; i < Bimp.drr.size(); i++) {
            String Str = Bimp.drr.get(i);
            File file=new File(Str);
            map.put(file.getName(),file);
        }
        for (Map.Entry<String,Object> entry : map.entrySet()) {//遍历map
            if (entry.getValue() instanceof String) {
                params.put(entry.getKey(), (String)entry.getValue());
            } else if (entry.getValue() instanceof Integer) {
                params.put(entry.getKey(), ((Integer)entry.getValue()).intValue());
            } else if (entry.getValue() instanceof File) {
                params.put(entry.getKey(), (File)entry.getValue());
            }
        }
        // These are the same post fields that saveShareBean sends, with is_share set to "1" and
        // both counters starting at "0".
        params.put("shareBeanId", shareBean.getId());
        params.put("user_id", shareBean.getUser_id());
        params.put("user_name", (shareBean.getUser_name()));
        params.put("res_type", shareBean.getRes_type()+"");
        params.put("content", shareBean.getContent());
        params.put("create_time", shareBean.getCreate_time());
        params.put("pic_path", shareBean.getPic_path());
        params.put("is_share", "1");
        params.put("praise_nums_", "0");
        params.put("rep_nums_", "0");
        params.put("linkDesc",shareBean.getDescr());
        params.put("linkUrl", shareBean.getRes_id_url());


        //设置超时时间
        httpUtil.setTimeout(200000);

        String url = "https://app.learning.example:17000/v3/share/share_saveShareImageBean";
        httpUtil.post(url, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // An accepted post ends any resend run by setting the flag to true. The server's
                // answer text is then passed to updateShareById.
                if(OnSucessParamTool.onSucessResult(context,content)){
                    //取消说说未更新标记
                    ISCheckLocalData=true;
                    shareService.updateShareById(content);
                }else{
                    // A rejected post, like a failed request below, starts a resend of the stored
                    // posts.
                    uploadLocalData();
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                uploadLocalData();
                AbToastUtil.showToast(context,content);
            }

            @Override
            public void onFinish() {
            }
        });
    }


    /**
     * A null post is ignored, and no request is made.
     */
    public void saveShareBean(final ShareBean shareBean){

        if (shareBean != null) {
            if(httpClient==null){
                httpClient=new AbHttpClient(context);
            }
            AbRequestParams params = new AbRequestParams();
            params.put("shareBeanId", shareBean.getId());
            params.put("user_id", shareBean.getUser_id());
            params.put("user_name", (shareBean.getUser_name()));
            params.put("res_type", shareBean.getRes_type()+"");
            params.put("content", shareBean.getContent());
            params.put("create_time", shareBean.getCreate_time());
            params.put("pic_path", shareBean.getPic_path());
            params.put("is_share", "1");
            params.put("praise_nums_", "0");
            params.put("rep_nums_", "0");
            params.put("linkDesc",shareBean.getDescr());
            params.put("linkUrl", shareBean.getRes_id_url());


            //设置超时时间
            httpClient.setTimeout(200000);

            String url = "https://app.learning.example:17000/v3/share/share_saveShareBean";
            // Unlike saveImageBean, this sends through httpClient as a GET, with no files.
            httpClient.get(url, params, new AbStringHttpResponseListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(int statusCode, String content) {
                    if(OnSucessParamTool.onSucessResult(context,content)){
                        //取消说说未更新标记
                        ISCheckLocalData=true;
                        shareService.updateShareById(content);
                    }else{
                        uploadLocalData();
                    }
                }

                @Override
                public void onFailure(int statusCode, String content, Throwable error) {
                    uploadLocalData();
                    AbToastUtil.showToast(context,content);
                }

                @Override
                public void onFinish() {
                }
            });
        }
    }

    /**
     * Does nothing when no stored posts are returned, and the flag is then left as it was.
     */
    public void uploadLocalData(){
        List<ShareBean> shareBeanNouploadList = shareService.getShareBeanNouploadList();
        if(shareBeanNouploadList!=null&&shareBeanNouploadList.size()>0){
            // The count is reset only when no run is active. A call made from a failing resend's
            // callback sees the flag as false and keeps the count. For example, when both resends
            // of a run fail, each retry call finds uploadNum at 2 and sends nothing more.
            if(ISCheckLocalData){
                uploadNum=0;
            }
            ISCheckLocalData=false;
            // Every stored post is passed on, but only the first two pass the uploadNum check. The
            // rest only update the flag once nothing is in flight.
            for (ShareBean shareBean:shareBeanNouploadList){
                // Posts that have images go out as a POST with the files attached; all other posts
                // go out as a GET.
                if (shareBean.getImaList()!=null&&shareBean.getImaList().size()>0){
                    uploadLocalImageData(shareBean);
                }else{
                    uploadLocalOtherData(shareBean);
                }
            }
        }
    }

    /**
     * Resends a post without images. It is skipped once uploadNum reaches 2 or when shareBean is
     * null, and skipping sets the flag back to true once no resend is in flight.
     */
    public void uploadLocalOtherData(ShareBean shareBean){
        // The limit of two counts requests started in this run, not posts that succeeded.
        if (shareBean != null&&uploadNum<2) {
            uploadNum++;
            uploadPending++;
            if(httpClient==null){
                httpClient=new AbHttpClient(context);
            }
            AbRequestParams params = new AbRequestParams();
            params.put("shareBeanId", shareBean.getId());
            params.put("user_id", shareBean.getUser_id());
            params.put("user_name", (shareBean.getUser_name()));
            params.put("res_type", shareBean.getRes_type()+"");
            params.put("content", shareBean.getContent());
            params.put("create_time", shareBean.getCreate_time());
            params.put("pic_path", shareBean.getPic_path());
            params.put("is_share", "1");
            params.put("praise_nums_", "0");
            params.put("rep_nums_", "0");
            params.put("linkDesc",shareBean.getDescr());
            params.put("linkUrl", shareBean.getRes_id_url());

            //设置超时时间
            httpClient.setTimeout(200000);

            String url = "https://app.learning.example:17000/v3/share/share_saveShareBean";
            httpClient.get(url, params, new AbStringHttpResponseListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(int statusCode, String content) {
                    uploadPending--;
                    // The flag turns true only on the last answer. With two resends in flight, the
                    // first success leaves pending at 1 and the flag false; the second leaves
                    // pending at 0 and the flag true.
                    if(OnSucessParamTool.onSucessResult(context,content)){
                        //取消说说未更新标记
                        ISCheckLocalData=uploadPending==0;
                        shareService.updateShareById(content);
                    }else{
                        // Because the flag is still false here, uploadLocalData keeps uploadNum,
                        // so this call adds no request once two have been sent.
                        uploadLocalData();
                    }
                }

                @Override
                public void onFailure(int statusCode, String content, Throwable error) {
                    // Traced case: two resends fail. After the first failure pending is 1 and the
                    // retry call is skipped with the flag still false. After the second failure
                    // pending is 0, so the skipped call sets the flag to true.
                    uploadPending--;
                    uploadLocalData();
                    AbToastUtil.showToast(context,content);
                }

                @Override
                public void onFinish() {
                }
            });
        }else if(uploadPending==0){
            ISCheckLocalData=true;
        }
    }

    /**
     * Image counterpart of uploadLocalOtherData with the same limit of two. The files are the
     * post's own, from the file:// paths of shareBean.getImaList().
     */
    public void uploadLocalImageData(final ShareBean shareBean){

        if (shareBean != null&&uploadNum<2) {
            uploadNum++;
            uploadPending++;
            if (httpUtil == null) {
                httpUtil = AbHttpUtil.getInstance(context);
            }
            AbRequestParams params = new AbRequestParams(true);
            Map<String,Object> map=new HashMap<String, Object>();
            for (int i = 0; i < shareBean.getImaList().size(); i++) {
                String Str = shareBean.getImaList().get(i).getOriginalURL().replace("file://", "");
                File file=new File(Str);
                map.put(file.getName(),file);
            }
            for (Map.Entry<String,Object> entry : map.entrySet()) {//遍历map
                if (entry.getValue() instanceof String) {
                    params.put(entry.getKey(), (String)entry.getValue());
                } else if (entry.getValue() instanceof Integer) {
                    params.put(entry.getKey(), ((Integer)entry.getValue()).intValue());
                } else if (entry.getValue() instanceof File) {
                    params.put(entry.getKey(), (File)entry.getValue());
                }
            }
            params.put("shareBeanId", shareBean.getId());
            params.put("user_id", shareBean.getUser_id());
            params.put("user_name", (shareBean.getUser_name()));
            params.put("res_type", shareBean.getRes_type()+"");
            params.put("content", shareBean.getContent());
            params.put("create_time", shareBean.getCreate_time());
            params.put("pic_path", shareBean.getPic_path());
            params.put("is_share", "1");
            params.put("praise_nums_", "0");
            params.put("rep_nums_", "0");
            params.put("linkDesc",shareBean.getDescr());
            params.put("linkUrl", shareBean.getRes_id_url());


            //设置超时时间
            httpUtil.setTimeout(200000);

            String url = "https://app.learning.example:17000/v3/share/share_saveShareImageBean";
            // The request goes through httpUtil, so its 200000 timeout stays set for later
            // requests made with httpUtil.
            httpUtil.post(url, params, new AbStringHttpResponseListener() {
                @Override
                public void onStart() {
                }

                @Override
                public void onSuccess(int statusCode, String content) {
                    uploadPending--;
                    if(OnSucessParamTool.onSucessResult(context,content)){
                        //取消说说未更新标记
                        ISCheckLocalData=uploadPending==0;
                        shareService.updateShareById(content);
                    }else{
                        uploadLocalData();
                    }
                }

                @Override
                public void onFailure(int statusCode, String content, Throwable error) {
                    uploadPending--;
                    uploadLocalData();
                    AbToastUtil.showToast(context,content);
                }

                @Override
                public void onFinish() {
                }
            });
        }else if(uploadPending==0){
            ISCheckLocalData=true;
        }
    }



    public boolean isISCheckLocalData() {
        return ISCheckLocalData;
    }

    public void setISCheckLocalData(boolean ISCheckLocalData) {
        this.ISCheckLocalData = ISCheckLocalData;
    }
}
