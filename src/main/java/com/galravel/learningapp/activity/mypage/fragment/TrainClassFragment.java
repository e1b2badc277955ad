/*
 * Runs the training-class home screen. It shows a header for the current class, a sideways pager
 * of schedule items with a position counter, and a four-column grid of shortcut tiles. The tiles
 * open other screens, ask for camera and storage permissions, start a customer-service chat
 * through the WeChat SDK, or fetch a QR-code class id before opening the lodging or meal code
 * screen. initView wires the views and listeners each time the view is created, and registers with
 * RxBus. onResume posts to the index endpoint on every resume and fills the header, unread dot,
 * schedule pager and optional important-message dialog from the reply. An RxBus event with code
 * 20017 reruns onResume to reload, and onDestroyView unregisters.
 */
package com.galravel.learningapp.activity.mypage.fragment;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.DynamicDrawableSpan;
import android.text.style.ImageSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbSharedUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.common.adapterHelper.BaseQuickAdapter;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.feel.aitivity.TrainClassSmjfActivity;
import com.galravel.learningapp.activity.trainclass.activity.TrainClassActivity;
import com.galravel.learningapp.activity.trainclass.activity.TrainClassDetailActivity;
import com.galravel.learningapp.activity.trainclass.activity.TrainClassListActivity;
import com.galravel.learningapp.activity.trainclass.activity.TrainClassLivingListActivity;
import com.galravel.learningapp.activity.trainclass.activity.TrainClassNewsActivity;
import com.galravel.learningapp.activity.trainclass.activity.TrainClassNewsInfoActivity;
import com.galravel.learningapp.activity.trainclass.activity.TrainClassSearchActivity;
import com.galravel.learningapp.activity.trainclass.activity.TrainClassSweepActivity;
import com.galravel.learningapp.activity.trainclass.activity.TrainRoomQrActivity;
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

