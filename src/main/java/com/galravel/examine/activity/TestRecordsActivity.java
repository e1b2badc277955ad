/*
 * Shows a QR code for the exam whose values arrive as intent extras, and keeps the user on this
 * screen until the framed code has been saved as an image. initView reads the "qr", "name" and
 * "code" extras, builds the QR bitmap on a background thread and posts it to mQrCodeIv, then
 * closes three earlier exam-creation screens through CacheActivity. Tapping save_tv snapshots
 * mQrRl through its drawing cache and hands the bitmap to downloadImage, which writes it on a
 * worker thread via writeBitmapToSD. On success writeBitmapToSD sets isSave and finishes on the UI
 * thread. The back key and the goback button both refuse to leave while isSave is false.
 */
package com.galravel.examine.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.galravel.base.BaseExamActivity;
import com.galravel.base.ContentView;
import com.galravel.dingxi.activity.DxCreateExamineActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.global.CacheActivity;
import com.galravel.tools.QRCodeUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 二维码成功界面
 *
 */
@ContentView(R.layout.test_records_activity)
public class TestRecordsActivity extends BaseExamActivity {

    @BindView(R.id.goback)
    ImageView mGoback;
    @BindView(R.id.qr_code_iv)
    ImageView mQrCodeIv;
    @BindView(R.id.qr_ll)
    RelativeLayout mQrRl;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_code)
    TextView tv_code;
    /**
     * Raw "qr" extra; initView prefixes it with "zzExamID:" to form the text encoded into the QR
     * image.
     */
    private String qr;
    /**
     * Starts false and is set to true only inside writeBitmapToSD's UI-thread callback, so
     * onKeyDown and the goback click keep showing the warning toast until a write has succeeded.
     */
    private boolean isSave = false;

    @Override
    protected void initView(Bundle savedInstanceState) {
        qr = getIntent().getStringExtra("qr");
        // A missing extra makes getStringExtra return null, which string concatenation prints as
        // "null" after the label.
        tv_name.setText("考试名称:" + getIntent().getStringExtra("name"));
        tv_code.setText("考试编号:" + getIntent().getStringExtra("code"));
        // The QR bitmap is built off the main thread, and the result is posted back with
        // runOnUiThread because views may only be touched on the UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Requests a 600 by 600 image, passing null as the fourth argument and the
                // external cache directory path as the last argument.
                final Bitmap mBitmap = QRCodeUtil.createQRImage(
                        "zzExamID:" + qr, 600, 600, null,
                        getExternalCacheDir().getAbsolutePath());
                // The lambda captures the final local mBitmap, so the image view shows exactly the
                // bitmap built by this thread.
                runOnUiThread(() -> mQrCodeIv.setImageBitmap(mBitmap));
            }
        }).start();
        // Closing the earlier creation screens is wrapped in a try so that a failure there only
        // prints a stack trace and does not abort initView after the views are filled.
        try {
            CacheActivity.finishSingleActivityByClass(CreateExamineActivity.class);
            CacheActivity.finishSingleActivityByClass(SetExamRulesActivity.class);
            CacheActivity.finishSingleActivityByClass(DxCreateExamineActivity.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true in both branches consumes the back key, so the system never finishes the
        // activity on its own; leaving happens only through the explicit finish() once isSave is
        // true.
        if (keyCode == KeyEvent.KEYCODE_BACK) { // 监控/拦截/屏蔽返回键
            if (!isSave) {
                showToast("您还没有保存二维码图片");
            } else {
                finish();
            }
            return true;
        } else { // 如果不是返回键,不拦截.
            // Keys other than back get the default handling.
            return super.onKeyDown(keyCode, event);
        }

    }

    @OnClick({R.id.save_tv, R.id.goback})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            // Mirrors the back-key rule so both exits behave the same.
            case R.id.goback:
                if (!isSave) {
                    showToast("您还没有保存二维码图片");
                } else {
                    finish();
                }
                break;
            case R.id.save_tv:
                // The drawing cache has to be enabled before buildDrawingCache, or getDrawingCache
                // returns null. The view is measured with UNSPECIFIED specs first so it has a size
                // to render.
                mQrRl.setDrawingCacheEnabled(true);
                mQrRl.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
                mQrRl.measure(View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0,
                        View.MeasureSpec.UNSPECIFIED));
                mQrRl.buildDrawingCache();
                // The bitmap holds mQrRl as it is currently rendered, so it includes whatever
                // child views that layout contains.
                Bitmap b = mQrRl.getDrawingCache();
                downloadImage(b);
                break;
            default:
                break;
        }
    }

    /**
     * 保存文件，文件名含当前时间戳
     */
    private void downloadImage(final Bitmap bm) {
        // This try only covers creating and starting the thread. Errors raised while writing are
        // handled inside writeBitmapToSD's own catch block.
        try {
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    // Writes to the app's internal cache directory. The millisecond timestamp
                    // makes each name unique, so repeated saves create new files instead of
                    // overwriting.
                    String cachePath = getApplicationContext().getCacheDir().getPath();
                    String fileName = "fingerprintimages" + System.currentTimeMillis() + ".jpg";
                    // append is false, so writeBitmapToSD skips its directory-creation branch and
                    // relies on FileOutputStream to create the file.
                    writeBitmapToSD(cachePath, fileName, bm, false);
                }
            }.start();

        } catch (Exception e) {
            e.printStackTrace();
            showToast("保存失败");
        }
    }

    public String sdCardDir = Environment.getExternalStorageDirectory() + "/fingerprintimages/";

    /**
     * 保存二维码图片
     */
    private void saveBitmap(final Bitmap b) {
        File file = null;
        try {
            try {
                File dirFile = new File(sdCardDir);  //目录转化成文件夹
                if (!dirFile.exists()) {              //如果不存在，那就建立这个文件夹
                    dirFile.mkdirs();
                }                              //文件夹有啦
                file = new File(sdCardDir, System.currentTimeMillis() + ".jpg");  //在文件夹中建立文件

                FileOutputStream fos = new FileOutputStream(file);
                b.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            try {
                MediaStore.Images.Media.insertImage(this.getContentResolver(),
                        file.getAbsolutePath(), file.getName(), null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }

            this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                    Uri.parse("file:///sdcard/namecard/")));
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showToast("保存成功");
                    isSave = true;
                    mGoback.setVisibility(View.VISIBLE);
                    finish();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            showToast("保存失败");
        }
    }

    /**
     * 将图片写入文件
     */
    public void writeBitmapToSD(String path, String fileName, final Bitmap bitmap, boolean append) {
        // Declared outside the try so the finally block can close it whether or not the write
        // fails.
        FileOutputStream stream = null;
        try {
            File file = new File(path, fileName);
            // The file is written when external storage is mounted or the target directory (the
            // app cache dir) is writable.
            if (isCanUseSD() || new File(path).canWrite()) {
                // The explicit creation steps run only when append is true and the parent
                // directory is missing. In every other case FileOutputStream creates the file, or
                // truncates an existing one.
                if (!file.exists()) {
                    if (append) {
                        File tempFile = file.getParentFile();
                        if (!tempFile.exists()) {
                            tempFile.mkdirs();
                            file.createNewFile();
                        }
                    }

                }
                stream = new FileOutputStream(file);
                // Encodes as PNG. Android ignores the quality value of 100 for this lossless
                // format.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                try {
                    // Also registers a copy with the MediaStore. A FileNotFoundException here is
                    // only printed, so the success path below still runs.
                    MediaStore.Images.Media.insertImage(this.getContentResolver(), file.getAbsolutePath(), file.getName(), null);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }

                this.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
                        Uri.parse("file:///sdcard/namecard/")));
                // This method runs on the worker thread started by downloadImage, so the state
                // change, the goback visibility and finish() are posted to the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        showToast("保存成功");
                        isSave = true;
                        mGoback.setVisibility(View.VISIBLE);
                        finish();
                    }
                });
            }
        } catch (Exception e) {
            // Any failure in creating, writing or registering the file ends here with a printed
            // stack trace and a failure toast, and isSave stays false.
            e.printStackTrace();
            showToast("保存失败");
        } finally {
            // Close errors are swallowed so they cannot replace the outcome of the write.
            try {
                if (stream != null) {
                    stream.close();
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * Returns true only when the external storage state equals MEDIA_MOUNTED. Any exception while
     * reading the state yields false.
     */
    public static boolean isCanUseSD() {
        try {
            return Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
