/*
 * Shows exam practice question banks as a horizontal menu over a pager, with one
 * QuestionBankFragment per bank. Offline, banks come from the local questionstation table. Online,
 * a request refreshes that table: recommended rows are rewritten, surplus self-chosen rows are
 * trimmed, and module dictionaries are saved, after which onFinish reads the table again.
 * initQueStationAdapter stores the list, updates the menu and rebuilds the fragments through
 * MenuAdapter. A return with request code QuestionStationCode repeats that reload. The menu
 * selection and the pager page are kept in step through onPageChanged and mPageListener.
 */
package com.galravel.exam.activity;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.exam.bean.QuestionModule;
import com.galravel.exam.bean.QuestionStation;
import com.galravel.exam.bean.QuestionStationBean;
import com.galravel.exam.dao.QuestionStationDao;
import com.galravel.exam.dbservice.QuestionModuleService;
import com.galravel.exam.view.QuestionBankHorizontalScrollMenu;
import com.galravel.exam.view.QuestionBankHorizontalScrollMenuAdapter;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.index.utils.OtherActivityManager;
import com.galravel.learningapp.adapter.FragmentAdapter;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.NetUtils;
import com.galravel.learningapp.view.index.NoSlideViewPager;
import com.galravel.tools.OnSucessParamTool;

import java.util.ArrayList;
import java.util.List;

/**
 * 答题
 */
public class QuestionBankActivity1 extends FragmentActivity implements View.OnClickListener {


    private QuestionBankHorizontalScrollMenu horizontalScrollMenu;

    /**
     * 子页面容器
     */
    private NoSlideViewPager items_content;

    /**
     * Fragment构造器
     */
    private FragmentAdapter fragmentAdapter;
    /**
     * 菜单内容适配器
     */
    private MenuAdapter menuAdapter;

    private AbHttpUtil mAbHttpUtil;

    /**
     * Argument key under which each fragment receives its bank id.
     */
    public static final String QUESTIONSTATION_ID = "QUESTIONSTATION_ID";

    private GlobalApplication application;
    /**
     * Stays null when the application holds no user bean.
     */
    private String user_id;

    /**
     * Read by MenuAdapter.getContentViews, so it must be assigned before the fragments are built.
     */
    private List<QuestionStation> stationList = new ArrayList<QuestionStation>();

