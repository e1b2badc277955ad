/*
 * Lets a trainee apply for a make-up attendance record for one class session. The class name,
 * code, date and time slot arrive as Intent extras and are shown on screen, the user types a
 * reason and draws a signature in SignActivity. The drawn signature comes back in onActivityResult
 * as a Base64 string, is decoded, shrunk to a third of its width and height, and kept in
 * imageBitmap. Submitting needs both a non-empty reason and that bitmap: the bitmap is written as
 * a PNG to the cache directory and posted as a multipart file with the user id, class id, reason,
 * slot and date. The clear action drops the bitmap, so submit is refused until a new signature is
 * drawn.
 */
package com.galravel.learningapp.activity.trainclass.sign.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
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
import com.galravel.tools.OnSucessParamTool;

import java.io.ByteArrayOutputStream;
import java.io.File;

public class ApplySignActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    private RelativeLayout mTop;
    private ImageView mGoback;
    private TextView mTextView1;
    private TextView mTvClassName;
    private TextView mTvClassNum;
    private TextView mTvClassTime;
    private TextView mTvClassSignTime;
    private EditText mEditSignature;
    private TextView mTxtCount;
    private RelativeLayout mRlSign;
    private TextView mTvSignTv;
    private ImageView mImageSign;
    private TextView mTvClearSign;
    private TextView mTvSubmitSign;

    private GlobalApplication appliaction;//全局appliaction
    private User userInfo;//用户信息
    private AbHttpUtil mAbHttpUtil;//网络请求
    private String name;//班级名称
    private String code;//班级编号
    private String trainclass_id;//培训班班级id
    /**
     * Make-up date from the Intent, shown on screen and sent unchanged as signTime.
     */
    private String date;
    /**
     * Session slot from the Intent, defaulting to 0 when the extra is absent: 0 morning, 1
     * afternoon, 2 evening, per the labels set in initView; it is sent as timeslot.
     */
    private int timeslot;

    //最大输入字数限制
    private int maxCount = 10000;

    /**
     * Cache directory and file name of the PNG written by submitBuka; together they locate the
     * file attached to the request.
     */
    private String path;
    private String fileName;
    /**
     * Scaled signature set in onActivityResult; null means no signature, which blocks submission,
     * and the clear action sets it back to null.
     */
    private Bitmap imageBitmap = null;


    @Override
    public void initData() {

    }

    @Override
    public void initView() {
        mContext = this;

        // Extras supplied by the launching screen under these keys.
        name = getIntent().getStringExtra("name");
        code = getIntent().getStringExtra("code");
        trainclass_id = getIntent().getStringExtra("trainclass_id");
        date = getIntent().getStringExtra("date");
        timeslot = getIntent().getIntExtra("timeslot",0);
        //初始化全局appliaction
        appliaction = (GlobalApplication) getApplication();
        // The user may be absent at this point; submitBuka repeats the lookup before posting.
        if (appliaction.getUserBean() != null) {
            userInfo = appliaction.getUserBean();
        }

        mTop = findViewById(R.id.top);
        mGoback = findViewById(R.id.goback);
        mTextView1 = findViewById(R.id.textView1);
        mTvClassName = findViewById(R.id.tv_class_name);
        mTvClassNum = findViewById(R.id.tv_class_num);
        mTvClassTime = findViewById(R.id.tv_class_time);
        mTvClassSignTime = findViewById(R.id.tv_class_sign_time);
        mEditSignature = findViewById(R.id.edit_signature);
        mTxtCount = findViewById(R.id.txt_count);
        mRlSign = findViewById(R.id.rl_sign);
        mTvSignTv = findViewById(R.id.tv_sign_tv);
        mImageSign = findViewById(R.id.image_sign);
        mTvClearSign = findViewById(R.id.tv_clear_sign);
        mTvSubmitSign = findViewById(R.id.tv_submit_sign);


        mTvClassName.setText(name);
        mTvClassNum.setText("班级编号：" + code);
        mTvClassTime.setText("补卡日期：" + date);
        // A slot other than 0, 1 or 2 leaves the slot label with whatever text the layout gives
        // it.
        if (timeslot == 0){
            mTvClassSignTime.setText("补卡时段：上午");
        }else if (timeslot == 1){
            mTvClassSignTime.setText("补卡时段：下午");
        }else if (timeslot == 2){
            mTvClassSignTime.setText("补卡时段：晚上");
        }
        //初始化字数显示
        mEditSignature.setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxCount)});
        // Updates the remaining-character counter after every edit, e.g. with 10000 allowed and 25
        // typed it shows 9975.
        mEditSignature.addTextChangedListener(new TextWatcher() {
            private CharSequence temp;
            private int selectionStart;
            private int selectionEnd;

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                temp = charSequence;
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Remaining count is maxCount minus the current length; the LengthFilter set above
                // caps input at maxCount, so this stays at zero or more.
                int number = maxCount - editable.length();
                mTxtCount.setText(number + "");
                selectionStart = mEditSignature.getSelectionStart();
                selectionEnd = mEditSignature.getSelectionEnd();

                // If the text captured in onTextChanged is longer than the limit, the character
                // before the cursor is deleted, the text is set again and the cursor is put back
                // at its old end position.
                if (temp.length() > maxCount) {
                    editable.delete(selectionStart - 1, selectionEnd);
                    int tempSelection = selectionEnd;
                    mEditSignature.setText(editable);
                    mEditSignature.setSelection(tempSelection);
                }
            }
        });


        mGoback.setOnClickListener(this);
        mRlSign.setOnClickListener(this);
        mTvClearSign.setOnClickListener(this);
        mTvSubmitSign.setOnClickListener(this);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_apply_sign;
    }

    @Override
    public void onClick(View view) {
        // Request code 1000 used for SignActivity is the one onActivityResult checks, so both must
        // change together.
        switch (view.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.rl_sign:
                Intent intent = new Intent(mContext, SignActivity.class);
                startActivityForResult(intent, 1000);
                break;
            case R.id.tv_clear_sign:
                imageBitmap = null;
                mTvSignTv.setVisibility(View.VISIBLE);
                mImageSign.setVisibility(View.GONE);
                break;
            case R.id.tv_submit_sign:
                submitBuka();
                break;
        }
    }

    /**
     * Checks run in order: reason, then signature, then user; each failure shows a toast and sends
     * nothing.
     */
    private void submitBuka() {
        if (TextUtils.isEmpty(mEditSignature.getText().toString())) {
            AbToastUtil.showToast(mContext, "请输入补卡原因");
            return;
        }
        if (imageBitmap != null) {
            if (userInfo == null) {
                userInfo = appliaction.getUserBean();
            }
            if (userInfo == null) {
                AbToastUtil.showToast(mContext, "用户信息获取失败");
                return;
            }
            // The file name is qnyc_ plus the current milliseconds plus .png, so each submission
            // writes a fresh file in the app cache, which is then attached as the file parameter.
            path = getApplicationContext().getCacheDir().getPath();
            fileName = "qnyc_" + System.currentTimeMillis() + ".png";
            AbFileUtil.writeBitmapToSD(path, fileName, imageBitmap, false);

            mAbHttpUtil = AbHttpUtil.getInstance(this);
            // Timeout for this request, 10000 milliseconds.
            mAbHttpUtil.setTimeout(10000);
            Bitmap2StrByBase64(imageBitmap);
            File fileImg = new File(path + "/" + fileName);

            String url = "https://api.example:17300/scTrainApiV3/classAttendanceAudit/submitAttendanceAudit";
            AbRequestParams params = new AbRequestParams();
            params.put("userId", userInfo.getId());
            params.put("trainclassId", trainclass_id);
            params.put("submitReason", mEditSignature.getText().toString());
            params.put("timeslot", timeslot);
            params.put("signTime", date);
            params.put("file", fileImg);
            // onStart shows the progress dialog; onFinish and onFailure both dismiss it.
            mAbHttpUtil.post(url, params, new AbStringHttpResponseListener() {
                @Override
                public void onStart() {
                    showDialog();
                }

                @Override
                public void onSuccess(int statusCode, String content) {
                    // OnSucessParamTool decides first whether the raw response is accepted; only
                    // then is it parsed into SignatureBean, and only a success flag closes the
                    // screen.
                    if (OnSucessParamTool.onSucessResult(mContext, content)) {
                        Log.e("trainclassid", "trainclassidcontent:" + content);
                        SignatureBean signatureBean = GsonUtils.fromJson(content, SignatureBean.class);
                        if (signatureBean != null) {
                            if (signatureBean.isSuccess()) {
                                AbToastUtil.showToast(mContext, "补签成功");
                                finish();
                            } else {
                                // The server's error text from the bean is shown as it is.
                                AbToastUtil.showToast(mContext, signatureBean.getError());
                            }
                        } else {
                            AbToastUtil.showToast(mContext, "补签失败");
                        }

                    }
                }

                @Override
                public void onFinish() {
                    dissDialog();
                }

                @Override
                public void onFailure(int statusCode, String content, Throwable error) {
                    dissDialog();
                    // The message of the thrown error is shown as the toast text.
                    AbToastUtil.showToast(mContext, error.getMessage());
                }
            });


        } else {
            AbToastUtil.showToast(mContext, "请点击上方空白处书写您的签字");

        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a result for request 1000 with RESULT_OK is handled; the signature arrives as a
        // Base64 string under the extra named bitmap.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            String bitmapStr = data.getStringExtra("bitmap");
            mTvSignTv.setVisibility(View.GONE);
            mImageSign.setVisibility(View.VISIBLE);
            int displayWidth = getWindowManager().getDefaultDisplay().getWidth();
            // The string is decoded and the bitmap scaled to a third of its width and height by
            // integer division, e.g. 900 x 600 becomes 300 x 200.
            imageBitmap = scaleBitmap(convertStringToBitmap(bitmapStr), convertStringToBitmap(bitmapStr).getWidth() / 3,
                    convertStringToBitmap(bitmapStr).getHeight() / 3);

            //宽高
            ViewGroup.LayoutParams layoutParams = mImageSign.getLayoutParams();
            // The ImageView is sized to the scaled bitmap so it is displayed at that pixel size.
            layoutParams.width = imageBitmap.getWidth();
            layoutParams.height = imageBitmap.getHeight();
            mImageSign.setLayoutParams(layoutParams);// 控件大小与缩放后的图片一致

            try {
                // The scaled bitmap is encoded again as Base64 PNG and wrapped in a data URI so
                // the Glide helper can load it into the ImageView, with the icon_idz resource
                // passed as well.
                String sign = "data:image/jpg;base64," + Bitmap2StrByBase64(imageBitmap);
                GlideLoadUtils.getInstance().glideLoad(mContext, sign, mImageSign, R.mipmap.icon_idz);

                Log.e("imageBitmap", "mImageSignwidth:" + mImageSign.getWidth() + "mImageSign height:" + mImageSign.getHeight());
                Log.e("imageBitmap", "width:" + imageBitmap.getWidth() + " height:" + imageBitmap.getHeight());

                mTvSignTv.setVisibility(View.GONE);
                mImageSign.setVisibility(View.VISIBLE);
                //界面上已经有图片展示
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    /**
     * Compresses the bitmap to PNG in memory and returns it Base64-encoded with default flags,
     * which wrap the output with line breaks.
     */
    public String Bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.PNG, 100, bos);//参数100表示不压缩
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }

    /**
     * Scales by separate x and y factors, each target divided by source, with filtering on; e.g.
     * 900 wide to 300 gives a factor of 0.333, and createBitmap applies the matrix to yield about
     * the target size.
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int targetWidth, int targetHeight) {
        // 计算缩放比例
        Matrix m = new Matrix();
        m.postScale((float) targetWidth / bitmap.getWidth(), (float) targetHeight / bitmap.getHeight());
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), m, true);
    }

    /**
     * Decodes the Base64 string to bytes and then to a Bitmap; an exception from malformed Base64
     * is caught and null is returned, and BitmapFactory also returns null for bytes that are not
     * an image.
     */
    public static Bitmap convertStringToBitmap(String str) {
        try {
            byte[] input = Base64.decode(str, Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(input, 0, input.length);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


}
