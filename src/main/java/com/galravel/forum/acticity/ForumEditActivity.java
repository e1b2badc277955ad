package com.galravel.forum.acticity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A forum editor (question or answer): a text with pictures picked and uploaded one by one, saved
 * as a draft or published. The screen's layout has goback, et_content, tv_add_img, tv_img_count,
 * tv_save_draft and tv_publish; the screen itself says what is sent in save.
 */
abstract class ForumEditActivity extends AppCompatActivity implements View.OnClickListener {

    private static final int REQUEST_IMAGE = 7001;

    protected EditText mEtContent;
    private TextView mTvImgCount;
    protected final List<String> images = new ArrayList<>();

    /** Finds the editor's views and wires its buttons; called after setContentView. */
    protected void initEditor() {
        mEtContent = (EditText) findViewById(R.id.et_content);
        mTvImgCount = (TextView) findViewById(R.id.tv_img_count);
        findViewById(R.id.goback).setOnClickListener(this);
        findViewById(R.id.tv_add_img).setOnClickListener(this);
        findViewById(R.id.tv_save_draft).setOnClickListener(this);
        findViewById(R.id.tv_publish).setOnClickListener(this);
    }

    /** Adds the comma-separated picture addresses of a draft and shows their count. */
    protected void addImages(String pictures) {
        if (!TextUtils.isEmpty(pictures)) {
            for (String p : pictures.split(",")) {
                images.add(p);
            }
        }
        showImages();
    }

    private void showImages() {
        mTvImgCount.setText(images.isEmpty() ? "" : images.size() + "张图片");
    }

    /** Sends the text as a draft (draft true) or publishes it. */
    protected abstract void save(boolean draft);

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.goback) {
            finish();
        } else if (id == R.id.tv_add_img) {
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            startActivityForResult(pick, REQUEST_IMAGE);
        } else if (id == R.id.tv_save_draft) {
            save(true);
        } else if (id == R.id.tv_publish) {
            save(false);
        }
    }

    /** Posts the text; once the forum takes it, says so and closes the screen. */
    protected void send(String url, AbRequestParams params, final boolean draft) {
        post(url, params, new Done() {
            @Override
            public void ok(String content) {
                AbToastUtil.showToast(ForumEditActivity.this, draft ? "已存为草稿" : "发布成功");
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            upload(data.getData());
        }
    }

    /** Copies the picked picture and sends it to the forum; its address is kept for the text. */
    private void upload(Uri uri) {
        File file = new File(getCacheDir(), "forum_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                out.write(buf, 0, n);
            }
        } catch (Exception e) {
            AbToastUtil.showToast(this, "图片读取失败");
            return;
        }
        AbRequestParams params = new AbRequestParams();
        params.put("file", file);
        post("https://forum.example:16110/luntanapi/question/uploadImg", params, new Done() {
            @Override
            public void ok(String content) {
                JsonObject o = GsonUtils.fromJson(content, JsonObject.class);
                if (o != null && o.has("data") && o.get("data").isJsonPrimitive()) {
                    images.add(o.get("data").getAsString());
                    showImages();
                }
            }
        });
    }

    protected interface Done {
        void ok(String content);
    }

    /** Posts to the forum; a reply with success true goes to done, else its error is shown. */
    protected void post(String url, AbRequestParams params, final Done done) {
        AbHttpUtil httpUtil = AbHttpUtil.getInstance(this);
        httpUtil.setTimeout(20000);
        httpUtil.post(url, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(ForumEditActivity.this, content)) {
                    JsonObject o = GsonUtils.fromJson(content, JsonObject.class);
                    if (o != null && o.has("success") && o.get("success").getAsBoolean()) {
                        done.ok(content);
                    } else if (o != null && o.has("error")) {
                        AbToastUtil.showToast(ForumEditActivity.this, o.get("error").getAsString());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(ForumEditActivity.this, error.getMessage());
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
