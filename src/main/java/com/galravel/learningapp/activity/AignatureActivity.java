/*
 * Shows a class's details and commitment text, collects a handwritten signature as a bitmap, and
 * uploads it for the class. initView reads the intent extras and wires the clicks; initData then
 * fills the text views from classBean, so it must run after initView. Tapping the signature area
 * launches SignActivity with request code 1000, and onActivityResult decodes the returned Base64
 * image, shrinks it and previews it; the popup built by showPop does the same from an in-place
 * SignatureView. Either path stores the result in imageBitmap, which saveClassPromissSign writes
 * to the cache directory and posts with the class id.
 */
package com.galravel.learningapp.activity;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbFileUtil;
import com.ab.util.AbToastUtil;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.mypage.bean.PhoneCodeMsg;
import com.galravel.learningapp.activity.newtypeapprentice.utils.GlideLoadUtils;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassDetailBean;
import com.galravel.learningapp.activity.trainclass.sign.activity.SignActivity;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.view.SignatureView;
import com.galravel.learningapp.view.UserSetting.CustomDialog;
import com.galravel.tools.OnSucessParamTool;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 班级管理主体责任承诺书签字界面
 */
public class AignatureActivity extends BaseActivity implements View.OnClickListener {

    private TextView mTvNum;
    private TextView mTvName;
    private TextView mTvTime;
    private TextView mTvBzr;
    private TextView mTvMessage;
    private SignatureView mView;
    private ImageView mFlImageView;
    private TextView mTvClears;
    private TextView mTvOk;
    private LinearLayout layout;
    /**
     * Signature to upload. It is null until a signature is captured, and saveClassPromissSign
     * refuses to send anything while it stays null.
     */
    private Bitmap imageBitmap = null;
    /**
     * Cache directory and timestamped file name of the PNG written before each upload; both are
     * reassigned on every save.
     */
    private String path, fileName;
    private TextView image;
    private LinearLayout buttom;
    private ImageView goback;
    private String promiss_content;
    private Context mContext;
    private AbHttpUtil mAbHttpUtil;
    private CustomDialog alertDialog;
    /**
     * Class id from the "trainclass_id" extra, sent as the trainclassId form field.
     */
    String trainclassId;

    @Override
    public void initView() {
        mContext = this;
        trainclassId = getIntent().getStringExtra("trainclass_id");
        // The class bean must be present in the intent, because initData dereferences it without a
        // null check.
        classBean = getIntent().getParcelableExtra("classBean");
        promiss_content = getIntent().getStringExtra("promiss_content");
        mTvNum = (TextView) findViewById(R.id.tv_num);
        buttom = (LinearLayout) findViewById(R.id.buttom);
        mTvName = (TextView) findViewById(R.id.tv_name);
        mTvTime = (TextView) findViewById(R.id.tv_time);
        mTvBzr = (TextView) findViewById(R.id.tv_bzr);
        mTvMessage = (TextView) findViewById(R.id.tv_message);
        mFlImageView = (ImageView) findViewById(R.id.fl_view);
        goback = (ImageView) findViewById(R.id.goback);
        image = (TextView) findViewById(R.id.image);
        mTvClears = (TextView) findViewById(R.id.tv_clear);
        mTvOk = (TextView) findViewById(R.id.tv_ok);
        layout = (LinearLayout) findViewById(R.id.layout);
        //点击事件
        layout.setOnClickListener(this);
        mTvOk.setOnClickListener(this);
        mTvClears.setOnClickListener(this);
        goback.setOnClickListener(this);
        mFlImageView.setOnClickListener(this);
        image.setOnClickListener(this);
        createDialog();

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_aignature;
    }

    @Override
    public void initData() {
        // Teacher names are joined with "、" and empty names are skipped, so ["A", "B"] gives
        // "A、B". A null or empty list clears the field.
        mTvName.setText(classBean.getName());
        mTvNum.setText(classBean.getClasscode());
        StringBuffer buffzr = new StringBuffer();
        if (classBean.getClassteacherList() != null && classBean.getClassteacherList().size() > 0) {
            for (int j = 0; j < classBean.getClassteacherList().size(); j++) {
                if (!TextUtils.isEmpty(classBean.getClassteacherList().get(j).getName())) {
                    if (j == classBean.getClassteacherList().size() - 1) {
                        buffzr.append(classBean.getClassteacherList().get(j).getName());
                    } else {
                        buffzr.append(classBean.getClassteacherList().get(j).getName() + "、");
                    }
                }
            }
            mTvBzr.setText(buffzr.toString());
        } else {
            mTvBzr.setText("");
        }
        mTvTime.setText(classBean.getActualStart() + "-" + classBean.getActualEnd());
        mTvMessage.setText(promiss_content);
    }

    /**
     * Full-screen signing popup. It is assigned only in showPop and is dismissed by its own
     * buttons and by onActivityResult.
     */
    private PopupWindow popupWindow;

