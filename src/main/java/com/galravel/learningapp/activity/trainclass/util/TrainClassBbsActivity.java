/*
 * Shows a paged message board for one training-class lesson and lets the user post comments, reply
 * to them, like or unlike them, and delete replies or comments. onCreate reads the signed-in user
 * and the lesson and class ids from the intent. inittalkData then posts a page number and feeds
 * the records through initAdapter into talklist, which TlakLessonAdapter and the
 * VideoTalkLinearAdapter view both use. Popups and rows report back through the shared handler:
 * what 0 opens the reply box, 1 asks to delete a reply, and 2 submits typed text as a new comment
 * when comment_flag is true or as a reply otherwise. The RxBus registration made in onCreate is
 * removed in onDestroy.
 */
package com.galravel.learningapp.activity.trainclass.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.ab.view.pullview.AbPullToRefreshView.OnFooterLoadListener;
import com.ab.view.pullview.AbPullToRefreshView.OnHeaderRefreshListener;
import com.galravel.common.BaseResponseMsg;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.adpter.TlakLessonAdapter;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassLessonBean;
import com.galravel.learningapp.activity.trainclass.bean.TrainLessonTalkBean;
import com.galravel.learningapp.activity.trainclass.view.VideoTalkLinearAdapter;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.NetUtils;
import com.galravel.learningapp.view.InputPopupwindow;
import com.galravel.learningapp.view.UserSetting.CustomDialog;
import com.galravel.learningapp.view.share.ShareDelPopupwindow;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;
import com.galravel.tools.rxbus.Subscribe;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * 职训班留言板
 * 
 */
