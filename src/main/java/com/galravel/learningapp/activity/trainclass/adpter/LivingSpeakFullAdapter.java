/*
 * Renders the same live-room chat messages as the non-full-screen chat adapter, using a
 * full-screen row layout with a single TextView. The sender prefix "org-sender：" is coloured
 * blue_talk, and for teachers and assistants it follows a "[roles] " tag in talkblue. When the
 * data map's "type" is 1 the text content is appended. Any other type appends the four-character
 * "[点赞]" label, which is coloured talk_yellow only when the type is exactly 2. setmChatMessageList
 * replaces the adapter's private copy of the messages and refreshes the list.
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

public class LivingSpeakFullAdapter extends BaseAdapter {
	Context context;
	List<ChatMessage> mChatMessageList;
	LayoutInflater inflater;
	public LivingSpeakFullAdapter(Context context,List<ChatMessage> mChatMessageList) {
		// Copying means later changes to the caller's list appear only after setmChatMessageList
		// is called.
		this.mChatMessageList = new ArrayList<>();
		this.mChatMessageList.clear();
		this.mChatMessageList.addAll(mChatMessageList);
		this.context = context;
		inflater=LayoutInflater.from(context);
	}
	@Override
	public int getItemViewType(int position) {
		// Message type 1 maps to view type 0 and anything else to 1, the two types declared below.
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
	public void setmChatMessageList(List<ChatMessage> mChatMessageList) {
		this.mChatMessageList.clear();
		this.mChatMessageList.addAll(mChatMessageList);
		notifyDataSetChanged();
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
		Map<String, Object> datas = (Map<String, Object>) message.getData();
		// "type" must be a Double in the data map. A missing value throws when it is unboxed in
		// the comparisons below.
		Double contentTag = (Double) datas.get("type");
		
		if (convertView == null) {
			viewHolder = new ViewHolder();
			// Both branches inflate the same layout and look up the same TextView.
			if (contentTag == 1) {
				convertView = inflater.inflate(R.layout.train_speak_full_living, parent, false);
				viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_name);
			} else {
				convertView = inflater.inflate(R.layout.train_speak_full_living, parent, false);
				viewHolder.tv_content = (TextView) convertView.findViewById(R.id.tv_name);
			}
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}
		//设置内容;
		SpannableString spannableString = null;
		if (contentTag == 1) {//普通文本
			String content = "";
			if(message.getTeacherFlag()==0){//如果是学员身份--普通文本
				content = message.getOrgName()+"-"+message.getFromName()+ "："+datas.get("content");
			}else{//如果是老师或者助教身份--普通文本
				content = "["+message.getRoleNames()+"] " + message.getOrgName()+"-"+message.getFromName()+ "："+datas.get("content");
			}
			spannableString = new SpannableString(content);
			if(message.getTeacherFlag()==0){
				// For example, org "A" and sender "Bob" make "A-Bob：", so characters 0 to 6 are
				// coloured blue_talk.
				spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue_talk)), 0, (message.getOrgName()+"-"+message.getFromName()+ "：").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//设置部分颜色
			}else{
				// The "[roles] " tag is the role length plus 3 characters. Roles "Tutor" make
				// talkblue span 0 to 8, and blue_talk starts at 8.
				int flags = message.getRoleNames().length();
				spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.talkblue)), 0, flags+3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//设置部分颜色
				spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue_talk)), flags+3, (flags+3)+(message.getOrgName()+"-"+message.getFromName()+ "：").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//设置部分颜色
			}
		} else {
			String content = "";
			if(message.getTeacherFlag()==0){//如果是学员身份
				// Non-text messages replace the content with the "[点赞]" label.
				content = message.getOrgName()+"-"+message.getFromName()+ "："+"[点赞]";
			}else{//如果是老师或者助教身份
				content = "["+message.getRoleNames()+"] " + message.getOrgName()+"-"+message.getFromName()+ "："+"[点赞]";
			}
			spannableString = new SpannableString(content);
			
			if(message.getTeacherFlag()==0){
				spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue_talk)), 0, (message.getOrgName()+"-"+message.getFromName()+ "：").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//设置部分颜色
			}else{
				int flags = message.getRoleNames().length();
				spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.talkblue)), 0, flags+3, Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//设置部分颜色
				spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.blue_talk)), flags+3, (flags+3)+(message.getOrgName()+"-"+message.getFromName()+ "：").length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//设置部分颜色
			}
			// The last four characters are exactly the "[点赞]" label. Types other than 1 and 2
			// leave it in the default colour.
			if (contentTag == 2) {
				spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.talk_yellow)), content.length()-4, content.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);//设置部分颜色
			}
		}	
		viewHolder.tv_content.setText(spannableString);
		return convertView;
	}

	/**
	 * Holds the one TextView looked up per inflated row.
	 */
	class ViewHolder {
		private TextView tv_content;
	}
}
