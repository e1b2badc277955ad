/*
 * Shows one apprentice assessment record. initView wires three 3-column grids (plan images,
 * training videos, training-log images) to their lists, and onResume posts the record id, parses
 * the reply into AuditDetailsBean and fills the text fields and those lists. Tapping a video opens
 * VideoActivity with that entry; tapping an image hands the whole list to GlobalApplication and
 * opens NewTypePhotoActivity at that position. The review status in the reply decides whether the
 * edit link and rejection reason are shown, and the edit link opens SceneTrainActivityEditActivity
 * with the parsed data, so it depends on a completed load.
 */
package com.galravel.learningapp.activity.newtypeapprentice.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.newtypeapprentice.adapter.Diploma1Adapter;
import com.galravel.learningapp.activity.newtypeapprentice.adapter.TrainVideo1Adapter;
import com.galravel.learningapp.activity.newtypeapprentice.bean.AuditDetailsBean;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

import java.util.ArrayList;

public class AuditDetailsActivity extends BaseActivity implements View.OnClickListener {

    private ImageView mGoback;
    private TextView mTextView1;
    private TextView mTvPlan;
    private TextView mTvYear;
    private TextView mTvXueqi;
    private TextView mTvTime;
    private TextView mTvBeizhu;
    private RecyclerView mRecyclerGridMssjhs;
    private RecyclerView mRecyclerGridXcvideo;
    private RecyclerView mRecyclerGridPxrz;
    private TrainVideo1Adapter video1Adapter;
    /**
     * These three lists hold entries split from comma-separated reply fields, one list per grid.
     */
    private ArrayList<String> listVideo;
    private ArrayList<String> listPlan;
    private ArrayList<String> listrizhi;
    private GridLayoutManager gridLayoutManager, gridLayoutManager1,gridLayoutManager2;
    private Diploma1Adapter diploma1Adapter,diploma1Adapter1;
    /**
     * Record id from the launching intent's "id" extra, sent as the only request parameter.
     */
    private String id;
    private AbHttpUtil httpUtil;
    /**
     * Parsed reply; null until the first successful load, then read by the edit link.
     */
    private AuditDetailsBean auditDetailsBean;
    private TextView mTvFenshu;
    private LinearLayout lin_video,lin_bh;
    private TextView tv_amend;
    private TextView tv_message;

