/*
 * Builds the rows of a shared-post feed: avatar and name, level, content, time and share type, a
 * comma-separated line of praising names drawn as spans, a nested list of replies, and praise and
 * reply buttons. A ViewHolder kept in the view's tag avoids repeated lookups. Each bind re-sets
 * every click listener, rebuilds the praise text and creates a fresh reply adapter. The praised
 * state is held in praisedItems for the whole adapter and keyed by the ShareList object, so it
 * follows the item rather than the recycled view.
 */
package com.galravel.learningapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.SharePersonActivity;
import com.galravel.learningapp.bean.ShareList;
import com.galravel.learningapp.view.ItemGridView;
import com.galravel.learningapp.view.ListViewForScrollView;
import com.galravel.learningapp.view.PraiseInfoView;

import java.util.ArrayList;
import java.util.HashSet;

public class BbsListAdapter extends ArrayAdapter<ShareList> {
	/**
	 * Row layout id, passed to the superclass and inflated for each new row.
	 */
	private int resourceId;
	/**
	 * These flags belong to the adapter, not to a row, so every row's reply clicks flip the same
	 * value. Praise state is kept per item in praisedItems.
	 */
	private boolean selectFlag = false;
	private boolean replyFlag = false;
	/**
	 * Items whose praise button was last clicked on. Lookups use ShareList's equals and hashCode,
	 * so an item whose hash changes after it is added may no longer be found.
	 */
	private HashSet<ShareList> praisedItems = new HashSet<ShareList>();
	/**
	 * Used for resources, for the praise spans and for the input method service inside the
	 * listeners.
	 */
	private Context mContext;

