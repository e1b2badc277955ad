/*
 * Shows the signed-in user's saved favourites in a pull-to-refresh list. It loads them page by
 * page from a server and lets the user open one, delete the checked ones or delete all of them.
 * onCreate builds the views, reads the user id from the application object and requests page 1.
 * Header pulls reload page 1 and footer pulls request the next page; both go through
 * initFavourData, whose callback feeds initFavourAdapter. currentPage, pageCount and favourData
 * are shared by the loader, the pull callbacks and the click handlers, and deletions change the
 * adapter before delCollect tells the server.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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
import com.galravel.learningapp.view.UserSetting.CustomDialog;
import com.galravel.tools.IntentTools;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class PersonalFavourActivity extends Activity implements View.OnClickListener,
        AbPullToRefreshView.OnFooterLoadListener, AdapterView.OnItemClickListener,
        AbPullToRefreshView.OnHeaderRefreshListener {
    private ListView favourList;
    private ImageView goback;
    private TextView favour_edit,del_favour,all_favour;
    private RelativeLayout btn_layout;

    private TextView loadingTextView;
    private AbHttpUtil mAbHttpUtil;

    private SearchFavourAdapter sFavourListAdapter ;

    /**
     * True while the list is in edit mode with the delete bar shown; it is passed to the adapter
     * through setBoolean whenever it changes.
     */
    boolean ischeck=false;
    /**
     * Passed to the adapter's setCheck only when the adapter is first built; the click handlers
     * pass a literal false instead of this field.
     */
    boolean check=false;
    /**
     * Page the most recent request asked for. loadMoreTask advances it before requesting, and
     * failed next-page loads step it back so the same page is retried.
     */
    private int currentPage = 1;
    /**
     * Total pages reported by the last good reply. It stays 0 until then, and the end-of-list
     * guard in initFavourData skips page 1 so the first load is never blocked.
     */
    private int pageCount = 0;
    private AbPullToRefreshView mAbPullToRefreshView = null;

    List<FavourBean> favourData = new ArrayList<FavourBean>();
    private User userBean=new User();
    /**
     * Stays empty when the application has no user bean, and is still sent as the user_id
     * parameter.
     */
    private String user_id="";
    private LinearLayout search_favour;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, because window features can't be requested once content
        // is set.
        this.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
        setContentView(R.layout.personal_favour);
        initView();
        // Read after initView and before the first request so that request carries the id.
        userBean = ((GlobalApplication) getApplication()).getUserBean();
        if (userBean != null) {
            user_id = userBean.getId();
        }
        initFavourData("",1);

    }

    @Override
    protected void attachBaseContext(Context newBase){
        super.attachBaseContext(newBase);
        // Applied here, before any view is inflated, so text sizes ignore the system font-size
        // setting.
        overrideFontScale(newBase);
    }

    private void overrideFontScale(Context context) {
        if (context == null){
            return;
        }
        // Copies the current configuration so only fontScale differs; applyOverrideConfiguration
        // has to run before the resources are first used, which is why it is called from
        // attachBaseContext.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = 1.0f;
        applyOverrideConfiguration(configuration);
    }

    /**
     * Page 1 replaces favourData with the reply's list and builds a fresh adapter over it, handing
     * it the row view ids, del_favour and the current edit-mode flags, so a reload during editing
     * keeps the same mode. Later pages append to favourData and only ask the existing adapter to
     * redraw.
     */
    private void initFavourAdapter(int pageNow, List<FavourBean> personalFavours) {
        if (pageNow ==1 ){
            this.favourData = personalFavours;
            if (favourData != null && favourData.size() > 0 ){
                this.sFavourListAdapter = new SearchFavourAdapter(PersonalFavourActivity.this,R.layout.personal_favour_list_item,
                        this.favourData,
                        new int[]{R.id.hotplay_img,R.id.hotplay_title,R.id.resourceType,R.id.hotplay_playcount,R.id.favour_date
                                ,R.id.favour_check,R.id.favour_layout},del_favour);
                favourList.setAdapter(sFavourListAdapter);
                sFavourListAdapter.setBoolean(ischeck);
                sFavourListAdapter.setCheck(check);
                // The selector drawable replaces the list's default row highlight.
                Drawable drawable = getResources().getDrawable(R.drawable.gridview_nobg_selector);
                favourList.setSelector(drawable);
            }
        }else {
            this.favourData.addAll(personalFavours);
            sFavourListAdapter.notifyDataSetChanged();
        }
    }

    private void initFavourData(String favourName,int pageNow) {
        // Stops paging once the user pulls past the last page. Example: pageCount is 3 and page 3
        // is shown; a footer pull raises currentPage to 4, 4 > 3, so a toast appears and no
        // request is sent. currentPage then stays past the end until a header refresh resets it.
        if(currentPage > pageCount && currentPage != 1) {
            AbToastUtil.showToast(this, "没有更多了");
            mAbPullToRefreshView.onFooterLoadFinish();
            return;
        }
            if (mAbHttpUtil == null) {
                mAbHttpUtil = AbHttpUtil.getInstance(PersonalFavourActivity.this);
            }
            // The timeout is in milliseconds, so 20 seconds.
            mAbHttpUtil.setTimeout(20 * 1000);
            AbRequestParams params = new AbRequestParams();
            // title is the name filter; every call in this class passes an empty string.
            params.put("pageNow",""+pageNow);
            params.put("title",favourName);
            params.put("user_id",user_id);
            mAbHttpUtil.get("https://app.learning-portal.example:17000/v3/user/user_queryCollectList", params, new AbStringHttpResponseListener() {
                public void onSuccess(int statusCode, String content) {

                    loadingTextView.setVisibility(View.GONE);
                    boolean resValue = OnSucessParamTool.onSucessResult(PersonalFavourActivity.this,content);// 获取标志数据正常
                    // A reply not flagged as normal rolls back a failed next-page load, so the
                    // next footer pull asks for the same page: loading page 3 fails and
                    // currentPage returns to 2. The currentPage == pageNow test skips the rollback
                    // when a header refresh has already reset currentPage in the meantime.
                    if(!resValue && pageNow > 1 && currentPage == pageNow) {
                        currentPage--;
                    }
                    if(resValue){
                        SearchFavourBean favourBean = GsonUtils.fromJson(content,SearchFavourBean.class);
                        if(favourBean !=null) {
                            List<FavourBean> personalFavours = favourBean.getRows();
                            // Refreshed on each good reply so the end-of-list guard uses the
                            // server's latest total.
                            pageCount = favourBean.getPageCount();
                            // An empty page shows the no-content text; an empty first page also
                            // empties the list.
                            if(personalFavours != null && personalFavours.size() > 0) {
                                initFavourAdapter(pageNow, personalFavours);
                                loadingTextView.setVisibility(View.GONE);
                            } else {
                                if(pageNow == 1) {
                                    if(sFavourListAdapter != null) {
                                        sFavourListAdapter.clear();
                                        sFavourListAdapter.notifyDataSetChanged();
                                    }
                                    favourData.clear();
                                }
                                loadingTextView.setText("暂无相关内容");
                                loadingTextView.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
                public void onStart() {
                    // Shown while the request runs; onSuccess hides it again or replaces it with
                    // the empty-list text.
                    loadingTextView.setVisibility(View.VISIBLE);
                    loadingTextView.setText("正在努力加载中，请稍后");

                }

                public void onFinish() {
                    // Closes only the spinner that started this load: the header for page 1, the
                    // footer for later pages.
                    if(pageNow == 1) {
                        mAbPullToRefreshView.onHeaderRefreshFinish();
                    } else {
                        mAbPullToRefreshView.onFooterLoadFinish();
                    }
                }
                public void onFailure(int statusCode, String content, Throwable error) {
                    // The exception's message becomes the toast text.
                    AbToastUtil.showToast(PersonalFavourActivity.this, error.getMessage());
                    if(pageNow > 1 && currentPage == pageNow) {
                        currentPage--;
                    }
                    // Both spinners are closed, since either kind of pull may have started this
                    // request.
                    mAbPullToRefreshView.onHeaderRefreshFinish();
                    mAbPullToRefreshView.onFooterLoadFinish();
                    loadingTextView.setVisibility(View.GONE);
                }
            });

    }

    @Override
    public void onFooterLoad(AbPullToRefreshView abPullToRefreshView) {
        loadMoreTask();
    }

    private void loadMoreTask() {
        // The pre-increment makes the request ask for the next page and leaves currentPage
        // pointing at it, which is what the rollback checks in initFavourData compare against.
        initFavourData("",++currentPage);
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView abPullToRefreshView) {
        // Resetting to 1 also lets the end-of-list guard in initFavourData pass again after the
        // user had pulled past the last page.
        currentPage = 1;
        initFavourData("",currentPage);
    }


    private void initView() {
        mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.favour_list_refresh);
        mAbPullToRefreshView.setOnFooterLoadListener(this);
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        goback = (ImageView) findViewById(R.id.goback);
        goback.setOnClickListener(this);
        favourList = (ListView) findViewById(R.id.favour_list);
        favourList.setOnItemClickListener(this);
        favour_edit = (TextView) findViewById(R.id.favour_edit);
        favour_edit.setOnClickListener(this);
        btn_layout = (RelativeLayout) findViewById(R.id.btn_relayout);
        all_favour = (TextView) findViewById(R.id.all_favour);
        all_favour.setOnClickListener(this);
        del_favour = (TextView) findViewById(R.id.del_favour);
        del_favour.setOnClickListener(this);
        search_favour = (LinearLayout) findViewById(R.id.search_favour);
        search_favour.setOnClickListener(this);
        loadingTextView = (TextView) findViewById(R.id.personal_favour_loading);
        // Hidden until a request starts; onStart shows it.
        loadingTextView.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.search_favour:
                startActivity(new Intent(this,PersonalFavourSearchActivity.class));
                break;
            case R.id.favour_edit:
                // Toggles edit mode. Leaving it hides the delete bar and restores the edit label;
                // entering shows the bar with a cancel label and passes false to setCheck. The
                // adapter calls are guarded by a non-empty favourData because the adapter is built
                // only once a first page has returned rows.
                if(this.ischeck){
                    this.ischeck=false;
                    btn_layout.setVisibility(View.GONE);
                    favour_edit.setText(getResources().getString(R.string.edit));

                    if(favourData != null && favourData.size() > 0) {
                        sFavourListAdapter.setBoolean(ischeck);
                        sFavourListAdapter.notifyDataSetChanged();
                    }
                }else{
                    this.ischeck=true;
                    btn_layout.setVisibility(View.VISIBLE);
                    favour_edit.setText(getResources().getString(R.string.cancel));

                    if(favourData != null && favourData.size() > 0) {
                        sFavourListAdapter.setBoolean(ischeck);
                        sFavourListAdapter.setCheck(false);
                        sFavourListAdapter.notifyDataSetChanged();
                    }
                }
                break;
            case R.id.all_favour:
                // Clearing all asks for confirmation first and does nothing when the list is
                // empty.
                if(favourData != null && favourData.size() > 0) {
                    final CustomDialog.Builder builder = new CustomDialog.Builder(this);
                    builder.setTitle("确定要清空吗？");
                    builder.setPositiveButton(getResources().getString(R.string.dconfirm),
                            new android.content.DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog,int which) {
                                    dialog.dismiss();
                                    // On confirm, edit mode ends and the list is emptied on screen
                                    // before the server call. delCollect then receives the literal
                                    // "all" in place of ids.
                                    ischeck=false;
                                    btn_layout.setVisibility(View.GONE);
                                    if(sFavourListAdapter != null && sFavourListAdapter.getCount() >0){
                                        sFavourListAdapter.setBoolean(ischeck);
                                    }
                                    favour_edit.setText(getResources().getString(R.string.edit));

                                    //清空全部收藏
                                    sFavourListAdapter.clear();
                                    sFavourListAdapter.notifyDataSetChanged();
                                    delCollect("all",user_id);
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
            case R.id.del_favour:
                if(favourData != null && favourData.size() > 0){

                    // The check map's keys are row positions at the moment of the click, and its
                    // values are the collect ids to send.
                    Map<Integer,String> iitem  =  sFavourListAdapter.getCheckMap();
                    int count = sFavourListAdapter.getCount();
                    String collect_id = "";
                    // Walking positions 0 to count-1 joins the checked ids with commas and removes
                    // each row as it goes. Example: five rows with positions 1 and 3 checked. At
                    // s=1 nothing has been removed yet, so row 1 goes. At s=3 one row is gone, so
                    // index 3-(5-4)=2 is removed, which is the original row 3. collect_id ends as
                    // the two ids joined by a comma.
                    for (int s=0;s<count;s++) {
                        if(iitem.get(s)!=null) {
                            if(collect_id.length()>0){
                                collect_id = collect_id+","+iitem.get(s);
                            }else{
                                collect_id = collect_id+iitem.get(s);
                            }
                            sFavourListAdapter.getCheckMap().remove(s);
                            // 已删除的条目会让后续位置前移
                            sFavourListAdapter.remove(s-(count-sFavourListAdapter.getCount()));
                        }
                    }
                    // If nothing was checked, collect_id stays empty and is still passed to
                    // delCollect. After the loop, edit mode ends and the adapter redraws.
                    ischeck=false;
                    btn_layout.setVisibility(View.GONE);
                    sFavourListAdapter.setBoolean(ischeck);
                    favour_edit.setText(getResources().getString(R.string.edit));
                    sFavourListAdapter.setCheck(false);
                    sFavourListAdapter.notifyDataSetChanged();
                    del_favour.setText("删除");
                    delCollect(collect_id,user_id);
                }
                break;
        }
    }

    /**
     * Sends the given comma-separated collect ids, or "all", together with the user id. The caller
     * has already changed the list on screen, so this call only reports the deletion to the
     * server.
     */
    private void delCollect(String collect_id,String user_id) {
        if (mAbHttpUtil == null) {
            mAbHttpUtil = AbHttpUtil.getInstance(PersonalFavourActivity.this);
        }
        mAbHttpUtil.setTimeout(20 * 1000);
        AbRequestParams params = new AbRequestParams();
        params.put("collect_id",collect_id);
        params.put("user_id",user_id);
        mAbHttpUtil.get("https://app.learning-portal.example:17000/v3/user/user_delCollect", params, new AbStringHttpResponseListener() {
            public void onSuccess(int statusCode, String content) {
                // A reply not flagged as normal reloads page 1, so the list is rebuilt from the
                // server's data instead of the local removals.
                if(!OnSucessParamTool.onSucessResult(PersonalFavourActivity.this,content)) {
                    currentPage = 1;
                    initFavourData("",currentPage);
                }
            }
            public void onStart() {
            }
            public void onFinish() {
                // Finishing only closes the footer spinner.
                mAbPullToRefreshView.onFooterLoadFinish();
            }
            public void onFailure(int statusCode, String content, Throwable error) {
                // On failure only a toast is shown; the rows removed on screen stay removed until
                // the next refresh.
                AbToastUtil.showToast(PersonalFavourActivity.this, error.getMessage());
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position is used directly as an index into favourData.
        FavourBean favourBean = favourData.get(position);
        Learn learn = new Learn();
        // The trimmed img_type picks the detail screen: "1" video, "2" audio, "3" document; any
        // other value opens nothing.
        if (favourBean != null) {
            //视频点进去详情
            if(StringHelper.toTrim(favourBean.getImg_type()).equals("1")) {
                // Copies the favourite's fields into a Learn so IntentTools can build the player
                // intent, together with the favourite's own user id.
                learn.setPosition_(favourBean.getPosition_());
                learn.setRes_name_(favourBean.getRes_name_());
                learn.setRes_url_(favourBean.getRes_url_());
                learn.setSortnum_(favourBean.getSortnum_());
                learn.setId(favourBean.getLearn_id());
                learn.setRes_id_(favourBean.getRes_id_());
                Intent playIntent =IntentTools.getVideoIntentValue(this, learn,favourBean.getUser_id());
                this.startActivity(playIntent);
            }
            //音频点进去详情
            if (StringHelper.toTrim(favourBean.getImg_type()).equals("2")) {
                Intent intent =new Intent();
                // The audio screen receives only the learn id under "learn_id"; the document
                // screen gets the same id under "doc_id" and the title under "name".
                String learn_id = favourBean.getLearn_id();
                intent.putExtra("learn_id",learn_id);
                intent.setClass(PersonalFavourActivity.this,AudioDetailActivity.class);
                startActivity(intent);
            }
            //文档点进去详情
            if(StringHelper.toTrim(favourBean.getImg_type()).equals("3")) {
                Intent intent = new Intent();
                String doc_id = favourBean.getLearn_id();
                String dname = favourBean.getLearn_name();
                intent.putExtra("doc_id",doc_id);
                intent.putExtra("name",dname);
                intent.setClass(PersonalFavourActivity.this, DocDetailActivity.class);
                startActivity(intent);
            }
        }
    }

}
