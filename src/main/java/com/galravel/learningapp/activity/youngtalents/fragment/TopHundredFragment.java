/*
 * Shows a paged ranking list fetched from a statistics service, either as a list of persons or as
 * a list of units. The radio buttons set rankType and secondType, and the category bar sets
 * entryType. Each of these goes through Initialization, which empties both backing lists, resets
 * pageNow to 1 and calls loadData. loadData posts the page and the three type fields, then parses
 * the reply as a person bean or a unit bean depending on secondType, and hands the rows to
 * initpersonAdapter or initAdapter. Pulling the footer increments pageNow and loads again, and a
 * loading dialog covers each request.
 */
package com.galravel.learningapp.activity.youngtalents.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.adapter.TopHundredAdapter;
import com.galravel.learningapp.activity.youngtalents.adapter.TopPersonAdapter;
import com.galravel.learningapp.activity.youngtalents.bean.TopHundredBean;
import com.galravel.learningapp.activity.youngtalents.bean.TopHundredoneBean;
import com.galravel.learningapp.activity.youngtalents.bean.ToppersonBean;
import com.galravel.learningapp.activity.youngtalents.bean.ToppersononeBean;
import com.galravel.learningapp.activity.youngtalents.widget.CustomDialog;
import com.galravel.learningapp.activity.youngtalents.widget.ExpansionListView;
import com.galravel.learningapp.activity.youngtalents.widget.ExplainDialog1;
import com.galravel.learningapp.activity.youngtalents.widget.HorizontalNavigationgreybacBar;
import com.galravel.learningapp.activity.youngtalents.widget.TypeHorizontalNavigationBar;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 单选按钮排行榜
 */
public class TopHundredFragment extends Fragment implements AbPullToRefreshView.OnFooterLoadListener, View.OnClickListener, HorizontalNavigationgreybacBar.OnHorizontalNavigationSelectListener,ExplainDialog1.OnClickListener {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private AbPullToRefreshView mAbPullToRefreshView;
    private TypeHorizontalNavigationBar mHorizontalScrollView;
    /**
     * Page sent by the next loadData call. It starts at 1, onFooterLoad increments it,
     * Initialization resets it, and a failed page after the first steps it back by one.
     */
    private int pageNow = 1;
    /**
     * Upper bound checked by the paging guard in loadData. Only the person reply's next-page value
     * sets it, and it stays 0 until then, so while it is 0 every page after the first is refused.
     */
    private int pageCount = 0;
    /**
     * Labels for the category bar; the index of the tapped label becomes entryType through select.
     */
    private ArrayList<String> dataList = new ArrayList<>();
    private AbHttpUtil mAbHttpUtil;
    private CustomDialog dialog;
    private ExpansionListView listView;

    private TopHundredAdapter adapter;
    private TopPersonAdapter personadapter;
    /**
     * Backing list shared with TopHundredAdapter. initAdapter replaces its contents on each reply,
     * so the unit list holds only the latest page.
     */
    List<TopHundredoneBean> companyEntryList = new ArrayList<>();
    /**
     * Backing list shared with TopPersonAdapter. initpersonAdapter appends to it, so pages
     * accumulate until Initialization clears it.
     */
    List<ToppersononeBean.ToppersonentityBean> personEntryList = new ArrayList<>();
    private TextView noDataView;
    private RadioButton topRadio;
    private RadioButton rbnperson;
    private RadioButton rbnconpany;
    private RadioButton afterRadio;
    private int rankType;//排行榜
    private int secondType;//个人和单位切换
    /**
     * Taken from the host activity's intent extra "type". The value "2" selects the ourTopList
     * endpoint; any other value, including null, selects topList.
     */
    private String tpye;
    private View view;
    private int entryType;//分类筛选
    /**
     * Explanation popup opened by the info icon. This fragment is its negative-button listener, so
     * missdialog closes it.
     */
    private ExplainDialog1 explainDialog;

