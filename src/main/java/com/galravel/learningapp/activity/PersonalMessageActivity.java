/*
 * Shows the signed-in user's messages in a paged list with pull-down refresh and footer load-more.
 * Every onResume and header refresh reloads page 1, while footer loads raise currentPage first.
 * initData sends the user id and page, and initListAdapter rebuilds the adapter for page 1 and
 * appends for later pages. The clear action asks for confirmation; delUserMessage then sends the
 * delete request and empties the adapter. Tapping a message opens either the plain detail screen
 * or the event screen, depending on its type.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.adapter.PersonalMessageListAdapter;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.bean.usesr.UserMessage;
import com.galravel.learningapp.bean.usesr.UserMessageData;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.view.UserSetting.CustomDialog;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

import java.util.List;

/**
 * 我的消息Activity
 * **/
public class PersonalMessageActivity extends Activity implements View.OnClickListener, AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener, AdapterView.OnItemClickListener {

    private ImageView goback;
    private TextView clean_out;
    private ListView pMessagelistvView;
    //获取全局注册User
    private User userBean = new User();
    /**
     * Filled from the application's user in onCreate, which runs before the first request in
     * onResume uses it.
     */
    private String user_id = "";
    //加载数据
    private TextView loadingTextView;

    /**
     * Created on first use and shared by the list request and the delete request.
     */
    private AbHttpUtil mAbHttpUtil;
    private AbPullToRefreshView mAbPullToRefreshView = null;
    private PersonalMessageListAdapter personalMessageListAdapter;
    /**
     * Backing list of the current adapter. Page 1 replaces it, later pages append to it, and
     * onItemClick indexes it by position.
     */
    private List<UserMessage> userMessageList;

