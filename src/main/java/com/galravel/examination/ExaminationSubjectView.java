/*
 * Builds and runs one exam question page. getView inflates the layout and fills in the type label,
 * question text, optional picture and analysis. It then shows either a text box with a photo grid
 * (type 3) or an ExamOptionAdapter list of options (other types). Each answer path writes the
 * answer into the ExamQuestion and AnswerCacheService under exam_score_id: typing, the
 * short-answer button, the multi-choice submit button and the adapter's saveMyAnswer callback. The
 * button paths and saveMyAnswer also post the answer with the countdown's elapsed time. Grid
 * photos live in the shared static Bimp.drr list, which this page copies to and from the
 * question's photolocal list and ImageExamAdapter reads. setOpenState must come before getView,
 * and setViewFilpperListener before any submit.
 */
package com.galravel.examination;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.exam.adapter.ExamOptionAdapter;
import com.galravel.exam.bean.ExamQuestion;
import com.galravel.exam.dbservice.AnswerCacheService;
import com.galravel.exam.view.ExamCountdown;
import com.galravel.exam.view.MyListView;
import com.galravel.forum.utils.Bimp;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.PhotoActivity;
import com.galravel.learningapp.activity.youngtalents.widget.CustomDialog;
import com.galravel.learningapp.bean.AnswerInfo;
import com.galravel.learningapp.support.utils.StringUtils;
import com.galravel.learningapp.view.CustomScrollView;
import com.galravel.tools.GlideEngine;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 功能   答题结果页面子项
 */
public class ExaminationSubjectView implements  ExamOptionAdapter.SubjectViewListener, AdapterView.OnItemClickListener {
    /**
     * Cast to Activity when asking for permissions and opening the camera, so it must be an
     * Activity for the photo grid to work.
     */
    private Context mContext;
    private CustomScrollView subjectView;
    private TextView typeView;
    private TextView subjectContent;
    private ImageView imageView;
    private EditText jiandaEditText;
    private TextView tvnum;
    private MyListView answerListView;
    private GridView noScrollgridview;
    private Button submit_btn;        //提交按钮
    private Button jianda_btn;        //提交按钮

    private LinearLayout analysisLayout;

    private View btn_belowline;
    private TextView rightAnswer;
    private TextView analysisContent;

    /**
     * The question shown; its myAnswer and photolocal values are changed in place by this page.
     */
    private ExamQuestion subjectInfo;
    private List<AnswerInfo> answerList; //答案列表
    private ExamOptionAdapter answerAdapter;   //答案适配器
    /**
     * False unless setOpenState says otherwise; when true, the right answer and analysis are
     * shown, the submit buttons are hidden, and the flag is passed on to the option adapter.
     */
    private boolean openState;

    //为当前界面添加手势;
    private GestureDetector mDetector;
    /**
     * Called after a submit to move to the next question; it has to be set before any button or
     * option can be used.
     */
    private ViewFilpperListener viewFilpperListener;
/**
 * Key for the local answer cache and sent with every posted answer.
 */
private String exam_score_id;
    /**
     * Its getUseTime value is posted as the time spent with each answer.
     */
    private ExamCountdown timeView;

    /*
	 * 图片
	 */
    private RelativeLayout rlpic;
   /**
    * Replaced in adapternotify by the empty list handed to the question as its photolocal.
    */
   private List<String> list = new ArrayList<String>();
   private  ImageExamAdapter adapter;

    private CustomDialog dialog;
    /**
     * Created on the first saveUserAnswer call and reused afterwards.
     */
    private AbHttpUtil mAbHttpUtil = null;

    //监听器
    public interface ViewFilpperListener {
        void viewFilpperNext();
    }

    /**
     * Returns null until getView has built the views.
     */
    public EditText getJiandaEditText(){
        return jiandaEditText;
    }

