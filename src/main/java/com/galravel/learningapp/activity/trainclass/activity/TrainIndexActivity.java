/*
 * Builds the training-class home screen and routes the user from it to the other training screens.
 * initView wires every view, a 4-column grid of labelled tiles, a horizontal schedule list and the
 * WeChat SDK handle. Each onResume then posts to the class-index endpoint and uses the parsed
 * TrainClassIndexBean to switch the header between a current-class layout and a no-class layout,
 * fill the schedule list, toggle unread-message markers and possibly open an important-message
 * dialog. Grid taps and fixed-view taps go through two parallel dispatchers. Some check camera and
 * storage permissions first, and the room and meal codes first fetch the user's class id through
 * inQr. The network callbacks use views and adapters that initView assigns, so initView has to
 * have run before any response arrives.
 */
package com.galravel.learningapp.activity.trainclass.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbSharedUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.base.BaseActivity;
import com.galravel.common.adapterHelper.BaseQuickAdapter;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.feel.aitivity.TrainClassSmjfActivity;
import com.galravel.learningapp.activity.feel.aitivity.XcShoufeiActivity;
import com.galravel.learningapp.activity.mypage.MyPageActivity;
import com.galravel.learningapp.activity.trainclass.adpter.TrainClassMessageAdapter;
import com.galravel.learningapp.activity.trainclass.adpter.TrainIndexAdapter;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassIndexBean;
import com.galravel.learningapp.activity.trainclass.manger.TrainClassMangerActivity;
import com.galravel.learningapp.activity.trainclass.sign.activity.EatQrActivity;
import com.galravel.learningapp.activity.trainclass.sign.activity.SignGrenQrcodeActivity;
import com.galravel.learningapp.activity.trainclass.sign.activity.SignInRecordActivity;
import com.galravel.learningapp.activity.trainclass.sign.activity.SignSelectTypeActivity;
import com.galravel.learningapp.activity.trainclass.sign.activity.TrainSignClassActivity;
import com.galravel.learningapp.activity.trainclass.sign.bean.GrenBean;
import com.galravel.learningapp.activity.trainclass.view.DelAttrsDialog;
import com.galravel.learningapp.activity.youngtalents.widget.CustomDialog;
import com.galravel.learningapp.activity.youngtalents.widget.TranslucentScrollView;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GlobalUtils;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;
import com.galravel.tools.rxbus.Subscribe;
import com.tencent.mm.opensdk.modelbiz.WXOpenCustomerServiceChat;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.ArrayList;
import java.util.List;

/**
 * 培训班首页，展示当前培训班，通知信息，入口
 */
