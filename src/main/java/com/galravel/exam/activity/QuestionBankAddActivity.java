/*
 * Shows a grid of question types fetched from the server and saves the user's choices as local
 * rows. onCreate sets up the HTTP helper and the DAO, binds the back and complete views, then
 * requests the type list. On success the list is merged with local state in
 * initQuestionTypeAdapter: each type is flagged if it is stored locally and marked recommended if
 * a local row says so, and the grid is built from it. Tapping complete rewrites the recommend-2
 * rows from the flagged entries and closes the screen.
 */
package com.galravel.exam.activity;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.exam.adapter.QueTypeAddAdapter;
import com.galravel.exam.bean.ExamQueTypeBean;
import com.galravel.exam.bean.QuestionStation;
import com.galravel.exam.dao.QuestionStationDao;
import com.galravel.learningapp.R;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;

import java.util.ArrayList;
import java.util.List;

public class QuestionBankAddActivity extends Activity implements View.OnClickListener{
	
	private GridView typeGridView;
	private TextView cTextView;
	private ImageView gbImageView;
	private AbHttpUtil mAbHttpUtil;
	private QuestionStationDao typeDao;
	private QueTypeAddAdapter adapter=null;
	/**
	 * Starts empty and is replaced by the server's list on a successful response; the adapter is
	 * built on that same list.
	 */
	private List<QuestionStation> typeList=new ArrayList<QuestionStation>();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.exam_questions_add);
		initObject();
		initView();
		getDataList();
	}

	@Override
	protected void attachBaseContext(Context newBase) {
		super.attachBaseContext(newBase);
		overrideFontScale(newBase);
	}

	private void overrideFontScale(Context context) {
		if (context == null) {
			return;
		}
		// Copies the current configuration so that only fontScale changes; pinning it to 1.0 keeps
		// the layout from growing with the system font size, and applyOverrideConfiguration has to
		// run here, before any resources are loaded.
		Configuration configuration = new Configuration(context.getResources().getConfiguration());
		configuration.fontScale = 1.0f;
		applyOverrideConfiguration(configuration);
	}

	/**
	 * 初始化Activity
	 */
	private void initObject(){
		mAbHttpUtil =  AbHttpUtil.getInstance(QuestionBankAddActivity.this);
		typeDao=new QuestionStationDao(QuestionBankAddActivity.this);
	}

	/**
	 * 初始化控件
	 */
	private  void initView() {
		typeGridView=(GridView) this.findViewById(R.id.questions_add_grid);
		gbImageView=(ImageView) this.findViewById(R.id.goback);
		gbImageView.setOnClickListener(this);
		cTextView=(TextView) findViewById(R.id.complete);
		cTextView.setOnClickListener(this);
	}

	/**
	 * 通过请求从服务器端获取数据列表
	 */
	public void getDataList()
	{
		String reqUrl = "https://app.example:17000/v3/examtraining/examtraining_queTypeAllList";
		mAbHttpUtil.setTimeout(20000);
		mAbHttpUtil.get(reqUrl, new AbStringHttpResponseListener()
		{
			@Override
			public void onSuccess(int statusCode, String content)
			{
				// The grid is built only when OnSucessParamTool accepts the response and it parses
				// to a bean; otherwise the screen stays empty and adapter stays null.
				if(OnSucessParamTool.onSucessResult(QuestionBankAddActivity.this,content)){
					ExamQueTypeBean bean=  GsonUtils.fromJson(content, ExamQueTypeBean.class);
					if(bean!=null){
						typeList=bean.getQueList();
						initQuestionTypeAdapter();
					}
				}
			}

			@Override
			public void onStart()
			{
			}

			@Override
			public void onFinish()
			{
				
			}

			@Override
			public void onFailure(int statusCode, String content,
					                   Throwable error)
			{
				// On failure the error message is only toasted, with no retry, so the grid stays
				// empty.
				AbToastUtil.showToast(QuestionBankAddActivity.this, error.getMessage());
			}
		});
	}
	
	private String getLocalTypeids(){
		// Builds a comma-terminated id list, e.g. local ids 3 and 12 give "3,12,"; an empty table
		// gives "".
		String str="";
		List<QuestionStation> stationList=new ArrayList<QuestionStation>();
		typeDao.startReadableDatabase();
		stationList=typeDao.queryList();
		typeDao.closeDatabase();
		for(QuestionStation ent:stationList){
			str+=ent.getId()+",";
        }
		return str;
	}
	
	private String getRecommendTypeids(){
		String str="";
		List<QuestionStation> stationList=new ArrayList<QuestionStation>();
		typeDao.startReadableDatabase();
		stationList=typeDao.queryList();
		typeDao.closeDatabase();
		for(QuestionStation ent:stationList){
			// Same as getLocalTypeids, but keeps only rows whose recommend is 1.
			if(ent.getRecommend()==1){
				str+=ent.getId()+",";
			}
        }
		return str;
	}
	
	/**
	 * 初始化专业选择的adapter
	 */
	private void initQuestionTypeAdapter(){
		//本地有数据的类别
		String localids=getLocalTypeids();
		//推荐使用的类别
		String recommendids = getRecommendTypeids();
		for(QuestionStation ent:typeList){
			// The leading comma puts commas on both sides of every id, so the match is exact: with
			// localids "12,2," the search text is ",12,2,", which contains ",2," but not ",1,".
			if((","+localids).indexOf(","+ent.getId()+",")>=0){
				// A flagged type is one already stored locally; deletedSaveData reads this flag
				// back from the adapter's data.
				ent.set_flag(true);
			}
			if((","+recommendids).indexOf(","+ent.getId()+",")>=0){
				// Recommended types keep recommend 1, so the save step never inserts them again.
				ent.setRecommend(1);
			}
		}
		adapter=new QueTypeAddAdapter(QuestionBankAddActivity.this,R.layout.exam_questions_item,typeList);
		typeGridView.setAdapter(adapter);
		Drawable drawable=getResources().getDrawable(R.drawable.gridview_nobg_selector);
		typeGridView.setSelector(drawable);
	}
  
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goback:
			finish();
			break;
		case R.id.complete:
			deletedSaveData();
			break;
		default:
			break;
		}
	}
	
	/**
	 * 保存要提交的专业内容
	 */
	private void  deletedSaveData(){
		// adapter is null if the list never loaded, and then nothing is written before finishing.
		if(adapter!=null){
			typeDao.startReadableDatabase();
			List<QuestionStation> typeList=new ArrayList<QuestionStation>();
			List<QuestionStation> allList=adapter.getmData();
			for(QuestionStation ent:allList){
				if(ent.is_flag()){
					// Flagged types other than recommended ones get recommend 2, the value that
					// marks the rows this screen owns.
					if(ent.getRecommend()!=1){
						ent.setRecommend(2);
						typeList.add(ent);
					}
				}
				ent.getRecommend();
			}
			// All recommend-2 rows are deleted before the current selection is inserted, so
			// deselected types disappear and reselected ones are not stored twice.
			typeDao.delete("recommend = ?", new String[]{"2"});
			typeDao.insertList(typeList);
			typeDao.closeDatabase();
		}
        finish();
	}
	@Override
	public void finish() {
		super.finish();
	}
	
}
