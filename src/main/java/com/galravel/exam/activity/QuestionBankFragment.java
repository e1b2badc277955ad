/*
 * Lists the question banks of one station type, whose id comes from the fragment arguments, with
 * paging through a pull-to-refresh view. onResume and header refresh load page 1, and footer loads
 * advance currentPage. pageCount from each response stops paging past the last page. Page 1
 * rebuilds the adapter and later pages append to the shared bankList. Tapping a bank acts on its
 * ispay_ and _statuts values: it downloads and stores the bank's questions, then opens
 * QuestionIndexActivity through the handler; or it offers continue or restart; or it deletes the
 * stored copy and downloads again; or it shows a TikuCustomView popup.
 */
package com.galravel.exam.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbDateUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.exam.adapter.QuestionBankAdapter;
import com.galravel.exam.bean.QuestionBank;
import com.galravel.exam.bean.QuestionSubject;
import com.galravel.exam.bean.QuestionSubjectBean;
import com.galravel.exam.dbservice.QuestionSubjectService;
import com.galravel.exam.view.TikuCustomView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassBankBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.StringUtils;
import com.galravel.learningapp.view.UserSetting.CustomDialog;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

import java.util.ArrayList;
import java.util.List;

import org.kobjects.base64.Base64;

/**
 * 题库的fragment
 */
