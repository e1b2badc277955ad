/*
 * Searches the signed-in user's favourites by title and shows the matches in a list that loads
 * more pages when the footer is pulled. The search button resets the page to 1 and empties the
 * shared result list, then initSearchFavourData sends the keyword, page and user id. A successful
 * reply stores the page count and passes the rows to initFavourAdapter, which builds the adapter
 * on the first batch and appends later batches to the same list. Footer loads raise currentPage
 * before requesting, and a failed request steps it back. Tapping a row opens a video or audio
 * player, depending on the favourite's type.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.adapter.favour.SearchFavourAdapter;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.bean.favour.FavourBean;
import com.galravel.learningapp.bean.favour.SearchFavourBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.StringUtils;
import com.galravel.tools.IntentTools;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

import java.util.List;

/**
 * 搜索我的收藏Activity
 * **/
public class PersonalFavourSearchActivity extends Activity implements View.OnClickListener, AdapterView.OnItemClickListener, AbPullToRefreshView.OnFooterLoadListener {

    /**
     * Created on the first request and reused for every later page.
     */
    private AbHttpUtil mAbHttpUtil;
    //当前页
    private int currentPage = 1;
    //总页数
    private int pageCount = 0;

    private EditText searchTextView;
    private ImageView searchImg;
    private TextView searchCancel;
    private ListView resultListView;
    private SearchFavourAdapter sFavourListAdapter;
    /**
     * Holds every row loaded for the current keyword and is the same list the adapter was built
     * on, so clearing or appending to it and then notifying the adapter updates the view. It stays
     * null until the first non-empty batch arrives.
     */
    private List<FavourBean> favourData;
    //搜索不出数据显示
    private TextView loadingTextView;
    private ImageView searchClaear;

    /**
     * Replaced in onCreate by the application's user; if that is null, user_id keeps its initial
     * value and is still sent with every search.
     */
    private User userBean = new User();
    private String user_id = "";