public class TrainIndexActivity extends BaseActivity implements View.OnClickListener, TranslucentScrollView.OnScrollChangedListener {
    /**
     * Loading dialog for the index request in onResume; the callbacks check it for null before
     * showing or dismissing it.
     */
    private CustomDialog dialog;
    private AbHttpUtil mAbHttpUtil;
    /**
     * Pull-to-refresh and load-more are both turned off below; this view is kept only so its touch
     * events can hide and show the toolbar.
     */
    private AbPullToRefreshView mAbPullToRefreshView = null;
    private RecyclerView trainclass_index_list1;
    private TrainIndexAdapter trainIndexAdapter;
    private GlobalApplication appliaction;
    private User userInfo;
    private LinearLayout llmanage;
    /**
     * Horizontal one-row list of the current class's schedule, fed by adapter and read by the
     * scroll listener that updates tvnum.
     */
    RecyclerView listView;
    TextView time;
    RelativeLayout item;
    RelativeLayout toolbar;
    Context mContext;
    TextView text;
    private TranslucentScrollView mScrollView;
    // 当前培训班基本信息
    TrainClassIndexBean.TrainClass nowTrainClass;
    /**
     * Backing list handed to the schedule adapter; initAdpter refills it in place, and the scroll
     * listener reads its size for the "(n/total)" counter.
     */
    List<TrainClassIndexBean.ClassSchdule> list = new ArrayList<>();
    private TrainClassMessageAdapter adapter;
    /**
     * Shows the schedule position counter, e.g. "(3/5)", written by the listView scroll listener.
     */
    TextView tvnum;
    ImageView top_pic;
    LinearLayout ll_top;
    LinearLayout ll_top1;
    /**
     * Static WeChat API handle, created again on every initView and used by both customer-service
     * branches to send the chat request.
     */
    private static IWXAPI api;
    String appId = "YOUR_WX_APP_ID";
    private GridLayoutManager gridLayoutManager;
    /**
     * Tile labels in display order; the grid click listener dispatches by comparing these exact
     * strings, so changing a label here also needs the matching equals branch changed.
     */
    private String[] mDatas = new String[]{"扫码报名", "班级通知", "培训评估", "直播课堂", "人工客服", "已报名班级", "未报名班级", "签到记录", "考勤签到", "住宿码", "就餐码", "个人码", "扫码交费"};
    /**
     * Mutable copy of mDatas filled in initView; the grid adapter renders it and the click
     * listener looks labels up in it by position.
     */
    private List<String> mDatas1 = new ArrayList<>();
    /**
     * Icons paired by index with mDatas, so both arrays must keep the same length (13) and the
     * same order.
     */
    private int[] drawableTopResources = {R.mipmap.index_baoming, R.mipmap.index_mesage, R.mipmap.index_pinggu, R.mipmap.index_live, R.mipmap.icon_rgkf, R.mipmap.icon_ybm, R.mipmap.icon_wbm, R.mipmap.icon_qdjlh, R.mipmap.icon_trainkqqd,R.mipmap.train_home_zhusu,R.mipmap.train_home_jiucan,R.mipmap.icon_train_geren,R.mipmap.train_home_smjf}; //设置图片
    private TextView tv_jiucanma;

