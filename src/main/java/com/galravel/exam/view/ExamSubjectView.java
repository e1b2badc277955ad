/*
 * Builds the scroll view for one exam question and records the user's answer to it. getView
 * inflates the layout, then fills in the type label, the text, an optional image, the correct
 * answer and the analysis. It shows the analysis section only when openState is set. Type 4 gets a
 * free-text box with its own button, and every other type gets an option list backed by
 * ExamOptionAdapter. Answers are saved by three handlers: the free-text button, the
 * multiple-choice submit button and the adapter's saveMyAnswer callback. Each writes the answer
 * into the shared ExamQuestion and sends it through ExamUserAnswerService with the countdown's
 * elapsed time. setOpenState must come before getView, and setViewFilpperListener before any
 * submit.
 */
package com.galravel.exam.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.GestureDetector;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galravel.exam.adapter.ExamOptionAdapter;
import com.galravel.exam.bean.ExamQuestion;
import com.galravel.exam.dbservice.AnswerCacheService;
import com.galravel.exam.httpservice.ExamUserAnswerService;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.AnswerInfo;
import com.galravel.learningapp.support.utils.StringUtils;
import com.galravel.learningapp.view.CustomScrollView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ExamSubjectView implements ExamOptionAdapter.SubjectViewListener {

    private Context mContext;

    /**
     * Root of the inflated question layout; it receives the shared gesture detector so that swipes
     * over the question can turn the page.
     */
    private CustomScrollView subjectView;
    // 题目类型
    private TextView typeView;
    // 题目标题
    private TextView subjectContent;
    // 题目图片
    private ImageView imageView;
    // 题目解析
    private TextView analysisContent;
    // 题目解析布局
    private LinearLayout analysisLayout;
    // 正确答案
    private TextView rightAnswer;
    // 答案选项
    private MyListView answerListView;
    // 简答编辑框
    private EditText jiandaEditText;
    // 多选提交按钮
    private Button submit_btn;
    // 简答提交按钮
    private Button jianda_btn;
    // 选项集合
    private List<AnswerInfo> answerList;
    // 答案选项适配器
    private ExamOptionAdapter answerAdapter;
    // 题目信息
    private ExamQuestion subjectInfo;
    // 滑动翻页手势
    private GestureDetector mDetector;
    // 答案解析按钮分割线
    private View btn_belowline;
    // 视图切换监听
    private ViewFilpperListener viewFilpperListener;
    // 是否显示题目解析状态
    private boolean openState;
    // 考试实体id
    private String exam_score_id;
    // 倒计时
    private ExamCountdown timeView;

    /**
     * Only stores its arguments; no view exists until getView runs. timeView is read for the
     * elapsed time on every save.
     */
    public ExamSubjectView(Context inflaterCtx, ExamQuestion subjectInfo,
                           GestureDetector mDetector, String exam_score_id, ExamCountdown timeView) {
        super();
        this.mContext = inflaterCtx;
        this.subjectInfo = subjectInfo;
        this.mDetector = mDetector;
        this.exam_score_id = exam_score_id;
        this.timeView = timeView;
    }

    /**
     * Each call inflates a fresh layout and rebinds every view field, so handlers created by an
     * earlier call keep working on the new views.
     */
    public View getView() {
        subjectView = (CustomScrollView) View.inflate(mContext,
                R.layout.exam_start_question, null);
        subjectView.setGestureDetector(mDetector);
        typeView = (TextView) subjectView.findViewById(R.id.tixingView);
        subjectContent = (TextView) subjectView
                .findViewById(R.id.exam_practice_content_id);
        imageView = (ImageView) subjectView
                .findViewById(R.id.exam_practice_content_img);
        jiandaEditText = (EditText) subjectView.findViewById(R.id.jiandaEdit);
        answerListView = (MyListView) subjectView
                .findViewById(R.id.qustion_answer_list);
        submit_btn = (Button) subjectView
                .findViewById(R.id.exam_practice_submit_btn);
        jianda_btn = (Button) subjectView
                .findViewById(R.id.exam_jianda_btn);
        analysisLayout = (LinearLayout) subjectView
                .findViewById(R.id.exam_practice_txt_analysis_linear);
        btn_belowline = subjectView
                .findViewById(R.id.exam_practice_submit_btn_belowline);
        rightAnswer = (TextView) subjectView
                .findViewById(R.id.exam_practice_txt_yes_answer);
        analysisContent = (TextView) subjectView
                .findViewById(R.id.exam_practice_txt_analysis_content);
        // Must run after the analysis views are looked up. It reads openState, so a later
        // setOpenState has no effect until getView is called again.
        analysisVisibility();
        initSubjectContent();
        if (subjectInfo.getSj00502() == 4) {
            jiandaEditText.setVisibility(View.VISIBLE);
            // In review mode the button is hidden and no listener is attached, so the free-text
            // answer cannot be submitted again from this view.
            if (!openState) {
                jianda_btn.setVisibility(View.VISIBLE);
                jianda_btn.setOnClickListener(new MyJianDaClickListener());
            } else {
                jianda_btn.setVisibility(View.GONE);
            }
            // Restores an answer typed earlier, so rebuilding the page keeps the text box filled.
            if (!StringUtils.isEmpty(subjectInfo.getMyAnswer())) {
                jiandaEditText.setText(subjectInfo.getMyAnswer());
            }
        } else {
            // Types 1 to 3 get the option list; only here are answerList and answerAdapter
            // created, so both stay null for type 4.
            initAnswerAdapter();
        }
        // Runs for every type; for anything other than multiple choice it hides the submit button.
        submitBtnVisibility();
        return subjectView;
    }

    /**
     * 初始化题目信息
     */
    private void initSubjectContent() {
        int sj00502 = subjectInfo.getSj00502();
        // There is no default case, so a type outside 1 to 4 leaves the label as the layout
        // defines it.
        switch (sj00502) {
            case 1:
                typeView.setText(R.string.quetype_single);
                break;
            case 2:
                typeView.setText(R.string.quetype_multi);
                break;
            case 3:
                typeView.setText(R.string.quetype_judge);
                break;
            case 4:
                typeView.setText(R.string.quetype_jianda);
                break;
        }
        subjectContent.setText(subjectInfo.getSj00508());
        // The image is shown only when picture bytes exist. decodeByteArray returns null for bytes
        // it cannot decode, which leaves the image view visible but empty.
        if (subjectInfo.getPic_() != null) {
            byte[] bytePic = subjectInfo.getPic_();
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytePic, 0,
                    bytePic.length);
            imageView.setImageBitmap(bitmap);
            imageView.setVisibility(View.VISIBLE);
        }
        rightAnswer.setText("正确答案：" + subjectInfo.getSj00511());
        analysisContent.setText(subjectInfo.getSj00526());
    }

    /**
     * 如果是多选题,展示提交按钮
     */
    private void submitBtnVisibility() {
        // In review mode a multiple-choice question changes neither the button's visibility nor
        // its listener, so the button keeps the layout's default state.
        if (subjectInfo.getSj00502() == 2) {
            if (!openState) {
                submit_btn.setVisibility(View.VISIBLE);
                submit_btn.setOnClickListener(new MyMultlCheckListener());
            }
        } else {
            submit_btn.setVisibility(View.GONE);
        }
    }

    /**
     * 如果有解析结果，展示解析信息
     */
    private void analysisVisibility() {
        if (openState) {
            btn_belowline.setVisibility(View.VISIBLE);
            analysisLayout.setVisibility(View.VISIBLE);
        } else {
            btn_belowline.setVisibility(View.GONE);
            analysisLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 将处理好的答案list返回
     */
    private List<AnswerInfo> getAnswerList(ExamQuestion subjectInfo) {
        String sj00510 = subjectInfo.getSj00510();
        List<AnswerInfo> answerList = new ArrayList<AnswerInfo>();
        // True/false questions ignore sj00510 and always get exactly two options, 对 and 错, in that
        // order.
        if (subjectInfo.getSj00502() == 3) {
            AnswerInfo info = new AnswerInfo();
            info.setContent("对");
            answerList.add(info);
            info = new AnswerInfo();
            info.setContent("错");
            answerList.add(info);
        } else {
            // The whole string "$;$" is the delimiter and empty tokens are dropped. For example,
            // "A$;$B" gives the options A and B, and a '$' or ';' inside an option text is kept.
            // sj00510 must not be null here.
            for (String option : sj00510.split("\\$;\\$")) {
                if (option.length() == 0) {
                    continue;
                }
                AnswerInfo info = new AnswerInfo();
                info.setContent(option);
                answerList.add(info);
            }
        }
        return answerList;
    }

    /**
     * 初始化并设置答案adapter
     */
    private void initAnswerAdapter() {
        // The option list is rebuilt from the question on each call, so the adapter never shares a
        // list with an earlier view.
        answerList = getAnswerList(subjectInfo);
        answerAdapter = new ExamOptionAdapter(mContext,
                R.layout.question_answer_item, answerList);
        answerAdapter.setSubject(subjectInfo);
        // The adapter receives the review flag and this view as its listener, so picks made in the
        // list come back through saveMyAnswer and toNextSubject.
        answerAdapter.setOpen(openState);
        answerAdapter.setSubjectViewListener(this);
        answerListView.setAdapter(answerAdapter);
    }

    /**
     * 设置解析状态
     */
    public void setOpenState(boolean openState) {
        // Only stores the flag; analysisVisibility, the button setup and the adapter read it
        // during the next getView.
        this.openState = openState;
    }

    /**
     * 简答题进入下一道题目
     */
    private class MyJianDaClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The text is saved exactly as typed, so an empty box records an empty answer. This
            // path sends the answer to ExamUserAnswerService but does not write
            // AnswerCacheService.
            String myAnswer = jiandaEditText.getText().toString();
            subjectInfo.setMyAnswer(myAnswer);
            ExamUserAnswerService userAnswerService = new ExamUserAnswerService(
                    mContext, exam_score_id, subjectInfo.getSj00501(),
                    myAnswer, timeView.getUseTime());
            userAnswerService.saveUserAnswer();
            // The page turns only after the save call returns; a null flipper listener would throw
            // here, after the answer is already stored.
            viewFilpperListener.viewFilpperNext();
        }
    }

    /**
     * 多选题的提交
     */
    private class MyMultlCheckListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Each selected key from the adapter's map is followed by ';', so keys A and C give
            // "A;C;" in the map's iteration order. No selection gives an empty answer.
            Iterator iterator = answerAdapter.getCurrentAnswer().keySet().iterator();
            String myAnswer = "";
            while (iterator.hasNext()) {
                myAnswer += (String) iterator.next() + ";";
            }
            subjectInfo.setMyAnswer(myAnswer);
            AnswerCacheService answerCacheService = new AnswerCacheService(
                    mContext);
            // The answer is cached locally together with the question's isSure flag before it is
            // sent to ExamUserAnswerService.
            answerCacheService.saveAnswerCache(exam_score_id,
                    subjectInfo.getSj00501(), myAnswer, subjectInfo.getIsSure());
            ExamUserAnswerService userAnswerService = new ExamUserAnswerService(
                    mContext, exam_score_id, subjectInfo.getSj00501(),
                    myAnswer, timeView.getUseTime());
            userAnswerService.saveUserAnswer();
            viewFilpperListener.viewFilpperNext();
        }
    }

    @Override
    public void toNextSubject() {
        // Called by the adapter to move to the next page without saving anything here.
        viewFilpperListener.viewFilpperNext();
    }

    @Override
    public void saveMyAnswer(String myAnswer, String serialNo) {
        // Saves through both the local cache and ExamUserAnswerService but does not turn the page;
        // the adapter decides whether toNextSubject follows.
        subjectInfo.setMyAnswer(myAnswer);
        // 缓存当前题目的myAnswer
        AnswerCacheService answerCacheService = new AnswerCacheService(mContext);
        answerCacheService.saveAnswerCache(exam_score_id,
                subjectInfo.getSj00501(), myAnswer, subjectInfo.getIsSure());
        ExamUserAnswerService userAnswerService = new ExamUserAnswerService(
                mContext, exam_score_id, subjectInfo.getSj00501(), myAnswer,
                timeView.getUseTime());
        userAnswerService.saveUserAnswer();
    }

    /**
     * 界面翻页监听
     *
     */
    public interface ViewFilpperListener {
        /**
         * Implemented by the page container to move to the next question.
         */
        void viewFilpperNext();
    }


    public void setViewFilpperListener(ViewFilpperListener viewFilpperListener) {
        this.viewFilpperListener = viewFilpperListener;
    }

    /**
     * Returns null until getView has run.
     */
    public EditText getJiandaEditText() {
        return jiandaEditText;
    }
}
