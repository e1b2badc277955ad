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
import com.galravel.forum.bean.QuestionDetailsBean;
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
 * Asks a question in a column ("columnId", "type" extras): title, description and pictures, and,
 * for type "1", the column's specialists invited to answer (chosen in SpecialistActivity). It is
 * published, or kept as a draft; "drafts" = "1" reopens the draft "questionId" to finish it.
 */
public class PublishQuestionActivity extends AppCompatActivity implements View.OnClickListener {

    private static final int REQUEST_IMAGE = 7001;
    private static final int REQUEST_SPECIALIST = 7002;
    private static final String BASE = "https://forum.example:16110/luntanapi/question/";

    private EditText mEtTitle;
    private EditText mEtContent;
    private TextView mTvImgCount;
    private String columnId;
    private String type;
    private String questionId;
    private final List<String> images = new ArrayList<>();
    private String teacherIds = "";
    private TextView mTvSpecialist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_question);
        columnId = getIntent().getStringExtra("columnId");
        type = getIntent().getStringExtra("type");
        mEtTitle = (EditText) findViewById(R.id.et_title);
        mEtContent = (EditText) findViewById(R.id.et_content);
        mTvImgCount = (TextView) findViewById(R.id.tv_img_count);
        findViewById(R.id.goback).setOnClickListener(this);
        findViewById(R.id.tv_add_img).setOnClickListener(this);
        findViewById(R.id.tv_save_draft).setOnClickListener(this);
        findViewById(R.id.tv_publish).setOnClickListener(this);
        ((TextView) findViewById(R.id.top_center_txt)).setText("提问");
        mTvSpecialist = (TextView) findViewById(R.id.tv_specialist);
        mTvSpecialist.setOnClickListener(this);
        mTvSpecialist.setVisibility("1".equals(type) ? View.VISIBLE : View.GONE);
        if ("1".equals(getIntent().getStringExtra("drafts"))) {
            questionId = getIntent().getStringExtra("questionId");
            loadDraft();
        }
    }

    private void loadDraft() {
        AbRequestParams params = new AbRequestParams();
        params.put("questionId", questionId);
        post(BASE + "getQuestion", params, new Done() {
            @Override
            public void ok(String content) {
                QuestionDetailsBean bean = GsonUtils.fromJson(content, QuestionDetailsBean.class);
                if (bean != null && bean.getData() != null) {
                    mEtTitle.setText(bean.getData().getTitle());
                    mEtContent.setText(bean.getData().getContentStr());
                    String pictures = bean.getData().getPicture();
                    if (!TextUtils.isEmpty(pictures)) {
                        for (String p : pictures.split(",")) {
                            images.add(p);
                        }
                    }
                    showImages();
                }
            }
        });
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
        } else if (id == R.id.tv_specialist) {
            Intent pick = new Intent(this, SpecialistActivity.class);
            pick.putExtra("columnId", columnId);
            pick.putExtra("teacherIds", teacherIds);
            startActivityForResult(pick, REQUEST_SPECIALIST);
        } else if (id == R.id.tv_save_draft) {
            save("saveQuestionDraft");
        } else if (id == R.id.tv_publish) {
            save("submitQuestion");
        }
    }

    private void save(String action) {
        String title = mEtTitle.getText().toString().trim();
        if (title.isEmpty()) {
            AbToastUtil.showToast(this, "请输入问题标题");
            return;
        }
        AbRequestParams params = new AbRequestParams();
        params.put("columnId", columnId);
        params.put("type", type);
        params.put("title", title);
        params.put("contentStr", mEtContent.getText().toString().trim());
        params.put("img", TextUtils.join(",", images));
        params.put("teacherIds", teacherIds);
        if (questionId != null) {
            params.put("questionId", questionId);
        }
        final boolean draft = action.equals("saveQuestionDraft");
        post(BASE + action, params, new Done() {
            @Override
            public void ok(String content) {
                AbToastUtil.showToast(PublishQuestionActivity.this, draft ? "已存为草稿" : "发布成功");
                finish();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK && data != null && data.getData() != null) {
            upload(data.getData());
        } else if (requestCode == REQUEST_SPECIALIST && resultCode == RESULT_OK && data != null) {
            teacherIds = data.getStringExtra("teacherIds");
            mTvSpecialist.setText(data.getStringExtra("name"));
        }
    }

    /** Copies the picked picture and sends it to the forum; its address is kept for the question. */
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
        post(BASE + "uploadImg", params, new Done() {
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
                if (OnSucessParamTool.onSucessResult(PublishQuestionActivity.this, content)) {
                    JsonObject o = GsonUtils.fromJson(content, JsonObject.class);
                    if (o != null && o.has("success") && o.get("success").getAsBoolean()) {
                        done.ok(content);
                    } else if (o != null && o.has("error")) {
                        AbToastUtil.showToast(PublishQuestionActivity.this, o.get("error").getAsString());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(PublishQuestionActivity.this, error.getMessage());
            }

            @Override
            public void onFinish() {
            }
        });
    }
}
