/*
 * Scores a finished set of exam questions and shows the result. onCreate takes the question list
 * held by GlobalApplication. lookTongji then compares each answer with sj00511, stores "1" or "2"
 * as each question's state and shows the right and wrong counts, after which the grid adapter
 * draws the list. Tapping a grid cell stores the list back in GlobalApplication and opens
 * ExamStartActivity at that position with isOpen set to true.
 */
package com.galravel.exam.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravel.exam.adapter.ExamProgressAdapter;
import com.galravel.exam.bean.ExamQuestion;
import com.galravel.exam.view.MyAnswerValidate;
import com.galravel.learningapp.R;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.StringUtils;

import java.util.List;

/**
 * @Description 考试结果页
 */
public class ExamNavigationActivity extends Activity implements AdapterView.OnItemClickListener,View.OnClickListener{

    private TextView rightTextView;
    private TextView errorTextView;
    private int rightNum=0;
    private int errorNum=0;
    private GridView resultView;
    private ExamProgressAdapter resultAapter;
    private ImageView backView;
    private List<ExamQuestion> questionList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mnks_result_view);
        parseIntent(getIntent());
        initView();
    }
    
	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		overrideFontScale(newBase);
	}
	/**
	 * 防止系统字体影响到 app 字体，禁用系统字体设置
	 * @param context
	 */
	private void overrideFontScale(Context context) {
		if(context == null) return ;
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.fontScale = 1;
		applyOverrideConfiguration(configuration);
	}

    private void parseIntent(Intent intent){
        // The intent argument is not read; the list comes from GlobalApplication.
        questionList = GlobalApplication.getExamQuesList();

    }

    private void initView(){
        rightTextView = (TextView) findViewById(R.id.rightAnswer_num);
        errorTextView = (TextView) findViewById(R.id.errorAnswer_num);
        resultView = (GridView) findViewById(R.id.answer_result_gridview);
        backView = (ImageView) findViewById(R.id.goback);
        backView.setOnClickListener(this);

        // Runs before the adapter is built, so every question already has its state when the grid
        // draws it.
        lookTongji();
        initResultAdapter();
    }

    /**
     * 获取正确错误数量
     */
    private void lookTongji(){
        // The counters start at zero and are only ever incremented, so this runs once per screen.
        for (ExamQuestion s : questionList){
            String myAnswer = s.getMyAnswer();
            // An empty answer counts as wrong.
            if (StringUtils.isEmpty(myAnswer)){
                errorNum ++;
                s.setState("2");
            }else{
                // 类型为 2 的题目去掉分号并排序后再比较
                if (s.getSj00502().intValue() == 2)
                    myAnswer = MyAnswerValidate.Sort(myAnswer.replaceAll(";",""));
                // The comparison is exact and case-sensitive; for type 2, an answer "B;A" is
                // passed to Sort as "BA" before it is compared.
                if (myAnswer.equals(s.getSj00511())){
                    rightNum ++;
                    s.setState("1");
                }else{
                    errorNum ++;
                    s.setState("2");
                }
            }
        }
        rightTextView.setText(rightNum+"");
        errorTextView.setText(errorNum + "");
    }

    private void initResultAdapter() {
        resultView = (GridView) findViewById(R.id.answer_result_gridview);
        resultAapter = new ExamProgressAdapter(this, questionList);
        resultView.setAdapter(resultAapter);
        resultView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent intent=new Intent(ExamNavigationActivity.this,ExamStartActivity.class);
        // The global list then holds the states set here when ExamStartActivity opens.
        GlobalApplication.setExamQuesList(questionList);
        intent.putExtra("isOpen",true);
        intent.putExtra("position",position);
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.goback:
                finish();
                break;
            default:
                break;
        }
    }
}