    /**
     * 刷新列表
     */
    private void initAdpter(List<TrainClassIndexBean.ClassSchdule> classSchdules) {
        // Clears and refills the shared list instead of replacing it, so the adapter and the
        // scroll listener keep seeing the same instance with the new size.
        list.clear();
        list.addAll(classSchdules);
        adapter.setData(list);
        adapter.notifyDataSetChanged();
    }
    /**
     * 刷新标题
     */
    private void initTitleView(final TrainClassIndexBean.TrainClass finalNowTrainClass) {
        // Shows the class period as "start--end" from the two actual-date fields.
        time.setText(finalNowTrainClass.getActualStart() + "--" + finalNowTrainClass.getActualEnd());
        // Sets a fixed sentence first so that the posted runnable has a laid-out first line to
        // measure.
        text.setText("发挥特高压产业带动力加快我们相关的培训班    ");
        // Posting defers the work until after the pending layout pass, so getLayout() returns the
        // measured layout of the text set above.
        text.post(new Runnable() {
            @Override
            public void run() {

                float costTime = (text.getLayout().getLineWidth(0) / (text.getLayout().getLineEnd(0) + 1));
                double blankLines = Math.floor((text.getWidth() / costTime));
                // Class name plus two spaces; the span below replaces only the last space with the
                // arrow icon, so one space separates the name from the icon.
                SpannableString spannableBlanks = new SpannableString(finalNowTrainClass.getName() + "  ");
                Drawable drawable;
                drawable = getResources().getDrawable(R.mipmap.index_xiangyou);
                // Bounds start at (10,10) and end at the intrinsic size, so a 48x48 icon is drawn
                // as a 38x38 area offset by 10px.
                drawable.setBounds(10, 10, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
                // SPAN_INCLUSIVE_EXCLUSIVE on the final character only; the icon replaces that
                // space when drawn.
                spannableBlanks.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), spannableBlanks.length() - 1, spannableBlanks.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                text.setText(spannableBlanks);
            }
        });
    }
    private DelAttrsDialog delAttrsDialog;
    @Override
    public void initView() {
        mContext = this;
        // Registers this activity so rxBusEvent receives bus events carrying code 20017.
        RxBus.get().register(this);
        api = WXAPIFactory.createWXAPI(mContext, appId);
        delAttrsDialog = new DelAttrsDialog(mContext);
        appliaction = (GlobalApplication) getApplication();
        // userInfo stays null when the application holds no user bean; inQr reads its id when
        // building the request.
        if (appliaction.getUserBean() != null) {
            userInfo = appliaction.getUserBean();
        }
        findViewById(R.id.goback).setOnClickListener(this);
        findViewById(R.id.tv_baoming).setOnClickListener(this);
        findViewById(R.id.tv_class).setOnClickListener(this);
        findViewById(R.id.tv_archives).setOnClickListener(this);
        findViewById(R.id.tv_live).setOnClickListener(this);
        findViewById(R.id.tv_record).setOnClickListener(this);
        findViewById(R.id.rl_all).setOnClickListener(this);
        findViewById(R.id.rl_my).setOnClickListener(this);
        findViewById(R.id.next).setOnClickListener(this);
        findViewById(R.id.tv_me).setOnClickListener(this);
        findViewById(R.id.tv_message).setOnClickListener(this);
        findViewById(R.id.tv_top_my).setOnClickListener(this);
        findViewById(R.id.tv_rgkf).setOnClickListener(this);
        findViewById(R.id.tv_ybm).setOnClickListener(this);
        findViewById(R.id.tv_wbm).setOnClickListener(this);
        findViewById(R.id.tv_sign_record).setOnClickListener(this);
        findViewById(R.id.tv_sign_qr).setOnClickListener(this);
        trainclass_index_list1 = (RecyclerView) findViewById(R.id.trainclass_index_list1);
        top_pic = findViewById(R.id.pic_top);
        ll_top = findViewById(R.id.ll_top);
        ll_top1 = findViewById(R.id.ll_top1);
        tvnum = findViewById(R.id.tv_num);
        toolbar = findViewById(R.id.top);
        item = findViewById(R.id.item);
        view = findViewById(R.id.discovery_share_message_dot);
        listView = findViewById(R.id.trainclass_index_list);
        smjf = findViewById(R.id.tv_smjf);
        smjf.setOnClickListener(this);
        jfjl = findViewById(R.id.tv_jfjl);
        jfjl.setOnClickListener(this);
        tv_jiucanma = findViewById(R.id.tv_jiucanma);
        // Copies the fixed label array into the list that the adapter and the click listener
        // share.
        for (int i = 0; i <mDatas.length; i++) {
            mDatas1.add(mDatas[i]);
        }
        // Four columns, so the 13 tiles take four rows, and the last row holds a single tile.
        gridLayoutManager = new GridLayoutManager(mContext, 4);
        trainIndexAdapter = new TrainIndexAdapter(R.layout.trainclass_index_itemadapter, mDatas1, drawableTopResources);
        trainclass_index_list1.setLayoutManager(gridLayoutManager);
        trainclass_index_list1.setAdapter(trainIndexAdapter);
        trainIndexAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // One Intent per tap; only branches that call setClass go on to start it, and the
                // others leave it unused.
                Intent intent = new Intent();
                if (mDatas1.get(position).equals("扫码报名")) {
                    // All three permissions must already be granted before the scanner opens;
                    // otherwise the explanation dialog is shown together with the system request
                    // (code 100), and this tap ends without navigating.
                    if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        intent.setClass(mContext, TrainClassSweepActivity.class);
                        // "name" is passed as the String "0" here; the tv_class view starts the
                        // same scanner with "1".
                        intent.putExtra("name", "0");
                        startActivity(intent);
                    } else {
                        showTopDialog();
                        ActivityCompat.requestPermissions(TrainIndexActivity.this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 100);
                    }
                } else if (mDatas1.get(position).equals("班级通知")) {
                    intent.setClass(mContext, TrainClassNewsActivity.class);
                    startActivity(intent);
                } else if (mDatas1.get(position).equals("培训评估")) {
                    intent.setClass(mContext, TrainClassActivity.class);
                    startActivity(intent);
                } else if (mDatas1.get(position).equals("直播课堂")) {
                    intent.setClass(mContext, TrainClassLivingListActivity.class);
                    // Opens the live-class list with type 2, the same extra that the tv_live view
                    // sends.
                    intent.putExtra("type", 2);
                    startActivity(intent);
                } else if (mDatas1.get(position).equals("人工客服")) {
                    // Checks that the WeChat package is installed before calling the SDK, and
                    // returns early with a toast if it is not.
                    if (!isWeixinAvilible(mContext)) {
                        AbToastUtil.showToast(mContext, "请先安装微信,才可联系客服");
                        return;
                    }
                    // Sends the customer-service request only when the installed app reports a
                    // supported API level at or above this threshold; below it the tap does
                    // nothing and shows no message.
                    if (api.getWXAppSupportAPI() >= 671090490) {
                        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                        req.corpId = "YOUR_CORP_ID"; // 企业ID
                        req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"; //客服URL
                        api.sendReq(req);
                    }
                } else if (mDatas1.get(position).equals("已报名班级")) {
                    intent.setClass(mContext, TrainClassListActivity.class);
                    intent.putExtra("name", 0);
                    startActivity(intent);
                } else if (mDatas1.get(position).equals("未报名班级")) {
                    intent.setClass(mContext, TrainClassListActivity.class);
                    intent.putExtra("name", 1);
                    startActivity(intent);
                } else if (mDatas1.get(position).equals("签到记录")) {
                    intent.setClass(mContext, TrainSignClassActivity.class);
                    startActivity(intent);
                } else if (mDatas1.get(position).equals("考勤签到")) {

                    intent.setClass(mContext, SignSelectTypeActivity.class);
                    intent.putExtra("name", "sign");
                    startActivity(intent);
                } else if (mDatas1.get(position).equals("住宿码")) {
                    // inQr(1) opens the room QR screen and inQr(2) the meal QR screen, each after
                    // the class id is fetched.
                    inQr(1);
                } else if (mDatas1.get(position).equals("就餐码")) {
                    inQr(2);
                } else if (mDatas1.get(position).equals("个人码")) {
                    intent.setClass(mContext, SignGrenQrcodeActivity.class);
                    startActivity(intent);
                } else if (mDatas1.get(position).equals("扫码交费")) {
                    if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                        intent.setClass(mContext, TrainClassSmjfActivity.class);
                        intent.putExtra("name", "1");
                        startActivity(intent);
                    } else {
                        // Unlike the sign-up scan tile, this branch asks for the permissions
                        // without showing the explanation dialog first.
                        ActivityCompat.requestPermissions(TrainIndexActivity.this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 100);
                    }
                }else if (mDatas1.get(position).equals("交费记录")){
                    intent.setClass(mContext, SignInRecordActivity.class);
                    startActivity(intent);
                }
            }
        });
        tv_jiucanma.setOnClickListener(this);
        // On screens wider than 1080px the header is scaled from a 750-wide design. At 1440px the
        // image height is 1440*585/750 = 1123, and ll_top's top margin is 1440*145/750 = 278
        // (integer division) minus 15dp.
        if (GlobalApplication.screenWidth > 1080) {
            RelativeLayout.LayoutParams av = (RelativeLayout.LayoutParams) top_pic.getLayoutParams();

            av.height = GlobalApplication.screenWidth * 585 / 750;
            top_pic.setLayoutParams(av);

            RelativeLayout.LayoutParams av1 = (RelativeLayout.LayoutParams) ll_top.getLayoutParams();
            av1.topMargin = GlobalApplication.screenWidth * 145 / 750 - GlobalUtils.dipToPixel(mContext, 15);
            ll_top.setLayoutParams(av1);

            // The header container gets the same height and a negative top margin of -278 + 60dp
            // at 1440px, so it moves up against the enlarged image.
            RelativeLayout linearLayout = (RelativeLayout) findViewById(R.id.trainclass_type_index_toplayout);
            LinearLayout.LayoutParams av2 = (LinearLayout.LayoutParams) linearLayout.getLayoutParams();
            av2.height = GlobalApplication.screenWidth * 585 / 750;
            av2.topMargin = -GlobalApplication.screenWidth * 145 / 750 + GlobalUtils.dipToPixel(mContext, 60);
            linearLayout.setLayoutParams(av2);
        }
        // Teacher flag read from shared preferences; it defaults to false, which keeps the
        // management entry hidden.
        boolean teacher = AbSharedUtil.getBoolean(getApplicationContext(), "teacher", false);
        llmanage = findViewById(R.id.ll_manage);
        llmanage.setOnClickListener(this);
        if (teacher) {
            llmanage.setVisibility(View.VISIBLE);
        } else {
            llmanage.setVisibility(View.GONE);
        }

        // A "name" extra that is missing or equal to 1 shows the back button and hides the my-page
        // entry; any other value reverses the two.
        if (getIntent().getIntExtra("name",1)==1){
            findViewById(R.id.tv_me).setVisibility(View.GONE);
            findViewById(R.id.goback).setVisibility(View.VISIBLE);
        }else {
            findViewById(R.id.tv_me).setVisibility(View.VISIBLE);
            findViewById(R.id.goback).setVisibility(View.GONE);
        }

        mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.refreshView);
        mAbPullToRefreshView.setPullRefreshEnable(false);
        mAbPullToRefreshView.setLoadMoreEnable(false);
        // Hides the toolbar while a finger moves and shows it again on release, unless the refresh
        // header reports state 1. Returning false lets the refresh view still handle every event.
        mAbPullToRefreshView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int action = event.getAction();
                if (action != MotionEvent.ACTION_UP) {
                    if (action == MotionEvent.ACTION_MOVE) {
                        if (toolbar.getVisibility() == View.VISIBLE)
                            toolbar.setVisibility(View.GONE);
                    }
                } else {
                    if (mAbPullToRefreshView.getHeaderView().getState() != 1) {
                        toolbar.setVisibility(View.VISIBLE);
                    }
                }
                return false;
            }

        });

        mScrollView =  findViewById(R.id.mScrollview);
        // The scroll view fades the toolbar toward the trainclaabg colour over the first 250dp of
        // scroll; onScrollChanged below also sets the background directly.
        mScrollView.setTransView(toolbar, getResources().getColor(R.color.trainclaabg), GlobalUtils.dipToPixel(this, 250));
        mScrollView.setOnScrollChangedListener(this);

        // One span laid out horizontally makes the schedule a single swipeable row.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        listView.setLayoutManager(staggeredGridLayoutManager);
        text = findViewById(R.id.trainclass_info);
        text.setOnClickListener(this);
        time = findViewById(R.id.trainclass_info_time);
        dialog = new CustomDialog(this, R.style.CustomDialog);
        // The schedule adapter is created here, before any index response can call initAdpter on
        // it.
        adapter = new TrainClassMessageAdapter(this);
        listView.setAdapter(adapter);
        // 列表滑动时更新当前位置
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // findFirstVisibleItemPositions returns one entry per span, so with the single
                // span there is one value, which is made 1-based.
                StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) recyclerView.getLayoutManager();
                int[] visiblePositions = layoutManager.findFirstVisibleItemPositions(null);
                if (visiblePositions != null) {
                    for (int i = 0; i < visiblePositions.length; i++) {
                        int position = visiblePositions[i];
                        position = position + 1;
                        if (list != null && list.size() > 0) {
                            // When scrolling forward the counter shows the next item, capped at
                            // the total. With 5 items and first visible index 2, position is 3 and
                            // the text reads "(4/5)". At index 4, 5+1 exceeds 5, so it reads
                            // "(5/5)". Backward or vertical-zero scrolls read "(3/5)".
                            if (dx > 0) { // 向后滑动
                                if (position + 1 >  list.size()) {
                                    tvnum.setText("(" + position + "/" + list.size() + ")");
                                } else {
                                    tvnum.setText("(" + (position + 1) + "/" + list.size() + ")");
                                }
                            } else {
                                tvnum.setText("(" + position + "/" + list.size() + ")");
                            }
                        }
                    }
                }
            }
        });
    }

    /**
     * Posts the user id to the QR-info endpoint and opens the room screen (name 1) or the meal
     * screen (any other value), passing name and trainclassId. If the response lacks a non-empty
     * trainclassId, nothing opens and no message appears.
     */
    private void inQr(final int name) {
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        // Every request sets the same timeout value of 10000 on the shared util instance before
        // posting.
        mAbHttpUtil.setTimeout(10000);
        String url = "https://app.train-api.example:17300/scTrainApiV3/trainclass/getClassuserQrcodeInfo";
        final AbRequestParams params = new AbRequestParams();

        // The only request parameter is the logged-in user's id, taken from userInfo as set in
        // initView.
        params.put("userId", userInfo.getId());
        mAbHttpUtil.post(url, params, new AbStringHttpResponseListener() {

            @Override
            public void onStart() {
                // 获取数据中..
                showDialog();
            }

            // 获取数据成功会调用这里
            @Override
            public void onSuccess(int statusCode, String content) {
                // Parsing continues only when OnSucessParamTool accepts the raw content; otherwise
                // the response is ignored here.
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    Log.e("trainclassid", "trainclassidcontent:" + content);
                    GrenBean data = GsonUtils.fromJson(content, GrenBean.class);
                    if (data != null) {
                        if (data.isSuccess()) {
                            // Both a data object and a non-empty trainclassId are required before
                            // navigating.
                            if (data.getData() != null && !TextUtils.isEmpty(data.getData().getTrainclassId())) {

                                Intent intent = new Intent();
                                if (name==1){
                                    intent.setClass(mContext,TrainRoomQrActivity.class);
                                }else {
                                    intent.setClass(mContext, EatQrActivity.class);
                                }
                                intent.putExtra("name",name);
                                intent.putExtra("trainclassId", data.getData().getTrainclassId());
                                startActivity(intent);


                            }
                        }
                    }

                }
            }

            @Override
            public void onFinish() {
                // The loading dialog is dismissed both in onFinish and in onFailure, so it closes
                // whichever path ends the request.
                dissDialog();
            }

            @Override
            public void onFailure(int statusCode, String content,
                                  Throwable error) {
                dissDialog();
                // Shows the throwable's message as the toast text.
                AbToastUtil.showToast(mContext, error.getMessage());
            }

        });
    }

    /**
     * Bus subscriber for code 20017; any non-null entity triggers initData.
     */
    @Subscribe(
            code = 20017
    )
    public void rxBusEvent(Entity entity) {
        if (entity != null) {
            initData();
        }
    }

    @Override
    public void initData() {

    }
    /**
     * Handles the fixed views. Several of them mirror grid tiles with the same targets and extras:
     * rl_my, tv_ybm and tv_top_my open the list with 0, and rl_all and tv_wbm open it with 1.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.rl_my:
            case R.id.tv_ybm:
                intent.setClass(mContext,TrainClassListActivity.class);
                intent.putExtra("name",0);
                startActivity(intent);
                break;
            case R.id.rl_all:
            case R.id.tv_wbm:
                intent.setClass(mContext,TrainClassListActivity.class);
                intent.putExtra("name",1);
                startActivity(intent);
                break;
            case R.id.ll_manage:
                Intent intent1 = new Intent(this,TrainClassMangerActivity.class);
                startActivity(intent1);
                break;
            case R.id.next:
                 intent.setClass(TrainIndexActivity.this, TrainClassSearchActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.tv_class:
                // Same permission gate as the sign-up tile, but it starts the scanner with name
                // "1" instead of "0".
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    intent.setClass(mContext, TrainClassSweepActivity.class);
                    intent.putExtra("name", "1");
                    startActivity(intent);
                } else {
                    showTopDialog();
                    ActivityCompat.requestPermissions(TrainIndexActivity.this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 100);
                }
                break;
            case R.id.tv_archives:
                intent.setClass(mContext, TrainClassActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_baoming:
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    intent.setClass(mContext, TrainClassSweepActivity.class);
                    intent.putExtra("name", "0");
                    startActivity(intent);
                } else {
                    showTopDialog();
                    ActivityCompat.requestPermissions(TrainIndexActivity.this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 100);
                }
                break;
            case R.id.tv_sign_qr:
                intent.setClass(mContext, SignSelectTypeActivity.class);
                intent.putExtra("name", "sign");
                startActivity(intent);
                break;
            case R.id.tv_sign_record:
                intent.setClass(mContext, TrainSignClassActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_jfjl:
                // Opens the payment-record screen with int extra type 0.
                intent.setClass(mContext, XcShoufeiActivity.class);
                intent.putExtra("type",0);
                startActivity(intent);
                break;
            case R.id.tv_smjf:
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED && ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    intent.setClass(mContext, TrainClassSmjfActivity.class);
                    intent.putExtra("name", "1");
                    startActivity(intent);
                } else {
                    // Requests permissions without the explanation dialog, matching the 扫码交费 tile.
                    ActivityCompat.requestPermissions(TrainIndexActivity.this, new String[]{android.Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 100);
                }
                break;
            case R.id.tv_jiucanma:
                // Opens the meal QR screen as the 就餐码 tile does, with the trainclassId inQr gets.
                inQr(2);
                break;
            case R.id.tv_live:
                intent.setClass(mContext, TrainClassLivingListActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.tv_record:
                intent.setClass(mContext, TrainClassArchivesActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_message:
                intent.setClass(mContext, TrainClassNewsActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_rgkf:
                if (!isWeixinAvilible(mContext)) {
                    AbToastUtil.showToast(mContext,"请先安装微信,才可联系客服");
                    return;
                }
                // Same WeChat check and API threshold as the 人工客服 tile; below the threshold the
                // tap does nothing.
                if (api.getWXAppSupportAPI()  >= 671090490) {
                    WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                    req.corpId = "YOUR_CORP_ID"; // 企业ID
                    req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID"; //客服URL
                    api.sendReq(req);
                }
                break;
            case R.id.tv_me:
                intent.setClass(mContext, MyPageActivity.class);
                startActivity(intent);
                break;
            case R.id.goback:
               finish();
                break;
            case R.id.tv_top_my:
                intent.setClass(mContext,TrainClassListActivity.class);
                intent.putExtra("name",0);
                startActivity(intent);
                break;
            case R.id.trainclass_info:
                intent.setClass(mContext, TrainClassDetailActivity.class);
                // nowTrainClass is assigned only when the index response contains a current class;
                // its id is trimmed before being passed as "trainclass_id".
                intent.putExtra("trainclass_id", StringHelper.toTrim(nowTrainClass.getId()));
                startActivity(intent);
                break;
            default:
                break;
        }
    }
    // 判断手机是否安装微信
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();
        // 获取所有已安装程序的包信息
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                if (pn.equals("com.tencent.mm")) {
                    return true;
                }
            }
        }
        return false;
    }

    private Dialog topdialog;

    /**
     * Builds a new title-less, full-width dialog pinned to the top of the screen that explains the
     * camera and album use while the system permission prompt is up; the latest instance is kept
     * in topdialog so onResume can dismiss it.
     */
    private void showTopDialog() {
        topdialog = new Dialog(this);
        topdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        topdialog.setCancelable(true);
        topdialog.setCanceledOnTouchOutside(true);
        topdialog.setContentView(R.layout.dialog_top);
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        final Window window = topdialog.getWindow();
        // The window attributes are copied before being overridden, so only width, height and
        // gravity change; when getWindow() is null the default placement stays.
        if (window != null) {
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
            layoutParams.gravity = Gravity.TOP;
            window.setAttributes(layoutParams);
        }

        TextView update_title = topdialog.findViewById(R.id.update_title);
        TextView update_message = topdialog.findViewById(R.id.update_message);
        update_title.setText("相机、相册权限使用说明:");
        update_message.setText("用于相机扫码及相册选取图片扫码报名培训班");

        topdialog.show();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected int getLayoutId() {
        return R.layout.trainclass_type_index1;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Closes the permission explanation dialog on return, for example after the system
        // permission prompt goes away.
        if (topdialog != null)
        {
            topdialog.dismiss();
        }
        // The index is reloaded on every resume with no parameters, so returning from any child
        // screen refreshes the header, unread markers and schedule.
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        mAbHttpUtil.setTimeout(10000);
        String url = "https://app.train-api.example:17300/scTrainApiV3/trainclass/trainClassIndex";
        final AbRequestParams params = new AbRequestParams();
        mAbHttpUtil.post(url, params, new AbStringHttpResponseListener() {

            @Override
            public void onStart() {
                // 获取数据中..
                if (dialog != null) {
                    dialog.show();
                }
            }

            // 获取数据成功会调用这里
            @Override
            public void onSuccess(int statusCode, String content) {
                // The index is parsed only when OnSucessParamTool accepts the content; otherwise
                // the screen keeps its previous state.
                if (OnSucessParamTool.onSucessResult(TrainIndexActivity.this, content)) {

                    TrainClassIndexBean data = GsonUtils.fromJson(content, TrainClassIndexBean.class);
                    if (data != null) {
                        if (data.isSuccess()) {
                            if (data.getData() != null) {
                                // A positive unread-message count turns on both the grid adapter's
                                // marker flag and the dot view; zero or less turns both off.
                                if (data.getData().getNoReadMessageCount() > 0) {
                                    trainIndexAdapter.setVisibility(true);
                                    view.setVisibility(View.VISIBLE);
                                } else {
                                    view.setVisibility(View.GONE);
                                    trainIndexAdapter.setVisibility(false);
                                }
                                // With a current class, the header shows ll_top with that class's
                                // title and dates; without one it shows ll_top1 and the alternate
                                // background.
                                if (data.getData().getNowTrainClass() != null) {
                                    top_pic.setImageResource(R.mipmap.train_detail_bg);
                                    ll_top.setVisibility(View.VISIBLE);
                                    ll_top1.setVisibility(View.GONE);
                                    nowTrainClass = data.getData().getNowTrainClass();
                                    initTitleView(data.getData().getNowTrainClass());
                                } else {
                                    ll_top1.setVisibility(View.VISIBLE);
                                    ll_top.setVisibility(View.GONE);
                                    top_pic.setImageResource(R.mipmap.train_detail_bg1);
                                }
                                // A non-empty schedule shows the list and hides the empty-state
                                // item; a null or empty schedule does the reverse.
                                if (data.getData().getNowClassSchduleList() != null && data.getData().getNowClassSchduleList().size() > 0) {
                                    item.setVisibility(View.GONE);
                                    listView.setVisibility(View.VISIBLE);
                                    initAdpter(data.getData().getNowClassSchduleList());
                                } else {
                                    item.setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.GONE);
                                }
                            }else{
                                // A missing data object is shown the same way as no current class
                                // and no schedule.
                                ll_top1.setVisibility(View.VISIBLE);
                                ll_top.setVisibility(View.GONE);
                                top_pic.setImageResource(R.mipmap.train_detail_bg1);
                                item.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);
                            }
                            // The important-message dialog opens only when the response sets
                            // showImport.
                            if (data.getData() != null && data.getData().isShowImport()){
                                showPop(data.getData().getImportMessageClass());

                            }
                        } else {
                            // A parsed response marked unsuccessful shows its error text as a
                            // toast.
                            AbToastUtil.showToast(mContext, data.getError());
                        }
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
            public void onFailure(int statusCode, String content, Throwable error) {
                if (dialog != null) {
                    dialog.dismiss();
                }
                AbToastUtil.showToast(TrainIndexActivity.this, error.getMessage());
            }

        });
    }

    @Override
    public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt, int y) {
        // The toolbar stays transparent for the first 20 units of scroll y and takes the
        // trainclaabg colour from then on.
        if (y < 20) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.trainclaabg));
        }
    }
    /**
     * Loads the message into the reusable dialog and shows it only if it is not already showing,
     * so repeated resumes do not stack it. Tapping its bottom item opens the message detail with
     * the message id and class id.
     */
    private void showPop(final TrainClassIndexBean.ImportMessageClass result) {
        delAttrsDialog.setdata(result);
        if (!delAttrsDialog.dissmiss().isShowing()) {
            delAttrsDialog.dissmiss().show();
        }
        // The callback is replaced on each call, so the tap always uses the result from the latest
        // index response.
        delAttrsDialog.setObjectCBack(new DelAttrsDialog.ObjectCBack() {
            @Override
            public void oclickBottomItem() {
                Intent intent = new Intent(TrainIndexActivity.this,TrainClassNewsInfoActivity.class);
                intent.putExtra("messageId",result.getId());
                intent.putExtra("trainclassId",result.getTrainclassid());
                startActivity(intent);
            }
        });


    }
    /**
     * The scan-to-pay entry; it is bound in initView, which also registers this activity as its
     * click listener.
     */
    private TextView smjf;
    private TextView jfjl;
    /**
     * Dot view for unread messages, toggled by the index response together with the grid adapter's
     * marker flag.
     */
    View view;
}
