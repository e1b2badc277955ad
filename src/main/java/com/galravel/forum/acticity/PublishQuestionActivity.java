/*
 * Builds the question editor on top of ForumEditActivity. onCreate reads the column and type
 * extras, sets up the title field and the shared editor, and, for a draft, fetches the stored
 * question to refill its title, text and pictures. Tapping the specialist label opens
 * SpecialistActivity with the current teacherIds, and its result replaces teacherIds and the label
 * text. save gathers every field into one request and sends it to the draft or submit endpoint,
 * adding questionId when an existing draft is being finished.
 */
package com.galravel.forum.acticity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.ab.http.AbRequestParams;
import com.ab.util.AbToastUtil;
import com.galravel.forum.bean.QuestionDetailsBean;
import com.galravel.learningapp.R;
import com.galravel.learningapp.support.utils.GsonUtils;

/**
 * Asks a question in a column ("columnId", "type" extras): title, description and pictures, and,
 * for type "1", the column's specialists invited to answer (chosen in SpecialistActivity). It is
 * published, or kept as a draft; "drafts" = "1" reopens the draft "questionId" to finish it.
 */
public class PublishQuestionActivity extends ForumEditActivity {

    /**
     * Request code checked in onActivityResult, so only the specialist picker's result updates
     * teacherIds.
     */
    private static final int REQUEST_SPECIALIST = 7002;
    private static final String BASE = "https://forum.example:16110/luntanapi/question/";

    private EditText mEtTitle;
    private String columnId;
    private String type;
    private String questionId;
    /**
     * Starts as an empty string, so save and the picker get "" rather than null until a specialist
     * is chosen.
     */
    private String teacherIds = "";
    private TextView mTvSpecialist;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_question);
        columnId = getIntent().getStringExtra("columnId");
        type = getIntent().getStringExtra("type");
        mEtTitle = (EditText) findViewById(R.id.et_title);
        initEditor();
        ((TextView) findViewById(R.id.top_center_txt)).setText("提问");
        mTvSpecialist = (TextView) findViewById(R.id.tv_specialist);
        mTvSpecialist.setOnClickListener(this);
        // Only type "1" can invite specialists. For any other type the label is hidden, so
        // teacherIds stays empty and is sent as "".
        mTvSpecialist.setVisibility("1".equals(type) ? View.VISIBLE : View.GONE);
        // A draft is reloaded only when "drafts" is exactly "1". Otherwise questionId stays null,
        // and that null is what makes save leave the questionId parameter out.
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
                // If the bean is null or has no data, the form is left as it is.
                if (bean != null && bean.getData() != null) {
                    mEtTitle.setText(bean.getData().getTitle());
                    mEtContent.setText(bean.getData().getContentStr());
                    addImages(bean.getData().getPicture());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_specialist) {
            Intent pick = new Intent(this, SpecialistActivity.class);
            pick.putExtra("columnId", columnId);
            pick.putExtra("teacherIds", teacherIds);
            startActivityForResult(pick, REQUEST_SPECIALIST);
        } else {
            super.onClick(v);
        }
    }

    @Override
    protected void save(boolean draft) {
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
        // Pictures are joined with commas, so two entries a and b become "a,b" and an empty list
        // becomes "".
        params.put("img", TextUtils.join(",", images));
        params.put("teacherIds", teacherIds);
        if (questionId != null) {
            params.put("questionId", questionId);
        }
        // draft picks the endpoint and is also passed on to send.
        send(BASE + (draft ? "saveQuestionDraft" : "submitQuestion"), params, draft);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelling the picker (no RESULT_OK) or receiving no data keeps the previous teacherIds
        // and label text.
        if (requestCode == REQUEST_SPECIALIST && resultCode == RESULT_OK && data != null) {
            teacherIds = data.getStringExtra("teacherIds");
            mTvSpecialist.setText(data.getStringExtra("name"));
        }
    }
}