    /**
     * Inflates the signing layout and adds a new SignatureView, so each opening starts with a
     * blank canvas. The popup is then shown centered over the bottom bar.
     */
    private void showPop() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.chengnuoshu, null);
        mView = new SignatureView(this);
        FrameLayout mFlImageSign = (FrameLayout) contentView.findViewById(R.id.fl_view);
        TextView mTvClear = (TextView) contentView.findViewById(R.id.tv_clear);
        TextView mTvCommint = (TextView) contentView.findViewById(R.id.tv_ok);
        ImageView image_close = (ImageView) contentView.findViewById(R.id.image_close);
        popupWindow = new PopupWindow(contentView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        mFlImageSign.addView(mView);
        mView.requestFocus();
        mTvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                mView.clear();
            }
        });
        image_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                popupWindow.dismiss();
            }
        });
        //完成签字
        mTvCommint.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                imageBitmap = mView.getCachebBitmap();
                // A getsize() of zero means nothing was drawn; the preview is then left unchanged
                // and a toast asks for a signature.
                if (mView.getsize() != 0) {
                    try {
                        // The signature is handed to GlideLoadUtils as an inline Base64 data URI,
                        // so no file has to be written just for the preview.
                        GlideLoadUtils.getInstance().glideLoad(AignatureActivity.this, "data:image/jpg;base64," + Bitmap2StrByBase64(imageBitmap), mFlImageView, R.mipmap.icon_idz);
                        mTvClears.setVisibility(View.VISIBLE);
                        popupWindow.dismiss();
                    } catch (Exception e) {

                    }
                } else {
                    AbToastUtil.showToast(AignatureActivity.this, "请在上方空白处书写您的签字");
                }


            }
        });
        // 点击其他地方消失
        popupWindow.setFocusable(true);
        // A fully transparent background keeps the activity visible behind the full-screen popup.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        popupWindow.setBackgroundDrawable(dw);
        popupWindow.setOutsideTouchable(true);
        popupWindow.showAtLocation(buttom,
                Gravity.CENTER, 0, 0);
    }

    /**
     * Encodes the bitmap as PNG and then as Base64 text. PNG is lossless, so the quality argument
     * has no effect, and Base64.DEFAULT inserts line breaks into the output.
     */
    public String Bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.PNG, 100, bos);//参数100表示不压缩
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * 保存班级管理主体责任承诺书的签字
     */
    private void saveClassPromissSign() {
        // Without a captured signature nothing is sent, and the else branch asks the user to sign.
        if (imageBitmap != null) {
            path = getApplicationContext().getCacheDir().getPath();
            fileName = "qnyc_" + System.currentTimeMillis() + ".png";
            // The bitmap is written to disk first because the request uploads a File built from
            // the same path and name.
            AbFileUtil.writeBitmapToSD(path, fileName, imageBitmap, false);
            Bitmap2StrByBase64(imageBitmap);
            File file = new File(path + "/" + fileName);
            mAbHttpUtil = AbHttpUtil.getInstance(this);
            mAbHttpUtil.setTimeout(10 * 1000);//设置超时10s
            AbRequestParams params = new AbRequestParams();
            params.put("trainclassId", trainclassId);
            params.put("file", file);
            // Multipart POST carrying the class id and the PNG. onStart shows the progress dialog,
            // and onFinish or onFailure hides it.
            mAbHttpUtil.post("https://app.learning.example:17300/scTrainApiV3/classPromiss/saveClassPromissSign", params, new AbStringHttpResponseListener() {
                @Override
                public void onStart() {
                    showDialog();
                }

                @Override
                public void onSuccess(int statusCode, String content) {
                    // OnSucessParamTool screens the raw response first. Only then is it parsed as
                    // PhoneCodeMsg: a success flag closes the screen, and otherwise its error text
                    // is shown as a toast.
                    if (OnSucessParamTool.onSucessResult(mContext, content)) {
                        PhoneCodeMsg bean = GsonUtils.fromJson(content, PhoneCodeMsg.class);
                        if (bean.isSuccess()) {
                            // On success the activity only finishes; no result is set for the
                            // caller.
                            finish();
                        } else {
                            AbToastUtil.showToast(mContext, bean.getError());
                        }
                    }

                }

                @Override
                public void onFinish() {
                    dissDialog();
                }

                @Override
                public void onFailure(int statusCode, String content,
                                      Throwable error) {
                    dissDialog();
                    AbToastUtil.showToast(mContext, error.getMessage());
                }

            });
        } else {
            AbToastUtil.showToast(this, "请点击上方空白处书写您的签字");
        }

    }


    /**
     * TAG是Activity tag
     */
    private static final String TAG = "PermissionDemo";

    /**
     * Created during construction on the main thread, so a message with what 1 shows its obj as a
     * toast on the UI thread; showToast is its only sender here.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    String str = msg.obj.toString();
                    Toast.makeText(AignatureActivity.this, str, Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    @Override
    public void onClick(View v) {
        // Clear, the signature frame and the surrounding layout all reopen SignActivity with
        // request code 1000, which onActivityResult matches. tv_ok uploads whatever imageBitmap
        // holds at that moment.
        switch (v.getId()) {
            case R.id.goback:
                //返回
                finish();
                break;
            case R.id.tv_ok:
                //完成(提交)
                saveClassPromissSign();
                break;
            case R.id.tv_clear:
            case R.id.layout:
            case R.id.fl_view:
                //打开签名界面
                startActivityForResult(new Intent(mContext, SignActivity.class), 1000);

                break;
            case R.id.image:
                //弹出提示对话框
                showFinishedDialog();
             break;


        }
    }

    /**
     * 记录日志并通过Handler弹出提示
     */
    private void showToast(String str) {
        // Logs under TAG, then routes the toast through mHandler so that callers need not be on
        // the UI thread.
        Log.i(TAG, str);
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = str;
        mHandler.sendMessage(msg);
    }

    /**
     * Storage and camera permissions that applyForMultiplePermissions checks together.
     */
    private String[] PM_MULTIPLE = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private TrainClassDetailBean.TrainDetailBean classBean;

    /**
     * 同时申请多个权限的方法(相机和存储)
     */
    public void applyForMultiplePermissions() {
        Log.i(TAG, "applyForMultiplePermissions");
        try {
            // On API 23 and above, only the permissions not yet granted are requested, with code
            // 10000; when all are already granted the upload runs at once. Below API 23 the method
            // does nothing.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // 检查该权限是否已经获取
                List<String> permission = new ArrayList<String>();
                for (String permission_multiple : PM_MULTIPLE) {
                    int i = ContextCompat.checkSelfPermission(this, permission_multiple);
                    Log.i(TAG, "checkSelfPermission nRet=" + i);
                    // 权限是否已经 授权 GRANTED---授权 DINIED---拒绝
                    if (i != PackageManager.PERMISSION_GRANTED)
                        permission.add(permission_multiple);
                }

                if (permission.size() > 0) {
                    // 如果没有没授予该权限，就去提示用户请求
                    Log.i(TAG, "进行权限申请...");
                    String[] temp = new String[permission.size()];
                    permission.toArray(temp);
                    ActivityCompat.requestPermissions(this, temp, 10000);
                } else {
                    saveClassPromissSign();
                }

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void showFinishedDialog() {
        // Builds a non-cancelable dialog with permission instructions. Its button dismisses
        // through alertDialog, which create() assigns before any click can happen.
        CustomDialog.Builder builder1 = new CustomDialog.Builder(AignatureActivity.this);
        builder1.setTitle("提示");
        builder1.setCancelAbleOut(false);
        builder1.setMessage("若无法提交，请前往设置->应用设置->找到学习助手app->权限管理，打开相机和读写手机存储权限！");
        builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                alertDialog.dismiss();
            }
        });
        alertDialog = builder1.create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from SignActivity (request 1000) are handled. A cancelled result or a
        // missing intent leaves the current signature unchanged.
        if (requestCode != 1000) {
            return;
        }
        if (resultCode == RESULT_OK) {
            if (data != null) {
                mTvClears.setVisibility(View.VISIBLE);
                String bitmap = data.getStringExtra("bitmap");
                getWindowManager().getDefaultDisplay().getWidth();
                // The "bitmap" extra is decoded from Base64 and shrunk to a third of each side, so
                // 900x600 becomes 300x200.
                imageBitmap = scaleBitmap(convertStringToBitmap(bitmap), convertStringToBitmap(bitmap).getWidth() / 3, convertStringToBitmap(bitmap).getHeight() / 3);
                // The preview view is resized to the scaled bitmap's pixel size, so it shows at
                // one third of the drawn size.
                ViewGroup.LayoutParams params = mFlImageView.getLayoutParams();
                params.width = imageBitmap.getWidth();
                params.height = imageBitmap.getHeight();
                mFlImageView.setLayoutParams(params);

                // Loading the preview and dismissing the popup share one try block, so a failure
                // is only logged and the remaining steps are skipped.
                try {
                    GlideLoadUtils.getInstance().glideLoad(mContext, "data:image/jpg;base64," + Bitmap2StrByBase64(imageBitmap), mFlImageView, R.mipmap.icon_idz);
                    Log.e("imageBitmap", "mImageSignwidth:" + mFlImageView.getWidth() + "mImageSign height:" + mFlImageView.getHeight());
                    Log.e("imageBitmap", "width:" + imageBitmap.getWidth() + " height:" + imageBitmap.getHeight());
                    popupWindow.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Scales with a matrix of newWidth/width by newHeight/height; for example, 900 to 300 gives a
     * factor of about 0.333. The final true turns on filtering for smoother edges.
     */
    public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        Matrix matrix = new Matrix();
        float scaleWidth = newWidth * 1.0f / origin.getWidth();
        float scaleHeight = newHeight * 1.0f / origin.getHeight();
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);
        return newBM;

    }

    /**
     * 字符串转图片
     */
    public static Bitmap convertStringToBitmap(String string) {
        // Decodes the Base64 text and then the image bytes. Malformed Base64 is caught and yields
        // null, and bytes that are not an image also produce null from decodeByteArray.
        try {
            //将字符串转换成Bitmap类型
            byte[] bitmapArray = null;
            bitmapArray = Base64.decode(string, Base64.DEFAULT);
            Bitmap bitmap = BitmapFactory.decodeByteArray(bitmapArray, 0, bitmapArray.length);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
