/*
 * Shows a server-provided list of live sessions and decides what a tap on one of them opens. The
 * intent extra "type" picks the title and endpoint. initView must run before initData, because
 * initData uses mContext, dialog, userid, type, trainclassId and loadingview that initView sets. A
 * tap either posts a meeting report and asks before opening a returned URL, or fetches live
 * details and opens a player screen depending on the status. An RxBus event with code 20020
 * reloads the list through initData.
 */
package com.galravel.learningapp.activity.trainclass.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.teacher.activity.LiveTeacherActivity;
import com.galravel.learningapp.activity.trainclass.adpter.LivingAdapter;
import com.galravel.learningapp.activity.trainclass.bean.AllBean;
import com.galravel.learningapp.activity.trainclass.bean.LiveInfoBean;
import com.galravel.learningapp.activity.trainclass.bean.LiveingDataBean;
import com.galravel.learningapp.activity.trainclass.bean.LivingItemBean;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.view.UserSetting.CustomDialog;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;
import com.galravel.tools.rxbus.Subscribe;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播列表
 */
public class TrainClassLivingListActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * Global ImageLoader singleton configured in initConfig; onResume and onPause resume and pause
     * it, so initConfig (called from initView) must run before either.
     */
    private ImageLoader imageLoader;
    /**
     * Display options built in initConfig: one second delay, memory and disk caching, RGB_565
     * bitmaps, no scaling.
     */
    private DisplayImageOptions options;
    private ListView listView;
    /**
     * Progress dialog created in initView, shown in each request's onStart and dismissed in
     * onFinish.
     */
    private com.galravel.learningapp.activity.youngtalents.widget.CustomDialog dialog;
    TextView loadingview;
    String userid;//用户id
    LivingAdapter adapter;
    /**
     * Read from the "type" extra with default 1. Value 1 selects the general list and its title,
     * any other value the class list, and value 3 also sends live taps to LiveTeacherActivity.
     */
    private int type;
    /**
     * Replaced in initView by the "trainclassId" extra, which is null when the extra is absent;
     * initData checks for that.
     */
    private String trainclassId = "";

    private AbHttpUtil mAbHttpUtil;
    private Context mContext;
    /**
     * Single backing list handed to the adapter on creation; later loads change this same instance
     * so notifyDataSetChanged can show them.
     */
    private List<LivingItemBean> list = new ArrayList<>();
    private GlobalApplication appliaction;
    /**
     * Most recently created confirmation dialog; its button handlers close it through this field.
     */
    private CustomDialog alertDialog;
    /**
     * Time in milliseconds of the last accepted item tap, used for the two-second tap guard in
     * onItemClick.
     */
    private long oldTime;
    /**
     * Stays 1 here because paging is turned off in initView, so each load replaces the list in
     * initAdapter.
     */
    private int pageNow = 1;
    private AbPullToRefreshView mAbPullToRefreshView = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_living_list;
    }

    /**
     * Posts the list request for pageNow and either fills the adapter or shows the no-data label;
     * rxBusEvent calls it again to reload.
     */
    @Override
    public void initData() {
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        // 10000 ms, that is 10 seconds; each request method sets its own timeout before posting.
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams ();
        params.put("pageNow", "" + pageNow);
        // If initView found no user bean, userid is null and the concatenation sends the
        // four-character string "null".
        params.put("userId", "" + userid);
        // The class id goes only with the class-list request, and the null check keeps the string
        // "null" out of the parameters.
        if (type != 1 && trainclassId != null) {
            params.put("trainclassId", "" + trainclassId);
        }
        String url;
        // Only type 1 selects the general list endpoint; any other type, such as 2 or 3, selects
        // the class list endpoint.
        if (type == 1) {
            url = "https://api.example:17300/liveApi/live/liveList";
        } else {
            url = "https://api.example:17300/liveApi/live/getMyTrainClassLiveList";
        }
        System.out.println(url);
        mAbHttpUtil.post(url, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                dialog.show();
            }

            @Override
            public void onSuccess(int i, String s) {
                // The body is parsed only when onSucessResult accepts it; otherwise nothing in
                // this callback changes the screen.
                if (OnSucessParamTool.onSucessResult(mContext, s)) {
                    LiveingDataBean bean = GsonUtils.fromJson(s, LiveingDataBean.class);
                    if (bean != null) {
                        if (bean.isSuccess()) {
                            // Null data shows the no-data label and a toast of the server error,
                            // while an empty list further down shows the label without a toast.
                            if (bean.getData() != null) {
                                if (bean.getData()!= null && bean.getData().size() > 0) {
                                    // A non-empty page fills the adapter, and the label is hidden
                                    // again in case an earlier load had shown it.
                                    initAdapter(bean.getData());
                                    loadingview.setVisibility(View.GONE);
                                } else {
                                    loadingview.setVisibility(View.VISIBLE);
                                    loadingview.setText("暂无数据");
                                }
                            } else {
                                loadingview.setVisibility(View.VISIBLE);
                                loadingview.setText("暂无数据");
                                AbToastUtil.showToast(mContext, bean.getError());
                            }
                        } else {
                            // A server-reported failure shows the no-data label along with the
                            // server's error text.
                            loadingview.setVisibility(View.VISIBLE);
                            loadingview.setText("暂无数据");
                            AbToastUtil.showToast(mContext, bean.getError());
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                // The progress dialog is dismissed here as well as in onFinish.
                dialog.dismiss();
                AbToastUtil.showToast(mContext, throwable.getMessage());
            }
        });
    }

    @Override
    public void initView() {
        // Registration lets the @Subscribe method rxBusEvent receive events from the bus.
        RxBus.get().register(this);
        // The request callbacks and toasts use mContext, so it has to be set before initData runs.
        mContext = this;
        initConfig();
        // Reset so the first load clears any previous list contents in initAdapter.
        pageNow = 1;
        appliaction = (GlobalApplication) this.getApplication();
        if (appliaction.getUserBean() != null) {
            userid = appliaction.getUserBean().getId();
        }
        type = getIntent().getIntExtra("type", 1);
        TextView textView = (TextView) findViewById(R.id.topTextView);
        if (type == 1) {
            textView.setText("云学直播");
        } else {
            textView.setText("班级直播");
        }
        // Created before any request can run, because each onStart shows it.
        dialog = new com.galravel.learningapp.activity.youngtalents.widget.CustomDialog(this, R.style.CustomDialog);
        listView = (ListView) findViewById(R.id.trainclass_index_list);
        loadingview = (TextView) findViewById(R.id.train_timetable_loading);
        loadingview.setVisibility(View.GONE);
        trainclassId = getIntent().getStringExtra("trainclassId");
        mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.trainclass_index_refresh);
        // With pull-to-refresh and load-more both off, pageNow never grows beyond 1.
        mAbPullToRefreshView.setPullRefreshEnable(false);
        mAbPullToRefreshView.setLoadMoreEnable(false);
        findViewById(R.id.searchView).setOnClickListener(this);
        findViewById(R.id.goback).setOnClickListener(this);
    }

    /**
     * Reloads the list when an event with code 20020 carries a non-null entity.
     */
    @Subscribe(code = 20020)
    public void rxBusEvent(Entity entity) {
        if (entity != null) {
            initData();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.searchView:
                AbToastUtil.showToast(mContext,"敬请期待");
                break;
        }
    }

    /**
     * Page 1 replaces the list contents and later pages append. The adapter is created once, bound
     * to the item layout and four view ids, and the item click listener is attached at that point
     * only; later loads just notify the existing adapter.
     */
    private void initAdapter(List<LivingItemBean> centerList) {
        if (pageNow == 1) {
            list.clear();
        }
        list.addAll(centerList);
        if (adapter == null) {
            adapter = new LivingAdapter(TrainClassLivingListActivity.this
                    , R.layout.train_item_living
                    , new int[]{R.id.tv_status, R.id.tv_name, R.id.tv_time, R.id.pic}
                    , list);
            listView.setAdapter(adapter);
            listView.setOnItemClickListener(this);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Posts a meeting report for liveid. If the response data holds a URL, a dialog offers to open
     * it with ACTION_VIEW when the meeting app package is installed. If the data is empty,
     * tencentPath from the tapped item is offered instead, as the browser version. If both are
     * empty, a toast says the address is invalid.
     */
    public void tencentMeetting(String liveid,String tencentPath) {
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        // 100000 ms, that is 100 seconds, which later requests keep unless they set their own
        // timeout.
        mAbHttpUtil.setTimeout(100000);
        AbRequestParams params = new AbRequestParams ();
        params.put("liveId", liveid);
        mAbHttpUtil.post("https://api.example:17300/liveApi/live/tencentMeettingReport", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                if (dialog != null) {
                    dialog.show();
                }
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    AllBean bean = GsonUtils.fromJson(content, AllBean.class);
                    if (bean != null) {
                        if (bean.isSuccess()) {
                            // URL returned by the server; the positive button captures it for the
                            // later ACTION_VIEW intent.
                            String path=   bean.getData();
                            if(!TextUtils.isEmpty(path)) {
                                CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
                                builder.setTitle("提示");
                                builder.setCancelAbleOut(false);
                                builder.setMessage("云学将打开【腾讯会议app】");
                                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // The handler parameter hides the progress dialog field,
                                        // so the confirmation dialog is closed through
                                        // alertDialog, which is assigned before show and so points
                                        // to this dialog when the button is tapped.
                                        alertDialog.dismiss();

                                        // The URL is opened only if the package with this name is
                                        // present; otherwise a toast asks the user to install or
                                        // update the app.
                                        if(isAppInstalled("com.tencent.wemeet.app")){
                                            Intent i = new Intent(Intent.ACTION_VIEW);
                                            i.setData(Uri.parse(path));
                                            startActivity(i);

                                        } else {
                                            Toast.makeText(mContext, "未检测到[腾讯会议app] 或[腾讯会议app] 版本不是最新，请您下载或者更新最新版的[腾讯会议app]", Toast.LENGTH_SHORT).show();
                                        }
                                    }
                                });
                                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        alertDialog.dismiss();
                                    }
                                });

                                // The field is assigned before show so both button handlers can
                                // dismiss this dialog.
                                alertDialog = builder.create();
                                // Together with setCancelAbleOut(false), touches outside do not
                                // close the dialog, so the user must choose a button.
                                alertDialog.setCanceledOnTouchOutside(false);
                                alertDialog.show();
                            }else {//从直播结构里面取

                                // Fallback to the URL stored on the list item when the server
                                // returned none.
                                if(!TextUtils.isEmpty(tencentPath)) {
                                    CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
                                    builder.setTitle("提示");
                                    builder.setCancelAbleOut(false);
                                    builder.setMessage("云学将打开[腾讯会议app] 浏览器版");
                                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            alertDialog.dismiss();
                                            Uri uri = Uri.parse(tencentPath);
                                            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                            startActivity(intent);
                                        }
                                    });
                                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                                        public void onClick(DialogInterface dialog, int which) {
                                            alertDialog.dismiss();
                                        }
                                    });

                                    alertDialog = builder.create();
                                    alertDialog.setCanceledOnTouchOutside(false);
                                    alertDialog.show();
                                }else {
                                    // Neither the server nor the list item provided a URL.
                                    Toast.makeText(mContext, "腾讯会议地址失效", Toast.LENGTH_SHORT).show();
                                }
                            }

                        } else {
                            AbToastUtil.showToast(mContext, bean.getError());
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // Only the error message is shown here; the progress dialog is dismissed in
                // onFinish.
                AbToastUtil.showToast(mContext, error.getMessage());
            }
        });
    }
    /**
     * Despite its name, the argument is a package name; getPackageInfo throws
     * NameNotFoundException when no such package is installed, which yields false.
     */
    private boolean isAppInstalled(String uri) {
        PackageManager pm = getPackageManager();
        boolean installed;
        try {
            pm.getPackageInfo(uri, PackageManager.GET_ACTIVITIES);
            installed = true;
        } catch (PackageManager.NameNotFoundException e) {
            installed = false;
        }
        return installed;
    }

    /**
     * Fetches details for liveid and acts on the two status fields. A live with livestatus 0 and
     * status 1 opens a player: LiveTeacherActivity when type is 3, otherwise
     * TrainClassLivingActivity, both given the details and the id. Status 2 shows "not started",
     * and every other case shows "ended"; for example livestatus 1 with status 1 fails the first
     * test, is not 2, and so gets "ended".
     */
    public void initInfo(String liveid) {
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        mAbHttpUtil.setTimeout(100000);
        AbRequestParams params = new AbRequestParams ();
        params.put("liveId", liveid);
        mAbHttpUtil.post("https://api.example:17300/liveApi/live/liveInfo", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                if (dialog != null) {
                    dialog.show();
                }
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    LiveInfoBean bean = GsonUtils.fromJson(content, LiveInfoBean.class);
                    if (bean != null) {
                        if (bean.isSuccess()) {
                            if (bean.getData() != null) {
                                if (bean.getData().getLivestatus()== 0   && bean.getData().getStatus()==1) {
                                    if (type != 3) {
                                        Intent intent = new Intent(mContext, TrainClassLivingActivity.class);
                                        intent.putExtra("info", bean.getData());
                                        intent.putExtra("liveId", liveid);
                                        mContext.startActivity(intent);
                                    } else {
                                        Intent intent = new Intent(mContext, LiveTeacherActivity.class);
                                        intent.putExtra("info", bean.getData());
                                        intent.putExtra("liveId", liveid);
                                        mContext.startActivity(intent);
                                    }
                                } else  if (bean.getData().getStatus()==2 ) {
                                    AbToastUtil.showToast(mContext,  "直播未开始");
                                }else {
                                    AbToastUtil.showToast(mContext,  "直播已结束");
                                }
                            } else {
                                AbToastUtil.showToast(mContext, bean.getError());
                            }
                        } else {
                            AbToastUtil.showToast(mContext, bean.getError());
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(mContext, error.getMessage());
            }
        });
    }

    /**
     * Taps less than 2000 ms after the last accepted tap are ignored without updating oldTime.
     * With oldTime starting at 0, the first tap always passes; a second tap 1500 ms later is
     * dropped, and one 2500 ms after the first goes through.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - oldTime <= 2 * 1000) {
            return;
        }
        oldTime = currentTime;
        // The null check runs before the numeric comparison so a missing livemode is not unboxed;
        // only livemode 3 takes the meeting-report path, and everything else fetches live details.
        if (list.get(position).getLivemode()!=null  &&  list.get(position).getLivemode() == 3) {
            tencentMeetting(list.get(position).getId(),  list.get(position).getTencentPath());
        } else {
            initInfo(list.get(position).getId());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        imageLoader.resume();
    }

    @Override
    protected void onPause() {
        // Image loading is paused before the superclass handles the pause.
        imageLoader.pause();
        super.onPause();
    }

    /**
     * Configures the shared ImageLoader with two low-priority threads and LIFO order, so the most
     * recently requested images load first; initView calls it before any image is displayed.
     */
    public void initConfig() {
        imageLoader = ImageLoader.getInstance();
        ImageLoaderConfiguration.Builder config = new ImageLoaderConfiguration.Builder(this);
        config.threadPriority(2);
        config.diskCacheFileNameGenerator(new Md5FileNameGenerator());
        // 5 * 1024 * 1024 = 5,242,880 bytes of disk cache, further limited to 5 files whose names
        // are MD5 hashes of the image keys.
        config.diskCacheSize(5 * 1024 * 1024);
        config.tasksProcessingOrder(QueueProcessingType.LIFO);
        config.diskCacheFileCount(5);
        config.threadPoolSize(2);
        ImageLoader.getInstance().init(config.build());
        options = new DisplayImageOptions.Builder().resetViewBeforeLoading(false)
                .delayBeforeLoading(1000).cacheInMemory(true).cacheOnDisk(true)
                .considerExifParams(false).bitmapConfig(Bitmap.Config.RGB_565)
                .imageScaleType(ImageScaleType.NONE).build();
    }

}
