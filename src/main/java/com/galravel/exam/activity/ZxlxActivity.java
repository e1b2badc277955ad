/*
 * Lists practice by module for one bank, showing each module from QuestionModuleService with its
 * question count and answered count in this bank. onResume recomputes those counts from the
 * question table, then either creates the adapter or refreshes the existing one. Tapping a module
 * reads its saved practice position from the progress table and opens QuestionSubjectActivity. The
 * module id serves both as the question type key and as the progress lookup key.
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
import android.widget.ImageView;
import android.widget.ListView;

import com.galravel.exam.adapter.ZxlxAdapter;
import com.galravel.exam.bean.PracticeProgress;
import com.galravel.exam.bean.QuestionModule;
import com.galravel.exam.dao.PracticeProgressDao;
import com.galravel.exam.dao.QuestionSubjectDao;
import com.galravel.exam.dbservice.QuestionModuleService;
import com.galravel.learningapp.R;

import java.util.ArrayList;
import java.util.List;

public class ZxlxActivity extends Activity implements OnClickListener,
		OnItemClickListener {
	private QuestionModuleService moduleService;
	private QuestionSubjectDao questionDao;
	private ImageView goback;
	private PracticeProgressDao progressDao;
	private ListView listView;
	private ZxlxAdapter zxlxAdapter;
	private List<QuestionModule> moduleList = new ArrayList<QuestionModule>();
	private String tiku_id;
	private int position = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.exam_question_special);
		moduleService = new QuestionModuleService(this);
		questionDao = new QuestionSubjectDao(this);
		progressDao = new PracticeProgressDao(this);
		// Falls back to "0" when the extras lack tiku_id, but the extras bundle itself must exist.
		tiku_id = getIntent().getExtras().getString("tiku_id", "0");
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
		// Rebuilt on each resume so the answered counts include answers given in the practice
		// screen this activity opens.
		List<QuestionModule> result = initZxlxData();
		initZxlxAdapter(result);
	}

	private void initView() {
		goback = (ImageView) findViewById(R.id.goback);
		goback.setOnClickListener(this);
		listView = (ListView) findViewById(R.id.exam_question_special_list);
		listView.setOnItemClickListener(this);
	}

	private List<QuestionModule> initZxlxData() {
		// One open and close of the question database covers both counts for every module.
		questionDao.startReadableDatabase();
		List<QuestionModule> modules = moduleService.getAllModule();
		for (QuestionModule module : modules) {
			int todoNum = 0;
			int doneNum = 0;
			todoNum = questionDao.queryCount(
					"tikuid = ? and weidu_id = ?",
					new String[] { tiku_id, module.getId() });
			// Here a question counts as done when _formAnwser, not _typeAnswer, is neither null
			// nor '0'. A module with 12 questions in this bank, 5 of them answered, gets total 12
			// and done 5.
			doneNum = questionDao
					.queryCount(
							"tikuid = ? and weidu_id = ? and _formAnwser is not null and _formAnwser!= '0'",
							new String[] { tiku_id, module.getId() });
			module.setTotalNum(todoNum);
			module.setDoneNum(doneNum);
		}
		questionDao.closeDatabase();
		return modules;
	}

	/**
	 * The first call builds the adapter over moduleList. Later calls clear and refill that same
	 * list instance and notify the adapter, rather than assigning a new list to the field.
	 */
	private void initZxlxAdapter(List<QuestionModule> modules) {
		if (zxlxAdapter == null) {
			moduleList.addAll(modules);
			int[] to = new int[] { R.id.exam_question_special_item_txt_content,
					R.id.exam_question_special_item_txt_per,
					R.id.exam_question_special_item_img_src };
			zxlxAdapter = new ZxlxAdapter(ZxlxActivity.this, R.layout.exam_question_special_item, to,
					moduleList);
			listView.setAdapter(zxlxAdapter);
		} else {
			moduleList.clear();
			moduleList.addAll(modules);
			zxlxAdapter.notifyDataSetChanged();
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goback:
			this.finish();
			break;
		}

	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position parameter is the tapped row index. The saved practice position is read
		// afterwards through this.position, once getPracticePosition has set the field.
		QuestionModule module =moduleList.get(position);
		Intent intent = new Intent();
		intent.putExtra("lxtype", "zxlx_type");
		intent.putExtra("tiku_id", tiku_id);
		getPracticePosition(module.getId());
		intent.putExtra("position",this.position);
		intent.putExtra("quesiton_type", module.getId());
		intent.setClass(ZxlxActivity.this, QuestionSubjectActivity.class);
		startActivity(intent);
	}
	private void getPracticePosition(String type) {
		progressDao.startReadableDatabase();
		List<PracticeProgress> list = progressDao.queryList(
				"tiku_id = ? and type = ?", new String[] { tiku_id, type });
		progressDao.closeDatabase();
		// If no progress row matches, position starts at 0.
		if (list != null && list.size() > 0) {
			// Only the first matching progress row is used.
			position = list.get(0).getPosition();
		} else {
			position = 0;
		}
	}
}
