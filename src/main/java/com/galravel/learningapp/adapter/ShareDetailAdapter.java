/*
 * Binds each ShareList item to a recycled row view for a share detail screen. getView inflates the
 * row layout once, caches its child views in a ViewHolder stored as the view's tag, and then
 * refills every field for the item at that position. A row shows the poster, the text, the time, a
 * comma-joined list of praising names, a nested reply list, and one media block that the image
 * count selects. Image taps go through imageBrower, avatar and name taps open SharePersonActivity,
 * and reply actions reveal the caller's input_bottom layout. Praise toggles are remembered per
 * item in praisedItems.
 */
package com.galravel.learningapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.SharePersonActivity;
import com.galravel.learningapp.bean.ShareList;
import com.galravel.learningapp.support.utils.ChatUtils;
import com.galravel.learningapp.support.utils.GlobalUtils;
import com.galravel.learningapp.view.ItemGridView;
import com.galravel.learningapp.view.ListViewForScrollView;
import com.galravel.learningapp.view.PraiseInfoView;
import com.galravel.learningapp.view.image.ShowImagePagerView;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class ShareDetailAdapter extends ArrayAdapter<ShareList> {
	private int resourceId;
	private Context mContext;
	/**
	 * The caller owns this layout and every row shares it; code here only ever makes it visible
	 * and never hides it again.
	 */
	private RelativeLayout input_bottom;
	private boolean selectFlag = false;
	/**
	 * Items praised during this adapter's lifetime. Membership uses ShareList's equals and
	 * hashCode.
	 */
	private final Set<ShareList> praisedItems = new HashSet<ShareList>();
	public ShareDetailAdapter(Context context, int textViewResourceId, ArrayList<ShareList> objects, RelativeLayout layout) {
		super(context,textViewResourceId,objects);
		resourceId = textViewResourceId;
		mContext = context;
		input_bottom = layout;
	}
	
	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final ViewHolder holder;
		if (convertView==null) {
			convertView = LayoutInflater.from(getContext()).inflate(resourceId, null);
			holder = new ViewHolder();
			holder.img = (ImageView)convertView.findViewById(R.id.img_list);
			holder.name = (TextView)convertView.findViewById(R.id.name_list);
			holder.level = (TextView)convertView.findViewById(R.id.level_list);
			holder.content = (TextView)convertView.findViewById(R.id.content_list);
			holder.time = (TextView)convertView.findViewById(R.id.time_list);
			holder.multiImg = (ItemGridView)convertView.findViewById(R.id.multi_img);
			holder.singleImg = (ImageView)convertView.findViewById(R.id.single_img);
			holder.exLinkImg = (ImageView)convertView.findViewById(R.id.ex_link_img);
			holder.exLinkContent = (TextView)convertView.findViewById(R.id.ex_link_content);
			holder.shareType = (TextView)convertView.findViewById(R.id.share_type);
			holder.multi_img_layout = (LinearLayout)convertView.findViewById(R.id.multi_img_layout);
			holder.single_img_layout = (LinearLayout)convertView.findViewById(R.id.single_img_layout);
			holder.ex_link_layout = (LinearLayout)convertView.findViewById(R.id.ex_link_layout);
			holder.input_bottom = input_bottom;
			holder.replyLayout = (LinearLayout)convertView.findViewById(R.id.reply_liner_layout);
			holder.praiseLayout = (LinearLayout)convertView.findViewById(R.id.praise_liner_layout);
			holder.praise = (Button)convertView.findViewById(R.id.praise_btn_list);
			holder.reply = (Button)convertView.findViewById(R.id.reply_btn_list);
			holder.praise_list = (TextView)convertView.findViewById(R.id.praise_list);
			holder.reply_list = (ListViewForScrollView)convertView.findViewById(R.id.reply_list);
			// Storing the holder as the tag lets later calls that receive a recycled convertView
			// skip every findViewById lookup.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		final ShareList sList = getItem(position);// 获取当前项的实例
		holder.img.setImageResource(sList.getImg_list());
		holder.name.setText(sList.getName_list());
		// The avatar and the name both start SharePersonActivity with an intent that carries no
		// extras.
		holder.img.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.setClass(getContext(), SharePersonActivity.class);
				getContext().startActivity(intent);
			}
		});
		holder.name.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View view) {
				Intent intent = new Intent();
				intent.setClass(getContext(), SharePersonActivity.class);
				getContext().startActivity(intent);
				
			}
		});
		holder.level.setText(sList.getLevel_list());
		// The content goes through ChatUtils.handler together with its target TextView, and the
		// builder it returns replaces the row's text.
		SpannableStringBuilder spannable = ChatUtils.handler(getContext(), holder.content, sList.getContent_list());
		holder.content.setText(spannable);
		holder.time.setText(sList.getTime_list());
		// Recycled rows must be reset explicitly, or the previous item's share type would stay
		// visible when this item has none.
		if (sList.getShare_type()!=null) {
			holder.shareType.setText(sList.getShare_type());
		} else {
			holder.shareType.setText("");
		}
		if(sList.getPraise_list()!=null && sList.getPraise_list().size()>0){
			holder.praiseLayout.setVisibility(View.VISIBLE);
			// Cleared first because the loop below only appends, and a recycled row would
			// otherwise keep the earlier item's names.
			holder.praise_list.setText("");
			for(int i=0; i<sList.getPraise_list().size();i++){
				String namePraise = sList.getPraise_list().get(i).getNamePraise();
				final SpannableString commentStr = new SpannableString(namePraise);
				// Each name gets its own span covering the whole name, so each name in the joined
				// text can be tapped on its own.
				PraiseInfoView clickableSpan = new PraiseInfoView(namePraise, "1", mContext);
				commentStr.setSpan(clickableSpan, 0, namePraise.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				holder.praise_list.append(commentStr);

				// Commas go only between names, so ["A","B","C"] becomes "A,B,C" with no trailing
				// comma.
				if(i!=sList.getPraise_list().size()-1){
					holder.praise_list.append(",");
				}
				// LinkMovementMethod is what lets the spans in this TextView react to touches;
				// setting it once per loop pass has the same effect as setting it once.
				holder.praise_list.setMovementMethod(LinkMovementMethod.getInstance());
			}
		}else{
			holder.praiseLayout.setVisibility(View.GONE);
		}
		if(sList.getReply_list()!=null && sList.getReply_list().size()>0){
			holder.replyLayout.setVisibility(View.VISIBLE);
			// A new ReplyAdapter is built on every bind, so the nested list always reflects this
			// item's replies.
			holder.reply_list.setAdapter(new ReplyAdapter(mContext, R.layout.reply_list_item, sList.getReply_list()));
			// Tapping any reply just reveals the shared input layout; which reply was tapped is
			// not used.
			holder.reply_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					holder.input_bottom.setVisibility(View.VISIBLE);
				}
			});
		}else{
			holder.replyLayout.setVisibility(View.GONE);
		}
		// The media block is chosen by image count: more than 1 gives a grid, exactly 1 gives a
		// single image, and 0 or less falls back to the external link block. Each branch sets all
		// three layouts, because a recycled row keeps the visibility it had before.
		if (sList.getMulti_img_count()>1) {
			holder.multi_img_layout.setVisibility(View.VISIBLE);
			holder.single_img_layout.setVisibility(View.GONE);
			holder.ex_link_layout.setVisibility(View.GONE);
			holder.multiImg.setFocusableInTouchMode(false);
			// Exactly 4 images are laid out 2 per row in a box 213dp wide, giving a 2x2 block.
			// With 5 images the else branch uses 3 columns, giving rows of 3 and 2.
			if (sList.getMulti_img_count()==4) {
				holder.multiImg.setNumColumns(2);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(GlobalUtils.dipToPixel(mContext, 213),LinearLayout.LayoutParams.WRAP_CONTENT);
				holder.multi_img_layout.setLayoutParams(layoutParams);
			}else{
				holder.multiImg.setNumColumns(3);
				// The layout params are reset to wrap_content here so that a row recycled from a
				// 4-image item drops its fixed 213dp width.
				holder.multi_img_layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			}
			holder.multiImg.setAdapter(new MultiImgAdapter(getContext(), R.layout.share_multi_img_item, sList.getMulti_img()));
			holder.multiImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The grid cell position is passed straight through as the starting index in
					// the image viewer.
					imageBrower(position, sList.getMulti_img());
				}
			});
		}else if (sList.getMulti_img_count()==1) {
			holder.multi_img_layout.setVisibility(View.GONE);
			holder.single_img_layout.setVisibility(View.VISIBLE);
			holder.ex_link_layout.setVisibility(View.GONE);
			// Entries of the image list are drawable resource ids, so the first entry is shown
			// directly.
			holder.singleImg.setImageResource(sList.getMulti_img().get(0));
			holder.singleImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					imageBrower(0, sList.getMulti_img());
				}
			});
		}else{
			// The link block appears only when the item has either link text or a positive image
			// resource id; otherwise all three media layouts are hidden.
			if(sList.getEx_link_content()==null&&sList.getEx_link_img()<=0){
				holder.multi_img_layout.setVisibility(View.GONE);
				holder.single_img_layout.setVisibility(View.GONE);
				holder.ex_link_layout.setVisibility(View.GONE);
			}else {
				holder.multi_img_layout.setVisibility(View.GONE);
				holder.single_img_layout.setVisibility(View.GONE);
				holder.ex_link_layout.setVisibility(View.VISIBLE);
				holder.exLinkImg.setImageResource(sList.getEx_link_img());
				holder.exLinkContent.setText(sList.getEx_link_content());
			}
		}

		// The praise state is kept per item in praisedItems, and each bind shows that item's icon.
		holder.praise.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(
				praisedItems.contains(sList) ? R.drawable.praise_click : R.drawable.praise_normal), null, null, null);
		// Each tap flips the item's membership in praisedItems and swaps the icon immediately.
		// Because the binding above reads the same set, the state survives the row being recycled
		// and rebound.
		holder.praise.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Drawable drawable;
				if(!praisedItems.contains(sList)){
					praisedItems.add(sList);
					selectFlag = true;
					drawable= mContext.getResources().getDrawable(R.drawable.praise_click);
				}else {
					praisedItems.remove(sList);
					selectFlag = false;
					drawable= mContext.getResources().getDrawable(R.drawable.praise_normal);
				}
				holder.praise.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
			}
		});

		// The reply button does nothing beyond showing the shared input layout.
		holder.reply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				holder.input_bottom.setVisibility(View.VISIBLE);
			}
		});
		return convertView;
	}
	/**
	 * Caches the row's child views so one lookup per inflated view serves every later bind.
	 */
	class ViewHolder {
		ImageView img;
		ImageView exLinkImg;
		TextView name;
		TextView level;
		TextView content;
		TextView editTextView;
		TextView time;
		TextView shareType;
		ItemGridView multiImg;
		ImageView singleImg;
		TextView exLinkContent;
		LinearLayout multi_img_layout;
		LinearLayout single_img_layout;
		LinearLayout ex_link_layout;
		LinearLayout replyLayout;
		LinearLayout praiseLayout;
		RelativeLayout input_bottom;
		Button praise;
		Button reply;
		TextView praise_list;
		ListViewForScrollView reply_list;
	}
	/**
	 * Opens ShowImagePagerView with the item's drawable id list under "image_lists" and the index
	 * to start from under "image_index". It starts the activity from the adapter's stored context.
	 */
	protected void imageBrower(int position, ArrayList<Integer> multi_img) {
		// 打开图片显示界面
		Intent intent = new Intent(mContext, ShowImagePagerView.class);
		intent.putIntegerArrayListExtra("image_lists", multi_img);
		intent.putExtra("image_index", position);
		mContext.startActivity(intent);
	}
}
