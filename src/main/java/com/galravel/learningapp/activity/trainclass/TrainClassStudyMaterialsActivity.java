/*
 * Shows the study materials of one training class as a paged, pull-to-refresh list filled by a
 * POST request. The class id arrives in the trainclass_id extra. onCreate binds the views, resets
 * pageNow to 1, installs an empty adapter and then requests page one. A header pull returns to
 * page one, and a footer pull asks for the next page. initLessonAdapter replaces the rows on page
 * one and appends them otherwise, pageNow is stepped back when a later page fails or comes back
 * empty, and tapping a row opens a document, audio or video viewer depending on the material's
 * type.
 */
package com.galravel.learningapp.activity.trainclass;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassStudyMaterialsBean;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassStudyMaterialsBean.StudyMaterialsBean;
import com.galravel.learningapp.activity.trainclass.util.AudioUtilActivity;
import com.galravel.learningapp.activity.trainclass.util.DocImageSimpleActivity;
import com.galravel.learningapp.adapter.trainclass.TrainClassStudyMaterialsAdapter;
import com.galravel.learningapp.bean.Lesson;
import com.galravel.learningapp.bean.trainclass.ResultLesson;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.view.CustomListView;
import com.galravel.tools.ACache;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 培训班里面的培训资料
 */


public class TrainClassStudyMaterialsActivity extends Activity implements AdapterView.OnItemClickListener,View.OnClickListener,
        AbPullToRefreshView.OnHeaderRefreshListener, AbPullToRefreshView.OnFooterLoadListener {
    private ImageView baikeBack;
    private TextView loadingTextView;

    /**
     * Page being requested. onFooterLoad raises it before initData, and it is lowered again when
     * that page fails or returns no records.
     */
    private int pageNow;

    private GlobalApplication application;
    private AbHttpUtil mAbHttpUtil;      //ab http工具
    private CustomListView customListView;
    private ACache mCache;
    /**
     * Rows backing the adapter. onItemClick indexes into this list by list position.
     */
    private List<StudyMaterialsBean> lessonBeans;
    private TrainClassStudyMaterialsAdapter studyMaterialsAdapter;
    private AbPullToRefreshView mAbPullToRefreshView = null;

    private String user_id;
    private String trainclassid;

    private boolean isLoadMore = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.trainclass_studymaterials);
        mCache = ACache.get(TrainClassStudyMaterialsActivity.this);

        application = (GlobalApplication)this.getApplication();
        User user = application.getUserBean();
        if(user != null){
            user_id = user.getId();
        }
        Intent intent = getIntent();
        // Sent as trainclassId in every list request.
        trainclassid = intent.getStringExtra("trainclass_id");

        // initView must run first because it sets pageNow to 1. That makes initLessonAdapter(null)
        // build an empty list and adapter that later pages can append to.
        initView();
        initLessonAdapter(null);
        initData();
    }

    private void initView(){
        pageNow = 1;
        loadingTextView = (TextView) findViewById(R.id.train_resouce_loading);
        loadingTextView.setVisibility(View.GONE);
        baikeBack = (ImageView) findViewById(R.id.trainclass_goback);
        customListView = (CustomListView) findViewById(R.id.trainclass_index_list);
        customListView.setSelector(getResources().getDrawable(R.drawable.gridview_nobg_selector));
        customListView.setOnItemClickListener(this);

        mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.trainclass_index_refresh);
        mAbPullToRefreshView.setOnHeaderRefreshListener(this);
        mAbPullToRefreshView.setOnFooterLoadListener(this);
        baikeBack.setOnClickListener(this);
    }

    private void initTrainCourse(){
        getTrainClassLesson();
    }

    /**
     * Reads the cached JSON under trainClassListCacheMaterial and parses it as a ResultLesson.
     * Returns null when the entry is missing or blank, or when parsing yields no object.
     */
    private List<Lesson> getTrainClassLesson(){
        String jsonResult = mCache.getAsString("trainClassListCacheMaterial");
        if(!StringHelper.toTrim(jsonResult).equals("")){
            ResultLesson result = GsonUtils.fromJson(jsonResult,ResultLesson.class);
            if(result != null){
                return result.getLessonList();
            }
        }
        return null;
    }

    private void initData(){
        mAbHttpUtil = AbHttpUtil.getInstance(this);
        mAbHttpUtil.setTimeout(10000);

        AbRequestParams params = new AbRequestParams();
        params.put("trainclassId",trainclassid);
        // The page number is sent as a string.
        params.put("pageNow",pageNow + "");

        mAbHttpUtil.post("https://app.training.example:17300/scTrainApiV3/classMaterial/getClassMaterialList", params, new AbStringHttpResponseListener() {

            @Override
            public void onStart() {
                loadingTextView.setVisibility(View.VISIBLE);
                loadingTextView.setText("正在努力加载中，请稍后");
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                loadingTextView.setVisibility(View.GONE);
                if(OnSucessParamTool.onSucessResult(TrainClassStudyMaterialsActivity.this,content)){
                    //解析数据
                    TrainClassStudyMaterialsBean studyMaterialsBean  = GsonUtils.fromJson(content,TrainClassStudyMaterialsBean.class);
                    if(studyMaterialsBean != null && studyMaterialsBean.getData() != null){

                        List<StudyMaterialsBean>  studyMaterialsBeanList =   studyMaterialsBean.getData().getRecords();

                        // Only a non-empty page reaches the adapter, so an empty later page leaves
                        // the current rows unchanged.
                        if(studyMaterialsBeanList != null && studyMaterialsBeanList.size() > 0){
                            loadingTextView.setVisibility(View.GONE);
                            initLessonAdapter(studyMaterialsBeanList);
                        }else{
                            if(pageNow == 1)
                            {
                                loadingTextView.setText("暂无相关内容");
                                loadingTextView.setVisibility(View.VISIBLE);
                            }
                            else
                            {
                                // Steps back so the next footer pull requests the same page again.
                                // For example, an empty page 3 resets pageNow to 2, and the next
                                // pull asks for 3 again.
                                pageNow -= 1;
                            }
                        }
                    }

                }

            }

            @Override
            public void onFinish() {
                // Ends both spinners because this listener serves header and footer pulls alike.
                mAbPullToRefreshView.onHeaderRefreshFinish();
                mAbPullToRefreshView.onFooterLoadFinish();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                mAbPullToRefreshView.onHeaderRefreshFinish();
                mAbPullToRefreshView.onFooterLoadFinish();
                // Page one is never decremented, so pageNow stays at least 1.
                if(pageNow > 1){
                    pageNow -= 1;
                }
                loadingTextView.setVisibility(View.GONE);
                AbToastUtil.showToast(TrainClassStudyMaterialsActivity.this,
                        error.getMessage());
            }
        });
    }

    //保存培训资料数据
    private void saveTrainMaterial(String trainclassId){
        // Stores the given string under the material cache key only when it is non-blank. A blank
        // value leaves any earlier entry in place.
        if(!StringHelper.toTrim(trainclassId).equals("")){
            mCache.put("trainClassListCacheMaterial",trainclassId);
        }
    }

    //处理数据
    private void initLessonAdapter(List<StudyMaterialsBean> lessons){
        // On page one the list and adapter are rebuilt, dropping rows from earlier pages. A null
        // argument yields an empty list.
        if(pageNow == 1){
            lessonBeans = lessons;
            if (lessonBeans == null) lessonBeans = new ArrayList<>();
            studyMaterialsAdapter = new TrainClassStudyMaterialsAdapter(TrainClassStudyMaterialsActivity.this,lessonBeans,
                    R.layout.trainclass_studymaterials_item,new int[]{R.id.trainclass_studymaterials_relative,R.id.trainclass_studymaterials_title,
                    R.id.trainclass_studymaterials_jxj,R.id.trainclass_studymaterials_line});
            customListView.setAdapter(studyMaterialsAdapter);

        }else{
            // Later pages append to the list the adapter already holds, so the adapter and
            // lessonBeans keep sharing the same object.
            lessonBeans.addAll(lessons);
            studyMaterialsAdapter.notifyDataSetChanged();
        }
        studyMaterialsAdapter.notifyDataSetChanged();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.trainclass_goback: //返回
                finish();
                break;
        }
    }


    //点击条目
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes lessonBeans directly.
        StudyMaterialsBean bean = lessonBeans.get(position);
        Intent intent = new Intent();

        if(bean != null){

            // Types 1 and 2 open the page-image viewer. They pass the base URL joined with the
            // path and image prefix, plus the number of page images.
            if (bean.getType() == 1 || bean.getType() == 2){//文档类型
                intent.setClass(TrainClassStudyMaterialsActivity.this, DocImageSimpleActivity.class);
                intent.putExtra("name", "https://student.training.example:18501"+ bean.getPath() +bean.getImgPrefix());
                //图片数量
                intent.putExtra("num", bean.getImgcount());

            }
            else if(bean.getType() == 4){
                // Type 4 opens the audio player with the material's name and its full URL.
                intent.setClass(TrainClassStudyMaterialsActivity.this, AudioUtilActivity.class);
                intent.putExtra("name",bean.getName());
                intent.putExtra("url","https://student.training.example:18501" + bean.getPath());
            }
            else if(bean.getType() == 3){//视频类型
                intent.setClass(TrainClassStudyMaterialsActivity.this, TrainClassVideoActivity.class);
                intent.putExtra("name",bean.getName());
                intent.putExtra("url","https://student.training.example:18501" + bean.getPath());
            }
            startActivity(intent);
        }
    }

    //下拉刷新
    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        // A header pull goes back to page one, and the success path then rebuilds the list.
        pageNow = 1;
        initData();
    }

    //上拉加载更多
    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        isLoadMore = true;
        // pageNow is raised before the request. The failure and empty-page paths undo this
        // increment.
        pageNow += 1;
        initData();
    }

}