    //当前页
    private int currentPage = 1;
    //总页数
    private int pageCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.personal_message);
        //获取全局注册User
        userBean = ((GlobalApplication)getApplication()).getUserBean();
        if (userBean != null) {
            user_id = userBean.getId();
        }
        initView();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        overrideFontScale(newBase);
    }

    //禁止调用系统字体
    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }
        // Copies the current configuration with fontScale fixed at 1, so the system font-size
        // setting does not resize this screen's text. It is called from attachBaseContext because
        // the override must be applied before resources are first used.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = 1;  //1 表示字体缩放倍数，默认是1
        applyOverrideConfiguration(configuration);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each time the screen comes to the front, including the first start, it reloads from page
        // 1, and that reply replaces the whole list instead of appending to it.
        currentPage = 1;
        initData(currentPage, user_id);
    }

    private void initView() {
        goback = (ImageView) findViewById(R.id.goback);
        goback.setOnClickListener(this);
        clean_out = (TextView) findViewById(R.id.clean_out);
        clean_out.setOnClickListener(this);
        pMessagelistvView = (ListView) findViewById(R.id.personal_message_list);
        pMessagelistvView.setOnItemClickListener(this);
        mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.message_list_refresh);
        mAbPullToRefreshView.setOnFooterLoadListener(this);
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        loadingTextView = (TextView) findViewById(R.id.personal_message_loading);
        loadingTextView.setVisibility(View.GONE);
    }

    //获取我的消息数据
    private void initData(final int currentPage, String user_id) {
        // Uses the field. With pageCount 2, a footer load to page 3 gives 3 > 2, so the no-more
        // toast shows and no request is sent. Page 1 always passes, even while pageCount is still
        // 0 before the first reply.
        if (this.currentPage > pageCount && this.currentPage != 1){
            AbToastUtil.showToast(PersonalMessageActivity.this, "没有更多了");
            mAbPullToRefreshView.onFooterLoadFinish();
        } else {
            if (mAbHttpUtil == null) {
                mAbHttpUtil = AbHttpUtil.getInstance(PersonalMessageActivity.this);
            }
            // The timeout is in milliseconds, so each request gives up after 20 seconds.
            mAbHttpUtil.setTimeout(20000);
            //请求参数
            AbRequestParams params = new AbRequestParams();
            params.put("user_id", user_id);
            params.put("pageNow", currentPage + "");
            mAbHttpUtil.get("https://app.learning.example:17000/v3/user/user_queryUserMessage", params, new AbStringHttpResponseListener() {

                @Override
                public void onStart() {
                    loadingTextView.setVisibility(View.VISIBLE);
                    loadingTextView.setText("正在努力加载中，请稍后");
                }

                @Override
                public void onSuccess(int statusCode, String content) {
                    // The loading text is hidden first and is shown again below only as the empty
                    // message.
                    loadingTextView.setVisibility(View.GONE);
                    // The body is parsed only when the helper accepts the reply.
                    boolean flag = OnSucessParamTool.onSucessResult(PersonalMessageActivity.this, content);
                    if (flag){
                          UserMessageData userMessageData = GsonUtils.fromJson(content, UserMessageData.class);
                          if (userMessageData != null){
                              List<UserMessage> userMessageList = userMessageData.getUserMessage();
                              // Stored before the rows are used, so the guard on the next footer
                              // load sees the new total.
                              pageCount = userMessageData.getPageCount();
                              // The parameter currentPage, not the field, decides whether the rows
                              // replace the list or extend it.
                              initListAdapter(currentPage, userMessageList);
                              // An empty page shows the empty message; on a later page, the rows
                              // already loaded stay in the list.
                              if (userMessageList != null && userMessageList.size() > 0){
                                  loadingTextView.setVisibility(View.GONE);
                              } else {
                                  loadingTextView.setText("暂无相关内容");
                                  loadingTextView.setVisibility(View.VISIBLE);
                              }
                          }
                    }
                }

                @Override
                public void onFailure(int statusCode, String content, Throwable error) {
                    AbToastUtil.showToast(PersonalMessageActivity.this, error.getMessage());
                    // Undoes the increment from loadMoreTask so the failed page is asked for again
                    // on the next footer load; e.g. a failed page 3 leaves currentPage at 2. Page
                    // 1 has no increment to undo.
                    if (currentPage != 1) {
                        PersonalMessageActivity.this.currentPage = currentPage - 1;
                    }
                    // Both indicators are stopped, because the failed request may have come from
                    // either gesture.
                    mAbPullToRefreshView.onHeaderRefreshFinish();
                    mAbPullToRefreshView.onFooterLoadFinish();
                    loadingTextView.setVisibility(View.GONE);
                }

                @Override
                public void onFinish() {
                    // Page 1 comes from onResume or a header refresh, and later pages come from
                    // footer loads, so only the matching indicator is stopped.
                    if (currentPage == 1){
                        mAbPullToRefreshView.onHeaderRefreshFinish();
                    } else {
                        mAbPullToRefreshView.onFooterLoadFinish();
                    }
                }
            });
        }

    }

    private void initListAdapter(int currentPage, List<UserMessage> userMessageList) {

        // Page 1 builds a new adapter over the returned list, which drops earlier rows; the int
        // array gives the view ids of the row layout to the adapter.
        if (currentPage == 1){
            this.userMessageList = userMessageList;
            if (this.userMessageList != null){
                personalMessageListAdapter = new PersonalMessageListAdapter(PersonalMessageActivity.this, R.layout.personal_message_list_item, this.userMessageList, new int[]{R.id.message_img, R.id.message_title, R.id.message_content, R.id.message_time});
                pMessagelistvView.setAdapter(personalMessageListAdapter);
            }
        } else {
            // Later pages append to the list the adapter already holds, so page 1 must have been
            // loaded first.
            this.userMessageList.addAll(userMessageList);
            personalMessageListAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.goback:
                finish();
                break;

            case R.id.clean_out:
                CustomDialog.Builder builder = new CustomDialog.Builder(PersonalMessageActivity.this);
                builder.setMessage("确定要清空吗？ ");
                // The delete request is sent only after the positive button is pressed; the
                // negative button just closes the dialog.
                builder.setPositiveButton("确定", new
                        DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialogInterface, int i) {
                                delUserMessage(user_id);
                                dialogInterface.dismiss();
                            }
                        });
                builder.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.create().show();
                break;
        }
    }

    //清空所有信息
    protected void delUserMessage(String user_id) {
        // Reuses the client created by initData if one already exists.
        if (mAbHttpUtil == null) {
            mAbHttpUtil = AbHttpUtil.getInstance(PersonalMessageActivity.this);
        }
        mAbHttpUtil.setTimeout(20000);
        //请求参数
        AbRequestParams params = new AbRequestParams();
        params.put("user_id", user_id);
        // Sends only user_id, with no page or message id.
        mAbHttpUtil.get("https://app.learning.example:17000/v3/user/user_delUserMessage", params, new AbStringHttpResponseListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                boolean flag = OnSucessParamTool.onSucessResult(PersonalMessageActivity.this, content);
                if (flag){
                    // The adapter is cleared only if a list was ever shown; the empty message
                    // appears either way once the helper accepts the reply.
                    if (personalMessageListAdapter != null && userMessageList != null){
                        personalMessageListAdapter.clear();
                        personalMessageListAdapter.notifyDataSetChanged();
                    }
                    loadingTextView.setText("暂无相关内容");
                    loadingTextView.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(PersonalMessageActivity.this, error.getMessage());
                mAbPullToRefreshView.onFooterLoadFinish();
            }

            @Override
            public void onFinish() {
                // Stops the footer indicator whether the delete succeeded or failed.
                mAbPullToRefreshView.onFooterLoadFinish();
            }
        });
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        refreshTask();
    }

    private void refreshTask() {
        // Goes back to page 1, whose reply replaces the list.
        currentPage = 1;
        initData(currentPage, user_id);
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        loadMoreTask();
    }

    private void loadMoreTask() {
        // Raised before the request; the guard in initData checks the new value, and onFailure
        // steps it back.
        currentPage = currentPage + 1;
        initData(currentPage, user_id);
    }

    //获取点击message id发送
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes userMessageList, the same list the adapter displays.
        UserMessage userMessage = userMessageList.get(position);
        // Any type other than 3 is a plain notice, opened in the detail screen with its id, title,
        // content and time as extras. Type 3 opens the event screen, and only when its xml url is
        // not empty.
        if (!StringHelper.toTrim(userMessage.getT_type_()).equals("3")){
            //普通的通知消息
            Intent intent = new Intent(PersonalMessageActivity.this, PersonalMessageDetailActivity.class);
            // PersonalMessageDetailActivity reads these extras under the same four keys and sends
            // the id in its update request.
            intent.putExtra("id", userMessage.getId());
            intent.putExtra("title", StringHelper.toTrim(userMessage.getT_title_()));
            intent.putExtra("content", StringHelper.toTrim(userMessage.getT_content_()));
            intent.putExtra("time", StringHelper.toTrim(userMessage.getT_pub_time_()));
            startActivity(intent);
        } else {
            //带xml_url的事件消息
            if (!StringHelper.toTrim(userMessage.getT_xml_url_()).equals("")){
                Intent updateintent = new Intent(PersonalMessageActivity.this, PersonalMessageEventActivity.class);
                updateintent.putExtra("id", userMessage.getId());
                updateintent.putExtra("xml_url", StringHelper.toTrim(userMessage.getT_xml_url_()));
                startActivity(updateintent);
            }
        }
    }
}
