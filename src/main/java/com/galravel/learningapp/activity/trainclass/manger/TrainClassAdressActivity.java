/*
 * Lets the user pick a training venue by stepping down through an address tree held in a local
 * database, then sends the chosen leaf back over RxBus. initView reads schduleId, date and time
 * from the Intent and gets the stored update time from AddressService. It also sets up a
 * horizontal breadcrumb (titlelist, seeded with one root entry) and a vertical list of the current
 * level's children (dataSet). initData, which relies on mContext, dialog and abService from
 * initView, posts to the server, refreshes the local address table and the exit list, then loads
 * the top level. onaddressClick1 steps down one level, and onaddressClick and the back button step
 * back up.
 */
package com.galravel.learningapp.activity.trainclass.manger;

import android.content.Context;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.adpter.TrainClassAddressAdapter;
import com.galravel.learningapp.activity.trainclass.adpter.TrainClassAddressAdapter1;
import com.galravel.learningapp.activity.trainclass.bean.TrainAddressItem;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassAddressBean;
import com.galravel.learningapp.activity.youngtalents.dbservice.PerformanceService;
import com.galravel.learningapp.activity.youngtalents.widget.CustomDialog;
import com.galravel.learningapp.dao.common.AddressService;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TrainClassAdressActivity extends BaseActivity implements View.OnClickListener, TrainClassAddressAdapter1.AddressOnClickListener, TrainClassAddressAdapter.AddressOnClickListener {
    RecyclerView listView;
    private TrainClassAddressAdapter addressAdapter;
    String updatetime;
    private PerformanceService dbService;
    RecyclerView mlistview;
    Animation animation;
    /**
     * Children of the current level, shared by reference with typeAdapter and refilled from
     * AddressService on each move.
     */
    List<TrainAddressItem> dataSet = new ArrayList<>();
    /**
     * Breadcrumb: index 0 is the fixed root entry and index k is the item chosen at depth k, so
     * size 1 means the top level.
     */
    List<TrainAddressItem> titlelist = new ArrayList<>();
    /**
     * Addresses from the server whose id, when it matches a chosen leaf, hides the confirm button.
     */
    List<TrainClassAddressBean.ExitTrainAddressItem> exitlist = new ArrayList<>();
    RelativeLayout next;
    RelativeLayout lllast;
    String time;
    String date;
    private CustomDialog dialog;
    String schduleId;
    private TrainClassAddressAdapter1 typeAdapter;
    private Context mContext;
    LinearLayout title_choose;
    LinearLayout ll_address;
    TextView tvtitle;
    TextView typeName;
    TextView tvuse;
    ImageView pic;
    /**
     * pidnames and id of the most recently tapped item; the next button sends them.
     */
    String addresspath;
    String pathid;
    private AbHttpUtil mAbHttpUtil;
    private AddressService abService;

    @Override
    protected int getLayoutId() {
        return R.layout.trainclass_address_edit;
    }

    @Override
    public void initData() {
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams mRequestParams = new AbRequestParams();
        mRequestParams.put("classDate", date);
        mRequestParams.put("classTime", time);
        // The update time read from the local store in initView.
        mRequestParams.put("updateTime", updatetime);
        mRequestParams.put("schduleId", schduleId);
        mAbHttpUtil.post("https://app.example:17300/scTrainApiV3/trainPlace/getTrainPlaceList", mRequestParams, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                dialog.show();
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    TrainClassAddressBean classAddressBean = GsonUtils.fromJson(content, TrainClassAddressBean.class);
                    if (classAddressBean != null) {
                        if (classAddressBean.isSuccess()) {
                            if (classAddressBean.getData() != null) {
                                if (classAddressBean.getData().getAddressList() != null && classAddressBean.getData().getAddressList().size() > 0) {
                                    // The local table is replaced only when the server sends a
                                    // non-empty list; otherwise the rows already stored are used.
                                    abService.deleteTrainAddress();
                                    abService.addTrainAddress(classAddressBean.getData().getAddressList());
                                }
                                // An empty exit list from the server leaves the previous exitlist
                                // in place.
                                if (classAddressBean.getData().getExitAddressList() != null && classAddressBean.getData().getExitAddressList().size() > 0) {
                                    exitlist.clear();
                                    exitlist.addAll(classAddressBean.getData().getExitAddressList());
                                }
                                // Runs whenever data is present, even if both lists were empty, so
                                // the top level is loaded from whatever is stored locally.
                                initAdapter();
                            } else {
                                AbToastUtil.showToast(mContext, classAddressBean.getError());
                            }
                        } else {
                            AbToastUtil.showToast(mContext, classAddressBean.getError());
                        }
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                dialog.dismiss();
                AbToastUtil.showToast(mContext, error.getMessage());
            }
        });
    }

    @Override
    public void initView() {
        mContext = this;
        schduleId = getIntent().getStringExtra("schduleId");
        date = getIntent().getStringExtra("date");
        time = getIntent().getStringExtra("time");
        abService = new AddressService(this);

        // Read before any request, so it reflects what an earlier visit stored.
        updatetime = getuptime();
        dialog = new CustomDialog(this, R.style.CustomDialog);
        dbService = new PerformanceService(this);
        this.findViewById(R.id.trainclass_goback).setOnClickListener(this);
        next = (RelativeLayout) findViewById(R.id.next);
        next.setOnClickListener(this);
        listView = (RecyclerView) findViewById(R.id.trainclass_index_list);
        lllast = (RelativeLayout) findViewById(R.id.ll_last);
        tvtitle = (TextView) findViewById(R.id.tv_title);
        typeName = (TextView) findViewById(R.id.typeName);
        tvuse = (TextView) findViewById(R.id.tv_use);
        pic = (ImageView) findViewById(R.id.pic);
        mlistview = (RecyclerView) findViewById(R.id.typeListView);
        title_choose = (LinearLayout) findViewById(R.id.title_choose);
        ll_address = (LinearLayout) findViewById(R.id.ll_address);
        addressAdapter = new TrainClassAddressAdapter(this);
        addressAdapter.setData(titlelist);
        listView.setAdapter(addressAdapter);
        // This root entry keeps titlelist from being empty; back and onaddressClick treat a size
        // of 1 as the top level.
        TrainAddressItem item = new TrainAddressItem();
        item.setName("上课地点 ");
        titlelist.add(item);
        typeAdapter = new TrainClassAddressAdapter1(this);
        typeAdapter.setDataList(dataSet);
        mlistview.setAdapter(typeAdapter);
        typeAdapter.setmTypeItemOnClickListener(this);
        // A one-span vertical staggered grid lists the children, and a one-span horizontal one
        // below lays the breadcrumb out in a row.
        mlistview.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        listView.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL));
        addressAdapter.setmTypeItemOnClickListener(this);
    }

    private void initAdapter() {
        dataSet.addAll(abService.getFirstTrainAddress());
        typeAdapter.notifyDataSetChanged();
    }

    private String getuptime() {
        return abService.getUpdateTime();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.next:
                Entity entity = new Entity();
                Map<String, String> map = new HashMap<>();
                map.put("name", addresspath);
                map.put("id", pathid);
                entity.setData(map);
                // Posts a map with name = path and id under event code 20008; only a subscriber
                // registered for that code receives it.
                RxBus.get().send(20008, entity);
                finish();
                break;
            case R.id.trainclass_goback:
                // Example: with titlelist [root, A, B] of size 3, back calls onaddressClick(1),
                // which trims it to [root, A] and shows A's children. At size 1 the screen closes.
                if (titlelist.size() <= 1) {
                    finish();
                } else {
                    // Step back one level in the address path
                    int i = titlelist.size() - 1;
                    onaddressClick(i - 1);
                }
                break;
        }

    }

    @Override
    public void onaddressClick1(TrainAddressItem item) {
        // Updated on every tap, not only on leaves, so it always holds the deepest item tapped.
        pathid = item.getId();
        addresspath = item.getPidnames();
        tvtitle.setText(item.getName());
        title_choose.setVisibility(View.VISIBLE);
        animation = AnimationUtils.loadAnimation(this, R.anim.slide_in_right);
        ll_address.startAnimation(animation);
        title_choose.setVisibility(View.VISIBLE);
        titlelist.add(item);
        addressAdapter.setData(titlelist);
        addressAdapter.notifyDataSetChanged();
        dataSet.clear();
        dataSet.addAll(abService.getSecondTrainAddress(item.getId()));
        typeAdapter.setDataList(dataSet);
        typeAdapter.notifyDataSetChanged();
        StringBuffer stBuffer = new StringBuffer();
        // An item with no children is a leaf, and only then is the bottom bar with the path shown.
        if (dataSet.size() == 0) {
            // Starts at 1 to skip the root entry; for [root, A, B] the text is "A-B".
            for (int i = 1; i < titlelist.size(); i++) {
                if (i > 1) {
                    stBuffer.append("-" + titlelist.get(i).getName());
                } else {
                    stBuffer.append(titlelist.get(i).getName());
                }
            }
            typeName.setText(stBuffer);
            lllast.setVisibility(View.VISIBLE);
            if (exitlist.size() > 0) {
                lllast.setVisibility(View.VISIBLE);
                pic.setVisibility(View.VISIBLE);
                tvuse.setVisibility(View.GONE);
                next.setVisibility(View.VISIBLE);
                typeName.setText(stBuffer);
                // Starts out selectable; if the leaf's id matches an exit entry's address, the
                // used label replaces the icon and the next button is hidden.
                for (TrainClassAddressBean.ExitTrainAddressItem itemm : exitlist) {
                    if (pathid.equals(itemm.getAddress())) {
                        lllast.setVisibility(View.VISIBLE);
                        pic.setVisibility(View.GONE);
                        tvuse.setVisibility(View.VISIBLE);
                        next.setVisibility(View.GONE);
                        typeName.setText(stBuffer);
                    }
                }
            } else {
                lllast.setVisibility(View.VISIBLE);
                pic.setVisibility(View.VISIBLE);
                tvuse.setVisibility(View.GONE);
                next.setVisibility(View.VISIBLE);
                typeName.setText(stBuffer);
            }
        }
    }

    @Override
    public void onaddressClick(int i) {
        // Tapping the current last crumb changes nothing.
        if (i != titlelist.size() - 1) {
            lllast.setVisibility(View.GONE);
            tvtitle.setText(titlelist.get(i).getName());
            animation = AnimationUtils.loadAnimation(this, R.anim.slide_out_right);
            ll_address.startAnimation(animation);
            if (titlelist.size() > 1) {
                // Removes crumbs from the end down to i + 1; for size 4 and i = 1, indices 3 and 2
                // go.
                for (int index = titlelist.size() - 1; index > i; index--) {
                    titlelist.remove(index);
                }
            }
            addressAdapter.notifyDataSetChanged();
            // Going back to the root hides the title bar and reloads the top level, while any
            // deeper index reloads that item's children.
            if (i == 0) {
                title_choose.setVisibility(View.GONE);
                dataSet.clear();
                dataSet.addAll(abService.getFirstTrainAddress());
                typeAdapter.setDataList(dataSet);
                typeAdapter.notifyDataSetChanged();
            } else {
                title_choose.setVisibility(View.VISIBLE);
                dataSet.clear();
                dataSet.addAll(abService.getSecondTrainAddress(titlelist.get(i).getId()));
                typeAdapter.setDataList(dataSet);
                typeAdapter.notifyDataSetChanged();
            }
        }
    }
}
