/*
 * Runs the screen for checking in to a training class by location and handwritten signature. On
 * creation it binds the views, makes this activity the map's LocationSource and posts the class
 * ids to fetch the class details and its sign-in point. The map then calls activate, which starts
 * a high-accuracy location client, and the first good fix is kept in start. When the class data
 * and a fix are both present, the distance between them is checked against the allowed radius, and
 * a coloured circle is drawn on the map. A signature drawn in SignActivity comes back as Base64,
 * is scaled down and kept in imageBitmap, and submitSign uploads it as a PNG file with the stored
 * coordinates.
 */
package com.galravel.learningapp.activity.trainclass.sign.activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbFileUtil;
import com.ab.util.AbToastUtil;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.Circle;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.newtypeapprentice.utils.GlideLoadUtils;
import com.galravel.learningapp.activity.trainclass.sign.bean.MapBean;
import com.galravel.learningapp.activity.trainclass.sign.bean.SignatureBean;
import com.galravel.learningapp.activity.trainclass.sign.view.MessageDingDialog;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.view.UserSetting.CustomDialog;
import com.galravel.tools.OnSucessParamTool;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * Acts as the map's location source (activate/deactivate) and receives fixes through
 * AMapLocationListener; the CancelableCallback methods are empty, and changeCamera is always
 * called with a null callback.
 */
public class SignMapActivity extends Activity implements LocationSource, AMapLocationListener, AMap.CancelableCallback, View.OnClickListener {

    /**
     * fingw assigns both mMapView and mWebview from the same R.id.webview view; the lifecycle
     * forwarding and getMap go through mMapView.
     */
    MapView mMapView = null;
    AMap aMap;
    private MapView mWebview;
    private TextView mTvClassName;
    private TextView mTvClassNum;
    private TextView mTvClassTime;
    private TextView mTvClassPeople;
    private TextView mTvClassIdcard;
    private TextView mTvClassSignTime;
    private RelativeLayout mRlSign;
    private TextView mTvSignTv;
    private ImageView mImageSign;
    private TextView mTvClearSign;
    private TextView mTvSubmitSign;
    private OnLocationChangedListener mListener;
    private AMapLocationClient mlocationClient;
    private AMapLocationClientOption mLocationOption;
    private Context mContext;
    /**
     * 传过来的必要数据
     */
    private String trainclassid;
    /**
     * Read with trainclassid from the launching intent and sent unchanged in both the class-info
     * and the submit requests; a missing extra leaves it null.
     */
    private String classuserId;
    /**
     * Holds the signature scaled to a third of its returned size; the clear button resets it, and
     * submitSign shows a prompt instead of uploading while it is null.
     */
    private Bitmap imageBitmap = null;   //默认为null

    //网络请求框
    private AbHttpUtil mAbHttpUtil;

    //进度条
    protected com.galravel.learningapp.activity.youngtalents.widget.CustomDialog dialog;

    private User userInfo;//用户信息的JavaBean类
    private GlobalApplication appliaction;//全局Application

    //全局变量
    private LatLng start;//开始定位点
    /**
     * Sign-in point returned by the server; it is the centre of the range circle and the far end
     * of the distance check against start.
     */
    private LatLng start1;//签到地点
    public AMapLocationClient mLocationClient = null;
    /**
     * Set to true by the first successful fix in onLocationChanged; after that, later fixes are
     * ignored and initData returns without sending a request.
     */
    private boolean isdingw = false;

    /**
     * Built in submitSign as "qnyc_" plus the current milliseconds plus ".png", inside the cache
     * directory held in path.
     */
    private String fileName;//图片文件名称
    private String path;//图片路径

    private RelativeLayout mTop;
    private ImageView mGoback;
    private TextView mTextView1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The two privacy calls must come before fingw and activate construct any
        // AMapLocationClient, because the location SDK refuses to create a client until privacy
        // consent has been recorded.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_map);
        //初始化定位
        AMapLocationClient.updatePrivacyShow(this, true, true);
        AMapLocationClient.updatePrivacyAgree(this, true);

        mContext = this;
        appliaction = (GlobalApplication) getApplication();
        // Extra keys must match the launcher exactly, including the "trainclassId" capitalisation.
        trainclassid = getIntent().getStringExtra("trainclassId");
        classuserId = getIntent().getStringExtra("classuserId");
        //初始化用户信息
        if (appliaction.getUserBean() != null)
            userInfo = appliaction.getUserBean();

