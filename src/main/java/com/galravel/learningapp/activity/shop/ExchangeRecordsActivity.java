/*
 * Shows the signed-in user's shop exchange records as a paged list loaded over HTTP, with
 * pull-to-refresh, load-more, an edit mode for multi-select delete or clear-all, and item taps
 * that open the commodity detail screen. onCreate reads the user id and calls initData for page 1.
 * The response either builds a fresh adapter for page 1 or appends to the existing one. The fields
 * currentPage, pageCount and currentTime carry paging state between requests: refresh resets the
 * page and timestamp, load-more advances the page, and a failed load-more steps it back. Deletes
 * remove rows from the adapter locally and then send the chosen ids to the server without
 * reloading the list.
 */
package com.galravel.learningapp.activity.shop;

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
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbDateUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.adapter.shop.ExchangeRecordsAdapter;
import com.galravel.learningapp.bean.shop.CommodityChange;
import com.galravel.learningapp.bean.shop.ExchangeRecords;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.view.UserSetting.CustomDialog;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

import java.util.List;
import java.util.Map;

public class ExchangeRecordsActivity extends Activity implements View.OnClickListener,
        AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener,
        AdapterView.OnItemClickListener {

    private ImageView exchange_records_goback;
    private ListView exchangeListView;
    private TextView exchange_records_edit, exchange_records_all, exchange_records_del;
    private RelativeLayout exchange_btn_relayout;
    private ExchangeRecordsAdapter exchangeRecordsAdapter;
    private TextView loadingTextView;
    private User userBean = new User();
    private String user_id = "";
    private List<CommodityChange> changeList;
    private AbHttpUtil mAbHttpUtil;
    private AbPullToRefreshView mAbPullToRefreshView = null;
    /**
     * One-based page that the next request asks for; pageCount stays 0 until the first successful
     * response supplies the server's total.
     */
    private int currentPage = 1;
    private int pageCount = 0;
    /**
     * Timestamp taken when the activity is created and sent unchanged with every page request, so
     * later pages use the same value as page 1 until refreshTask takes a new one.
     */
    private String currentTime = AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
    /**
     * ischeck is the edit-mode flag: true while the checkboxes and the delete/clear bar are shown.
     * check is handed to each new adapter through setCheck.
     */
    boolean ischeck = false;
    boolean check = false;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.shop_record);
        ActivityCollector.addActivity(this);
        initView();
        // If the application has no user bean, user_id stays the empty string and is still sent as
        // the user_id parameter.
        userBean = ((GlobalApplication) getApplication()).getUserBean();
        if (userBean != null) {
            user_id = userBean.getId();
        }
        initData(currentPage, currentTime);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // The font scale override has to be applied here because applyOverrideConfiguration only
        // takes effect if called before the activity first uses its resources.
        overrideFontScale(newBase);
    }

    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }
        // Copies the current configuration so that only fontScale differs from the system values.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        // 防止文字随着系统大小而变化
        configuration.fontScale = 1.0f;
        applyOverrideConfiguration(configuration);
    }

    private void initView() {
        exchange_records_goback = (ImageView) findViewById(R.id.exchange_records_goback);
        exchange_records_goback.setOnClickListener(this);
        exchangeListView = (ListView) findViewById(R.id.exchange_records_list);
        exchangeListView.setOnItemClickListener(this);
        exchange_records_edit = (TextView) findViewById(R.id.exchange_records_edit);
        exchange_records_edit.setOnClickListener(this);
        exchange_btn_relayout = (RelativeLayout) findViewById(R.id.exchange_btn_relayout);
        exchange_records_all = (TextView) findViewById(R.id.exchange_records_all);
        exchange_records_all.setOnClickListener(this);
        exchange_records_del = (TextView) findViewById(R.id.exchange_records_del);
        exchange_records_del.setOnClickListener(this);
        mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.records_list_refresh);
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.setOnFooterLoadListener(this);

        loadingTextView = (TextView) findViewById(R.id.shop_record_loading);
        loadingTextView.setVisibility(View.GONE);
    }

    private void initData(final int pageNow, String currentTime) {
        // The check reads the field currentPage rather than pageNow. On the first load pageCount
        // is 0, but the "!= 1" test still lets page 1 through. Example: with pageCount 3, a
        // load-more that raises currentPage to 4 shows the toast, closes the footer, and sends no
        // request.
        if (currentPage > pageCount && currentPage != 1) {// 如果当前页码大于总页码，直接返回。
            AbToastUtil.showToast(ExchangeRecordsActivity.this, "没有更多了");
            mAbPullToRefreshView.onFooterLoadFinish();
            return;
        }
        // The HTTP helper is created lazily and shared with delChangeRecords; the timeout is set
        // again before each request.
        if (mAbHttpUtil == null) {
            mAbHttpUtil = AbHttpUtil.getInstance(this);
        }
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        params.put("user_id", user_id);
        params.put("currentTime", currentTime);
        params.put("pageNow", "" + pageNow);
        mAbHttpUtil.get("https://app.learning.example:17000/v3/shop/shop_commodityChange", params,
                new AbStringHttpResponseListener() {

            @Override
            public void onStart() {
                loadingTextView.setVisibility(View.VISIBLE);
                loadingTextView.setText("正在努力加载中，请稍后");
            }

            @Override
            public void onFinish() {
                // pageNow is the page this request was made for, so the matching spinner is
                // closed: the header for a refresh, the footer for a load-more.
                if (pageNow == 1) {
                    mAbPullToRefreshView.onHeaderRefreshFinish();
                } else {
                    mAbPullToRefreshView.onFooterLoadFinish();
                }

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // The body is parsed only when the helper accepts the response.
                if(OnSucessParamTool.onSucessResult(ExchangeRecordsActivity.this, content))
                {
                    ExchangeRecords eRecords = GsonUtils.fromJson(content, ExchangeRecords.class);
                    if (eRecords != null) {
                        pageCount = eRecords.getPageCount();
                        // Each response replaces changeList with that page's items only. The edit
                        // and delete handlers read this field.
                        changeList = eRecords.getChangeList();
                        if (changeList != null && changeList.size() > 0) {
                            initChangeListAdapter(pageNow, changeList);
                            loadingTextView.setVisibility(View.GONE);
                        } else {
                            // An empty page 1, such as after a refresh where everything has been
                            // deleted, clears rows left from earlier. An empty later page leaves
                            // the appended rows in place but still shows the "no content" text.
                            if (pageNow == 1 && exchangeRecordsAdapter != null) {
                                exchangeRecordsAdapter.clear();
                                exchangeRecordsAdapter.notifyDataSetChanged();
                            }
                            loadingTextView.setText("暂无相关内容");
                            loadingTextView.setVisibility(View.VISIBLE);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(ExchangeRecordsActivity.this, error.getMessage());
                // This undoes the increment made by loadMoreTask so the same page is asked for
                // again next time. Example: a failed load of page 3 sets currentPage back to 2. If
                // a refresh has reset currentPage to 1 in the meantime, the values differ and
                // nothing is changed.
                if (pageNow > 1 && currentPage == pageNow) {
                    currentPage--;
                }
                // Both spinners are closed because a failure does not record which one was
                // started.
                mAbPullToRefreshView.onHeaderRefreshFinish();
                mAbPullToRefreshView.onFooterLoadFinish();
                loadingTextView.setVisibility(View.GONE);
            }
        });
    }

    protected void initChangeListAdapter(int pageNow, List<CommodityChange> pageChangeList) {
        if (pageNow == 1) {// 如果为第一页
            if (pageChangeList != null && pageChangeList.size() > 0) {
                // A page-1 response replaces the whole adapter instead of clearing it. The new
                // adapter is also given the delete button view.
                exchangeRecordsAdapter = new ExchangeRecordsAdapter(ExchangeRecordsActivity.this, pageChangeList,
                        R.layout.shop_exchange_records_list_item,
                        new int[] { R.id.exchange_commodity_img, R.id.exchange_commodity_name, R.id.exchange_commodity_nums,
                                R.id.exchange_commodity_rewards, R.id.exchange_commodity_time, R.id.exchange_commodity_checkbox },
                        exchange_records_del);
                exchangeListView.setAdapter(exchangeRecordsAdapter);
                // The new adapter takes on the activity's current ischeck and check flags, so a
                // refresh during edit mode keeps the checkboxes visible.
                exchangeRecordsAdapter.setBoolean(ischeck);
                exchangeRecordsAdapter.setCheck(check);
                exchangeListView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
                exchangeListView.setFocusableInTouchMode(false);

            }
        } else {// 追加数据
            // Appending relies on an earlier page-1 response having created
            // exchangeRecordsAdapter, because this branch never creates it.
            exchangeRecordsAdapter.addAll(pageChangeList);
            exchangeRecordsAdapter.notifyDataSetInvalidated();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exchange_records_goback:
                finish();
            break;
            case R.id.exchange_records_edit:
                // Each tap toggles edit mode: it shows or hides the button bar, switches the label
                // between edit and cancel, and pushes the new flag to the adapter. This only
                // happens while the latest page has items.
                if (ischeck) {
                    ischeck = false;
                    exchange_btn_relayout.setVisibility(View.GONE);
                    exchange_records_edit.setText(getResources().getString(R.string.edit));
                    if (changeList != null && changeList.size() > 0) {
                        exchangeRecordsAdapter.setBoolean(ischeck);
                        exchangeRecordsAdapter.notifyDataSetChanged();
                    }

                } else {
                    ischeck = true;
                    exchange_btn_relayout.setVisibility(View.VISIBLE);
                    exchange_records_edit.setText(getResources().getString(R.string.cancel));
                    if (changeList != null && changeList.size() > 0) {
                        exchangeRecordsAdapter.setBoolean(ischeck);
                        // Entering edit mode also calls setCheck(false) on the adapter before the
                        // rows are redrawn.
                        exchangeRecordsAdapter.setCheck(false);
                        exchangeRecordsAdapter.notifyDataSetChanged();
                    }
                }
            break;
            case R.id.exchange_records_all:
                if (changeList != null && changeList.size() > 0) {

                    // Clear-all goes through a confirmation dialog; cancelling only dismisses it.
                    CustomDialog.Builder builder = new CustomDialog.Builder(this);
                    builder.setTitle("确定要清空吗？");
                    builder.setPositiveButton(getResources().getString(R.string.dconfirm),
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    ischeck = false;
                                    exchange_btn_relayout.setVisibility(View.GONE);
                                    exchangeRecordsAdapter.setBoolean(ischeck);
                                    exchange_records_edit.setText(getResources().getString(R.string.edit));
                                    // On confirm, the literal "all" is sent as commodity_ids, and
                                    // the rows are cleared locally straight away without waiting
                                    // for the server's reply.
                                    delChangeRecords("all", user_id);

                                    exchangeRecordsAdapter.clear();
                                    exchangeRecordsAdapter.notifyDataSetChanged();
                                }
                            });
                    builder.setNegativeButton(getResources().getString(R.string.dcancel),
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                }

            break;
            case R.id.exchange_records_del:
                if (changeList != null && changeList.size() > 0) {
                    // The check map is keyed by each row's position at the time it was checked,
                    // and its value is the string added to the id list.
                    Map<Integer, String> map = exchangeRecordsAdapter.getCheckMap();
                    String commodityIds = "";
                    int i = 0;
                    int o = 0;
                    int size = exchangeRecordsAdapter.getCount();
                    // The loop runs over the original positions, while removals shrink the adapter
                    // as it goes. Example: size 5 with positions 1 and 3 checked. At i=1, o=1 and
                    // row 1 is removed, leaving 4 rows. At i=3, o=3-(5-4)=2, which is where the
                    // original row 3 now sits. The ids are joined as "id1,id3".
                    for (i = 0; i < size; i++) {
                        // index shifted by the items already removed in this loop
                        o = i - (size - exchangeRecordsAdapter.getCount());
                        if (map.get(i) != null) {
                            if (commodityIds.length() > 0) {
                                commodityIds += "," + map.get(i);
                            } else {
                                commodityIds += map.get(i);
                            }
                            exchangeRecordsAdapter.getCheckMap().remove(i);
                            exchangeRecordsAdapter.remove(o);
                        }
                    }
                    // After deleting, edit mode is left the same way as with the cancel button.
                    ischeck = false;
                    exchange_btn_relayout.setVisibility(View.GONE);

                    exchangeRecordsAdapter.setBoolean(ischeck);
                    exchange_records_edit.setText(getResources().getString(R.string.edit));
                    // The request is sent after the local removal and receives the comma-joined
                    // ids. If nothing was checked, the string is empty.
                    delChangeRecords(commodityIds, user_id);
                    // The adapter's selection set is emptied as well, so no stale selection
                    // carries over into the next edit session.
                    exchangeRecordsAdapter.getSelected().clear();
                    exchangeRecordsAdapter.notifyDataSetChanged();
                }

            break;
            default:
            break;
        }
    }

    private void delChangeRecords(String commodity_ids, String user_id) {
        if (mAbHttpUtil == null) {
            mAbHttpUtil = AbHttpUtil.getInstance(this);
        }
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        params.put("commodity_ids", commodity_ids);
        params.put("user_id", user_id);

        mAbHttpUtil.get("https://app.learning.example:17000/v3/shop/shop_delChange", params,
                new AbStringHttpResponseListener() {

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // The delete reply is only passed to the shared result helper; the list is not
                // reloaded afterwards.
                OnSucessParamTool.onSucessResult(ExchangeRecordsActivity.this, content);
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(ExchangeRecordsActivity.this, error.getMessage());
            }
        });
    }

    /**
     * 下拉刷新监听器
     */
    @Override
    public void onHeaderRefresh(AbPullToRefreshView parent) {
        refreshTask();
    }

    /**
     * 上拉加载更多监听器
     */
    @Override
    public void onFooterLoad(AbPullToRefreshView parent) {
        loadMoreTask();

    }

    private void refreshTask() {
        // A refresh starts over from page 1 with a new timestamp, and the page-1 response then
        // rebuilds the adapter.
        currentPage = 1;
        currentTime = AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
        initData(currentPage, currentTime);
    }

    private void loadMoreTask() {
        // The page number is increased before the request; initData's guard or onFailure may leave
        // or step back this value.
        currentPage++;
        initData(currentPage, currentTime);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position is read from exchangeRecordsAdapter, which holds all pages loaded so far,
        // not from changeList, which holds only the last page.
        String commodity_id = exchangeRecordsAdapter.getItem(position).getCommodity_id();
        // The detail screen opens only when the trimmed commodity id is not empty. The id is
        // passed under the "commodityId" extra.
        if (!StringHelper.toTrim(commodity_id).equals("")) {
            Intent intent = new Intent(this, CommodityDetailActivity.class);
            intent.putExtra("commodityId", commodity_id);
            startActivity(intent);
        }
    }

}
