package com.galravel.forum.acticity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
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
 * Answers the question "questionId" (its title in "title"): text and pictures. It is published, or
 * kept as a draft; "drafts" = "1" reopens the draft answer "answerId" to finish it.
 */
public class WriteAnswerActivity extends AppCompatActivity implements View.OnClickListener {

    private static final int REQUEST_IMAGE = 7001;
    private static final String BASE = "https://forum.example:16110/luntanapi/questionAnswer/";

    private EditText mEtContent;
    private TextView mTvImgCount;
    private String questionId;
    private String answerId;
    private final List<String> images = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_answer);
        questionId = getIntent().getStringExtra("questionId");
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        mEtContent = (EditText) findViewById(R.id.et_content);
        mTvImgCount = (TextView) findViewById(R.id.tv_img_count);
        findViewById(R.id.goback).setOnClickListener(this);
        findViewById(R.id.tv_add_img).setOnClickListener(this);
        findViewById(R.id.tv_save_draft).setOnClickListener(this);
        findViewById(R.id.tv_publish).setOnClickListener(this);
        if ("1".equals(getIntent().getStringExtra("drafts"))) {
            answerId = getIntent().getStringExtra("answerId");
            loadDraft();
        }
    }

    private void loadDraft() {
        AbRequestParams params = new AbRequestParams();
        params.put("answerId", answerId);
        post(BASE + "getAnswer", params, new Done() {
            @Override
            public void ok(String content) {
                JsonObject o = GsonUtils.fromJson(content, JsonObject.class);
                JsonObject d = o.getAsJsonObject("data");
                mEtContent.setText(text(d, "answerText"));
                String pictures = text(d, "img");
                if (!TextUtils.isEmpty(pictures)) {
                    for (String p : pictures.split(",")) {
                        images.add(p);
                    }
                }
                showImages();
            }
        });
    }

    private static String text(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : "";
    }

    private void showImages() {
        mTvImgCount.setText(images.isEmpty() ? "" : images.size() + "张图片");
    }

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
            save("saveAnswerDraft");
        } else if (id == R.id.tv_publish) {
            save("submitAnswer");
        }
    }

    private void save(String action) {
        String text = mEtContent.getText().toString().trim();
        if (text.isEmpty()) {
            AbToastUtil.showToast(this, "请输入回答内容");
            return;
        }
        AbRequestParams params = new AbRequestParams();
        params.put("questionId", questionId);
        params.put("title", text);
        params.put("contentStr", text);
        params.put("img", TextUtils.join(",", images));
        if (answerId != null) {
            params.put("answerId", answerId);
        }
        final boolean draft = action.equals("saveAnswerDraft");
        post(BASE + action, params, new Done() {
            @Override
            public void ok(String content) {
                AbToastUtil.showToast(WriteAnswerActivity.this, draft ? "已存为草稿" : "发布成功");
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

    /** Copies the picked picture and sends it to the forum; its address is kept for the answer. */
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

    private interface Done {
        void ok(String content);
    }

    /** Posts to the forum; a reply with success true goes to done, else its error is shown. */
    private void post(String url, AbRequestParams params, final Done done) {
        AbHttpUtil httpUtil = AbHttpUtil.getInstance(this);
        httpUtil.setTimeout(20000);
        httpUtil.post(url, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(WriteAnswerActivity.this, content)) {
                    JsonObject o = GsonUtils.fromJson(content, JsonObject.class);
                    if (o != null && o.has("success") && o.get("success").getAsBoolean()) {
                        done.ok(content);
                    } else if (o != null && o.has("error")) {
                        AbToastUtil.showToast(WriteAnswerActivity.this, o.get("error").getAsString());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(WriteAnswerActivity.this, error.getMessage());
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
