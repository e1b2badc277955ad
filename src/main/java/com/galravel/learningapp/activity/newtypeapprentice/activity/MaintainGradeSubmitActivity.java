/*
 * Lets a tutor enter a score and a set of material pictures for one assessment, then submit them.
 * initView reads the ids, score, status and comma-separated picture paths from the intent into
 * listMaterials. The grid adapter shows that list, and every later step edits it in place and then
 * calls adapter.setList. Clicking the add cell opens a multi-image picker; each chosen file is
 * uploaded on its own and the server path it returns is appended. Clicking a picture opens
 * NewTrainClassPhotoActivity, whose returned list replaces the current one. submit joins the list
 * back with commas and posts it with the score, and httpUtil is shared by submit and upload.
 */
package com.galravel.learningapp.activity.newtypeapprentice.activity;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.newtypeapprentice.adapter.DiplomaEditAdapter;
import com.galravel.learningapp.activity.newtypeapprentice.bean.SuccessBaen;
import com.galravel.learningapp.activity.newtypeapprentice.bean.uploadingsBean;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * The tutor scores one quarterly training record of a trainee (started from
 * MaintainGradeMessageActivity with planId, traineeId, assessId, grade, images, status, image):
 * enters the score, adds the pictures the score rests on (uploadScoreMaterials) and submits
 * (tutorSubmitAssess). A record already reviewed (status 3) is shown read-only.
 */
public class MaintainGradeSubmitActivity extends BaseActivity {

    /**
     * Request code for the picker result, kept apart from 1000, the request code of the picture
     * viewer.
     */
    private static final int REQUEST_CODE_CHOOSE = 26;

