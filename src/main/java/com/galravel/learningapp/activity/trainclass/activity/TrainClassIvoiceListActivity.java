/*
 * Shows the user's saved invoicing entries in a swipeable list, and lets them pick one to return
 * to the calling screen, edit one, delete one or add a new one. getdata posts to the server and
 * appends the parsed entries to list. The adapter is built over that same list instance, so every
 * reload clears list first and then calls getdata. Pull-to-refresh and an RxBus event both trigger
 * a reload. A swipe on a row opens a confirmation dialog; confirming posts a removal request for
 * that entry and drops it from the local list at once.
 */
package com.galravel.learningapp.activity.trainclass.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.mypage.bean.PhoneCodeMsg;
import com.galravel.learningapp.activity.trainclass.adpter.TrainClassIvoiceListAdapter;
import com.galravel.learningapp.activity.trainclass.bean.StInvoicingData;
import com.galravel.learningapp.activity.trainclass.bean.StInvoicingreviseData;
import com.galravel.learningapp.activity.trainclass.bean.TaxListBean;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.view.UserSetting.CustomDialog;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.jackjson.JackJson;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;
import com.galravel.tools.rxbus.Subscribe;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 开票信息列表
 */

public class TrainClassIvoiceListActivity extends BaseActivity implements View.OnClickListener{
    private RelativeLayout mLayoutZfTop;
    private ImageView mTrainclassGoback;
    private SmartRefreshLayout mSmartRefresh;
    private TextView invoiceSureText;
    private TextView tv_null;
    private SwipeRecyclerView mRecycler;
    private Context mContext;
    private TrainClassIvoiceListAdapter trainClassIvoiceListAdapter;
    /**
     * Backing data for the adapter; the adapter is built over this same instance, so clearing or
     * changing it changes what the list shows.
     */
    private List<StInvoicingData> list;
    private LinearLayoutManager linearLayoutManager;
    /**
     * page is reset to 1 on refresh and raised on load-more only while total >= page.
     */
    private int page = 1;
    private Integer total = 0;
    private String trainclassId;
    /**
     * Created on the first request and reused by both getdata and deleteData.
     */
    private AbHttpUtil mAbHttpUtil;
    /**
     * Holds the current delete dialog so its button listeners can dismiss it.
     */
    private CustomDialog alertDialog;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_train_class_ivoice_list;
    }

    @Override
    public void initView() {
        mContext = this;
        list = new ArrayList<>();
        // Registration lets rxBusEvent receive the reload event.
        RxBus.get().register(this);
        mLayoutZfTop = (RelativeLayout) findViewById(R.id.layout_zf_top);
        mTrainclassGoback = (ImageView) findViewById(R.id.trainclass_goback);
        mSmartRefresh = (SmartRefreshLayout) findViewById(R.id.smartRefresh);
        invoiceSureText = (TextView) findViewById(R.id.invoiceSureText);
        mRecycler = (SwipeRecyclerView) findViewById(R.id.recycler);
        tv_null = (TextView) findViewById(R.id.tv_null);

        DividerItemDecoration decoration = new DividerItemDecoration(mContext, DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(mContext, R.drawable.shape_question_diveder));
        mRecycler.addItemDecoration(decoration);

        linearLayoutManager = new LinearLayoutManager(this);
        // The adapter gets the same list reference that getdata fills and showDialogs removes
        // from.
        trainClassIvoiceListAdapter = new TrainClassIvoiceListAdapter(R.layout.item_ivice, list);
        mRecycler.setLayoutManager(linearLayoutManager);  // 布局管理器。
        mRecycler.setSwipeMenuCreator(swipeMenuCreator); //侧滑菜单的监听
        mRecycler.setOnItemMenuClickListener(mMenuItemClickListener);//设置点击事件
        mRecycler.setAdapter(trainClassIvoiceListAdapter);// 设置适配器

        //点击事件
        trainClassIvoiceListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.lin_all :
                        // A tap on the row body hands the entry back to the caller under "list"
                        // with RESULT_OK and closes this screen; the cast throws
                        // ClassCastException unless StInvoicingData is Parcelable.
                        Intent intent = new Intent();
                        intent.putExtra("list",(Parcelable) list.get(position));
                        //设置返回数据
                        setResult(Activity.RESULT_OK, intent);
                        finish();
                        break ;
                    case R.id.image_edit :
                        // The edit icon opens the add/edit screen with the chosen entry, and this
                        // screen stays open.
                        intent = new Intent(TrainClassIvoiceListActivity.this,TrainClassAddIvoiceActivity.class);
                        intent.putExtra("list",(Parcelable) list.get(position));
                        startActivity(intent);
                        break ;
                }
            }
        });
        mTrainclassGoback.setOnClickListener(this);
        invoiceSureText.setOnClickListener(this);
        mSmartRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts again from page 1 and clears the list first, because getdata
                // appends to whatever list already holds.
                page = 1;
                list.clear();
                trainClassIvoiceListAdapter.notifyDataSetChanged();
                getdata();
            }
        });
        mSmartRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Fetches again only while total is at least the current page; for example, total
                // 3 and page 2 gives page 3 and a request, but total 3 and page 4 marks the list
                // as having no more data.
                if (total >= page) {
                    page++;
                    getdata();
                } else {
                    mSmartRefresh.finishLoadMoreWithNoMoreData();
                }
            }
        });
    }
    // 侧滑删除功能
    private SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
            // Each swipe item is as wide as the dp_70 dimension and fills the row height.
            int width = getResources().getDimensionPixelSize(R.dimen.dp_70);

            SwipeMenuItem deleteItem = new SwipeMenuItem(mContext)
                    .setBackground(R.drawable.menu_selector_red)
                    .setImage(R.drawable.ic_swipe_menu_delete)
                    .setText("删除")
                    .setTextColor(Color.WHITE)
                    .setWidth(width)
                    .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem); // 添加菜单到右侧。
        };
    // 标签设置点击事件
    private OnItemMenuClickListener mMenuItemClickListener = (menuBridge, position) -> {
            // Closes the swiped row before the confirmation dialog opens; position is the index of
            // the row within list.
            menuBridge.closeMenu(); // 关闭菜单。
            int direction = menuBridge.getDirection(); // 左侧还是右侧菜单
            int menuPosition = menuBridge.getPosition(); // 菜单按钮的position
            // 响应菜单的点击事件，弹出删除确认对话框。
            showDialogs(position);
        };

    @Override
    public void initData() {
        getdata();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.invoiceSureText:
                // Opens the add screen with no extras, so it starts with no existing entry.
                startActivity(new Intent(TrainClassIvoiceListActivity.this, TrainClassAddIvoiceActivity.class));
                break;
            case R.id.trainclass_goback:
                finish();
                break;
        }

    }
    //刷新
    @Subscribe(code = 20025)
    public void rxBusEvent(Entity entity) {
        // A non-null event clears the list and reloads all entries from the server.
        if (entity != null) {
            list.clear();
            trainClassIvoiceListAdapter.notifyDataSetChanged();
            getdata();
        }

    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    //删除对话框
    private void showDialogs(int position) {
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("提示");
        builder.setCancelAbleOut(false);
        builder.setMessage("是否删除此条数据？");
        builder.setPositiveButton("确定删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // deleteData must run before the removal because it reads list.get(position) to
                // build the request; removing first would send the next entry, or throw for the
                // last row.
                deleteData(list,position);
                // The entry is dropped locally right away, whatever the server later answers.
                list.remove(position);
                trainClassIvoiceListAdapter.setNewData(list);
                // Switches to the empty-state text once the last entry is deleted.
                if (list.isEmpty()) {
                    mRecycler.setVisibility(View.GONE);
                    tv_null.setVisibility(View.VISIBLE);
                }
                alertDialog.dismiss();
            }
        });
        builder.setNegativeButton("不删除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        // alertDialog is assigned here, before show, so it is already set when either button
        // listener dismisses it.
        alertDialog = builder.create();
        // With cancel-on-outside-touch off and setCancelAbleOut(false), only the two buttons close
        // the dialog.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();

    }
    /**
     * 删除开票信息
     */
    private void deleteData(List<StInvoicingData> list, int position) {
        if (mAbHttpUtil == null) mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        // The selected entry is copied into a revise object and sent as JSON under the
        // stInvoicingUser parameter.
        params.put("stInvoicingUser", JackJson.fromObjectToJson(getStInvoicingreviseData(list,position)));
        mAbHttpUtil.post("https://app.training.example:17300/scTrainApiV3/invoicing/removeInvoicingUser", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                showDialog();
            }

            @Override
            public void onSuccess(int i, String s) {
                // The reply is parsed only when OnSucessParamTool.onSucessResult returns true for
                // it.
                boolean b = OnSucessParamTool.onSucessResult(mContext, s);
                if (b) {
                    // On success the toast shows the server's data text, otherwise its error text;
                    // a reply that fails to parse gets a fixed server-error message.
                    PhoneCodeMsg msg = GsonUtils.fromJson(s, PhoneCodeMsg.class);
                    if (msg != null) {
                        if (msg.isSuccess()) {
                            AbToastUtil.showToast(mContext, msg.getData());
                        } else {
                            AbToastUtil.showToast(mContext, msg.getError());
                        }
                    } else {
                        AbToastUtil.showToast(mContext, "抱歉，后台服务器异常");
                    }
                }
            }

            @Override
            public void onFinish() {
                dissDialog();
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                dissDialog();
                // The failure toast shows the exception's message.
                AbToastUtil.showToast(mContext, throwable.getMessage());
            }
        });
    }

    /**
     * Copies eight fields of the entry at position into a StInvoicingreviseData; position must be
     * a valid index in list.
     */
    private StInvoicingreviseData getStInvoicingreviseData(List<StInvoicingData> list, int position) {
        StInvoicingreviseData data = new StInvoicingreviseData();
        data.setAdress(list.get(position).getAdress());
        data.setTaxType(list.get(position).getTaxType());
        data.setTaxName(list.get(position).getTaxName());
        data.setInvoicingUserId(list.get(position).getInvoicingUserId());
        data.setTaxCode(list.get(position).getTaxCode());
        data.setBankName(list.get(position).getBankName());
        data.setBankCode(list.get(position).getBankCode());
        data.setPhone(list.get(position).getPhone());
        return data;
    }
    //获取列表
    public void getdata() {
        if (mAbHttpUtil == null) {
            mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        }
        mAbHttpUtil.setTimeout(20000);
        // The list request sends no parameters, so page is not part of it.
        AbRequestParams params = new AbRequestParams();
        mAbHttpUtil.post("https://app.training.example:17300/scTrainApiV3/invoicing/selectUserInvoicing", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                showDialog();
            }

            @Override
            public void onSuccess(int i, String s) {
                boolean b = OnSucessParamTool.onSucessResult(mContext, s);
                if (b) {
                    // Only a reply that parses, reports success and has non-null data reaches the
                    // list; a null parse gives a fixed server-error toast.
                    TaxListBean taxListBean = GsonUtils.fromJson(s, TaxListBean.class);
                    if (taxListBean != null) {
                        if (taxListBean.isSuccess()) {
                            if (taxListBean.getData() != null) {
                                // Appends to the existing entries, which is why every refresh path
                                // clears list before calling here.
                                list.addAll(taxListBean.getData());
                                // The list shows only if the merged list has entries; otherwise
                                // the empty-state text takes its place.
                                if (list.size() > 0) {
                                    mRecycler.setVisibility(View.VISIBLE);
                                    tv_null.setVisibility(View.GONE);
                                    trainClassIvoiceListAdapter.setNewData(list);
                                } else {
                                    mRecycler.setVisibility(View.GONE);
                                    tv_null.setVisibility(View.VISIBLE);
                                }
                            } else {
                                // Null data from a successful reply is treated as an empty result.
                                mRecycler.setVisibility(View.GONE);
                                tv_null.setVisibility(View.VISIBLE);
                            }

                        } else {
                            // A failed reply shows its error and leaves the current list as it is.
                            AbToastUtil.showToast(mContext, taxListBean.getError());
                        }
                    } else {
                        AbToastUtil.showToast(mContext, "抱歉，后台服务器异常");
                    }
                }
            }

            @Override
            public void onFinish() {
                // Both indicators are stopped, since either pull-to-refresh or load-more may have
                // started this request.
                mSmartRefresh.finishRefresh();
                mSmartRefresh.finishLoadMore();
                dissDialog();
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                dissDialog();
                // The failure toast shows the exception's message.
                AbToastUtil.showToast(mContext, throwable.getMessage());

            }
        });
    }
}
