/*
 * Shows one share post and its replies in a list, loaded from the server by the share id passed in
 * the launching intent, and lets the user add or delete replies. The activity's handler is given
 * to the list adapter and to the input popup. A message with what 0 records the reply target and
 * opens the input box, 1 records a reply id and asks to confirm its deletion, and 2 carries the
 * typed text to save. Replies are added to or removed from the first share's reply list on screen
 * before the matching request is sent, so the list updates without a refetch. The image loader is
 * configured on create and paused and resumed with the activity.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.adapter.share.ShareDetailAdapter;
import com.galravel.learningapp.bean.share.ShareBean;
import com.galravel.learningapp.bean.share.SharePageBean;
import com.galravel.learningapp.bean.share.ShareRepBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.view.InputPopupwindow;
import com.galravel.learningapp.view.share.ShareDelPopupwindow;
import com.galravel.tools.DateHelper;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.LRULimitedMemoryCache;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.nostra13.universalimageloader.utils.StorageUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class ShareDetailActivity extends Activity implements View.OnClickListener{
    private GlobalApplication appliaction;
    private User userInfo;
    private ShareDetailAdapter detailAdapter;
    private List<ShareBean> shareList ;
    private SharePageBean pageBean ;
    private ListView sdListView; //分享列表
    private ImageLoader imageLoader;//load image
    private ImageView detailClose;//close btn
    /**
     * Trimmed id from the intent; it is the query key in initData and the parent id (pid) of every
     * reply saved here.
     */
    private String shareBeanId ;
    private AbHttpUtil httpUtil;
    private String replyContent;

    private InputPopupwindow popupwindow;
    private ShareDelPopupwindow shareDelPopupwindow ;

    /**
     * Set by message 0 and read by saveReplyContent, so a saved reply always targets whichever
     * user the input box was last opened for.
     */
    private String replyUserId;
    private String replyUserName;
    /**
     * Set by message 1 and read by delReply; only the most recent confirmation's id is kept.
     */
    private String shareReplyId;

    // handler for reply input, reply deletion and reply saving.
    private Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle;
            switch(msg.what) {
                case 0: //input reply
                    bundle = msg.getData();
                    replyUserId = bundle.getString("userId");
                    replyUserName = bundle.getString("username");
                    // The popup also receives the handler, so it can post the typed text back
                    // here.
                    popupwindow = InputPopupwindow.getInputPopupwindow(sdListView, ShareDetailActivity.this, R.layout.activity_eidit_popu, handler);
                    View inputview = popupwindow.getContentView();
                    final EditText editText = (EditText) inputview.findViewById(R.id.popup_input_sms);
                    editText.setHint("回复 "+replyUserName +"："); // the hint value.
                    // Any touch on the popup's content view clears focus and dismisses it;
                    // returning false lets the touch carry on to the view under it.
                    inputview.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            editText.clearFocus(); //clear focus
                            popupwindow.dismiss();
                            return false;
                        }
                    });
                    break;
                case 1: // delete comment.
                    bundle = msg.getData();
                    shareReplyId = bundle.getString("shareReplyId");
                    // Index of the reply inside the first share's reply list, used below to drop
                    // it from the screen.
                    final int position = bundle.getInt("position");
                    shareDelPopupwindow = ShareDelPopupwindow.getShareDelPopupwindow(sdListView, ShareDetailActivity.this,R.layout.delete_share_reply_judge);
                    shareDelPopupwindow.showAtLocation(sdListView, Gravity.BOTTOM, 0, 0);
                    View popupView = shareDelPopupwindow.getContentView();
                    LinearLayout delBtn = (LinearLayout) popupView.findViewById(R.id.share_reply_del_liner_btn);
                    TextView textView = (TextView) popupView.findViewById(R.id.share_del_type_text);
                    textView.setText(R.string.del);
                    delBtn.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The reply is removed locally before the server request, and only
                            // from share 0's replies; if the request fails, the reply stays hidden
                            // until the data is loaded again.
                            detailAdapter.getShareBeanList().get(0).getReplys_().remove(position);
                            detailAdapter.notifyDataSetChanged();
                            delReply();
                            shareDelPopupwindow.dismiss();
                        }
                    });

                    RelativeLayout replyContentLayout = (RelativeLayout) popupView.findViewById(R.id.share_reply_del_relative_content);
                    RelativeLayout relativeLayout = (RelativeLayout) popupView.findViewById(R.id.share_reply_del_popupwindows_cancel);
                    relativeLayout.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                           shareDelPopupwindow.dismiss();
                        }
                    });
                    // Consuming touches on the content area keeps them from reaching the outer
                    // listener below, so only taps outside it dismiss the dialog.
                    replyContentLayout.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            return true; // 拦截
                        }
                    });
                    popupView.setOnTouchListener(new View.OnTouchListener() {
                        @Override
                        public boolean onTouch(View view, MotionEvent motionEvent) {
                            shareDelPopupwindow.dismiss();
                            return false;
                        }
                    });
                    break;
                case 2:
                    bundle = msg.getData();
                    replyContent = bundle .getString("inputContent");
                    // The text is trimmed before saving, so input made only of spaces is rejected
                    // there as empty.
                    saveReplyContent(StringHelper.toTrim(replyContent));
                    break;
            }
        }
    };

    @Override

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The title bar must be removed before setContentView, or Android throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.share_detail);

        // Runs before initView because the adapter built there is handed this imageLoader.
        initImageLoaderConfig();
        appliaction = (GlobalApplication) getApplication();

        // userInfo stays null when no user is signed in; initData then sends no userId.
        if(appliaction.getUserBean() != null) {
            userInfo = appliaction.getUserBean();
        }
        Intent intent = getIntent();
        shareBeanId = StringHelper.toTrim(intent.getStringExtra("shareBeanId"));
        if(shareBeanId.equals("")){
            AbToastUtil.showToast(this, "数据不存在，或已被删除，请刷新列表");
            this.finish();
        }

        // The adapter starts with this empty list and is filled when initData's response arrives.
        shareList = new ArrayList<ShareBean>();
        initView();
        initData();
    }

    @Override

    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        overrideFontScale(newBase);
    }

    /**
     * Copies the current configuration with fontScale forced to 1.0 and applies it as an override,
     * so the system font-size setting does not resize this screen's text. It is called from
     * attachBaseContext because an override configuration must be applied before resources are
     * first used.
     */
    private void overrideFontScale(Context context){
        if(context==null){
            return;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale=1.0f;    //1.0为默认字体大小，此处可以按需稍作修改
        applyOverrideConfiguration(configuration);
    }

    @SuppressWarnings("deprecation")
    public void initImageLoaderConfig(){
        imageLoader = ImageLoader.getInstance();

        File cacheDir = StorageUtils.getOwnCacheDirectory(this,Constant.SHARE_IMAGE_CACHE_PATH);
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(
                this);
        // Loader threads run two steps below normal priority so decoding competes less with the UI
        // thread.
        config.threadPriority(Thread.NORM_PRIORITY - 2);
        config.denyCacheImageMultipleSizesInMemory();
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // Sizes in bytes: 2*1024*1024 = 2,097,152 for the LRU memory cache, 1,048,576 for the
        // memory cache size, and 10,485,760 for the disk cache.
        config.memoryCache(new LRULimitedMemoryCache(2 * 1024 * 1024));
        config.memoryCacheSize(1024 * 1024);
        config.diskCacheSize(10 * 1024 * 1024);
        // LIFO loads the most recently requested images first, which after a scroll are the rows
        // now on screen.
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.diskCacheFileCount(100);
        try {
            // If creating the disk cache throws, only the stack trace is printed and the builder
            // keeps the size and file-count limits set above.
            config.diskCache(new LruDiskCache(cacheDir, null, new Md5FileNameGenerator(), 10*1024*1024, 100));
        } catch (IOException e) {
            e.printStackTrace();
        }
        config.threadPoolSize(3);
        // 5,000 ms to connect and 30,000 ms to read each image.
        int connectTimeoutMs = 5 * 1000;
        int readTimeoutMs = 30 * 1000;
        config.imageDownloader(new BaseImageDownloader(this,
                connectTimeoutMs, readTimeoutMs));
        ImageLoader.getInstance().init(config.build());
    }

    // init view
    private void initView(){
        // The adapter is also given the handler, so its rows can post messages 0 and 1 for reply
        // input and reply deletion.
        detailAdapter = new ShareDetailAdapter(ShareDetailActivity.this, R.layout.share_detail_list,
                new int[] { R.id.img_list, R.id.name_list, R.id.level_list, R.id.content_list, R.id.time_list,
                        R.id.praise_btn_list,
                        // single image, multi
                        R.id.multi_img,R.id.multi_img_layout, R.id.single_img_layout,R.id.ex_link_layout,
                        R.id.single_img, R.id.ex_link_img,R.id.ex_link_content,
                        // praise
                        R.id.praise_liner_layout, R.id.praise_list,
                        // reply
                        R.id.reply_liner_layout, R.id.reply_list,R.id.reply_btn_list,
                        R.id.share_index_item_delete
                        },  //这里面的属性需要和 share_detail_list.xml 中填充的属性一一对应
                shareList,handler,imageLoader);
        sdListView = (ListView) findViewById(R.id.share_detail) ;
        sdListView.setAdapter(detailAdapter);
        sdListView.setFocusableInTouchMode(false);

        detailClose = (ImageView) findViewById(R.id.share_detail_goback);//share_detail_goback
        detailClose.setOnClickListener(this);
    }


    /**
     * Query all data from server.
     * */
    private void initData(){
        // AbHttpUtil is fetched once here; delReply relies on this field having been set, which
        // holds because onCreate always calls initData.
        if(httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(this);
        }
        httpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        String time = DateHelper.getCurrentTime();
        params.put("time", time);
        // Asks for page 1 filtered to this share id, so the returned rows describe only this post.
        params.put("pageNow",  "1"); // the start.
        // userId is sent only when a user is signed in.
        if(userInfo != null) {
            params.put("userId",userInfo.getId());
        }
        params.put("shareBeanId",shareBeanId);
        httpUtil.get("https://app.learning.example:17000/v3/share/share_queryShareList",params,new AbStringHttpResponseListener() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(int statusCode, String data) {
                // The response is handled only if onSucessResult accepts it; otherwise nothing
                // more happens here.
                boolean result = OnSucessParamTool.onSucessResult(ShareDetailActivity.this, data);
                if (result) {
                    String str = StringHelper.toTrim(data);
                    if(!str.equals("")){
                        // parse data  is json
                        pageBean = GsonUtils.fromJson(data, SharePageBean.class);
                        if (pageBean != null) {
                            // An empty or missing rows list means the share no longer exists, so
                            // the screen closes with a message; a null parse result leaves the
                            // screen unchanged.
                            if (pageBean.getRows() != null && pageBean.getRows().size() > 0) {
                                // The field now holds the server's rows; saveReplyContent later
                                // appends to the reply list of this list's first element.
                                shareList = pageBean.getRows();
                                detailAdapter.setShareBeanList(shareList);
                                detailAdapter.notifyDataSetChanged();
                            }else{
                                AbToastUtil.showToast(ShareDetailActivity.this, "数据不存在，或已被删除，请刷新列表");
                                ShareDetailActivity.this.finish();
                            }
                        }
                    }
                }
            }
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(ShareDetailActivity.this, error.getMessage());
            }
            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.share_detail_goback :
                this.finish();
                break;
        }
    }

    /**
     * Save reply content.
     * */
    public void saveReplyContent(String replyContent){
        // Blank content shows a warning and sends nothing.
        if(!StringHelper.toTrim(replyContent).equals("")){
            final ShareRepBean shareBean = new ShareRepBean();
            // A random UUID without its four dashes gives a 32-character id, made on the device so
            // the reply shown at once and the one saved on the server carry the same id.
            String sbId = UUID.randomUUID().toString();
            sbId = sbId.replace("-","");
            shareBean.setId(sbId);
            shareBean.setContent(replyContent);
            shareBean.setFlag(1);
            shareBean.setPid(shareBeanId);
            shareBean.setReply_user(replyUserId);
            shareBean.setReply_username(replyUserName);
            shareBean.setUser_id(userInfo.getId());
            shareBean.setUser_name(userInfo.getName());
            String createTime = DateHelper.getCurrentTime();
            shareBean.setCreate_time(createTime);

            // The new reply is shown before the request returns; it is attached only to the first
            // share, and nothing is shown when the list is still empty.
            if(shareList!= null && shareList.size() > 0) {
                // A null or empty reply list is replaced by a new one-element list; a non-empty
                // one is appended to.
                if (shareList.get(0).getReplys_() != null && shareList.get(0).getReplys_().size() > 0 ) {
                    shareList.get(0).getReplys_().add(shareBean);
                    detailAdapter.setShareBeanList(shareList);
                }else{
                    List<ShareRepBean> list = new ArrayList<ShareRepBean>();
                    list.add(shareBean);
                    shareList.get(0).setReplys_(list) ;
                }
                detailAdapter.notifyDataSetChanged();
            }

            // 向服务器端提交 share_saveShareReply
            if(httpUtil == null) {
                httpUtil = AbHttpUtil.getInstance(this);
            }
            httpUtil.setTimeout(20000);
            AbRequestParams params = new AbRequestParams();
            // Parameter names here differ from the bean's setters; these are the names the save
            // request sends, with flag "1" matching the bean's flag.
            params.put("repBeanId",shareBean.getId());
            params.put("pid", shareBeanId);
            params.put("replyContent",replyContent);
            params.put("user_id",userInfo.getId());
            params.put("user_name",userInfo.getName());
            params.put("reply_user_Id",replyUserId);
            params.put("reply_user_name",replyUserName);
            params.put("flag", "1");

            httpUtil.get("https://app.learning.example:17000/v3/share/share_saveShareReply",params,new AbStringHttpResponseListener() {
                @Override
                public void onStart() {

                }
                @Override
                public void onSuccess(int statusCode, String data) {
                    boolean result = OnSucessParamTool.onSucessResult(ShareDetailActivity.this, data);
                    if (result) {
                        AbToastUtil.showToast(ShareDetailActivity.this, "操作成功");
                    }else {
                        AbToastUtil.showToast(ShareDetailActivity.this, "操作失败");
                    }
                }
                @Override
                public void onFailure(int statusCode, String content, Throwable error) {
                    AbToastUtil.showToast(ShareDetailActivity.this, error.getMessage());
                }
                @Override
                public void onFinish() {
                }
            });
        }else{
            AbToastUtil.showToast(this, "内容不可为空");
        }

    }

    /**
     * Delete reply.
     * */
    public void delReply(){
        // delParams
        AbRequestParams params = new AbRequestParams();
        // Sends the id recorded by the last message 1; the row was already removed from the
        // screen.
        params.put("shareReplyId",shareReplyId);
        httpUtil.get("https://app.learning.example:17000/v3/share/share_delShareReply",params,new AbStringHttpResponseListener() {
            @Override
            public void onStart() {

            }
            @Override
            public void onSuccess(int statusCode, String data) {
                boolean result = OnSucessParamTool.onSucessResult(ShareDetailActivity.this, data);
                if (result) {
                    AbToastUtil.showToast(ShareDetailActivity.this,"删除成功");
                }
            }
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(ShareDetailActivity.this, error.getMessage());
            }
            @Override
            public void onFinish() {

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Pause, stop load image.
     * */
    @Override
    protected void onPause() {
        // Image loading stops while the screen is paused and restarts in onResume.
        imageLoader.pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // start load image.
        imageLoader.resume();
        super.onResume();
    }

}
