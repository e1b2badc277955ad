/*
 * Requests one page of the course list for a second-level knowledge category and hands the parsed
 * result to the caller's Handler. The two public methods send the same request and the same
 * message; they differ only in the pull-to-refresh widget they stop, an AbPullToRefreshView in one
 * and a SmartRefreshLayout in the other. Each builds the query parameters and sends an
 * asynchronous GET through AbHttpUtil. A successful body is parsed into RelateLearnBean and posted
 * as message 3. The widget is stopped when the request finishes or fails, or at once when no
 * category id is given.
 */
package com.galravel.learningapp.activity.index.utils;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.bean.commonBean.RelateLearnBean;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.DateHelper;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.List;

/**
 * @ClassName: LearnHttpUtils
 * @Description: 首页数据的请求类
 */
public class LearnHttpUtils {

    //single 单例模式
    private static LearnHttpUtils learnHttpUtils;
    /**
     * Used for the HTTP client, toasts and the response check; getInstance sets it from the first
     * caller only.
     */
    private Context mContext;
    /**
     * Reassigned from AbHttpUtil.getInstance on every request rather than obtained once in the
     * constructor.
     */
    private AbHttpUtil mAbHttpUtil;

    //调用getInstance方法后，会初始化Utils，并返回唯一实例对象，之后可以使用此实例进行方法调用
    public static LearnHttpUtils getInstance(Context context) {
        if (learnHttpUtils == null) {
            // The lock object is LearnDataUtils.class, the same one the other singletons in this
            // package use, so their first creations are serialized against each other.
            synchronized (LearnDataUtils.class) {
                if (learnHttpUtils == null) {
                    learnHttpUtils = new LearnHttpUtils(context);
                }
            }
        }
        return learnHttpUtils;
    }

    public LearnHttpUtils(Context context) {
        this.mContext = context;
    }

    /*
     * @Description:  获取二级分类下的课程列表
     * @param pageNow
     * @param type_id
     */
    public void initTwoKnowledgeLearnList(final int pageNow, String type_id, String orderBy, String userId, final List<Learn>Learns, final AbPullToRefreshView mAbPullToRefreshView, final Handler mHandler) {
        // A blank type_id sends nothing; the refresh view is then told to finish straight away.
        if (!StringHelper.toTrim(type_id).equals("")) {
            mAbHttpUtil = AbHttpUtil.getInstance(mContext);
            // 20000 ms, that is 20 seconds, set on the client just before the request is sent.
            mAbHttpUtil.setTimeout(20000);
            AbRequestParams params = new AbRequestParams();
            params.put("orderBy", orderBy);
            params.put("kng_id", type_id);
            // The page number is sent as a decimal string; for example, pageNow 2 goes out as "2".
            params.put("pageNow", "" + pageNow);
            params.put("currentTime", DateHelper.getCurrentTime());
            params.put("user_id", userId);
            // Asynchronous: the method returns before any callback runs, so the caller gets the
            // result only through mHandler.
            mAbHttpUtil.get("https://app.learning.example:17000/v3/knowledgeType/knowledgeType_queryLearnListBySecond", params, new AbStringHttpResponseListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(int i, String s) {
                    // If OnSucessParamTool rejects the body, or parsing yields null, no message is
                    // posted and the caller only sees the widget stop.
                    if (OnSucessParamTool.onSucessResult(mContext, s)) {
                        RelateLearnBean bean = GsonUtils.fromJson(s, RelateLearnBean.class);
                        if (bean != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("learnBean", bean);
                            Message msg1 = new Message();
                            msg1.setData(bundle);
                            // The caller's Handler must match this contract: what code 3, with the
                            // bean stored in the bundle under key learnBean.
                            msg1.what = 3;
                            mHandler.sendMessage(msg1);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    // Both header and footer are stopped because the same request serves
                    // pull-to-refresh and load-more.
                    mAbPullToRefreshView.onHeaderRefreshFinish();
                    mAbPullToRefreshView.onFooterLoadFinish();
                }

                @Override
                public void onFailure(int i, String s, Throwable throwable) {
                    // The failure branch stops the header and footer too, so the widget is stopped
                    // here whether or not onFinish also runs after a failure.
                    AbToastUtil.showToast(mContext, throwable.getMessage());
                    mAbPullToRefreshView.onHeaderRefreshFinish();
                    mAbPullToRefreshView.onFooterLoadFinish();
                }
            });

        } else {
            mAbPullToRefreshView.onHeaderRefreshFinish();
            mAbPullToRefreshView.onFooterLoadFinish();
        }
    }
    /**
     * Same request, parameters and message 3 as initTwoKnowledgeLearnList; it stops a
     * SmartRefreshLayout through finishRefresh and finishLoadMore instead, so one Handler can
     * serve either variant.
     */
    public void initTwoKnowledgeLearnList1(final int pageNow, String type_id, String orderBy, String userId, final List<Learn>Learns, final SmartRefreshLayout mSmartRefresh, final Handler mHandler) {
        // A blank type_id sends no request and stops both the refresh and the load-more animations
        // straight away.
        if (!StringHelper.toTrim(type_id).equals("")) {
            mAbHttpUtil = AbHttpUtil.getInstance(mContext);
            mAbHttpUtil.setTimeout(20000);
            AbRequestParams params = new AbRequestParams();
            params.put("orderBy", orderBy);
            params.put("kng_id", type_id);
            params.put("pageNow", "" + pageNow);
            params.put("currentTime", DateHelper.getCurrentTime());
            params.put("user_id", userId);
            mAbHttpUtil.get("https://app.learning.example:17000/v3/knowledgeType/knowledgeType_queryLearnListBySecond", params, new AbStringHttpResponseListener() {
                @Override
                public void onStart() {

                }

                @Override
                public void onSuccess(int i, String s) {
                    if (OnSucessParamTool.onSucessResult(mContext, s)) {
                        RelateLearnBean bean = GsonUtils.fromJson(s, RelateLearnBean.class);
                        if (bean != null) {
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("learnBean", bean);
                            Message msg1 = new Message();
                            msg1.setData(bundle);
                            msg1.what = 3;
                            mHandler.sendMessage(msg1);
                        }
                    }
                }

                @Override
                public void onFinish() {
                    mSmartRefresh.finishRefresh();
                    mSmartRefresh.finishLoadMore();
                }

                @Override
                public void onFailure(int i, String s, Throwable throwable) {
                    AbToastUtil.showToast(mContext, throwable.getMessage());
                    mSmartRefresh.finishRefresh();
                    mSmartRefresh.finishLoadMore();
                }
            });

        } else {
            mSmartRefresh.finishRefresh();
            mSmartRefresh.finishLoadMore();
        }
    }
}
