/*
 * Binds each CommentBean to a row showing avatar, name, level, rendered content, time, praise and
 * reply counts, a nested reply list drawn by CommentRepAdapter, and a delete button shown only on
 * the current user's own comments. Taps turn into actions in three ways. Deletion and row
 * refreshes go through the CommentItemChanged callback given to setItemChanged. Reply and
 * reply-delete requests go as Message what 0 or 1 to the handler passed in, with the reply target
 * written into BbsActivity static fields before what 0 is sent. Praise toggling edits the bound
 * bean at once, sends a GET request and reverts the bean if the request fails.
 */
package com.galravel.learningapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.ab.util.AbViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.BbsActivity;
import com.galravel.learningapp.activity.SharePersonActivity;
import com.galravel.learningapp.bean.CommentBean;
import com.galravel.learningapp.bean.CommentRepListBean;
import com.galravel.learningapp.bean.RepBean;
import com.galravel.learningapp.support.utils.ChatUtils;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.NetUtils;
import com.galravel.learningapp.view.ListViewForScrollView;
import com.galravel.tools.DateHelper;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.galravel.tools.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class CommentAdapter extends ArrayAdapter<CommentBean> {

	private Context mContext;
	// items布局
	private int mResource;
	// 数据
	private List<CommentBean> mData;
	// item控件表示
	private int[] mTo;

	private AbHttpUtil mAbHttpUtil = null;

	private LayoutInflater mInflater;

	/**
	 * Reassigned on every bind that shows replies, so it refers only to the reply adapter of the
	 * row bound last.
	 */
	private CommentRepAdapter commentRepAdapter;

	/**
	 * Receives what 0 to open a reply to the target stored in BbsActivity statics, and what 1 with
	 * a Bundle of commentPosition, repPosition and shareReplyId to delete a reply.
	 */
	private Handler handler;

	/**
	 * Current user's id and name. The id decides delete visibility and reply ownership, and both
	 * are sent on praise requests.
	 */
	private String temp_user_id = null;
	private String temp_user_name = null;

	/**
	 * to must hold at least ten view ids, read by getView in this order: avatar, name, level,
	 * content, time, reply container, praise button, reply button, nested list, delete button.
	 * data is kept by reference, so getCount and getView see later changes to that list.
	 */
	public CommentAdapter(Context context, List<CommentBean> data,
						  int resource, int[] to, String temp_user_id, String temp_user_name, Handler commentHandler) {
		super(context, resource, data);

		this.mContext = context;
		this.mResource = resource;
		this.mData = data;
		this.mTo = to;
		this.handler = commentHandler;
		this.mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

		mAbHttpUtil = AbHttpUtil.getInstance(mContext);

		// 设置全局的超时时间
		mAbHttpUtil.setTimeout(20000);

		this.temp_user_id = temp_user_id;
		this.temp_user_name = temp_user_name;
	}

	/**
	 * getItem()返回的数据.
	 * @return List<CommentBean>
	 */
	public List<CommentBean> getCommentList() {
		// Returns the same list the adapter renders, so changes made through it show after the
		// next refresh.
		return mData;
	}

	/**
	 * getItem()返回的数据总数
	 */
	@Override
	public int getCount() {
		// Counts mData directly; the superclass was given the same list.
		return mData.size();
	}

	/**
	 * Every listener is rebuilt on each call because rows are recycled. Each listener captures
	 * this call's position and commentBean, so it acts on the data bound last.
	 */
	public View getView(final int position, View convertView, ViewGroup parent) {

		View v;
		if (convertView == null) {
			v = mInflater.inflate(mResource, parent, false);
		} else {
			v = convertView;
		}

		final CommentBean commentBean = mData.get(position);

		ImageView share_icon_comment = AbViewHolder.get(v, mTo[0]);
		TextView share_username_comment = AbViewHolder.get(v, mTo[1]);
		TextView share_level_comment = AbViewHolder.get(v, mTo[2]);
		TextView share_content_comment = AbViewHolder.get(v, mTo[3]);
		TextView share_time_comment = AbViewHolder.get(v, mTo[4]);
		LinearLayout share_reply = AbViewHolder.get(v, mTo[5]);
		Button share_love = AbViewHolder.get(v, mTo[6]);
		Button share_comment = AbViewHolder.get(v, mTo[7]);
		ListViewForScrollView share_reply_list = AbViewHolder.get(v, mTo[8]);
		share_reply_list
				.setSelector(mContext.getResources().getDrawable(
						R.drawable.gridview_nobg_selector));
		TextView deleteComment = AbViewHolder.get(v, mTo[9]);

		// A blank or whitespace-only URL clears the avatar, so a recycled row does not keep the
		// previous user's picture.
		if (!StringHelper.toTrim(commentBean.getUserimg_()).equals("")) {
			/**
			 * 普通方式加载图片
			 */
			String url = commentBean.getUserimg_();
			FibrlinkImageLoaderUtils.getImageLoaderUtils(mContext)
					.loadImageByAbImageLoader(share_icon_comment, url);
		} else {
			share_icon_comment.setImageDrawable(null);
		}

		//用户名
		share_username_comment.setText(commentBean.getUser_name());
		//点击头像跳转至用户个人界面
		share_icon_comment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("userId", commentBean.getUser_id());
				intent.setClass(getContext(), SharePersonActivity.class);
				getContext().startActivity(intent);
			}
		});

		//点击用户名跳转至用户个人界面
		share_username_comment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("userId", commentBean.getUser_id());
				intent.setClass(getContext(), SharePersonActivity.class);
				getContext().startActivity(intent);
			}
		});

		//用户等级
		share_level_comment.setText(commentBean.getUserlev_());
		//消息内容
		share_content_comment.setText(ChatUtils.handler(mContext
				,share_content_comment,commentBean.getContent()));
		share_time_comment.setText(commentBean.getCreate_time());

		share_love.setText(String.valueOf(commentBean.getPraise_nums_()));
		share_comment.setText(String.valueOf(commentBean.getRep_nums_()));

		//当前用户的评论允许删除
		if (StringHelper.toTrim(temp_user_id).equals(commentBean.getUser_id())) {
			deleteComment.setVisibility(View.VISIBLE);
		} else {
			deleteComment.setVisibility(View.GONE);
		}
		//删除某条评论
		deleteComment.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if(!NetUtils.isNetworkAvailable(mContext)){
					AbToastUtil.showToast(mContext, "无法连接到网络");
					return;
				}
				// The removal itself is left to the callback, which receives the bean and its row
				// position.
				itemChanged.removeItem(commentBean, position);
			}
		});

		//回复
		if (commentBean.getReplys_() != null) {
			if(commentBean.getReplys_().size()>0)
			{
				share_reply.setVisibility(View.VISIBLE);

				// The nested adapter wraps the bean's own reply list, so entries added to
				// getReplys_, such as a praise, appear once the row is rebound.
				commentRepAdapter = new CommentRepAdapter(mContext, commentBean.getReplys_()
						, R.layout.reply_list_item, new int[] { R.id.share_index_content_reply, R.id.time_reply, R.id.reply_line });
				share_reply_list.setAdapter(commentRepAdapter);
				share_reply_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view,
											int rowIndex, long id) {
						// Only flag 1 entries, which are text replies, react to taps; praise
						// entries (flag 2) are ignored.
						if (commentBean.getReplys_().get(rowIndex).getFlag() == 1) {

							if(!NetUtils.isNetworkAvailable(mContext)){
								AbToastUtil.showToast(mContext, "无法连接到网络");
								return;
							}

							//item评论删除
							if (commentBean.getReplys_().get(rowIndex).getUser_id().equals(temp_user_id))
							{
								Message message = Message.obtain(handler,1);
								Bundle bundle = new Bundle();
								bundle.putInt("commentPosition", position);
								bundle.putInt("repPosition", rowIndex);
								bundle.putString("shareReplyId", commentBean.getReplys_().get(rowIndex).getId());
								message.setData(bundle);
								message.sendToTarget();
							}else //回复评论
							{
								// Tapping another user's reply targets that user within this
								// comment. The statics are written before what 0 is sent, so the
								// handler reads the new target.
								BbsActivity.comment_flag = false;
								BbsActivity.rep_positon = position;
								BbsActivity.pid = commentBean.getId();
								BbsActivity.reply_user = commentBean.getReplys_().get(rowIndex).getUser_id();
								BbsActivity.reply_username = commentBean.getReplys_().get(rowIndex).getUser_name();
								handler.obtainMessage(0).sendToTarget();
							}

						}
					}
				});
			}else
			{
				share_reply.setVisibility(View.GONE);
			}
		} else {
			share_reply.setVisibility(View.GONE);
		}

		//点赞和取消
		if (commentBean.getOwnpraise_nums_() > 0) {
			share_love.setTextColor(mContext.getResources().getColor(R.color.red));
			share_love.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources()
					.getDrawable(R.drawable.share_love_y), null, null, null);
		}else {
			share_love.setTextColor(mContext.getResources().getColor(R.color.gray));
			share_love.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources()
					.getDrawable(R.drawable.share_love_n), null, null, null);
		}

		//点赞功能
		share_love.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Drawable drawable;

				if(!NetUtils.isNetworkAvailable(mContext)){
					AbToastUtil.showToast(mContext, "无法连接到网络");
					return;
				}

				// Unpraise updates the UI and the local counts before the request is sent. A
				// failure rolls them back.
				if (commentBean.getOwnpraise_nums_() > 0)
				{
					drawable = mContext.getResources().getDrawable(R.drawable.share_love_n);
					share_love.setTextColor(mContext.getResources().getColor(R.color.gray));
					// mData.get(position) is the same object as commentBean while the list is
					// unchanged. For example, 5 praises become 4 and own praise becomes 0.
					mData.get(position).setPraise_nums_(mData.get(position).getPraise_nums_() - 1);
					mData.get(position).setOwnpraise_nums_(0);

					AbRequestParams params = new AbRequestParams();
					params.put("pid",commentBean.getId());
					params.put("user_id",temp_user_id);

					//加入网络请求
					mAbHttpUtil.get("https://app.learningapp.example:17000/v3/comment/comment_cancelPraise",params, new AbStringHttpResponseListener() {

						@Override
						public void onStart() {
						}

						@Override
						public void onFinish() {
						}

						@Override
						public void onSuccess(int statusCode, String content) {
							CommentRepListBean commentRepListBean = GsonUtils.fromJson(content, CommentRepListBean.class);
							commentBean.setReplys_(commentRepListBean.getRows());
							// On success the bean's reply list is replaced by the rows parsed from
							// the response, and the row is redrawn through itemChanged.
							itemChanged.notifyChanged(position);
						}

						// 失败，调用
						@Override
						public void onFailure(int statusCode,
											  String content, Throwable error) {
							AbToastUtil.showToast(mContext,error.getMessage());
							// The rollback is skipped if the bean shows own praise again by the
							// time the failure arrives. Otherwise the count returns from 4 to 5
							// and own praise to 1.
							if (commentBean.getOwnpraise_nums_() <= 0) {
								commentBean.setPraise_nums_(commentBean.getPraise_nums_() + 1);
								commentBean.setOwnpraise_nums_(1);
								itemChanged.notifyChanged(position);
							}
						}
					});


				}else{
					drawable = mContext.getResources().getDrawable(R.drawable.share_love_y);
					//点赞记录加入回复列表
					final RepBean praiseReply = new RepBean();
					praiseReply.setFlag(2);
					praiseReply.setCreate_time(DateHelper.getCurrentTime());
					praiseReply.setPid(commentBean.getId());
					praiseReply.setReply_user(commentBean.getUser_id());
					praiseReply.setReply_username(commentBean.getUser_name());
					praiseReply.setUser_id(temp_user_id);
					praiseReply.setUser_name(temp_user_name);
					// A null reply list is replaced by a new list holding only the praise entry.
					if (commentBean.getReplys_() != null) {
						commentBean.getReplys_().add(praiseReply);
					} else {
						List<RepBean> replyList = new ArrayList<RepBean>();
						replyList.add(praiseReply);
						commentBean.setReplys_(replyList);
					}
					share_love.setTextColor(mContext.getResources().getColor(R.color.red));
					//点赞+1
					//更改对应item的点赞数
					mData.get(position).setPraise_nums_(mData.get(position).getPraise_nums_() + 1);
					mData.get(position).setOwnpraise_nums_(1);
					// Unlike unpraise, the row is refreshed through itemChanged right away, before
					// the request is sent.
					itemChanged.notifyChanged(position);

					//加入网络请求
					AbRequestParams params = new AbRequestParams();
					params.put("user_id",temp_user_id);
					params.put("user_name",temp_user_name);
					params.put("pid",commentBean.getId());
					// flag 2 marks the saved reply as a praise, matching the local entry.
					params.put("flag","2");
					params.put("reply_user",commentBean.getUser_id());
					params.put("reply_username",commentBean.getUser_name());
					mAbHttpUtil.get("https://app.learningapp.example:17000/v3/comment/comment_saveRep",params,new AbStringHttpResponseListener() {
						// 获取数据成功会调用这里
						@Override
						public void onSuccess(int statusCode, String content) {

						}

						@Override
						public void onStart() {

						}

						@Override
						public void onFinish() {

						}

						// 失败，调用
						@Override
						public void onFailure(int statusCode, String content,
											  Throwable error) {
							AbToastUtil.showToast(mContext,error.getMessage());
							// Reverts only while the bean still shows own praise: removes the
							// local entry, lowers the count by one and clears own praise, e.g. 6
							// back to 5.
							if (commentBean.getOwnpraise_nums_() > 0) {
								if (commentBean.getReplys_() != null) {
									commentBean.getReplys_().remove(praiseReply);
								}
								commentBean.setPraise_nums_(commentBean.getPraise_nums_() - 1);
								commentBean.setOwnpraise_nums_(0);
								itemChanged.notifyChanged(position);
							}

						}
					});

				}
				// The icon is swapped on the tapped button for both paths; each branch has already
				// set the text color.
				share_love.setCompoundDrawablesWithIntrinsicBounds(drawable,null,null,null);
			}
		});

		//评论功能
		share_comment.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if(!NetUtils.isNetworkAvailable(mContext)){
					AbToastUtil.showToast(mContext, "无法连接到网络");
					return;
				}
				// Replies to the comment's author use the same static-fields-then-what 0 order as
				// replies to replies.
				BbsActivity.comment_flag = false;
				BbsActivity.rep_positon = position;
				BbsActivity.pid = commentBean.getId();
				BbsActivity.reply_user = commentBean.getUser_id();
				BbsActivity.reply_username = commentBean.getUser_name();
				handler.obtainMessage(0).sendToTarget();
			}
		});
		return v;
	}

	/**
	 * Null until setItemChanged is called; delete and praise taps call methods on it.
	 */
	private BbsActivity.CommentItemChanged itemChanged;

	public BbsActivity.CommentItemChanged getItemChanged() {
		return itemChanged;
	}

	public void setItemChanged(BbsActivity.CommentItemChanged itemChanged) {
		this.itemChanged = itemChanged;
	}

}
