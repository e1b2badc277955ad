/*
 * Shows one performance application, chosen by the applyId extra, and offers the actions its
 * status allows. onCreate builds the views and a shared loading dialog, sends the info request
 * through AchievementsHttpServer, and posts a runnable. That runnable reads the last update time
 * from PerformanceService, then a handler message sends a sync that replaces the locally stored
 * performance list. The info reply arrives through the IBaseHttpService callbacks, where doSuccess
 * stores apply for the review buttons and fills the page. The flag extra decides where finishing
 * leads; delete and recall confirm first, then post applyId and send an RxBus event on success.
 */
package com.galravel.learningapp.activity.youngtalents.achievements;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.adapter.AchievementImageAdapter;
import com.galravel.learningapp.activity.youngtalents.adapter.AchievementsTimePointAdapter;
import com.galravel.learningapp.activity.youngtalents.base.IBaseHttpService;
import com.galravel.learningapp.activity.youngtalents.bean.PerformanceApplyBean;
import com.galravel.learningapp.activity.youngtalents.bean.PerformanceBean;
import com.galravel.learningapp.activity.youngtalents.dbservice.PerformanceService;
import com.galravel.learningapp.activity.youngtalents.entity.PerformanceApply;
import com.galravel.learningapp.activity.youngtalents.entity.Task;
import com.galravel.learningapp.activity.youngtalents.httpservice.AchievementsHttpServer;
import com.galravel.learningapp.activity.youngtalents.widget.ExpansionListView;
import com.galravel.learningapp.bean.BaseBean;
import com.galravel.learningapp.global.CacheActivity;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.StringUtils;
import com.galravel.learningapp.view.ItemGridView;
import com.galravel.learningapp.view.UserSetting.CustomDialog;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Serves as click listener for the image grid and every button, and as the callback target of the
 * info request started in loadData.
 */
