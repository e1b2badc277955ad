/*
 * Shows answer statistics for one question bank: counts of correct, wrong and unanswered
 * questions, their percentages, and a three-slice pie chart. onCreate reads the bank name and id
 * from the launching intent, loads the counts into fields, binds them to text views and then
 * builds the pie. Each step reads fields set by the step before it. The back image finishes the
 * activity.
 */
package com.galravel.exam.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravel.exam.dbservice.QuestionSubjectService;
import com.galravel.learningapp.R;
import com.graph.library.PieGraph;
import com.graph.library.PieSlice;

import java.text.NumberFormat;

public class StatisticsActivity extends Activity implements OnClickListener {
	private ImageView go_back;
	private TextView bankTextView;
	private String bankName;
	private QuestionSubjectService questionService;
	private String tiku_id;
	private PieGraph pg;
	private TextView righTextView;
	private TextView errorTextView;
	private TextView noneTextView;
	private TextView rightPrcentView;
	private TextView errorPrcentView;
	private TextView nonePrcentView;
	private int rightNum;
	private int errorNum;
	private int noneNum;
	private int allNum;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.exam_statistics);
		questionService = new QuestionSubjectService(this);
		parseIntent(getIntent());
		// Counts must load before initView, because initView writes them into the text views;
		// initPie needs the PieGraph that initView looks up.
		initData();
		initView();
		initPie();
	}
	@Override
    protected void attachBaseContext(Context newBase) {
        // This runs before onCreate, and applyOverrideConfiguration is only accepted before the
        // context's resources are first used.
        super.attachBaseContext(newBase);
        overrideFontScale(newBase);
    }

    /**
     * Copies the current configuration and pins fontScale to 1.0, so the system font-size setting
     * does not resize this screen's text. A null context leaves the configuration as it is.
     */
    private void overrideFontScale(Context context) {
        if (context == null)
            return;
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = 1.0f;
        applyOverrideConfiguration(configuration);
    }
	/**
	 * Expects an extras bundle holding bankName and tiku_id strings; tiku_id scopes every count
	 * query in initData.
	 */
	private void parseIntent(Intent intent) {
		Bundle bundle = intent.getExtras();
		bankName = bundle.getString("bankName");
		tiku_id = bundle.getString("tiku_id");
	}

	private void initView() {
		go_back = (ImageView) findViewById(R.id.goback);
		go_back.setOnClickListener(this);
		bankTextView = (TextView) findViewById(R.id.bank_name);
		bankTextView.setText(bankName);
		righTextView = (TextView) findViewById(R.id.rightAnswer_text);
		rightPrcentView = (TextView) findViewById(R.id.rightPercent_text);
		errorTextView = (TextView) findViewById(R.id.errorAnswer_text);
		errorPrcentView = (TextView) findViewById(R.id.errorPercent_text);
		noneTextView = (TextView) findViewById(R.id.noneAnswer_text);
		nonePrcentView = (TextView) findViewById(R.id.nonePercent_text);
		righTextView.setText("做对："+rightNum);
		errorTextView.setText("做错："+errorNum);
		noneTextView.setText("未做："+noneNum);
		rightPrcentView.setText(getPercent(rightNum, allNum));
		errorPrcentView.setText(getPercent(errorNum, allNum));
		nonePrcentView.setText(getPercent(noneNum, allNum));
		
		pg = (PieGraph) findViewById(R.id.piegraph);
		pg.setThickness(90);
	}
	/**
	 * Divides as doubles so an integer total cannot truncate the ratio, and the percent formatter
	 * multiplies by 100. For example, getPercent(3, 8) gives 0.375, shown as 37.5% in an English
	 * locale. A zero total throws no exception because the division is on doubles.
	 */
	public static String getPercent(int x,int total){   
        NumberFormat nf = NumberFormat.getPercentInstance();
        nf.setMaximumFractionDigits(2);    //最多保留2位小数
        double x_doule=x*1.0;   
        double tempresult=x_doule/total;   
        return nf.format(tempresult);   
    } 
	private void initData() {
		noneNum = questionService.getNoAnswerQueCount(tiku_id);
		errorNum = questionService.getErrorQueCount(tiku_id);
		allNum = questionService.getQuestionCount(tiku_id);
		// Correct answers are derived, not queried: with 20 questions, 5 unanswered and 3 wrong,
		// rightNum is 12.
		rightNum = allNum-noneNum-errorNum;
		
	}
	private void initPie() {
		// Slices are added in the order correct, wrong, unanswered, and each slice's value is a
		// raw count rather than a percentage.
		PieSlice slice = new PieSlice();
		slice.setColor(Color.parseColor("#0bc6b3"));
		slice.setValue(rightNum);
		pg.addSlice(slice);
		slice = new PieSlice();
		slice.setColor(Color.parseColor("#fe6969"));
		slice.setValue(errorNum);
		pg.addSlice(slice);
		slice = new PieSlice();
		slice.setColor(Color.parseColor("#565656"));
		slice.setValue(noneNum);
		pg.addSlice(slice);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goback:
			this.finish();
			break;
		}
	}
}
