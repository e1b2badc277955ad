/*
 * Binds ShareList items to recycled rows of a share feed list. getView inflates the row once,
 * caches its children in a ViewHolder tag, and then refills the avatar, texts, praise names,
 * replies and a media block chosen by image count. Tapping a reply or the reply button opens
 * ShareDetailActivity with the whole item under "dataDetail". Image taps open ShowImagePagerView
 * via imageBrower, and the avatar or name opens SharePersonActivity. Praise toggles are tracked
 * per item in praisedItems, and the position of the row decides whether the delete label is shown.
 */
package com.galravel.learningapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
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
import com.galravel.learningapp.activity.ShareDetailActivity;
import com.galravel.learningapp.activity.SharePersonActivity;
import com.galravel.learningapp.bean.ShareList;
import com.galravel.learningapp.support.utils.ChatUtils;
import com.galravel.learningapp.support.utils.GlobalUtils;
import com.galravel.learningapp.view.ItemGridView;
import com.galravel.learningapp.view.ListViewForScrollView;
import com.galravel.learningapp.view.PraiseInfoView;
import com.galravel.learningapp.view.image.ShowImagePagerView;
import com.galravel.tools.FibrlinkImageLoaderUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ShareListAdapter extends ArrayAdapter<ShareList> {
	private int resourceId;
	private Context mContext;
	/**
	 * Set by each praise click just before it is applied. Every row shares it, so it only ever
	 * holds the most recently chosen icon.
	 */
	Drawable drawable;
	private RelativeLayout input_bottom;
	private boolean selectFlag = false;
	/**
	 * Items praised during this adapter's lifetime. Membership relies on ShareList's equals and
	 * hashCode.
	 */
	private final Set<ShareList> praisedItems = new HashSet<ShareList>();
	/**
	 * With this constructor input_bottom stays null.
	 */
	public ShareListAdapter(Context context, int textViewResourceId, List<ShareList> objects) {
		super(context,textViewResourceId,objects);
		resourceId = textViewResourceId;
		mContext = context;
	}
	/**
	 * Same as the constructor above, but it also keeps the caller's bottom input layout.
	 */
	public ShareListAdapter(Context context, int textViewResourceId, List<ShareList> objects, RelativeLayout bottom_layout) {
		super(context,textViewResourceId,objects);
		resourceId = textViewResourceId;
		mContext = context;
		input_bottom = bottom_layout;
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
			holder.shareDel = (TextView)convertView.findViewById(R.id.share_index_item_delete);
			holder.multi_img_layout = (LinearLayout)convertView.findViewById(R.id.multi_img_layout);
			holder.single_img_layout = (LinearLayout)convertView.findViewById(R.id.single_img_layout);
			holder.ex_link_layout = (LinearLayout)convertView.findViewById(R.id.ex_link_layout);
             // The holder only receives the bottom layout when a constructor supplied one, so
             // holder.input_bottom may be null here.
             if (input_bottom!=null) {
            	 holder.input_bottom = input_bottom;
			}
			holder.replyLayout = (LinearLayout)convertView.findViewById(R.id.reply_liner_layout);
			holder.praiseLayout = (LinearLayout)convertView.findViewById(R.id.praise_liner_layout);
			holder.praise = (Button)convertView.findViewById(R.id.praise_btn_list);
			holder.reply = (Button)convertView.findViewById(R.id.reply_btn_list);
			holder.praise_list = (TextView)convertView.findViewById(R.id.praise_list);
			holder.reply_list = (ListViewForScrollView)convertView.findViewById(R.id.reply_list);
			// The holder stored as the tag lets a recycled convertView skip the findViewById calls
			// on later binds.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder)convertView.getTag();
		}
		final ShareList sList = getItem(position);// 获取当前项的实例
		String imgUrl = "";
		// The avatar is loaded through the image loader utility into holder.img, not set from a
		// resource id as the name and text are.
		FibrlinkImageLoaderUtils.getImageLoaderUtils(mContext).loadImageByAbImageLoader(holder.img, imgUrl);
		holder.name.setText(sList.getName_list());
		// Rows 1, 2, 4, 5, 7… hide the delete label, while rows 0, 3, 6… show it.
		if(position%3!=0){
			holder.shareDel.setVisibility(View.GONE);
		}else{
			holder.shareDel.setVisibility(View.VISIBLE);
		}

		// The avatar and the name both open SharePersonActivity with an intent that has no extras.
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
		// The content text is converted by ChatUtils.handler with its target TextView, and the
		// builder it returns becomes the displayed text.
		SpannableStringBuilder spannable = ChatUtils.handler(getContext(), holder.content, sList.getContent_list());
		holder.content.setText(spannable);
		holder.time.setText(sList.getTime_list());
		// An explicit reset is needed for a null share type, or a recycled row would keep the
		// previous item's label.
		if (sList.getShare_type()!=null) {
			holder.shareType.setText(sList.getShare_type());
		}else{
			holder.shareType.setText("");
		}
		if(sList.getPraise_list()!=null && sList.getPraise_list().size()>0){
			holder.praiseLayout.setVisibility(View.VISIBLE);
			// Cleared before the appends so that names from a recycled row's earlier item do not
			// accumulate.
			holder.praise_list.setText("");
			for(int i=0; i<sList.getPraise_list().size();i++){
				String namePraise = sList.getPraise_list().get(i).getNamePraise();
				final SpannableString commentStr = new SpannableString(namePraise);
				PraiseInfoView clickableSpan = new PraiseInfoView(namePraise, "1", mContext);
				commentStr.setSpan(clickableSpan, 0, namePraise.length(),Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
				holder.praise_list.append(commentStr);

				// Separators go only between entries: ["A","B"] yields "A,B".
				if(i!=sList.getPraise_list().size()-1){
					holder.praise_list.append(",");
				}
				// This movement method lets the per-name spans receive taps.
				holder.praise_list.setMovementMethod(LinkMovementMethod.getInstance());
			}
		}else{
			holder.praiseLayout.setVisibility(View.GONE);
		}
		if(sList.getReply_list()!=null && sList.getReply_list().size()>0){
			holder.replyLayout.setVisibility(View.VISIBLE);
			// The reply list gets a fresh ReplyAdapter on each bind.
			holder.reply_list.setAdapter(new ReplyAdapter(mContext, R.layout.reply_list_item, sList.getReply_list()));
			holder.reply_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					sList.getReply_list().get(position).getReplyUserId();
					Intent intent = new Intent();
					// The detail screen receives the whole share item, not the single reply that
					// was tapped.
					intent.putExtra("dataDetail",sList);
					intent.setClass(getContext(), ShareDetailActivity.class);
					getContext().startActivity(intent);
				}
			});
		}else{
			holder.replyLayout.setVisibility(View.GONE);
		}
		if (sList.getMulti_img_count()>1) {
			holder.multi_img_layout.setVisibility(View.VISIBLE);
			holder.single_img_layout.setVisibility(View.GONE);
			holder.ex_link_layout.setVisibility(View.GONE);
			holder.multiImg.setFocusableInTouchMode(false);
			// A count of 4 uses 2 columns in a 213dp-wide box (2x2). Other counts above 1 use 3
			// columns with wrap_content, which also clears a fixed width left over from a recycled
			// row.
			if (sList.getMulti_img_count()==4) {
				holder.multiImg.setNumColumns(2);
				LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(GlobalUtils.dipToPixel(mContext, 213),LinearLayout.LayoutParams.WRAP_CONTENT);
				holder.multi_img_layout.setLayoutParams(layoutParams);
			}else{
				holder.multiImg.setNumColumns(3);
				holder.multi_img_layout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
			}
			holder.multiImg.setAdapter(new MultiImgAdapter(getContext(), R.layout.share_multi_img_item, sList.getMulti_img()));
			holder.multiImg.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
					// The tapped cell's position becomes the viewer's starting index.
					imageBrower(position, sList.getMulti_img());
				}
			});
		}else if (sList.getMulti_img_count()==1) {
			holder.multi_img_layout.setVisibility(View.GONE);
			holder.single_img_layout.setVisibility(View.VISIBLE);
			holder.ex_link_layout.setVisibility(View.GONE);
			// Exactly one image: its drawable id is the list's first entry, and a tap opens the
			// viewer at index 0.
			holder.singleImg.setImageResource(sList.getMulti_img().get(0));
			holder.singleImg.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View view) {
					imageBrower(0, sList.getMulti_img());
				}
			});
		}else{
			// The link block shows only if link text exists or the image resource id is positive;
			// otherwise every media layout is hidden.
			if(sList.getEx_link_content()==null&&sList.getEx_link_img()<=0){
				holder.multi_img_layout.setVisibility(View.GONE);
				holder.single_img_layout.setVisibility(View.GONE);
				holder.ex_link_layout.setVisibility(View.GONE);
			}else {
				holder.multi_img_layout.setVisibility(View.GONE);
				holder.single_img_layout.setVisibility(View.GONE);
				holder.ex_link_layout.setVisibility(View.VISIBLE);
				Resources r = getContext().getResources();
				// The link image is decoded from its resource id into a Bitmap before display,
				// rather than set by id.
				Bitmap bmp = BitmapFactory.decodeResource(r, sList.getEx_link_img());
				holder.exLinkImg.setImageBitmap( bmp);
				holder.exLinkContent.setText(sList.getEx_link_content());
			}
		}

		// The praise state is kept per item in praisedItems, and each bind shows that item's icon.
		holder.praise.setCompoundDrawablesWithIntrinsicBounds(mContext.getResources().getDrawable(
				praisedItems.contains(sList) ? R.drawable.praise_click : R.drawable.praise_normal), null, null, null);
		// Each tap adds the item to praisedItems or removes it and updates the icon at once. The
		// binding above reads the same set, so a recycled row shows the correct state.
		holder.praise.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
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

		// The reply button opens the same detail screen as tapping a reply, passing the item as
		// "dataDetail".
		holder.reply.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("dataDetail",sList);
				intent.setClass(getContext(), ShareDetailActivity.class);
				getContext().startActivity(intent);
			}
		});
		return convertView;
	}
	/**
	 * Holds the row's child views, looked up once per inflated view and reused on every rebind.
	 */
	class ViewHolder {
		ImageView img;
		ImageView exLinkImg;
		TextView shareDel;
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
	 * Starts ShowImagePagerView with the drawable id list under "image_lists" and the start
	 * position under "image_index", using the context the adapter was built with.
	 */
	protected void imageBrower(int position, ArrayList<Integer> multi_img) {
		// 打开图片显示界面
		Intent intent = new Intent(mContext, ShowImagePagerView.class);
		intent.putIntegerArrayListExtra("image_lists", multi_img);
		intent.putExtra("image_index", position);
		mContext.startActivity(intent);
	}
}
