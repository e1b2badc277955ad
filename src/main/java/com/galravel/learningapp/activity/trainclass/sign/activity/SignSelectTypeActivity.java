/*
 * Lets a user pick how to sign in to a train class: by scanning a code or by map location.
 * initData posts the user id and keeps the parsed reply in results, and its status in status. The
 * location button shows a blocking dialog when status is 0. Otherwise it checks the location
 * permission and the location service before opening SignMapActivity with the class id, class-user
 * id and map zoom. The scan button opens TrainClassSweepSignActivity once camera and storage
 * permissions are granted; if not, it shows a top explanation dialog while asking for them, and
 * onResume dismisses that dialog. The class also acts as an AMap location listener that keeps the
 * first good fix.
 */
package com.galravel.learningapp.activity.trainclass.sign.activity;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.LocationManager;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.model.LatLng;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.sign.bean.MaptopBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.view.UserSetting.CustomDialog;
import com.galravel.tools.OnSucessParamTool;
import com.xuexiang.xui.widget.imageview.RadiusImageView;

public class SignSelectTypeActivity extends BaseActivity implements AMapLocationListener {
    private Context mContext;
    private RelativeLayout mTop;
    private ImageView mGoback;
    private TextView mTextView1;
    private RadiusImageView mTvSm;
    private RadiusImageView mTvDw;

    private AbHttpUtil mAbHttpUtil;
    private GlobalApplication appliaction;
    private User userInfo;
    /**
     * Null until the first reply parses. The location button ignores taps while it is null, and
     * the map-launch paths read getData() from it.
     */
    private MaptopBean results;
    private String trainclassid;
    private LocationSource.OnLocationChangedListener mListener;
    private Dialog topdialog;

    private LatLng start;
    private CustomDialog.Builder builder;
    /**
     * Set after the first successful fix; from then on the fix in start is not replaced.
     */
    private boolean isdingw = false;
    /**
     * Stays 0 until a successful reply with data sets it, so before the reply arrives the location
     * button shows the 'forbidden or already signed' dialog.
     */
    private int status = 0;
    private int isTimeBlock = 1;

    /**
     * Request code matched in onRequestPermissionsResult to continue into the map sign-in.
     */
    private static final int REQUEST_LOCATION_PERMISSION = 100;
    // kept apart from the location request so a camera grant does not open the map sign-in
    private static final int REQUEST_CAMERA_PERMISSION = 101;

