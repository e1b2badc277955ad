/*
 * Renders each RepBean of one comment as a single line of text. Flag 1 shows the replier's name, "
 * 回复  ", the replied-to name, ": " and the content rendered by ChatUtils. Any other flag shows the
 * name followed by " : 赞 ". Each name is wrapped in a PraiseInfoView span carrying that user's id.
 * A link movement method is set so those spans react to touches.
 */
package com.galravel.learningapp.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.learningapp.bean.RepBean;
import com.galravel.learningapp.support.utils.ChatUtils;
import com.galravel.learningapp.view.PraiseInfoView;
import com.galravel.learningapp.view.TextViewFixTouch;
import com.galravel.tools.StringHelper;

import java.util.List;

public class CommentRepAdapter extends ArrayAdapter<RepBean> {

	private Context mContext;
	private int mResource;
    // 数据
	private List<RepBean> mData;

    // item控件表示
	private int[] mTo;

	private LayoutInflater mInflater;

	/**
	 * getView reads only to[0], which is the content text view.
	 */
	public CommentRepAdapter(Context context, List<RepBean> data, int resource,
							 int[] to) {
		super(context, resource, data);

		this.mContext = context;
		this.mResource = resource;
		this.mData = data;
		this.mTo = to;
		this.mInflater = (LayoutInflater) mContext
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v;
		if (convertView == null) {
			v = mInflater.inflate(mResource, parent, false);
		} else {
			v = convertView;
		}

		/**
		 * RepBean.user_id是回复自己或者别人的id flag=1是回复信息,flag=2是点赞信息
		 */
		final RepBean Reply = mData.get(position);
		TextView txt_content = (TextView) AbViewHolder.get(v, mTo[0]);

		// The span runs from 0 to the trimmed name's length, e.g. 0 to 3 for "Ann"; an empty name
		// gives a zero-length span.
		SpannableString tSpannableString = new SpannableString(StringHelper.toTrim(Reply.getUser_name()));
		tSpannableString.setSpan(new PraiseInfoView(StringHelper.toTrim(Reply.getUser_name()),
				Reply.getUser_id(), getContext()), 0, StringHelper.toTrim(Reply.getUser_name()).length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
		if (Reply.getFlag()==1) {
			SpannableString tRepliedUser = new SpannableString(StringHelper.toTrim(Reply.getReply_username()));
			tRepliedUser.setSpan(new PraiseInfoView(StringHelper.toTrim(Reply.getReply_username()),
					Reply.getReply_user(), getContext()), 0, StringHelper.toTrim(Reply.getReply_username()).length(), SpannableString.SPAN_INCLUSIVE_EXCLUSIVE);
			// setText replaces any text left from a recycled row before the appends build the
			// line.
			txt_content.setText(tSpannableString);
			txt_content.append(" 回复  ");
			txt_content.append(tRepliedUser);
			txt_content.append(": ");
			txt_content.append(ChatUtils.handler(mContext,txt_content, Reply.getContent()));

		} else {
			txt_content.setText(tSpannableString);
			txt_content.append(" : 赞 ");
		}

		// Set on every bind; a TextView needs a movement method for link spans to respond to
		// touches.
		txt_content.setMovementMethod(TextViewFixTouch.LocalLinkMovementMethod.getInstance());
		return v;
	}

}
