/*
 * Shows the answer sheet for a scored mock exam. It reads the question list passed as the
 * "questionList" extra and counts states "1" as right and "2" as wrong, the two values
 * MnksScoreActivity sets. It then fills a grid with one cell per question through
 * MnksProgressAdapter. Tapping a cell reopens MnksStartActivity with the whole list, the "isOpen"
 * flag and the tapped position.
 */
package com.galravel.exam.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravel.exam.adapter.MnksProgressAdapter;
import com.galravel.exam.bean.QuestionSubject;
import com.galravel.learningapp.R;

import java.io.Serializable;
import java.util.List;

//模拟考试开始考试后，切换的页面
public class MnksNavigationActivity extends Activity implements OnItemClickListener, OnClickListener {
    private TextView rightTextView;
    private TextView errorTextView;
    private GridView resultView;
    private MnksProgressAdapter resultAapter;
    private List<QuestionSubject> questionList;
    private ImageView backView;

    //正确数量、错误数量
    private int rightNum=0;
    /**
     * Only lookTongji increments these counters, once per onCreate, so they start at 0 each time
     * the screen is created.
     */
    private int errorNum=0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.mnks_result_view);
        parseIntent(getIntent());
        initView();
    }
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        overrideFontScale(base);
    }
    private void overrideFontScale(Context context) {
        if (context == null) {
            return;
        }
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale= 1;
        applyOverrideConfiguration(configuration);
    }
    //解析从bundle中传过来的参数
    @SuppressWarnings("unchecked")
    private void parseIntent(Intent intent){
        // Reads the activity's own intent rather than the parameter; the only caller passes
        // getIntent(), so the two are the same. The extra must exist and hold a List of
        // QuestionSubject, because the cast is unchecked.
        questionList = (List<QuestionSubject>) getIntent().getExtras().getSerializable("questionList");
    }
    private void initView(){
        rightTextView=(TextView) findViewById(R.id.rightAnswer_num);
        errorTextView=(TextView) findViewById(R.id.errorAnswer_num);
        resultView = (GridView) findViewById(R.id.answer_result_gridview);
        backView = (ImageView) findViewById(R.id.goback);
        backView.setOnClickListener(this);
        // Counting runs only after the two count text views are found, because it writes its
        // totals straight into them.
        lookTongji();
        initResultAdapter();
    }
    //统计答对与答错的数量
    private void lookTongji(){
        // getState() must not be null, since equals is called on it, and any state other than "1"
        // or "2" counts toward neither total. For example, 20 questions with 14 marked "1" and 6
        // marked "2" display 14 and 6.
        for(QuestionSubject question: questionList){
            String myanswer=question.getState();
            if(myanswer.equals("1")){
                rightNum++;
            }else if (myanswer.equals("2")){
                errorNum++;
            }
        }
        rightTextView.setText(""+rightNum);
        errorTextView.setText(""+errorNum);
    }
    //给答案结果列表初始化适配器
    private void initResultAdapter(){
        // Looks up the same grid view that initView already assigned to this field.
        resultView = (GridView) findViewById(R.id.answer_result_gridview);
        resultAapter = new MnksProgressAdapter(MnksNavigationActivity.this, questionList);
        resultView.setAdapter(resultAapter);
        resultView.setOnItemClickListener(this);
    }
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Intent backIntent = new Intent(MnksNavigationActivity.this, MnksStartActivity.class);
        // The cast selects the Serializable overload of putExtra, so the list's runtime class must
        // implement Serializable for the extra to be written.
        backIntent.putExtra("questionList", (Serializable)questionList);
        backIntent.putExtra("isOpen", true);
        // Passes the grid index of the tapped cell so the exam screen can open at that question.
        backIntent.putExtra("position", position);
        startActivity(backIntent);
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