public class AchievementsInfoActivity extends FragmentActivity implements AdapterView.OnItemClickListener, View.OnClickListener,
        IBaseHttpService {

    private Context mContext;
    private AbHttpUtil mAbHttpUtil;
    private String applyId, title;
    /**
     * Navigation mode from the launching Intent: 1 and 4 reveal the finish button for applications
     * past the pending stage, and 1, 4 and 5 choose where finishing leads; toReview also forwards
     * it to the review screen.
     */
    private int flag;
    private ExpansionListView listView;
    private ItemGridView noScrollGridView;
    private AchievementImageAdapter adapter;
    /**
     * llDelete holds the delete action and is shown only for drafts.
     */
    private LinearLayout scrollView, llDelete;
    private TextView levelView, nameView, codeView, yearView, starttimeView,
            endtimeView, toDelete, toCancel, toReviewd;
    private AchievementsTimePointAdapter timePointAdapter;
    private CustomDialog alertDialog;
    /**
     * Comma-separated full-size image paths of the loaded application, handed unparsed to the
     * image viewer; the grid itself shows the separate thumbnail list.
     */
    private String urls;
    /**
     * Application returned by the info request; it stays null until doSuccess succeeds, and the
     * review actions read its id and per_id.
     */
    private PerformanceApply apply;

    /**
     * Message code the handler answers by starting the sync request.
     */
    private static final int LOAD_DATA = 1;
    private ImageLoader imageLoader;
    private DisplayImageOptions options;
    /**
     * Loading dialog shown from initView and again by the sync request's onStart, and dismissed by
     * both the info and the sync callbacks, so whichever request ends first hides it.
     */
    private com.galravel.learningapp.activity.youngtalents.widget.CustomDialog dialog;
    /**
     * Last update time read from the local store, sent as the sync request's only parameter.
     */
    private String updateTime;
    /**
     * Local performance store, created in initParameter from the posted runnable, so it is still
     * null while onCreate runs.
     */
    private PerformanceService dbService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.qnyc_yeji_info);

        // The launching Intent must carry extras, since getExtras() is dereferenced directly;
        // title falls back to 工作业绩 when absent.
        applyId = getIntent().getExtras().getString("applyId");
        flag = getIntent().getExtras().getInt("flag");
        title = getIntent().getExtras().getString("title", "工作业绩");
        // initView must come first: it builds the image loader, the loading dialog and the views
        // that both requests later use.
        initView();
        // The runnable runs on the main thread after onCreate returns, so the info request from
        // loadData below is sent before the sync request.
        handler.post(runnable);
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // imageLoader is set by initConfig during onCreate, which always precedes onResume.
        imageLoader.resume();
    }

    @Override
    protected void onPause() {
        // Pausing before super stops queued image loads while the screen is hidden.
        imageLoader.pause();
        super.onPause();
    }

    /**
     * Initialises the shared ImageLoader singleton with a small disk cache and builds the display
     * options for the grid images.
     */
    public void initConfig() {
        imageLoader = ImageLoader.getInstance();

        ImageLoaderConfiguration.Builder cd = new ImageLoaderConfiguration.Builder(this);
        cd.threadPriority(2);//设置线程的优先级
        cd.diskCacheFileNameGenerator(new Md5FileNameGenerator());//磁盘缓存文件名生成方式
        // 5 * 1024 * 1024 = 5,242,880 bytes of disk cache, further capped at 5 files below.
        cd.diskCacheSize(5 * 1024 * 1024);
        // LIFO serves the most recently requested image first, which suits a scrolling grid.
        cd.tasksProcessingOrder(QueueProcessingType.LIFO);//任务处理顺序
        cd.diskCacheFileCount(5); //缓存的文件数量
        cd.threadPoolSize(2); //线程池内加载的数量
        ImageLoader.getInstance().init(cd.build());

        // Each load waits 1000 ms before starting, and images are kept in both memory and disk
        // caches.
        options = new DisplayImageOptions.Builder()
                .resetViewBeforeLoading(false) //加载前是否重置视图
                .delayBeforeLoading(1000)//下载前的延迟时间
                .cacheInMemory(true) //设置下载的图片是否缓存在内存中
                .cacheOnDisk(true) //设置下载的图片是否缓存在磁盘中
                .considerExifParams(false) //是否考虑JPEG图像EXIF参数（旋转，翻转）
                .bitmapConfig(Bitmap.Config.RGB_565)//设置图片的解码类型
                .imageScaleType(ImageScaleType.NONE)//设置图片的缩放方式
                .build();
    }


    /**
     * Asks the server whether performance data changed since updateTime and, when it returns a
     * non-empty list, replaces the local copy; dbService and updateTime must already be set by
     * initParameter.
     */
    private void loadLocalData() {
        if (mAbHttpUtil == null) {
            mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        }
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("updateTime", updateTime);
        // 20000 ms = 20 s timeout, set on the shared client instance.
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams abRequestParams = new AbRequestParams(true);
        // Only String, Integer and File values are copied; a null updateTime fails every
        // instanceof check, so the request then goes out without an updateTime field.
        for (Map.Entry<String, Object> entry : parameters.entrySet()) {
            // 支持 String、Integer、File 三种类型
            if (entry.getValue() instanceof String) {
                abRequestParams.put(entry.getKey(), (String) entry.getValue());
            } else if (entry.getValue() instanceof Integer) {
                abRequestParams.put(entry.getKey(), ((Integer) entry.getValue()).intValue());
            } else if (entry.getValue() instanceof File) {
                abRequestParams.put(entry.getKey(), (File) entry.getValue());
            }
        }
        mAbHttpUtil.post("https://api.school.example:17200/ytApi/performanceApply/isUpdatePerformance", abRequestParams, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                // Reshows the shared dialog, which the info request may already have dismissed.
                dialog.show();
            }

            @Override
            public void onSuccess(int i, String s) {
                // OnSucessParamTool decides from the raw body whether to go on; only then is it
                // parsed.
                if (OnSucessParamTool.onSucessResult(mContext, s)) {
                    PerformanceBean performanceBean = GsonUtils.fromJson(s, PerformanceBean.class);
                    // Only a successful, non-empty list reaches the store, and deletePerformance
                    // runs before addPerformance; an empty or missing list leaves local data
                    // untouched.
                    if (performanceBean.isSuccess() && performanceBean.getData() != null && performanceBean.getData().size() > 0) {
                        dbService.deletePerformance();
                        dbService.addPerformance(performanceBean.getData());
                    }
                }
            }

            @Override
            public void onFinish() {
                if (dialog != null) {
                    dialog.dismiss();
                }

            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }


    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        overrideFontScale(newBase);
    }

    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }
        // Copies the current configuration so that only fontScale differs from the system
        // settings.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = 1;//1为标准字体,防止过大过小字体影响app
        this.applyOverrideConfiguration(configuration);

    }

    /**
     * Called from the posted runnable; creates the local store and reads its update time before
     * LOAD_DATA triggers the sync.
     */
    private void initParameter() {
        dbService = new PerformanceService(this);
        updateTime = dbService.getUpdateTime();
    }

    /**
     * Binds views and click listeners; toReview and toFinish are wired later in initBaseInfo, and
     * only when the loaded status shows them.
     */
    private void initView() {
        mContext = this;
        initConfig();
        dialog = new com.galravel.learningapp.activity.youngtalents.widget.CustomDialog(this, R.style.CustomDialog);
        // Shown at once so the loading indicator covers the info request started right after
        // initView.
        dialog.show();

        findViewById(R.id.goback).setOnClickListener(this);
        TextView titleView = findViewById(R.id.typeTitle);
        titleView.setText(title);
        scrollView = findViewById(R.id.scrollView);
        levelView = findViewById(R.id.levelView);

        nameView = (TextView) findViewById(R.id.nameView);
        codeView = (TextView) findViewById(R.id.codeView);
        yearView = (TextView) findViewById(R.id.yearView);
        starttimeView = (TextView) findViewById(R.id.starttime);
        endtimeView = (TextView) findViewById(R.id.endtime);
        listView = (ExpansionListView) findViewById(R.id.timeListView);

        noScrollGridView = (ItemGridView) findViewById(R.id.noScrollgridview);
        llDelete = (LinearLayout) findViewById(R.id.llDelete);
        toDelete = (TextView) findViewById(R.id.toDelete);
        toReviewd = (TextView) findViewById(R.id.toReviewd);
        toCancel = (TextView) findViewById(R.id.toCancel);
        toCancel.setOnClickListener(this);
        toDelete.setOnClickListener(this);
        toReviewd.setOnClickListener(this);


    }

    /**
     * Requests the application detail for applyId; results come back through doStart, doSuccess,
     * doFinish and doFailure because this activity is registered as the service callback.
     */
    private void loadData() {
        Map<String, Object> parameters = new HashMap<>();
        parameters.put("applyId", applyId);
        AchievementsHttpServer server = new AchievementsHttpServer(this, "/ytApi/performanceApply/queryApplyInfo", parameters);
        server.setiBaseHttpService(this);
        server.doBusiness();
    }

    /**
     * Thumbnail is a comma-separated list of server paths, each prefixed with the image host, so
     * "/a.jpg,/b.jpg" gives two grid items; a blank value leaves the material section hidden and
     * the grid without an adapter.
     */
    private void initImageAdapter(String thumbnail) {
        if (!StringUtils.isBlank(thumbnail)) {
            View view = findViewById(R.id.cailiaoLayout);
            view.setVisibility(View.VISIBLE);
            List<String> strings = new ArrayList<>();
            for (String s1 : thumbnail.split(",")) {
                strings.add("https://api.school.example:19501" + s1);
            }
            adapter = new AchievementImageAdapter(this, R.layout.share_image_grid_item, strings);
            noScrollGridView.setAdapter(adapter);
            noScrollGridView.setOnItemClickListener(this);
        }
    }


    /**
     * Binds the task list as a timeline; the five ids are the per-row views the adapter fills.
     */
    private void initIimePointsAdapter(List<Task> taskList) {
        timePointAdapter = new AchievementsTimePointAdapter(this, R.layout.qnyc_yeji_time_item,
                new int[]{R.id.pointImage, R.id.line_top, R.id.line_bottom, R.id.show_title, R.id.show_time}, taskList);
        listView.setAdapter(timePointAdapter);
    }


    /**
     * Fills the header fields and picks which action buttons appear from the loaded status and
     * flag.
     */
    private void initBaseInfo(PerformanceApply data) {
        levelView.setText(data.getPerAllName());

        if (!StringUtils.isBlank(data.getUnique_type())) {
            // unique_type lists the optional rows to show, codes 1 to 4 for name, code, year and
            // date range; "1,3" reveals the name and year rows, and unknown codes are ignored.
            String[] types = data.getUnique_type().split(",");
            for (String type : types) {
                if (type.equals("1")) {
                    nameView.setText(data.getName());
                    findViewById(R.id.nameLayout).setVisibility(View.VISIBLE);

                } else if (type.equals("2")) {
                    codeView.setText(data.getCode());
                    findViewById(R.id.codeLayout).setVisibility(View.VISIBLE);

                } else if (type.equals("3")) {
                    yearView.setText(data.getYear() + "年度");
                    findViewById(R.id.yearLayout).setVisibility(View.VISIBLE);

                } else if (type.equals("4")) {
                    starttimeView.setText(data.getPinqi_start());
                    endtimeView.setText(data.getPinqi_end());
                    findViewById(R.id.dateLayout).setVisibility(View.VISIBLE);

                }
            }
        }
        // Statuses 4 and 5 differ only in the reason shown: rejection_reason versus
        // rebutal_reason.
        if (data.getActive_type() == 4) {
            findViewById(R.id.reasonLayout).setVisibility(View.VISIBLE);
            TextView reason = (TextView) findViewById(R.id.reason);
            reason.setText(data.getRejection_reason());
            TextView toReview = (TextView) findViewById(R.id.toReview);
            toReview.setVisibility(View.VISIBLE);
            // The review button is wired here because it is only shown for rejected or rebutted
            // applications.
            toReview.setOnClickListener(this);
        } else if (data.getActive_type() == 5) {
            findViewById(R.id.reasonLayout).setVisibility(View.VISIBLE);
            TextView reason = (TextView) findViewById(R.id.reason);
            reason.setText(data.getRebutal_reason());
            TextView toReview = (TextView) findViewById(R.id.toReview);
            toReview.setVisibility(View.VISIBLE);
            toReview.setOnClickListener(this);
        } else if (data.getActive_type() == 0) {//草稿
            // Draft: shows the delete panel, whose toDelete button was already wired in initView.
            llDelete.setVisibility(View.VISIBLE);
        } else if (data.getActive_type() == 1) {//待审核
            // Pending review: only recall is offered.
            toCancel.setVisibility(View.VISIBLE);
        } else {
            // Any other status shows the finish button only for flag 1 or 4, and hides the back
            // arrow so the finish button or the back key is the way out.
            if (flag == 1 || flag == 4) {
                TextView toReview = (TextView) findViewById(R.id.toFinish);
                toReview.setVisibility(View.VISIBLE);
                toReview.setOnClickListener(this);
                this.findViewById(R.id.goback).setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void doSuccess(int statusCode, String content) {
        // A null parse result is ignored, and an unsuccessful or empty response only shows its
        // error as a toast.
        if (OnSucessParamTool.onSucessResult(this, content)) {
            PerformanceApplyBean bean = GsonUtils.fromJson(content, PerformanceApplyBean.class);
            if (bean != null) {
                if (bean.getData() != null && bean.isSuccess()) {
                    // The stored apply feeds the review buttons, and urls keeps the full-size
                    // image list for onItemClick.
                    apply = bean.getData();
                    urls = bean.getData().getImg();
                    initBaseInfo(bean.getData());
                    initImageAdapter(bean.getData().getThumbnail());
                    initIimePointsAdapter(bean.getData().getTaskList());
                } else {
                    AbToastUtil.showToast(this, bean.getError());
                }
            }
        }
    }

    @Override
    public void doStart() {

    }

    @Override
    public void doFinish() {
        // Dismisses the shared dialog even if the sync request is still running.
        if (dialog!=null)
        dialog.dismiss();
    }

    @Override
    public void doFailure(int statusCode, String error_msg, Throwable t) {
        if (dialog!=null)
            dialog.dismiss();
        // Shows the failure's throwable message as a toast.
        AbToastUtil.showToast(mContext, t.getMessage());
    }

    /**
     * 加载local data
     */
    private Runnable runnable = new Runnable() {
        @Override
        public void run() {
            initParameter();
            handler.sendEmptyMessage(LOAD_DATA);
        }
    };


    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case LOAD_DATA:
                    loadLocalData();
                    break;
            }
        }
    };

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent = new Intent(this, AchievementImageActivity.class);
        intent.putExtra("startPosition", position);
        intent.putExtra("urls", urls);
        intent.putExtra("flag", true);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        // One Intent and one dialog builder are made per click, even for buttons that use neither.
        Intent intent = new Intent();
        CustomDialog.Builder builder = new CustomDialog.Builder(this);
        builder.setTitle("提示");
        switch (v.getId()) {
            // toReview forwards flag to the review screen; toReviewd below does not.
            case R.id.toReview://审核
                CacheActivity.addActivity(this);
                intent.setClass(this, AchievementsReviewActivity.class);
                intent.putExtra("applyId", apply.getId());
                intent.putExtra("performanceId", apply.getPer_id());
                intent.putExtra("apply", apply);
                intent.putExtra("flag", flag);
                startActivity(intent);
                break;
            case R.id.toReviewd://审核
                CacheActivity.addActivity(this);
                intent.setClass(this, AchievementsReviewActivity.class);
                intent.putExtra("applyId", apply.getId());
                intent.putExtra("performanceId", apply.getPer_id());
                intent.putExtra("apply", apply);
                startActivity(intent);
                break;
            case R.id.goback:
                finish();
                break;
            case R.id.toFinish:
                // flag 1 returns to the add index screen, 5 sends event 20003 through RxBus, 4
                // opens the record list, and any other value just finishes.
                if (flag == 1) {
                    finish();
                    intent.setClass(this, AchievementsAddIndexActivity.class);
                    startActivity(intent);
                } else if (flag == 5) {
                    Entity entity = new Entity();
                    entity.setMsg("nihao");
                    RxBus.get().send(20003, entity);
                    finish();
                } else if (flag == 4) {
                    finish();
                    intent.setClass(this, AchievementsRecrodActivity.class);
                    startActivity(intent);
                } else {
                    finish();
                }
                break;
            case R.id.toDelete://删除
                // Deletion runs only after confirming; the dialog is held in alertDialog so both
                // button listeners can dismiss it.
                builder.setMessage("您确定要删除审核吗");
                builder.setPositiveButton("确定",
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                                delete();
                            }
                        });

                builder.setNegativeButton("取消",
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                            }
                        });
                alertDialog = builder.create();
                alertDialog.show();

                break;
            case R.id.toCancel://撤回
                // Same confirmation flow as delete, ending in revoke.
                builder.setMessage("您确定要撤回审核吗");
                builder.setPositiveButton("确定",
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                                revoke();
                            }
                        });

                builder.setNegativeButton("取消",
                        new android.content.DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                alertDialog.dismiss();
                            }
                        });
                alertDialog = builder.create();
                alertDialog.show();
                break;
        }
    }

    /**
     * Posts applyId to the delete endpoint; on success sends RxBus event 20002 and closes,
     * otherwise toasts the server error. No loading dialog is shown for this request.
     */
    private void delete() {

        if (mAbHttpUtil == null) {
            // Creates the client here if loadLocalData has not already done so.
            mAbHttpUtil = AbHttpUtil.getInstance(getBaseContext());
        }
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams abRequestParams = new AbRequestParams();
        abRequestParams.put("applyId", applyId);

        mAbHttpUtil.post("https://api.school.example:17200/ytApi/performanceApply/deleteRecalPerformance", abRequestParams, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int i, String s) {
                if (OnSucessParamTool.onSucessResult(AchievementsInfoActivity.this, s)) {
                    BaseBean bean = GsonUtils.fromJson(s, BaseBean.class);
                    if (bean != null) {
                        if (bean.isSuccess()) {
                            Entity entity = new Entity();
                            entity.setMsg("nihao");
                            // Delete and recall send the same event code and message, so listeners
                            // cannot tell them apart.
                            RxBus.get().send(20002, entity);
                            AchievementsInfoActivity.this.finish();
                        } else {
                            AbToastUtil.showToast(AchievementsInfoActivity.this, bean.getError());
                        }
                    }
                }
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                AbToastUtil.showToast(AchievementsInfoActivity.this, throwable.getMessage());
            }

            @Override
            public void onFinish() {

            }
        });
    }


    /**
     * Recall counterpart of delete, with the same parameters and outcome handling against the
     * recall endpoint.
     */
    private void revoke() {

        if (mAbHttpUtil == null) {
            mAbHttpUtil = AbHttpUtil.getInstance(getBaseContext());
        }
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams abRequestParams = new AbRequestParams();
        abRequestParams.put("applyId", applyId);

        mAbHttpUtil.post("https://api.school.example:17200/ytApi/performanceApply/recallPerformance", abRequestParams, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int i, String s) {
                if (OnSucessParamTool.onSucessResult(AchievementsInfoActivity.this, s)) {
                    BaseBean bean = GsonUtils.fromJson(s, BaseBean.class);
                    if (bean != null) {
                        if (bean.isSuccess()) {
                            Entity entity = new Entity();
                            entity.setMsg("nihao");
                            RxBus.get().send(20002, entity);
                            AchievementsInfoActivity.this.finish();
                        } else {
                            AbToastUtil.showToast(AchievementsInfoActivity.this, bean.getError());
                        }
                    }
                }
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                AbToastUtil.showToast(AchievementsInfoActivity.this, throwable.getMessage());
            }

            @Override
            public void onFinish() {

            }
        });

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (flag == 1) {
                finish();
                Intent intent = new Intent(this, AchievementsAddIndexActivity.class);
                startActivity(intent);
            } else {
                finish();
            }

        }
        return false;
    }
}
