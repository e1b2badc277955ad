/*
 * Loads one exam's details by the exam_id from the launching intent and shows them, enabling the
 * start button only once a non-null exam arrives. Tapping start runs a chain: checkGroupPaper must
 * succeed, then getExamQuestion fetches the questions, decodes their Base64 images, merges saved
 * answers through initExamPaper, and toStartExam passes everything to ExaminationStartActivity.
 * The fields exam, examQuesList, examrResult_id, paper_id, lastTime and testtime carry state
 * between these steps. initData reads exam_id, which initView assigns, so initView must run first.
 * An RxBus event with code 20026 closes the screen.
 */
package com.galravel.examination;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.global.AbAppConfig;
import com.ab.util.AbToastUtil;
import com.galravel.base.BaseActivity;
import com.galravel.exam.bean.Exam;
import com.galravel.exam.bean.ExamAnswerCache;
import com.galravel.exam.bean.ExamQuestion;
import com.galravel.exam.bean.ExamQuestionBean;
import com.galravel.exam.dbservice.AnswerCacheService;
import com.galravel.examine.utils.callback.DialogCallback;
import com.galravel.examine.utils.httputils.HttpsUtils;
import com.galravel.examine.utils.httputils.IBaseHttpService;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.support.utils.StringUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;
import com.galravel.tools.rxbus.Subscribe;
import com.galravel.tools.security.AESCryptos;

import java.io.Serializable;
import java.util.List;

import jd.app.okgo.OkGo;
import jd.app.okgo.model.HttpParams;
import jd.app.okgo.model.Response;
import jd.app.okgo.request.base.Request;

import org.kobjects.base64.Base64;

/**
 * 考试详情 <br>
 */
public class ExaminationIntroduceActivity extends BaseActivity implements View.OnClickListener, IBaseHttpService {
    /**
     * Disabled in initView and enabled only in doSuccess when the exam is non-null, so startExam,
     * whose callbacks read exam, cannot run before the details have loaded.
     */
    private LinearLayout clickStartExam;
    private Context mContext;
    private TextView timeView, nameView, stView, accessView, examDirectView;
    private LinearLayout exam_can_late_view;
    private TextView exam_can_time_view;
    /**
     * exam_id comes from the intent extras, defaulting to an empty string, and is the examId
     * posted by both initData and startExam.
     */
    private String user_id, JSESSIONID, exam_id;
    private ImageView goback;
    private SharedPreferences abSharePreference;
    private TextView start_time_view;
    /**
     * Set from the getExamInfo response; getExamQuestion and toStartExam dereference it, so both
     * depend on that load having succeeded.
     */
    private Exam exam;
    private AnswerCacheService cacheService;
    /**
     * Both are filled from the question response; examrResult_id is also the key initExamPaper
     * uses to look up locally cached answers.
     */
    private String examrResult_id, paper_id;
    private List<ExamQuestion> examQuesList;// 考试题目
    /**
     * Holds either the local cached answers or the server's list, whichever initExamPaper picks.
     */
    private List<ExamAnswerCache> answerList;// 学生答题历史记录
    private int current_time, time, exam_last_time;
    //考试限时，交卷时间
    private int testtime;
    //考试倒计时时间
    private long lastTime;
    /**
     * Created in getExamQuestion's onStart and dismissed in its onError, onFinish and null-entity
     * branches.
     */
    private ProgressDialog mDialog;
    private GlobalApplication application;

    @Override
    public void initData() {
        HttpParams params = new HttpParams();
        params.put("examId",exam_id);
        HttpsUtils httpsUtils = new HttpsUtils(this, "http://exam-server.example:10260/exam/getExamInfo", params);
        httpsUtils.setiBaseHttpService(this);
        httpsUtils.post();
    }

    @Override
    public void initView() {
        // mContext is read later by the network callbacks and by toStartExam.
        mContext = this;
        abSharePreference = getSharedPreferences(AbAppConfig.SHARED_PATH, MODE_PRIVATE);
        // Registration is what lets rxBusEvent, annotated with @Subscribe, receive events.
        RxBus.get().register(this);
        // getExtras() is called without a null check, so the launching intent must carry extras;
        // only a missing exam_id key falls back to "".
        exam_id = getIntent().getExtras().getString("exam_id", "");
        JSESSIONID = abSharePreference.getString("JSESSIONID", null);
        this.application = (GlobalApplication)getApplication();
        User userBean = this.application.getUserBean();
        // With no logged-in user, user_id stays null.
        if (userBean != null) {
            user_id = userBean.getId();
        }
        clickStartExam = (LinearLayout) findViewById(R.id.clickStarExam);
        clickStartExam.setOnClickListener(this);
        clickStartExam.setEnabled(false);
        start_time_view = (TextView) findViewById(R.id.start_exam_time);
        goback = (ImageView) findViewById(R.id.goback);
        goback.setOnClickListener(this);
        nameView = (TextView) findViewById(R.id.exam_name);
        timeView = (TextView) findViewById(R.id.exam_time);
        stView = (TextView) findViewById(R.id.exam_count);
        accessView = (TextView) findViewById(R.id.exam_acess);
        examDirectView = (TextView) findViewById(R.id.exam_direct);
        exam_can_time_view = (TextView) findViewById(R.id.exam_can_time);
        exam_can_late_view = (LinearLayout) findViewById(R.id.exam_intro_late_id);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.exam_introduce;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    // 收到该事件时关闭本页面
    @Subscribe(code = 20026)
    public void rxBusEvent(Entity entity) {
        // The entity's content is not inspected; any non-null event with code 20026 closes the
        // page.
        if (entity != null) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback:
                finish();
                break;
            case R.id.clickStarExam:
                //开始考试
                startExam();
                break;
            default:
                break;
        }
    }