    /**
     * Only stores its arguments and builds the dialog; no view exists until getView runs.
     */
    public ExaminationSubjectView(Context context, ExamQuestion subjectInfo, GestureDetector mDetector, String exam_score_id, ExamCountdown timeView) {
        this.mContext = context;
        this.subjectInfo = subjectInfo;
        this.mDetector = mDetector;
        this.exam_score_id=exam_score_id;
        this.timeView=timeView;

        dialog=new CustomDialog(this.mContext,R.style.CustomDialog);

    }

    /**
     * Keeps the shared Bimp.drr list and this question's photos in step. It uses adapter, so it
     * must run after getView. With no saved photos, the question gets a new empty list and the
     * grid is emptied. Otherwise the question's paths are copied into Bimp.drr so the grid shows
     * this question's photos.
     */
    public void adapternotify(){

        if(subjectInfo.getPhotolocal()==null){

            list=new ArrayList<String>();
            Bimp.drr.clear();
            list.addAll(Bimp.drr);
            // From here the question's photolocal and the field list are the same object.
            subjectInfo.setPhotolocal(list);

            adapter.notifyDataSetChanged();
        }else{

            Bimp.drr.clear();
            Bimp.drr.addAll(subjectInfo.getPhotolocal());


            adapter.notifyDataSetChanged();

        }
    }


    /**
     * Appends the separator after every item, then drops the last character. For example,
     * ["a","b"] with "," gives "a,b," and then "a,b". It expects a non-empty list and a
     * one-character separator.
     */
    public  String listToString(List list, String separator){

        StringBuilder sb = new StringBuilder();
        for(int i=0;i<list.size();i++){
            sb.append(list.get(i)).append(separator);
        }
        return sb.toString().substring(0,sb.toString().length()-1);
    }


