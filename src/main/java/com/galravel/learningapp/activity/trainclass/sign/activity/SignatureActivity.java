/*
 * Shows a training class's attendance details, lets the user draw a handwritten signature in
 * SignActivity, and uploads that signature as a sign-in record. The class details come from the
 * "data" parcelable extra and fill the text views in initView. The drawn signature comes back as a
 * Base64 string, is decoded and shrunk to a third on each side, and is kept in imageBitmap and
 * shown in mImageSign. On submit, that bitmap is written as a PNG into the cache directory and
 * posted with the user id and class id. imageBitmap is the shared state: clearing sets it to null,
 * and submitting refuses while it is null.
 */
package com.galravel.learningapp.activity.trainclass.sign.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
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
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.newtypeapprentice.utils.GlideLoadUtils;
import com.galravel.learningapp.activity.trainclass.sign.bean.SignatureBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.view.SignatureView;
import com.galravel.tools.OnSucessParamTool;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class SignatureActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mGoback;
    private RelativeLayout mTop;
    private TextView mTvClassName, mTvClassNum, mTvClassTime, mTvClassPeople, mTvClassIdcard, mTvClassSignTime;
    /**
     * Scaled signature from the last accepted SignActivity result; null means nothing is signed
     * yet, and submitSign checks this before uploading.
     */
    private Bitmap imageBitmap = null;
    private RelativeLayout mRlSign;
    private ImageView mImageSign;
    private TextView mTvSignTv;
    private TextView mTvClearSign, mTvSubmitSign;
    private TextView mTextView1;
    private SignatureView mView;
    private AbHttpUtil mAbHttpUtil;
    private Context mContext;
    private String path;
    /**
     * Class id sent with the upload; it starts from the "trainclassid" extra and is replaced by
     * the bean's id whenever a "data" bean is present.
     */
    private String trainclassid;
    private String fileName;
    private GlobalApplication appliaction;
    private User userInfo;
    private SignatureBean.DataDTO signatureBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_signature;
    }

    @Override
    public void initView() {
        mContext = this;

        mTop = findViewById(R.id.top);
        mGoback = findViewById(R.id.goback);
        // Provisional value only; when a "data" bean is present it is overwritten further down.
        trainclassid = getIntent().getStringExtra("trainclassid");
        mTextView1 = findViewById(R.id.textView1);
        mTvClassName = findViewById(R.id.tv_class_name);
        mTvClassNum = findViewById(R.id.tv_class_num);
        mTvClassTime = findViewById(R.id.tv_class_time);
        mTvClassPeople = findViewById(R.id.tv_class_people);
        mTvClassIdcard = findViewById(R.id.tv_class_idcard);
        mTvClassSignTime = findViewById(R.id.tv_class_sign_time);
        mRlSign = findViewById(R.id.rl_sign);
        mTvSignTv = findViewById(R.id.tv_sign_tv);
        mImageSign = findViewById(R.id.image_sign);
        mTvClearSign = findViewById(R.id.tv_clear_sign);
        mTvSubmitSign = findViewById(R.id.tv_submit_sign);
        mGoback.setOnClickListener(this);
        mRlSign.setOnClickListener(this);
        mTvClearSign.setOnClickListener(this);
        mTvSubmitSign.setOnClickListener(this);
        appliaction = (GlobalApplication) getApplication();
        signatureBean = getIntent().getParcelableExtra("data");
        if (signatureBean!=null){
            mTvClassName.setText(signatureBean.getName());
            mTvClassNum.setText("班级编号："+signatureBean.getClasscode());
            mTvClassTime.setText("培训时间："+signatureBean.getActualStart()+" - "+signatureBean.getActualEnd());
            mTvClassPeople.setText("参培人："+signatureBean.getApplicant());
            mTvClassIdcard.setText("身份证号："+signatureBean.getApplicantIdCard());
            // Timeslot values 0, 1 and 2 select the morning, afternoon or evening label; any other
            // value leaves the text as the layout set it.
            if (signatureBean.getTimeslot() == 0){
                mTvClassSignTime.setText("签到时段：上午");
            }else if (signatureBean.getTimeslot() == 1){
                mTvClassSignTime.setText("签到时段：下午");
            }else  if (signatureBean.getTimeslot() == 2){
                mTvClassSignTime.setText("签到时段：晚上");
            }
            trainclassid=signatureBean.getId();
        }
        // userInfo stays null when the application holds no user bean.
        if (appliaction.getUserBean() != null) {
            userInfo = appliaction.getUserBean();
        }
        Log.e("trainclassid","trainclassid:"+trainclassid);

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.rl_sign://签字
                // Request code 1000 is the one onActivityResult matches to accept the drawn
                // signature.
                startActivityForResult(new Intent(mContext, SignActivity.class), 1000);
                break;
            case R.id.tv_clear_sign://重签
                // Dropping the bitmap makes submitSign refuse until a new signature is drawn, and
                // the placeholder text is shown in place of the image.
                imageBitmap = null;
                mTvSignTv.setVisibility(View.VISIBLE);
                mImageSign.setVisibility(View.GONE);
                break;
            case R.id.tv_submit_sign://提交
                submitSign();
                break;

        }
    }

    //提交
    private void submitSign() {
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        // Timeout is in milliseconds, so 10000 gives the request ten seconds.
        mAbHttpUtil.setTimeout(10000);
        if (imageBitmap != null) {
            path = getApplicationContext().getCacheDir().getPath();
            // The file name uses the current time in milliseconds, so each submit writes a new
            // file in the app cache directory rather than overwriting an earlier one.
            fileName = "qnyc_" + System.currentTimeMillis() + ".png";
            //保存图片
            AbFileUtil.writeBitmapToSD(path, fileName, imageBitmap, false);
            Bitmap2StrByBase64(imageBitmap);
            File file = new File(path + "/" + fileName);
            AbRequestParams params = new AbRequestParams();
            params.put("userId", userInfo.getId());
            params.put("trainclassId", trainclassid);
            // The signature is sent as a file parameter beside the two id fields.
            params.put("file", file);
            mAbHttpUtil.post("https://app.example:17300/scTrainApiV3/classAttendance/submitSignAttendanceData", params, new AbStringHttpResponseListener() {
                        @Override
                        public void onStart() {
                            showDialog();
                        }

                        @Override
                        public void onSuccess(int statusCode, String content) {
                            // The body is parsed only when OnSucessParamTool accepts it; otherwise
                            // this callback does nothing further.
                            if (OnSucessParamTool.onSucessResult(mContext, content)) {
                                Log.e("trainclassid","trainclassidcontent:"+content);
                                SignatureBean signatureBean = GsonUtils.fromJson(content, SignatureBean.class);
                                if (signatureBean != null) {
                                    // On success the screen closes after a toast; otherwise the
                                    // server's error text is shown and the user can retry.
                                    if (signatureBean.isSuccess()) {
                                        AbToastUtil.showToast(mContext, "签到成功");
                                        finish();
                                    } else {
                                        AbToastUtil.showToast(mContext, signatureBean.getError());
                                    }
                                } else {
                                    AbToastUtil.showToast(mContext, "签到失败");
                                }
                            }
                        }

                        @Override
                        public void onFinish() {
                            // onFinish and onFailure both dismiss the progress dialog opened in
                            // onStart.
                            dissDialog();
                        }

                        @Override
                        public void onFailure(int i, String s, Throwable throwable) {
                            dissDialog();
                            AbToastUtil.showToast(mContext, throwable.getMessage());
                        }
                    }
            );
        } else {
            AbToastUtil.showToast(mContext, "请点击上方空白处书写您的签字");
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or other result leaves the previous signature and views unchanged.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            // SignActivity returns the drawing as a Base64 string under the "bitmap" extra.
            String bitmap1 = data.getStringExtra("bitmap");
            mTvSignTv.setVisibility(View.GONE);
            mImageSign.setVisibility(View.VISIBLE);
            getWindowManager().getDefaultDisplay().getWidth();
            // Both sides are divided by 3 with integer division, so a 900x300 drawing becomes
            // 300x100 and a 100x50 one becomes 33x16.
            imageBitmap = scaleBitmap(convertStringToBitmap(bitmap1), convertStringToBitmap(bitmap1).getWidth() / 3, convertStringToBitmap(bitmap1).getHeight() / 3);
            ViewGroup.LayoutParams layoutParams = mImageSign.getLayoutParams();
            // The image view is sized to the scaled bitmap so the signature is displayed at one to
            // one.
            layoutParams.width = imageBitmap.getWidth();
            layoutParams.height = imageBitmap.getHeight();
            mImageSign.setLayoutParams(layoutParams);
            try {
                // The scaled bitmap is re-encoded to Base64 and handed to the Glide helper as a
                // data URI, with icon_idz as its fallback image.
                GlideLoadUtils.getInstance().glideLoad(mContext, "data:image/jpg;base64," + Bitmap2StrByBase64(imageBitmap), mImageSign, R.mipmap.icon_idz);
                Log.e("imageBitmap", "mImageSignwidth:" + mImageSign.getWidth() + "mImageSign height:" + mImageSign.getHeight());
                Log.e("imageBitmap", "width:" + imageBitmap.getWidth() + " height:" + imageBitmap.getHeight());
                mTvSignTv.setVisibility(View.GONE);
                mImageSign.setVisibility(View.VISIBLE);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 利用Base64将Bitmap转换成字符串
     */
    public String Bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();//新建一个字节数组输出流,字节数组输出流在内存中创建一个字节数组缓冲区.
        bit.compress(Bitmap.CompressFormat.PNG, 100, bos);//压缩bitmap到输出流(输出流在内存的缓冲区)
        // PNG is lossless, so the quality value of 100 has no effect; the bytes come straight from
        // the in-memory buffer.
        byte[] bytes = bos.toByteArray();
        // The DEFAULT flag wraps the Base64 output with line breaks.
        return android.util.Base64.encodeToString(bytes, android.util.Base64.DEFAULT);
    }

    //对Bitmap进行缩放
    public static Bitmap scaleBitmap(Bitmap origin, int newWidth, int newHeight) {
        Matrix matrix = new Matrix();
        // Scale factors are the target size over the source size, e.g. 300/900 gives 0.333 across.
        matrix.postScale((float) newWidth / origin.getWidth(), (float) newHeight / origin.getHeight());
        // Filtering is on, so the shrunk signature is smoothed rather than sampled from single
        // pixels.
        Bitmap newBM = Bitmap.createBitmap(origin, 0, 0, origin.getWidth(), origin.getHeight(), matrix, true);

        return newBM;
    }

    public static Bitmap convertStringToBitmap(String string) {

        try {
            // A flag of 0 is Base64.DEFAULT; invalid Base64 throws and is caught below, returning
            // null.
            byte[] bytes = Base64.decode(string, 0);
            // decodeByteArray returns null when the bytes are not an image format it can read.
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
