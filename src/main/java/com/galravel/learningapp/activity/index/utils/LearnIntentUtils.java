/*
 * Routes a tapped course or banner item to the screen that opens it, asking the server for the pay
 * status first where that is needed. A pay-status check parses HavePayBean; on status 1 it opens
 * the item by its type code. Type 1 goes through a video path, type 2 opens AudioDetailActivity
 * with learn_id, and type 3 opens DocDetailActivity with doc_id and name. Each video path first
 * looks for a saved play record in PlayHistoryService. If one exists it launches at once;
 * otherwise it fetches the last learned position from the server, copies it into the item, and
 * then launches.
 */
package com.galravel.learningapp.activity.index.utils;

import android.content.Context;
import android.content.Intent;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.activity.AudioDetailActivity;
import com.galravel.learningapp.activity.DocDetailActivity;
import com.galravel.learningapp.activity.index.bean.HavePayBean;
import com.galravel.learningapp.bean.TopImageItem;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.bean.commonBean.LearnHistoryBean;
import com.galravel.learningapp.dao.common.PlayHistoryService;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.IntentTools;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

/**
 * @ClassName: LearnIntentUtils
 * @Description: 所有跳转Activity统一在此操作
 */
public class LearnIntentUtils {

    //single 单例模式
    private static LearnIntentUtils learnIntentUtils;
    /**
     * Every toast and startActivity call uses this context, which is the one passed to the first
     * getInstance call.
     */
    private Context mContext;
    /**
     * Replaced by AbHttpUtil.getInstance before each request.
     */
    private AbHttpUtil mAbHttpUtil;


    //调用getInstance方法后，会初始化Utils，并返回唯一实例对象，之后可以使用此实例进行方法调用
    public static LearnIntentUtils getInstance(Context context) {
        if (learnIntentUtils == null) {
            // Locks on LearnDataUtils.class, the same lock the other singletons in this package
            // use.
            synchronized (LearnDataUtils.class) {
                if (learnIntentUtils == null) {
                    learnIntentUtils = new LearnIntentUtils(context);
                }
            }
        }
        return learnIntentUtils;
    }

    public LearnIntentUtils(Context context) {
        this.mContext = context;
    }

