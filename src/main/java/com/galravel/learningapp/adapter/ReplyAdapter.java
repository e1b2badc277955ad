/*
 * Renders each reply in a post's reply list as one line of the form "replier 回复  target:content".
 * Both user names are set as PraiseInfoView spans, and the reply body is passed through
 * ChatUtils.handler. Rows follow the view-holder pattern: a new row is inflated from
 * reply_list_item with its child views cached in the tag, and a recycled row reuses that holder
 * and has every field rewritten. When a reply time is present it is shown together with a
 * separator line; without one, both are hidden.
 */
package com.galravel.learningapp.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.ReplyList;
import com.galravel.learningapp.support.utils.ChatUtils;
import com.galravel.learningapp.view.PraiseInfoView;
import com.galravel.learningapp.view.TextViewFixTouch;

import java.util.List;

/**
 * <b>功能描述：</b>动态模块的回复列表内容<br>
 */
public class ReplyAdapter extends ArrayAdapter<ReplyList> {

    /**
     * The resource id is handed only to the superclass; getView always inflates
     * R.layout.reply_list_item instead.
     */
    public ReplyAdapter(Context context, int textViewResourceId,
                        List<ReplyList> objects)
    {
        super(context, textViewResourceId, objects);
    }

    public View getView(int position, View convertView, ViewGroup parent) {

        View view;
        ViewHolder viewHolder;
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.reply_list_item, null);
            viewHolder = new ViewHolder();
            viewHolder.contentReply = (TextView) view.findViewById(R.id.share_index_content_reply);
            viewHolder.timeReply = (TextView) view.findViewById(R.id.time_reply);
            viewHolder.lineReply = view.findViewById(R.id.reply_line);
            view.setTag(viewHolder);
        } else {
            view = convertView;
            viewHolder = (ViewHolder) view.getTag();
        }
        ReplyList replyList = getItem(position);
        // Each name becomes its own SpannableString with a span running from index 0 to the name's
        // full length, so the whole name carries the span once it is merged into the text view.
        SpannableString spannableStringReplyUser = new SpannableString(replyList.getReplyUserName());
        spannableStringReplyUser.setSpan(new PraiseInfoView(replyList.getReplyUserName(), replyList.getReplyUserId(),getContext()), 0, replyList.getReplyUserName().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableString spannableStringReplyToUser = new SpannableString(replyList.getReplyToUserName());
        spannableStringReplyToUser.setSpan(new PraiseInfoView(replyList.getReplyToUserName(), replyList.getReplyToUserId(),getContext()), 0, replyList.getReplyToUserName().length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // setText comes before the appends so that text left in a recycled row is replaced, not
        // extended; for replier A, target B and body "hi" the row reads "A 回复  B:hi".
        viewHolder.contentReply.setText(spannableStringReplyUser);
        viewHolder.contentReply.append(" 回复  ");
        viewHolder.contentReply.append(spannableStringReplyToUser);
        viewHolder.contentReply.append(":");
        SpannableStringBuilder builder = ChatUtils.handler(getContext(), viewHolder.contentReply, replyList.getContentReply());
        viewHolder.contentReply.append(builder);
        // The movement method is set on every bind so touches on the text are handled by
        // TextViewFixTouch.LocalLinkMovementMethod and can reach the spans.
        viewHolder.contentReply.setMovementMethod(TextViewFixTouch.LocalLinkMovementMethod.getInstance());
        // Visibility is set in both branches because a recycled row may still carry the state of
        // an earlier reply.
        if (replyList.getTimeReply() != null) {
            viewHolder.timeReply.setVisibility(View.VISIBLE);
            viewHolder.lineReply.setVisibility(View.VISIBLE);
            viewHolder.timeReply.setText(replyList.getTimeReply());
        } else {
            viewHolder.timeReply.setVisibility(View.GONE);
            viewHolder.lineReply.setVisibility(View.GONE);
        }
        return view;

    }

    class ViewHolder {

        TextView contentReply;

        TextView timeReply;

        View lineReply;
    }
}
