/*
 * Shows a QR code that encodes the trimmed class id, titled and captioned for attendance or for
 * registration according to the "type" extra. The class bean comes from the "trainClassBean" extra
 * in initConfig, which runs before initView reads it. Leaving by the back arrow or the back key
 * always sets RESULT_OK, so the opener's result handling sees a normal return.
 */
package com.galravel.learningapp.activity.trainclass.manger;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.trainclass.TrainClassBean;
import com.galravel.learningapp.support.utils.GlobalUtils;
import com.galravel.tools.QRCodeUtil;
import com.galravel.tools.StringHelper;

/**
 * 考勤二维码 页面
 */
public class TrainClassKaoqinQrCodeActivity extends Activity implements View.OnClickListener {

    /**
     * Read in initConfig; initView reads its id without a null check.
     */
    private TrainClassBean trainClassBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);  //隐藏标题栏
        setContentView(R.layout.trainclass_kaoqin_qrcode);
        initConfig();
        initView();
    }

    private void initConfig() {
        trainClassBean = (TrainClassBean) getIntent().getSerializableExtra("trainClassBean");
    }

    private void initView() {
        // "type" defaults to 0, so a caller that omits it, as the attendance page does, gets the
        // attendance code. Any value other than 0 or 1 leaves the layout's own title, text and
        // image.
        int tpye = getIntent().getIntExtra("type", 0);//传进来的type为0时显示的是考勤二维码 为1时显示的是报名二维码

        ImageView back = (ImageView) findViewById(R.id.goback);
        back.setOnClickListener(this);

        TextView qrcode_txt = (TextView) findViewById(R.id.next);
        qrcode_txt.setVisibility(View.GONE);


        if (tpye == 0) {
            TextView topcenter = (TextView) findViewById(R.id.top_center_txt);//返回 考勤管理\报名
            topcenter.setText("考勤二维码");

            TextView showTitle = (TextView) findViewById(R.id.train_show_Qcode_to_worker);//扫码 请主动参与/报名/考勤
            showTitle.setText("考勤时请向班级学员出示二维码");
            ImageView qrImg = (ImageView) findViewById(R.id.trainclass_dinner_QrCode);//二维码图片

            // Both branches draw the same bitmap, 235 dp square converted to pixels, with the
            // external cache directory path as the last argument; only the title and caption
            // differ.
            Bitmap bitmap = QRCodeUtil.createQRImage(StringHelper.toTrim(trainClassBean.getId()), GlobalUtils.dipToPixel(TrainClassKaoqinQrCodeActivity.this, 235),
                    GlobalUtils.dipToPixel(TrainClassKaoqinQrCodeActivity.this, 235), null, TrainClassKaoqinQrCodeActivity.this.getExternalCacheDir().getAbsolutePath());
            qrImg.setImageBitmap(bitmap);

        }else if(tpye == 1){
            TextView topcenter = (TextView) findViewById(R.id.top_center_txt);//返回 考勤管理\报名
            topcenter.setText("报名二维码");

            TextView showTitle = (TextView) findViewById(R.id.train_show_Qcode_to_worker);//扫码 请主动参与/报名/考勤
            showTitle.setText("报名时请向班级学员出示二维码");
            ImageView qrImg = (ImageView) findViewById(R.id.trainclass_dinner_QrCode);//二维码图片

            Bitmap bitmap = QRCodeUtil.createQRImage(StringHelper.toTrim(trainClassBean.getId()), GlobalUtils.dipToPixel(TrainClassKaoqinQrCodeActivity.this, 235),
                    GlobalUtils.dipToPixel(TrainClassKaoqinQrCodeActivity.this, 235), null, TrainClassKaoqinQrCodeActivity.this.getExternalCacheDir().getAbsolutePath());
            qrImg.setImageBitmap(bitmap);
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback:
                back();
                break;
            default:
                break;
        }
    }

    /**
     * Routes the back key through back so it yields RESULT_OK like the arrow instead of the
     * default cancelled result.
     */
    @Override
    public void onBackPressed() {
        back();
    }

    private void back() {
        // The result must be set before finish for the caller to receive it.
        setResult(Activity.RESULT_OK);
        finish();
    }
}