    public TopHundredFragment() {
        // Required empty public constructor
    }


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment TopHundredFragment.
     */
    public static TopHundredFragment newInstance(String param1, int param2) {
        // Stores param1 as a string and param2 as an int under ARG_PARAM1 and ARG_PARAM2 in the
        // argument bundle.
        TopHundredFragment fragment = new TopHundredFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_qnyc_tophundred, container, false);
        // Must run before loadData, because loadData uses the refresh view, the dialog and the
        // type fields that initView sets.
        initView();
        //加载数据
        loadData();
        return view;
    }

    private void initView() {
        // Defaults are the first ranking, the person list and category 0. These match the radio
        // buttons and the bar item that are checked below.
        rankType=1;
        secondType=1;
        entryType=0;
         explainDialog = new ExplainDialog1(getContext(), R.style.dialog_update);
        explainDialog.setNegativeButtonClickListener(this);
        explainDialog.setCanceledOnTouchOutside(true);
        // Needs an attached activity; the value is read once here and reused by every later
        // request.
        tpye = getActivity().getIntent().getStringExtra("type");
        dialog = new CustomDialog(getContext(), R.style.CustomDialog);
        mAbPullToRefreshView = view.findViewById(R.id.refreshView);
        mAbPullToRefreshView.setOnFooterLoadListener(this);
        // Only footer load-more is used. Pull-down refresh is off, so a reload happens only
        // through Initialization.
        mAbPullToRefreshView.setPullRefreshEnable(false);
        //类别导航栏
        mHorizontalScrollView = (TypeHorizontalNavigationBar) view.findViewById(R.id.myHorizontalScrollView);
        mHorizontalScrollView.clearDisappearingChildren();


        dataList.add("全部");
        dataList.add("育雏榜");
        dataList.add("丰羽榜");
        dataList.add("振翅榜");
        dataList.add("翱翔榜");
        mHorizontalScrollView.setItems(dataList);
        mHorizontalScrollView.addOnHorizontalNavigationSelectListener(this);
        mHorizontalScrollView.setCurrentChannelItem(0);
        noDataView = (TextView) view.findViewById(R.id.noDataView);
        listView = (ExpansionListView) view.findViewById(R.id.listView);

        // When the fragment is already visible, the loading dialog is shown here; the request is
        // the one onCreateView sends.
        if (getUserVisibleHint()) {
            dialog = new CustomDialog(getContext(), R.style.CustomDialog);
            dialog.show();
        }
        topRadio = view.findViewById(R.id.topRadio);
        topRadio.setOnClickListener(this);
        // setChecked does not invoke the OnClickListener, so these initial checks send no extra
        // requests.
        topRadio.setChecked(true);
        //类别
        rbnperson = view.findViewById(R.id.rbn_person);
        rbnperson.setOnClickListener(this);
        rbnperson.setChecked(true);
        rbnconpany = view.findViewById(R.id.provinceRadio);
        rbnconpany.setOnClickListener(this);

        afterRadio = view.findViewById(R.id.afterRadio);
        afterRadio.setOnClickListener(this);
        view.findViewById(R.id.iv_pic).setOnClickListener(this);
    }

    private void loadData() {
        // The first page is always sent. A later page is refused once it passes pageCount: for
        // example, with pageCount 3 and pageNow 4, a "no more" toast appears and the footer
        // animation ends without a request.
        if (pageNow > pageCount && pageNow != 1) {
            AbToastUtil.showToast(getContext(), "没有更多了");
            mAbPullToRefreshView.onFooterLoadFinish();
            return;
        }

        // Every value is put in as a string, so only the String branch of the loop below applies.
        // The Integer and File branches let the map carry other kinds of values.
        Map<String, Object> uploadMap = new HashMap<>();
        //页码，表示取第几页
        uploadMap.put("pageNow", pageNow + "");
        uploadMap.put("rankType", rankType + "");//排行类型
        uploadMap.put("secondType", secondType + "");//二级分类：1为个人，2为单位,
        uploadMap.put("entryType", entryType + "");

        if (mAbHttpUtil == null) {
            mAbHttpUtil = AbHttpUtil.getInstance(getContext());
        }
        // Two minutes, that is 120000 ms, set again on the shared instance before each request.
        mAbHttpUtil.setTimeout(2 * 60 * 1000);//设置超时长
        AbRequestParams params = new AbRequestParams(true);

        for (Map.Entry<String, Object> entry : uploadMap.entrySet()) {
            if (entry.getValue() instanceof String) {
                params.put(entry.getKey(), (String) entry.getValue());
            } else if (entry.getValue() instanceof Integer) {
                params.put(entry.getKey(), ((Integer) entry.getValue()).intValue());
            } else if (entry.getValue() instanceof File) {
                params.put(entry.getKey(), (File) entry.getValue());
            }
        }


        String url;
        if ("2".equals(tpye)) {//我们的
            url = "https://app.portal.example:17200/ytApi/statistics/ourTopList";
        } else {
            url = "https://app.portal.example:17200/ytApi/statistics/topList";
        }

        // onStart shows the dialog, and onFinish and onFailure both dismiss it.
        mAbHttpUtil.post(url, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // The raw reply is checked by OnSucessParamTool first, and is parsed into a bean
                // only when that check returns true.
                if (OnSucessParamTool.onSucessResult(getContext(), content)) {
                    // secondType is read when the reply arrives, not when the request was sent, so
                    // the parser follows the current person/unit choice.
                    if (secondType==2) {//代表单位切换
                        TopHundredBean enity = GsonUtils.fromJson(content, TopHundredBean.class);
                        if (enity != null) {
                            if (enity.isSuccess()) {
                                if (enity.getData() != null) {
                                    initAdapter(enity.getData());
                                } else {
                                    AbToastUtil.showToast(getContext(), "暂无数据");
                                }
                            } else {
                                AbToastUtil.showToast(getContext(), enity.getError());
                            }
                        }
                    } else {
                        ToppersonBean enity = GsonUtils.fromJson(content, ToppersonBean.class);
                        if (enity != null) {
                            if (enity.isSuccess()) {
                                if (enity.getData() != null) {
                                    if (enity.getData().getList() != null) {
                                        // The reply's next-page value becomes the bound that the
                                        // paging guard compares with pageNow.
                                        pageCount = enity.getData().getNextPage();
                                        initpersonAdapter(enity.getData().getList());
                                    } else {
                                        AbToastUtil.showToast(getContext(), "暂无数据");
                                    }
                                } else {
                                    AbToastUtil.showToast(getContext(), "暂无数据");
                                }
                            } else {
                                AbToastUtil.showToast(getContext(), enity.getError());
                            }
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                // The first page is not started by a footer pull, so only later pages need the
                // footer animation ended.
                if (pageNow != 1)
                    mAbPullToRefreshView.onFooterLoadFinish();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                // Rolling back lets the next footer pull retry the same page: if page 3 fails,
                // pageNow returns to 2, and the next pull requests page 3 again.
                if (pageNow > 1) {
                    mAbPullToRefreshView.onFooterLoadFinish();
                    pageNow--;
                }
                AbToastUtil.showToast(getContext(), error.getMessage());
            }
        });
    }

    /**
     * Appends a page of person rows; a null list shows a toast and appends nothing. The adapter is
     * built once over personEntryList, and after that only its rank type is updated before it is
     * set on the list view again.
     */
    private void initpersonAdapter(List<ToppersononeBean.ToppersonentityBean> dataList) {
        if (dataList == null) {
            AbToastUtil.showToast(getContext(), "暂无数据");
            dataList = new ArrayList<>();
        }

        personEntryList.addAll(dataList);

        if (personadapter == null) {
            personadapter = new TopPersonAdapter(getContext(), R.layout.qnyc_tophundred_item, new int[]{R.id.tv_ranking,
                    R.id.tv_companyname, R.id.tv_subject, R.id.tv_num, R.id.iv_imageview}, personEntryList, rankType);

        } else {
            // Passes the current rankType so the existing adapter matches the ranking chosen by
            // the radio buttons.
            personadapter.settype(rankType);
        }
        listView.setAdapter(personadapter);
    }

    /**
     * Replaces the unit rows instead of appending them, then sets the adapter and notifies it so
     * the list view redraws from companyEntryList.
     */
    private void initAdapter(List<TopHundredoneBean> list) {
        if (list == null) {
            list = new ArrayList<>();
        }
        companyEntryList.clear();
        companyEntryList.addAll(list);
        if (adapter == null) {
            adapter = new TopHundredAdapter(getContext(), R.layout.qnyc_tophundred_item, new int[]{R.id.tv_ranking,
                    R.id.tv_companyname, R.id.tv_subject, R.id.tv_num, R.id.iv_imageview}, companyEntryList, rankType);

        } else {
            adapter.settypre(rankType);
        }
        listView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
    }


    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // Incremented before loading; onFailure undoes this for pages after the first.
        pageNow++;
        loadData();
    }

    @Override
    public void onClick(View v) {
        // Each radio button sets one of the two type fields and restarts from page 1, while iv_pic
        // only opens the explanation popup.
        switch (v.getId()) {
            case R.id.topRadio:
                rankType = 1;
                Initialization();
                break;
            case R.id.afterRadio:
                rankType = 2;
                Initialization();
                break;
            case R.id.rbn_person:
                secondType = 1;
                Initialization();
                break;
            case R.id.provinceRadio:
                secondType = 2;
                Initialization();
                break;
            case R.id.iv_pic:
                showmessage("排行榜：", "排行榜展示两部分内容，第一部分展示业绩积分排名前100的青年员工榜单以及单位占比情况。第二部分展示未填报的青年员工名单以及单位占比情况。");
                break;
        }

    }

    private void showmessage(String title, String message) {
        explainDialog.setTitle(title);
        explainDialog.setMessage(message);
        explainDialog.show();

    }

    /**
     * Clears both lists and notifies any existing adapter so stale rows disappear before the new
     * request. Clearing first matters because person pages are appended to personEntryList.
     */
    private void Initialization() {
        companyEntryList.clear();
        personEntryList.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        if (personadapter != null) {
            personadapter.notifyDataSetChanged();
        }
        pageNow = 1;
        loadData();
    }

    @Override
    public void select(int index) {
        // The index of the tapped bar item is sent directly as entryType, so 0 stands for the
        // first label.
        this.entryType = index;
        Initialization();
    }

    @Override
    public void missdialog() {
        // Called by ExplainDialog1's negative button.
        explainDialog.dismiss();
    }
}