    @Override
    public void initView() {
        id = getIntent().getStringExtra("id");
        // Lists are created before the adapters because each adapter is built on one of these list
        // objects.
        listPlan = new ArrayList<>();
        listVideo = new ArrayList<>();
        listrizhi = new ArrayList<>();
        mGoback = (ImageView) findViewById(R.id.goback);
        mTextView1 = (TextView) findViewById(R.id.textView1);
        mTvPlan = (TextView) findViewById(R.id.tv_plan);
        mTvYear = (TextView) findViewById(R.id.tv_year);//年度
        mTvXueqi = (TextView) findViewById(R.id.tv_xueqi);//学期
        mTvTime = (TextView) findViewById(R.id.tv_time);//课时
        mTvBeizhu = (TextView) findViewById(R.id.tv_beizhu);//备注
        tv_message = (TextView) findViewById(R.id.tv_message);
        lin_video = (LinearLayout) findViewById(R.id.lin_video);
        lin_bh = (LinearLayout) findViewById(R.id.lin_bh);
        mRecyclerGridMssjhs = (RecyclerView) findViewById(R.id.recycler_grid_mssjhs);//图片
        mRecyclerGridXcvideo = (RecyclerView) findViewById(R.id.recycler_grid_xcvideo);//视频
        mRecyclerGridPxrz = (RecyclerView) findViewById(R.id.recycler_grid_pxrz);
        mTvFenshu = (TextView) findViewById(R.id.tv_fenshu);
        tv_amend = (TextView) findViewById(R.id.tv_amend);
        mGoback.setOnClickListener(this);
        tv_amend.setOnClickListener(this);
        // Each RecyclerView gets its own manager, since one LayoutManager can be attached to only
        // one RecyclerView.
        gridLayoutManager = new GridLayoutManager(this, 3);
        gridLayoutManager1 = new GridLayoutManager(this, 3);
        gridLayoutManager2 = new GridLayoutManager(this, 3);
        video1Adapter = new TrainVideo1Adapter(listVideo, AuditDetailsActivity.this);
        mRecyclerGridXcvideo.setLayoutManager(gridLayoutManager);
        mRecyclerGridXcvideo.setAdapter(video1Adapter);

        diploma1Adapter = new Diploma1Adapter(listPlan, AuditDetailsActivity.this);
        mRecyclerGridMssjhs.setLayoutManager(gridLayoutManager1);//设置网格
        mRecyclerGridMssjhs.setAdapter(diploma1Adapter);

        diploma1Adapter1 = new Diploma1Adapter(listrizhi, AuditDetailsActivity.this);
        mRecyclerGridPxrz.setLayoutManager(gridLayoutManager2);//设置网格
        mRecyclerGridPxrz.setAdapter(diploma1Adapter1);

        // The plan title comes from the "name" extra, not from the reply.
        mTvPlan.setText("学习计划    " + getIntent().getStringExtra("name"));

        video1Adapter.setOnItemClickListener(new TrainVideo1Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                Intent intent = new Intent(AuditDetailsActivity.this, VideoActivity.class);
                // Passes the tapped entry string under "video".
                intent.putExtra("video", listVideo.get(position));
                startActivity(intent);
            }
        });
        //学习计划图片大图
        diploma1Adapter.setOnItemClickListener(new Diploma1Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // The viewer gets the list through a static holder on GlobalApplication and the
                // tapped index as "ID"; the plan and log grids both send type 1.
                GlobalApplication.setSfzList(listPlan);
                Intent intent = new Intent(AuditDetailsActivity.this, NewTypePhotoActivity.class);
                intent.putExtra("ID", position);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
        //培训日志照片大图
        diploma1Adapter1.setOnItemClickListener(new Diploma1Adapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, View view) {
                // Same hand-off as the plan grid, with the log images as the list.
                GlobalApplication.setSfzList(listrizhi);
                Intent intent = new Intent(AuditDetailsActivity.this, NewTypePhotoActivity.class);
                intent.putExtra("ID", position);
                intent.putExtra("type", 1);
                startActivity(intent);
            }
        });
    }

    /**
     * Nothing to load here; the request runs in onResume.
     */
    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_audit_details;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every return to the screen, for example back from the edit screen, so the lists
        // are cleared first or each reload would append duplicates.
        if (listVideo != null) {
            listVideo.clear();
        }
        if (listPlan != null) {
            listPlan.clear();
        }
        if (listrizhi != null) {
            listrizhi.clear();
        }
        // Paired with dissDialog in onFinish.
        showDialog();

        if (httpUtil == null) {
            httpUtil = AbHttpUtil.getInstance(this);
        }
        httpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams();
        params.put("id", id);
        httpUtil.post("https://api.example:18431/scTalent/assess/queryApprenticeAssessInfo", params,
                new AbStringHttpResponseListener() {
                    @Override
                    public void onStart() {

                    }

                    @Override
                    public void onSuccess(int statusCode, String content) {
                        // The body is used only when OnSucessParamTool.onSucessResult accepts it;
                        // a body that is blank after trimming is then ignored.
                        if (OnSucessParamTool.onSucessResult(AuditDetailsActivity.this, content)) {
                            if (StringHelper.toTrim(content).equals("")) {

                            } else {
                                auditDetailsBean = GsonUtils.fromJson(content, AuditDetailsBean.class);
                                if (auditDetailsBean != null) {
                                    mTvYear.setText("年        度    " + auditDetailsBean.getData().getYear());

                                    mTvXueqi.setText("学        期    " + auditDetailsBean.getData().getTerm());

                                    mTvTime.setText("总  课  时    " + auditDetailsBean.getData().getTrainHour() + "课时");

                                    // A null remark shows "无"; an empty remark string is shown as
                                    // it is.
                                    if (auditDetailsBean.getData().getRemark() != null) {
                                        mTvBeizhu.setText("备        注    " + auditDetailsBean.getData().getRemark());
                                    } else {
                                        mTvBeizhu.setText("备        注    无");
                                    }

                                    String video = auditDetailsBean.getData().getVideo();
                                    // Videos come as one comma-separated string: "a.mp4,b.mp4"
                                    // yields two entries and shows the section, while null or
                                    // empty hides it. split drops trailing empty pieces, so "a,b,"
                                    // also yields two.
                                    if (video != null && auditDetailsBean.getData().getVideo().length() > 0) {
                                        for (int i = 0; i < auditDetailsBean.getData().getVideo().split(",").length; i++) {
                                            listVideo.add(auditDetailsBean.getData().getVideo().split(",")[i]);
                                        }
                                        video1Adapter.setList(listVideo);
                                        lin_video.setVisibility(View.VISIBLE);
                                    } else {
                                        lin_video.setVisibility(View.GONE);
                                    }
                                    // Both review views are hidden first so a reload never keeps
                                    // them from an earlier status; status 0 shows only the edit
                                    // link, 4 shows it with the rejection-reason row, any other
                                    // value shows neither.
                                    tv_amend.setVisibility(View.GONE);
                                    lin_bh.setVisibility(View.GONE);
                                    if (auditDetailsBean.getData().getReviewStatus() == 0) {
                                        //修改状态
                                        tv_amend.setVisibility(View.VISIBLE);
                                    } else if (auditDetailsBean.getData().getReviewStatus() == 4) {
                                        //状态为4时展示修改入口和驳回原因
                                        tv_amend.setVisibility(View.VISIBLE);
                                        lin_bh.setVisibility(View.VISIBLE);
                                        // A null or empty reason shows "无".
                                        if (!TextUtils.isEmpty(auditDetailsBean.getData().getRejectReason())) {
                                            tv_message.setText("驳回原因：" + auditDetailsBean.getData().getRejectReason());
                                        } else {
                                            tv_message.setText("驳回原因：无");
                                        }
                                    }
                                    mTvFenshu.setText("本项学分:" + auditDetailsBean.getData().getScore() + "分");

                                    // The null test sits in the loop condition, so a null field
                                    // adds nothing, while an empty string splits into one empty
                                    // entry; "p1,p2" adds two images.
                                    for (int i = 0; auditDetailsBean.getData().getPlanDocument() != null && i < auditDetailsBean.getData().getPlanDocument().split(",").length; i++) {
                                        listPlan.add(auditDetailsBean.getData().getPlanDocument().split(",")[i]);
                                    }
                                    // setList receives the same list the adapter was built with,
                                    // after it is filled.
                                    diploma1Adapter.setList(listPlan);

                                    // Training logs follow the same rule as the plan documents.
                                    for (int i = 0; auditDetailsBean.getData().getTrainLogs() != null && i < auditDetailsBean.getData().getTrainLogs().split(",").length; i++) {
                                        listrizhi.add(auditDetailsBean.getData().getTrainLogs().split(",")[i]);
                                    }
                                    diploma1Adapter1.setList(listrizhi);
                                }
                            }

                        }

                    }

                    @Override
                    public void onFinish() {
                        // Closes the dialog opened in onResume.
                        dissDialog();
                    }

                    @Override
                    public void onFailure(int statusCode, String content, Throwable error) {
                        // Shows the error's message; the lists stay cleared from onResume and the
                        // text fields keep their earlier text.
                        AbToastUtil.showToast(AuditDetailsActivity.this, error.getMessage());

                    }
                });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback:
                finish();
                break;
            // onSuccess sets auditDetailsBean before making this link visible; getData() must be
            // Serializable or Parcelable to go into the intent, and type 1 is sent with it.
            case R.id.tv_amend:
                Intent intent = new Intent(AuditDetailsActivity.this, SceneTrainActivityEditActivity.class);
                intent.putExtra("data", auditDetailsBean.getData());
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
        }
    }
}