public class QuestionBankFragment extends Fragment implements AdapterView.OnItemClickListener,
		AbPullToRefreshView.OnHeaderRefreshListener,AbPullToRefreshView.OnFooterLoadListener  {
	private AbPullToRefreshView mAbPullToRefreshView = null;
	private ProgressDialog dialog;
	/**
	 * 1-based page number. loadMoreTask raises it before the request, and onFailure rolls it back.
	 */
	private int currentPage = 1;
	/**
	 * Total pages reported by the last response; it is 0 until the first response arrives.
	 */
	private int pageCount = 0;
	/**
	 * Sent as update_time. Only header refresh renews it, so the later pages of one listing all
	 * use the same timestamp.
	 */
	private String currentTime = AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
	
	private String user_id,companyId,type_id;
	private QuestionSubjectService questionService;

	private AbHttpUtil mAbHttpUtil = null;
	private List<QuestionSubject> questionList;
	private List<QuestionBank> bankList;

	private QuestionBankAdapter bankAdapter;
	private int[] viewIds;
	private ListView listView;
	private TextView resultTextView;
	private Context mContext;

	private GlobalApplication application;

	public QuestionBankFragment() {
		
	}

	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflateAndSetupView(inflater, container, savedInstanceState, R.layout.activity_exam_question_bank_fragment);
	}
	
	private View inflateAndSetupView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState, int layoutId){
		View layout = inflater.inflate(layoutId, container, false);
		super.onCreate(savedInstanceState);
		initObject();
		initView(layout);
		return layout;
	}
	
	private void initObject(){
		mContext = getActivity();
		Bundle args = getArguments();
		// The arguments must contain QUESTIONSTATION_ID; getArguments() returns null if none were
		// set, and this line would then throw.
		type_id =args.getString("QUESTIONSTATION_ID");
		application = (GlobalApplication) getActivity().getApplication();
		User userBean = application.getUserBean();
		// Without a logged-in user, user_id and companyId stay null.
		if(userBean!=null){
			user_id=userBean.getId();
			companyId=userBean.getCompany_id();
		}
		questionService=new QuestionSubjectService(getActivity());
		mAbHttpUtil =  AbHttpUtil.getInstance(getActivity());
	}
	/**
	 * 初始化
	 */
	private void initView(View rootView) {
		mAbPullToRefreshView = (AbPullToRefreshView) rootView.findViewById(R.id.question_interest_refresh);
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		listView = (ListView) rootView.findViewById(R.id.exam_praise_list);
		resultTextView=(TextView) rootView.findViewById(R.id.question_bank_no_data);
		resultTextView.setVisibility(View.GONE);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Each time the fragment resumes it reloads from page 1, which replaces the list and the
		// adapter.
		currentPage=1;
		getStationBankList(currentPage,currentTime, type_id);
	}
	
	
	/**
	 * 获取题库中各个专业的列表
	 * @param pageNow 当前页
	 * @param currentModelId 当前专业id
	 */
	private void getStationBankList(final int pageNow,String currentTime,String currentModelId)
	{
		//如果当前页大于最大页码，则不需要在加载
		if (currentPage > pageCount&&currentPage!=1)
		{
			// Reached when a footer load asks for a page beyond pageCount, e.g. page 4 with
			// pageCount 3; page 1 always passes, even while pageCount is still 0.
			AbToastUtil.showToast(getActivity(), "没有更多了");
			mAbPullToRefreshView.onFooterLoadFinish();
			return;
		}
		mAbHttpUtil =  AbHttpUtil.getInstance(getActivity());
		mAbHttpUtil.setTimeout(20000);
		String reqUrl = "https://app.example:17300/scTrainApiV3/planquestionbank/getQueListByType";
		AbRequestParams params = new AbRequestParams();
		params.put("pageNow", ""+pageNow);
		params.put("update_time", currentTime);
		params.put("type", currentModelId);
		mAbHttpUtil.post(reqUrl,params, new AbStringHttpResponseListener()
		{
			@Override
			public void onSuccess(int statusCode, String content)
			{
			    if(OnSucessParamTool.onSucessResult(mContext,content)){
			    	TrainClassBankBean  bean=GsonUtils.fromJson(content, TrainClassBankBean.class);
					if(bean!=null){
						if(bean.isSuccess()){
							if(bean.getData()!=null){
								// pageCount is refreshed on every successful response, so the
								// paging limit follows the server.
								pageCount = bean.getData().getPages();
								// An empty records list shows the no-data text instead of touching
								// the adapter; this applies to later pages too.
								if(bean.getData().getRecords()!=null&&bean.getData().getRecords().size()>0){
									initQuestionBankAdapter(pageNow,bean.getData().getRecords());
									resultTextView.setVisibility(View.GONE);
								}else{
									resultTextView.setVisibility(View.VISIBLE);
									resultTextView.setText("暂无数据");
								}
							}else{
								resultTextView.setVisibility(View.VISIBLE);
								resultTextView.setText("暂无数据");
								AbToastUtil.showToast(mContext, bean.getError());
							}
						}else{
							resultTextView.setVisibility(View.VISIBLE);
							resultTextView.setText("暂无数据");
							AbToastUtil.showToast(mContext, bean.getError());
						}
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
				// Ends the indicator that started the request: the header for page 1, the footer
				// for any other page.
				if(pageNow==1){
					mAbPullToRefreshView.onHeaderRefreshFinish();
				}else{
					mAbPullToRefreshView.onFooterLoadFinish();
				}
			}

			@Override
			public void onFailure(int statusCode, String content,
					       Throwable error)
			{
				// Undoes loadMoreTask's increment only if no later request has moved currentPage.
				// For example, if page 3 fails while currentPage is 3, it drops to 2, so the next
				// footer load asks for page 3 again.
				if(pageNow>1&&currentPage==pageNow){
					currentPage--;
				}
				mAbPullToRefreshView.onHeaderRefreshFinish();
				AbToastUtil.showToast(getActivity(), error.getMessage());
			}
		});
	}

	/**
	 * 初始化首页数据列表adapter
	 */
	private void initQuestionBankAdapter(int currentPage,List<QuestionBank> pageList){
		// Pages go through questionService.initQuestionBankList before they are shown.
		List<QuestionBank> quList=questionService.initQuestionBankList(pageList);
		// The parameter becomes 0-based, so page 1 takes the rebuild branch below.
		currentPage=currentPage-1;
		if(currentPage==0){
			bankList = quList;
			bankList = bankList == null ? new ArrayList<QuestionBank>() : bankList;
			viewIds=new int[]{
			   R.id.exam_praise_item_title,
               R.id.exam_praise_item_pra_type,
               R.id.exam_praise_item_praisize,
               R.id.exam_praise_item_prainums,
               R.id.exam_praise_item_pernum,
               R.id.exam_praise_item_price
			};
			bankAdapter = new QuestionBankAdapter(mContext,R.layout.exam_praictice_item,viewIds,bankList);
			listView.setAdapter(bankAdapter);
			Drawable drawable=mContext.getResources().getDrawable(R.drawable.gridview_nobg_selector);
			listView.setSelector(drawable);
			listView.setOnItemClickListener(this);
		}else{
			// Appending needs the bankList and bankAdapter created by an earlier page-1 load.
			bankList.addAll(quList);
			bankAdapter.notifyDataSetChanged();
		}
	}
	
	/**
	 *条目监听事件
	 */
	@Override
	public void onItemClick(AdapterView<?> adapterView, View view, int index, long id) {
		// index is the row position, which matches bankList because the adapter shows that list.
		QuestionBank bank=bankList.get(index);
		// When ispay_ is 1, _statuts picks the action: 0 downloads, 1 offers continue or restart,
		// and 2 deletes the stored bank and its questions, then downloads again. ispay_ 2 shows
		// the popup, and any other value does nothing.
		if(bank.getIspay_()==1){
			switch (bank.get_statuts()) {
	        case 0:
	        	getSubjectData(bank,"正在加载题库......");
	            break;
	        case 1:
	            showDialog(bank);
	            break;
	        case 2:
	        	//更新
	        	questionService.deleteQuestionBank(bank.getId());
		        questionService.deleteQuestionByTikuid(bank.getId());
		        getSubjectData(bank,"正在更新题库......");
	            break;
	        default:
	        	break;
	        
			}
		}else if(bank.getIspay_()==2){
			TikuCustomView myInfoPopu = new TikuCustomView(getActivity(),bank,listView);
			myInfoPopu.getConfirmPopuwindow();
		}
	}
	
	/**
	 * 跳转页面
	 */
	private void gongQuestionBank(QuestionBank bank){
		Intent intent=new Intent(getActivity(),QuestionIndexActivity.class);
		intent.putExtra("bankName", StringHelper.toTrim(bank.getName()));
		intent.putExtra("tiku_id",bank.getId());
		startActivity(intent);
	}
	
	/*
	 * 判断用户是否重新练习还是继续练习
	 */
	private CustomDialog alertDialog;
	/**
	 * Continue opens the bank as it is. Restart first calls clearQuestionBank, then opens it.
	 * alertDialog is a field so both listeners can dismiss the dialog after it is created.
	 */
	private void showDialog(final QuestionBank bank){
		CustomDialog.Builder builder=new CustomDialog.Builder(getActivity());
	      builder.setTitle("提示");
	      builder.setPositiveButton("继续练习", new DialogInterface.OnClickListener() {
			
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
				   gongQuestionBank(bank);
				   alertDialog.dismiss();
				}
			  });
	      builder.setNegativeButton("重新练习", new DialogInterface.OnClickListener() {
				
				@Override
				public void onClick(DialogInterface arg0, int arg1) {
					questionService.clearQuestionBank(bank.getId());
					gongQuestionBank(bank);
					alertDialog.dismiss();
				}
			});
	      alertDialog=builder.create();
	      alertDialog.show();
	}
	
	/**
	 * Message what 1 comes from getSubjectData's onFinish: it closes the progress dialog and opens
	 * the bank carried in obj.
	 */
	private Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
				dialog.dismiss();
				QuestionBank bank = (QuestionBank) msg.obj;
				gongQuestionBank(bank);
			}
		}
	};
	
	private void getSubjectData(final QuestionBank bank,final String msg){
		String reqUrl = "https://app.example:17000/v3/examtraining/examtraining_queryExamQuestion";
		mAbHttpUtil =  AbHttpUtil.getInstance(getActivity());
		mAbHttpUtil.setTimeout(20000);
		AbRequestParams params = new AbRequestParams();
		params.put("tiku_id", bank.getId());
		mAbHttpUtil.post(reqUrl,params, new AbStringHttpResponseListener()
		{
			// onFailure sets this flag so that onFinish does not open the bank after a failed
			// request; this depends on onFailure being called before onFinish.
			private boolean failed = false;

			@Override
			public void onStart()
			{
				// The progress dialog is created here and dismissed either by the handler or by
				// onFailure.
				dialog = ProgressDialog.show(getActivity(), "温馨提示", msg);
			}
			
			@Override
			public void onSuccess(int statusCode, String content)
			{
				QuestionSubjectBean extBean = GsonUtils.fromJson(content, QuestionSubjectBean.class);
				if(extBean!=null){
					questionList=extBean.getRows();
					// Images arrive as Base64 text in img_stream; they are decoded into pic_ bytes
					// and the text is cleared, so the image is not kept twice.
					for(QuestionSubject entity:questionList){
						String img_=entity.getImg_stream();
						if(!StringUtils.isEmpty(img_)){
							byte[] b=Base64.decode(img_);
							entity.setImg_stream("");
							entity.setPic_(b);
						}
					}
					// The bank row is added only when addQuestionSubject reports more than 0, that
					// is, when at least one question was stored.
					if(questionService.addQuestionSubject(questionList)>0){
						questionService.addQuestionBank(bank);
					}
				}
			}
			
			@Override
            public void onFinish()
            {
				if(failed){
					return;
				}
				// Whenever onFailure has not run, the bank is passed to the handler to open.
				Message msg = handler.obtainMessage();
		    	msg.what=1;
		    	msg.obj=bank;
		        handler.sendMessage(msg);
            }

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error)
			{
				failed = true;
				dialog.dismiss();
				AbToastUtil.showToast(getActivity(), error.getMessage());
			}
		});
	}
	
	@Override
	public void onFooterLoad(AbPullToRefreshView cPullToRefreshView) {
		 loadMoreTask();
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView cPullToRefreshView) {
		refreshTask();
	}
	
	/**
	 * 刷新
	 */
	private void refreshTask() {
		currentPage = 1;
		// A refresh takes a new timestamp; footer loads keep the old one.
		currentTime = AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
		getStationBankList(currentPage,currentTime,type_id);
	}

	/**
	 * 加载
	 */
	private void loadMoreTask() {
		// Raised before the request so that currentPage names the page in flight; onFailure rolls
		// it back.
		currentPage++;
		getStationBankList(currentPage,currentTime,type_id);
	}
	
	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// The adapter is dropped with the view, and the next page-1 load creates a new one.
		this.bankAdapter=null;
	}
}