    private QuestionStationDao stationDao = null;

    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_exam_question_bank);
        OtherActivityManager.addActivity(this);
        initObject();
        // Set before initBankType, because the success callback passes mContext to
        // OnSucessParamTool.
        mContext = this;
        initView();
        initBankType();
    }

    /**
     * 字体大小不会因为系统字体改变而改变
     *
     * @param newBase
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        overrideFontScale(newBase);
    }

    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = 1;
        applyOverrideConfiguration(configuration);
    }

    private void initObject() {
        application = (GlobalApplication) this.getApplication();
        User userBean = application.getUserBean();
        if (userBean != null) {
            user_id = userBean.getId();
        }
        stationDao = new QuestionStationDao(this);
        mAbHttpUtil = AbHttpUtil.getInstance(this);
    }

    public void initView() {
        TextView tvTitle = (TextView) findViewById(R.id.top_center_txt);
        tvTitle.setText(getResources().getString(R.string.exam_practice));
        TextView next = (TextView) findViewById(R.id.next);
        next.setVisibility(View.GONE);
        ImageView goBack = (ImageView) findViewById(R.id.goback);
        goBack.setOnClickListener(this);
        findViewById(com.luck.picture.lib.R.id.top_line).setVisibility(View.GONE);
        RelativeLayout relativeLayout = (RelativeLayout) findViewById(com.ab.R.id.top);
        // Uses LinearLayout parameters: full width and content height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        relativeLayout.setLayoutParams(params);
        horizontalScrollMenu = (QuestionBankHorizontalScrollMenu) findViewById(R.id.hsm_container);
        initItemsContent(horizontalScrollMenu);

    }

    /**
     * 初始化考试题库类型
     */
    private void initBankType() {
        // Without a network it goes straight to the local table, so the last saved banks are
        // shown.
        if (!NetUtils.isNetworkAvailable(this)) {
            List<QuestionStation> localList = queryLocalStation();
            initQueStationAdapter(localList);
        } else {
            getNetWorkBankType();
        }
    }

    private void getNetWorkBankType() {
        mAbHttpUtil = AbHttpUtil.getInstance(QuestionBankActivity1.this);
        // Timeout value of 20000 milliseconds, that is 20 seconds.
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        params.put("user_id", user_id);
        mAbHttpUtil.get("https://app.example:17000/v3/examtraining/queryUserQueType", params, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    QuestionStationBean stationBean = GsonUtils.fromJson(content, QuestionStationBean.class);
                    if (stationBean != null && stationBean.isSuccess() && stationBean.getData() != null) {
                        if (stationBean.getData().getRows() != null&&stationBean.getData().getRows().size()>0) {
                            List<QuestionStation> stations = stationBean.getData().getRows();
                            stationDao.startReadableDatabase();
                            // Deletes every row with recommend 1, then inserts the rows from the
                            // server.
                            stationDao.delete("recommend = ?",new String[]{"1"});
                            stationDao.insertList(stations);
                            if(stations!=null&&stations.size()>0){
                                // 推荐题库与自选题库总数最多保留6个，多出的自选题库删除
                                List<QuestionStation> qvList = stationDao.queryList("recommend = ?", new String[]{"2"});
                                // Trims the excess over six. For example, 4 server rows and 3 rows
                                // with recommend 2 give 1, so the first row in qvList is deleted.
                                // If the value is zero or less, nothing is removed, and the loop
                                // never goes past qvList.
                                int deNum = stations.size()+qvList.size()-6;
                                for(int i=0;i<deNum && i<qvList.size();i++){
                                    if (stations != null) {
                                        QuestionStation station = qvList.get(i);
                                        stationDao.delete(station.get_id());
                                    }
                                }
                            }
                        }
                        if (stationBean.getData().getDicList() != null&&stationBean.getData().getDicList().size()>0) {
                            List<QuestionModule> modules = stationBean.getData().getDicList();
                            if (modules != null) {
                                // Module dictionaries are stored only when the server returned a
                                // non-empty dicList.
                                new QuestionModuleService(QuestionBankActivity1.this).saveQuestionModule(modules);
                            }
                            stationDao.closeDatabase();
                        }
                    }
                }
            }
            @Override
            public void onFinish() {
                // Rebuilds the menu from the local table rather than from the response, so the
                // view matches what was saved.
                List<QuestionStation> localList = queryLocalStation();
                initQueStationAdapter(localList);
            }
            @Override
            public void onStart() {

            }
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // Only shows the error text; the menu is still filled from local data in onFinish.
                AbToastUtil.showToast( QuestionBankActivity1.this, error.getMessage());
            }
        });
    }


    private void initItemsContent(QuestionBankHorizontalScrollMenu horizontalScrollMenu) {
        items_content = (NoSlideViewPager) horizontalScrollMenu.findViewById(R.id.vp_content);
        items_content.setSwiped(true);
    }

    /**
     * 初始化子内容页面
     *
     * @param views
     */
    private void initContentViews(List<Fragment> views) {
        // A null or empty list reaches initFragmentManager, which does nothing, so any pages
        // already shown are kept.
        if (views == null || views.size() == 0) {
            initFragmentManager(null);
            return;
        } else {
            initFragmentManager(views);
        }
    }

    private void initFragmentManager(List<Fragment> views) {
        if (views != null && views.size() > 0) {
            // The adapter and page listener are created once; later calls swap in the new
            // fragments and refresh.
            if (fragmentAdapter == null) {
                fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), views);
                items_content.setAdapter(fragmentAdapter);
                items_content.setOnPageChangeListener(mPageListener);
            } else {
                fragmentAdapter.setFragments(views);
                fragmentAdapter.notifyDataSetChanged();
            }
        }
    }

    private ViewPager.OnPageChangeListener mPageListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrollStateChanged(int state) {
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // Checks the menu button at the same index, so the menu needs one button per page.
            horizontalScrollMenu.getRb_items().get(position).setChecked(true);
        }
    };


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The result code is not checked. Any return with request code QuestionStationCode reloads
        // the stations.
        if (requestCode == Constant.QuestionStationCode) {
            List<QuestionStation> localList = queryLocalStation();
            initQueStationAdapter(localList);
        }
    }

    private List<QuestionStation> queryLocalStation() {
        stationDao.startReadableDatabase();
        // Lists recommend values in ascending order, then sortnum within each group.
        String sql = "select * from questionstation order by recommend asc,sortnum asc";
        List<QuestionStation> rawQuery = stationDao.rawQuery(sql, null, QuestionStation.class);
        // Opens and closes the database on every read.
        stationDao.closeDatabase();
        return rawQuery;
    }

    private void initQueStationAdapter(List<QuestionStation> localList) {
        stationList = localList;
        // The first call creates and attaches the adapter; later calls only refresh the menu with
        // the new list.
        if (menuAdapter == null) {
            menuAdapter = new MenuAdapter();
            horizontalScrollMenu.setChannelItemList(stationList);
            horizontalScrollMenu.setAdapter(menuAdapter);
        } else {
            horizontalScrollMenu.setChannelItemList(localList);
            horizontalScrollMenu.notifyDataSetChanged(menuAdapter);
        }
        // Builds fresh fragments from stationList, so the pages follow the menu order.
        initContentViews(menuAdapter.getContentViews());
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback:
                //返回按钮，退出当前界面
                finish();
                break;
        }
    }

    class MenuAdapter extends QuestionBankHorizontalScrollMenuAdapter {

        public MenuAdapter() {
            super();
        }

        /**
         * 该方法返回一个list,list中存放的是菜单下面的内容页(即每一个内容页就是一个子view)
         */
        @Override
        public List<Fragment> getContentViews() {
            // Builds one fragment per station in list order, each with its bank id under
            // QUESTIONSTATION_ID.
            List<Fragment> views = new ArrayList<Fragment>();
            for (QuestionStation bank : stationList) {
                QuestionBankFragment fragment = new QuestionBankFragment();
                Bundle bundle = new Bundle();
                bundle.putString(QUESTIONSTATION_ID, bank.getId());
                fragment.setArguments(bundle);
                views.add(fragment);
            }
            return views;
        }

        /**
         * 页面改变时调用; position 页面被选中的位置。
         */
        @Override
        public void onPageChanged(int position, boolean isPageScrolled) {
            //菜单项选中后，viewpager切换到对应的页面
            items_content.setCurrentItem(position);
        }
    }
}
