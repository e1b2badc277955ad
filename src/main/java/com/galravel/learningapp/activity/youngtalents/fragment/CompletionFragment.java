/*
 * Shows training-objective completion statistics for one of two scopes, chosen by the host
 * activity's "type" intent extra: "2" selects the own-company cache key and endpoint, and any
 * other value selects the wider ones. onCreateView wires the views, then loadData either parses a
 * cached JSON response or calls loadnetData, which posts to the server and caches a successful
 * reply. The parsed data fills two headline rate texts, four read-only stage bars, and a company
 * list and a post list. Each list is kept as a raw copy, a working copy that can be sorted, and a
 * shown copy that grows ten rows per footer load. Radio buttons, a sort picker and footer loads
 * all reset or advance the shared paging offset `num` before rebuilding the visible list.
 */
package com.galravel.learningapp.activity.youngtalents.fragment;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ab.fragment.AbSampleDialogFragment;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.contrarywind.view.WheelView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.adapter.CompanyfinishAdapter;
import com.galravel.learningapp.activity.youngtalents.adapter.CompanyfinishrateAdapter;
import com.galravel.learningapp.activity.youngtalents.adapter.PostfinishAdapter;
import com.galravel.learningapp.activity.youngtalents.adapter.PostfinishrateAdapter;
import com.galravel.learningapp.activity.youngtalents.adapter.SpinnerAdapter;
import com.galravel.learningapp.activity.youngtalents.bean.CompletionBean;
import com.galravel.learningapp.activity.youngtalents.bean.CompletiononeBean;
import com.galravel.learningapp.activity.youngtalents.bean.StatisticsCompanyEntity;
import com.galravel.learningapp.activity.youngtalents.bean.StatisticsTotalEntry;
import com.galravel.learningapp.activity.youngtalents.bean.StatisticsVocationEntity;
import com.galravel.learningapp.activity.youngtalents.widget.CustomDialog;
import com.galravel.learningapp.activity.youngtalents.widget.ExpansionListView;
import com.galravel.learningapp.activity.youngtalents.widget.ExplainDialog1;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.SortUtils;
import com.galravel.tools.ACache;
import com.galravel.tools.OnSucessParamTool;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class CompletionFragment extends Fragment implements View.OnClickListener, ExplainDialog1.OnClickListener, AbPullToRefreshView.OnFooterLoadListener{

    /**
     * Argument keys written by newInstance.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private View view;
    private SeekBar sbOne;
    private SeekBar sbTwo;
    private SeekBar sbThree;
    private SeekBar sbFour;
    /**
     * Which list is active: 1 for the company list (topRadio), 2 for the post list (afterRadio).
     * The two display-mode radio buttons use it to pick which list to rebuild.
     */
    private int rbntype;
    private RadioButton topRadio;
    private RadioButton afterRadio;
    private RadioButton radioone;
    private RadioButton radiotwo;
    private RelativeLayout rlsort;
    private View pickTypeView;
    private AbSampleDialogFragment pickDialog;


    //设置显示的数据
    private List<String> mList = new ArrayList<>();
    /**
     * Wheel position last confirmed in the picker. It is reset to 0 by adddata, so switching tabs
     * starts the wheel at the first label again.
     */
    private int companySelect = 0;

    SpinnerAdapter spinnerAdapter;

    private TextView tvfour;
    private TextView tvthree;
    private TextView tvtwo;
    private TextView tvone;
    private AbPullToRefreshView refreshView;
    private TextView qualification;
    private TextView fillingrate;
    private ExpansionListView listView;
    private ExpansionListView listViewmajor;
    private AbHttpUtil mAbHttpUtil;
    private CustomDialog dialog;
    private TextView tvname;
    private TextView tvsubject;
    private TextView namesort;
    /**
     * Scope flag read from the activity intent; "2" selects the own-company texts, cache key and
     * URL.
     */
    private String tpye;
    /**
     * Working company list: a copy of companyRawList that the sort paths may replace with
     * SortUtils output. Pages are taken from it.
     */
    private List<StatisticsCompanyEntity> companyEntryList = new ArrayList<>();
    private List<StatisticsVocationEntity> VocationEntryList = new ArrayList<>();
    /**
     * Raw lists keep the server order and are used to undo a sort when picker position 0 or a tab
     * button is chosen.
     */
    private List<StatisticsCompanyEntity> companyRawList = new ArrayList<>();
    private List<StatisticsVocationEntity> VocationRawList = new ArrayList<>();
    /**
     * Shown lists: the rows currently bound to the adapters. Each page is appended here, so they
     * must be cleared (Initialization) before a rebuild starts from offset 0.
     */
    private List<StatisticsCompanyEntity> companyEntryListsee = new ArrayList<>();
    private List<StatisticsVocationEntity> VocationEntryListsee = new ArrayList<>();
    CompanyfinishAdapter adapter;
    PostfinishAdapter postadapter;
    CompanyfinishrateAdapter rateadapter;

    PostfinishrateAdapter postrateadapter;
    private ACache mCache;
    /**
     * Paging offset into the working list. Each footer load adds 10, and every rebuild appends
     * rows from num up to num+10.
     */
    private int num;
    private ExplainDialog1 explainDialog;

    public CompletionFragment() {
        // Required empty public constructor
    }

    /**
     * Packs the two values into the fragment arguments.
     */
    public static CompletionFragment newInstance(String param1, int param2) {
        CompletionFragment fragment = new CompletionFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The scope that loadData and loadnetData switch on is read later in initView from the
        // host activity's intent, not from these arguments.
        getArguments();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        view = inflater.inflate(R.layout.fragment_qnyc_completion, container, false);
        // initView must run first because it reads tpye and finds the text views that loadData
        // writes to. mCache must be set before loadData reads it.
        initView();
        mCache = ACache.get(getActivity());
        loadData();
        return view;
    }

    /**
     * Prefers the cached response for the current scope and falls back to a network request only
     * when no cached string is returned. The cached path builds only the company list adapter; the
     * post list is bound later, when afterRadio or a related control is used.
     */
    private void loadData() {
        String data=null;
        // Scope "2" uses its own header texts and cache key, so the two scopes never share cached
        // data.
        if ("2".equals(tpye)) {
            tvname.setText("本公司各阶段指标完成情况如下：");
            tvsubject.setText("本公司员工填报情况如下：");
            data=mCache.getAsString("ourCompletionFragmentdata");

        } else {
            tvname.setText("全川各阶段指标完成情况如下：");
            tvsubject.setText("全川员工填报情况如下：");
            data=mCache.getAsString("CompletionFragmentdata");
        }


        if (data!=null) {
            CompletionBean completionBean = GsonUtils.fromJson(data, CompletionBean.class);

            if (completionBean!=null&&completionBean.isSuccess()) {

                if (completionBean.getData()!=null) {
                    initTotalview(completionBean.getData());
                }
                initTotalEntryview(completionBean.getData().getStatisticsTotalEntryList());

                // The working list is refilled together with the raw list so both start in server
                // order.
                if (completionBean.getData().getTrainOrgListEntryList()!=null) {
                    companyEntryList.clear();
                    // Raw lists are cleared and refilled, so each successful load replaces
                    // them.
                    companyRawList.clear();
                    companyRawList.addAll(completionBean.getData().getTrainOrgListEntryList());
                    companyEntryList.addAll(completionBean.getData().getTrainOrgListEntryList());

                    initTotalOrgListAdapter();
                }

                // The post lists are filled here but not shown; initTotalPostAdapter builds their
                // adapter on demand.
                if (completionBean.getData().getTrainPostListEntryList()!=null) {
                    VocationEntryList.clear();
                    VocationRawList.clear();
                    VocationRawList.addAll(completionBean.getData().getTrainPostListEntryList());
                    VocationEntryList.addAll(completionBean.getData().getTrainPostListEntryList());
                }
            } else {
                AbToastUtil.showToast(getContext(), completionBean.getError());
            }
        }else {
            loadnetData();
        }
    }

    /**
     * Reuses the single explanation dialog created in initView; it is closed through missdialog.
     */
    private void showmessage(String title,String message) {
        explainDialog.setTitle(title);
        explainDialog.setMessage(message);

        explainDialog.show();
    }


    /**
     * Initialization runs first so paging starts at offset 0 with empty shown lists.
     */
    private void initView() {
        num=0;
        Initialization();
        explainDialog = new ExplainDialog1(getContext(), R.style.dialog_update);
        explainDialog.setNegativeButtonClickListener(this);
        explainDialog.setCanceledOnTouchOutside(true);
        // Reads the scope from the activity's intent rather than from the fragment arguments.
        tpye = getActivity().getIntent().getStringExtra("type");
        sbOne = (SeekBar) view.findViewById(R.id.sb_one);
        // The bars only display completion rates, so user input is switched off.
        setunmove(sbOne);
        sbTwo = (SeekBar) view.findViewById(R.id.sb_two);
        setunmove(sbTwo);
        sbThree = (SeekBar) view.findViewById(R.id.sb_three);
        setunmove(sbThree);
        sbFour = (SeekBar) view.findViewById(R.id.sb_four);
        setunmove(sbFour);
        dialog = new CustomDialog(getContext(), R.style.CustomDialog);
        tvone = (TextView) view.findViewById(R.id.tv_numone);
        tvtwo = (TextView) view.findViewById(R.id.tv_numtwo);
        tvthree = (TextView) view.findViewById(R.id.tv_numthree);
        tvfour = (TextView) view.findViewById(R.id.tv_numfour);
        tvname = (TextView) view.findViewById(R.id.tv_name);
        tvsubject = (TextView) view.findViewById(R.id.tv_subject);
        refreshView = (AbPullToRefreshView) view.findViewById(R.id.refreshView);
        refreshView.setOnFooterLoadListener(this);
        refreshView.setPullRefreshEnable(false);

        fillingrate = (TextView) view.findViewById(R.id.tv_fillingrate);
        qualification = (TextView) view.findViewById(R.id.tv_qualification);


        namesort = (TextView) view.findViewById(R.id.tv_namesort);
        listView = (ExpansionListView) view.findViewById(R.id.listView);

        listViewmajor = (ExpansionListView) view.findViewById(R.id.listViewmajor);

        topRadio = (RadioButton) view.findViewById(R.id.topRadio);
        topRadio.setOnClickListener(this);
        // topRadio must be checked before adddata, because adddata picks its first label from
        // topRadio's state.
        topRadio.setChecked(true);
        adddata();
        // Company list is the initial tab, matching topRadio being checked.
        rbntype = 1;
        afterRadio = (RadioButton) view.findViewById(R.id.afterRadio);
        afterRadio.setOnClickListener(this);
        radioone = (RadioButton) view.findViewById(R.id.radio_button_one);
        radioone.setOnClickListener(this);
        // radioone starts checked, which selects the per-stage layout in the adapter builders.
        radioone.setChecked(true);

        radiotwo = (RadioButton) view.findViewById(R.id.radio_button_two);
        radiotwo.setOnClickListener(this);
        rlsort = (RelativeLayout) view.findViewById(R.id.rl_change);
        rlsort.setOnClickListener(this);
        view.findViewById(R.id.iv_one).setOnClickListener(this);
        view.findViewById(R.id.iv_two).setOnClickListener(this);
        view.findViewById(R.id.iv_three).setOnClickListener(this);
        view.findViewById(R.id.iv_four).setOnClickListener(this);
        view.findViewById(R.id.tv_personrate).setOnClickListener(this);
        view.findViewById(R.id.tv_rate).setOnClickListener(this);
    }

    /**
     * Rebuilds the five picker labels in place. The first label depends on the active tab, ranking
     * by unit or by major, and the other four name the four stages. spinnerAdapter is constructed
     * once from mList, and mList is refilled rather than replaced.
     */
    private void adddata() {
        mList.clear();

        if (topRadio.isChecked()) {
            mList.add("按单位排名");
        } else {
            mList.add("按专业排名");
        }
        mList.add("按育雏排名");
        mList.add("按丰羽排名");
        mList.add("按振翅排名");
        mList.add("按翱翔排名");
        if (spinnerAdapter == null) {
            spinnerAdapter = new SpinnerAdapter(mList);
        }
        // Resets the picker to its first position for each new label set.
        companySelect = 0;

    }


    /**
     * Makes a bar display-only by disabling click, enable, selection and focus.
     */
    private void setunmove(SeekBar seekBar) {
        seekBar.setClickable(false);
        seekBar.setEnabled(false);
        seekBar.setSelected(false);
        seekBar.setFocusable(false);
    }

    /**
     * Posts to one of two statistics endpoints and, on success, fills the headline rates, stage
     * bars and both list sets, then caches the raw reply. A progress dialog is shown from onStart
     * until onFinish.
     */
    private void loadnetData() {
        Map<String, Object> map = new HashMap<String, Object>();
        if (mAbHttpUtil == null) {
            mAbHttpUtil = AbHttpUtil.getInstance(getContext());
        }
        // 60*1000*2 = 120000 passed as the request timeout.
        mAbHttpUtil.setTimeout(60*1000*2);
        AbRequestParams params = new AbRequestParams(true);
        // Copies String, Integer and File values from map into the request params; values of other
        // types are not sent.
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            if (entry.getValue() instanceof String) {
                params.put(entry.getKey(), (String) entry.getValue());
            } else if (entry.getValue() instanceof Integer) {
                params.put(entry.getKey(), (int) entry.getValue());
            } else if (entry.getValue() instanceof File) {
                params.put(entry.getKey(), (File) entry.getValue());
            }

        }
        // Scope "2" switches to the own-company endpoint, mirroring the cache-key choice in
        // loadData.
        String aim="https://app.learning.example:17200/ytApi/statistics/trainingObjectives";
        if ("2".equals(tpye)) {
            aim="https://app.learning.example:17200/ytApi/statistics/ourTrainingObjectives";
        }
        mAbHttpUtil.post(aim, params, new AbStringHttpResponseListener() {


            // 获取数据成功会调用这里
            @Override
            public void onSuccess(int statusCode, String content) {

                // Only content accepted by OnSucessParamTool is parsed and cached.
                if (OnSucessParamTool.onSucessResult(getContext(), content)) {
                    CompletionBean completionBean = GsonUtils.fromJson(content, CompletionBean.class);

                    if (completionBean != null) {
                        if (completionBean.isSuccess()) {
                            //查询一级页面总请数据
                            initTotalview(completionBean.getData());
                            initTotalEntryview(completionBean.getData().getStatisticsTotalEntryList());
                            // Unlike loadData, the post lists are filled before the company lists
                            // here. Only the company adapter is built, matching the initial tab.
                            if (completionBean.getData().getTrainPostListEntryList()!=null){
                                VocationEntryList.clear();
                                VocationRawList.clear();
                                VocationRawList.addAll(completionBean.getData().getTrainPostListEntryList());
                                VocationEntryList.addAll(completionBean.getData().getTrainPostListEntryList());
                            }
                            if (completionBean.getData().getTrainOrgListEntryList()!=null){
                                companyEntryList.clear();
                                companyRawList.clear();
                                companyRawList.addAll(completionBean.getData().getTrainOrgListEntryList());
                                companyEntryList.addAll(completionBean.getData().getTrainOrgListEntryList());
                                initTotalOrgListAdapter();
                            }
                        } else {
                            AbToastUtil.showToast(getContext(), completionBean.getError());
                        }
                        // The raw response is cached for 86400 seconds (one day) when it
                        // parses and its success flag is set. loadData then reads it back instead
                        // of requesting again.
                        if (completionBean.isSuccess()) {
                            if ("2".equals(tpye)) {
                                mCache.put("ourCompletionFragmentdata", content, 86400);
                            } else {
                                mCache.put("CompletionFragmentdata", content, 86400);
                            }
                        }
                    }


                }

            }


            @Override
            public void onStart() {
                // Shows the progress dialog for the duration of the request.
                dialog.show();
            }

            // 完成后调用，失败，成功，都要调用
            @Override
            public void onFinish() {
                // The null and isShowing checks avoid dismissing a dialog that is not open, since
                // onFailure may already have closed it.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }

            }

            // 失败，调用
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // Closes the progress dialog before the error toast, which shows the Throwable's
                // message.
                if (dialog.isShowing()) {
                    dialog.dismiss();
                }
                AbToastUtil.showToast(getContext(), error.getMessage());

            }
        });


    }


    /**
     * Fills the two headline figures. A rate of exactly 0 shows a placeholder text instead of a
     * number. Values above 999999 use text size 15 instead of 20 so longer numbers fit; for
     * example 1234567 gets size 15 and 999999 gets size 20.
     */
    private void initTotalview(CompletiononeBean sourceBean) {
        if (sourceBean!=null){
            if (sourceBean.getSubmitRate()==0){
                fillingrate.setText("无");
            }else {
                if (sourceBean.getSubmitRate()>999999){
                    fillingrate.setTextSize(15);
                }else {
                    fillingrate.setTextSize(20);
                }

                fillingrate.setText(sourceBean.getSubmitRate()+"");
            }
            if (sourceBean.getReviewRate()==0){
                qualification.setText("无");
            }else {
                if (sourceBean.getReviewRate()>999999){
                    qualification.setTextSize(15);
                }else {
                    qualification.setTextSize(20);
                }
                qualification.setText(sourceBean.getReviewRate()+"");
            }
        }
    }



    /**
     * Needs at least four entries, because index 0 to 3 map to the four stage bars and labels.
     * Each bar's progress is the rate truncated by Double.intValue, so a rate of 87.6 gives
     * progress 87 while the label reads "87.6%".
     */
    private void initTotalEntryview(List<StatisticsTotalEntry> statisticsTotalEntryList) {
        if (statisticsTotalEntryList!=null){
            sbOne.setProgress(new Double(statisticsTotalEntryList.get(0).getCompletionRate()).intValue());
            sbTwo.setProgress(new Double(statisticsTotalEntryList.get(1).getCompletionRate()).intValue());
            sbThree.setProgress(new Double(statisticsTotalEntryList.get(2).getCompletionRate()).intValue());
            sbFour.setProgress(new Double(statisticsTotalEntryList.get(3).getCompletionRate()).intValue());

            tvone.setText(statisticsTotalEntryList.get(0).getCompletionRate()+"%");
            tvtwo.setText(statisticsTotalEntryList.get(1).getCompletionRate()+"%");
            tvthree.setText(statisticsTotalEntryList.get(2).getCompletionRate()+"%");
            tvfour.setText(statisticsTotalEntryList.get(3).getCompletionRate()+"%");
        }
    }

    /**
     * Appends the next page of up to ten company rows to companyEntryListsee and binds the adapter
     * for the current display mode. For example, with 23 rows, num 0, 10 and 20 show rows up to
     * 10, 20 and 23, and num 30 hits the early return with a no-more-data toast.
     */
    private void initTotalOrgListAdapter() {
        int i=num;
        if (companyEntryList!=null){

            // An offset at or past the end shows one of two toasts: no data at all when the list
            // is empty, otherwise no more rows. The footer is then finished without adding rows.
            if (i>=companyEntryList.size()){
            if (companyEntryList.size()==0){
                AbToastUtil.showToast(getContext(), "暂无数据");
            }else {
                AbToastUtil.showToast(getContext(), "没有更多了");
            }



                refreshView.onFooterLoadFinish();
                return;
           }

            if (radioone.isChecked()) {
                // Caps the page end at the list size so the copy loop never reads past the end.
                if (i+10>=companyEntryList.size()) {
                    i=companyEntryList.size();
                }else {
                    i=i+10;
                }
                for (int j=num;j<i;j++){
                    companyEntryListsee.add(companyEntryList.get(j));
                }


                // Each adapter is created once over the shared shown list, so later pages are
                // picked up by appending to that list and setting the adapter again.
                if (adapter==null){
                    adapter = new CompanyfinishAdapter(getContext(),
                            R.layout.qnyc_comlietion_item1,
                            new int[]{
                                    R.id.tv_ranking,
                                    R.id.tv_companyname,
                                    R.id.tv_peragebrooding,
                                    R.id.tv_peragefeather,
                                    R.id.tv_perageflutter,
                                    R.id.tv_perageoaring,
                            }, companyEntryListsee);
                }
                listView.setAdapter(adapter);
            } else {
                // The rate mode re-sorts the working list with key 5, which no picker position
                // produces, before taking the page. The sorted list replaces companyEntryList and
                // stays in that order until a tab switch or picker position 0 restores the raw
                // order.
                companyEntryList = SortUtils.sortCompanyorder(companyEntryList,5);
                if (i+10>=companyEntryList.size()) {
                    i=companyEntryList.size();
                }else {
                    i=i+10;
                }
                for (int j=num;j<i;j++){
                    companyEntryListsee.add(companyEntryList.get(j));
                }

                // The rate layout has three columns, while the per-stage layout above has six.
                if (rateadapter==null){
                  rateadapter = new CompanyfinishrateAdapter(getContext(),
                            R.layout.qnyc_comlietion_item,
                            new int[]{
                                    R.id.tv_ranking,
                                    R.id.tv_companyname,
                                    R.id.tv_perage
                            }, companyEntryListsee);
                }
                listView.setAdapter(rateadapter);

            }
        }
    }

    /**
     * Same paging and adapter logic as initTotalOrgListAdapter, applied to the post lists and
     * listViewmajor.
     */
    private void initTotalPostAdapter() {
        int i=num;
        if (VocationEntryList!=null){
            if (i>=VocationEntryList.size()){

                if (VocationEntryList.size()==0){
                    AbToastUtil.showToast(getContext(), "暂无数据");
                }else {
                    AbToastUtil.showToast(getContext(), "没有更多了");
                }
                refreshView.onFooterLoadFinish();
                return;
            }

            if (radioone.isChecked()) {
                if (i+10>=VocationEntryList.size()) {
                    i=VocationEntryList.size();
                }else {
                    i=i+10;
                }
                for (int j=num;j<i;j++){
                    VocationEntryListsee.add(VocationEntryList.get(j));
                }

                if (postadapter==null){
                    postadapter = new PostfinishAdapter(getContext(),
                            R.layout.qnyc_comlietion_item1,
                            new int[]{
                                    R.id.tv_ranking,
                                    R.id.tv_companyname,
                                    R.id.tv_peragebrooding,
                                    R.id.tv_peragefeather,
                                    R.id.tv_perageflutter,
                                    R.id.tv_perageoaring,
                            }, VocationEntryListsee);
                }
                listViewmajor.setAdapter(postadapter);
            } else {
                // Rate mode sorts the post list with key 5 before paging; the result replaces
                // VocationEntryList.
                VocationEntryList = SortUtils.sortpostorder(VocationEntryList,5);
                if (i+10>=VocationEntryList.size()) {
                    i=VocationEntryList.size();
                }else {
                    i=i+10;
                }
                for (int j=num;j<i;j++){
                    VocationEntryListsee.add(VocationEntryList.get(j));
                }

                if (postrateadapter==null){
                  postrateadapter = new PostfinishrateAdapter(getContext(),
                            R.layout.qnyc_comlietion_item,
                            new int[]{
                                    R.id.tv_ranking,
                                    R.id.tv_companyname,
                                    R.id.tv_perage
                            }, VocationEntryListsee);
                }
                listViewmajor.setAdapter(postrateadapter);

            }
        }
    }

    /**
     * The four icons and two rate labels open formula explanations. The remaining cases change the
     * display mode, the active tab or the sort, and each one resets paging before rebuilding the
     * visible list.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_one:
                showmessage("新员工入职培训结业考试优秀率：","新员工入职培训结业考试优秀率=处在育雏阶段的员工中国网公司新员工入职培训结业考试90分及以上人数/育雏阶段总人数");
                break;
            case R.id.iv_two:
                showmessage("助理级专业技术资格或中级工技能等级获得率：","助理级专业技术资格或中级工技能等级获得率=（处于丰羽阶段的员工中具备助理级专业技术资格的人数+最高技能等级为中级工的人数-同时具备助理级专业技术资格和最高技能等级为中级工的人数）/丰羽阶段总人数");
                break;
            case R.id.iv_three:
                showmessage("中级专业技术资格或高级工、技师技能等级获得率：","中级专业技术资格或高级工、技师技能等级获得率=（处于振翅阶段的员工中具备中级专业技术资格的人数+最高技能等级为高级工的人数+最高技能等级为技师的人数-同时具备中级专业技术资格和最高技能等级为高级工的人数-同时具备中级专业技术资格和最高技能等级为技师的人数）/振翅阶段总人数");
                break;
            case R.id.iv_four:
                showmessage("高级专业技术资格或高级技师技能等级获得率：","高级专业技术资格或高级技师技能等级获得率=（处于翱翔阶段的员工中具备高级专业技术资格的人数+具备高级技师技能等级的人数-同时具备高级专业技术资格和高级技师技能等级的人数）/翱翔阶段总人数");
                break;
            case R.id.tv_personrate:
                showmessage("人工抽查合格率：","人工抽查合格率（即复审通过率）=复审通过人数/复审总人数");
                break;
            case R.id.tv_rate:
                showmessage("填报率：","填报率=进行过业绩填报的青年员工人数/青年员工总人数");
                break;
            // Per-stage mode shows the sort row. The working list is not restored from the raw
            // list here, so any earlier sort order is kept.
            case R.id.radio_button_one:
                Initialization();
                rlsort.setVisibility(View.VISIBLE);

                if (rbntype==1){
                    initTotalOrgListAdapter();
                }else {
                    initTotalPostAdapter();
                }

                break;
            // Rate mode hides the sort row because initTotal…Adapter applies its own fixed sort in
            // this mode.
            case R.id.radio_button_two:
                Initialization();
                rlsort.setVisibility(View.GONE);
                if (rbntype==1){
                    initTotalOrgListAdapter();
                }else {
                    initTotalPostAdapter();
                }
                break;
            // Switching to the company tab swaps list visibility, rebuilds the picker labels,
            // restores server order from companyRawList, and resets paging. Only then is rbntype
            // set and the first page built.
            case R.id.topRadio:
                listViewmajor.setVisibility(View.GONE);
                listView.setVisibility(View.VISIBLE);
                adddata();
                namesort.setText("按单位排序");
                companyEntryList.clear();
                companyEntryList.addAll(companyRawList);

                Initialization();
                rbntype = 1;
                initTotalOrgListAdapter();

                break;
            // Mirror of the topRadio case for the post list, with rbntype 2.
            case R.id.afterRadio:
                listView.setVisibility(View.GONE);
                listViewmajor.setVisibility(View.VISIBLE);
                adddata();
                namesort.setText("按专业排序");
                VocationEntryList.clear();
                VocationEntryList.addAll(VocationRawList);

                Initialization();
                rbntype = 2;
                initTotalPostAdapter();

                break;
            // The picker view is inflated fresh on each open, and initPickerView must wire it
            // before it is shown at the bottom of the screen.
            case R.id.rl_change:
                pickTypeView = LayoutInflater.from(getContext()).inflate(R.layout.qnyc_zxrc_choose, null);
                initPickerView();
                pickDialog = AbDialogUtil.showDialog(pickTypeView, Gravity.BOTTOM);
                break;
            default:
                break;
        }
    }

    // Resets the paging state and the visible lists
    private void Initialization() {
        companyEntryListsee.clear();
        VocationEntryListsee.clear();
        num = 0;
    }

    /**
     * Callback from the explanation dialog's negative button.
     */
    @Override
    public void missdialog() {
        explainDialog.dismiss();

    }

    /**
     * Advances the offset by one page and rebuilds the active tab. topRadio's checked state is
     * kept in step with rbntype by the tab buttons. num keeps growing on each call, and the
     * builders' early return handles offsets past the end.
     */
    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        num=num+10;
        if (topRadio.isChecked()) {
            initTotalOrgListAdapter();
        }else {
            initTotalPostAdapter();
        }
        refreshView.onFooterLoadFinish();
    }


    /**
     * Paging is reset when a choice is confirmed. The wheel starts at the last confirmed
     * position.
     */
    private void initPickerView() {

        final WheelView wheelView = pickTypeView.findViewById(R.id.wheelView1);
        wheelView.setCyclic(false);
        wheelView.setAdapter(spinnerAdapter);
        wheelView.setCurrentItem(companySelect);
        TextView ok = pickTypeView.findViewById(R.id.okBtn);
        TextView cancel = pickTypeView.findViewById(R.id.cancelBtn);
        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickDialog.onDismiss(null);


                Initialization();
                int selectPos = wheelView.getCurrentItem();
                String type = (String) wheelView.getAdapter().getItem(selectPos);
                companySelect=selectPos;

                namesort.setText(type);
                if (topRadio.isChecked()) {
                    if (selectPos==0){
                        companyEntryList.clear();
                        companyEntryList.addAll(companyRawList);
                    }else {
                        // The sort is applied to the current working list, and its result replaces
                        // that list.
                        companyEntryList = SortUtils.sortCompanyorder(companyEntryList,selectPos);
                    }
                    initTotalOrgListAdapter();
                } else {
                    if (selectPos==0){
                        VocationEntryList.clear();
                        VocationEntryList.addAll(VocationRawList);
                    }else {
                        VocationEntryList = SortUtils.sortpostorder(VocationEntryList,selectPos);
                    }
                    initTotalPostAdapter();
                }


            }
        });
        // Cancel only closes the dialog; companySelect, the sort order and paging are left
        // unchanged.
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickDialog.onDismiss(null);
            }
        });
    }
}
