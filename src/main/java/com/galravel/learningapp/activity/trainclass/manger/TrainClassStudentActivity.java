/*
 * Shows the students of one training class as a paged, filterable list, with summary counts for
 * check-in and fee payment, and lets the user delete a student or open the add-student screen.
 * initView binds views, reads the class id from the Intent, fills the two filter lists and
 * registers for RxBus events. onResume, pull-to-refresh, search and the filter pickers all reset
 * or advance pageNow and call initData, which posts the filters to the server. A successful reply
 * feeds initAdapter (rows) and initDataView (counts). The shared list, pageNow/pageCount and the
 * two filter indexes are the state these paths read and change.
 */
package com.galravel.learningapp.activity.trainclass.manger;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ab.fragment.AbSampleDialogFragment;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.contrarywind.view.WheelView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.mypage.bean.PhoneCodeMsg;
import com.galravel.learningapp.activity.trainclass.adpter.StringAdapter;
import com.galravel.learningapp.activity.trainclass.adpter.TrainStudentsAdapter;
import com.galravel.learningapp.activity.trainclass.bean.StudentsItem;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassStudents;
import com.galravel.learningapp.activity.youngtalents.widget.CustomDialog;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.view.UserSetting.CustomADialog;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;
import com.galravel.tools.rxbus.Subscribe;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as its own click listener for every button and as both pull-to-refresh callbacks, so all
 * reloads go through initData.
 */