    /*
     * @Description: 请求资源的支付状态，可以播放时按类型跳转
     * @param type
     * @param learn_id
     * @param topImage
     * @param user_id
     */
    public void IsFreeToTopLearnIntent(final String type, final String learn_id, final TopImageItem topImage, final String user_id) {
        // Asks the server for the pay status of learn_id, which is sent as resource_id.
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        params.put("resource_id", learn_id);
        // Asynchronous: any navigation happens later in onSuccess, and none happens if the
        // response check fails or parsing yields null.
        mAbHttpUtil.get("https://app.learning.example:17000/v3", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int i, String s) {
                if (OnSucessParamTool.onSucessResult(mContext, s)){
                    HavePayBean resultPayBean = GsonUtils.fromJson(s, HavePayBean.class);
                    if (resultPayBean != null) {
                        String playState = resultPayBean.getPay_statu();
                        // Only status 1 opens a screen; for any other status this callback ends
                        // without starting an activity.
                        if (StringHelper.toTrim(playState).equals("1")) {//可以播放
                            // The banner title becomes the document name passed to
                            // DocDetailActivity.
                            String name = topImage.getTitle();
                            Intent intent = new Intent();
                            // Type 1 does not use the Intent built above; redictToTopVideo builds
                            // its own intent.
                            if (StringHelper.toTrim(type).equals("1")) {//视频
                                redictToTopVideo(topImage, user_id);
                            } else if (StringHelper.toTrim(type).equals("2")) {//音频
                                intent.putExtra("learn_id", learn_id);
                                intent.setClass(mContext, AudioDetailActivity.class);
                                mContext.startActivity(intent);
                            } else if (StringHelper.toTrim(type).equals("3")) {//文档
                                intent.putExtra("doc_id", learn_id);
                                intent.putExtra("name", name);
                                intent.setClass(mContext, DocDetailActivity.class);
                                mContext.startActivity(intent);

                            }
                        } else if (StringHelper.toTrim(playState).equals("2")) {//图文 课件支付
                        } else if (StringHelper.toTrim(playState).equals("3")) {//普通的资源 单独付款

                        }
                    }
                }

            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                AbToastUtil.showToast(mContext, throwable.getMessage());
            }

            @Override
            public void onFinish() {

            }
        });

    }

    /*
     * @Description: 专辑列表的 右侧的播放列表点击 跳转播放页面
     * @param type
     * @param learn_id
     * @param topImage
     * @param user_id
     */
    public void turnIntent(final String type, final String learn_id, final TopImageItem topImage, final String user_id) {
        // Same type routing as the status-1 branch of IsFreeToTopLearnIntent, but without the
        // server check; topImage must be non-null because its title is read first.
        String name = topImage.getTitle();
        Intent intent = new Intent();
        if (StringHelper.toTrim(type).equals("1")) {//视频
            redictToTopVideo(topImage, user_id);
        } else if (StringHelper.toTrim(type).equals("2")) {//音频
            intent.putExtra("learn_id", learn_id);
            intent.setClass(mContext, AudioDetailActivity.class);
            mContext.startActivity(intent);
        } else if (StringHelper.toTrim(type).equals("3")) {//文档
            intent.putExtra("doc_id", learn_id);
            intent.putExtra("name", name);
            intent.setClass(mContext, DocDetailActivity.class);
            mContext.startActivity(intent);
        }
    }

    /*
     * @Description: 用于判断资源是否可以播放
     * @param learn
     * @param user_id
     */
    public void IsFreeToLearnIntent(final Learn learn, final String user_id) {
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        // learn is dereferenced here, so it must be non-null.
        params.put("resource_id", learn.getId());
        mAbHttpUtil.get("https://app.learning.example:17000/v3/payStatus/payStatus_isCheckLearnPay", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int i, String s) {
                if (OnSucessParamTool.onSucessResult(mContext, s)) {
                    HavePayBean resultPayBean = GsonUtils.fromJson(s, HavePayBean.class);
                    if (resultPayBean != null) {
                        String playState = resultPayBean.getPay_statu();
                        // Status 1 opens the resource directly, statuses 2 and 3 both go to
                        // ToLearnNoPayActivity, and any other value does nothing.
                        if (StringHelper.toTrim(playState).equals("1")) {
                            toLearnIntent(learn, user_id);
                        } else if (StringHelper.toTrim(playState).equals("2")) {
                            ToLearnNoPayActivity(learn, user_id);
                        } else if (StringHelper.toTrim(playState).equals("3")) {
                            ToLearnNoPayActivity(learn, user_id);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                AbToastUtil.showToast(mContext, throwable.getMessage());
            }

            @Override
            public void onFinish() {

            }
        });
    }

    //去支付课件的页面 确认支付页面
    private void ToLearnNoPayActivity(Learn learn, String user_id) {
        Intent intent = new Intent();
        intent.putExtra("learn_id", learn.getId());
        mContext.startActivity(intent);
    }

    private void toOrderInfo(String order_id) {
        Intent intent = new Intent();
        intent.putExtra("order_id", order_id);
        intent.putExtra("orderPayType", "1");
        mContext.startActivity(intent);
    }


    /*
     * @Description: 跳转到学习
     */
    public void toLearnIntent(Learn learn, String user_id) {
        // Here the type is an int from Learn, compared with 1, 2 and 3; any other value opens
        // nothing.
        if (learn.getType() == 1) {
            redictToVideo(learn, user_id);
        } else if (learn.getType() == 2) {
            Intent intent = new Intent();
            intent.putExtra("learn_id", learn.getId());
            intent.setClass(mContext, AudioDetailActivity.class);
            mContext.startActivity(intent);
        } else if (learn.getType() == 3) {
            Intent intent = new Intent();
            String learn_id = learn.getId();
            // Name_front is used as the display name of the document.
            String name = learn.getName_front();
            intent.putExtra("doc_id", learn_id);
            intent.putExtra("name", name);
            intent.setClass(mContext, DocDetailActivity.class);
            mContext.startActivity(intent);
        }
    }


    /*
     * @Description:  视频的播放跳转
     */
    public void redictToTopVideo(TopImageItem topImage, String user_id) {
        // A new PlayHistoryService is created on each call.
        PlayHistoryService dbPlay = new PlayHistoryService(mContext);
        // A saved record, keyed by user, item id and lesson id, means the item can be launched as
        // it is; otherwise the last position has to be fetched from the server first.
        if (dbPlay.getPlayBean(user_id, topImage.getId(), topImage.getLesson_id()) != null) {//存在本地继续播放数据 直接跳转播放界面
            Intent intent = IntentTools.getTopIntentValue(mContext, topImage, user_id);
            mContext.startActivity(intent);
        } else {//重新获取播放返回的数据 跳转播放界面
            // With a blank user id no request is made, so nothing opens.
            if (topImage != null && !StringHelper.toTrim(user_id).equals("")) {
                mAbHttpUtil = AbHttpUtil.getInstance(mContext);
                mAbHttpUtil.setTimeout(20000);
                AbRequestParams params = new AbRequestParams();
                params.put("learn_id", topImage.getId());
                params.put("user_id", user_id);
                // Asynchronous lookup of the user's last learned lesson for this item.
                mAbHttpUtil.get("https://app.learning.example:17000/v3/knowledge/knowledge_getLearnPostion", params, new AbStringHttpResponseListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(int i, String s) {
                        if (OnSucessParamTool.onSucessResult(mContext, s)) {
                            LearnHistoryBean bean = GsonUtils.fromJson(s, LearnHistoryBean.class);
                            if (bean != null) {
                                Learn online_learn = bean.getLearn();
                                // When the server returns no lesson, the item is launched with its
                                // existing fields.
                                if (online_learn != null) {
                                    topImage.setLesson_id(online_learn.getRes_id_());
                                    topImage.setResourceUrl(online_learn.getRes_url_());
                                    topImage.setLesson_name(online_learn.getRes_name_());
                                    if (online_learn.getPosition_() != null) {
                                        topImage.setLesson_positon(online_learn.getSortnum_());
                                    } else {
                                        topImage.setLesson_positon(0);
                                    }
                                    topImage.setLesson_start(online_learn.getPosition_());
                                }
                                // Built after the copy, so IntentTools receives the updated item.
                                Intent intent  = IntentTools.getTopIntentValue(mContext, topImage, user_id);
                                mContext.startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int i, String s, Throwable throwable) {
                        AbToastUtil.showToast(mContext, throwable.getMessage());
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
        }
    }


    /*
     * @Description: 视频的播放跳转
     */
    private void redictToVideo(Learn learn, String user_id) {
        PlayHistoryService dbPlay = new PlayHistoryService(mContext);
        //取本地数据的时候
        if (dbPlay.getPlayBean(user_id, learn.getId(), learn.getRes_id_()) != null) {//存在本地继续播放数据 直接跳转播放界面
            Intent intent = IntentTools.getVideoIntentValue(mContext, learn, user_id);
            mContext.startActivity(intent);
        } else {//重新获取播放返回的数据 跳转播放界面
            if (learn != null && !StringHelper.toTrim(user_id).equals("")) {
                mAbHttpUtil = AbHttpUtil.getInstance(mContext);
                mAbHttpUtil.setTimeout(20000);
                AbRequestParams params = new AbRequestParams();
                params.put("learn_id", learn.getId());
                params.put("user_id", user_id);
                mAbHttpUtil.get("https://app.learning.example:17000/v3/knowledge/knowledge_getLearnPostion", params, new AbStringHttpResponseListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(int i, String s) {
                        if (OnSucessParamTool.onSucessResult(mContext, s)) {
                            LearnHistoryBean bean = GsonUtils.fromJson(s, LearnHistoryBean.class);
                            if (bean != null) {
                                Learn online_learn = bean.getLearn();
                                if (online_learn != null) {
                                    // The server values overwrite the caller's Learn in place, so
                                    // the caller's object holds the fetched lesson afterwards.
                                    learn.setRes_id_(online_learn.getRes_id_());
                                    learn.setRes_url_(online_learn.getRes_url_());
                                    learn.setRes_name_(online_learn.getRes_name_());
                                    // A null position from the server is stored as 0L rather than
                                    // null; for example, a response without position_ results in
                                    // setPosition_(0L).
                                    if (online_learn.getPosition_() != null) {
                                        learn.setPosition_(online_learn.getPosition_());
                                    } else {
                                        learn.setPosition_(0L);
                                    }
                                    learn.setSortnum_(online_learn.getSortnum_());
                                }
                                // The launch also happens when no lesson came back, using the
                                // Learn's original fields.
                                Intent intent = IntentTools.getVideoIntentValue(mContext, learn, user_id);
                                mContext.startActivity(intent);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int i, String s, Throwable throwable) {
                        AbToastUtil.showToast(mContext, throwable.getMessage());
                    }

                    @Override
                    public void onFinish() {

                    }
                });
            }
        }
    }
}
