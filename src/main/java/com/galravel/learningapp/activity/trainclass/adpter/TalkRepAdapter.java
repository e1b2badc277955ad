/*
 * Renders each nested entry under a lesson comment as one line of styled text. The author's name
 * becomes a span carrying a PraiseInfoView for that user. An entry with flag 1 reads as a reply to
 * another user, with that user's name spanned the same way and the reply content passed through
 * ChatUtils.handler. Any other flag reads as a like. TlakLessonAdapter builds one of these for
 * each bound comment row that has entries.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.learningapp.activity.trainclass.bean.TrainLessonTalkBean;
import com.galravel.learningapp.support.utils.ChatUtils;
import com.galravel.learningapp.view.PraiseInfoView;
import com.galravel.tools.StringHelper;

import java.util.List;

/**
 * 进行评论回复
 */
public class TalkRepAdapter extends ArrayAdapter<TrainLessonTalkBean.TrainLessonTalkRepItemBean> {

    private Context mContext;
    private int mResource;


    /**
     * This is the same list given to the ArrayAdapter superclass, so getView reads entries at
     * exactly the positions the list view asks for.
     */
    private List<TrainLessonTalkBean.TrainLessonTalkRepItemBean> mData;
    /**
     * These are view ids in the row layout; only the first, the TextView that holds the whole
     * line, is read.
     */
    private int[] mTo;
    private LayoutInflater mInflater;

    public TalkRepAdapter(Context context, List<TrainLessonTalkBean.TrainLessonTalkRepItemBean> data,
                          int resource, int[] to) {
        super(context, resource, data);
        this.mContext = context;
        this.mResource = resource;
        this.mData = data;
        this.mTo = to;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        if (convertView == null) {
            view = mInflater.inflate(mResource, parent, false);
        } else {
            view = convertView;
        }
        TrainLessonTalkBean.TrainLessonTalkRepItemBean comment = mData.get(position);
        TextView commentContent = (TextView) AbViewHolder.get(view, mTo[0]);
        SpannableString spanReplier = new SpannableString(StringHelper.toTrim(comment.getUserName()));
        // The span runs from 0 to the trimmed name's length, so it covers the whole name; with
        // SPAN_INCLUSIVE_EXCLUSIVE, text appended after the name does not join the span.
        spanReplier.setSpan(new PraiseInfoView(StringHelper.toTrim(comment.getUserName()), comment.getUserId(), getContext()),
                0,
                StringHelper.toTrim(comment.getUserName()).length(),
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        if (comment.getFlag() == 1) {
            SpannableString spanretplier = new SpannableString(StringHelper.toTrim(comment.getRepUserName()));
            spanretplier.setSpan(new PraiseInfoView(StringHelper.toTrim(comment.getRepUserName()), comment.getRepUserId()
                    , getContext()), 0, StringHelper.toTrim(comment.getRepUserName()).length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

            // setText replaces whatever a recycled view showed before, and the appends then build
            // "name 回复  other: content".
            commentContent.setText(spanReplier);
            commentContent.append(" 回复  ");
            commentContent.append(spanretplier);
            commentContent.append(": ");
            commentContent.append(ChatUtils.handler(mContext, commentContent, comment.getRepContent()));
        } else {
            commentContent.setText(spanReplier);
            commentContent.append(" : 赞 ");
        }
        return view;
    }
}
