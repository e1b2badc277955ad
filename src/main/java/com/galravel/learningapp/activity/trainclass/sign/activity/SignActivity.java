/*
 * Lets the user draw a signature and returns it to the calling screen as a Base64-encoded PNG
 * string. initView creates a SignatureView in code, puts it inside the fl_view frame, and wires
 * three buttons: close finishes, clear wipes the drawing, and confirm reads the view's cached
 * bitmap. When the view reports a nonzero size, confirm stores the encoded string under the
 * "bitmap" extra, sets RESULT_OK and finishes; otherwise it shows a toast asking for a signature.
 */
package com.galravel.learningapp.activity.trainclass.sign.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Base64;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.util.AbToastUtil;
import com.galravel.base.Base1Activity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.view.SignatureView;

import java.io.ByteArrayOutputStream;

public class SignActivity extends Base1Activity {
    private ImageView mImageClose;
    private TextView mTitle;
    private LinearLayout mQianming;
    private FrameLayout mFlView;
    private TextView mTvClear;
    private TextView mTvOk;
    private SignatureView mView;
    private RelativeLayout mTop;
    private Bitmap imageBitmap;
    private Context mContext;

    @Override
    public void initView() {
        mContext=this;
        mView = new SignatureView(this);
        mTop = (RelativeLayout) findViewById(R.id.top);
        mImageClose = (ImageView) findViewById(R.id.image_close);
        mTitle = (TextView) findViewById(R.id.title);
        mQianming = (LinearLayout) findViewById(R.id.qianming);
        mFlView = (FrameLayout) findViewById(R.id.fl_view);
        mTvClear = (TextView) findViewById(R.id.tv_clear);
        mTvOk = (TextView) findViewById(R.id.tv_ok);
        // The drawing view is not part of the layout file, so it only appears once it is added to
        // this frame.
        mFlView.addView(mView);
        mView.requestFocus();//设置键盘焦点，view.requestFocus()：如果一个view是focusable的话，那么
        //他就会接受到一个onFocusGained的事件
        mImageClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SignActivity.this.finish();
            }
        });
        mTvClear.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
             mView.clear();
            }
        });
        mTvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //获取签字绘图缓存图片
                imageBitmap = mView.getCachebBitmap();
                // A getsize() result of zero is treated as "not signed": the activity stays open
                // and no result is set, even though the cached bitmap was already read above.
                if (mView.getsize() != 0) {
                    Intent intent = new Intent();
                    // The caller receives a String, not a Bitmap, under the key "bitmap" and has
                    // to Base64-decode it to get the PNG bytes back.
                    intent.putExtra("bitmap",Bitmap2StrByBase64(imageBitmap));
                    setResult(RESULT_OK, intent);
                    SignActivity.this.finish();
                } else {
                    //你还没签字！
                    AbToastUtil.showToast(mContext,"请在上方空白处书写您的签字");
                }
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign;
    }
    /**
     * PNG is lossless, so the quality value 100 has no effect on the output. Base64.DEFAULT breaks
     * the encoded text into lines, so the returned string contains newline characters.
     */
    public String Bitmap2StrByBase64(Bitmap bit) {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        bit.compress(Bitmap.CompressFormat.PNG, 100, bos);
        byte[] bytes = bos.toByteArray();
        return Base64.encodeToString(bytes, Base64.DEFAULT);
    }
}