public class TrainClassStudentActivity extends FragmentActivity implements View.OnClickListener, AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {
    /**
     * Created lazily on the first non-empty page; null until then, which is why the empty-page
     * path checks it before notifying.
     */
    private TrainStudentsAdapter sudentsAdapter;
    private AbPullToRefreshView mAbPullToRefreshView = null;
    private ListView listView;
    private TextView loadingview;
    private TextView tvtype, tvstatus, tvreport, tvunreport, tvtotal,studentsnum,
            tvpaid, tvwaiting, tvunpaid, tvnotpaid, tv_add_classuser;
    private EditText nameSearch;
    private AbHttpUtil mAbHttpUtil;
    private AbSampleDialogFragment pickDialog;
    /**
     * pageNow is the page being requested; pageCount is the total page count from the last
     * non-empty reply and stays 0 until one arrives.
     */
    private int pageNow;
    private int pageCount;
    private Context mContext;
    /**
     * Order matters in both lists: the wheel index picked from them is stored as the filter value
     * and decoded in initData, with index 0 meaning no filter.
     */
    List<String> typelist=new ArrayList<>();
    List<String> statuslist=new ArrayList<>();
    /**
     * Every row shown so far across pages; the adapter is built with it once, and later loads
     * change it and then notify the adapter.
     */
    List<StudentsItem>  list=new ArrayList<>();
    private StringAdapter typeAdapter,statusAdapter;
    /**
     * Running counts of checked-in and not-checked-in students, seeded by initDataView and
     * adjusted in place by rxBusEvent.
     */
    private int sginnum;
    private int unsginnum;
    String trainclassId,name;
    /**
     * Wheel indexes for the payment and check-in filters, 0 meaning all; initData turns them into
     * request values.
     */
    private int trainpricestatus,reportStatus;
    /**
     * Busy dialog shown in each request's onStart and dismissed in onFinish/onFailure; it must
     * exist before the first initData, so initView creates it.
     */
    private CustomDialog dialog;
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trainclass_studentinfo);
        initView();
    }
    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(context);
        overrideFontScale(context);
    }
    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }
        // Copies the current configuration and pins fontScale to 1, so the system font-size
        // setting does not change text size on this screen.
        Configuration cfg = new Configuration(context.getResources().getConfiguration());
        cfg.fontScale = 1;
        applyOverrideConfiguration(cfg);
    }
    public void initData() {
        // Stops a footer load past the last page. Example: pageCount 3, footer loads raise pageNow
        // to 4, so the toast shows and no request is sent; pageNow stays above pageCount until a
        // refresh, search or filter resets it to 1. Page 1 always goes through, since pageCount is
        // 0 before any reply.
        if (pageNow > pageCount && pageNow != 1) {
            AbToastUtil.showToast(mContext, "没有更多了");
            mAbPullToRefreshView.onFooterLoadFinish();
            return;
        }
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        params.put("pageNow", pageNow+"");
        params.put("trainclassId", trainclassId);
        params.put("name", name);
        // Index 0 (全部) sends an empty string; otherwise index minus one. Example: payment index 2
        // (已交) sends "1", check-in index 1 (未报到) sends "0".
        if(trainpricestatus==0){
            params.put("trainpricestatus", "");
        }else {
            params.put("trainpricestatus", (trainpricestatus - 1)+"");
        }
        if(reportStatus==0){
            params.put("reportStatus", "");
        }else {
            params.put("reportStatus", (reportStatus - 1)+"");
        }
        mAbHttpUtil.post("https://app.example:17300/scTrainApiV3/classUser/getClassUserList", params,
                new AbStringHttpResponseListener() {
                    @Override
                    public void onStart() {
                        dialog.show();
                    }
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        // The reply is parsed only when OnSucessParamTool.onSucessResult accepts
                        // the content.
                        if (OnSucessParamTool.onSucessResult(mContext, content)) {
                            TrainClassStudents msg = GsonUtils.fromJson(content, TrainClassStudents.class);
                            if (msg != null) {
                                if (msg.getData() != null) {
                                    if(msg.getData().getClassUserList()!=null){
                                        // A non-empty page updates pageCount and adds rows; an
                                        // empty page clears the rows only when it is page 1, so an
                                        // empty later page leaves the rows already shown.
                                        if(msg.getData().getClassUserList().getRecords()!=null
                                                &&msg.getData().getClassUserList().getRecords().size()>0) {
                                            pageCount = msg.getData().getClassUserList().getPages();
                                            initAdapter(msg.getData().getClassUserList().getRecords());
                                            loadingview.setVisibility(View.GONE);
                                        }else {
                                            if (pageNow == 1) {
                                                list.clear();
                                                if(sudentsAdapter!=null) {
                                                    sudentsAdapter.notifyDataSetChanged();
                                                }
                                                loadingview.setVisibility(View.VISIBLE);
                                                loadingview.setText("暂无数据");
                                            }
                                        }
                                        // Runs after initAdapter for both empty and non-empty
                                        // pages, so the summary counts follow every reply.
                                        initDataView(msg.getData());
                                    }else {
                                        loadingview.setVisibility(View.VISIBLE);
                                        loadingview.setText("暂无数据");
                                    }
                                } else {
                                    // Here the reply has no data object, and its error text is
                                    // shown as a toast.
                                    loadingview.setVisibility(View.VISIBLE);
                                    loadingview.setText("暂无数据");
                                    AbToastUtil.showToast(mContext, msg.getError());
                                }
                            }
                        }
                    }
                    @Override
                    public void onFinish() {
                        // Ends both refresh animations whichever gesture started the load.
                        dialog.dismiss();
                        mAbPullToRefreshView.onFooterLoadFinish();
                        mAbPullToRefreshView.onHeaderRefreshFinish();
                    }
                    @Override
                    public void onFailure(int statusCode, String content,
                                          Throwable error) {
                        // Undoes the footer's increment so the next pull asks for the same page
                        // again. Example: loading page 3 fails, pageNow goes back to 2, and the
                        // next footer load requests 3 again.
                        if (pageNow > 1) {
                            pageNow--;
                        }
                        dialog.dismiss();
                        mAbPullToRefreshView.onFooterLoadFinish();
                        mAbPullToRefreshView.onHeaderRefreshFinish();
                        AbToastUtil.showToast(mContext, error.getMessage());
                    }
                });
    }
    private void initDataView(TrainClassStudents.StudentsBean data) {
        // The total is checked-in plus not-checked-in. Example: 12 and 5 give 报名人数：17人.
        tvtotal.setText("报名人数："+(data.getClassReportUserCount()+data.getNoReportUserCount())+"人");
        sginnum=data.getClassReportUserCount();
        unsginnum=data.getNoReportUserCount();
        tvreport.setText("已报到："+sginnum+"人");
        tvunreport.setText("未报到："+unsginnum+"人");
        // The four fee counts map to 已交, 待交, 未交 and 不交 as delivered by the server.
        tvpaid.setText(data.getClassPriceUser()+"人");
        tvwaiting.setText(data.getDaijiao()+"人");
        tvunpaid.setText(data.getNoPriceUser()+"人");
        tvnotpaid.setText(data.getNotPriceUser()+"人");
    }
    private void initAdapter(List<StudentsItem> record) {
        // Page 1 replaces the rows; later pages append to them.
        if(pageNow==1){
            list.clear();
        }
        list.addAll(record);
        // studentsnum and tvtotal are bound to the same view, and initDataView runs right after
        // this in the success path, so its text is what remains shown.
        studentsnum.setText("报名人数:  "+list.size()+"人");
        // The first call builds the adapter and delete listener; later calls only notify it
        // because it already holds this list.
        if (sudentsAdapter == null) {
            sudentsAdapter = new TrainStudentsAdapter(this,
                    R.layout.trainclass_student_item,
                    new int[]{R.id.tv_name, R.id.tv_post,R.id.tv_infoname,R.id.statusView,R.id.tv_status,
                            R.id.tv_signstatus,R.id.tv_delete}, list);
            listView.setAdapter(sudentsAdapter);
            sudentsAdapter.settrainclassId(trainclassId);
            sudentsAdapter.setmTypeItemOnClickListener(new TrainStudentsAdapter.StudentsOnClickListener() {
                @Override
                public void onstudentsClick(int position, View view) {
                    if(view.getId()==R.id.tv_delete) {
                        CustomADialog.Builder builder = new CustomADialog.Builder(TrainClassStudentActivity.this);
                        builder.setTitle("提示");
                        builder.setMessage("确定删除学员吗？");
                        builder.setPositiveButton("确定",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Position is the row index at click time and is used both
                                        // for the request id and for the local removal.
                                        deletestudent(position);
                                        alertDialog.dismiss();
                                    }
                                });
                        builder.setNegativeButton("取消",
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        alertDialog.dismiss();
                                    }
                                });
                        // Assigned to the field before show so the button listeners above, which
                        // run later, can dismiss it.
                        alertDialog = builder.create();
                        alertDialog.setCanceledOnTouchOutside(false);
                        alertDialog.show();
                    }
                }
            });
        } else {
            sudentsAdapter.notifyDataSetChanged();
        }
        setListViewHeightBasedOnChildren(listView);
    }
    /**
     * A field rather than a local because the anonymous button listeners refer to it before
     * builder.create() assigns it.
     */
    private CustomADialog alertDialog;
    private void deletestudent(int position) {
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        // The server identifies the row by the student's id, not by its position.
        params.put("classUserId", list.get(position).getId());
        params.put("trainclassId", trainclassId);
        mAbHttpUtil.post("https://app.example:17300/scTrainApiV3/classUser/removeClassUser", params,
                new AbStringHttpResponseListener() {
                    @Override
                    public void onStart() {
                        dialog.show();
                    }
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        if (OnSucessParamTool.onSucessResult(mContext, content)) {
                            PhoneCodeMsg msg = GsonUtils.fromJson(content, PhoneCodeMsg.class);
                            if (msg != null) {
                                if (msg.isSuccess()) {
                                    // Removes the row locally instead of reloading; the summary
                                    // counts keep their values until the next initData.
                                    list.remove(position);
                                    sudentsAdapter.notifyDataSetChanged();
                                } else {
                                    AbToastUtil.showToast(mContext, msg.getError());
                                }
                            } else {
                                AbToastUtil.showToast(mContext, "抱歉，服务器异常");
                            }
                        }
                    }
                    @Override
                    public void onFinish() {
                        dialog.dismiss();
                    }
                    @Override
                    public void onFailure(int statusCode, String content,
                                          Throwable error) {
                        dialog.dismiss();
                        AbToastUtil.showToast(mContext, error.getMessage());
                    }
                });
    }

    /**
     * Sizes the ListView tall enough to show every row at once, so it no longer scrolls by itself.
     */
    public void setListViewHeightBasedOnChildren(ListView listView)
    {
        // 获取ListView对应的Adapter
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }
        int totalHeight = 0;
        // Each row view is built fresh and measured with unspecified size specs, so it reports its
        // natural height.
        for (int i = 0, len = listAdapter.getCount(); i < len; i++) {
            // listAdapter.getCount()返回数据项的数目
            View listItem = listAdapter.getView(i, null, listView);
            // 计算子项View 的宽高
            listItem.measure(0, 0);
            // 统计所有子项的总高度
            totalHeight += listItem.getMeasuredHeight();
        }
        // Adds one divider between each pair of rows. Example: 3 rows of 100px with 2px dividers
        // give 300 + 2×2 = 304. It is only called from initAdapter after a non-empty page, so the
        // count is at least 1.
        ViewGroup.LayoutParams params = listView.getLayoutParams();
        // listView.getDividerHeight()获取子项间分隔符占用的高度
        params.height = totalHeight + (listView.getDividerHeight() * (listAdapter.getCount() - 1));
        // params.height最后得到整个ListView完整显示需要的高度
        listView.setLayoutParams(params);
    }
    public void initView() {
        // No load starts here; the first initData comes from onResume, which runs after onCreate.
        mContext=this;
        pageNow=1;
        name="";
        trainpricestatus=0;
        reportStatus=0;
        // Unregistered in onDestroy; while registered, rxBusEvent receives events with code 20011.
        RxBus.get().register(this);
        dialog = new CustomDialog(mContext, R.style.CustomDialog);
        // The class id is read under the key trainclass_id but passed on to AddClassUserActivity
        // under trainclassId.
        trainclassId = getIntent().getStringExtra("trainclass_id");
        mAbPullToRefreshView = findViewById(R.id.trainclass_index_refresh);
        listView = findViewById(R.id.trainclass_index_list);
        loadingview = findViewById(R.id.train_timetable_loading);
        tvtype = findViewById(R.id.selectOrg);
        studentsnum = findViewById(R.id.tv_studentsnum);
        nameSearch = findViewById(R.id.nameSearch);
        tvstatus= findViewById(R.id.selectUserType);
        tvtotal= findViewById(R.id.tv_studentsnum);
        tvreport= findViewById(R.id.tv_total);
        tv_add_classuser= findViewById(R.id.tv_add_classuser);
        tvunreport= findViewById(R.id.tv_num);
        tvpaid= findViewById(R.id.tv_paid);
        tvwaiting= findViewById(R.id.tv_waiting);
        tvunpaid= findViewById(R.id.tv_unpaid);
        tvnotpaid= findViewById(R.id.tv_unused);
        tvtype.setOnClickListener(this);
        tvstatus.setOnClickListener(this);
        tv_add_classuser.setOnClickListener(this);
        findViewById(R.id.goback).setOnClickListener(this);
        findViewById(R.id.searchView).setOnClickListener(this);
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.setOnFooterLoadListener(this);
        // Payment filter labels; index 0 resets the button text to 交费状态 in the picker handler.
        typelist.add("全部");
        typelist.add("未交");
        typelist.add("已交");
        typelist.add("不交");
        typelist.add("待交");
        typeAdapter=new StringAdapter(typelist);
        // Check-in filter labels; index 0 resets the button text to 报到状态.
        statuslist.add("全部");
        statuslist.add("未报到");
        statuslist.add("报到");
        statusAdapter=new StringAdapter(statuslist);
    }

    /**
     * Adjusts the counts locally instead of reloading. Example: 5 checked in and 3 not, msg "1",
     * gives 6 and 2; msg "0" moves one back. Any other msg only re-sets the same text.
     */
    @Subscribe(code = 20011)
    public void rxBusEvent(Entity entity) {
        if (entity != null) {
            if(entity.getMsg().equals("1")){
                sginnum++;
                unsginnum--;
            }else if(entity.getMsg().equals("0")){
                sginnum--;
                unsginnum++;
            }
            tvreport.setText("已报到："+sginnum+"人");
            tvunreport.setText("未报到："+unsginnum+"人");
        }
    }
    @Override
    public void onClick(View v) {
        // A new picker view is inflated on every click, so each dialog gets its own WheelView and
        // buttons.
        View piclview = LayoutInflater.from(TrainClassStudentActivity.this).inflate(R.layout.qnyc_zxrc_choose, null);
        final WheelView mWheelView = piclview.findViewById(R.id.wheelView1);
        switch (v.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.searchView://搜索
                // A search starts again from page 1 with the typed name and keeps both current
                // filters.
                pageNow = 1;
                name = nameSearch.getText().toString();
                initData();
                break;
            case R.id.selectOrg:
                mWheelView.setCyclic(false);
                // Opens the wheel at the filter currently in effect.
                mWheelView.setCurrentItem(trainpricestatus);
                mWheelView.setAdapter(typeAdapter);
                final TextView tvSu = piclview.findViewById(R.id.okBtn);
                final TextView tvCan = piclview.findViewById(R.id.cancelBtn);
                tvSu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pickDialog.onDismiss(null);
                        // This local shadows the field; the qualified assignment below stores it
                        // so initData sends it.
                        int trainpricestatus = mWheelView.getCurrentItem();
                        String text = (String) mWheelView.getAdapter().getItem(trainpricestatus);
                        // Choosing 全部 shows the default caption instead of the word itself.
                        if(trainpricestatus==0){
                            tvtype.setText("交费状态");
                        }else {
                            tvtype.setText(text);
                        }
                        TrainClassStudentActivity.this.trainpricestatus=trainpricestatus;
                        pageNow = 1;
                        initData();
                    }
                });
                tvCan.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        pickDialog.onDismiss(null);
                    }
                });
                // pickDialog is set here, after the listeners; they only run once the dialog is
                // shown, by which time the field holds it.
                pickDialog = AbDialogUtil.showDialog(piclview,
                        Gravity.BOTTOM);
                break;
            case R.id.selectUserType:
                mWheelView.setCyclic(false);
                mWheelView.setCurrentItem(reportStatus);
                mWheelView.setAdapter(statusAdapter);
                final TextView tvSu1 = piclview.findViewById(R.id.okBtn);
                final TextView tvCan1 = piclview.findViewById(R.id.cancelBtn);
                tvSu1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        pickDialog.onDismiss(null);
                        // Same flow as the payment filter: store the index, update the caption,
                        // reload from page 1.
                        int reportStatus = mWheelView.getCurrentItem();
                        String text = (String) mWheelView.getAdapter().getItem(reportStatus);
                        TrainClassStudentActivity.this.reportStatus=reportStatus;
                        if(reportStatus==0){
                            tvstatus.setText("报到状态");
                        }else {
                            tvstatus.setText(text);
                        }
                        pageNow = 1;
                        initData();
                    }
                });
                tvCan1.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View arg0) {
                        pickDialog.onDismiss(null);
                    }
                });
                pickDialog = AbDialogUtil.showDialog(piclview,
                        Gravity.BOTTOM);
                break;
            case R.id.tv_add_classuser:
                Intent mIntent=new Intent(TrainClassStudentActivity.this,AddClassUserActivity.class);
                // After the add screen closes, onResume reloads page 1, so new students appear.
                mIntent.putExtra("trainclassId",trainclassId);
                startActivity(mIntent);
                break;
        }
    }
    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // A header pull reloads from page 1 with the current name and filters.
        pageNow = 1;
        initData();
    }
    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // Raised before the request; initData's guard or onFailure handles pages past the end or
        // failed loads.
        pageNow++;
        initData();
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every return to this screen, for example after adding a student. It reloads
        // from page 1 with the current filters.
        pageNow = 1;
        initData();
    }
    @Override
    protected void onDestroy() {
        // Matches the register call in initView so this Activity stops receiving events after it
        // is destroyed.
        RxBus.get().unRegister(this);
        super.onDestroy();
    }
}
