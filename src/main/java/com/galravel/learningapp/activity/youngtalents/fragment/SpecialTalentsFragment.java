/*
 * Shows a searchable, filterable, paged list of talents that all comes from one HTTP endpoint.
 * onCreateView wires the views, builds the year list and requests page 1. Every request goes
 * through loadData, which registers this fragment as the IBaseHttpService callback, so the reply
 * arrives in doSuccess, doFailure and doFinish. The filter fields and pageNow are state shared by
 * the search box, the search button, the wheel-picker confirm button, pull-to-refresh and
 * load-more, and each of these changes them before calling loadData. The company and talent-type
 * picker adapters are rebuilt from each successful response, so those pickers have data only after
 * a response has arrived.
 */
package com.galravel.learningapp.activity.youngtalents.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ab.fragment.AbSampleDialogFragment;
import com.ab.util.AbDialogUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.adapter.SpinnerCompanyAdapter;
import com.galravel.learningapp.activity.youngtalents.adapter.SpinnerTalentTypeAdapter;
import com.galravel.learningapp.activity.youngtalents.adapter.ZxrcUserListAdapter;
import com.galravel.learningapp.activity.youngtalents.base.IBaseHttpService;
import com.galravel.learningapp.activity.youngtalents.bean.TalentIndexBean;
import com.galravel.learningapp.activity.youngtalents.entity.Company;
import com.galravel.learningapp.activity.youngtalents.entity.Talent;
import com.galravel.learningapp.activity.youngtalents.entity.TalentType;
import com.galravel.learningapp.activity.youngtalents.httpservice.AchievementsHttpServer;
import com.galravel.learningapp.activity.youngtalents.specialtalents.SpecialDetailActivity;
import com.galravel.learningapp.activity.youngtalents.widget.CustomDialog;
import com.galravel.learningapp.activity.youngtalents.widget.DcTextViewRunNumber;
import com.galravel.learningapp.activity.youngtalents.widget.ExpansionListView;
import com.galravel.learningapp.activity.youngtalents.widget.TranslucentScrollView;
import com.galravel.learningapp.support.utils.GlobalUtils;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.KeyboardTools;
import com.galravel.tools.OnSucessParamTool;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 专精特新Fragment
 */
public class SpecialTalentsFragment extends Fragment implements TranslucentScrollView.OnScrollChangedListener, IBaseHttpService, View.OnClickListener, AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {
    /**
     * Bundle keys written by newInstance and read back in onCreate.
     */
    private static final String ARG_PARAM1 = "param1";
    private static final String ARG_PARAM2 = "param2";

    private TranslucentScrollView scrollView;//透明度Scroll
    private ImageView backView;//返回View
    private ImageView searchView;//搜索View

    private TextView titleView;//中间标题

    private RelativeLayout toolbar;
    private DcTextViewRunNumber zxrcNum;//数字滚动

    private EditText nameEditText;//搜索框

    private TextView companySpinner;//选择单位
    private TextView talentTypeSpinner;//选择人才类型
    private TextView yearSpinner;//选择年度

    private View pickTypeView;//滚动选择控件
    private ExpansionListView listView;//人才信息

    private AbPullToRefreshView mAbPullToRefreshView;

    private CustomDialog dialog;//Loading加载框
    private AbSampleDialogFragment pickDialog;

    /**
     * Wheel positions remembered between picker openings, so each picker reopens on the last
     * confirmed entry.
     */
    private int companySelect=0;
    private int typeSelect=0;
    /**
     * yearList runs from the current year minus 15 to plus 15, which is 31 entries, so index 15 is
     * the current year; with current year Y, index 0 is Y-15 and index 15 is Y.
     */
    private int yearSelect=15;


    /**
     * pageNow is 1-based. pageCount holds the page total from the last successful response and is
     * 0 before any response, so only page 1 can be requested until then.
     */
    private int pageNow = 1;
    private int pageCount = 0;
    /**
     * Filter values sent with every request; they start as null and become empty strings after a
     * header refresh.
     */
    private String companyId;
    private String talentType;
    private String year=Calendar.getInstance().get(Calendar.YEAR)+"";
    private String userName;

    private SpinnerCompanyAdapter companyAdapter;
    private SpinnerTalentTypeAdapter talentTypeAdapter;
    private List<Company> companyList;
    private List<TalentType> talentTypeList;
    private List<String> yearList;

    /**
     * Backing list handed to the adapter once; later pages are added to and cleared from this same
     * instance so notifyDataSetChanged sees the changes.
     */
    private List<Talent> userList=new ArrayList<Talent>();

    private ZxrcUserListAdapter userListAdapter;


    private String mParam1;
    private int mParam2;

    private View view;