    /**
     * Re-encodes the image at srcPath as a JPEG at quality 100, overwriting the same file.
     */
    private void zip(String srcPath) {
        // Decoding has to finish first, because opening the FileOutputStream below truncates the
        // file.
        Bitmap bitmap = BitmapFactory.decodeFile(srcPath);

        File outFile = new File(srcPath);
        try {
            outFile.createNewFile();
            FileOutputStream fileOutputStream = new FileOutputStream(outFile);

            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fileOutputStream)) {
                fileOutputStream.flush();
                fileOutputStream.close();
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    public View getView() {
        subjectView = (CustomScrollView) View.inflate(mContext, R.layout.exam_start_question, null);
        // Hands the shared detector to the scroll view, so swipes on the page reach it.
        subjectView.setGestureDetector(mDetector);

        typeView = (TextView) subjectView.findViewById(R.id.tixingView);
        subjectContent = (TextView) subjectView.findViewById(R.id.exam_practice_content_id);
        imageView = (ImageView) subjectView.findViewById(R.id.exam_practice_content_img);
        jiandaEditText=(EditText) subjectView.findViewById(R.id.jiandaEdit);

        tvnum=(TextView) subjectView.findViewById(R.id.tv_num);

        // onTextChanged records the new text and the end of the changed range; afterTextChanged
        // uses both to update the counter, enforce the limit and save.
        jiandaEditText.addTextChangedListener(new TextWatcher() {

            private int insertEnd;
            private CharSequence temp;

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                temp = s;
                // End index of the inserted text. Typing one character at index 10 gives 11.
                insertEnd = start + count;
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Characters left of 800. For example, 750 typed shows 50.
                int num = 800-s.length();
                tvnum.setText(""+num);
                // Past 800, the characters over the limit are cut from the end of the text just
                // typed or pasted. setText then runs this watcher again with 800.
                if (temp.length() > 800) {
                    // Example: 790 characters, and a paste of 20 at index 790 gives length 810 and
                    // insertEnd 810. tempSelection is then 810 - 10 = 800, and characters 800 to
                    // 810 are removed.
                    int tempSelection = insertEnd-(temp.length()-800);
                    s.delete(tempSelection, insertEnd);
                    jiandaEditText.setText(s);
                    jiandaEditText.setSelection(tempSelection);
                }

                // Clearing the box to empty leaves the previous answer in subjectInfo and in the
                // cache unchanged.
                if(s.length()>0)  {
                    subjectInfo.setMyAnswer(s.toString());
                    AnswerCacheService service=new AnswerCacheService(mContext);
                    service.saveAnswerCache(exam_score_id,subjectInfo.getSj00501(),s.toString(),subjectInfo.getIsSure());
                }

            }
        });


        rlpic= (RelativeLayout) subjectView.findViewById(R.id.rl_gridView);

        noScrollgridview = (GridView) subjectView.findViewById(R.id.noScrollgridview);

        // The grid adapter must exist before initSubjectContent, which notifies it.
        adapter = new ImageExamAdapter(mContext,  R.layout.share_image_grid_item);

        noScrollgridview.setAdapter(adapter);

        noScrollgridview.setOnItemClickListener(this);

        answerListView = (MyListView) subjectView.findViewById(R.id.qustion_answer_list);

        submit_btn = (Button) subjectView.findViewById(R.id.exam_practice_submit_btn);
          jianda_btn = (Button) subjectView.findViewById(R.id.exam_jianda_btn);
        analysisLayout = (LinearLayout) subjectView.findViewById(R.id.exam_practice_txt_analysis_linear);
        btn_belowline = subjectView.findViewById(R.id.exam_practice_submit_btn_belowline);
        rightAnswer = (TextView) subjectView.findViewById(R.id.exam_practice_txt_yes_answer);
        analysisContent = (TextView) subjectView.findViewById(R.id.exam_practice_txt_analysis_content);


        //解析是否可见
        analysisVisibility();
        //题目内容
        initSubjectContent();

        // Short-answer questions get the text box and counter instead of an option list, so
        // answerAdapter stays null for this type.
        if(subjectInfo.getSj00502()==3){
            jiandaEditText.setVisibility(View.VISIBLE);
            tvnum.setVisibility(View.VISIBLE);
            if(!openState) {
                jianda_btn.setVisibility(View.VISIBLE);
                jianda_btn.setOnClickListener(new MyJianDaClickListener());
            }
            else  {
                jianda_btn.setVisibility(View.GONE);
            }

            // The watcher is already attached, so restoring the saved text also writes it back to
            // the cache once.
            if(!StringUtils.isEmpty(subjectInfo.getMyAnswer()))
            jiandaEditText.setText(subjectInfo.getMyAnswer());

        }
        else{
            // Every other type, including judge, gets the option list.
            initAnswerAdapter();
        }


        //提交按钮是否显示
        submitBtnVisibility();

        return subjectView;
    }
    private class MyJianDaClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // Posts the current text and elapsed time, then moves to the next question. The local
            // cache is written here as well, so an empty answer is cached too.
            String s= jiandaEditText.getText().toString();
            subjectInfo.setMyAnswer(s);
            AnswerCacheService service=new AnswerCacheService(mContext);
            service.saveAnswerCache(exam_score_id,subjectInfo.getSj00501(),s,subjectInfo.getIsSure());
            saveUserAnswer(s,subjectInfo.getSj00501(),timeView.getUseTime());


