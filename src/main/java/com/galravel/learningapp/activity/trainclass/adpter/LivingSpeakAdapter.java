/*
 * Renders live-room chat messages as coloured single-line entries. The adapter keeps its own copy
 * of the messages, and setmChatMessageList replaces that copy and refreshes the list. Each row
 * starts with an "org-sender：" prefix coloured gray; for teachers and assistants (teacherFlag not
 * 0) a "[roles] " tag in talkblue comes first. When the data map's "type" is 1 the text content is
 * appended and tv_pic is hidden. Otherwise only the prefix is shown and tv_pic is made visible.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.websocket.ChatMessage;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class LivingSpeakAdapter extends BaseAdapter {
	Context context;
	List<ChatMessage> mChatMessageList;
	LayoutInflater inflater;
	public LivingSpeakAdapter(Context context,List<ChatMessage> mChatMessageList) {
		// Copying means later changes to the caller's list appear only after setmChatMessageList
		// is called.
		this.mChatMessageList = new ArrayList<>();
		this.mChatMessageList.clear();
		this.mChatMessageList.addAll(mChatMessageList);
		this.context = context;
		inflater=LayoutInflater.from(context);
	}
	public void setmChatMessageList(List<ChatMessage> mChatMessageList) {
		this.mChatMessageList.clear();
		this.mChatMessageList.addAll(mChatMessageList);
		notifyDataSetChanged();
	}
	@Override
	public int getItemViewType(int position) {
		// The view type comes from message.getType(): 1 maps to 0 and anything else to 1, matching
		// the two types declared below.
		if((mChatMessageList.get(position)).getType()==1){
			return 0;
		}else{
			return 1;
		}
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getCount() {
		return mChatMessageList.size();
	}

	@Override
	public Object getItem(int position) {
		return mChatMessageList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		ChatMessage message = mChatMessageList.get(position);
		// The data must be a Map whose "type" value is a Double. If the key is missing, the
		// comparisons below unbox null and throw.
		Map<String, Object> datas = (Map<String, Object>) message.getData();
		Double contentTag = (Double) datas.get("type");
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Both branches inflate the same layout. The branch is chosen from the data's "type",
			// not from getItemViewType.
			if (contentTag == 1) {
				convertView = inflater.inflate(R.layout.train_speak_living, parent, false);
				viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_name);
				viewHolder.tv_pic = (TextView) convertView.findViewById(R.id.tv_pic);
			} else {
				convertView = inflater.inflate(R.layout.train_speak_living, parent, false);
				viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_name);
				viewHolder.tv_pic = (TextView) convertView.findViewById(R.id.tv_pic);
			}
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		//设置内容;
		SpannableString spannableString = null;
		if (contentTag == 1) {//普通文本
			viewHolder.tv_pic.setVisibility(View.GONE);
			String content = "";
			if(message.getTeacherFlag()==0){//如果是学员身份--普通文本
				content = message.getOrgName()+"-"+message.getFromName()+ "："+datas.get("content");
			}else{//如果是老师或者助教身份--普通文本
				content = "["+message.getRoleNames()+"] " + message.getOrgName()+"-"+message.getFromName()+ "："+datas.get("content");
			}
			spannableString = new SpannableString(content);
			if(message.getTeacherFlag()==0){
				// Only the prefix is gray. For example, org "A" and sender "Bob" give "A-Bob：", so
				// characters 0 to 6 are coloured.
				spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gray)), 0, (message.getOrgName()+"-"+message.getFromName()+ "：").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//设置部分颜色
			}else{
				// The tag "[roles] " adds three characters. Roles "Tutor" (5) make talkblue cover
				// 0 to 8, and gray runs from 8 for the prefix's length.
				int flags = message.getRoleNames().length();
				spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.talkblue)), 0, flags+3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//设置部分颜色
				spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gray)), flags+3, (flags+3)+(message.getOrgName()+"-"+message.getFromName()+ "：").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//设置部分颜色
			}
		} else {
			// For non-text messages the row shows only the sender prefix, and tv_pic carries the
			// rest.
			viewHolder.tv_pic.setVisibility(View.VISIBLE);
			String content = "";
			if(message.getTeacherFlag()==0){//如果是学员身份
				content = message.getOrgName()+"-"+message.getFromName()+ "：";
			}else{//如果是老师或者助教身份
				content = "["+message.getRoleNames()+"] " + message.getOrgName()+"-"+message.getFromName()+ "：";
			}
			spannableString = new SpannableString(content);
			
			if(message.getTeacherFlag()==0){
				spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gray)), 0, (message.getOrgName()+"-"+message.getFromName()+ "：").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//设置部分颜色
			}else{
				int flags = message.getRoleNames().length();
				spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.talkblue)), 0, flags+3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//设置部分颜色
				spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.gray)), flags+3, (flags+3)+(message.getOrgName()+"-"+message.getFromName()+ "：").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//设置部分颜色
			}
		}	
		viewHolder.tv_content.setText(spannableString);
		return convertView;
	}

	/**
	 * Holds the two TextViews looked up once per inflated row.
	 */
	class ViewHolder {
		private TextView tv_content,tv_pic;
	}
}