    /**
     * The id argument is ignored; the response object is serialized back to JSON and then parsed
     * into ExaminationBean.
     */
    @Override
    public void doSuccess(int id, Object obj) {
        //成功回转结果
        String result = GsonUtils.toJson(obj, "yyyy-mm-dd");
        //公共的实体类，判断onSucess结果
        if (OnSucessParamTool.onSucessResult(mContext, result)) {
            ExaminationBean entity = GsonUtils.fromJson(result, ExaminationBean.class);
            if (entity.isSuccess()) {
                if (entity != null) {
                    //具体的处理实体类中返回的数据
                    exam = entity.getObj();
                    if (exam != null) {
                        // Enabled only here, after a non-null exam has been stored in the field
                        // that later steps read.
                        clickStartExam.setEnabled(true);
                        nameView.setText(StringHelper.toTrim(exam.getKs00102()));
                        // The same getKs00114() string is later treated as minutes in toStartExam;
                        // for example "45" shows as "45分钟" and becomes 45*60*1000 = 2,700,000 ms
                        // there.
                        timeView.setText(StringHelper.toTrim(exam.getKs00114()) + "分钟");
                        stView.setText(StringHelper.toTrim((exam.getSt_count_() + "题")));
                        // The score line is written only when both values are present; otherwise
                        // accessView keeps whatever the layout set.
                        if (exam.getKs00132() != null && exam.getKs00116() != null) {
                            accessView.setText("满分" + NumberHelper.getExamScore(exam.getKs00132().floatValue()) + "分，合格"
                                    + exam.getKs00116() + "分");
                        }
                        // The extra panel is shown only when getKs00108() is non-blank after
                        // trimming; otherwise its visibility is left as the layout set it.
                        if (!StringHelper.toTrim(exam.getKs00108()).equals("")) {
                            exam_can_late_view.setVisibility(View.VISIBLE);
                            exam_can_time_view.setText(exam.getKs00108());
                        }
                        examDirectView.setText(StringHelper.toTrim(exam.getKs00123()));
                    }
                    // This label is set even when the response carried no exam.
                    start_time_view.setText("开始考试");
                }
            } else {
                // The server's own message is shown when its success flag is false.
                AbToastUtil.showToast(this, entity.getMessage());
            }
        }
    }

    @Override
    public void doFailure(int id, Throwable throwable) {
        AbToastUtil.showToast(mContext, throwable.getMessage());
    }

    @Override
    public void doStart() {

    }

    @Override
    public void doFinish() {

    }

    /**
     * First step of starting: getExamQuestion runs only when this checkGroupPaper response passes
     * OnSucessParamTool and reports success. Otherwise the server message or the exception message
     * is shown as a toast.
     */
    private void startExam() {
        HttpParams params = new HttpParams();
        params.put("examId",exam_id);
        OkGo.<Object>post("http://exam-server.example:10260/yzyhExamApi/checkGroupPaper")
                .tag(this)
                .params(params)
                .execute(new DialogCallback<Object>(this) {
                    @Override
                    public void onStart(Request<Object, ? extends Request> request) {

                    }

                    @Override
                    public void onSuccess(Response<Object> response) {
                        if(response.body()!=null) {
                            //公共的实体类，判断onSucess结果
                            String realData = GsonUtils.toJson(response.body(), "yyyy-mm-dd");
                            if(OnSucessParamTool.onSucessResult(mContext, realData)) {
                                ExaminationBaseBean baseBean = GsonUtils.fromJson(realData, ExaminationBaseBean.class);
                                //具体的处理实体类中返回的数据
                                if(baseBean.isSuccess()){
                                    getExamQuestion();
                                }else{
                                    AbToastUtil.showToast(mContext, baseBean.getMessage());
                                }
                            }
                        }
                    }
                    @Override
                    public void onError(Response<Object> response) {
                        // Network errors surface only as a toast of the exception message.
                        AbToastUtil.showToast(mContext, response.getException().getMessage());
                    }
                    @Override
                    public void onFinish() {
                    }
                });
    }

