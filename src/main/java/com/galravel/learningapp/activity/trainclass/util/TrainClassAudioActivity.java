/*
 * Shows one course's details and its lesson list, loading both from the server each time the
 * screen resumes. getData posts the course and learn ids, fills the header texts and cover image,
 * and copies the returned records into the list that the adapter draws. Two radio tabs switch
 * between the introduction and the lesson list. Tapping a lesson may first save the play position
 * of the lesson at index song. It then opens TrainClassAudioLessonActivity1 with the whole
 * response bean and the chosen lesson's fields.
 */
package com.galravel.learningapp.activity.trainclass.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

public class TrainClassAudioActivity extends BaseActivity
        implements RadioGroup.OnCheckedChangeListener, View.OnClickListener,TrainClassLessonItemAdapter.LessonOnClickListener {
    private Context mContext;
    private TextView tvname, tvteacher, tvtype, tvintroduct, tvtitlename;
    private ScrollView svintroduct;
    private RelativeLayout rltalk;
    private RecyclerView mrecyclerview;
    private TrainClassLessonItemAdapter adapter;
    /**
     * The adapter is given this same list instance, so initClassAdapter refills it in place rather
     * than replacing it.
     */
    List<TrainClassLessonBean.TrainClassLessonItemBean> list = new ArrayList<>();
    private TrainClassLessonBean bean;
    /**
     * Static, so every instance of this activity shares these two ids; each initView overwrites
     * them with the latest intent's extras.
     */
    private static String learnId="";
    private static String trainclassId="";
    private ImageView imageView;
    private String imgurl;
    private AbHttpUtil mAbHttpUtil;
    /**
     * Index of a lesson in list. A value of zero or more makes a lesson click save that lesson's
     * play position first. It also sets the "flag" extra when the same index is clicked again.
     */
    private int song=-1;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_trainclass_lessonlist;
    }
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    /**
     * Runs on every onResume, so returning from the lesson screen reloads the course and its
     * records from the server.
     */
    private void getData() {
        mAbHttpUtil=AbHttpUtil.getInstance(mContext);
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        // Concatenation turns a missing intent extra into the text "null" here, while trainclassId
        // is passed as it is.
        params.put("learnId", "" + learnId);
        params.put("trainclassId", trainclassId);
        mAbHttpUtil.post("https://api.example:17300/scTrainApiV3/classLearn/getLearnLessonList", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    TrainClassLessonBean bean=GsonUtils.fromJson(content, TrainClassLessonBean.class);
                    // Kept in the field so onlessonClick can pass the whole response to the lesson
                    // screen.
                    TrainClassAudioActivity.this.bean=bean;
                    if (bean != null) {
                        if (bean.getData() != null) {
                            tvname.setText(bean.getData().getLearnName());
                            tvtitlename.setText(bean.getData().getLearnName());
                            tvteacher.setText("讲师：" + bean.getData().getTeacher());
                            tvtype.setText("类别：" + bean.getData().getKnowledgeName());
                            tvintroduct.setText("简介：" + bean.getData().getBriefIntroduction());
                            imgurl=bean.getData().getImgSec();
                            // A blank or whitespace-only image path falls back to a fixed default
                            // path; both branches then load the path into the same view.
                            if(StringHelper.toTrim(imgurl).equals("")){
                                imgurl="/upload/learn/audio-default.jpg";
                                FibrlinkImageLoaderUtils.getImageLoaderUtils(mContext).loadImageByresource(imageView,imgurl);
                            }else {
                                FibrlinkImageLoaderUtils.getImageLoaderUtils(mContext).loadImageByresource(imageView,imgurl);
                            }
                            // An empty or absent record list skips the refresh, so the previously
                            // shown lessons stay.
                            if (bean.getData().getRecords() != null && bean.getData().getRecords().size() > 0) {
                                initClassAdapter(bean.getData().getRecords());
                            }
                        } else {
                            // A response with no data shows the server's error text instead of
                            // updating the screen.
                            AbToastUtil.showToast(mContext, bean.getError());
                        }

                    }
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(TrainClassAudioActivity.this.mContext,error.getMessage());
            }

            @Override
            public void onFinish() {

            }
        });
    }


    @Override
    public void initView() {
        // mContext must be set before getData runs, because the HTTP client and toasts use it.
        mContext = this;
        RxBus.get().register(this);
        trainclassId = getIntent().getStringExtra("trainclassId");
        learnId = getIntent().getStringExtra("learnId");
        imageView=findViewById(R.id.audio_main_img);
        findViewById(R.id.audioDetail_close_btn).setOnClickListener(this);
        tvname = findViewById(R.id.video_introduct_title);
        tvteacher = findViewById(R.id.tv_teacher);
        tvtype = findViewById(R.id.tv_type);
        tvintroduct = findViewById(R.id.tv_content);
        tvtitlename = findViewById(R.id.audio_main_title);
        svintroduct = findViewById(R.id.sv_introduct);
        rltalk = findViewById(R.id.rl_talk);
        mrecyclerview = findViewById(R.id.mrecyclerview);
        adapter = new TrainClassLessonItemAdapter(mContext);
        adapter.setData(list);
        mrecyclerview.setAdapter(adapter);
        adapter.setmTypeItemOnClickListener(this);
        mrecyclerview.setLayoutManager(new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL));
        ((RadioButton) findViewById(R.id.raudio_tab_catalog)).setChecked(true);
        ((RadioGroup) findViewById(R.id.radio_detail_btgroup)).setOnCheckedChangeListener(this);
    }

    @Override
    public void initData() {

    }

    /**
     * Clears and refills the adapter's own list, then notifies the adapter so the RecyclerView
     * redraws all rows.
     */
    private void initClassAdapter(List<TrainClassLessonBean.TrainClassLessonItemBean> records) {
        list.clear();
        list.addAll(records);
        adapter.setData(list);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // The brief tab shows the introduction scroll view; the catalog tab shows the area holding
        // the lesson list. Other ids change nothing.
        switch (checkedId) {
            case R.id.raudio_tab_brif:
                svintroduct.setVisibility(View.VISIBLE);
                rltalk.setVisibility(View.GONE);
                break;
            case R.id.raudio_tab_catalog:
                svintroduct.setVisibility(View.GONE);
                rltalk.setVisibility(View.VISIBLE);
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.audioDetail_close_btn:
                // Before closing, an Entity is sent on the RxBus under code 20024 for any
                // registered receiver.
                Entity  entity=new Entity();
                entity.setMsg("nihao");
                RxBus.get().send(20024,entity);
                finish();
                break;
        }
    }

    @Override
    public void onlessonClick(int position) {
        // Only when song holds an index is the current playback position saved for that lesson
        // before the next one opens.
        if(song>=0){
            savePlayPosition();
        }
        Intent intent=new Intent(this,TrainClassAudioLessonActivity1.class);
        Bundle bundle=new Bundle();
        bundle.putSerializable("music",bean);
        bundle.putString("trainclassId",trainclassId);
        bundle.putString("learnId",learnId);
        bundle.putString("imgurl",imgurl);
        bundle.putString("lessonId",list.get(position).getLessonId());
        // The extra holds the zero-based row index, not a lesson number.
        bundle.putInt("num",position); //  传的是下标
        bundle.putString("name",list.get(position).getName());
        // The record's position is wrapped in a Double and truncated to an int; for example, 125.7
        // becomes 125.
        bundle.putInt("time",new Double(list.get(position).getPosition()).intValue());
        // The flag is true only when the clicked row is the same index as song.
        if(song==position){
            bundle.putBoolean("flag",true);
        }else {
            bundle.putBoolean("flag",false);
        }
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Reads the current position from TrainaClassService's player and posts it with the ids and
     * the lessonId at index song. That index must be within list.
     */
    public void savePlayPosition(){
        long time= TrainaClassService.getmMp().getCurrentPosition();
        mAbHttpUtil=AbHttpUtil.getInstance(mContext);
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        params.put("trainclassId", trainclassId);
        params.put("learnId", learnId);
        params.put("lessonId", list.get(song).getLessonId());
        params.put("position", ""+time);

        // A successful reply is ignored, and a failure shows the error message as a toast.
        mAbHttpUtil.post("https://api.example:17300/scTrainApiV3/classLearn/saveLearnRecord", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onSuccess(int statusCode, String content) {

            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(TrainClassAudioActivity.this.mContext,error.getMessage());
            }

            @Override
            public void onFinish() {

            }
        });


    }
}