    private ImageView mGoback;
    private TextView mTvStatus;
    private EditText mEditGrade;
    private RecyclerView mRecycler;
    private TextView mTvSubmit;
    private DiplomaEditAdapter adapter;
    /**
     * Server paths of the material pictures; the same list object goes to the adapter, the viewer
     * intent and the submit parameters.
     */
    private ArrayList<String> listMaterials;
    private AbHttpUtil httpUtil;
    private String planId;
    private String traineeId;
    private String assessId;
    /**
     * Review state from the intent, 0 when absent; 3 makes the screen read-only, 2 shows the
     * rejected label and any other value shows pending.
     */
    private int status;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_maintain_grade_submit;
    }

    @Override
    public void initView() {
        mGoback = findViewById(R.id.goback);
        mTvStatus = findViewById(R.id.tv_status);
        mEditGrade = findViewById(R.id.edit_grade);
        mRecycler = findViewById(R.id.recycler_materials);
        mTvSubmit = findViewById(R.id.tv_submit);

        planId = getIntent().getStringExtra("planId");
        traineeId = getIntent().getStringExtra("traineeId");
        assessId = getIntent().getStringExtra("assessId");
        status = getIntent().getIntExtra("status", 0);
        listMaterials = new ArrayList<>();
        String images = getIntent().getStringExtra("images");
        // Splits the stored paths on commas, trimming each and dropping empty pieces; for example
        // "a.jpg, ,b.jpg" yields [a.jpg, b.jpg].
        if (!TextUtils.isEmpty(images)) {
            for (String s : images.split(",")) {
                if (!TextUtils.isEmpty(s.trim())) {
                    listMaterials.add(s.trim());
                }
            }
        }
        String grade = getIntent().getStringExtra("grade");
        // A missing grade extra gives an empty field.
        mEditGrade.setText(grade == null ? "" : grade);

        adapter = new DiplomaEditAdapter(listMaterials, this);
        // Three pictures per row.
        mRecycler.setLayoutManager(new GridLayoutManager(this, 3));
        mRecycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new DiplomaEditAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // A reviewed record ignores every click, so pictures can be neither added, opened
                // nor removed.
                if (status == 3) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.image:
                        // A position equal to the list size is the cell after the last picture,
                        // used to add more; with 2 pictures, position 2 opens the picker.
                        if (position == listMaterials.size()) {
                            // Up to 9 images per pick; repeated picks add further pictures, so
                            // this does not cap the total.
                            Matisse.from(MaintainGradeSubmitActivity.this)
                                    .choose(MimeType.ofImage())
                                    .countable(true)
                                    .maxSelectable(9)
                                    .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
                                    .thumbnailScale(0.85f)
                                    .theme(R.style.Matisse_Zhihu)
                                    .imageEngine(new GlideEngine())
                                    .forResult(REQUEST_CODE_CHOOSE);
                        } else {
                            // The viewer starts at the clicked picture and gets the whole list;
                            // its answer arrives in onActivityResult under request code 1000.
                            Intent intent = new Intent(MaintainGradeSubmitActivity.this, NewTrainClassPhotoActivity.class);
                            intent.putExtra("ID", position);
                            intent.putStringArrayListExtra("list", listMaterials);
                            startActivityForResult(intent, 1000);
                        }
                        break;
                    case R.id.image_delete:
                        // Removes the clicked picture from the shared list first, then refreshes
                        // the grid.
                        listMaterials.remove(position);
                        adapter.setList(listMaterials);
                        break;
                }
            }
        });

        // In the reviewed state the score cannot be edited and the submit button is hidden.
        if (status == 3) {
            mTvStatus.setText("审核通过");
            mEditGrade.setEnabled(false);
            mTvSubmit.setVisibility(View.GONE);
        } else {
            mTvStatus.setText(status == 2 ? "审核驳回" : "待审核");
        }
        mTvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                submit();
            }
        });
        mGoback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void initData() {
    }

    private void submit() {
        // Only emptiness is checked; the score text is sent as entered, after trimming.
        String grade = mEditGrade.getText().toString().trim();
        if (TextUtils.isEmpty(grade)) {
            AbToastUtil.showToast(this, "请输入分数");
            return;
        }
        // Created lazily and shared with upload.
        if (httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(this);
        }
        // 20000 ms, applied again on each request.
        httpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        params.put("id", assessId);
        params.put("planId", planId);
        params.put("traineeId", traineeId);
        params.put("achievementScore", grade);
        // Joins paths with commas, the same form initView splits; an empty list sends an empty
        // string.
        params.put("scoreMaterials", TextUtils.join(",", listMaterials));
        httpUtil.post("https://apprentice.example:18431/scTalent/enterpriseTutor/tutorSubmitAssess", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                // The dialog stays up from start to finish of the request, whatever its outcome.
                showDialog();
            }

            @Override
            public void onFinish() {
                dissDialog();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // The reply is parsed only if OnSucessParamTool.onSucessResult accepts it; an
                // empty body or a failed parse ends handling without a message.
                if (OnSucessParamTool.onSucessResult(MaintainGradeSubmitActivity.this, content)) {
                    if (StringHelper.toTrim(content).equals("")) return;
                    SuccessBaen bean = GsonUtils.fromJson(content, SuccessBaen.class);
                    if (bean == null) return;
                    if (bean.isSuccess()) {
                        AbToastUtil.showToast(MaintainGradeSubmitActivity.this, "提交成功");
                        // Closes the screen only on success; on failure the server's error is
                        // shown and the form stays.
                        finish();
                    } else {
                        AbToastUtil.showToast(MaintainGradeSubmitActivity.this, bean.getError());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // Transport failures show the throwable's message and leave the form unchanged.
                AbToastUtil.showToast(MaintainGradeSubmitActivity.this, error.getMessage());
            }
        });
    }

    /** Uploads one picked picture and adds the returned path to the materials. */
    private void upload(String path) {
        if (httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(this);
        }
        httpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        // Sends the local file under the parameter name file.
        params.put("file", new File(path));
        httpUtil.post("https://apprentice.example:18431/scTalent/enterpriseTutor/uploadScoreMaterials", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onFinish() {
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(MaintainGradeSubmitActivity.this, content)) {
                    if (StringHelper.toTrim(content).equals("")) return;
                    uploadingsBean bean = GsonUtils.fromJson(content, uploadingsBean.class);
                    // The returned path is appended only when the reply carries data; otherwise
                    // the picture is dropped without a message.
                    if (bean != null && bean.getData() != null) {
                        listMaterials.add(bean.getData());
                        adapter.setList(listMaterials);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(MaintainGradeSubmitActivity.this, error.getMessage());
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Each picked path becomes its own upload; the list grows by one entry per successful
        // reply.
        if (requestCode == REQUEST_CODE_CHOOSE && resultCode == RESULT_OK) {
            List<String> paths = Matisse.obtainPathResult(data);
            for (String p : paths) {
                upload(p);
            }
        } else if (requestCode == 1000 && resultCode == RESULT_OK) {
            // Replaces the contents rather than the list object, so the adapter and later requests
            // keep seeing the same list.
            listMaterials.clear();
            // The viewer returns RESULT_OK from each of its exits, so after any visit the list
            // becomes what remains there, deletions included.
            listMaterials.addAll(data.getStringArrayListExtra("list"));
            adapter.setList(listMaterials);
        }
    }
}
