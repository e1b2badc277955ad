/*
 * Shows a training class's details and lesson list. On each onResume it posts learnId and
 * trainclassId (read from the intent in initView) to the lesson-list endpoint and fills the title,
 * teacher, category, introduction and cover from the response. A radio group switches between the
 * lesson-list area and the introduction scroll view. Tapping a lesson opens
 * TrainClassDocImageActivity with that lesson's ids and a zero-based page index derived from its
 * position. The close button sends event-bus code 20024 before finishing.
 */
package com.galravel.learningapp.activity.trainclass.util;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.adpter.TrainClassLessonItemAdapter;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassLessonBean;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 图文信息详细页
 */

public class TrainClassDocActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, TrainClassLessonItemAdapter.LessonOnClickListener {
    private Context mContext;
    private AbHttpUtil mAbHttpUtil;
    private TextView tvname;
    private TextView tvteacher;
    private ImageView imageView;
    private TextView tvtype;
    private TextView tvtitlename;
    private TextView tvintroduct;
    private String imgurl;
    private ScrollView svintroduct;
    private RelativeLayout rltalk;
    private RecyclerView mrecyclerview;
    /**
     * These defaults are replaced in initView by intent extras, which become null when the extras
     * are absent.
     */
    private String trainclassId = "";
    private String learnId = "";
    private TrainClassLessonItemAdapter adapter;

    @Override
    protected int getLayoutId() {

        return R.layout.activity_trainclass_docinfo;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is fetched again on every resume, so returning from a lesson screen shows the
        // server's current statuses and positions.
        getData();
    }

    private void getData() {
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        params.put("learnId", "" + learnId);
        params.put("trainclassId", trainclassId);
        mAbHttpUtil.post("https://app.trainlearn.example:17300/scTrainApiV3/classLearn/getLearnLessonList", params,
                new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, String content) {
                // Content is parsed only after OnSucessParamTool accepts the response.
                boolean b = OnSucessParamTool.onSucessResult(TrainClassDocActivity.this, content);
                if (b) {
                    TrainClassLessonBean bean = GsonUtils.fromJson(content, TrainClassLessonBean.class);
                    if (bean != null) {
                        if (bean.getData() != null) {
                            tvname.setText(bean.getData().getLearnName());
                            tvtitlename.setText(bean.getData().getLearnName());
                            tvteacher.setText("讲师：" + bean.getData().getTeacher());
                            tvtype.setText("类别：" + bean.getData().getKnowledgeName());
                            tvintroduct.setText("简介：" + bean.getData().getBriefIntroduction());
                            imgurl = bean.getData().getImg();
                            // A blank or whitespace-only image value falls back to the default
                            // relative upload path; both branches then load through the same image
                            // loader.
                            if (StringHelper.toTrim(imgurl).equals("")) {
                                imgurl = "/upload/learn/upload-default-learn.jpg";
                                FibrlinkImageLoaderUtils.getImageLoaderUtils(mContext).loadImageByresource(imageView,
                                        imgurl);
                            } else {
                                FibrlinkImageLoaderUtils.getImageLoaderUtils(mContext).loadImageByresource(imageView,
                                        imgurl);
                            }
                            // Only a non-empty record list replaces the adapter data; an empty or
                            // missing list shows a toast and keeps the previously shown lessons.
                            if (bean.getData().getRecords() != null && bean.getData().getRecords().size() > 0) {
                                initClassAdapter(bean.getData().getRecords());
                            } else {
                                AbToastUtil.showToast(mContext, "后台数据异常");
                            }
                        } else {
                            // When the response has no data, the bean's error text is shown
                            // instead.
                            AbToastUtil.showToast(mContext, bean.getError());
                        }
                    }
                }
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(mContext, error.getMessage());

            }
        });
    }

    @Override
    public void initData() {


    }

    @Override
    public void initView() {
        mContext = this;
        trainclassId = getIntent().getStringExtra("trainclassId");
        learnId = getIntent().getStringExtra("learnId");
        (findViewById(R.id.audioDetail_close_btn)).setOnClickListener(this);
        tvname = findViewById(R.id.video_introduct_title);
        tvteacher = findViewById(R.id.tv_teacher);
        tvtype = findViewById(R.id.tv_type);
        tvintroduct = (findViewById(R.id.tv_content));
        tvtitlename = findViewById(R.id.audio_main_title);
        imageView = (findViewById(R.id.audio_main_img));
        svintroduct = findViewById(R.id.sv_introduct);
        rltalk = findViewById(R.id.rl_talk);
        mrecyclerview = findViewById(R.id.mrecyclerview);
        // The adapter is handed the same list instance that initClassAdapter later refills, so the
        // adapter and onlessonClick always index the same items.
        adapter = new TrainClassLessonItemAdapter(mContext);
        adapter.setData(list);
        mrecyclerview.setAdapter(adapter);
        adapter.setmTypeItemOnClickListener(this);
        // A staggered grid with one span lays the lessons out as a single vertical column.
        mrecyclerview.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        final RadioButton videoCatalog = (RadioButton) findViewById(R.id.raudio_tab_catalog);
        // The check is set before the listener is attached, so onCheckedChanged does not run for
        // it and the starting visibility comes from the layout.
        videoCatalog.setChecked(true);
        RadioGroup group = (RadioGroup) findViewById(R.id.radio_detail_btgroup);
        group.setOnCheckedChangeListener(this);
    }

    List<TrainClassLessonBean.TrainClassLessonItemBean> list = new ArrayList<>();

    private void initClassAdapter(List<TrainClassLessonBean.TrainClassLessonItemBean> records) {
        // The list is cleared and refilled in place rather than replaced, keeping the adapter's
        // reference valid.
        list.clear();
        list.addAll(records);
        adapter.setData(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            // The catalog tab shows rl_talk and hides the introduction; the brief tab does the
            // reverse.
            case R.id.raudio_tab_catalog:
                svintroduct.setVisibility(View.GONE);
                rltalk.setVisibility(View.VISIBLE);
                break;
            case R.id.raudio_tab_brif:
                svintroduct.setVisibility(View.VISIBLE);
                rltalk.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.audioDetail_close_btn:
                // A code 20024 event is sent before finishing, the same code the audio screen
                // sends when it closes.
                Entity obj = new Entity();
                obj.setMsg("nihao");
                RxBus.get().send(20024, obj);
                finish();
                break;

        }
    }

    @Override
    public void onlessonClick(int i) {
        Intent mIntent = new Intent(this, TrainClassDocImageActivity.class);
        mIntent.putExtra("trainclassId", trainclassId);
        mIntent.putExtra("learnId", learnId);
        mIntent.putExtra("lessonId", list.get(i).getLessonId());
        // A lesson's position is converted to a zero-based "num": position 3 becomes 2, and a
        // position of 0 or below becomes 0.
        if (list.get(i).getPosition() > 0) {
            mIntent.putExtra("num", list.get(i).getPosition() - 1);
        } else {
            mIntent.putExtra("num", 0);
        }
        mIntent.putExtra("name", list.get(i).getName());
        mIntent.putExtra("count", list.get(i).getLessonCount());
        // The "imgurl" extra carries the lesson's enter URL rather than the cover image.
        mIntent.putExtra("imgurl", list.get(i).getEnterUrl());
        mIntent.putExtra("finish", list.get(i).getFinishStatus());
        startActivity(mIntent);
    }
}
