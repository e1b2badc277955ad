/*
 * Shows youth-staff statistics: a headline head count and average score, a list of entry-stage
 * rows, and paged company and post rankings under two radio tabs. onCreateView builds the views in
 * initView, then loadData replays a cached JSON response chosen by the activity's "type" extra, or
 * falls back to loadnetData, which posts to one of two endpoints and caches what it parses. Both
 * paths copy the parsed lists into the full lists and fill the first page of company rows. The
 * "see" lists hold what the adapters display, and num is the page offset that onFooterLoad
 * advances by ten for whichever tab is checked.
 */
package com.galravel.learningapp.activity.youngtalents.fragment;

import android.content.Intent;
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
import com.galravel.learningapp.activity.youngtalents.adapter.TotalCompanyAdapter;
import com.galravel.learningapp.activity.youngtalents.adapter.TotalEntityAdapter;
import com.galravel.learningapp.activity.youngtalents.adapter.TotalPostAdapter;
import com.galravel.learningapp.activity.youngtalents.bean.TotalCompanyBean;
import com.galravel.learningapp.activity.youngtalents.bean.TotalEntryBean;
import com.galravel.learningapp.activity.youngtalents.bean.TotalPostBean;
import com.galravel.learningapp.activity.youngtalents.bean.WholeBean;
import com.galravel.learningapp.activity.youngtalents.bean.WholetotalBean;
import com.galravel.learningapp.activity.youngtalents.widget.CustomDialog;
import com.galravel.learningapp.activity.youngtalents.widget.ExpansionListView;
import com.galravel.learningapp.activity.youngtalents.widget.ExplainDialog1;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.ACache;
import com.galravel.tools.OnSucessParamTool;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WholeFragment extends Fragment implements View.OnClickListener, ExplainDialog1.OnClickListener, AbPullToRefreshView.OnFooterLoadListener {
    /**
     * Bundle keys under which newInstance stores its two arguments.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";


    /**
     * Value of the activity's "type" extra, read in initView; "2" selects the ourCompany endpoint
     * and cache key, and any other value, including null, selects the general ones.
     */
    private String tpye;


    private View view;
    private TextView noDataView;
    private TextView numperson;
    private TextView numscore;
    private ExpansionListView lvstage;
    private ExpansionListView lvunit;
    private ExpansionListView lvmajor;
    /**
     * Entry rows are shown whole and are not paged, so this one list is what its adapter displays.
     */
    private List<TotalEntryBean> TotalEntryList = new ArrayList<TotalEntryBean>();
    private List<TotalPostBean> TotalPostList = new ArrayList<TotalPostBean>();
    private List<TotalCompanyBean> TotalCompanyList = new ArrayList<TotalCompanyBean>();
    /**
     * Rows shown so far, each a prefix of the matching full list grown ten at a time; the adapters
     * keep these same instances, so they are cleared and refilled, never replaced.
     */
    private List<TotalPostBean> TotalPostListsee = new ArrayList<TotalPostBean>();
    private List<TotalCompanyBean> TotalCompanyListsee = new ArrayList<TotalCompanyBean>();
    private TotalEntityAdapter adapter;
    private ExplainDialog1 explainDialog;
    private AbHttpUtil mAbHttpUtil;
    private CustomDialog dialog;
    private TotalPostAdapter postadapter;
    private TotalCompanyAdapter companyadapter;
    RadioButton topRadio;
    private AbPullToRefreshView refreshView;
    /**
     * Start index of the page most recently added from the full list of the checked tab; 0 means
     * the first page.
     */
    private int num;
    private ACache mCache;

    public WholeFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment WholeFragment.
     */
    public static WholeFragment newInstance(String param1, int param2) {
        WholeFragment fragment = new WholeFragment();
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
        // initView must run before loadData, because loadData reads tpye and fills the list views
        // that initView looks up.
        view = inflater.inflate(R.layout.fragment_qnyc_whole, container, false);
        initView();
        // mCache has to be set here, before loadData reads from it.
        mCache = ACache.get(getActivity());
        loadData();
        return view;
    }

    /**
     * A cached response is parsed exactly like a network one. Only when nothing is cached under
     * the key for tpye does it request from the network, so a cached string that fails to parse
     * leaves the screen empty without any request.
     */
    private void loadData() {
        String data;
        if ("2".equals(tpye)) {
            data = mCache.getAsString("ourFragmentdata");
        } else {

            data = mCache.getAsString("WholeFragmentdata");
        }
        if (data != null) {
            WholeBean bean = GsonUtils.fromJson(data, WholeBean.class);
            if (bean != null) {
                if (bean.isSuccess()) {
                    if (bean.getData().getTotal() != null) {

                        initTotalview(bean.getData().getTotal());
                    }
                    // Accepts null and shows it as an empty list.
                    initTotalEntryAdapter(bean.getData().getStatisticsTotalEntryList());
                    if (bean.getData().getStatisticsTotalCompanyList() != null) {
                        // The full lists are replaced only when the response carries them; a
                        // missing list keeps its previous contents.
                        TotalCompanyList.clear();
                        TotalCompanyList.addAll(bean.getData().getStatisticsTotalCompanyList());
                    }

                    if (bean.getData().getStatisticsTotalPostList() != null) {
                        TotalPostList.clear();
                        TotalPostList.addAll(bean.getData().getStatisticsTotalPostList());
                    }

                    // Only the company tab is filled here, matching topRadio being checked in
                    // initView; post rows are built when afterRadio is tapped.
                    initTotalCompanyAdapter();
                } else {
                    AbToastUtil.showToast(getContext(), bean.getError());
                }

            }
        } else {
            loadnetData();
        }
    }

    private void initView() {
        // Paging restarts with each new view, together with the cleared see lists below.
        num = 0;
        Intent intent = getActivity().getIntent();
        tpye = intent.getStringExtra("type");
        explainDialog = new ExplainDialog1(getContext(), R.style.dialog_update);

        explainDialog.setCanceledOnTouchOutside(true);
        dialog = new CustomDialog(getContext(), R.style.CustomDialog);
        explainDialog.setNegativeButtonClickListener(this);
        refreshView = view.findViewById(R.id.refreshView);
        refreshView.setOnFooterLoadListener(this);
        refreshView.setPullRefreshEnable(false);
        numperson = view.findViewById(R.id.tv_numperson);
        numscore = view.findViewById(R.id.tv_numscore);
        noDataView = view.findViewById(R.id.noDataView);
        lvstage = view.findViewById(R.id.lv_stage);
        lvunit = view.findViewById(R.id.lv_unit);
        lvmajor = view.findViewById(R.id.lv_major);
        // Clearing here keeps a rebuilt view from showing the old rows twice once loadData appends
        // the first page again.
        TotalCompanyListsee.clear();
        TotalPostListsee.clear();
        // If the view is rebuilt while this instance survives, the existing adapters are
        // reattached to the new list views. On the first call they are still null and are created
        // later by the init methods.
        if (adapter != null) {
            lvstage.setAdapter(adapter);
        }
        if (companyadapter != null) {
            lvunit.setAdapter(companyadapter);
        }
        if (postadapter != null) {
            lvmajor.setAdapter(postadapter);
        }
        view.findViewById(R.id.tv_youngnum).setOnClickListener(this);
        view.findViewById(R.id.tv_score).setOnClickListener(this);
        topRadio = view.findViewById(R.id.topRadio);
        topRadio.setOnClickListener(this);
        // setChecked does not fire the click listener, so the company tab is shown by default only
        // because loadData fills the company rows.
        topRadio.setChecked(true);
        RadioButton afterRadio = view.findViewById(R.id.afterRadio);
        afterRadio.setOnClickListener(this);
    }

    private void loadnetData() {
        Map<String, Object> paramMap = new HashMap<>();
        if (mAbHttpUtil == null) {
            mAbHttpUtil = AbHttpUtil.getInstance(getContext());
        }
        mAbHttpUtil.setTimeout(120000);
        //如果想要加参数用下列方法
        AbRequestParams params = new AbRequestParams(true);
        for (Map.Entry<String, Object> m : paramMap.entrySet()) {
            if (m.getValue() instanceof String)
                params.put(m.getKey(), (String) m.getValue());
            else if (m.getValue() instanceof Integer)
                params.put(m.getKey(), (int) m.getValue());
            else if (m.getValue() instanceof File)
                params.put(m.getKey(), (File) m.getValue());
        }
        String url;
        // The endpoint mirrors the cache key chosen in loadData, so a response is read back under
        // the same tpye it was fetched for.
        if ("2".equals(tpye)) {
            url = "https://app.example:17200/ytApi/statistics/ourCompanyDynamicAnalysis";
        } else {
            url = "https://app.example:17200/ytApi/statistics/dynamicAnalysis";

        }
        mAbHttpUtil.post(url, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                // The progress dialog stays up until onFinish or onFailure dismisses it.
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // Only content accepted by OnSucessParamTool.onSucessResult is parsed or cached.
                if (OnSucessParamTool.onSucessResult(getContext(), content)) {
                    WholeBean bean = GsonUtils.fromJson(content, WholeBean.class);
                    if (bean != null) {
                        if (bean.isSuccess()) {
                            initTotalview(bean.getData().getTotal());
                            initTotalEntryAdapter(bean.getData().getStatisticsTotalEntryList());
                            if (bean.getData().getStatisticsTotalCompanyList() != null) {
                                TotalCompanyList.clear();
                                TotalCompanyList.addAll(bean.getData().getStatisticsTotalCompanyList());
                            }
                            if (bean.getData().getStatisticsTotalPostList() != null) {
                                TotalPostList.clear();
                                TotalPostList.addAll(bean.getData().getStatisticsTotalPostList());
                            }
                            initTotalCompanyAdapter();
                        } else {
                            AbToastUtil.showToast(getContext(), bean.getError());
                        }

                        // The response is cached whenever it parses, even when isSuccess is false,
                        // so a later loadData shows the same error toast from the cache instead of
                        // requesting again.
                        if ("2".equals(tpye)) {
                            mCache.put("ourFragmentdata", content, 86400);
                        } else {

                            mCache.put("WholeFragmentdata", content, 86400);
                        }
                    }
                }

            }


            @Override
            public void onFinish() {
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // onFinish also dismisses the dialog, so each handler checks isShowing first.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                AbToastUtil.showToast(getContext(), error.getMessage());
            }
        });
    }

    /**
     * Appends the page that starts at num to the visible list, capped at the list size. With 25
     * companies, num 0 adds rows 0–9, num 10 adds 10–19, and num 20 gives sumnum 25 and adds
     * 20–24. The adapter is created once around the visible list, and later calls only notify it.
     */
    private void initTotalCompanyAdapter() {
        if (TotalCompanyList != null) {
            int start = num;
            int sumnum = (num + 10) >= TotalCompanyList.size() ? TotalCompanyList.size() : (num + 10);
            for (int i = start; i < sumnum; i++) {
                TotalCompanyListsee.add(TotalCompanyList.get(i));
            }
            if (companyadapter == null) {
                companyadapter = new TotalCompanyAdapter(getContext(), R.layout.qnyc_whole_item, new int[]{R.id.tv_ranking, R.id.tv_companyname, R.id.tv_numperson, R.id.tv_numscore}, TotalCompanyListsee);
                lvunit.setAdapter(companyadapter);
            } else {
                companyadapter.notifyDataSetChanged();
            }
        }
    }

    private void initTotalview(WholetotalBean total) {
        if (total != null) {
            // Values with seven or more digits shrink the text to 20 sp so they fit; the size is
            // never set back for smaller values.
            if (total.getYtTotalNum() > 999999) {
                numperson.setTextSize(20);
            }
            numperson.setText("" + total.getYtTotalNum());
            // Averages above 99999 get the same 20 sp text size.
            if (total.getYtAverage() > 99999) {
                numscore.setTextSize(20);
            }
            numscore.setText("" + total.getYtAverage());
        }
    }

    /**
     * Replaces the entry rows in place, because the adapter holds TotalEntryList itself.
     */
    private void initTotalEntryAdapter(List<TotalEntryBean> data) {
        if (data == null) {
            data = new ArrayList<TotalEntryBean>();
        }
        TotalEntryList.clear();
        TotalEntryList.addAll(data);
        if (adapter == null) {
            adapter = new TotalEntityAdapter(getContext(), R.layout.qnyc_whole_item1, new int[]{R.id.iv_pic, R.id.tv_numperson, R.id.tv_numscore,
                    R.id.tv_numperage, R.id.tv_numyear, R.id.view}, TotalEntryList);
            lvstage.setAdapter(adapter);

        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Same paging as initTotalCompanyAdapter, working on the post lists and the lvmajor view.
     */
    private void initTotalPostAdapter() {
        if (TotalPostList != null) {
            int start = num;
            int sumnum = (num + 10) >= TotalPostList.size() ? TotalPostList.size() : (num + 10);
            for (int i = start; i < sumnum; i++) {
                TotalPostListsee.add(TotalPostList.get(i));
            }
            if (postadapter == null) {
                postadapter = new TotalPostAdapter(getContext(), R.layout.qnyc_whole_item, new int[]{R.id.tv_ranking, R.id.tv_companyname, R.id.tv_numperson, R.id.tv_numscore}, TotalPostListsee);
                lvmajor.setAdapter(postadapter);
            } else {
                postadapter.notifyDataSetChanged();
            }
        }
    }


    @Override
    public void onClick(View v) {
        // Both tabs share num, so tapping a tab clears the visible rows of both and restarts
        // paging at 0.
        switch (v.getId()) {
            case R.id.topRadio:
                TotalPostListsee.clear();
                TotalCompanyListsee.clear();
                lvmajor.setVisibility(View.GONE);
                lvunit.setVisibility(View.VISIBLE);
                num = 0;
                initTotalCompanyAdapter();
                break;
            case R.id.afterRadio:
                lvmajor.setVisibility(View.VISIBLE);
                lvunit.setVisibility(View.GONE);
                TotalCompanyListsee.clear();
                TotalPostListsee.clear();
                num = 0;
                initTotalPostAdapter();
                break;
            case R.id.tv_youngnum:
                // Tapping either label explains that figure in the shared explain dialog.
                showmessage("青年员工人数：", "青年员工（入职十年以内员工）总人数");
                break;
            case R.id.tv_score:
                showmessage("平均积分：", "平均积分=青年员工获得的总积分/青年员工总人数");
                break;
        }
    }

    /**
     * One ExplainDialog1 is reused, so each call overwrites the previous title and message.
     */
    private void showmessage(String title, String message) {
        explainDialog.setTitle(title);
        explainDialog.setMessage(message);
        explainDialog.show();
    }

    /**
     * Called through the listener that initView registers with setNegativeButtonClickListener.
     */
    @Override
    public void missdialog() {
        explainDialog.dismiss();
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        if (topRadio.isChecked()) {
            if (num + 10 >= TotalCompanyList.size()) {
                AbToastUtil.showToast(getContext(), "没有更多了");
                // Each branch ends the footer load, so the loading footer never stays open.
                refreshView.onFooterLoadFinish();
            } else {
                num += 10;
                initTotalCompanyAdapter();

                refreshView.onFooterLoadFinish();

            }
        } else {
            if (num + 10 >= TotalPostList.size()) {
                AbToastUtil.showToast(getContext(), "没有更多了");
                refreshView.onFooterLoadFinish();
            } else {
                num += 10;
                initTotalPostAdapter();
                refreshView.onFooterLoadFinish();

            }
        }
    }
}
