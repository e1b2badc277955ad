/*
 * Shows a pull-to-refresh, paged comment list for one learning item, lets the current user post
 * comments and replies and delete them, and keeps a comment-count label up to date. Building the
 * view inflates the layout, reads the user record, wires the list adapters and sends the page 1
 * and count requests. Header and footer pulls go through initData, whose response passes through
 * initAdapter into the shared commentlist. The row adapter reports back through the handler's
 * message codes and the CommentItemChanged callback, and posting reads static fields that every
 * instance shares.
 */
package com.galravel.learningapp.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.task.AbTask;
import com.ab.task.AbTaskItem;
import com.ab.task.AbTaskListener;
import com.ab.util.AbDateUtil;
import com.ab.util.AbToastUtil;
import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.adapter.CommentVideoAdapter;
import com.galravel.learningapp.adapter.comment.VideoCommentLinearAdapter;
import com.galravel.learningapp.bean.CollectCommentBean;
import com.galravel.learningapp.bean.CommentBean;
import com.galravel.learningapp.bean.CommentListBean;
import com.galravel.learningapp.bean.RepBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.dao.common.UserService;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.NetUtils;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.support.utils.StringUtils;
import com.galravel.learningapp.view.InputPopupwindow;
import com.galravel.learningapp.view.RelativeLayoutKeyBorad;
import com.galravel.learningapp.view.UserSetting.CustomDialog;
import com.galravel.learningapp.view.share.ShareDelPopupwindow;
import com.galravel.tools.DateHelper;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class VideoContentView extends RelativeLayoutKeyBorad implements View.OnClickListener,AbPullToRefreshView.OnHeaderRefreshListener,AbPullToRefreshView.OnFooterLoadListener{


	/**
	 * 当前选中的列表位置
	 */
	public static Integer rep_positon = 0;
	/**
	 * Static, so one value is shared by every instance; saveRep sends pid, reply_user and
	 * reply_username with each reply, and the reply-input hint shows reply_username.
	 */
	public static String pid,reply_user,reply_username;
	/**
	 * Reset to true at construction, after each send from the input popup and whenever a touch
	 * dismisses that popup, so a pending reply mode does not carry over.
	 */
	public static boolean comment_flag = true;//true 为评论   false 为回复
	InputPopupwindow popupwindow ;    //自定义PopWindow
	
	private View layout;	
	private  VideoCommentLinearAdapter linearAdapter;
	private CommentVideoAdapter commentAdapter;
	private RelativeLayout bottomRelative;
	
	private Context mcontext;
	
	/**
	 * Set at construction and replaced by each header refresh. Footer loads send this time, so
	 * every page uses the time of the last page 1 load.
	 */
	private String currentTime=AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
	/**
	 * Page last requested; footer loads raise it before loading, and a failed footer load lowers
	 * it again.
	 */
	private int currentPage=1;
	/**
	 * Total pages from the last list response; it stays 0 until the first response arrives, which
	 * is why initData lets page 1 through regardless.
	 */
	private int pageCount=0;
	private String learn_id = null;
	private AbPullToRefreshView mAbPullToRefreshView = null;
	private String user_id = null;
	private String user_name = null;
	private List<CommentBean> commentlist;
	private String replyContent;
	private AbHttpUtil mAbHttpUtil;
	private UserService userService;
	/**
	 * Each instance writes the comment count into its own TextView.
	 */
	public TextView viewCollect;
	/**
	 * Stays 1 unless a user record is loaded; it is sent with each new comment.
	 */
	private int is_share = 1;
	private User userBean;
	private String userlev;
	private String picture;
	
	// 声明一个自定义回调实例  
    private  CommentItemChanged itemChanged ;  
    /**
     * Id of the reply chosen for deletion by message 1; it is read when the delete button is
     * pressed.
     */
    private String ReplyId;
	
	/**
	 * Leaves learn_id, user_id and userService unset, so inflateAndSetupView skips the user
	 * lookup.
	 */
	public VideoContentView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.mcontext=context;
		addView(inflateAndSetupView(R.layout.video_bbs));
	}
	
	public VideoContentView(Context context,String learn_id,String user_id) {
		super(context);
		this.mcontext=context;
		this.learn_id = learn_id;
		this.user_id = user_id;
		userService = new UserService(context) ;
		addView(inflateAndSetupView(R.layout.video_bbs));
	}

	/**
	 * Reads the user fields before the first loads because new comments are built from them.
	 * initView then replaces linearAdapter with the layout's list view. The initData call runs
	 * with currentPage 1, so it always passes the no-more-pages guard and assigns mAbHttpUtil,
	 * which delReply later reuses.
	 */
	private View inflateAndSetupView(int resource) {
		layout = LayoutInflater.from(getContext()).inflate(resource, null);
		if(user_id!=null){
			userBean = userService.getUser(user_id);
			user_name = userBean.getName();
			is_share = userBean.getIs_share();
			userlev = userBean.getUserlev();
			picture = userBean.getPicture();
		}
		linearAdapter = new VideoCommentLinearAdapter(getContext()) ;
		initView();
		initData(currentPage,currentTime);
		getCollectNums();
		comment_flag=true;
		return layout;
	}
	
	
	
	/**
	 * @param pageNow 当前页号
	 * @param currentTime 当前时间
	 */
	private void initData(final int pageNow,String currentTime) {
		// Stops footer loads past the last page. With pageCount 3, a fourth pull raises
		// currentPage to 4, and since 4 > 3 the toast shows. The footer spinner is closed here
		// because no request will call onFinish. Page 1 is never stopped, even while pageCount is
		// still 0.
		if (currentPage > pageCount && currentPage != 1) {
			AbToastUtil.showToast(mcontext, "没有更多了");
			mAbPullToRefreshView.onFooterLoadFinish();
			return;
		}
		// 创建AbHttpUtil对象
		mAbHttpUtil = AbHttpUtil.getInstance(mcontext);
		// 设置共用超时时间
		mAbHttpUtil.setTimeout(20 * 1000);
		// 设定请求参数
		AbRequestParams params = new AbRequestParams();
		params.put("user_id", user_id);
		params.put("learn_id", learn_id);
		params.put("pageNow", "" + pageNow);
		params.put("currentTime", currentTime);

		// 定义请求Url
		String url = "https://app.learning.example:17000/v3/comment/comment_queryCommentList";
		// 异步http请求
		mAbHttpUtil.get(url, params, new AbStringHttpResponseListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onFinish() {

				// 结束刷新
				if (pageNow == 1) {
					mAbPullToRefreshView.onHeaderRefreshFinish();
				} else {
					mAbPullToRefreshView.onFooterLoadFinish();
				}
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				CommentListBean commentListBean = GsonUtils.fromJson(content, CommentListBean.class);
				// A null parse result leaves the list, pageCount and the count label unchanged.
				if(commentListBean!=null){
					List<CommentBean> commentlist = commentListBean.getRows();
					pageCount=commentListBean.getPageCount();
					//初始化Adapter
					initAdapter(pageNow,commentlist);
					getCollectNums();
					
				}

			}

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				AbToastUtil.showToast(mcontext, error.getMessage());
				// Undoes the increment of a failed footer load so the next pull asks for the same
				// page: if page 3 fails, currentPage drops to 2 and the next pull raises it back
				// to 3. The currentPage check skips the rollback if another load has moved it
				// since.
				if (pageNow > 1 && currentPage == pageNow) {
					currentPage = pageNow - 1;
				}
			}
		});
	}
	
	
	/**
	 * Page 1 replaces the list and builds a new row adapter bound to this handler and the item
	 * callback. Later pages append their rows to the same list and only ask linearAdapter to lay
	 * out the new page, so a page 1 load must have set commentlist first.
	 */
	private void initAdapter(int pageNow,List<CommentBean> commentlist) {
		if(pageNow==1){
			this.commentlist = commentlist;
			// A missing rows array becomes an empty list, so later appends and new comments have a
			// list to work on.
			if(null == this.commentlist)
				this.commentlist = new ArrayList<CommentBean>();
			commentAdapter = new CommentVideoAdapter(mcontext, this.commentlist,R.layout.activity_bbs_item,new int[] {R.id.img_list,R.id.name_list,R.id.level_list,R.id.content_list,R.id.time_list,R.id.reply_liner_layout,R.id.praise_btn_list,R.id.reply_btn_list,R.id.reply_list,R.id.bbs_del},
        			user_id, user_name, handler,learn_id);
			linearAdapter.setCommentlist(this.commentlist);
			linearAdapter.setCommentAdapter(commentAdapter);
			linearAdapter.getViewByPageRow(1);
			commentAdapter.setItemChanged(itemChanged);
		}else{
			this.commentlist.addAll(commentlist);
			linearAdapter.setCommentlist(this.commentlist);
			linearAdapter.getViewByPageRow(pageNow);
		}
		
	}

	/**
	 * Looks up views in the inflated layout, registers this view as the click and pull listener,
	 * and builds the CommentItemChanged callback that each page 1 adapter receives.
	 */
	private void initView() {
		linearAdapter = (VideoCommentLinearAdapter) layout.findViewById(R.id.bbs_video_list);
		bottomRelative = (RelativeLayout) layout.findViewById(R.id.bbs_video_comment_bottom1);
		bottomRelative.setOnClickListener(this);
		mAbPullToRefreshView = (AbPullToRefreshView) layout.findViewById(R.id.video_bbs_scroll_refresh);
		mAbPullToRefreshView.setOnHeaderRefreshListener(this);
		mAbPullToRefreshView.setOnFooterLoadListener(this);
		viewCollect = (TextView) layout.findViewById(R.id.video_collectnum_text);
		getCollectNums();
		
		itemChanged = new CommentItemChanged() {
			
			@Override
			public void removeItem(CommentBean commentBean,final int index) {
				CustomDialog.Builder builder = new CustomDialog.Builder(getContext());
				builder.setTitle(getResources().getString(R.string.dconfirm_delete));

				builder.setPositiveButton(getResources().getString(R.string.dconfirm), new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();

					            commentAdapter.getCommentList().remove(index);
								commentAdapter.notifyDataSetChanged();
								
								linearAdapter.removeViewByIndex(index);
								linearAdapter.setCommentlist(commentlist);
								linearAdapter.setCommentAdapter(commentAdapter);
								linearAdapter.notifyDataSetChangedAll(index);
								AbRequestParams params = new AbRequestParams();
								// The comment's id is sent under the learn_id key.
								params.put("learn_id",commentBean.getId());
								params.put("user_id", user_id);
								mAbHttpUtil.get("https://app.learning.example:17000/v3/comment/comment_delComment",params,new AbStringHttpResponseListener() {

									@Override
									public void onStart() {
										
									}

									@Override
									public void onFinish() {
										
									}

									@Override
									public void onSuccess(int statusCode,String content) {
										// A false result from onSucessResult counts as rejected,
										// so page 1 is reloaded; the count label is refreshed
										// either way.
										if (!OnSucessParamTool.onSucessResult(getContext(), content)) {
											onHeaderRefresh(mAbPullToRefreshView);
										}
										getCollectNums();
										
									}

									@Override
									public void onFailure(int statusCode,
											String content, Throwable error) {
										AbToastUtil.showToast(getContext(), error.getMessage());
										onHeaderRefresh(mAbPullToRefreshView);
										
									}
								});
						
					}
				});

				builder.setNegativeButton(getResources().getString(R.string.dcancel),
						new android.content.DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog, int which) {

								dialog.dismiss();
							}
						});

				builder.create().show();
				
			}
			
			@Override
			public void notifyChanged(int index) {
				linearAdapter.notifyDataSetChanged(index);
				
				
			}
		};
		
	}
	

	/**
	 * Callback the row adapter uses to ask this view to delete a comment or redraw one row by
	 * position.
	 */
	public interface CommentItemChanged { 
		
		void removeItem(CommentBean commentBean,int index) ;
		
	    void notifyChanged(int index) ; 
	}
	

	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.bbs_video_comment_bottom1:
			popupwindow = InputPopupwindow.getInputPopupwindow(linearAdapter, mcontext, R.layout.activity_eidit_popu, handler) ;
			View contentView = popupwindow.getContentView() ;
			contentView.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					// A touch on the popup's content view dismisses it and restores comment mode;
					// returning false leaves the event to other listeners.
					comment_flag = true;
					popupwindow.dismiss();
					return false;
				}
			}) ;
			break;
		default:
			break;
		}
	}
	@Override
	public void onHeaderRefresh(AbPullToRefreshView view) {
		AbTask mAbTask = AbTask.newInstance();
		AbTaskItem item = new AbTaskItem();
		final String currentTime = AbDateUtil.getCurrentDate("yyyy-MM-dd HH:mm:ss");
		item.setListener(new AbTaskListener() {

			@Override
			public void update() {
				VideoContentView.this.currentTime = currentTime;
				initData(1,currentTime);
			}

			@Override
			public void get() {
				currentPage = 1;
			}
		});
		mAbTask.execute(item);
	}
	@Override
	public void onFooterLoad(AbPullToRefreshView view) {
		AbTask mAbTask = AbTask.newInstance();
		AbTaskItem item = new AbTaskItem();
		item.setListener(new AbTaskListener() {

			@Override
			public void update() {
				initData(currentPage, currentTime);
			}

			@Override
			public void get() {
				currentPage++;
			}
		});
		mAbTask.execute(item);
		
	}
	
	/**
	 * Receives messages from the input popup and the row adapter: 0 opens the input popup for a
	 * reply, 1 asks to delete a reply, and 2 sends the typed text as a comment or a reply.
	 */
	private  Handler handler = new Handler(){
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0 : //显示评论输入隔屏 	
				
				popupwindow = InputPopupwindow.getInputPopupwindow(linearAdapter, mcontext, R.layout.activity_eidit_popu, handler) ;
				View contentView = popupwindow.getContentView() ;
				TextView v = (TextView) contentView.findViewById(R.id.popup_input_sms);
				// The hint names the user being replied to, taken from the static reply_username.
				v.setHint("回复 "+reply_username +": ");
				contentView.setOnTouchListener(new View.OnTouchListener() {
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						comment_flag = true;
						popupwindow.dismiss();
						return false;
					}
				}) ;
				break;
			case 1://显示删除提示框
				// The bundle carries the reply id and the positions of the comment and of the
				// reply within it.
				Bundle bundle = msg.getData() ;
				ReplyId = bundle.getString("shareReplyId");
				int repPosition = bundle.getInt("repPosition");
				int commentPosition = bundle.getInt("commentPosition");
				
				shareDelPopupwindow = ShareDelPopupwindow
						.getShareDelPopupwindow(linearAdapter,mcontext,R.layout.delete_share_reply_judge);
				shareDelPopupwindow.showAtLocation(linearAdapter, Gravity.BOTTOM, 0, 0) ;
				View  commentContentView = shareDelPopupwindow.getContentView() ;
				LinearLayout delinearLayout = (LinearLayout)commentContentView.findViewById(R.id.share_reply_del_liner_btn);
				TextView delTitle = (TextView)commentContentView.findViewById(R.id.share_del_type_text);
				delTitle.setText(R.string.del);
				delinearLayout.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						
						// Removes the reply and lowers the comment's reply count on screen before
						// the server call, clamping the count at 0; a failed request does not
						// restore them.
						commentAdapter.getCommentList().get(commentPosition).getReplys_().remove(repPosition);
						
						
						int reNums = commentlist.get(commentPosition).getRep_nums_()-1;
						if(reNums<=0){
							reNums=0;
						}
						commentlist.get(commentPosition).setRep_nums_(reNums);
						
						linearAdapter.notifyDataSetChanged(commentPosition);
						delReply(ReplyId);
						
						shareDelPopupwindow.dismiss();
						
					}
				});
				RelativeLayout commentPcancel = (RelativeLayout)commentContentView.findViewById(R.id.share_reply_del_popupwindows_cancel);
				commentPcancel.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						shareDelPopupwindow.dismiss();
					}
				});
				
				RelativeLayout clearRelativeLayout = (RelativeLayout) commentContentView.findViewById(R.id.share_reply_del_relative_content);
				// Consuming touches on the inner panel keeps them from reaching the outer content
				// view's listener, so only touches outside the panel dismiss the popup.
				clearRelativeLayout.setOnTouchListener(new OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						
						
						return true;
					}
				});
				commentContentView.setOnTouchListener(new OnTouchListener() {
					
					@Override
					public boolean onTouch(View v, MotionEvent event) {
						
						shareDelPopupwindow.dismiss();
						
						return false;
					}
				});
			
				break;
			case 2://发布评论或回复
				
				// Without a network, the popup stays open and comment_flag keeps its value, so the
				// text can be sent again.
				if(!NetUtils.isNetworkAvailable(mcontext)){
					AbToastUtil.showToast(mcontext, "无法连接到网络");
					return;
				}
				Bundle data = msg.getData() ;
				String content = data.getString("inputContent") ;
				// Kept in a field because saveComment and saveRep read it instead of taking a
				// parameter.
				replyContent = content;
				if(comment_flag)  
					saveComment();
				else 
					saveRep();
				// The popup is dismissed and comment mode restored even when the save method
				// rejects blank text.
				popupwindow.dismiss();
				comment_flag = true;
				
				break;

			default:
				break;
			}
		};
	};
	ShareDelPopupwindow shareDelPopupwindow;
	
	/**
	 * Shows the new comment at the top at once, then saves it. The same locally made id is sent as
	 * main_id, and removeItem later sends this id to delete the comment.
	 */
	private void saveComment() {
		
		if(StringUtils.isBlank(replyContent)) {
			AbToastUtil.showToast(mcontext, "评论内容不能为空") ;
			return ;
		}
		CommentBean commentBean = new CommentBean();
		// A random UUID without its dashes, which gives 32 hex characters.
		String mainId = UUID.randomUUID().toString().replace("-", "");
		commentBean.setId(mainId);
		commentBean.setCreate_time("刚刚");
		commentBean.setUser_id(user_id);
		commentBean.setUser_name(user_name);
		commentBean.setContent(replyContent);
		commentBean.setOwnpraise_nums_(0);
		commentBean.setRes_type(3);
		commentBean.setPraise_nums_(0);
		commentBean.setRep_nums_(0);
		commentBean.setUserimg_(picture);
		commentBean.setUserlev_(userlev);
		
		List<CommentBean> newcommentlist = new ArrayList<CommentBean>();
		newcommentlist.add(commentBean);
		
		// Keeps the existing list object and rewrites its contents: [A, B] becomes [new, A, B],
		// and linearAdapter lays out page 1 again.
		if(commentlist!=null&&commentlist.size()>0){
			newcommentlist.addAll(commentlist);
			commentlist.clear();
			commentlist.addAll(newcommentlist);
			linearAdapter.setCommentlist(this.commentlist);
			linearAdapter.getViewByPageRow(1);
		}else{
			// With no list or an empty one, the adapters are set up as a page 1 load would set
			// them up, since no row adapter may exist yet.
			this.commentlist = newcommentlist;
			commentAdapter = new CommentVideoAdapter(mcontext, this.commentlist,R.layout.activity_bbs_item,new int[] {R.id.img_list,R.id.name_list,R.id.level_list,R.id.content_list,R.id.time_list,R.id.reply_liner_layout,R.id.praise_btn_list,R.id.reply_btn_list,R.id.reply_list,R.id.bbs_del},
        			user_id, user_name, handler,learn_id);
			linearAdapter.setCommentlist(this.commentlist);
			linearAdapter.setCommentAdapter(commentAdapter);
			linearAdapter.getViewByPageRow(1);
			commentAdapter.setItemChanged(itemChanged);
		}
		
		// 创建AbHttpUtil对象
		mAbHttpUtil = AbHttpUtil.getInstance(mcontext);
		// 设置共用超时时间
		mAbHttpUtil.setTimeout(20 * 1000);
		// 设定请求参数
		AbRequestParams params = new AbRequestParams();
		params.put("main_id", ""+mainId);
		params.put("learn_id", learn_id);
		params.put("content", replyContent);
		params.put("user_id", user_id);
		params.put("user_name", user_name);
		params.put("res_type", "3");
		params.put("is_share", ""+is_share);
		// 定义请求Url
		String url = "https://app.learning.example:17000/v3/comment/comment_saveComment";
		// 异步http请求
		mAbHttpUtil.get(url, params, new AbStringHttpResponseListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onFinish() {
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				
				// Only the count label is updated on success; a failed save leaves the local row
				// in place.
				if(OnSucessParamTool.onSucessResult(mcontext, content))
				{
				
					getCollectNums();
					
				}
			}

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				AbToastUtil.showToast(mcontext, error.getMessage());
			}
		});
	}
	
	/**
	 * Appends a reply to the comment at the static rep_positon, raises that comment's reply count
	 * and redraws its row, then sends the reply.
	 */
	private void saveRep() {
		if(StringUtils.isBlank(replyContent)) {
			AbToastUtil.showToast(mcontext, "回复内容不能为空") ;
			return ;
		}
		
		CommentBean commentBean = commentlist.get(rep_positon);
		RepBean repBean = new RepBean();
		String mainId = UUID.randomUUID().toString().replace("-", "");
		repBean.setId(mainId);
		repBean.setFlag(1);
		repBean.setCreate_time(DateHelper.getCurrentTime());
		// Locally, the reply's parent is the comment's own id, while the request below sends the
		// static pid.
		repBean.setPid(commentBean.getId());
		repBean.setReply_user(reply_user);
		repBean.setReply_username(reply_username);
		repBean.setUser_id(user_id);
		repBean.setUser_name(user_name);
		repBean.setContent(replyContent);
		
		// Creates the reply list when the comment gets its first reply.
		if(commentBean.getReplys_()!=null) {
			commentBean.getReplys_().add(repBean);
			
		} else {
			List<RepBean> repBeans = new ArrayList<RepBean>();
			repBeans.add(repBean);
			commentBean.setReplys_(repBeans);
		}
			
			
		commentlist.get(rep_positon).setRep_nums_(commentlist.get(rep_positon).getRep_nums_()+1);
		linearAdapter.notifyDataSetChanged(rep_positon);
		
		// 创建AbHttpUtil对象
		mAbHttpUtil = AbHttpUtil.getInstance(mcontext);
		// 设置共用超时时间
		mAbHttpUtil.setTimeout(20 * 1000);
		// 设定请求参数
		AbRequestParams params = new AbRequestParams();
		params.put("main_id", ""+mainId);
		
		params.put("pid", pid);
		params.put("content", replyContent);
		params.put("user_id", user_id);
		params.put("user_name", user_name);
		params.put("reply_user", reply_user);
		params.put("reply_username", reply_username);
		params.put("flag", "1");
		// 定义请求Url
		String url = "https://app.learning.example:17000/v3/comment/comment_saveRep";
		// 异步http请求
		mAbHttpUtil.get(url, params, new AbStringHttpResponseListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onFinish() {
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				OnSucessParamTool.onSucessResult(mcontext, content);

				
			}

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				AbToastUtil.showToast(mcontext, error.getMessage());
			}
		});
	}
	
	
	/**
	 * Fetches the comment count for learn_id and writes it as "N条评论" into viewCollect. It runs at
	 * setup, after each parsed list page, after each saved comment and after each delete request
	 * that succeeds.
	 */
	private void getCollectNums() {
		// 创建AbHttpUtil对象
		mAbHttpUtil = AbHttpUtil.getInstance(mcontext);
		// 设置共用超时时间
		mAbHttpUtil.setTimeout(20 * 1000);
		// 设定请求参数
		AbRequestParams params = new AbRequestParams();
		params.put("learn_id", learn_id);
		params.put("user_id", user_id);
		String url = "https://app.learning.example:17000/v3/knowledge/knowledge_getCommentCollect";
		mAbHttpUtil.get(url, params, new AbStringHttpResponseListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onFinish() {
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				
				if(OnSucessParamTool.onSucessResult(mcontext, content))
				{
					CollectCommentBean commentBean = GsonUtils.fromJson(content, CollectCommentBean.class);
					if(commentBean!=null){
						// The count string is trimmed and converted by NumberHelper before it is
						// displayed.
						int collectNum = NumberHelper.stringToInt(StringHelper.toTrim(commentBean.getCommentnums()));
						viewCollect.setText(collectNum + "条评论");
						
					}
				}
				
			}

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				AbToastUtil.showToast(mcontext, error.getMessage());
			}
		});

		
	}
	
	/**
	 * Deletes a reply on the server by its id, reusing the mAbHttpUtil that setup assigned; the
	 * response only passes through onSucessResult.
	 */
	public void delReply( String replyId) {
		AbRequestParams params = new AbRequestParams();
		params.put("shareReplyId", replyId);
		String url = "https://app.learning.example:17000/v3/share/share_delShareReply";
		mAbHttpUtil.get(url, params, new AbStringHttpResponseListener() {
			@Override
			public void onStart() {
			}

			@Override
			public void onFinish() {
			}

			@Override
			public void onSuccess(int statusCode, String content) {
				OnSucessParamTool.onSucessResult(mcontext, content);
				
			}

			@Override
			public void onFailure(int statusCode, String content,
					Throwable error) {
				AbToastUtil.showToast(mcontext, error.getMessage());
			}
		});
	}
	
}