            viewFilpperListener.viewFilpperNext();
        }
    }
    /**
     * 获取题目内容
     */
    private void initSubjectContent() {
        // Types 1 to 4 map to single choice, multiple choice, short answer and judge labels; only
        // short answer shows the photo grid. Other values leave the label and grid as the layout
        // set them.
        int subjectType = subjectInfo.getSj00502();
        switch (subjectType) {
            case 1:
                typeView.setText(R.string.quetype_single);
                rlpic.setVisibility(View.GONE);

                break;
            case 2:
                typeView.setText(R.string.quetype_multi);
                rlpic.setVisibility(View.GONE);

                break;
            case 3:
                typeView.setText(R.string.quetype_jianda);
                rlpic.setVisibility(View.VISIBLE);

                break;
            case 4:
                typeView.setText(R.string.quetype_judge);
                rlpic.setVisibility(View.GONE);

                break;
        }
        subjectContent.setText(subjectInfo.getSj00508());
        // A null picture leaves the image view at the layout's visibility.
        if(subjectInfo.getPic_()!=null) {
            byte[] pic=subjectInfo.getPic_();
            Bitmap bitmap = BitmapFactory.decodeByteArray(pic, 0, pic.length);
            imageView.setImageBitmap(bitmap);
            imageView.setVisibility(View.VISIBLE);


        }

        // Bimp.drr is shared by every page, so it is refilled or emptied here; otherwise the
        // previous question's photos would show in this grid.
        if(subjectInfo.getPhotolocal()!=null){

                Bimp.drr.clear();
                Bimp.drr.addAll(subjectInfo.getPhotolocal());
                adapter.notifyDataSetChanged();

        }
        else{
            Bimp.drr.clear();
            adapter.notifyDataSetChanged();
        }

        // Prefix reads "correct answer:".
        rightAnswer.setText("正确答案：" + subjectInfo.getSj00511());
        analysisContent.setText(subjectInfo.getSj00526());

    }

    /**
     * 提交按钮是否显示
     */
    private void submitBtnVisibility() {
        // Only multiple-choice questions use this button. With openState true, a type 2 button
        // keeps the layout's visibility.
        if (subjectInfo.getSj00502() == 2) {
            if (!openState) {                //只有当打开解析的时候才不显示
                submit_btn.setVisibility(View.VISIBLE);
                submit_btn.setOnClickListener(new MyMultlCheckListener());
            }
        } else {
            submit_btn.setVisibility(View.GONE);
        }
    }

    /**
     * 多选提交按钮监听类
     */
    private class MyMultlCheckListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // Joins the selected keys, each followed by ";". Keys A and C give "A;C;" in the order
            // of the map's key iterator, and no selection gives "".
            Iterator it = answerAdapter.getCurrentAnswer().keySet().iterator();
            String myAnswer = "";
            while (it.hasNext()) {
                myAnswer += it.next() + ";";
            }
            subjectInfo.setMyAnswer(myAnswer);

            //保存答案

            AnswerCacheService service=new AnswerCacheService(mContext);
         service.saveAnswerCache(exam_score_id,subjectInfo.getSj00501(),myAnswer,subjectInfo.getIsSure());

            saveUserAnswer(myAnswer,subjectInfo.getSj00501(),timeView.getUseTime());

            viewFilpperListener.viewFilpperNext();

        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        if (parent == noScrollgridview) {
            // ArrayAdapter's item id equals the position, so a match means the add cell just past
            // the last photo. With 4 photos there is no such cell, and every tap opens the viewer.
            if (id ==  Bimp.drr.size()) {

                // The camera opens only when all three permissions are granted; otherwise they are
                // requested with code 100 and nothing opens on this tap.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.CAMERA)
                        == PackageManager.PERMISSION_GRANTED
                        && ContextCompat.checkSelfPermission(mContext, Manifest.permission.READ_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED
                        &&ContextCompat.checkSelfPermission(mContext, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                        == PackageManager.PERMISSION_GRANTED) {

                    openCamera();
                } else {
                    //请求权限
                    ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA}, 100);
                }

            } else {
                // Opens the photo viewer at the tapped index, passed as "ID".
                Intent intent = new Intent(mContext,PhotoActivity.class);
                intent.putExtra("ID", position);

                  mContext.startActivity(intent);

            }
        }
    }

    /**
     * The photo is returned to the hosting Activity's result handler with request code 909, not to
     * this class.
     */
    public void openCamera() {
        PictureSelector.create((Activity)mContext)
                .openCamera(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .loadImageEngine(GlideEngine.createGlideEngine())// 外部传入图片加载引擎，必传项
                .forResult(909);//结果回调onActivityResult code
    }

    /**
     * 是否显示解析
     */
    private void analysisVisibility() {
        // The divider and the analysis block share one state, both driven by openState.
        if (openState) {
            btn_belowline.setVisibility(View.VISIBLE);
            analysisLayout.setVisibility(View.VISIBLE);
        } else {
            btn_belowline.setVisibility(View.GONE);
            analysisLayout.setVisibility(View.GONE);
        }
    }

    /**
     * 获取答案列表
     * @return
     */
    private List<AnswerInfo> getAnswerList(ExamQuestion subject) {
        // Judge questions always get the two fixed options and ignore sj00510; short-answer
        // questions get an empty list.
        String answerContent = subject.getSj00510();
        List<AnswerInfo> list = new ArrayList<AnswerInfo>();
        if (subject.getSj00502() == 4) {   //判断题目类型
            AnswerInfo answer1 = new AnswerInfo();
            answer1.setContent("对");
            list.add(answer1);
            AnswerInfo answer2 = new AnswerInfo();
            answer2.setContent("错");
            list.add(answer2);
        } else if (subject.getSj00502() != 3) {
            // The whole string "$;$" is the delimiter. "A$;$B$;$C" gives A, B, C, and a '$' or
            // ';' inside an option is kept.
            for (String option : answerContent.split("\\$;\\$")) {
                // Empty pieces are dropped. "A$;$$;$B" gives only A and B.
                if (option.length() == 0) {
                    continue;
                }
                AnswerInfo answerInfo = new AnswerInfo();
                answerInfo.setContent(option);
                list.add(answerInfo);
            }
        }
        return list;
    }

    /**
     * 初始化答案适配器
     */
    private void initAnswerAdapter() {
        // The adapter gets this page as its listener, so choosing an option calls saveMyAnswer and
        // toNextSubject here. openState must already be set.
        answerList = getAnswerList(subjectInfo);
        answerAdapter = new ExamOptionAdapter(mContext, R.layout.question_answer_item, answerList);
        answerAdapter.setSubject(subjectInfo);         //设置题目
        answerAdapter.setOpen(openState);              //设置打开解析
        answerAdapter.setSubjectViewListener(this);    //设置监听器
        answerListView.setAdapter(answerAdapter);
    }

    /******set and get  *******/

    public void setOpenState(boolean openState) {
        // Only changes views built by a later getView call.
        this.openState = openState;
    }

    /*******SubjectViewListener*******/
    @Override
    public void toNextSubject() {
        viewFilpperListener.viewFilpperNext();   //跳转到下一道题
    }

    @Override
    public void saveMyAnswer(String answerContent,String plusAnswerContent) {  //参数,我的答案
        // The answer is cached locally before it is posted, so the local copy is written whatever
        // the network result.
        subjectInfo.setMyAnswer(answerContent);  //设置用户答案

        AnswerCacheService service=new AnswerCacheService(mContext);
        service.saveAnswerCache(exam_score_id,subjectInfo.getSj00501(),answerContent,subjectInfo.getIsSure());
        saveUserAnswer(answerContent,subjectInfo.getSj00501(),timeView.getUseTime());
    }

    /******ViewFilpper Listener*******/
    public void setViewFilpperListener(ViewFilpperListener viewFilpperListener) {
        this.viewFilpperListener = viewFilpperListener;

    }
    //保存答案
    public void saveUserAnswer(String answer,String topicid,long time){
        if (mAbHttpUtil == null) {
            mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        }
        // Timeout is 20000 ms and is set again on every call.
        mAbHttpUtil.setTimeout(20000);

        AbRequestParams params = new AbRequestParams();
        params.put("exam_score_id",exam_score_id);
        params.put("topicid", topicid);
        params.put("answer", answer);
        // Elapsed time is sent as a decimal string.
        params.put("testtime",time+"");


        mAbHttpUtil.post("https://www.exam-server.example:10250/examapp/ExamPaper!save.action", params, new AbStringHttpResponseListener() {

            @Override
            public void onStart() {


            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {


                // A failure only shows the error message in a toast; the success body is not read.
                AbToastUtil.showToast(mContext,error.getMessage());
            }

            @Override
            public void onSuccess(int statusCode, String content) {

            }

            @Override
            public void onFinish() {

            }

        });
    }
}
