/*
 * Shows one document's details and lesson catalog, identified by the "doc_id" extra. onCreate
 * builds the introduction and catalog views inside the inflated layout and renders any locally
 * stored Learn and lessons. Each onResume then requests the details from the server, renders them
 * again and saves them locally with type 3. Rendering marks every lesson with a download status
 * from the download table and a play status from the current user's play history, then hands the
 * list to menuView. Two radio tabs switch between the two views, and the font scale is pinned to
 * 1.0.
 */
package com.galravel.learningapp.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.LearnDetailBean;
import com.galravel.learningapp.bean.Lesson;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.DownloadInsideDao;
import com.galravel.learningapp.dao.common.LearnService;
import com.galravel.learningapp.dao.common.LessonService;
import com.galravel.learningapp.dao.playHistory.PlayHistoryDao;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.table.DownloadTaskinfo;
import com.galravel.learningapp.table.playHistory.PlayHistoryTable;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

import java.util.List;

public class DocDetailActivity extends Activity implements RadioGroup.OnCheckedChangeListener,View.OnClickListener {

    private LinearLayout view;
    private RadioGroup mTabButtonGroup;
    private ImageView docImgView;
    private ImageView btnClose;
    private AbHttpUtil mAbHttpUtil;
    private GlobalApplication application;
    private DocIntroductView introductView;
    private DocMenuView menuView;

    private String learn_id;//课件id
    /**
     * Current lesson list, set by loadDocDetail and read by updateDownState and updatePlayState.
     */
    private List<Lesson> list_lesson=null;//课程列表

    /**
     * Stays null when GlobalApplication has no user bean; it is passed as a query argument in
     * updatePlayState.
     */
    private String user_id;//用户id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);

        LayoutInflater layoutInflater = LayoutInflater.from(this);
        // Inflated without a parent so that the introduction and catalog views can be appended to
        // it before setContentView.
        view = (LinearLayout) layoutInflater.inflate(R.layout.activity_file_list, null);
        Intent intent=getIntent();
        learn_id=intent.getExtras().getString("doc_id","");
        // DocClassifyActivity sends no "name" extra, so when opened from there the title starts as
        // "无" until loadDocDetail sets the real name.
        String learn_name=intent.getExtras().getString("name","无");

        application = (GlobalApplication) getApplication();
        User user = application.getUserBean();//获取用户Bean
        if (user != null) {
            user_id = user.getId();
        }
        introductView=new DocIntroductView(this);
        // The catalog is shown first and the introduction hidden; onCheckedChanged swaps them.
        introductView.setVisibility(View.GONE);
        menuView=new DocMenuView(this,learn_id,user_id,learn_name);
        view.addView(introductView);
        view.addView(menuView);
        setContentView(view);
        mTabButtonGroup = (RadioGroup) findViewById(R.id.doc_detail_btgroup);
        mTabButtonGroup.setOnCheckedChangeListener(this);
        docImgView = (ImageView) findViewById(R.id.doc_detail_img);
        btnClose=(ImageView)findViewById(R.id.docDetail_close_btn);
        btnClose.setOnClickListener(this);

        ((TextView)findViewById(R.id.doc_title)).setText(StringHelper.toTrim(learn_name));