    public SpecialTalentsFragment() {
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @param param1 Parameter 1.
     * @param param2 Parameter 2.
     * @return A new instance of fragment SpecialTalentsFragment.
     */
    public static SpecialTalentsFragment newInstance(String param1, int param2) {
        // Values go into the arguments Bundle rather than fields, so they are read again in
        // onCreate whenever the fragment is created.
        SpecialTalentsFragment fragment = new SpecialTalentsFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PARAM1, param1);
        args.putInt(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are null when the fragment is built with the no-argument constructor instead
        // of newInstance.
        if (getArguments() != null) {
            mParam1 = getArguments().getString(ARG_PARAM1);
            mParam2 = getArguments().getInt(ARG_PARAM2);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_qnyc_zjrc, container, false);
        initView();
        yearList=new ArrayList<>();
        // Builds the 31 year strings the year picker shows, from the current year minus 15 up to
        // plus 15.
        int year = Calendar.getInstance().get(Calendar.YEAR);
        for(int i=year-15;i<=year+15;i++){
            yearList.add(""+i);
        }
        // First load; the loading dialog opened at the end of initView is closed by doFinish or
        // doFailure.
        loadData(pageNow);
        return view;
    }

    private void initView(){
        toolbar= view.findViewById(R.id.top_back);
        backView = view.findViewById(R.id.goback);
        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();
            }
        });
        titleView = view.findViewById(R.id.title);

        backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                getActivity().finish();//关闭当前页面
            }
        });

        mAbPullToRefreshView = view.findViewById(R.id.refreshView);
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.setOnFooterLoadListener(this);

        // While dragging with pull state 1 the toolbar is hidden, and on release it is shown again
        // unless the header state is 1. Returning false leaves the event to the refresh view
        // itself.
        mAbPullToRefreshView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_MOVE:
                        if (mAbPullToRefreshView.getmPullState() == 1) {
                            if(toolbar.getVisibility()==View.VISIBLE){
                                toolbar.setVisibility(View.GONE);
                            }
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        if (mAbPullToRefreshView.getHeaderView().getState() != 1) {
                            toolbar.setVisibility(View.VISIBLE);
                        }
                        break;
                }
                return false;
            }
        });

        scrollView = view.findViewById(R.id.scrollview);
        // Gives the scroll view the toolbar, its background colour and a distance of 250 dip
        // converted to pixels; the alpha it computes comes back through onScrollChanged.
        scrollView.setTransView(toolbar,getResources().getColor(R.color.yeji_bg),GlobalUtils.dipToPixel(getActivity(),250));
        scrollView.setOnScrollChangedListener(this);

        zxrcNum = view.findViewById(R.id.zxrcNum);

        //人才名称搜索
        nameEditText = view.findViewById(R.id.nameSearch);
        // 输入监听事件 //软键盘的搜索监听
        nameEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //判断是否是搜索键
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    nameEditText.clearFocus();
                    //隐藏软键盘
                    KeyboardTools.hideKeyboard(view);
                    AbToastUtil.showToast(getContext(), "点击了软键盘的搜索按钮");
                    userName = nameEditText.getText().toString();
                    pageNow=1;
                    loadData(pageNow);
                    return true;
                }
                return false;
            }
        });

        searchView=view.findViewById(R.id.searchView);//搜索按钮

        searchView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //隐藏软件盘
                KeyboardTools.hideKeyboard(SpecialTalentsFragment.this.view);
                // Same query path as the keyboard search action: take the typed name and reload
                // from page 1.
                userName=nameEditText.getText().toString();
                pageNow=1;
                loadData(pageNow);
            }
        });


        companySpinner=view.findViewById(R.id.selectOrg);
        talentTypeSpinner=view.findViewById(R.id.selectUserType);
        yearSpinner=view.findViewById(R.id.selectYear);
        // The label starts on the current year, matching the default year filter and yearSelect
        // 15.
        yearSpinner.setText(this.year+"年度");
        companySpinner.setOnClickListener(this);
        talentTypeSpinner.setOnClickListener(this);
        yearSpinner.setOnClickListener(this);
        listView=view.findViewById(R.id.userListView);

        // Shown before the first request is issued.
        dialog = new CustomDialog(getContext(), R.style.CustomDialog);
        dialog.show();
    }


    /**
     * 加载数据
     */
    private void loadData(int pageNow){
        // Stops load-more past the last known page. With pageCount 3 and pageNow 4 it shows the
        // toast and ends the footer spinner without a request. Page 1 always passes, even while
        // pageCount is still 0.
        if(pageNow>pageCount&&pageNow!=1){
            AbToastUtil.showToast(getContext(), "没有更多了");
            mAbPullToRefreshView.onFooterLoadFinish();
            return ;
        }
        // Unset filters are still put into the map, as null before any refresh or empty strings
        // after one.
        Map<String, Object> params = new HashMap<>();
        params.put("pageNow", pageNow);
        params.put("companyId", companyId);
        params.put("talentType", talentType);
        params.put("year", year);
        params.put("userName", userName);
        AchievementsHttpServer achievementsHttpServer = new AchievementsHttpServer(getContext(), "/ytApi/spectialTalent/queryTalentList", params);
        achievementsHttpServer.setiBaseHttpService(SpecialTalentsFragment.this);
        achievementsHttpServer.doBusiness();

    }

    /**
     * 初始化单位选择数据
     * @param tabIndexBean
     */
    private void initCompanySpinnerView(TalentIndexBean tabIndexBean){
        // Called on every successful response, so the adapter is replaced each time, and a picker
        // opened later shows the latest list.
        companyList = tabIndexBean.getData().getCompanyList();
        companyAdapter = new SpinnerCompanyAdapter(companyList);
    }

    private void initTalentTypeSpinnerView(TalentIndexBean tabIndexBean){
        talentTypeList = tabIndexBean.getData().getTalentTitleList();
        talentTypeAdapter = new SpinnerTalentTypeAdapter(talentTypeList);
    }

    /**
     * A null page is treated as empty. The first call creates the adapter and the click listener
     * over userList. Later calls clear userList when the response is for page 1 and then append,
     * so further pages accumulate.
     */
    private void initUserAdapter(int pageNow,List<Talent> userlist){
        if(userlist==null){
            userlist=new ArrayList<Talent>();
        }
        if(userListAdapter==null){
            // On the first call userList is still empty, so this fills it whatever pageNow is.
            userList.addAll(userlist);
            userListAdapter =new ZxrcUserListAdapter(getActivity(),R.layout.qnyc_zxrc_item, new int[] {R.id.headImage, R.id.usernameView, R.id.orgView,R.id.title},userList);
            listView.setAdapter(userListAdapter);
            listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                    Intent intent = new Intent(getContext(), SpecialDetailActivity.class);
                    // The clicked position indexes userList directly, so the detail screen gets
                    // the id of the talent shown at that row.
                    intent.putExtra("userid", userList.get(i).getUserId());
                    startActivity(intent);
                }
            });
        }else{
            if(pageNow==1){
                userList.clear();
            }
            userList.addAll(userlist);
            userListAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onScrollChanged(ScrollView source, int l, int t, int oldl, int oldt, int alpha) {
        // At alpha 255 the toolbar background is fully opaque, so the dark back icon and black
        // title are used; at any lower alpha the white variants stay readable over the content.
        if(alpha==255){
            backView.setImageResource(R.drawable.return_back);
            titleView.setTextColor(getResources().getColor(R.color.black));
        }else{
            backView.setImageResource(R.drawable.return_back_white);
            titleView.setTextColor(getResources().getColor(R.color.white));
        }
    }

    @Override
    public void doStart() {

    }

    @Override
    public void doSuccess(int statusCode, String content) {
        // Handles the reply only if OnSucessParamTool accepts the content. It then parses it,
        // updates pageCount, starts the animated total count, rebuilds both picker adapters and
        // merges the page into the list. The pageNow passed on is the field, meaning the page that
        // was requested.
        if (OnSucessParamTool.onSucessResult(getContext(), content)) {
            TalentIndexBean tabIndexBean = GsonUtils.fromJson(content, TalentIndexBean.class);
            if (tabIndexBean != null && tabIndexBean.isSuccess()) {
                if (tabIndexBean != null && tabIndexBean.getData() != null) {
                    // The page total comes from the talent list's pages value, which is what the
                    // loadData guard compares against.
                    pageCount = tabIndexBean.getData().getTalentList().getPages();
                    zxrcNum.setShowNum(tabIndexBean.getData().getTalentListCount() + "", 0);
                    zxrcNum.startRun();
                    //初始化选择数据
                    initCompanySpinnerView(tabIndexBean);
                    initTalentTypeSpinnerView(tabIndexBean);
                    //设置Listadapter，如果是刷新，则先移除全部
                    initUserAdapter(pageNow,tabIndexBean.getData().getTalentList().getList());
                }
            } else if (tabIndexBean != null) {
                // Shows the response's own error text when parsing succeeded but the success flag
                // is false.
                AbToastUtil.showToast(getContext(), tabIndexBean.getError());
            }
        }
    }

    @Override
    public void doFailure(int statusCode, String content, Throwable error) {
        if (dialog.isShowing()){
            dialog.dismiss();
        }
        if (toolbar.getVisibility() == View.GONE) {
            toolbar.setVisibility(View.VISIBLE);
        }
        if (pageNow == 1) {
            mAbPullToRefreshView.onHeaderRefreshFinish();
        } else {
            mAbPullToRefreshView.onFooterLoadFinish();
            pageNow--;
        }
        AbToastUtil.showToast(getContext(), error.getMessage());
    }

    @Override
    public void doFinish() {
        if (dialog.isShowing()){
            dialog.dismiss();
        }
        if (toolbar.getVisibility() == View.GONE) {
            toolbar.setVisibility(View.VISIBLE);
        }

        if (pageNow == 1) {
            mAbPullToRefreshView.onHeaderRefreshFinish();
        } else {
            mAbPullToRefreshView.onFooterLoadFinish();
        }
    }

    @Override
    public void onClick(View view) {
        // A fresh picker layout is inflated on every click, so each dialog gets its own WheelView.
        // initPickerView must configure it before showDialog displays it.
        pickTypeView = LayoutInflater.from(getContext()).inflate(R.layout.qnyc_zxrc_choose, null);
        switch (view.getId()) {
            case R.id.selectOrg:
                initPickerView(view.getId());
                break;
            case R.id.selectUserType:
                initPickerView(view.getId());
                break;
            case R.id.selectYear:
                initPickerView(view.getId());
                break;
        }
        pickDialog = AbDialogUtil.showDialog(pickTypeView, Gravity.BOTTOM);
    }

    /**
     * Picks the data source by the clicked view's id and restores the stored position. If no
     * response has arrived yet, the company and type adapters are still null, and the confirm
     * button then just closes the dialog.
     */
    private void initPickerView(int resouceId) {
        final WheelView mWheelView = (WheelView) pickTypeView.findViewById(R.id.wheelView1);
        mWheelView.setCyclic(false);
        if(resouceId==R.id.selectOrg){
            mWheelView.setAdapter(companyAdapter);//设置数据源
            mWheelView.setCurrentItem(companySelect);//初始化时显示的数据
        }else if(resouceId==R.id.selectUserType){
            mWheelView.setAdapter(talentTypeAdapter);//设置数据源
            mWheelView.setCurrentItem(typeSelect);//初始化时显示的数据
        }else if(resouceId==R.id.selectYear){
            mWheelView.setAdapter(new WheelAdapter() {
                @Override
                public int getItemsCount() {
                    return yearList.size();
                }

                @Override
                public String getItem(int i) {
                    return yearList.get(i);
                }

                @Override
                public int indexOf(Object o) {
                    return 0;
                }
            });
            mWheelView.setCurrentItem(yearSelect);//初始化时显示的数据
        }

        // Both buttons dismiss the dialog first; only confirm changes state.
        TextView okButton = (TextView) pickTypeView.findViewById(R.id.okBtn);
        TextView cancelButton = (TextView) pickTypeView.findViewById(R.id.cancelBtn);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickDialog.onDismiss(null);
                if (mWheelView.getAdapter() == null) {
                    return;
                }
                // The wheel index is used both for the label text from the adapter and for the
                // filter value from the parallel list, so the adapter and the list must be built
                // from the same response. Only the chosen filter changes, and the others keep
                // their values.
                int index = mWheelView.getCurrentItem();
                String cityStr = (String) mWheelView.getAdapter().getItem(index);
                if(resouceId==R.id.selectOrg){
                    companySelect=index;
                    companyId = companyList.get(index).getId();
                    companySpinner.setText(cityStr);
                }else if(resouceId==R.id.selectUserType){
                    typeSelect=index;
                    talentType = talentTypeList.get(index).getTalentValue();
                    talentTypeSpinner.setText(cityStr);
                }else if(resouceId==R.id.selectYear){
                    yearSelect=index;
                    year = yearList.get(index);
                    yearSpinner.setText(cityStr+"年度");
                }
                // A changed filter always restarts from page 1 so the old results are replaced.
                pageNow=1;
                loadData(pageNow);
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pickDialog.onDismiss(null);
            }
        });
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // Advances the page before loading; the guard in loadData ends the footer spinner when
        // this goes past pageCount.
        pageNow++;
        loadData(pageNow);
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // Pull-down refresh drops every filter and reloads from page 1.
        initParameter();
        loadData(pageNow);
    }



    //初始化参数
    private void initParameter(){
        // Filters become empty strings, not null, and the year goes back to the current year. The
        // labels are reset to match, but the stored wheel indices are not reset, so the pickers
        // reopen on the last choice.
        pageNow = 1;
        companyId="";
        userName="";
        talentType="";
        year=Calendar.getInstance().get(Calendar.YEAR)+"";
        nameEditText.setText("");
        companySpinner.setText("选择单位");
        yearSpinner.setText(this.year+"年度");
        talentTypeSpinner.setText("人才类型");

    }
}