        // One progress dialog is shared by both requests: shown in onStart and dismissed in
        // onFailure and onFinish.
        dialog = new com.galravel.learningapp.activity.youngtalents.widget.CustomDialog(this, R.style.CustomDialog);

        //超出签到范围时的提示弹窗
        messageDingDialog = new MessageDingDialog(mContext);
        // The out-of-range dialog cannot be dismissed by back or outside taps, so its button,
        // which also finishes the activity, is the only way out.
        messageDingDialog.setCancelable(false);
        messageDingDialog.setCanceledOnTouchOutside(false);
        messageDingDialog.setOnButtonClickListener(new MessageDingDialog.OnButtonClickListener() {
            @Override
            public void onButtonClick(View view) {
                messageDingDialog.dismiss();
                finish();
            }
        });

        // Kept as a field because submitSign reuses it to build the error dialog for a rejected
        // submission.
        builder = new CustomDialog.Builder(this);
        builder.setCancelAbleOut(false);

        // fingw ends by calling initData, so the class request is sent during onCreate, usually
        // before any location fix exists.
        fingw(savedInstanceState);
    }

    /**
     * 请求页面数据
     */
    private void initData() {
        // Once a fix has been recorded this returns immediately; that guard is what stops the
        // re-request made from onSuccess below.
        if (isdingw) {
            return;
        }
        //初始化网络请求框
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        // Ten-second timeout, in milliseconds.
        mAbHttpUtil.setTimeout(10 * 1000);
        AbRequestParams params = new AbRequestParams();
        params.put("userId", userInfo.getId());
        params.put("trainclassId", trainclassid);
        params.put("classuserId", classuserId);
        mAbHttpUtil.post("https://app.training.example:17300/scTrainApiV3/classAttendance/classLocationInfo", params,
                new AbStringHttpResponseListener() {
                    //开始执行前
                    @Override
                    public void onStart() {
                        // 显示进度框
                        dialog.show();
                    }

                    //失败，调用
                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        dialog.dismiss();
                        AbToastUtil.showToast(mContext, error.getMessage());
                    }

                    @Override
                    public void onFinish() {
                        // 隐藏进度框
                        dialog.dismiss();
                    }

                    //成功，调用
                    @Override
                    public void onSuccess(int statusCode, String content) {
                        // If OnSucessParamTool rejects the raw body, the response is dropped here
                        // without parsing.
                        if (!OnSucessParamTool.onSucessResult(mContext, content)) {
                            return;
                        }
                        Log.e("trainclassid", "trainclassidcontent:" + content);
                        MapBean bean = GsonUtils.fromJson(content, MapBean.class);
                        if (bean != null) {
                            if (bean.isSuccess()) {
                                if (bean.getData() != null) {
                                    mTvClassName.setText(bean.getData().getName());
                                    mTvClassNum.setText("班级编号：" + bean.getData().getClasscode());
                                    mTvClassTime.setText("培训时间：" + bean.getData().getActualStart() + " - " + bean.getData().getActualEnd());
                                    mTvClassPeople.setText("参培人：" + bean.getData().getApplicant());
                                    mTvClassIdcard.setText("身份证号：" + bean.getData().getApplicantIdCard());
                                    // Timeslot 0, 1 and 2 show morning, afternoon and evening; any
                                    // other value leaves the label as it was.
                                    if (bean.getData().getTimeslot() == 0) {
                                        mTvClassSignTime.setText("签到时段：上午");
                                    } else if (bean.getData().getTimeslot() == 1) {
                                        mTvClassSignTime.setText("签到时段：下午");
                                    } else if (bean.getData().getTimeslot() == 2) {
                                        mTvClassSignTime.setText("签到时段：晚上");
                                    }
                                    // Server coordinates become start1, which later sets both the
                                    // camera target and the circle centre.
                                    start1 = new LatLng(bean.getData().getLatitude(), bean.getData().getLongitude());
                                    // The zoom is turned into a string and parsed back to a float,
                                    // so a mapZoom of 15 becomes 15.0f; changeCamera animates to
                                    // it over one second, replacing the initial zoom of 16.
                                    changeCamera(
                                            CameraUpdateFactory
                                                    .newCameraPosition(new CameraPosition(
                                                            start1, Float.parseFloat(bean
                                                            .getData().getMapZoom() + ""), 0, 30)),
                                            null);
                                    // The range check runs only if a fix arrived before this
                                    // response.
                                    if (start != null) {
                                        // calculateLineDistance gives the straight-line distance
                                        // in metres, which setyuan compares with allowedRadius,
                                        // also taken as metres.
                                        float distance = AMapUtils.calculateLineDistance(start, start1);
                                        setyuan(distance, bean.getData().getAllowedRadius());
                                    } else {
                                        // With no fix yet the request is sent again; the isdingw
                                        // guard at the top of initData turns any resend into a
                                        // no-op once onLocationChanged has stored a fix.
                                        initData();
                                    }
                                }
                            } else {
                                AbToastUtil.showToast(mContext, bean.getError());
                            }
                        } else {
                            AbToastUtil.showToast(mContext, "数据解析失败");
                        }
                    }
                });
    }

    /**
     * 初始化布局
     */
    private void fingw(Bundle savedInstanceState) {
        mWebview = (MapView) findViewById(R.id.webview);
        mTvClassName = (TextView) findViewById(R.id.tv_class_name);
        mTvClassNum = (TextView) findViewById(R.id.tv_class_num);
        mTvClassTime = (TextView) findViewById(R.id.tv_class_time);
        mTvClassPeople = (TextView) findViewById(R.id.tv_class_people);
        mTvClassIdcard = (TextView) findViewById(R.id.tv_class_idcard);
        mTvClassSignTime = (TextView) findViewById(R.id.tv_class_sign_time);
        mRlSign = (RelativeLayout) findViewById(R.id.rl_sign);
        mTvSignTv = (TextView) findViewById(R.id.tv_sign_tv);
        mImageSign = (ImageView) findViewById(R.id.image_sign);
        mTvClearSign = (TextView) findViewById(R.id.tv_clear_sign);
        mTvSubmitSign = (TextView) findViewById(R.id.tv_submit_sign);


        mTop = (RelativeLayout) findViewById(R.id.top);
        mGoback = (ImageView) findViewById(R.id.goback);
        mTextView1 = (TextView) findViewById(R.id.textView1);
        mMapView = (MapView) findViewById(R.id.webview);
        // The MapView must receive onCreate before getMap is called below, and its other lifecycle
        // calls are forwarded in onResume, onPause, onSaveInstanceState and onDestroy.
        mMapView.onCreate(savedInstanceState);// 此方法必须重写

        mGoback.setOnClickListener(this);
        mRlSign.setOnClickListener(this);
        mTvClearSign.setOnClickListener(this);
        mTvSubmitSign.setOnClickListener(this);
        //设置地图
        if (aMap == null) {
            // The map is fetched and configured only once, while aMap is still null.
            aMap = mMapView.getMap();
            setUpMap();
        }

        aMap.getUiSettings().setZoomControlsEnabled(false);
        try {
            // A failed constructor is rethrown unchecked, so it crashes the activity instead of
            // running without a client; onDestroy releases this client.
            mLocationClient = new AMapLocationClient(getApplicationContext());     //初始化定位
        } catch (Exception e) {
            throw new RuntimeException(e);
        }

        // Starting zoom, used until the class data supplies its own zoom.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(16));   //可设置地图 放大的级别

        // Replaced by the listener set right below, so taps on mGoback finish the activity; this
        // one would pan the map by 100 pixels.
        mGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeCamera(
                        CameraUpdateFactory.scrollBy(0, -100), null);

            }
        });
        // Because this is set last, goback closes the screen through onClick.
        mGoback.setOnClickListener(this);

        //请求数据
        initData();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Map and client are released after super.onDestroy; the location client started by
        // activate has already been released by deactivate in onPause.
        mMapView.onDestroy();
        if (mLocationClient != null) {
            mLocationClient.onDestroy();
        }
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mMapView.onPause();
        // Pausing stops and destroys the location client and clears mListener, so fixes that
        // arrive while paused are dropped.
        deactivate();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mMapView.onSaveInstanceState(outState);
    }

    /**
     * 设置一些amap的属性
     */
    private void setUpMap() {

        // 自定义系统定位小蓝点
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        // Replaces the default marker with icon_dingwei and makes the accuracy circle transparent
        // with zero stroke, so only the icon shows.
        myLocationStyle.myLocationIcon(BitmapDescriptorFactory
                .fromResource(R.drawable.icon_dingwei));// 设置小蓝点的图标
        myLocationStyle.strokeColor(getResources().getColor(R.color.transparent));// 设置圆形的边框颜色
        myLocationStyle.radiusFillColor(getResources().getColor(R.color.transparent));// 设置圆形的填充颜色
        myLocationStyle.strokeWidth(0);// 设置圆形的边框粗细
        myLocationStyle.interval(200000);
        myLocationStyle.myLocationType(1);

        aMap.setMyLocationStyle(myLocationStyle);
        // The location source is registered before the location layer is enabled, so enabling it
        // makes the map call activate on this activity.
        aMap.setLocationSource(this);// 设置定位监听
        aMap.getUiSettings().setMyLocationButtonEnabled(false);// 设置默认定位按钮是否显示//改为自己内部设置
        aMap.setMyLocationEnabled(true);// 设置为true表示显示定位层并可触发定位，false表示隐藏定位层并不可触发定位，默认是false
    }

    /**
     * 定位成功后回调函数
     */
    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        // Nothing is recorded unless the map has handed over a listener through activate and the
        // fix is non-null.
        if (mListener != null && amapLocation != null) {
            if (amapLocation != null
                    && amapLocation.getErrorCode() == 0 && !isdingw) {
                // Only the first error-free fix is passed to the map and saved as start; once
                // isdingw is set, later callbacks fall to the else branch and are only logged.
                mListener.onLocationChanged(amapLocation);// 显示系统小蓝点
                //设置当前位置点
                start = new LatLng(amapLocation.getLatitude(),
                        amapLocation.getLongitude());
                isdingw = true;
                Log.e("amapLocation",
                        amapLocation.getLatitude() + "---" + amapLocation.getLongitude());

            } else {
                Log.e("AmapErr", "定位失败," + amapLocation.getErrorCode() + ": "
                        + amapLocation.getErrorInfo());
            }
        }
    }

    /**
     * Each setyuan call adds a new circle to the map; this field keeps a reference only to the
     * most recent one.
     */
    private Circle circle;
    /**
     * 设置圆圈
     */
    private void setyuan(float distance, double allowedRadius) {
        // Both branches draw a circle of allowedRadius around start1, green inside and red
        // outside. For example, with a radius of 200, a distance of 120 gives green, and 250 gives
        // red plus the blocking dialog. Alpha 40 of 255 keeps the fill faint, and alpha 100 keeps
        // the border stronger.
        if (distance < allowedRadius) {
            LatLng p1 = new LatLng(39.824243, 116.304192);
            circle = aMap.addCircle(new CircleOptions()
                    .center(start1)
                    .radius(allowedRadius)
                    .fillColor(Color.argb(40, 79, 174, 160))
                    .strokeColor(Color.argb(100, 79, 174, 160))
                    .strokeWidth(2));
        } else {
            LatLng p1 = new LatLng(39.824243, 116.304192);
            circle = aMap.addCircle(new CircleOptions()
                    .center(start1)
                    .radius(allowedRadius)
                    .fillColor(Color.argb(40, 195, 54, 46))
                    .strokeColor(Color.argb(100, 195, 54, 46))
                    .strokeWidth(2));
            // Shown only when the user is outside the range; its button finishes the activity, so
            // sign-in is not possible from outside.
            messageDingDialog.show();//显示超出签到范围的提示框
        }
    }

    private MessageDingDialog messageDingDialog;

    /**
     * 该方法主要是在使用animateCamera,moveCamera方法时，可以此方法设置回调函数，
     * 用于在动画正常结束或停止后执行的操作
     */

    private void changeCamera(CameraUpdate update,
                              AMap.CancelableCallback callback) {
        // Every camera change in this class is animated over 1000 ms.
        aMap.animateCamera(update, 1000, callback);
    }

    /**
     * Required by AMap.CancelableCallback, but never reached, because changeCamera is always given
     * a null callback.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onFinish() {

    }

    /**
     * 激活定位
     */
    @Override
    public void activate(OnLocationChangedListener listener) {
        // The listener is stored on every call, but a client is built only when none exists, so a
        // second activate reuses the running client.
        mListener = listener;
        if (mlocationClient == null) {
            try {
                mlocationClient = new AMapLocationClient(this);
                mLocationOption = new AMapLocationClientOption();
                //设置定位监听
                mlocationClient.setLocationListener(this);
                //设置为高精度定位模式
                mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);

                //设置定位参数
                mlocationClient.setLocationOption(mLocationOption);
                // 单次定位
                mLocationOption.setOnceLocation(true);

                // startLocation runs after the listener and the high-accuracy option are set, so
                // the first fix goes to onLocationChanged with those settings.
                mlocationClient.startLocation();
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }

    /**
     * 停止定位
     */
    @Override
    public void deactivate() {
        // Clears the listener first so late fixes are ignored, then stops and destroys the client
        // and nulls it, letting a later activate build a fresh one.
        mListener = null;
        if (mlocationClient != null) {
            mlocationClient.stopLocation();
            mlocationClient.onDestroy();
        }
        mlocationClient = null;
    }


    @Override
    public void onClick(View v) {
        // Dispatches the back button, the signature area, the clear button and the submit button,
        // all of which were registered to this activity in fingw.
        switch (v.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.rl_sign:
                // Request code 1000 is the one onActivityResult checks for a returned signature.
                startActivityForResult(new Intent(mContext, SignActivity.class), 1000);
                break;
            case R.id.tv_clear_sign:
                // Clearing drops the stored bitmap and shows the prompt text again in place of the
                // image, so submitSign will refuse until the user signs again.
                imageBitmap = null;
                mTvSignTv.setVisibility(View.VISIBLE);
                mImageSign.setVisibility(View.GONE);
                break;
            case R.id.tv_submit_sign:
                submitSign();
                break;
        }
    }

    private void submitSign() {
        //初始化网络请求框
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        mAbHttpUtil.setTimeout(10 * 1000);
        // A submission needs both a signature and a location fix; without a signature the else
        // branch shows a prompt, and without a fix a "still locating" toast appears.
        if (imageBitmap != null) {
            if (start == null) {
                AbToastUtil.showToast(mContext, "正在定位，请稍后再试");
                return;
            }
            // 1.存储图片到私有目录，此方法无需手动开启之前的权限申请
            path = getApplicationContext().getCacheDir().getPath();// 获得应用内部的缓存目录：/data/data/package_name/cache
            // Example: a timestamp of 1700000000000 gives qnyc_1700000000000.png; the millisecond
            // stamp keeps repeated submits from reusing a name.
            fileName = "qnyc_" + System.currentTimeMillis() + ".png";
            AbFileUtil.writeBitmapToSD(path, fileName, imageBitmap, false);

            //转为Base64格式（结果未使用）
            Bitmap2StrByBase64(imageBitmap);

            // 2.读取图片
            File file = new File(path + "/" + fileName);

            // The upload carries the first recorded fix as decimal strings, not a fresh position,
            // plus the same ids as the info request and the PNG file.
            AbRequestParams params = new AbRequestParams();
            params.put("userId", userInfo.getId());
            params.put("latitude", start.latitude + "");
            params.put("longitude", start.longitude + "");
            params.put("trainclassId", trainclassid);
            params.put("classuserId", classuserId);
            params.put("file", file);
            mAbHttpUtil.post("https://app.training.example:17300/scTrainApiV3/classAttendance/submitLocationAttendance", params,
                    new AbStringHttpResponseListener() {
                        //开始执行前
                        @Override
                        public void onStart() {
                            // 显示进度框
                            dialog.show();
                        }

                        //失败，调用
                        @Override
                        public void onFailure(int statusCode, String content, Throwable error) {
                            dialog.dismiss();
                            AbToastUtil.showToast(mContext, error.getMessage());
                        }

                        @Override
                        public void onFinish() {
                            // 隐藏进度框
                            dialog.dismiss();
                        }

                        //成功，调用
                        @Override
                        public void onSuccess(int statusCode, String content) {
                            if (!OnSucessParamTool.onSucessResult(mContext, content)) {
                                return;
                            }
                            Log.e("trainclassid", "trainclassidcontent:" + content);
                            SignatureBean bean = GsonUtils.fromJson(content, SignatureBean.class);
                            if (bean != null) {
                                // On success the screen closes after a toast; a server rejection
                                // shows its error text in a modal whose confirm button also closes
                                // the screen.
                                if (bean.isSuccess()) {
                                    AbToastUtil.showToast(mContext, "签到成功");
                                    finish();
                                } else {
                                    builder.setTitle(bean.getError());
                                    builder.setPositiveButton(getResources()
                                                    .getString(R.string.dconfirm),
                                            new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog,
                                                                    int which) {
                                                    dialog.dismiss();
                                                    finish();
                                                }
                                            });
                                    builder.create().show();
                                }
                            } else {
                                AbToastUtil.showToast(mContext, "数据解析失败");
                            }
                        }
                    });
        } else {
            AbToastUtil.showToast(mContext, "请点击上方空白处书写您的签字");
        }
    }

    private CustomDialog.Builder builder;

    /**
     * 返回结果
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 点击确认按钮时的操作
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            // The "bitmap" extra holds Base64-encoded image text, not a file name; it is decoded
            // three times below.
            String fileName = data.getStringExtra("bitmap");
            mTvSignTv.setVisibility(View.GONE);
            mImageSign.setVisibility(View.VISIBLE);

            //获取当前屏幕的宽度
            int width = getWindowManager().getDefaultDisplay().getWidth();
            // Example: a returned 900×600 image gives w1 = 300 and h1 = 200, so the stored
            // signature is 300×200 pixels.
            int w1 = convertStringToBitmap(fileName).getWidth() / 3;
            int h1 = convertStringToBitmap(fileName).getHeight() / 3;

            imageBitmap = scaleBitmap(convertStringToBitmap(fileName), w1, h1);

            //设置ImageView的宽度和高度，解决错拉变形问题及简洁问题
            ViewGroup.LayoutParams layoutParams = mImageSign.getLayoutParams();
            // The ImageView is sized to the scaled bitmap's exact pixel size, so the signature is
            // shown without being stretched.
            layoutParams.width = imageBitmap.getWidth();
            layoutParams.height = imageBitmap.getHeight();
            mImageSign.setLayoutParams(layoutParams);

            // The bitmap is re-encoded as Base64 and passed to GlideLoadUtils as a data URI, with
            // R.mipmap.icon_idz as the other image argument; any exception is only printed, and
            // the prompt and image visibility are then set again.
            try {
                //图片加载
                GlideLoadUtils.getInstance().glideLoad(mContext,
                        "data:image/jpg;base64," + Bitmap2StrByBase64(imageBitmap), mImageSign,R.mipmap.icon_idz);
                Log.e("imageBitmap","mImageSignwidth:" + mImageSign.getWidth() + "mImageSign height:" + mImageSign.getHeight());
                Log.e("imageBitmap","width:" + imageBitmap.getWidth() + " height:" + imageBitmap.getHeight());
                mTvSignTv.setVisibility(View.GONE);
                mImageSign.setVisibility(View.VISIBLE);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Bitmap转Base64
     */
    public String Bitmap2StrByBase64(Bitmap bit) {
        // The image is encoded as PNG into memory and returned as Base64 text; it is used both for
        // the Glide data URI and, with its result ignored, in submitSign.
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // PNG is lossless, so Android ignores the quality value for this format.
        bit.compress(Bitmap.CompressFormat.PNG, 100, bos);//参数100表示不压缩
        byte[] bytes = bos.toByteArray();
        // Base64.DEFAULT inserts line breaks into long output, which is also the flag
        // convertStringToBitmap uses to decode it.
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * 图片的缩放方法
     *
     * @param bgimage   ：源图片资源
     * @param newWidth  ：缩放后宽度
     * @param newHeight ：缩放后高度
     */
    public static Bitmap scaleBitmap(Bitmap bgimage, int newWidth,
                                     int newHeight) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 执行图片的缩放
        matrix.postScale(newWidth / width, newHeight / height);
        // The matrix scales by newWidth/width and newHeight/height, so 900×600 scaled to 300×200
        // uses 1/3 on both axes; the true flag turns on filtering for smoother edges.
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width,
                (int) height, matrix, true);
        return bitmap;
    }

    /**
     * 将Base64编码转换为bitmap
     */
    public static Bitmap convertStringToBitmap(String string) {
        Bitmap bitmap = null;
        try {
            byte[] bitmapArray;
            // Malformed Base64 throws and leaves null, and bytes that are not an image also make
            // decodeByteArray return null, so callers can receive null.
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0,
                    bitmapArray.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