    /**
     * 从后台获取考试试题
     */
    public void getExamQuestion() {
        // Returns without feedback when no user is logged in; otherwise the stored regname is
        // decrypted with AESCryptos.SEND_KEY and sent as usercard together with the exam's
        // getKs00101().
        User userBean = application.getUserBean();
        if (userBean == null) {
            return;
        }
        String useCard=AESCryptos.aesDecrypt(userBean.getRegname(), AESCryptos.SEND_KEY);//获取考试用户
        HttpParams params = new HttpParams();
        params.put("exam_id",exam.getKs00101());
        params.put("usercard",useCard);
        OkGo.<Object>post("https://exam-server.example:10250/examapp/ExamPaper!startExam.action?flag=sso")
                .tag(this)
                .params(params)
                .execute(new DialogCallback<Object>(this) {
                    @Override
                    public void onStart(Request<Object, ? extends Request> request) {
                        // The dialog is created here and dismissed in onError and onFinish.
                        mDialog = ProgressDialog.show(mContext, "温馨提示", "正在加载考试试题......");
                    }

                    @Override
                    public void onSuccess(Response<Object> response) {
                        if(response.body()!=null) {
                            //公共的实体类，判断onSucess结果
                            String realData = GsonUtils.toJson(response.body(), "yyyy-mm-dd");
                            if(OnSucessParamTool.onSucessResult(mContext, realData)) {
                                ExamQuestionBean entity = GsonUtils.fromJson(realData, ExamQuestionBean.class);
                                //具体的处理实体类中返回的数据
                                if(entity!=null){
                                    examrResult_id=entity.getExamResult_id();
                                    examQuesList=entity.getRows();
                                    List<ExamAnswerCache> answerListTemp = entity.getAnswerList();
                                    // After this loop, every question whose imgs was non-empty
                                    // holds the decoded bytes in pic_ and an empty imgs, so the
                                    // list passed in the intent carries the image only as bytes.
                                    for (ExamQuestion questionTemp : examQuesList) {
                                        String pic_str=questionTemp.getImgs();
                                        if(!StringUtils.isEmpty(pic_str)){
                                            byte [] picBytes=Base64.decode(pic_str);
                                            questionTemp.setImgs("");
                                            questionTemp.setPic_(picBytes);
                                        }
                                    }
                                    // This value can still be overridden in toStartExam, depending
                                    // on getKs00107().
                                    lastTime=entity.getExamTime();
                                    paper_id=entity.getPaper_id();
                                    testtime= entity.getTesttime();
                                    // Must run before toStartExam, because it writes saved answers
                                    // into examQuesList, which toStartExam then places in the
                                    // intent.
                                    initExamPaper(answerListTemp);
                                    toStartExam();
                                }else{
                                    mDialog.dismiss();
                                    AbToastUtil.showToast(mContext, "加载考试试题失败");
                                }
                            }
                        }
                    }
                    @Override
                    public void onError(Response<Object> response) {
                        mDialog.dismiss();
                        AbToastUtil.showToast(mContext, response.getException().getMessage());
                    }

                    @Override
                    public void onFinish() {
                        mDialog.dismiss();
                    }
                });
    }

    /**
     * 开始考试
     */
    private void toStartExam() {
        // Hands the questions and the exam settings to ExaminationStartActivity; examQuesList goes
        // in through a Serializable cast, so the list and its elements must be serializable at
        // runtime.
        Intent intent = new Intent(mContext, ExaminationStartActivity.class);
        intent.putExtra("examResult_id", examrResult_id);
        // When the flag is "1", the server's time is replaced by the exam length: for "30",
        // 30*60*1000 = 1,800,000 ms.
        if (exam.getKs00107().equals("1")) {
            lastTime = NumberHelper.stringToLong(exam.getKs00114()) * 60 * 1000;
        }
        intent.putExtra("lastTime", lastTime);
        intent.putExtra("testtime", testtime);
        intent.putExtra("examQuesList", (Serializable) examQuesList);
        intent.putExtra("paper_id", paper_id);
        intent.putExtra("exam_id", exam.getKs00101());
        intent.putExtra("exam_name", exam.getKs00102());
        intent.putExtra("exam_result", exam.getKs00124());
        intent.putExtra("exam_view", exam.getKs00103());
        intent.putExtra("exam_share", exam.getKs00118());
        intent.putExtra("alert_time", exam.getKs00117());
        mContext.startActivity(intent);
    }

    /**
     * 初始化试卷信息
     *
     * @param answerList ：答题记录列表
     */
    private void initExamPaper(List<ExamAnswerCache> answerList) {
        // A non-empty local cache for examrResult_id takes precedence over the answer list from
        // the server; an empty or null local result falls back to the server list.
        cacheService = new AnswerCacheService(mContext);
        List<ExamAnswerCache> LocalAnswerCaches = cacheService.getLocalAnswerCaches(examrResult_id);
        if (LocalAnswerCaches != null && LocalAnswerCaches.size() > 0) {
            this.answerList = LocalAnswerCaches;
        } else {
            this.answerList = answerList;
        }
        //------------------填充答案---------------------
        for (ExamQuestion questionTemp : examQuesList) {
            for (ExamAnswerCache answerTemp : this.answerList) {
                if (questionTemp.getSj00501().equals(answerTemp.getTopicid())) {
                    questionTemp.setMyAnswer(answerTemp.getAnswer());
                    questionTemp.setIsSure(answerTemp.getIsSure());
                    break;
                }
            }
        }
    }
}
