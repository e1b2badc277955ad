/*
 * Lists practice by question type for one bank, with rows for single choice, multiple choice and
 * true/false, each showing answered over total. Counts are reread from the question table on every
 * onResume, so returning from a practice session refreshes them. Tapping a row looks up the saved
 * practice position for that type in the progress table. It then starts QuestionSubjectActivity
 * with the bank id, the type key and that position.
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
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galravel.exam.bean.PracticeProgress;
import com.galravel.exam.dao.PracticeProgressDao;
import com.galravel.exam.dao.QuestionSubjectDao;
import com.galravel.learningapp.R;

import java.util.List;

public class TxlxActivity extends Activity implements OnClickListener {
	private QuestionSubjectDao questionDao;
	private PracticeProgressDao progressDao;
	private RelativeLayout singleLayout;
	private TextView singleTextView;
	private int singleNum;
	private int done_sinleNum;

	private RelativeLayout multiLayout;
	private TextView multiTextView;
	private int multiNum;
	private int done_multNum;

	private RelativeLayout judgeLayout;
	private TextView judgeTextView;
	private int judgeNum;
	private int done_judgeNum;

	private String tiku_id;
	private ImageView goback;
	/**
	 * This one field is shared by all three rows and is reset to 0 before each progress lookup.
	 */
	private int position = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.exam_question_type);
		questionDao = new QuestionSubjectDao(this);
		progressDao = new PracticeProgressDao(this);
		// The bank id from the launching intent scopes every count query and every progress query
		// on this screen.
		tiku_id = getIntent().getExtras().getString("tiku_id");
		initView();

	}
	@Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(newBase);
        overrideFontScale(newBase);
    }

    private void overrideFontScale(Context context) {
        if (context == null)
            return;
        Configuration configuration = new Configuration(context.getResources().getConfiguration());
        configuration.fontScale = 1.0f;
        applyOverrideConfiguration(configuration);
    }
	@Override
	protected void onResume() {
		super.onResume();
		// Counting happens here rather than in onCreate, so the answered counts include answers
		// given in the practice screen this activity starts.
		initDate();
		singleTextView.setText(done_sinleNum + "/" + singleNum);
		multiTextView.setText(done_multNum + "/" + multiNum);
		judgeTextView.setText(done_judgeNum + "/" + judgeNum);

	}

	/**
	 * Type codes 1, 2 and 3 in the question table feed the single, multiple and judge rows. Each
	 * call opens and closes the database on its own.
	 */
	private void initDate() {
		singleNum = getQuestionByType(1);
		done_sinleNum = getDoneQuestionByType(1);
		multiNum = getQuestionByType(2);
		done_multNum = getDoneQuestionByType(2);
		judgeNum = getQuestionByType(3);
		done_judgeNum = getDoneQuestionByType(3);
	}

	/**
	 * Counts every question of the given type in this bank, passing the type as a string bind
	 * argument.
	 */
	private int getQuestionByType(int type) {
		String[] where_args = { tiku_id, "" + type };
		questionDao.startReadableDatabase();
		int questionNum = questionDao.queryCount("tikuid = ? and type = ?",
				where_args);
		questionDao.closeDatabase();
		return questionNum;

	}

	/**
	 * A question counts as done only when _typeAnswer is neither null nor '0'. For example, a bank
	 * with 10 single-choice questions, 4 of them answered, shows 4/10.
	 */
	private int getDoneQuestionByType(int type) {
		String[] where_args = { tiku_id, "" + type };
		questionDao.startReadableDatabase();
		int questionNum = questionDao
				.queryCount(
						"tikuid = ? and type = ? and _typeAnswer is not null and _typeAnswer!= '0'",
						where_args);
		questionDao.closeDatabase();
		return questionNum;

	}

	private void initView() {
		goback = (ImageView) findViewById(R.id.goback);
		goback.setOnClickListener(this);
		singleLayout = (RelativeLayout) findViewById(R.id.question_type_single_select);
		multiLayout = (RelativeLayout) findViewById(R.id.question_type_multiselect);
		judgeLayout = (RelativeLayout) findViewById(R.id.question_type_judge);
		singleTextView = (TextView) findViewById(R.id.singleText);
		multiTextView = (TextView) findViewById(R.id.multiText);
		judgeTextView = (TextView) findViewById(R.id.judgeText);
		singleLayout.setOnClickListener(this);
		multiLayout.setOnClickListener(this);
		judgeLayout.setOnClickListener(this);

	}

	@Override
	public void onClick(View v) {
		// The bank id and lxtype are set before the branch because they are the same for every
		// row. The per-row type key is also the type value looked up in the progress table.
		Intent intent = new Intent();
		intent.setClass(TxlxActivity.this, QuestionSubjectActivity.class);
		intent.putExtra("tiku_id", tiku_id);
		intent.putExtra("lxtype", "txlx_type");
		if (v == singleLayout) {
			// getPracticePosition writes the shared position field, so it must run before position
			// is put into the intent.
			getPracticePosition("txlx_single");
			intent.putExtra("position", position);
			intent.putExtra("quesiton_type", "txlx_single");
			startActivity(intent);
		} else if (v == multiLayout) {
			getPracticePosition("txlx_mutltcheck");
			intent.putExtra("position", position);
			intent.putExtra("quesiton_type", "txlx_mutltcheck");
			startActivity(intent);
		} else if (v == judgeLayout) {
			getPracticePosition("txlx_judge");
			intent.putExtra("position", position);
			intent.putExtra("quesiton_type", "txlx_judge");
			startActivity(intent);
		} else if (v == goback) {
			this.finish();
		}

	}

	/**
	 * Only the first matching progress row is used. If there is none, position is 0.
	 */
	private void getPracticePosition(String type) {
		progressDao.startReadableDatabase();
		List<PracticeProgress> list = progressDao.queryList(
				"tiku_id = ? and type = ?", new String[] { tiku_id, type });
		position = 0;
		if (list != null && list.size() > 0) {
			position = list.get(0).getPosition();
		}
		progressDao.closeDatabase();
	}

}