@SuppressLint("HandlerLeak")
public class TrainClassBbsActivity extends Activity implements OnClickListener,
		OnHeaderRefreshListener, OnFooterLoadListener,TlakLessonAdapter.TalkLessonOnClickListener{

	/**
	 * Set to this activity in initView. Every request and adapter uses it, so initView must run
	 * before inittalkData.
	 */
	private Context mContext;
	/** 视频和留言板视图 **/
	private TextView gbTextView; // 返回键
	private RelativeLayout bottomRelative; // 底部信息编辑Relative
	private VideoTalkLinearAdapter linearAdapter;
	/**
	 * 1-based page to request. It is reset to 1 on refresh, after posting a comment and on the bus
	 * event, raised by onFooterLoad, and stepped back when a request fails.
	 */
	private int currentPage = 1; // 获取页数
	/**
	 * Total page count from the last response. It stays 0 until the first response arrives, so a
	 * footer load before then stops at once (1 >= 0).
	 */
	private int pageCount = 0; // 数据总页数
	private AbPullToRefreshView mAbPullToRefreshView = null;
	public static String pid;
	public static String reply_userid;
	public static String reply_username;
	/**
	 * True means submitted text creates a top-level comment (savetalkData); false means it replies
	 * to the comment in reply_id (replytalkData). Because it is static, every instance of this
	 * activity shares it.
	 */
	public static boolean comment_flag = true;

	private String user_id = null;
	private String user_name = null;
	private String userlev; // 用户等级
	private String picture; // 用户图片
	private String ReplyId; // 评论id
	/**
	 * Id of the comment being replied to. Handler case 0 sets it, and replytalkData sends it as
	 * "pid".
	 */
	public static String reply_id;
	InputPopupwindow popupwindow;
	ShareDelPopupwindow shareDelPopupwindow;

	private TlakLessonAdapter talkAdapter;
	// 获取的留言信息
	private List<TrainLessonTalkBean.TrainLessonTalkItemBean> talklist = new ArrayList<TrainLessonTalkBean.TrainLessonTalkItemBean>();
	private String trainclassId = "";
	private String learnId = "";
	/**
	 * Index in talklist of the comment being replied to. It is set in handler case 0 and read when
	 * the reply succeeds, to attach the reply to that comment locally.
	 */
	private int reply_position; // 回复position
	/**
	 * Index of the comment last passed to notifyChanged. ontalkzanlessonClick reads this field
	 * rather than its own argument.
	 */
	private int position; // 评论position
	private String zanflag = "1"; // 点赞标志
	private AbHttpUtil mAbHttpUtil;
	/**
	 * Text taken from handler case 2. Both submit requests send it, and a successful reply copies
	 * it into the local reply item.
	 */
	private String replyContent; // 保存编辑内容
	private TextView loadingTextView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_trainclass_bbs);

		// When there is no user bean, user_id, user_name, userlev and picture stay null.
		User userBean = ((GlobalApplication) getApplication()).getUserBean();
		if (userBean != null) {
			user_id = userBean.getId();
			user_name = userBean.getName();
			userlev = userBean.getUserlev();
			picture = userBean.getPicture();
		}
		RxBus.get().register(this);
		Intent intent = getIntent();
		trainclassId = intent.getStringExtra("trainclassId");
		learnId = intent.getStringExtra("learnId");
		learnname = intent.getStringExtra("name");
		// initView must come before inittalkData, because the request callbacks use mContext and
		// mAbPullToRefreshView, which initView sets.
		initView(); // 初始化view
		inittalkData(); // 获取留言板相关数据
		comment_flag = true;
	}

	/**
	 * Any non-null entity posted with this code reloads the board from page 1, replacing the
	 * current list.
	 */
	@Subscribe(code = 20021)
	public void rxBusEvent(Entity entity) {
		if (entity != null) {
			currentPage = 1;
			inittalkData();
		}
	}

	/**
	 * 初始化view等信息
	 */
	private void initView() {
		mContext = TrainClassBbsActivity.this;
		linearAdapter = new VideoTalkLinearAdapter(mContext);
		// 绑定竖向listview
		linearAdapter = (VideoTalkLinearAdapter) findViewById(R.id.bbs_index_list);
		gbTextView = (TextView) this.findViewById(R.id.goback);
		gbTextView.setOnClickListener(this);
		// 点击底部回复obj文字
		bottomRelative = (RelativeLayout) findViewById(R.id.bbs_bottom_relative);
		bottomRelative.setOnClickListener(this);
		// This activity handles both gestures: pull down reloads page 1, and pull up loads the
		// next page.
		mAbPullToRefreshView = (AbPullToRefreshView) findViewById(R.id.station_interest_refresh1);
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		loadingTextView = (TextView) findViewById(R.id.resources_bbs_loading);
		loadingTextView.setVisibility(View.GONE);
	}

	// ************************************************************ 问题评论数据初始化
	/**
	 * 获取网络信息
	 */
	private void inittalkData() {
		// Posts learnId, trainclassId and pageNow with a 10-second timeout. A response that
		// OnSucessParamTool rejects is ignored. Non-empty records go to initAdapter. An empty page
		// leaves the list as it is but still updates pageCount, and a missing data block shows the
		// server's error text.
		mAbHttpUtil = AbHttpUtil.getInstance(mContext);
		mAbHttpUtil.setTimeout(10000);
		AbRequestParams params = new AbRequestParams();
		params.put("learnId", learnId);
		params.put("trainclassId", trainclassId);
		// The page goes as a decimal string; for example, page 3 is sent as "3".
		params.put("pageNow", currentPage + "");
		mAbHttpUtil.post("https://app.training.example:17300/scTrainApiV3/classLearn/getlearnCommentList", params, new AbStringHttpResponseListener() {
					// 获取数据成功会调用这里
					public void onSuccess(int statusCode, String content) {
						boolean isVaild = OnSucessParamTool.onSucessResult(mContext, content);
						if (!isVaild) {
							return;
						}
						TrainLessonTalkBean trainBean = GsonUtils.fromJson(content,TrainLessonTalkBean.class);

						if (trainBean != null) {
							if (trainBean.getData() != null) {
								if (trainBean.getData().getRecords() != null
										&& trainBean.getData().getRecords().size() > 0) {
									// The callback reads currentPage when the response arrives,
									// and initAdapter uses that value to decide between replacing
									// and appending.
									initAdapter(currentPage, trainBean.getData().getRecords());
								}
								pageCount = trainBean.getData().getPages();
							} else {
								AbToastUtil.showToast(mContext, trainBean.getError());
							}
						}

					}

					// 完成后调用，失败，成功
					public void onFinish() {
						// Either gesture may have started this request, so both spinners are
						// stopped.
						mAbPullToRefreshView.onFooterLoadFinish();
						mAbPullToRefreshView.onHeaderRefreshFinish();
					}

					// 开始执行前
					public void onStart() {
					}

					// 失败，调用
					public void onFailure(int statusCode, String content,
							Throwable error) {
						mAbPullToRefreshView.onFooterLoadFinish();
						mAbPullToRefreshView.onHeaderRefreshFinish();
						// Steps back so the next footer load asks for the same page again. For
						// example, if page 3 fails, currentPage drops to 2, and the next pull-up
						// requests 3 again. Page 1 never drops below 1.
						if (currentPage > 1) {
							currentPage--;
						}
						AbToastUtil.showToast(mContext, error.getMessage());
					}
				});
	}

	private void initAdapter(int curPage,
			List<TrainLessonTalkBean.TrainLessonTalkItemBean> records) {
		// Page 1 rebuilds everything: it refills the shared list, creates a new row adapter with
		// this activity as its click listener, and renders the first page. Later pages only append
		// and render the page asked for.
		if (curPage == 1) {
			talklist.clear();
			talklist.addAll(records);
			// The id array tells the row adapter which views to bind in each row. The handler is
			// passed in so that rows can send messages to it.
			talkAdapter = new TlakLessonAdapter(mContext,talklist, R.layout.activity_bbs_item, new int[] {
							R.id.img_list, R.id.name_list, R.id.level_list,R.id.content_list, R.id.time_list,
							R.id.reply_liner_layout, R.id.praise_btn_list,R.id.reply_btn_list, R.id.reply_list, R.id.bbs_del,
						}, user_id, user_name, handler,learnId);
			linearAdapter.setCommentlist(talklist);
			linearAdapter.setCommentAdapter(talkAdapter);
			talkAdapter.setmTypeItemOnClickListener(this);
			linearAdapter.getViewByPageRow(1);
		} else {
			talklist.addAll(records);
			linearAdapter.setCommentlist(talklist);
			linearAdapter.getViewByPageRow(curPage);
		}
	}

	/**
	 * 回复问题
	 */
	private void savetalkData() {
		mAbHttpUtil = AbHttpUtil.getInstance(mContext);
		mAbHttpUtil.setTimeout(10000);
		// The comment id is made here: a random UUID with its four dashes removed, which leaves 32
		// hex characters.
		String uuid = UUID.randomUUID().toString();
		uuid = uuid.replace("-", "");
		AbRequestParams params = new AbRequestParams();
		params.put("learnId", learnId + "");
		params.put("trainclassId", trainclassId);
		// learnname comes from the "name" intent extra.
		params.put("learnName", learnname);
		params.put("content", replyContent);
		params.put("commentId", uuid);
		mAbHttpUtil.post("https://app.training.example:17300/scTrainApiV3/classLearn/learnComment", params, new AbStringHttpResponseListener() {
					// 获取数据成功会调用这里
					public void onSuccess(int statusCode, String content) {

						boolean isVaild = OnSucessParamTool.onSucessResult(mContext, content);

						if (!isVaild) {
							return;
						}
						BaseResponseMsg baseResponseMsg = GsonUtils.fromJson(content, BaseResponseMsg.class);

						if (baseResponseMsg != null) {
							// After a successful post, the board reloads from page 1 so the new
							// comment appears; nothing is inserted locally.
							if (baseResponseMsg.isSuccess()) {
								currentPage =1;
								inittalkData(); // 获取留言板相关数据
							}
						}
					}

					public void onFailure(int statusCode, String content,
							Throwable error) {
						AbToastUtil.showToast(mContext, error.getMessage());
					}

					public void onFinish() {
					}

					public void onStart() {
					}
				});
	}


	/**
	 * 回复留言
	 */
	private void replytalkData() {
		mAbHttpUtil = AbHttpUtil.getInstance(mContext);
		mAbHttpUtil.setTimeout(10000);
		// The same id is sent as repId and stored on the local reply item, so the delete prompt in
		// handler case 1 can later match the reply by repId.
		final String uuid = UUID.randomUUID().toString().replace("-", "");
		AbRequestParams params = new AbRequestParams();
		params.put("content", replyContent);
		params.put("repUserId", reply_userid);
		params.put("repUserName", reply_username);
		params.put("pid", reply_id);
		params.put("flag", "1");// 回复flag为1
		params.put("userId", user_id);
		params.put("repId", uuid);

		mAbHttpUtil.post("https://app.training.example:17300/scTrainApiV3/classLearn/learnCommentRep", params, new AbStringHttpResponseListener() {
					// 获取数据成功会调用这里
					public void onSuccess(int statusCode, String content) {

						// Only a response that OnSucessParamTool accepts changes the local list.
						if (OnSucessParamTool.onSucessResult(mContext,content)) {
							TrainClassLessonBean hotClassEntity = GsonUtils.fromJson(content,TrainClassLessonBean.class);

							// Builds the new reply locally, so the row updates without a reload.
							// It is marked flag 1, authored by the current user and addressed to
							// the author of the comment at reply_position.
							TrainLessonTalkBean.TrainLessonTalkRepItemBean item = new TrainLessonTalkBean.TrainLessonTalkRepItemBean();
							item.setFlag(1);
							item.setRepId(uuid);
							item.setRepUserId(talklist.get(reply_position).getUserId());// 评论的用户id
							item.setRepUserName(talklist.get(reply_position).getUserName());
							item.setUserId(user_id);
							item.setUserName(user_name);
							item.setRepContent(replyContent);

							// 回复列表为空时先创建列表
							if (talklist.get(reply_position).getLearnCommentReps() != null) {
								talklist.get(reply_position).getLearnCommentReps().add(item);
							} else {
								ArrayList<TrainLessonTalkBean.TrainLessonTalkRepItemBean> replys = new ArrayList<TrainLessonTalkBean.TrainLessonTalkRepItemBean>();
								talklist.get(reply_position).setLearnCommentReps(replys);
								talklist.get(reply_position).getLearnCommentReps().add(item);
							}
							// Raises the comment's reply count by one (for example, 4 becomes 5)
							// and redraws only that row.
							talklist.get(reply_position).setReply(talklist.get(reply_position).getReply()+1);
							linearAdapter.notifyDataSetChanged(reply_position);
						}
					}

					public void onFailure(int statusCode, String content,
							Throwable error) {
						AbToastUtil.showToast(mContext, error.getMessage());

					}

					public void onFinish() {
					}

					public void onStart() {
					}
				});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.goback:
			TrainClassBbsActivity.this.finish();
			break;
		case R.id.bbs_bottom_relative:
			// The bottom bar always starts a new top-level comment, never a reply.
			comment_flag = true;
			popupwindow = InputPopupwindow.getInputPopupwindow(linearAdapter,
					TrainClassBbsActivity.this, R.layout.activity_eidit_popu,
					handler);
			View view = popupwindow.getContentView();
			
			// Touching the popup's content view resets the mode to commenting and closes the
			// popup. Returning false lets the touch go on being dispatched.
			view.setOnTouchListener(new OnTouchListener() {
				
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					comment_flag = true;
					popupwindow.dismiss();
					return false;
				}
			});
			break;
		default:
			break;
		}
	}

	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		// When offline, the spinner stops at once, no request is sent and currentPage stays
		// unchanged.
		if (!NetUtils.isNetworkAvailable(mContext)) {
			mAbPullToRefreshView.onHeaderRefreshFinish();
			AbToastUtil.showToast(TrainClassBbsActivity.this,"无法连接到网络");
		} else {
			currentPage = 1;
			inittalkData(); // 获取留言板相关数据
		}
	}

	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		// currentPage is advanced before the request is sent, and only while pages remain.
		if (currentPage >= pageCount) {
			mAbPullToRefreshView.onFooterLoadFinish();
			return;
		}
		currentPage++;

		inittalkData(); // 获取留言板相关数据
	}

	// 删除回复
	/*
	 * pid:回复id
	 */
	public void delReply(String pid) {
		// Posts the reply id as commentId. The caller has already removed the reply from the local
		// list, so a failed request only shows a toast and does not restore the reply.
		mAbHttpUtil = AbHttpUtil.getInstance(mContext);
		mAbHttpUtil.setTimeout(10000);
		final AbRequestParams params = new AbRequestParams();
		params.put("commentId", pid);
		mAbHttpUtil.post("https://app.training.example:17300/scTrainApiV3/classLearn/deleteComment", params, new AbStringHttpResponseListener() {

					public void onSuccess(int statusCode, String content) {

						OnSucessParamTool.onSucessResult(TrainClassBbsActivity.this,content);
					}

					public void onFailure(int statusCode, String content,
							Throwable error) {
						AbToastUtil.showToast(TrainClassBbsActivity.this,error.getMessage());

					}

					public void onFinish() {
					}

					public void onStart() {
					}
				});
	}

	private String learnname;
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			Bundle b;
			String sendcontext;
			int position;
			switch (msg.what) {
			// Stores who and what is being replied to, together with the comment-or-reply mode
			// from the bundle's "flag", then opens the input popup with a "回复 name: " hint.
			case 0:// 点击回复按钮弹出键盘输入框
				b = msg.getData();
				reply_id = b.getString("id");
				reply_userid = b.getString("userId");
				reply_username = b.getString("username");
				reply_position = b.getInt("commentPosition");
				comment_flag = b.getBoolean("flag");
				popupwindow = InputPopupwindow.getInputPopupwindow(linearAdapter,TrainClassBbsActivity.this, R.layout.activity_eidit_popu,handler);
				View contentView = popupwindow.getContentView();
				TextView send_context = (TextView) contentView.findViewById(R.id.popup_input_sms);
				
				send_context.setHint("回复 " + reply_username + ": ");//设置默认显示文字				
				contentView.setOnTouchListener(new OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						comment_flag = true;
						popupwindow.dismiss();
						return false;
					}
				});
				break;
			case 1:
				b = msg.getData();
				ReplyId = b.getString("commentId");
				position = b.getInt("commentPosition");
				// The index is copied into a final local so the click listener below can use it.
				final int pos = position;
				shareDelPopupwindow = ShareDelPopupwindow.getShareDelPopupwindow(linearAdapter, TrainClassBbsActivity.this,R.layout.delete_share_reply_judge);
				shareDelPopupwindow.showAtLocation(linearAdapter, Gravity.BOTTOM, 0, 0);
				View mview = shareDelPopupwindow.getContentView();
				LinearLayout lnearlayout1 = (LinearLayout) mview.findViewById(R.id.share_reply_del_liner_btn);
				TextView typetextview = (TextView) mview.findViewById(R.id.share_del_type_text);
				typetextview.setText(R.string.del);
				lnearlayout1.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						// Removes only the entries whose repId matches and whose flag is 1
						// (replies), so likes on the same comment are left alone.
						for (int i = 0; i < talklist.get(pos).getLearnCommentReps().size(); i++) {

							if (ReplyId.equals((talklist.get(pos).getLearnCommentReps().get(i).getRepId()))) {
								if (talklist.get(pos).getLearnCommentReps().get(i).getFlag() == 1) {
									talklist.get(pos).getLearnCommentReps().remove(i);
								}
							}
						}
						
						// The row is redrawn before the delete request is sent, so the reply
						// disappears whether or not the server succeeds.
						linearAdapter.notifyDataSetChanged(pos);
						delReply(ReplyId);
						shareDelPopupwindow.dismiss();
					}
				});

				RelativeLayout relativelayout_canle = (RelativeLayout) mview.findViewById(R.id.share_reply_del_popupwindows_cancel);

				relativelayout_canle.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View arg0) {
						shareDelPopupwindow.dismiss();
					}
				});
				RelativeLayout relative = (RelativeLayout) mview.findViewById(R.id.share_reply_del_relative_content);
				// The inner content area consumes every touch, so taps inside the dialog do not
				// reach the outer view's listener, which would close the popup.
				relative.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View arg0, MotionEvent arg1) {
						return true;
					}
				});
				mview.setOnTouchListener(new OnTouchListener() {

					@Override
					public boolean onTouch(View arg0, MotionEvent arg1) {
						shareDelPopupwindow.dismiss();
						return false;
					}
				});
				break;

			case 2:
				// When offline, this returns before dismissing, so the popup stays open and the
				// typed text is not sent.
				if (!NetUtils.isNetworkAvailable(TrainClassBbsActivity.this)) {
					AbToastUtil.showToast(TrainClassBbsActivity.this, "无法连接到网络");
					return;
				}
				b = msg.getData();
				replyContent = b.getString("inputContent");
				if (comment_flag) {
					// 保存评论
					savetalkData();

				} else {
					replytalkData();
				}
				// The popup closes as soon as the request is sent, without waiting for the
				// response.
				popupwindow.dismiss();
				break;
			}
		}
	};

	// 点赞
	public void ontalkzanlessonClick(int zanposition) {
		// Appends a flag-2 like entry from the current user, addressed to the comment's author,
		// and raises the like count by one. The comment is chosen by the position field, while the
		// redraw uses zanposition.
		TrainLessonTalkBean.TrainLessonTalkRepItemBean itembean = new TrainLessonTalkBean.TrainLessonTalkRepItemBean();
		itembean.setFlag(2);// 点赞flag为2
		itembean.setRepUserId(talklist.get(position).getUserId());
		itembean.setRepUserName(talklist.get(position).getUserName());
		itembean.setUserId(user_id);
		itembean.setUserName(user_name);
		if (talklist.get(position).getLearnCommentReps() == null) {
			ArrayList<TrainLessonTalkBean.TrainLessonTalkRepItemBean> replys = new ArrayList<TrainLessonTalkBean.TrainLessonTalkRepItemBean>();
			talklist.get(position).setLearnCommentReps(replys);
		}
		talklist.get(position).getLearnCommentReps().add(itembean);
		talklist.get(position).setLike(talklist.get(position).getLike()+1);
		linearAdapter.notifyDataSetChanged(zanposition);
	}

	@Override
	public void ontalklessonClick(int zanposition) {

	}

	/**
	 * A likeflag of 1 only marks the comment as liked. Any other value clears the mark and removes
	 * every flag-2 entry by the current user. For example, entries [reply by u, like by u, like by
	 * v] with user u leave [reply by u, like by v]. The like count is not changed here.
	 */
	public void notifyChanged(int zanposition,int likeflag){ //likeflag =1点赞，否则取消点赞
		position = zanposition;
		if (likeflag==1){
			talklist.get(position).setLiked(true);
		}else {
			talklist.get(position).setLiked(false);
			if(talklist.get(position).getLearnCommentReps()!=null){
				// Counting down so removing an entry does not skip the one after it.
				for (int i = talklist.get(position).getLearnCommentReps().size() - 1; i >= 0; i--){
					if (user_id.equals(talklist.get(position).getLearnCommentReps().get(i).getUserId())
							&&(talklist.get(position).getLearnCommentReps().get(i).getFlag()==2)){
						talklist.get(position).getLearnCommentReps().remove(i);
					}
				}
			}else {
				// A missing entry list is replaced by an empty one, so later code always finds a
				// list. The loop that follows then has nothing to remove.
				ArrayList<TrainLessonTalkBean.TrainLessonTalkRepItemBean> replys = new ArrayList<TrainLessonTalkBean.TrainLessonTalkRepItemBean>();
				talklist.get(zanposition).setLearnCommentReps(replys);
				for (int i =0;i<talklist.get(position).getLearnCommentReps().size(); i++){
					if (user_id.equals(talklist.get(position).getLearnCommentReps().get(i).getUserId())
							&&(talklist.get(position).getLearnCommentReps().get(i).getFlag()==2)){
						talklist.get(position).getLearnCommentReps().remove(i);
					}
				}
			}
			// Only the unlike branch hands the list back to the view before the row is redrawn.
			linearAdapter.setCommentlist(talklist);
		}
		linearAdapter.notifyDataSetChanged(position);
	}

	//删除评论
	public void removeItem(final TrainLessonTalkBean.TrainLessonTalkItemBean clon,final int index) {

		// Asks for confirmation first. On confirm, the row is removed through linearAdapter and
		// the row adapter is notified, and only then is the delete request sent. The response is
		// only checked by OnSucessParamTool and does not restore the row.
		CustomDialog.Builder builder = new CustomDialog.Builder(this);
		builder.setTitle(getResources().getString(R.string.dconfirm_delete));
		builder.setPositiveButton(getResources().getString(R.string.dconfirm),
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {

						linearAdapter.removeViewByIndex(index);

						talkAdapter.notifyDataSetChanged();
						dialog.dismiss();
						mAbHttpUtil = AbHttpUtil.getInstance(mContext);
						mAbHttpUtil.setTimeout(10000);

						AbRequestParams params = new AbRequestParams();
						// The server deletes by the commentId stored on the bean that was passed
						// in.
						params.put("commentId",clon.getCommentId());

						mAbHttpUtil.post("https://app.training.example:17300/scTrainApiV3/classLearn/deleteComment", params, new AbStringHttpResponseListener() {
							// 获取数据成功会调用这里
							public void onSuccess(int statusCode, String content) {

								boolean isVaild = OnSucessParamTool.onSucessResult(mContext, content);

								if (!isVaild) {
									return;
								}
								BaseResponseMsg baseResponseMsg = GsonUtils.fromJson(content, BaseResponseMsg.class);

							}

							public void onFailure(int statusCode, String content,Throwable error) {
								AbToastUtil.showToast(mContext, error.getMessage());

							}

							public void onFinish() {
							}

							public void onStart() {
							}
						});
					}
				});
		builder.setNegativeButton(getResources().getString(R.string.dcancel),
				new android.content.DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
		builder.create().show();
	}

	@Override
	protected void onDestroy() {
		// Unregistering stops the bus from calling rxBusEvent on this activity after it has been
		// destroyed.
		RxBus.get().unRegister(this);
		super.onDestroy();
	}
}