    @Override
    public void initView() {
        mTop = (RelativeLayout) findViewById(R.id.top);
        mGoback = (ImageView) findViewById(R.id.goback);
        mTextView1 = (TextView) findViewById(R.id.textView1);
        mTvSm = (RadiusImageView) findViewById(R.id.tv_sm);
        mTvDw = (RadiusImageView) findViewById(R.id.tv_dw);
        mContext = this;
        appliaction = (GlobalApplication) getApplication();
        trainclassid = getIntent().getStringExtra("trainclassid");
        if (appliaction.getUserBean() != null) {
            userInfo = appliaction.getUserBean();
        }

        mGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // One builder is shared by the status dialog and the server-error dialog; each use sets
        // the title and positive button again before create().
        builder = new CustomDialog.Builder(SignSelectTypeActivity.this);
        builder.setCancelAbleOut(false);
        mTvSm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // All three permissions must be granted; if any one is missing, the explanation is
                // shown and all three are requested again.
                if (ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED &&
                        ContextCompat.checkSelfPermission(getApplicationContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                    Intent intent = new Intent();
                    intent.setClass(mContext, TrainClassSweepSignActivity.class);
                    intent.putExtra("name", "sign");
                    startActivity(intent);
                } else {

                    // The explanation sits at the top of the screen while the system prompt is up.
                    // onResume dismisses it when the activity returns to the foreground.
                    showTopDialog();
                    // onRequestPermissionsResult only acts on the location code, so after granting
                    // here the user has to tap again to open the scanner.
                    ActivityCompat.requestPermissions(SignSelectTypeActivity.this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.CAMERA}, REQUEST_CAMERA_PERMISSION);

                }


            }
        });

        mTvDw.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A status of 0, whether from the server or still the default, blocks location
                // sign-in with a dialog the user only dismisses.
                if (status == 0) {
                    builder.setTitle("当前班级禁止定位签到或已完成签到");
                    builder.setPositiveButton(getResources().getString(R.string.dconfirm),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });
                    builder.create().show();
                } else {
                    // With no parsed reply yet, the tap does nothing.
                    if (results != null) {
                        checkLocationPermission();
                    }
                }

            }
        });
    }

    @Override
    public void initData() {
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        // Same 10 s timeout as the other sign-in requests.
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        params.put("userId", userInfo.getId());
        mAbHttpUtil.post("https://app.signin.example:17300/scTrainApiV3/classAttendance/toAttendancClassInfo", params, new AbStringHttpResponseListener() {

            @Override
            public void onStart() {
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    Log.e("trainclassid", "trainclassidcontent:" + content);
                    // results is replaced even when the reply reports failure. status changes only
                    // on success with data, so it keeps its previous value otherwise.
                    results = GsonUtils.fromJson(content, MaptopBean.class);
                    if (results != null) {
                        if (results.isSuccess()) {
                            if (results.getData() != null) {
                                status = results.getData().getStatus();

                            }
                        } else {
                            // A server-side error opens a dialog whose confirm button also closes
                            // this activity.
                            builder.setTitle(results.getError());
                            builder.setPositiveButton(getResources().getString(R.string.dconfirm),
                                    new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            finish();
                                        }
                                    });
                            builder.create().show();
                        }
                    } else {
                        // A body that passed the check but could not be parsed only produces a
                        // toast; status stays unchanged.
                        AbToastUtil.showToast(mContext, "数据解析失败");
                    }
                }
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                dialog.dismiss();
                AbToastUtil.showToast(mContext, error.getMessage());
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_select_type;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Nothing happens unless a map listener has been attached and a location was delivered.
        if (mListener != null && aMapLocation != null) {
            // An error code of 0 marks a successful fix; only the first one is forwarded and
            // stored in start.
            if (aMapLocation != null && aMapLocation.getErrorCode() == 0 && !isdingw) {
                //定位成功回调信息，设置相关消息
                mListener.onLocationChanged(aMapLocation);// 显示系统小蓝点
                start = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
                isdingw = true;//不重新定位
            } else {
                // The error code and error info are logged together under the AmapErr tag.
                String errText = "定位失败," + aMapLocation.getErrorCode() + ": " + aMapLocation.getErrorInfo();
                Log.e("AmapErr", errText);
            }
        }
    }

    /**
     * A new Dialog replaces topdialog on each call. It can be closed with back or by touching
     * outside it.
     */
    private void showTopDialog() {
        topdialog = new Dialog(this);
        topdialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        topdialog.setCancelable(true);
        topdialog.setCanceledOnTouchOutside(true);
        topdialog.setContentView(R.layout.dialog_top);
        //设置窗体的样式：
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        Window window = topdialog.getWindow();
        if (window != null) {
            // Copying the window's current attributes first keeps the theme values; only width,
            // height and gravity are then overridden, giving a full-width bar at the top.
            layoutParams.copyFrom(window.getAttributes());
            layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;  //设置窗体宽度
            layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT; //设置窗体高度
            layoutParams.gravity = Gravity.TOP;                            //设置窗体显示位置
            window.setAttributes(layoutParams);
        }
        TextView tvTitle = (TextView) topdialog.findViewById(R.id.update_title);
        tvTitle.setText("相机、相册权限使用说明:");
        TextView tvMessage = (TextView) topdialog.findViewById(R.id.update_message);
        tvMessage.setText("用于相机扫码及相册选取图片扫码报名培训班");
        topdialog.show();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Also covers the return from the system permission prompt, which leaves the explanation
        // dialog open.
        if (topdialog != null) {
            topdialog.dismiss();
        }
    }

    /**
     * If the permission is held and a provider is on, this opens the map sign-in and finishes this
     * activity. If the service is off, it offers the settings screen; if the permission is
     * missing, it requests it and continues in onRequestPermissionsResult.
     */
    private void checkLocationPermission() {
        if (isLocationPermissionGranted(this)) {
            if (isLocationServiceEnabled(this)) {
                Intent intent = new Intent(mContext, SignMapActivity.class);
                intent.putExtra("trainclassId", results.getData().getTrainclassId());
                intent.putExtra("classuserId", results.getData().getClassuserId());
                intent.putExtra("zoom", results.getData().getMapZoom());
                startActivity(intent);
                finish();
            } else {
                showLocationSettingsDialog(this);
            }
        } else {
            requestLocationPermission(this);
        }
    }

    public boolean isLocationPermissionGranted(Context context) {
        boolean isCoarseLocationGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        boolean isFineLocationGranted = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
        // Either coarse or fine location is enough.
        return isCoarseLocationGranted || isFineLocationGranted;
    }

    public boolean isLocationServiceEnabled(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        boolean isLocationEnabledGps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        boolean isLocationEnabledNetwork = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        // Either the GPS provider or the network provider being on counts as enabled.
        return isLocationEnabledGps || isLocationEnabledNetwork;
    }

    /**
     * The positive button opens the system location settings; the negative button only closes the
     * dialog. The user must tap the location button again after coming back.
     */
    public void showLocationSettingsDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("开启定位服务")
                .setMessage("需要开启定位服务才能正常使用该功能，请前往设置开启。")
                .setPositiveButton("去开启", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        context.startActivity(intent);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Both fine and coarse are requested in one prompt, under REQUEST_LOCATION_PERMISSION.
     */
    public void requestLocationPermission(Activity activity) {
        ActivityCompat.requestPermissions(
                activity,
                new String[]{
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                },
                REQUEST_LOCATION_PERMISSION);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == REQUEST_LOCATION_PERMISSION) {
            // Granting either of the two location permissions is enough, matching
            // isLocationPermissionGranted.
            if (grantResults.length > 0 && (grantResults[0] == PackageManager.PERMISSION_GRANTED || grantResults[1] == PackageManager.PERMISSION_GRANTED)) {
                if (!isLocationServiceEnabled(this)) {
                    showLocationSettingsDialog(this);
                } else {
                    // Unlike checkLocationPermission, this path does not finish this activity
                    // after starting the map, so back returns here.
                    Intent intent = new Intent(mContext, SignMapActivity.class);
                    intent.putExtra("trainclassId", results.getData().getTrainclassId());
                    intent.putExtra("classuserId", results.getData().getClassuserId());
                    intent.putExtra("zoom", results.getData().getMapZoom());
                    startActivity(intent);
                }
            } else {
                // On denial only a toast is shown; a later tap on the location button asks again.
                Toast.makeText(this, "定位权限被拒绝", Toast.LENGTH_SHORT).show();
            }
        }
    }
}