        // onResume runs after onCreate, so cached data is drawn first and the server response
        // replaces it when it arrives.
        initLocalDetailData(learn_id);//先取得本地数据 -》服务器

    }

    /**
     * applyOverrideConfiguration has to be called before the activity's resources are first used,
     * which is why it runs here and not in onCreate.
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        overrideFontScale(newBase);
    }

    /**
     * 固定字体缩放为原大小.
     * @param context
     */
    private void overrideFontScale(Context context) {
        if (context==null) return;
        // Copies the current configuration so that only fontScale changes. At 1.0, text ignores
        // the system font size setting.
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = 1.0f;
        applyOverrideConfiguration(configuration);
    }

    @Override
    protected void onResume() {
        // Runs on every return to the screen, so download and play statuses are recomputed from
        // fresh data each time.
        getDocDetailData(learn_id);
        super.onResume();
    }

    /**
     * 取得本地数据
     * @param learn_id
     */
    private void initLocalDetailData(String learn_id) {
        LearnService learnService=new LearnService(this);
        LessonService lessonService=new LessonService(this);
        //取出本地学习课程记录
        Learn learn= learnService.queryById(learn_id);
        List<Lesson> lessons=lessonService.queryListByLearnid(learn_id);
        // The cache is drawn only when both the record and at least one lesson exist.
        if(learn!=null&&lessons!=null&&lessons.size()>0){
            loadDocDetail(learn,lessons);
        }
    }

    /**
     * 取得详情数据
     * @param learn_id
     */
    private void getDocDetailData(String learn_id) {
        if(mAbHttpUtil==null){
            mAbHttpUtil = AbHttpUtil.getInstance(DocDetailActivity.this);
        }
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams params=new AbRequestParams();
        params.put("id",learn_id);
        mAbHttpUtil.get("https://app.learning.example:17000/v3/knowledge/knowledge_toLearnDetail",params, new AbStringHttpResponseListener(){
            @Override
            public void onSuccess(int statusCode, String content) {
                if(OnSucessParamTool.onSucessResult(DocDetailActivity.this,content)){
                    LearnDetailBean learnDetailBean= GsonUtils.fromJson(content,LearnDetailBean.class);
                    if(learnDetailBean!=null){
                        Learn learn= learnDetailBean.getDetail();
                        list_lesson= learnDetailBean.getLessonList();
                        // Data is rendered and saved only when a non-empty lesson list comes with
                        // it. Type 3 is set on the Learn before it is stored.
                        if(learn!=null&&list_lesson!=null&&list_lesson.size()>0) {
                            loadDocDetail(learn, list_lesson);
                            //保存本地
                            LearnService learnService=new LearnService(DocDetailActivity.this);
                            learn.setType(3);
                            learnService.saveLearnLesson(learn,list_lesson);
                        }
                    }
                }
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                AbToastUtil.showToast(DocDetailActivity.this,throwable.getMessage());
            }

            @Override
            public void onStart() {

            }

            @Override
            public void onFinish() {

            }
        });
    }

    /**
     * 加载详情数据
     * @param learn
     * @param list_lesson
     */
    private void loadDocDetail(Learn learn, List<Lesson> list_lesson) {
        // Stored so that the status update methods below work on this list, whether it came from
        // the cache or the server.
        this.list_lesson=list_lesson;
        ((TextView)findViewById(R.id.doc_title)).setText(StringHelper.toTrim(learn.getName_front()));
        FibrlinkImageLoaderUtils.getImageLoaderUtils(DocDetailActivity.this).loadImageByAbImageLoader(docImgView,learn.getImg());
        //#######图文介绍
        ((TextView)introductView.findViewById(R.id.doc_detail_type)).setText("类别："+ StringHelper.toTrim(StringHelper.toTrim(learn.getKnowledge_id())));
        ((TextView)introductView.findViewById(R.id.doc_detail_teacher)).setText("讲师："+ StringHelper.toTrim(StringHelper.toTrim(learn.getTeacher())));
        ((TextView)introductView.findViewById(R.id.doc_detail_rewards)).setText("奖学金："+ StringHelper.toTrim(StringHelper.toTrim(""+learn.getRewards())));
        ((TextView)introductView.findViewById(R.id.doc_detail_content)).setText("简介："+ StringHelper.toTrim( learn.getContent()));
        //#######目录
        if(list_lesson!=null&&list_lesson.size()>0){
            // Statuses must be set before setList and initAdapter so that the catalog rows reflect
            // them.
            updateDownState();//更新下载状态
            updatePlayState();
            menuView.setList(list_lesson);
            menuView.initAdapter();
        }
    }

    /**
     * 获取下载列表、更新按钮显示
     */
    private void updateDownState() {
        DownloadInsideDao downloadInsideDao=new DownloadInsideDao(this);
        downloadInsideDao.startReadableDatabase();
        //获取下载列表
        List<DownloadTaskinfo> downloadTaskinfos= downloadInsideDao.queryList();
        //循环更改下载状态
        for (Lesson lesson : list_lesson) {
            // Defaults to 2 when no download task matches the lesson id. A matching task in state
            // 6 gives status 6, with enter_url set to its download path; any other state gives 3.
            // If several tasks match, the last one in the list decides.
            lesson.setDown_status(2);
            for (DownloadTaskinfo downloadTaskinfo : downloadTaskinfos) {
                if(downloadTaskinfo.getLessonid().equals(lesson.getId())){
                    //判断下载状态
                    if(downloadTaskinfo.getDownloadState().intValue()==6){
                        //已经下载完成
                        lesson.setDown_status(6);
                        lesson.setEnter_url(downloadTaskinfo.getDownPath());
                    } else{
                        //正在下载------不可点击
                        lesson.setDown_status(3);
                    }
                }
            }
        }
        // The readable database is opened once for all lessons and closed after the loop.
        downloadInsideDao.closeDatabase();
    }

    /**
     * 获取播放列表、更新按钮显示
     */
    private void updatePlayState() {
        PlayHistoryDao playHistoryDao=new PlayHistoryDao(this);
        playHistoryDao.startReadableDatabase();
        for (Lesson lesson : list_lesson) {
            //判断是否存在这个播放记录
            List<PlayHistoryTable> playHistoryTables=playHistoryDao.rawQuery("select * from playHistoryTable where user_id=? and lesson_id=? ",new String[]{user_id,lesson.getId()},PlayHistoryTable.class);
            // No record gives 1, a record with is_finish 0 gives 2, and any other is_finish gives
            // 3.
            if (playHistoryTables==null||playHistoryTables.size()<=0){
                //播放状态为可点击播放
                lesson.setPlay_status(1);
            }else {
                //存在播放记录，由播放结果判断是否已完成
                PlayHistoryTable playHistoryTable=playHistoryTables.get(0);
                if(playHistoryTable.getIs_finish()==0){
                    lesson.setPlay_status(2);
                }else {
                    lesson.setPlay_status(3);
                }
            }
        }
        playHistoryDao.closeDatabase();

    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.doc_tab_brif:
                menuView.setVisibility(View.GONE);
                introductView.setVisibility(View.VISIBLE);
                break;
            case R.id.doc_tab_catalog:
                menuView.setVisibility(View.VISIBLE);
                introductView.setVisibility(View.GONE);
                break;

            default:
                break;
        }
    }

    @Override
    public void onClick(View view) {
        // Only the close button is handled, and it finishes the activity.
        switch (view.getId()){
            case R.id.docDetail_close_btn:
                finish();
                break;
        }
    }
}