	public BbsListAdapter(Context context, int textViewResourceId,
			ArrayList<ShareList> listitems) {
		super(context, textViewResourceId, listitems);
		
		resourceId = textViewResourceId;
		mContext = context;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShareList sList = getItem(position);
		ViewHolder viewHolder;
		if (convertView == null) {
			// Inflated without a parent, so the row's root layout params come from the ListView
			// rather than from the parent.
			convertView = LayoutInflater.from(getContext()).inflate(resourceId, null);
			viewHolder = new ViewHolder();
			viewHolder.img = (ImageView) convertView.findViewById(R.id.img_list);
			viewHolder.name = (TextView) convertView.findViewById(R.id.name_list);
			viewHolder.level = (TextView) convertView.findViewById(R.id.level_list);
			viewHolder.content = (TextView) convertView.findViewById(R.id.content_list);
			viewHolder.time = (TextView) convertView.findViewById(R.id.time_list);
			viewHolder.multiImg = (ItemGridView) convertView.findViewById(R.id.multi_img);
			viewHolder.singleImg = (ImageView) convertView.findViewById(R.id.single_img);
			viewHolder.exLinkImg = (ImageView) convertView.findViewById(R.id.ex_link_img);
			viewHolder.exLinkContent = (TextView) convertView.findViewById(R.id.ex_link_content);
			viewHolder.shareType = (TextView) convertView.findViewById(R.id.share_type);
			viewHolder.multi_img_layout = (LinearLayout) convertView.findViewById(R.id.multi_img_layout);
			viewHolder.single_img_layout = (LinearLayout) convertView.findViewById(R.id.single_img_layout);
			viewHolder.ex_link_layout = (LinearLayout) convertView.findViewById(R.id.ex_link_layout);
			viewHolder.replyLayout = (LinearLayout) convertView.findViewById(R.id.reply_liner_layout);
			viewHolder.praiseLayout = (LinearLayout) convertView.findViewById(R.id.praise_liner_layout);
			viewHolder.praise = (Button) convertView.findViewById(R.id.praise_btn_list);
			viewHolder.reply = (Button) convertView.findViewById(R.id.reply_btn_list);
			viewHolder.praise_list = (TextView) convertView.findViewById(R.id.praise_list);
			viewHolder.reply_list = (ListViewForScrollView) convertView.findViewById(R.id.reply_list);	
            convertView.setTag(viewHolder);

		} else {
			viewHolder = (ViewHolder)convertView.getTag();
		}
		viewHolder.img.setImageResource(sList.getImg_list());
		viewHolder.name.setText(sList.getName_list());
		// Avatar and name both open SharePersonActivity with an intent that carries no extras.
		viewHolder.img.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0){
				Intent intent = new Intent();
				intent.setClass(getContext(), SharePersonActivity.class);
				getContext().startActivity(intent);
			}
		});
		
		viewHolder.name.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View arg0) {
				Intent intent = new Intent();
				intent.setClass(getContext(), SharePersonActivity.class);
				getContext().startActivity(intent);
			}
			
		});
		viewHolder.level.setText(sList.getLevel_list());
		viewHolder.content.setText(sList.getContent_list());
		viewHolder.time.setText(sList.getTime_list());
		// A null share type skips setText, so a reused row keeps the share type text of the item
		// it showed before.
		if(sList.getShare_type()!=null) {
			viewHolder.shareType.setText(sList.getShare_type());
		}
		//点赞列表
		if(sList.getPraise_list() == null || sList.getPraise_list().size() <= 0){
			// A null praise list and an empty one are treated alike and hide the whole praise
			// layout.
			viewHolder.praiseLayout.setVisibility(View.GONE);
		} else {
			viewHolder.praiseLayout.setVisibility(View.VISIBLE);
			// Cleared first because the loop only appends; otherwise a reused row would keep the
			// names of its previous item.
			viewHolder.praise_list.setText("");
			for(int iIndex = 0;iIndex < sList.getPraise_list().size(); iIndex++){
				String praiseName = sList.getPraise_list().get(iIndex).getNamePraise();
				SpannableString spanPraise = new SpannableString(praiseName);
				// Each name gets one PraiseInfoView span covering the whole name. Example: names
				// A, B, C become "A,B,C", with a comma appended after every name but the last.
				spanPraise.setSpan(new PraiseInfoView(praiseName,"1", mContext), 0, praiseName.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				viewHolder.praise_list.append(spanPraise);
				if(iIndex == sList.getPraise_list().size() - 1){
					
				}else{
					viewHolder.praise_list.append(",");
				}
				// LinkMovementMethod lets the spans inside the TextView receive taps.
				viewHolder.praise_list.setMovementMethod(LinkMovementMethod.getInstance());
			}
		}
		//回复列表
		if(sList.getReply_list() == null || sList.getReply_list().size() <= 0){
			viewHolder.replyLayout.setVisibility(View.GONE);
		} else {
			viewHolder.replyLayout.setVisibility(View.VISIBLE);
			viewHolder.reply_list.setSelector(mContext.getResources().getDrawable(R.drawable.gridview_nobg_selector));
			// A new ReplyAdapter is built on every bind from the item's reply list, so the nested
			// list always matches the current item.
			viewHolder.reply_list.setAdapter(new ReplyAdapter(mContext, R.layout.reply_list_item, sList.getReply_list()));
			viewHolder.reply_list.setOnItemClickListener(new AdapterView.OnItemClickListener(){
				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
					// The click position indexes the same reply list given to ReplyAdapter, so the
					// two stay in step.
					String replyUserId = sList.getReply_list().get(position).getReplyUserId();
					InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
					// A show flag of 0 with HIDE_NOT_ALWAYS toggles the keyboard: it shows it when
					// hidden and hides it when shown. The replyFlag flip below is shared by all
					// rows.
					imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
					if (replyFlag == false) {
						replyFlag = true;
					} else {
						replyFlag = false;
					}
				}});
		}
		
		// All three media layouts are hidden for every row, since none of the bound fields shows
		// them.
		viewHolder.multi_img_layout.setVisibility(View.GONE);
		viewHolder.single_img_layout.setVisibility(View.GONE);
		viewHolder.ex_link_layout.setVisibility(View.GONE);
		
		viewHolder.praise.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				Drawable drawable;
				// selectFlag is reloaded from praisedItems before each toggle, so the adapter-wide
				// field only holds the state of the item clicked last.
				selectFlag = praisedItems.contains(sList);
				if (selectFlag == false) {
					selectFlag = true;
					praisedItems.add(sList);
					drawable= mContext.getResources().getDrawable(R.drawable.praise_click);
				} else {
					selectFlag = false;
					praisedItems.remove(sList);
					drawable= mContext.getResources().getDrawable(R.drawable.praise_normal);
				}
				// viewHolder and sList are the effectively final locals captured at bind time; the
				// next bind of this view replaces the listener with one holding the new item.
				viewHolder.praise.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
			}});
		
		viewHolder.reply.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View view) {
				InputMethodManager imm = (InputMethodManager)mContext.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS);
			}});
		return convertView;
	}
	class ViewHolder{
		ImageView img;
		TextView name;
		TextView level;
		TextView content;
		TextView time;
		LinearLayout multi_img_layout;
		ItemGridView multiImg;
		LinearLayout single_img_layout;
		ImageView singleImg;
		LinearLayout ex_link_layout;
		ImageView exLinkImg;
		TextView exLinkContent;
		TextView shareType;
		Button praise;
		Button reply;
		TextView praise_list;
		ListViewForScrollView reply_list;
		LinearLayout praiseLayout;
		LinearLayout replyLayout;
	}
}
