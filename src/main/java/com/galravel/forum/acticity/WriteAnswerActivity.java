/*
 * Builds the answer editor on ForumEditActivity. onCreate shows the question title and sets up the
 * shared editor. For a draft, it fetches the saved answer to refill its text and pictures. save
 * checks that the text is not empty, then sends one request to the draft or submit endpoint,
 * adding answerId when a draft is being finished.
 */
package com.galravel.forum.acticity;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

import com.ab.http.AbRequestParams;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.google.gson.JsonObject;

/**
 * Answers the question "questionId" (its title in "title"): text and pictures. It is published, or
 * kept as a draft; "drafts" = "1" reopens the draft answer "answerId" to finish it.
 */
public class WriteAnswerActivity extends ForumEditActivity {

    private static final String BASE = "https://forum.example:16110/luntanapi/questionAnswer/";

    private String questionId;
    private String answerId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_write_answer);
        questionId = getIntent().getStringExtra("questionId");
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("title"));
        initEditor();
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
                // getAsJsonObject gives null when there is no "data" member; text then turns that
                // null into "" for both fields.
                JsonObject d = o.getAsJsonObject("data");
                mEtContent.setText(text(d, "contentStr"));
                addImages(text(d, "img"));
            }
        });
    }

    /**
     * Reads key as a string only when o exists and the value is a primitive. A null object, a
     * missing key, or an object or array value all give "", so setText and addImages never receive
     * null.
     */
    private static String text(JsonObject o, String key) {
        return o != null && o.has(key) && o.get(key).isJsonPrimitive() ? o.get(key).getAsString() : "";
    }

    @Override
    protected void save(boolean draft) {
        String text = mEtContent.getText().toString().trim();
        if (text.isEmpty()) {
            AbToastUtil.showToast(this, "请输入回答内容");
            return;
        }
        AbRequestParams params = new AbRequestParams();
        params.put("questionId", questionId);
        // The same trimmed text is sent as both title and contentStr.
        params.put("title", text);
        params.put("contentStr", text);
        params.put("img", TextUtils.join(",", images));
        if (answerId != null) {
            params.put("answerId", answerId);
        }
        send(BASE + (draft ? "saveAnswerDraft" : "submitAnswer"), params, draft);
    }
}