public class TrainClassFragment extends Fragment implements View.OnClickListener, TranslucentScrollView.OnScrollChangedListener {
    /**
     * Shared HTTP client, reassigned from AbHttpUtil.getInstance by both inQr and onResume before
     * each request.
     */
    private AbHttpUtil mAbHttpUtil;
    private TranslucentScrollView mScrollView;
    private AbPullToRefreshView mAbPullToRefreshView = null;
    private ImageView top_pic;
    private RelativeLayout rlmyclass, rlallclass, tvnews;
    private RelativeLayout item;
    private TextView time;
    private TextView text;
    private TextView seach;
    /**
     * Current class from the last index reply; assigned only when the reply carries one, and read
     * by onClick when the class title is tapped.
     */
    TrainClassIndexBean.TrainClass nowTrainClass;
    private RecyclerView listView;
    private TrainClassMessageAdapter adapter;
    /**
     * Backing list for the schedule pager; the same instance is refilled by initAdpter and also
     * read by the scroll listener for the counter total.
     */
    private List<TrainClassIndexBean.ClassSchdule> list = new ArrayList<>();
    private LinearLayout ll_top, ll_top1;
    private GridLayoutManager gridLayoutManager;
    private TrainIndexAdapter trainIndexAdapter;
    private RecyclerView trainclass_index_list1;
    private RelativeLayout toolbar;
    /**
     * Loading dialog shown in the index request's onStart and dismissed in its onFailure and
     * onFinish.
     */
    private CustomDialog dialog;
    private TextView tvnum;
    /**
     * Permission explanation dialog; showTopDialog creates a new one on each call and onResume
     * dismisses it, which closes it when the fragment comes back from the system permission
     * prompt.
     */
    private Dialog topdialog;
    /**
     * Static, so all instances share it; initView recreates it with the current context on each
     * view creation.
     */
    private static IWXAPI api;
    /**
     * Logged-in user taken from the application; it stays null when the application holds none,
     * and inQr then returns without a request.
     */
    private User userInfo;
    private TextView tvmyclass, tvbaoming, tvarchives, tvlive;
    private View spot;
    private LinearLayout llmanage;
    private DelAttrsDialog delAttrsDialog;
    private GlobalApplication appliaction;
    Context mContext;
    /**
     * App id passed to WXAPIFactory.createWXAPI in initView.
     */
    String appId = "YOUR_WX_APP_ID";//填写自己申请的appid

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        final View view = inflater.inflate(R.layout.frament_train, container, false);
        initView(view);
        return view;
    }


    /**
     * Tile labels, index-for-index with drawableTopResources (13 entries each); the grid click
     * handler dispatches on this text, so a renamed label needs its equals check renamed too or
     * the tile does nothing.
     */
    private String mDatas[] = {"扫码报名", "班级通知", "培训评估", "直播课堂", "人工客服", "已报名班级", "未报名班级",
            "签到记录", "考勤签到", "住宿码", "就餐码", "个人码", "扫码交费"};
    /**
     * Mutable copy of mDatas handed to TrainIndexAdapter; it is a field that outlives the view, so
     * initView clears it before refilling.
     */
    private List<String> mDatas1 = new ArrayList<>();
    private int[] drawableTopResources = {R.mipmap.index_baoming, R.mipmap.index_mesage, R.mipmap.index_pinggu, R.mipmap.index_live,
            R.mipmap.icon_rgkf, R.mipmap.icon_ybm, R.mipmap.icon_wbm, R.mipmap.icon_qdjlh, R.mipmap.icon_trainkqqd
            , R.mipmap.train_home_zhusu, R.mipmap.train_home_jiucan, R.mipmap.icon_train_geren, R.mipmap.train_home_smjf};

    private void initView(final View view) {
        // Teacher flag from shared preferences, false when unset; it only decides whether the
        // manage entry llmanage is visible.
        boolean isTeacher = AbSharedUtil.getBoolean(getActivity(), "teacher", false);
        appliaction = (GlobalApplication) getActivity().getApplication();
        if (appliaction.getUserBean() != null)
            userInfo = appliaction.getUserBean();
        // Clearing first keeps a recreated view (onCreateView runs again, for example after
        // returning from the back stack) from showing 26 tiles instead of 13.
        mDatas1.clear();
        for (int i = 0; i < mDatas.length; i++) {
            mDatas1.add(mDatas[i]);
        }
        mContext = getContext();
        api = WXAPIFactory.createWXAPI(mContext, appId);
        // Paired with unRegister in onDestroyView, so each created view registers exactly once.
        RxBus.get().register(this);
        delAttrsDialog = new DelAttrsDialog(mContext);
        top_pic = view.findViewById(R.id.pic_top);
        ll_top = view.findViewById(R.id.ll_top);
        ll_top1 = view.findViewById(R.id.ll_top1);
        tvnum = view.findViewById(R.id.tv_num);
        TextView title = view.findViewById(R.id.trainclass_info_title);
        trainclass_index_list1 = view.findViewById(R.id.trainclass_index_list1);

        //适当高度判断
        if (GlobalApplication.screenWidth > 1080) {
            RelativeLayout parentLayout = view.findViewById(R.id.trainclass_type_index_toplayout);

            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) top_pic.getLayoutParams();

            // Height follows a 750:585 ratio; for a 1440 px width, 1440 * 585 / 750 = 1123 in
            // integer math, multiplying before dividing to keep precision.
            layoutParams.height = GlobalApplication.screenWidth * 585 / 750;
            top_pic.setLayoutParams(layoutParams);

            RelativeLayout.LayoutParams layoutParams1 = (RelativeLayout.LayoutParams) ll_top.getLayoutParams();

            // Same 750-based scale for the offset: for 1440 px, 1440 * 145 / 750 = 278, minus 15
            // dp converted to pixels.
            layoutParams1.topMargin = GlobalApplication.screenWidth * 145 / 750 - GlobalUtils.dipToPixel(getContext(), 15);

            ll_top.setLayoutParams(layoutParams1);


            LinearLayout.LayoutParams toplayoutParams = (LinearLayout.LayoutParams) parentLayout.getLayoutParams();

            toplayoutParams.height = GlobalApplication.screenWidth * 585 / 750;
            // Negative margin pulls the header block up under the toolbar: for 1440 px it is -278
            // px plus 60 dp in pixels.
            toplayoutParams.topMargin = -GlobalApplication.screenWidth * 145 / 750 + GlobalUtils.dipToPixel(getContext(), 60);

            parentLayout.setLayoutParams(toplayoutParams);

        }


        // Four columns, so the 13 tiles lay out as three full rows plus one tile on a fourth row.
        gridLayoutManager = new GridLayoutManager(mContext, 4);


        trainIndexAdapter = new TrainIndexAdapter(R.layout.trainclass_index_itemadapter, mDatas1, drawableTopResources);
        trainclass_index_list1.setLayoutManager(gridLayoutManager);
        trainclass_index_list1.setAdapter(trainIndexAdapter);
        trainIndexAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, final View view, int position) {
                Intent intent = new Intent();
                // Each branch compares the tapped label with a literal, so the order of mDatas can
                // change freely as long as the icons move with it.
                if (mDatas1.get(position).equals("扫码报名")) {
                    int camera = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
                    int p = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
                    int p2 = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    // All three permissions must be granted to open the scanner; otherwise the
                    // explanation dialog is shown and the request is made with code 100, and this
                    // tap does not open the scanner.
                    if (PackageManager.PERMISSION_GRANTED == camera && p == PackageManager.PERMISSION_GRANTED && p2 == PackageManager.PERMISSION_GRANTED) {
                        intent.setClass(mContext, TrainClassSweepActivity.class);
                        // The String "0" here and "1" for the pay-by-scan screen are the values
                        // the scanner screens receive under "name".
                        intent.putExtra("name", "0");
                        startActivity(intent);
                    } else {
                        showTopDialog();
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 100);
                    }
                } else if (mDatas1.get(position).equals("班级通知")) {
                    intent.setClass(mContext, TrainClassNewsActivity.class);
                    startActivity(intent);

                } else if (mDatas1.get(position).equals("培训评估")) {
                    intent.setClass(mContext, TrainClassActivity.class);
                    startActivity(intent);

                } else if (mDatas1.get(position).equals("直播课堂")) {
                    intent.setClass(mContext, TrainClassLivingListActivity.class);
                    intent.putExtra("type", 2);
                    startActivity(intent);

                } else if (mDatas1.get(position).equals("人工客服")) {
                    // isWeixinAvilible scans installed packages, so the toast appears whenever
                    // that package is absent.
                    if (!isWeixinAvilible(mContext)) {
                        AbToastUtil.showToast(mContext, "请先安装微信,才可联系客服");
                    } else {
                        // The chat request is only sent when getWXAppSupportAPI reports at least
                        // 671090490; below that, the tap does nothing and shows no message.
                        if (api.getWXAppSupportAPI() >= 671090490) {
                            WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                            req.corpId = "YOUR_CORP_ID";// 企业ID
                            req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
                            api.sendReq(req);
                        }
                    }
                } else if (mDatas1.get(position).equals("已报名班级")) {
                    intent.setClass(mContext, TrainClassListActivity.class);
                    // Int extra 0 opens the list for the 已报名班级 tile and 1 for 未报名班级; onClick uses
                    // the same values for its list shortcuts.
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
                    // inQr(1) leads to TrainRoomQrActivity and inQr(2) to EatQrActivity once the
                    // server returns a class id.
                    inQr(1);
                } else if (mDatas1.get(position).equals("就餐码")) {
                    inQr(2);
                } else if (mDatas1.get(position).equals("个人码")) {
                    intent.setClass(mContext, SignGrenQrcodeActivity.class);
                    startActivity(intent);
                } else if (mDatas1.get(position).equals("扫码交费")) {


                    int camera = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CAMERA);
                    int p = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE);
                    int p2 = ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                    if (PackageManager.PERMISSION_GRANTED == camera && p == PackageManager.PERMISSION_GRANTED && p2 == PackageManager.PERMISSION_GRANTED) {
                        intent.setClass(mContext, TrainClassSmjfActivity.class);
                        intent.putExtra("name", "1");
                        startActivity(intent);
                    } else {
                        // Unlike 扫码报名, this branch requests permissions without showing the
                        // explanation dialog first.
                        ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 100);
                    }
                } else if (mDatas1.get(position).equals("交费记录")) {
                    intent.setClass(mContext, SignInRecordActivity.class);
                    startActivity(intent);
                }

            }
        });
        // These three views are handled by the switch in onClick; the remaining listeners are
        // attached in setlistenter.
        view.findViewById(R.id.tv_rgkf).setOnClickListener(this);
        view.findViewById(R.id.tv_ybm).setOnClickListener(this);
        view.findViewById(R.id.tv_wbm).setOnClickListener(this);


        toolbar = view.findViewById(R.id.top);
        tvmyclass = view.findViewById(R.id.tv_top_my);
        text = view.findViewById(R.id.trainclass_info);
        time = view.findViewById(R.id.trainclass_info_time);
        tvbaoming = view.findViewById(R.id.tv_baoming);
        tvnews = view.findViewById(R.id.tv_message);
        tvarchives = view.findViewById(R.id.tv_archives);
        tvlive = view.findViewById(R.id.tv_live);
        spot = view.findViewById(R.id.discovery_share_message_dot);
        llmanage = view.findViewById(R.id.ll_manage);
        seach = view.findViewById(R.id.next);
        if (isTeacher) {
            llmanage.setVisibility(View.VISIBLE);
        } else {
            llmanage.setVisibility(View.GONE);
        }
        item = view.findViewById(R.id.item);
        listView = view.findViewById(R.id.trainclass_index_list);
        // One span laid out horizontally, so schedule items form a single row that scrolls
        // sideways.
        final StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.HORIZONTAL);
        listView.setLayoutManager(staggeredGridLayoutManager);
        adapter = new TrainClassMessageAdapter(getContext());
        listView.setAdapter(adapter);
        listView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int[] firstVisiblePositions = new int[0];

                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

                // Passing null makes the manager allocate an array with one entry per span, so
                // with one span the loop runs once.
                firstVisiblePositions = ((StaggeredGridLayoutManager) layoutManager)
                        .findFirstVisibleItemPositions(null);
                if (firstVisiblePositions != null) {
                    for (int i = 0; i < firstVisiblePositions.length; i++) {
                        // Converts to a 1-based position; scrolling right shows the next item,
                        // capped at the size. With 5 items and first visible index 2 it shows
                        // (4/5); at index 4, 6 > 5 so it shows (5/5); scrolling left at index 2
                        // shows (3/5).
                        int position = firstVisiblePositions[i] + 1;
                        if (list != null && list.size() > 0) {
                            if (dx > 0) {
                                if ((position + 1) > list.size()) {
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
        //我的班级
        rlmyclass = view.findViewById(R.id.rl_my);
        //未报名班级
        rlallclass = view.findViewById(R.id.rl_all);
        mAbPullToRefreshView = view.findViewById(R.id.refreshView);
        // Pull-to-refresh and load-more are both off; the view is kept for its touch listener,
        // which hides and shows the toolbar.
        mAbPullToRefreshView.setPullRefreshEnable(false);
        mAbPullToRefreshView.setLoadMoreEnable(false);
        mAbPullToRefreshView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The toolbar hides while dragging and returns on release unless the header
                // reports state 1; returning false lets the view still handle the touch normally.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        break;
                    case MotionEvent.ACTION_MOVE:
                        if (toolbar.getVisibility() == View.VISIBLE) {
                            toolbar.setVisibility(View.GONE);
                        }
                        break;
                    case MotionEvent.ACTION_UP:
                        // state 1: header is refreshing
                        if (mAbPullToRefreshView.getHeaderView().getState() != 1) {
                            toolbar.setVisibility(View.VISIBLE);
                        }
                        break;
                }
                return false;
            }
        });
        mScrollView = view.findViewById(R.id.mScrollview);
        // The toolbar, its background color and a 250 dp distance go to TranslucentScrollView, and
        // onScrollChanged below also sets the toolbar color.
        mScrollView.setTransView(toolbar, getResources().getColor(R.color.trainclaabg), GlobalUtils.dipToPixel(getContext(), 250));
        mScrollView.setOnScrollChangedListener(this);

        dialog = new CustomDialog(getContext(), R.style.CustomDialog);
        // Runs last because it attaches listeners to views looked up above.
        setlistenter();

    }

    /**
     * Asks the server for the user's QR-code class info and opens the lodging screen for type 1,
     * otherwise the meal screen, passing type under "name" and the class id under "trainclassId".
     */
    private void inQr(final int type) {
        // The client is set up before the user check, so a missing user returns silently with no
        // request and no message.
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        mAbHttpUtil.setTimeout(10000);
        if (userInfo == null) {
            return;
        }
        AbRequestParams params = new AbRequestParams();
        params.put("userId", userInfo.getId());
        mAbHttpUtil.post("https://app.example:17300/scTrainApiV3/trainclass/getClassuserQrcodeInfo", params, new AbStringHttpResponseListener() {

            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content) {


                // Nothing opens unless onSucessResult accepts the content, the parsed bean reports
                // success and its data holds a non-empty trainclassId; any other reply ends
                // quietly.
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    Log.e("trainclassid", "trainclassidcontent:" + content);
                    GrenBean indexBean = GsonUtils.fromJson(content, GrenBean.class);
                    if (indexBean != null && indexBean.isSuccess()) {
                        if (indexBean.getData() != null && !TextUtils.isEmpty(indexBean.getData().getTrainclassId())) {
                            Intent intent = new Intent();
                            if (type == 1){
                                intent.setClass(mContext, TrainRoomQrActivity.class);
                            }else{
                                intent.setClass(mContext, EatQrActivity.class);
                            }
                            intent.putExtra("name",type);
                            intent.putExtra("trainclassId",indexBean.getData().getTrainclassId());
                            startActivity(intent);
                        }
                    }
                }

            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // A failed request only shows the error's message as a toast.
                AbToastUtil.showToast(mContext, error.getMessage());
            }

            @Override
            public void onFinish() {

            }

        });
    }

    /**
     * Attaches this fragment as click handler for the header, shortcut and search views, all
     * routed through onClick.
     */
    private void setlistenter() {
        text.setOnClickListener(this);
        tvmyclass.setOnClickListener(this);
        tvnews.setOnClickListener(this);
        tvbaoming.setOnClickListener(this);
        tvarchives.setOnClickListener(this);
        tvlive.setOnClickListener(this);

        llmanage.setOnClickListener(this);
        rlmyclass.setOnClickListener(this);
        rlallclass.setOnClickListener(this);
        seach.setOnClickListener(this);

    }

    public void initData() {

    }

    /**
     * Routes taps by view id: tv_top_my, tv_ybm and rl_my all open the class list with 0, tv_wbm
     * and rl_all with 1, and the other cases mirror the matching grid tiles.
     */
    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        switch (v.getId()) {

            case R.id.tv_rgkf:
                if (!isWeixinAvilible(mContext)) {
                    AbToastUtil.showToast(mContext, "请先安装微信,才可联系客服");
                } else {
                    if (api.getWXAppSupportAPI() >= 671090490) {
                        WXOpenCustomerServiceChat.Req req = new WXOpenCustomerServiceChat.Req();
                        req.corpId = "YOUR_CORP_ID";// 企业ID
                        req.url = "https://work.weixin.qq.com/kfid/YOUR_KF_ID";
                        api.sendReq(req);
                    }
                }
                break;
            //我的班级
            case R.id.tv_top_my:
                intent.setClass(getContext(), TrainClassListActivity.class);
                intent.putExtra("name", 0);
                startActivity(intent);
                break;
            case R.id.tv_ybm:
            case R.id.rl_my:
                intent.setClass(getContext(), TrainClassListActivity.class);
                intent.putExtra("name", 0);
                startActivity(intent);
                break;
            case R.id.tv_wbm:
            case R.id.rl_all:
                intent.setClass(getContext(), TrainClassListActivity.class);
                intent.putExtra("name", 1);

                startActivity(intent);
                break;
            case R.id.trainclass_info:
                intent.setClass(getContext(), TrainClassDetailActivity.class);
                // Uses the class stored by the last index reply, trimmed by StringHelper, as the
                // detail screen's "trainclass_id".
                intent.putExtra("trainclass_id", StringHelper.toTrim(nowTrainClass.getId()));
                startActivity(intent);


                break;
            case R.id.ll_manage:
                startActivity(new Intent(getContext(), TrainClassMangerActivity.class));

                break;
            case R.id.tv_baoming:
                int camera = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA);
                int p = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_EXTERNAL_STORAGE);
                int p2 = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE);

                // Same check as the grid's 扫码报名 tile: all three grants open the scanner, otherwise
                // the explanation dialog and request code 100.
                if (PackageManager.PERMISSION_GRANTED == camera && p == PackageManager.PERMISSION_GRANTED && p2 == PackageManager.PERMISSION_GRANTED) {
                    intent.setClass(getContext(), TrainClassSweepActivity.class);
                    intent.putExtra("name", "0");
                    startActivity(intent);

                } else {
                    showTopDialog();
                    ActivityCompat.requestPermissions(getActivity(), new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA}, 100);
                }
                break;
            case R.id.tv_archives:
                intent.setClass(getContext(), TrainClassActivity.class);
                startActivity(intent);
                break;
            case R.id.tv_live:
                intent.setClass(getContext(), TrainClassLivingListActivity.class);
                intent.putExtra("type", 2);
                startActivity(intent);
                break;
            case R.id.next:
                intent.setClass(getContext(), TrainClassSearchActivity.class);
                intent.putExtra("type", 0);
                startActivity(intent);
                break;
            case R.id.tv_message:
                intent.setClass(getContext(), TrainClassNewsActivity.class);
                startActivity(intent);
                break;
            default:
                break;

        }

    }

    /**
     * Linear scan of installed package names for an exact match; returns false when the list is
     * null, empty or lacks the name.
     */
    public static boolean isWeixinAvilible(Context context) {
        final PackageManager packageManager = context.getPackageManager();//获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);//获取所有已安装程序的包信息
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

    /**
     * Builds a full-width dialog pinned to the top of the window explaining the camera and album
     * use; it is shown just before the system permission prompt so both are visible together.
     */
    private void showTopDialog() {
        topdialog = new Dialog(getActivity());
        // 隐藏标题
        topdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        topdialog.setCancelable(true);
        // 点击dialog外部区域关闭dialog
        topdialog.setCanceledOnTouchOutside(true);
        // 设置一个自定义的布局
        topdialog.setContentView(R.layout.dialog_top);
        // 调整dialog背景大小
        android.view.WindowManager.LayoutParams lp = new android.view.WindowManager.LayoutParams();
        Window window = topdialog.getWindow();
        if (window != null) {
            // Copying the current window attributes first keeps all other settings and changes
            // only width, height and gravity.
            lp.copyFrom(window.getAttributes());
            lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT;
            lp.gravity = Gravity.TOP;
            window.setAttributes(lp);
        }
        TextView tvtitle = topdialog.findViewById(R.id.update_title);

        TextView tvmessage = topdialog.findViewById(R.id.update_message);

        tvtitle.setText("相机、相册权限使用说明:");

        tvmessage.setText("用于相机扫码及相册选取图片扫码报名培训班");

        topdialog.show();


    }


    /**
     * Any non-null event with code 20017 reloads the screen by rerunning onResume, including its
     * dialog dismissal and index request.
     */
    @Subscribe(code = 20017)
    public void rxBusEvent(Entity entity) {
        if (entity != null) {
            onResume();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        RxBus.get().unRegister(this);
    }

    /**
     * Runs on each resume, so the index data is refetched every time the fragment returns,
     * including after the permission prompt closes.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (topdialog != null) {
            topdialog.dismiss();
        }
        mAbHttpUtil = AbHttpUtil.getInstance(getContext());
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        // The index request carries no parameters.
        mAbHttpUtil.post("https://app.example:17300/scTrainApiV3/trainclass/trainClassIndex", params, new AbStringHttpResponseListener() {

            @Override
            public void onStart() {
                if (dialog != null) {
                    dialog.show();
                }
            }

            @Override
            public void onSuccess(int statusCode, String content) {

                // Replies rejected by onSucessResult change nothing on screen; an accepted reply
                // drives the unread dot, header layout, schedule pager and optional popup below.
                if (OnSucessParamTool.onSucessResult(getContext(), content)) {
                    TrainClassIndexBean indexBean = GsonUtils.fromJson(content, TrainClassIndexBean.class);
                    if (indexBean != null) {
                        if (indexBean.isSuccess()) {
                            if (indexBean.getData() != null) {
                                // The dot is shown only for a count above zero; zero or negative
                                // hides it.
                                if (indexBean.getData().getNoReadMessageCount() > 0) {
                                    spot.setVisibility(View.VISIBLE);
                                } else {
                                    spot.setVisibility(View.GONE);
                                }
                                // With a current class the ll_top header and train_detail_bg are
                                // used; without one the ll_top1 header and train_detail_bg1, and
                                // nowTrainClass keeps its earlier value.
                                if (indexBean.getData().getNowTrainClass() != null) {
                                    top_pic.setImageResource(R.mipmap.train_detail_bg);
                                    ll_top.setVisibility(View.VISIBLE);
                                    ll_top1.setVisibility(View.GONE);
                                    nowTrainClass = indexBean.getData().getNowTrainClass();
                                    initTitleView(indexBean.getData().getNowTrainClass());

                                } else {
                                    ll_top1.setVisibility(View.VISIBLE);
                                    ll_top.setVisibility(View.GONE);
                                    top_pic.setImageResource(R.mipmap.train_detail_bg1);
                                }
                                // A non-empty schedule list shows the pager; null or empty shows
                                // the placeholder item instead.
                                if (indexBean.getData().getNowClassSchduleList() != null && indexBean.getData().getNowClassSchduleList().size() > 0) {
                                    item.setVisibility(View.GONE);
                                    listView.setVisibility(View.VISIBLE);
                                    initAdpter(indexBean.getData().getNowClassSchduleList());
                                } else {
                                    item.setVisibility(View.VISIBLE);
                                    listView.setVisibility(View.GONE);

                                }
                            } else {
                                // Missing data gets the same no-class header and empty-schedule
                                // placeholder as the branches above.
                                ll_top1.setVisibility(View.VISIBLE);
                                ll_top.setVisibility(View.GONE);
                                top_pic.setImageResource(R.mipmap.train_detail_bg1);
                                item.setVisibility(View.VISIBLE);
                                listView.setVisibility(View.GONE);

                            }
                            // The important-message popup opens only when the data flags
                            // isShowImport.
                            if (indexBean.getData() != null && indexBean.getData().isShowImport()) {
                                showPop(indexBean.getData().getImportMessageClass());
                            }
                        } else {
                            // A parsed reply that reports failure shows the server's error text as
                            // a toast.
                            AbToastUtil.showToast(getContext(), indexBean.getError());
                        }
                    }

                }

            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // Both the failure and finish callbacks dismiss the loading dialog, so it closes
                // on every outcome.
                if (dialog != null) {
                    dialog.dismiss();
                }
                AbToastUtil.showToast(getContext(), error.getMessage());
            }

            @Override
            public void onFinish() {
                if (dialog != null) {
                    dialog.dismiss();
                }
            }
        });
    }

    /**
     * Loads the message into the dialog, shows it only if it is not already showing, and sets the
     * tap callback to open the message detail with its id and class id; each call replaces the
     * previous callback.
     */
    private void showPop(final TrainClassIndexBean.ImportMessageClass result) {
        delAttrsDialog.setdata(result);

        if (!delAttrsDialog.dissmiss().isShowing()) {
            delAttrsDialog.dissmiss().show();
        }

        delAttrsDialog.setObjectCBack(new DelAttrsDialog.ObjectCBack() {
            @Override
            public void oclickBottomItem() {
                Intent intent = new Intent(getActivity(), TrainClassNewsInfoActivity.class);
                intent.putExtra("messageId", result.getId());
                intent.putExtra("trainclassId", result.getTrainclassid());
                startActivity(intent);

            }
        });
    }


    /**
     * Fills the date range as "start--end", sets temporary text, then after layout replaces it
     * with the class name followed by an arrow icon.
     */
    private void initTitleView(TrainClassIndexBean.TrainClass trainClass) {
        final TrainClassIndexBean.TrainClass finalNowTrainClass = trainClass;
        time.setText(trainClass.getActualStart() + "--" + trainClass.getActualEnd());
        text.setText("发挥特高压产业带动力加快我们相关的培训班    ");
        // Posting defers the work until the TextView has been laid out, so getLayout and getWidth
        // hold real values inside run.
        text.post(new Runnable() {
            @Override
            public void run() {
                Layout layout = text.getLayout();
                float textSingleWidth = (layout.getLineWidth(0) / (layout.getLineEnd(0) + 1));
                double v = (double) (text.getWidth() / textSingleWidth);

                double floor1 = Math.floor(v);

                SpannableString spannableString = new SpannableString(
                        finalNowTrainClass.getName() + "  ");
                Drawable drawable = getResources().getDrawable(R.mipmap.index_xiangyou);
                // Bounds start at (10, 10), so the drawn icon is its intrinsic size minus 10 px on
                // each axis and offset by 10 px.
                drawable.setBounds(10, 10, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());

// 调用setSpan方法放入收到的图片
                spannableString.setSpan(new ImageSpan(drawable, DynamicDrawableSpan.ALIGN_BASELINE), spannableString.length() - 1, spannableString.length(),
                        Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                text.setText(spannableString);
            }
        });

    }


    /**
     * Copies into the field list rather than keeping the caller's list, so the adapter and the
     * scroll counter read the same data.
     */
    private void initAdpter(List<TrainClassIndexBean.ClassSchdule> list) {
        this.list.clear();
        this.list.addAll(list);
        adapter.setData(this.list);
        adapter.notifyDataSetChanged();

    }


    /**
     * The toolbar stays transparent while the previous vertical offset is under 20 px and turns
     * solid above that; because it reads oldt, the change shows one scroll event late.
     */
    @Override
    public void onScrollChanged(ScrollView who, int l, int t, int oldl, int oldt) {

        if (oldt < 20) {
            toolbar.setBackgroundColor(getResources().getColor(R.color.transparent));
        } else {
            toolbar.setBackgroundColor(getResources().getColor(R.color.trainclaabg));

        }
    }
}
