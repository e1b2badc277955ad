/*
 * Runs a timed exam screen where the user swipes through questions received in the launching
 * Intent, marks questions as unsure, attaches photos to answers and submits the paper to a server.
 * Questions are shown one at a time by a QuestionViewFilpper, and each move builds a fresh
 * ExaminationSubjectView for the new index before handing its view to the flipper. Photos come
 * from a picker or the camera, are recompressed and uploaded, and on success their server id and
 * local path are added to the current question and to the shared static Bimp.drr list. Submission
 * builds one JSON answer entry per question; it runs when the countdown ends or the user confirms
 * in the submit window. When the Intent flag isOpen is set, the screen is read-only: the timer,
 * unsure button and submit button are hidden and a back button is shown.
 */
package com.galravel.examination;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Toast;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.base.BaseActivity;
import com.galravel.exam.bean.ExamAnswerBean;
import com.galravel.exam.bean.ExamParameterBean;
import com.galravel.exam.bean.ExamQuestion;
import com.galravel.exam.dbservice.AnswerCacheService;
import com.galravel.exam.view.ExamCountdown;
import com.galravel.exam.view.ExamProgressView;
import com.galravel.exam.view.ExamSubmitView;
import com.galravel.exam.view.QuestionViewFilpper;
import com.galravel.forum.utils.Bimp;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.widget.CustomDialog;
import com.galravel.learningapp.interfaces.FilpperCallback;
import com.galravel.learningapp.support.utils.FileUtils;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.jackjson.JackJson;
import com.galravel.tools.rxbus.RxBus;
import com.galravel.learningapp.global.Constant;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class ExaminationStartActivity extends BaseActivity implements View.OnClickListener, FilpperCallback, View.OnTouchListener, ExaminationSubjectView.ViewFilpperListener {
    private QuestionViewFilpper viewFilpper;
    /**
     * It is replaced on every question change.
     */
    private ExaminationSubjectView subjectView;
    /**
     * Read-only review mode, read from the Intent; when true the countdown is never started and
     * the answering controls are hidden.
     */
    private boolean isOpen = false;
    /**
     * Replaced in initView by the list passed in the Intent extras; every index used by the
     * flipper points into this list.
     */
    private List<ExamQuestion> questionList = new ArrayList<>();
    private GestureDetector mDetector;
    private ExamProgressView answerResultView;
    private Button preBtn;
    private Context mContext;
    private Button notsureBtn;
    /**
     * Starts true and nothing in this class sets it false, so flings are always handled and
     * onFling returns false.
     */
    private boolean filpping = true;
    private ImageView backBtn;
    private ExamCountdown countdownView;
    private String paper_id, examResult_id, exam_name;
    private String exam_id;
    private String exam_result;
    private String exam_view;
    private String exam_share;
    private String alert_time;
    /**
     * Value from the Intent that startTime divides by 1000 before giving it to the countdown.
     */
    private long lastTime;
    /**
     * Index of the first question to show, from the Intent; it must be a valid index into
     * questionList.
     */
    private int position = 0;
    private int testtime;
    /**
     * One instance reused on each submission; initResultParameter overwrites every field it sets
     * before serializing.
     */
    private ExamParameterBean resultParameter = new ExamParameterBean();
    private Button exam_submit;
    private ExamSubmitView submitView;
    private List<LocalMedia> selectList = new ArrayList<>();
    /**
     * Path of the picked photo to compress and upload; the picker branch of onActivityResult
     * resets it to null before each pass.
     */
    private String cameraPhotoPath;
    private String fileName;
    /**
     * Upload progress dialog used only by savepic; it is created at the end of initView, so an
     * upload needs initView to have run first.
     */
    private CustomDialog mCustomDialog;
    /**
     * Submission progress dialog; it is created in the request's onStart and dismissed in onFinish
     * or onFailure.
     */
    private ProgressDialog dialog;

    /**
     * Created lazily, and shared by sumbit and savepic, which both set a 20000 ms timeout before
     * posting.
     */
    private AbHttpUtil mAbHttpUtil;

    /**
     * 初始化控件
     */

    @Override
    public void initView() {

        // parseIntent must run before startTime, because the countdown reads lastTime, alert_time
        // and testtime. The view setup runs only when the Intent carries at least one question.
        mContext = this;
        parseIntent(getIntent());
        RxBus.get().register(this);
        questionList = (List<ExamQuestion>) getIntent().getExtras()
                .getSerializable("examQuesList");
        position = getIntent().getExtras().getInt("position", 0);
        if (questionList != null && questionList.size() > 0) {
            if (!isOpen) {
                // Only an answering session gets a running countdown; in review mode countdownView
                // stays null, and that null is what each subject view receives.
                startTime();
            }
            mDetector = new GestureDetector(new simpleGestureListener());
            notsureBtn = (Button) findViewById(R.id.exam_simulation_not_sure_btn);
            notsureBtn.setOnClickListener(this);
            exam_submit = (Button) findViewById(R.id.submit_simulation);
            exam_submit.setOnClickListener(new SubmitWindowListener());
            preBtn = (Button) findViewById(R.id.exam_answer_pre_txt_btn);
            preBtn.setOnClickListener(new PopupWindowListener());
            // 关闭答题卡
            closeDatiButton(isOpen);
            viewFilpper = (QuestionViewFilpper) findViewById(R.id.exam_practice_viewFilpper);
            viewFilpper.setOnTouchListener(this);
            subjectView = new ExaminationSubjectView(this,
                    questionList.get(position), mDetector,examResult_id,countdownView);
            subjectView.setOpenState(isOpen);
            subjectView.setViewFilpperListener(this);
            initNotSureBtn(questionList.get(position));
            updateProgress(position + 1);
            viewFilpper.setCurView(subjectView.getView(), 0);
            // The total is stored as the last valid index, not the count. For example, with 10
            // questions it is 9, and a forward move at index 9 shows the "no more" toast instead
            // of advancing.
            viewFilpper.setTotalItemCounts(questionList.size() - 1);
            viewFilpper.setCurrentItemIndex(position);
            viewFilpper.setCallback(this);
        }
        mCustomDialog = new CustomDialog(mContext,R.style.CustomDialog);

    }

    /**
     * Shows a 1-based counter such as "3/10"; callers pass position + 1.
     */
    private void updateProgress(int i) {
        preBtn.setText(i + "/" + questionList.size());
    }

    /**
     * Switches the screen to review mode. It runs only when isOpen is true, and in that case the
     * back button is the exit path, because onKeyDown swallows the hardware back key.
     */
    private void closeDatiButton(boolean isOpen) {
        if (isOpen) {
            notsureBtn.setVisibility(View.GONE);
            exam_submit.setVisibility(View.GONE);
            findViewById(R.id.exam_simulation_countdownView).setVisibility(View.GONE);
            backBtn = (ImageView) findViewById(R.id.mnks_result_back);
            backBtn.setVisibility(View.VISIBLE);
            backBtn.setOnClickListener(this);

        }
    }

    /**
     * Reads every exam value from the Intent extras. The extras must be present, since getExtras()
     * is dereferenced without a check.
     */
    private void parseIntent(Intent intent) {
        examResult_id = intent.getExtras().getString("examResult_id");
        isOpen = intent.getExtras().getBoolean("isOpen", false);
        lastTime = intent.getExtras().getLong("lastTime", 0);

        testtime = intent.getExtras().getInt("testtime");
        paper_id = intent.getExtras().getString("paper_id");
        exam_name = intent.getExtras().getString("exam_name");
        exam_id = intent.getExtras().getString("exam_id");
        exam_result = intent.getExtras().getString("exam_result");
        exam_view = intent.getExtras().getString("exam_view");
        exam_share = intent.getExtras().getString("exam_share");
        alert_time = intent.getExtras().getString("alert_time");
    }

    /**
     * Configures the countdown from Intent values and starts it. For example, a lastTime of 90000
     * is passed to initTime as 90. When time runs out, the paper is submitted without asking the
     * user.
     */
    private void startTime() {
        countdownView = (ExamCountdown) findViewById(R.id.exam_simulation_countdownView);
        countdownView.initTime(lastTime / 1000);

        countdownView.setSubmitTime(NumberHelper.stringToLong(alert_time));
        countdownView.setUseTime(testtime);

        countdownView.start();
        countdownView.setOnTimeCompleteListener(new ExamCountdown.OnTimeCompleteListener() {

            @Override
            public void onTimeComplete() {
                sibmitExamAnswer();
            }
        });

    }

    /**
     * Returning from another screen can change Bimp.drr, so the current question's photo lists are
     * trimmed to match it. The answer view is then refreshed before the framework restart.
     */
    @Override
    protected void onRestart() {

        //处理照片删除后信息
        if (questionList.get(viewFilpper.getCurrentItemIndex()).getPhotolocal() != null
                && questionList.get(viewFilpper.getCurrentItemIndex()).getPhotolocal().size() > 0) {
            String s = "";
            if(Bimp.drr.size()>0) {
                // Turns drr into one comma-joined string, so presence is tested by substring. A
                // local path that is contained inside a longer kept path therefore counts as
                // present.
                s = listToString(Bimp.drr, ",");
            }
            for (int j = 0; j < questionList.get(viewFilpper.getCurrentItemIndex()).getPhotolocal().size(); j++) {
                if (!(s.contains(questionList.get(viewFilpper.getCurrentItemIndex()).getPhotolocal().get(j)))) {
                    // photopic and photolocal are parallel lists filled together by savepic, so
                    // the same index is removed from both. The j-- keeps the loop on the element
                    // that shifted into slot j.
                    questionList.get(viewFilpper.getCurrentItemIndex()).getPhotopic().remove(j);
                    questionList.get(viewFilpper.getCurrentItemIndex()).getPhotolocal().remove(j);
                    j--;
                }
            }
            if (questionList.get(viewFilpper.getCurrentItemIndex()).getPhotopic() != null
                    && questionList.get(viewFilpper.getCurrentItemIndex()).getPhotopic().size() > 0) {
                // imagePath is rebuilt from the remaining server ids. With none left it becomes
                // empty, because listToString needs a non-empty list.
                questionList.get(viewFilpper.getCurrentItemIndex()).setImagePath(listToString(questionList.get(viewFilpper.getCurrentItemIndex()).getPhotopic(), ","));
            }else {
                questionList.get(viewFilpper.getCurrentItemIndex()).setImagePath("");
            }
        }

        subjectView.adapternotify();
        super.onRestart();
    }

    /**
     * Handles two results: request code 909 for photos from the picture selector, and
     * Constant.openCamera for a camera capture. Both end in an upload through savepic.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 909:
                if (resultCode == RESULT_OK) {
                    selectList = PictureSelector.obtainMultipleResult(data);
                    // The release string is converted by NumberHelper. Releases below 10 use the
                    // media's plain path, and others use its Android Q copy path.
                    int a = NumberHelper.stringToInt(getSystemVersion());
                    cameraPhotoPath = null;
                    // drr does not change inside this loop, so every item takes the same branch.
                    // Only the last selected path survives in cameraPhotoPath. For example, three
                    // picks with drr holding one photo give a single upload of the third pick.
                    for (LocalMedia media : selectList) {
                        if (Bimp.drr.size() < 4) {
                            if(a<10){
                                cameraPhotoPath = media.getPath();
                            }else  {
                                cameraPhotoPath = media.getAndroidQToPath();
                            }

                        } else {
                            AbToastUtil.showToast(this, "最多选择4张图片");
                        }
                    }
                    if (cameraPhotoPath != null) {
                        zip(cameraPhotoPath);
                    }
                }
                break;
            case Constant.openCamera:// 当选择拍照时调用

                if (resultCode == RESULT_OK) {
                    try {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // This options object is not passed to any call below; scaling is done by
                        // getSmallBitmap.
                        options.inSampleSize = 8;
                        //处理旋转
                        int degree = FileUtils.readPictureDegree(new File(cameraPhotoPath).getAbsolutePath());
                        //填入的是图片的路径
                        Bitmap be = FileUtils.getSmallBitmap(cameraPhotoPath);

                        Bitmap bitmap = FileUtils.rotaingImageView(degree, be);
                        // The counter is incremented before saving, so each saved camera image
                        // gets a new number in its file name.
                        Bimp.imagePathNum++;
                        fileName = FileUtils.SavePicInLocalToNum(FileUtils.getShareImagePath(), bitmap, Bimp.imagePathNum);


                        // The original capture is deleted after the rotated copy is saved. From
                        // here on only fileName refers to the image.
                        FileUtils.delFile(cameraPhotoPath);

                        // 判断图片
                        if (Bimp.drr.size() < 4) {
                            savepic(fileName);

                        } else {
                            // With four photos already attached, the saved copy is deleted instead
                            // of uploaded, so no local file is left behind.
                            FileUtils.delFile(fileName);
                            Toast.makeText(this, "最多选择4张图片", Toast.LENGTH_SHORT).show();
                        }
                    } catch (Exception e) {
                        // Any failure in this branch ends up here, for example an unreadable file
                        // or a null path, and no upload is made.
                        Toast.makeText(this, "取消上传", Toast.LENGTH_SHORT).show();
                    }

                }

                break;
        }
    }

    /**
     * 压缩图片后上传
     */
    private void zip(String path) {
        // Recompresses the image in place as JPEG at quality 70, overwriting the source file, and
        // then uploads that same path. A file that cannot be decoded, or an IOException, returns
        // without uploading.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return;
        }
        File file = new File(path);
        if (!file.exists() || !file.isFile()) {
            System.out.println("文件不存在");
        }
        FileOutputStream out = null;
        try {
            file.createNewFile();
            out = new FileOutputStream(file);
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 70, out)) {
                out.flush();
            }
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
            return;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
        savepic(path);
    }

    /**
     * Returns the platform release string, such as "9" or "10", which onActivityResult turns into
     * a number.
     */
    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    /**
     * Consumes the back key, so the exam cannot be left with it. The way out is a successful
     * submission or, in review mode, the on-screen back button.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.exam_simulation_not_sure_btn:
                // Toggles the flag of the question shown by the flipper, not of the one passed at
                // startup.
                updateNotSureBtn(questionList.get(viewFilpper.getCurrentItemIndex()));
                break;
            case R.id.mnks_result_back:

                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Flips isSure between 0 and 1, restyles the button to match and saves the new state to the
     * answer cache. That makes the mark last beyond this screen.
     */
    private void updateNotSureBtn(ExamQuestion question) {
        if (question.getIsSure() == 0) {
            notsureBtn.setBackground(getResources().getDrawable(R.drawable.exam_top_btn_click));
            notsureBtn.setTextColor(getResources().getColor(R.color.salmon));
            question.setIsSure(1);
        } else {
            notsureBtn.setBackground(getResources().getDrawable(R.drawable.exam_top_btn_normal));
            notsureBtn.setTextColor(getResources().getColor(R.color.black));
            question.setIsSure(0);
        }
        AnswerCacheService service = new AnswerCacheService(this);
        service.saveAnswerCache(examResult_id, question.getSj00501(), question.getMyAnswer(), question.getIsSure());
    }

    /**
     * Drives the answer-card popup from the progress button. It highlights the button while the
     * popup is open and restores it when the popup closes.
     */
    private class PopupWindowListener implements View.OnClickListener,
            ExamProgressView.ResultWindowViewListener {

        @Override
        public void onClick(View v) {

            answerResultView = new ExamProgressView(ExaminationStartActivity.this, viewFilpper,
                    questionList, isOpen);
            answerResultView.setWindowViewListener(this);
            preBtn.setBackground(getResources().getDrawable(
                    R.drawable.exam_top_btn_click));
            preBtn.setTextColor(getResources().getColor(R.color.salmon));
        }

        @Override
        public void closeResultWindow() {
            preBtn.setBackground(getResources().getDrawable(
                    R.drawable.exam_top_btn_normal));
            preBtn.setTextColor(getResources().getColor(R.color.black));

        }

        @Override
        public void swithSubject(int position) {
            // A new subject view must exist before switchTo, because the flipper shows the view
            // returned by subjectView.getView().
            initSubjectinfo(position);
            viewFilpper.switchTo(position, subjectView.getView());
        }
    }

    /**
     * Drives the submit popup. Besides jumping to a question, it can submit the paper through
     * submitPaper.
     */
    private class SubmitWindowListener implements View.OnClickListener,
            ExamSubmitView.SubmitWindowViewListener {

        @Override
        public void onClick(View v) {
            submitView = new ExamSubmitView(ExaminationStartActivity.this, viewFilpper, questionList);
            submitView.setSubmitViewListener(this);
            exam_submit.setBackground(getResources().getDrawable(
                    R.drawable.exam_top_btn_click));
            exam_submit.setTextColor(getResources().getColor(R.color.salmon));
        }

        @Override
        public void closeSubmitWindow() {
            exam_submit.setBackground(getResources().getDrawable(
                    R.drawable.exam_top_btn_normal));
            exam_submit.setTextColor(getResources().getColor(R.color.black));
        }

        @Override
        public void swithSubmitSubject(int position) {
            initSubjectinfo(position);
            viewFilpper.switchTo(position, subjectView.getView());
        }

        @Override
        public void submitPaper() {
            sibmitExamAnswer();
        }

    }


    /**
     * Turns horizontal flings on the flipper into question moves. A leftward swipe longer than 100
     * px at more than 200 px/s goes forward, and a rightward one goes back.
     */
    private class simpleGestureListener extends GestureDetector.SimpleOnGestureListener {
        private final static int FlingMinDistance = 100;
        private final static int FlingMinVelocity = 200;

        @Override
        public boolean onDown(MotionEvent e) {
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX,
                               float velocityY) {
            if (filpping) {
                if ((e1.getX() - e2.getX()) > FlingMinDistance
                        && Math.abs(velocityX) > FlingMinVelocity) {
                    if (viewFilpper.getCurrentItemIndex() >= viewFilpper
                            .getTotalItemCounts()) {
                        Toast.makeText(mContext, "没有更多了", Toast.LENGTH_LONG).show();
                    } else {
                        // The index is advanced first so that initSubjectinfo builds the view for
                        // the new question, which moveNext then displays.
                        viewFilpper.setCurrentItemIndex(viewFilpper
                                .getCurrentItemIndex() + 1);
                        initSubjectinfo(viewFilpper.getCurrentItemIndex());
                        viewFilpper.moveNext(subjectView.getView());
                    }
                } else if ((e2.getX() - e1.getX()) > FlingMinDistance
                        && Math.abs(velocityX) > FlingMinVelocity) {
                    // At index 0 a backward swipe only shows a toast; the index never goes below
                    // zero.
                    if (viewFilpper.getCurrentItemIndex() <= 0) {
                        Toast.makeText(mContext, "已经是第一页了", Toast.LENGTH_LONG).show();
                    } else {
                        viewFilpper.setCurrentItemIndex(viewFilpper
                                .getCurrentItemIndex() - 1);
                        initSubjectinfo(viewFilpper.getCurrentItemIndex());
                        viewFilpper.movePrevious(subjectView.getView());
                    }

                }
                // Hides the soft keyboard after a fling, but only when the window's soft input
                // mode is STATE_VISIBLE.
                if (getWindow().getAttributes().softInputMode == WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE) {
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
            return (!filpping);

        }

    }

    /**
     * Called by the subject view to move forward. Bimp.drr is cleared first, even when already at
     * the last question, so the next question starts with no remembered photos; the fling path
     * does not clear it.
     */
    @Override
    public void viewFilpperNext() {
        Bimp.drr.clear();
        if (viewFilpper.getCurrentItemIndex() >= viewFilpper.getTotalItemCounts()) {
            Toast.makeText(this, "没有更多了", Toast.LENGTH_LONG).show();
            return;
        }
        viewFilpper.setCurrentItemIndex(viewFilpper.getCurrentItemIndex() + 1);
        initSubjectinfo(viewFilpper.getCurrentItemIndex());
        viewFilpper.moveNext(subjectView.getView());
    }

    /**
     * Receives a 0-based index and shows it 1-based.
     */
    @Override
    public void subjectChange(int position) {
        updateProgress(position + 1);
    }


    /**
     * Only touches on the flipper go to the gesture detector; all other views fall back to the
     * activity's own handling.
     */
    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (v == viewFilpper) {
            return mDetector.onTouchEvent(event);
        }
        return super.onTouchEvent(event);
    }

    /**
     * Replaces subjectView with a new view for the given index and syncs the unsure button. Every
     * move calls this before handing the view to the flipper.
     */
    private void initSubjectinfo(int position) {
        ExamQuestion subject = questionList.get(position);
        subjectView = new ExaminationSubjectView(mContext, subject, mDetector,examResult_id,countdownView);
        subjectView.setOpenState(isOpen);
        subjectView.setViewFilpperListener(this);
        initNotSureBtn(subject);
    }

    /**
     * Only restyles the button from the stored flag, unlike updateNotSureBtn, which also toggles
     * the flag and saves it.
     */
    private void initNotSureBtn(ExamQuestion subject) {
        if (subject.getIsSure() == 0) {
            notsureBtn.setBackground(getResources().getDrawable(R.drawable.exam_top_btn_normal));
            notsureBtn.setTextColor(getResources().getColor(R.color.black));
        } else {
            notsureBtn.setBackground(getResources().getDrawable(R.drawable.exam_top_btn_click));
            notsureBtn.setTextColor(getResources().getColor(R.color.salmon));
        }
    }

    /**
     * 提交试卷
     */
    private  void sibmitExamAnswer(){
               // The submit popup is closed first, since both the timer and the popup can start a
               // submission.
               if (submitView != null) {
                    submitView.getWindow_2().dismiss();
                }
                sumbit();

    }
    /**
     * Posts all answers as JSON in the user_submit_json field and shows a blocking progress
     * dialog. A network failure dismisses the dialog and shows the error message in a toast.
     */
    public void sumbit() {

        if (mAbHttpUtil == null) {
            mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        }
        mAbHttpUtil.setTimeout(20000);
        String param = initResultParameter();
        AbRequestParams params = new AbRequestParams();
        params.put("user_submit_json", param);
        String responseUrl = "https://exam-server.example:10250/examapp/ExamPaper!submit.action";
        mAbHttpUtil.post(responseUrl, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                dialog = ProgressDialog.show(mContext, "温馨提示", "正在提交试卷......");
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // Only a successful response leaves the exam. On failure, or an error code in the
                // answer, the user stays on the paper and the error text is shown.
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    Intent submitResultIntent = new Intent(mContext, ExaminationFinishActivity.class);
                    mContext.startActivity(submitResultIntent);
                    // Closing this activity after starting the finish screen keeps the user from
                    // returning to an exam already submitted.
                    finish();
                }
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                dialog.dismiss();
                AbToastUtil.showToast(mContext, error.getMessage());
            }
        });
    }


    /**
     * Uploads one image as multipart data, tagged with the exam id and the id of the question. It
     * first adds a server-side success check on the parsed bean. Only then is the path recorded in
     * drr and the question's lists.
     */
    public void savepic( String picpath) {

        File file = new File(picpath);
        if (mAbHttpUtil == null) {
            mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        }
        mAbHttpUtil.setTimeout(20000);
        AbRequestParams params = new AbRequestParams(true);
        params.put("examId", exam_id);
        params.put("file", file);
        // The question is read when the request is sent, and onSuccess updates that same question.
        final ExamQuestion question = questionList.get(viewFilpper.getCurrentItemIndex());
        params.put("questionId", question.getSj00501());
        String responseUrl = "http://exam-server.example:10260/yzyhExamApi/uploadQuestionImage";
        mAbHttpUtil.post(responseUrl, params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                mCustomDialog.setMessage("上传中.....");
                mCustomDialog.show();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    ExaminationBaseBean bean = GsonUtils.fromJson(content, ExaminationBaseBean.class);
                    if (bean.isSuccess()) {
                        Bimp.drr.add(picpath);
                        if (question.getPhotopic() == null) {
                            // The server id and the local path are appended together, one to each
                            // list, which keeps photopic and photolocal index-aligned for
                            // onRestart.
                            question.setPhotopic(new ArrayList<String>());
                            question.getPhotopic().add(String.valueOf(bean.getObj()));
                        } else {
                            question.getPhotopic().add(String.valueOf(bean.getObj()));
                        }
                        if (question.getPhotolocal() == null) {
                            question.setPhotolocal(new ArrayList<String>());
                            question.getPhotolocal().add(picpath);
                        } else {
                            question.getPhotolocal().add(picpath);
                        }
                        // subjectView is read when the response arrives, so the view refreshed is
                        // the one shown at that moment.
                        subjectView.adapternotify();

                        question.setImagePath(
                                listToString(question.getPhotopic(), ","));
                    }
                    // The server message is shown whether or not the bean reports success.
                    AbToastUtil.showToast(mContext, bean.getMessage());
                }
            }

            @Override
            public void onFinish() {
                mCustomDialog.dismiss();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                mCustomDialog.dismiss();
            }
        });


    }

    /**
     * 用分隔符把数组拼接成字符串
     *
     * @param list      数组
     * @param separator 分隔符
     * @return 拼接完成的字符串
     */
    public String listToString(List list, String separator) {
        // Joins the elements with the separator and then drops the last character. For example,
        // ["a","b"] with "," gives "a,b," and then "a,b". Only one character is removed, so the
        // separator must be one character long. The list must be non-empty, or the substring end
        // becomes -1; each caller here checks this.
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            sb.append(list.get(i)).append(separator);
        }
        return sb.toString().substring(0, sb.toString().length() - 1);
    }

    /**
     * Fills the shared parameter with status 4 and the type "submit-exam", and adds one answer
     * entry per question in list order. The user's answer is used both as the content and as
     * luan_answer. The result is serialized to JSON with JackJson.
     */
    private String initResultParameter() {
        resultParameter.setMessageType("submit-exam");
        resultParameter.setEgid(examResult_id);
        resultParameter.setExam_id(exam_id);
        resultParameter.setExamStatus(4L);
        resultParameter.setPaperId(paper_id);
        List<ExamAnswerBean> answerLists = new ArrayList<ExamAnswerBean>();
        for (ExamQuestion question : questionList) {
            ExamAnswerBean ansBean = new ExamAnswerBean();
            ansBean.setEgid(examResult_id);
            ansBean.setQuestion_id(question.getSj00501());
            ansBean.setQuestion_content(question.getMyAnswer());
            ansBean.setLuan_answer(question.getMyAnswer());
            answerLists.add(ansBean);
        }
        resultParameter.setAnswerList(answerLists);
        return JackJson.fromObjectToJson(resultParameter);
    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.examination_start;
    }

    /**
     * Bimp holds static photo state shared across screens. Resetting it here keeps the next exam
     * from inheriting this exam's photos or count.
     */
    @Override
    protected void onDestroy() {
        Bimp.drr.clear();
        Bimp.max = 0;
        super.onDestroy();
    }

}
