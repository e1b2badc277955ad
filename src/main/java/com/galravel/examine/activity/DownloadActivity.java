/*
 * Screen where the user enters an email address so an exam's results are sent by mail, and sees a
 * paged list of earlier sends for that exam. initView finds the views, builds the suggestion popup
 * through showList and attaches every listener; initData fetches one page of the send list using
 * the shared page and total fields, and the refresh and load-more handlers reset or advance page
 * before calling it. While the user types, a list of domain suffixes is filtered into the popup,
 * and globalLayoutListener repositions the popup under the input whenever the soft keyboard looks
 * open. The confirm button posts the address with the examId intent extra and, once the server
 * accepts it, shows a dialog whose button closes the screen.
 */
package com.galravel.examine.activity;

import android.content.DialogInterface;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ab.R;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galravel.base.BaseActivity;
import com.galravel.examine.adapter.EmailAdapter;
import com.galravel.examine.adapter.EmailListAdapter;
import com.galravel.examine.bean.EmailListBean;
import com.galravel.examine.bean.TestListBean;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.view.UserSetting.CustomDialog;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class DownloadActivity extends BaseActivity {

    private ImageView mSharePersonGoback;
    private EditText mTvEmail;
    private TextView mTvZysx;
    private TextView mTvQrxz;
    private LinearLayout lin;
    private RecyclerView mRecyclerEmail;
    /**
     * Suggestion entries for the popup: at first the bare suffixes, later rebuilt as typed text
     * plus each suffix while the input has neither '@' nor '.'.
     */
    private List<String> list;
    /**
     * Records of the send list now on screen; each response and each refresh replaces this
     * reference with a new list.
     */
    private List<EmailListBean.DataDTO.RecordsDTO> listEmail;
    private EmailAdapter emailAdapter;
    private EmailListAdapter emailListAdapter;
    private SmartRefreshLayout mSmartRefresh;
    private LinearLayoutManager linearLayoutManager;
    private LinearLayoutManager linearLayoutManager1;
    private RecyclerView recycler;
    private RelativeLayout mTop;
    /**
     * Domain suffixes offered as completions, in display order.
     */
    private String email[] = {
            "@qq.com", "@126.com", "@138.com", "@139.com", "@163.com",
            "@sina.com", "@sohu.com", "@gmail.com", "@icloud.com",
            "@foxmail.com", "@outlook.com", "@hotmail.com", "@live.com",
            "@tom.com", "@msn.com",


    };
    private PopupWindow popWnd;
    private AbHttpUtil httpUtil;
    /**
     * One-based page number sent as pageNow; refresh resets it to 1 and load-more raises it.
     */
    private int page = 1;
    /**
     * Page count from the last send-list response; while it is null, load-more reports no more
     * data.
     */
    private Integer total;
    /**
     * Latest dialog from the confirm or notes button; their positive buttons dismiss whatever this
     * field holds at click time.
     */
    private CustomDialog alertDialog;

    @Override
    protected int getLayoutId() {
        return com.galravel.learningapp.R.layout.activity_download2;
    }

    @Override
    public void initView() {
        createDialog();
        list = new ArrayList<>();
        listEmail = new ArrayList<>();
        for (int i = 0; i < email.length; i++) {
            list.add(email[i]);
        }
        mTop = findViewById(R.id.top);

        mSharePersonGoback = findViewById(com.galravel.learningapp.R.id.share_person_goback);
        mTvEmail = findViewById(com.galravel.learningapp.R.id.tv_email);
        mTvZysx = findViewById(com.galravel.learningapp.R.id.tv_zysx);
        mTvQrxz = findViewById(com.galravel.learningapp.R.id.tv_qrxz);
        lin = findViewById(com.galravel.learningapp.R.id.lin);
        mSmartRefresh = findViewById(com.galravel.learningapp.R.id.smartRefresh);
        mRecyclerEmail = findViewById(com.galravel.learningapp.R.id.recycler_email);

        linearLayoutManager1 = new LinearLayoutManager(this);
        emailListAdapter = new EmailListAdapter(com.galravel.learningapp.R.layout.item_emaillist, listEmail);
        mRecyclerEmail.setLayoutManager(linearLayoutManager1);
        mRecyclerEmail.setAdapter(emailListAdapter);

        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh empties the shown list before the request so old rows do not linger,
                // then restarts at page one.
                listEmail = new ArrayList<>();
                emailListAdapter.setNewData(listEmail);
                page = 1;
                initData();
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Example: with total 3, load-more at page 1 or 2 moves to 2 or 3 and fetches; at
                // page 3 the list is marked as having no more data.
                if (total != null && page < total) {
                    page += 1;
                    initData();
                } else {
                    mSmartRefresh.finishLoadMoreWithNoMoreData();
                }
            }
        });
        // popWnd and emailAdapter are created here, and the text watcher registered below uses
        // both, so this call has to come first.
        showList(lin);
        mSharePersonGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        mTvEmail.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                String s1 = mTvEmail.getText().toString();
                //存放筛选完的email
                List<String> listFilter = new ArrayList<>();
                // Clearing the input changes nothing, so a popup already shown stays as it is.
                if (s1.length() > 0) {
                    if ((s1.indexOf("@") == -1) && (s1.indexOf(".") == -1)) {
                        //输入中没有@和.时，用输入内容拼接所有邮箱后缀
                        list.clear();
                        for (int i = 0; i < email.length; i++) {
                            list.add(s1 + email[i]);
                            listFilter.add(s1 + email[i]);

                        }
                    } else {
                        //根据用户输入的字母，进行下一步筛选
                        for (int i = 0; i < list.size(); i++) {
                            if (list.get(i).indexOf(s1) != -1) {
                                listFilter.add(list.get(i));
                            }
                        }
                    }
                    if (listFilter.size() > 0) {
                        emailAdapter.setNewData(listFilter);
                        // Removing the listener before adding it keeps it registered once, even if
                        // it survived an earlier showing.
                        if (!popWnd.isShowing()) {
                            ViewTreeObserver observer = popWnd.getContentView().getViewTreeObserver();
                            observer.removeOnGlobalLayoutListener(globalLayoutListener);
                            observer.addOnGlobalLayoutListener(globalLayoutListener);
                        }
                        // Runs on every keystroke with matches, even when the popup is already
                        // visible, anchoring it below lin.
                        popWnd.showAsDropDown(lin, 0, 0);
                    } else {
                        popWnd.dismiss();
                    }
                }
            }
        });
        mTvQrxz.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Trimmed input is used both for this check and for the posted value.
                if (TextUtils.isEmpty(mTvEmail.getText().toString().trim())) {
                    AbToastUtil.showToast(DownloadActivity.this, "请输入邮箱");
                    return;
                }
                if (httpUtil == null) {
                    httpUtil = AbHttpUtil.getInstance(DownloadActivity.this);
                }
                // 设置连接超时
                httpUtil.setTimeout(20 * 1000);
                String url = "https://app.learning.example:17300/scTrainApiV3/achievement/downloadAchievement";
                AbRequestParams params = new AbRequestParams();
                params.put("email", mTvEmail.getText().toString().trim());
                // examId comes from the launching intent, the same extra the send-list request
                // uses.
                params.put("examId", getIntent().getStringExtra("examId"));
                httpUtil.post(url, params, new AbStringHttpResponseListener() {
                    @Override
                    public void onStart() {
                        showDialog();
                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        // The body is parsed only when OnSucessParamTool.onSucessResult accepts
                        // the content.
                        if (OnSucessParamTool.onSucessResult(DownloadActivity.this, content)) {
                            if (StringHelper.toTrim(content).equals(""))
                                return;
                            // The parsed bean only gates the success dialog; none of its fields
                            // are read.
                            TestListBean testListBean = GsonUtils.fromJson(content, TestListBean.class);

                            if (testListBean == null)
                                return;
                            AbToastUtil.showToast(DownloadActivity.this, "");

                            CustomDialog.Builder builder = new CustomDialog.Builder(DownloadActivity.this);
                            builder.setTitle("提示");
                            builder.setMessage("邮件发送成功，请查收。");
                            builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Confirming the success message closes the dialog and leaves
                                    // the screen.
                                    alertDialog.dismiss();
                                    finish();
                                }
                            });
                            alertDialog = builder.create();
                            alertDialog.show();
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        AbToastUtil.showToast(DownloadActivity.this, error.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        // Closes the loading dialog opened in onStart.
                        dissDialog();
                    }

                });
            }
        });
        // Explains why a mail reported as sent might not arrive; the dialog's button only
        // dismisses it.
        mTvZysx.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CustomDialog.Builder builder = new CustomDialog.Builder(DownloadActivity.this);
                builder.setMessage("显示已发送，却没有收到邮件，可能是您的邮箱自动把收到的邮件放入垃圾箱中了；或者邮箱拼写错误，导致发送到了错误邮箱中。");
                builder.setPositiveButton("确认",
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                            }
                        });
                alertDialog = builder.create();
                alertDialog.show();
            }
        });
        // A child click in a row shows that record's send error; position indexes listEmail, the
        // list last handed to the adapter.
        emailListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                CustomDialog.Builder builder = new CustomDialog.Builder(DownloadActivity.this);
                builder.setMessage(listEmail.get(position).getSendError());
                builder.setPositiveButton("确认", new android.content.DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog1.dismiss();
                    }
                });
                alertDialog1 = builder.create();
                alertDialog1.show();
            }
        });
    }

    /**
     * Kept apart from alertDialog so the error dialog's button dismisses the dialog it created.
     */
    private CustomDialog alertDialog1;

    @Override
    public void initData() {
        // httpUtil is shared with the confirm button and created lazily by whichever request runs
        // first.
        if (httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(DownloadActivity.this);
        }
        // 设置连接超时
        httpUtil.setTimeout(20 * 1000);
        String url = "https://app.learning.example:17300/scTrainApiV3/achievement/getEmailList";
        AbRequestParams params = new AbRequestParams();
        params.put("pageNow", page);
        params.put("examId", getIntent().getStringExtra("examId"));
        httpUtil.post(url, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                showDialog();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(DownloadActivity.this, content)) {
                    if (StringHelper.toTrim(content).equals(""))
                        return;
                    EmailListBean emailListBean = GsonUtils.fromJson(content, EmailListBean.class);

                    if (emailListBean == null)
                        return;

                    // The reported page count becomes the limit the load-more handler compares
                    // page against.
                    total = emailListBean.getData().getPages();
                    // The received records replace both listEmail and the adapter's data rather
                    // than being added to the rows already shown.
                    listEmail = emailListBean.getData().getRecords();
                    emailListAdapter.setNewData(listEmail);
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(DownloadActivity.this, error.getMessage());
            }

            @Override
            public void onFinish() {
                // Finishing both refresh and load-more here stops whichever indicator started this
                // request.
                dissDialog();
                mSmartRefresh.finishLoadMore();
                mSmartRefresh.finishRefresh();
            }

        });
    }

    /**
     * Builds the suggestion popup once: its content is a RecyclerView over list, its width follows
     * view after layout, and its height wraps the rows.
     */
    public void showList(LinearLayout view) {
        View customView = getLayoutInflater().inflate(com.galravel.learningapp.R.layout.alertdialog_view_flyout_alertdialogdemo2, null, false);
        popWnd = new PopupWindow(this);
        popWnd.setContentView(customView);
        // INPUT_METHOD_NEEDED lets the popup work alongside the soft keyboard the user is typing
        // with.
        popWnd.setInputMethodMode(PopupWindow.INPUT_METHOD_NEEDED);
        popWnd.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                // Dropping the layout listener on dismiss stops keyboard layout changes from
                // reopening the popup; the text watcher registers it again before the next
                // showing.
                customView.getViewTreeObserver().removeOnGlobalLayoutListener(globalLayoutListener);
            }
        });
        customView.getViewTreeObserver().addOnGlobalLayoutListener(globalLayoutListener);
        // 等布局完成后再取宽度
        view.post(new Runnable() {
            @Override
            public void run() {
                view.getWidth();
                // 设置宽度
                popWnd.setWidth(view.getWidth());
            }
        });
        // Touches outside the popup dismiss it, which also runs the listener removal above.
        popWnd.setOutsideTouchable(true);
        popWnd.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        recycler = customView.findViewById(com.galravel.learningapp.R.id.recycler_list);
        emailAdapter = new EmailAdapter(com.galravel.learningapp.R.layout.item_email, list);
        linearLayoutManager = new LinearLayoutManager(this);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setAdapter(emailAdapter);
        // Choosing a suggestion sets the text, which runs afterTextChanged again and may show the
        // popup, so the dismiss that follows must come after setText.
        emailAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mTvEmail.setText((String) adapter.getItem(position));
                popWnd.dismiss();
            }
        });
    }


    /**
     * Called on every layout pass of the popup content while registered; it compares the visible
     * frame with the root view height to guess whether the keyboard is up.
     */
    ViewTreeObserver.OnGlobalLayoutListener globalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            Rect r = new Rect();
            DownloadActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);//获取当前界面可视部分
            int screenHeight = DownloadActivity.this.getWindow().getDecorView().getRootView().getHeight();//获取屏幕的高度
            // Example: root height 2000 with a visible frame from 0 to 1100 gives 900, above 2000
            // / 3 = 666, so the keyboard counts as open; without a keyboard the gap is only the
            // system bars.
            int heightDifference = screenHeight - (r.bottom - r.top);//获取键盘高度
            if (heightDifference > (screenHeight / 3)) {//说明键盘弹起
                // The popup is placed at the input's left edge, directly below its bottom edge, in
                // screen coordinates.
                int[] location = new int[2];
                //获取editText左上角的坐标
                mTvEmail.getLocationOnScreen(location);
                //显示popupwinodw
                popWnd.showAtLocation(mTvEmail, Gravity.NO_GRAVITY, location[0], location[1] + mTvEmail.getHeight());
            }
        }
    };

    @Override
    protected void onDestroy() {
        // The popup is dismissed before the activity is destroyed so its window does not outlive
        // the screen.
        if (popWnd != null) {
            popWnd.dismiss();
        }
        super.onDestroy();
    }


}