    private AbPullToRefreshView mAbPullToRefreshView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.favour_search);
        // The views must be looked up before any request, because the response callbacks and the
        // text watcher use them.
        initView();

        //获取全局User
        userBean = ((GlobalApplication)getApplication()).getUserBean();
        if (userBean != null) {
            user_id = userBean.getId();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        // Done here because applyOverrideConfiguration is only accepted before the activity's
        // resources are first used, and attachBaseContext runs before onCreate.
        overrideFontScale(newBase);
    }

    //禁止调用系统字体
    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }
        // Copies the current configuration and fixes fontScale at 1, so text sizes ignore the
        // system font-size setting while the other settings stay as they are.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = 1;  //1 表示字体缩放倍数，默认是1
        applyOverrideConfiguration(configuration);
    }

    //数据赋值显示
    private void initFavourAdapter(List<FavourBean> favourBeans) {
        // A null or empty batch is ignored, so an empty later page leaves the rows already shown
        // untouched.
        if (favourBeans == null || favourBeans.size() <= 0){
            return;
        }
        // On the first non-empty batch the list itself becomes the adapter's data and the adapter
        // is created once; the int array gives the view ids of the row layout to the adapter.
        if (favourData == null){
            favourData = favourBeans;
            if (favourData != null && favourData.size() > 0){
                sFavourListAdapter = new SearchFavourAdapter(PersonalFavourSearchActivity.this, R.layout.personal_favour_list_item, favourData, new int[]{R.id.hotplay_img, R.id.hotplay_title, R.id.resourceType, R.id.hotplay_playcount, R.id.favour_date, R.id.favour_check, R.id.favour_layout});
                resultListView.setAdapter(sFavourListAdapter);
            }
        } else {
            // Later batches are appended to the same list in place, e.g. 10 rows from page 1 plus
            // 10 from page 2 give 20 rows.
            favourData.addAll(favourBeans);
            sFavourListAdapter.notifyDataSetChanged();
        }

    }

    //搜索指定关键字收藏
    private void initSearchFavourData(String title, final int currentPage) {

        // Checks the field, not the parameter. With pageCount 3, a footer load after page 3 raises
        // currentPage to 4; since 4 > 3, the no-more toast shows and no request is sent. On the
        // first search pageCount is still 0, and the != 1 clause lets page 1 through.
        if (this.currentPage > pageCount && this.currentPage != 1){
            AbToastUtil.showToast(PersonalFavourSearchActivity.this, "没有更多了");
            mAbPullToRefreshView.onFooterLoadFinish();
        } else {
            if (mAbHttpUtil == null) {
                mAbHttpUtil = AbHttpUtil.getInstance(PersonalFavourSearchActivity.this);
            }
            // The timeout is in milliseconds, so each request gives up after 20 seconds.
            mAbHttpUtil.setTimeout(20000);
            //请求参数
            AbRequestParams params = new AbRequestParams();
            params.put("pageNow", currentPage + "");
            params.put("title", title);
            params.put("user_id", user_id);
            mAbHttpUtil.get("https://app.learning.example:17000/v3/user/user_queryCollectList", params, new AbStringHttpResponseListener() {

                @Override
                public void onStart() {
                    loadingTextView.setText("正在努力加载中，请稍后");
                    loadingTextView.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(int statusCode, String content) {
                    // Any reply that arrives puts the bar into its result state: cancel is shown,
                    // and search and clear are hidden.
                    searchCancel.setVisibility(View.VISIBLE);
                    searchImg.setVisibility(View.GONE);
                    searchClaear.setVisibility(View.GONE);
                    // The body is parsed only when the helper accepts the reply; otherwise nothing
                    // else changes.
                    boolean flag = OnSucessParamTool.onSucessResult(PersonalFavourSearchActivity.this, content);
                    if (flag){
                        SearchFavourBean searchFavourBean = GsonUtils.fromJson(content, SearchFavourBean.class);
                        // A missing body or a pageSize of 0 or less counts as no matches. Earlier
                        // rows are dropped and the empty message replaces the list.
                        if (searchFavourBean == null || searchFavourBean.getPageSize() <= 0){
                            if (favourData != null){
                                favourData.clear();
                                sFavourListAdapter.notifyDataSetInvalidated();
                            }
                            loadingTextView.setText("暂无相关内容");
                            loadingTextView.setVisibility(View.VISIBLE);
                            resultListView.setVisibility(View.GONE);
                        } else {
                            List<FavourBean> favourlist = searchFavourBean.getRows();
                            // Stored for the guard on the next footer load.
                            pageCount = searchFavourBean.getPageCount();
                            resultListView.setVisibility(View.VISIBLE);
                            loadingTextView.setVisibility(View.GONE);
                            initFavourAdapter(favourlist);
                        }
                    }
                }

                @Override
                public void onFailure(int statusCode, String content, Throwable error) {
                    AbToastUtil.showToast(PersonalFavourSearchActivity.this, error.getMessage());
                    // Undoes the increment made by loadMoreTask so the same page is asked for
                    // again next time; e.g. a failed page 2 puts currentPage back to 1. The
                    // equality check skips this if a new search has already set the field to a
                    // different page while this request was running.
                    if (currentPage > 1 && PersonalFavourSearchActivity.this.currentPage == currentPage) {
                        PersonalFavourSearchActivity.this.currentPage = currentPage - 1;
                    }
                    mAbPullToRefreshView.onFooterLoadFinish();
                    loadingTextView.setVisibility(View.GONE);
                }

                @Override
                public void onFinish() {
                    // Runs after both success and failure, so the footer indicator stops either
                    // way.
                    mAbPullToRefreshView.onFooterLoadFinish();
                }
            });
        }
    }

    private void initView(){

        mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.favour_search_refresh);
        mAbPullToRefreshView.setOnFooterLoadListener(this);
        // Only footer loading is used; pull-down refresh is turned off.
        mAbPullToRefreshView.setPullRefreshEnable(false);

        resultListView = (ListView) findViewById(R.id.favour_search_result_lists);
        resultListView.setOnItemClickListener(this);

        searchImg = (ImageView) findViewById(R.id.favour_search_btn);
        searchImg.setOnClickListener(this);
        searchCancel = (TextView) findViewById(R.id.favour_search_cancel);
        searchCancel.setOnClickListener(this);
        searchClaear = (ImageView) findViewById(R.id.favour_search_clear);
        searchClaear.setOnClickListener(this);

        loadingTextView = (TextView) findViewById(R.id.favour_search_loading);
        loadingTextView.setVisibility(View.GONE);

        searchTextView = (EditText)findViewById(R.id.favour_search_edit);
        // Swaps the action buttons as the text changes. An empty box shows cancel and hides
        // search, clear and the result list; any text shows search and clear instead.
        searchTextView.addTextChangedListener(new TextWatcher() {

            private boolean isnull = true;

            @Override
            public void afterTextChanged(Editable s) {
                if (StringUtils.isEmpty(s)){
                    searchCancel.setVisibility(View.VISIBLE);
                    searchImg.setVisibility(View.GONE);
                    searchClaear.setVisibility(View.GONE);
                    resultListView.setVisibility(View.GONE);
                } else {
                    searchCancel.setVisibility(View.GONE);
                    searchImg.setVisibility(View.VISIBLE);
                    searchClaear.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);


        switch (v.getId()) {

            case R.id.favour_search_cancel:
                inputMethodManager.hideSoftInputFromWindow(searchImg.getWindowToken(), 0);
                finish();
                break;

            case R.id.favour_search_btn:
                inputMethodManager.hideSoftInputFromWindow(searchImg.getWindowToken(), 0);
                loadingTextView.setVisibility(View.GONE);
                // A new search starts again at page 1 and empties the shared list. That way
                // initFavourAdapter appends the new rows to an empty list instead of after the
                // previous keyword's rows.
                currentPage = 1;
                if (favourData != null){
                    favourData.clear();
                    sFavourListAdapter.notifyDataSetChanged();
                }
                initSearchFavourData(searchTextView.getText().toString(), 1);
                // The list is shown before the reply arrives; onSuccess hides it again when there
                // are no matches.
                resultListView.setVisibility(View.VISIBLE);
                break;

            case R.id.favour_search_clear:
                // Setting empty text fires afterTextChanged, which resets the buttons and hides
                // the list.
                searchTextView.setText("");
                break;


        }

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes favourData directly, because the adapter shows that same list in the
        // same order.
        FavourBean favourBean = favourData.get(position);
        Learn resus = new Learn();
        if (favourBean != null) {
            //图片类型 1=视频，2=音频
            if (StringHelper.toTrim(favourBean.getImg_type()).equals("1")){
                // Copies the favourite's resource fields into a Learn object, and IntentTools
                // turns that object, together with the favourite's user id, into the video player
                // intent.
                resus.setPosition_(favourBean.getPosition_());
                resus.setRes_name_(favourBean.getRes_name_());
                resus.setRes_url_(favourBean.getRes_url_());
                resus.setSortnum_(favourBean.getSortnum_());
                resus.setId(favourBean.getLearn_id());
                resus.setRes_id_(favourBean.getRes_id_());
                // 视频播放界面
                Intent videointent = IntentTools.getVideoIntentValue(PersonalFavourSearchActivity.this, resus , favourBean.getUser_id());
                startActivity(videointent);
            }
            // Audio favourites pass only the learn id; any type other than 1 or 2 opens nothing.
            if (StringHelper.toTrim(favourBean.getImg_type()).equals("2")){
                // 音频播放界面
                Intent intent = new Intent();
                intent.putExtra("learn_id", favourBean.getLearn_id());
                intent.setClass(PersonalFavourSearchActivity.this, AudioDetailActivity.class);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        loadMoreTask();
    }

    private void loadMoreTask() {
        // Raised before the request; initSearchFavourData checks the new value against pageCount,
        // and onFailure steps it back.
        currentPage = currentPage + 1;
        initSearchFavourData(searchTextView.getText().toString(), currentPage);
    }
}
