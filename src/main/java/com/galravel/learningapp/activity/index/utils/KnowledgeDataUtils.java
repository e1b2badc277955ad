/*
 * Fetches the knowledge channel list from the server and stores it as ChannelItem rows through
 * ChannelService, always led by two fixed channels with ids "0" and "1". One shared instance is
 * kept, and each getInstance call rebinds it to the caller's context with a progress dialog for
 * that context. On success it stores the fixed channels plus the server's channels and calls
 * loginSuccess. On request failure it stores only the fixed two and calls loginFailed.
 */
package com.galravel.learningapp.activity.index.utils;

import android.content.Context;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.dao.channel.service.ChannelService;
import com.galravel.learningapp.view.CustomProgressDialog;
import com.galravel.learningapp.view.index.ChannelItem;
import com.galravel.tools.OnSucessParamTool;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class KnowledgeDataUtils {
    /**
     * Created lazily on the first request, from whichever context is bound at that moment.
     */
    private  AbHttpUtil mAbHttpUtil = null;
    private  Context mContext;
    private  CustomProgressDialog progressDialog;
    /**
     * Built from the application context, so it stays usable after the activity that first created
     * the instance is gone.
     */
    private  ChannelService channelService;
    /**
     * Holds a single listener; setting a new one replaces the old one for every later response.
     */
    private LoginFinishLisener customLoginFinishLisener;

    private static KnowledgeDataUtils knowledgeDataUtils;

    /**
     * Later calls return the same instance, bound to the context they pass.
     */
    public static KnowledgeDataUtils getInstance(Context context){
        if (knowledgeDataUtils == null){
            synchronized (LearnCommonDataUtils.class){
                if (knowledgeDataUtils == null){
                    knowledgeDataUtils = new KnowledgeDataUtils(context);
                }
            }
        }
        knowledgeDataUtils.bindContext(context);
        return knowledgeDataUtils;
    }

    /**
     * A new dialog is created only when the context changes, so repeated calls from one screen
     * reuse the same dialog.
     */
    private synchronized void bindContext(Context context) {
        if (mContext != context) {
            mContext = context;
            progressDialog = new CustomProgressDialog(context);
        }
    }


    public KnowledgeDataUtils(Context context) {
        mContext = context;
        channelService = new ChannelService(context.getApplicationContext());
        progressDialog = new CustomProgressDialog(context);
    }

    public void initKnowledgeList() {
        if (mAbHttpUtil == null) {
            mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        }
        // The timeout is in milliseconds: 20 × 1000 = 20000.
        mAbHttpUtil.setTimeout(20 * 1000);
        AbRequestParams params = new AbRequestParams();
        // The dialog is captured now, so a later rebind to another context does not change which
        // dialog this request shows and dismisses.
        final CustomProgressDialog dialog = progressDialog;
        mAbHttpUtil.post("https://app.example:17000/v3/knowledge/knowledge_getKnowLedgeList", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                dialog.setMessage("加载兴趣分类信息……");
                dialog.show();
            }
            @Override
            public void onSuccess(int statusCode, String content) {
                dialog.dismiss();
                // If the response check fails, nothing is stored and no listener method is called.
                if(OnSucessParamTool.onSucessResult(mContext,content)){
                    List<ChannelItem> otherChannelList = new ArrayList<>();
                    try {
                        JSONArray rootArray = new JSONArray(content);

                        // The two fixed channels take order ids 0 and 1 and are marked selected,
                        // so the server's channels start at order 2.
                        ChannelItem channelItemJingEr = new ChannelItem();
                        channelItemJingEr.setId("0");
                        channelItemJingEr.setName("精选");
                        channelItemJingEr.setOrderId(0);
                        channelItemJingEr.setIs_edit(1);
                        channelItemJingEr.setSelected(1);
                        channelItemJingEr.setType(0);
                        otherChannelList.add(0, channelItemJingEr);

                        ChannelItem channelItemZuiXin = new ChannelItem();
                        channelItemZuiXin.setId("1");
                        channelItemZuiXin.setName("最新");
                        channelItemZuiXin.setOrderId(1);
                        channelItemZuiXin.setIs_edit(1);
                        channelItemZuiXin.setSelected(1);
                        channelItemZuiXin.setType(1);
                        otherChannelList.add(1, channelItemZuiXin);
                        // An empty array stores nothing and calls no listener.
                        if (rootArray.length() > 0) {
                            int num = 2;
                            // Two passes put editable channels ahead of the rest. For [A is_edit
                            // 0, B is_edit 1, C is_edit 1], B gets order 2, C gets 3 and A gets 4.
                            // A missing is_edit reads as 0 and lands in the second pass.
                            for (int i = 0; i < rootArray.length(); i++) {
                                JSONObject model = rootArray.getJSONObject(i);
                                if (model.optInt("is_edit") == 1) {
                                    ChannelItem item = new ChannelItem();
                                    item.setId(model.optString("id"));
                                    item.setName(model.optString("name"));
                                    item.setIs_edit(model.optInt("is_edit"));
                                    item.setSelected(0);
                                    item.setOrderId(num);
                                    num++;
                                    item.setType(2);
                                    otherChannelList.add(item);
                                }
                            }
                            for (int i = 0; i < rootArray.length(); i++) {
                                JSONObject model = rootArray.getJSONObject(i);
                                if (model.optInt("is_edit") != 1) {
                                    ChannelItem item = new ChannelItem();
                                    item.setId(model.optString("id"));
                                    item.setName(model.optString("name"));
                                    // Non-editable channels are stored with is_edit 0, whatever
                                    // value the server sent.
                                    item.setIs_edit(0);
                                    item.setSelected(0);
                                    item.setOrderId(num);
                                    num++;
                                    item.setType(2);
                                    otherChannelList.add(item);
                                }
                            }
                            try {
                                Thread.sleep(200);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                            // The server's channels are stored unselected and with type 2, after
                            // the fixed ones.
                            channelService.insertChannelList(otherChannelList);
                            if (customLoginFinishLisener != null) {
                                customLoginFinishLisener.loginSuccess();
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // Shows the error's message, then stores only the two fixed channels so that the
                // local list still has them after a failed request.
                AbToastUtil.showToast(mContext, error.getMessage());
                dialog.dismiss();
                List<ChannelItem> otherChannelList = new ArrayList<>();


                ChannelItem channelItemJingEr = new ChannelItem();
                channelItemJingEr.setId("0");
                channelItemJingEr.setName("精选");
                channelItemJingEr.setOrderId(0);
                channelItemJingEr.setSelected(1);
                channelItemJingEr.setIs_edit(1);
                channelItemJingEr.setType(0);
                otherChannelList.add(0, channelItemJingEr);

                ChannelItem channelItemZuiXin = new ChannelItem();
                channelItemZuiXin.setId("1");
                channelItemZuiXin.setName("最新");
                channelItemZuiXin.setIs_edit(1);
                channelItemZuiXin.setOrderId(1);
                channelItemZuiXin.setSelected(1);
                channelItemZuiXin.setType(1);
                otherChannelList.add(1, channelItemZuiXin);

                channelService.insertChannelList(otherChannelList);
                if (customLoginFinishLisener != null) {
                    customLoginFinishLisener.loginFailed();
                }
            }

            @Override
            public void onFinish() {
            }
        }) ;
    }

    /**
     * The response handlers read this field only when the response arrives, so the listener set at
     * that moment is the one that gets called.
     */
    public void setCustomLoginFinishLisener(LoginFinishLisener customLoginFinishLisener) {
        this.customLoginFinishLisener = customLoginFinishLisener;
    }

    /**
     * loginSuccess follows a successful store of a non-empty server list; loginFailed follows the
     * fallback store after a failed request.
     */
    public interface LoginFinishLisener {
        void loginSuccess();

        void loginFailed();
    }
}
