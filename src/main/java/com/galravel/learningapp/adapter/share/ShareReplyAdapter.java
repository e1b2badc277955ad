/*
 * Lists replies under a share and collapses long lists: once there are more replies than
 * Constant.showReplySize, getCount adds one extra row that reads "more" when collapsed or "shrink
 * up" when expanded. getCount sets IsShowMore, which getView reads, so getCount must run before
 * getView, as the list view does. setIsMore switches between the collapsed and full counts, after
 * which the list must be refreshed. loadData builds each reply row as the sender name, an optional
 * reply target, a colon and the reply text, with both names carried as PraiseInfoView spans.
 */
package com.galravel.learningapp.adapter.share;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.share.ShareRepBean;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.support.utils.ChatUtils;
import com.galravel.learningapp.view.PraiseInfoView;
import com.galravel.learningapp.view.TextViewFixTouch;
import com.galravel.tools.StringHelper;

import java.util.List;

public class ShareReplyAdapter extends ArrayAdapter<ShareRepBean> {
    /**
     * Only getCount sets this, and only to true.
     */
    private boolean IsShowMore = false;
    /**
     * True shows the collapsed list with the "more" row; false shows every reply plus the "shrink
     * up" row.
     */
    private boolean IsMore = true;
    private int resourceId;
    private int[] viewIds;
    /**
     * Row views live in fields, not per row: getView sets them just before loadData uses them, so
     * loadData must only run from getView.
     */
    private TextView contentReply;
    private TextView loadMoreReply;
    private View lineReply;
    List<ShareRepBean> repBeans;
    SpannableString spanreply;
    SpannableString spanreplyTo;
    PraiseInfoView replyInfoView;
    PraiseInfoView replyToInfoView;

    public ShareReplyAdapter(Context context, int textViewResourceId, int[] viewIds, List<ShareRepBean> objects) {
        super(context, textViewResourceId, objects);

        this.resourceId = textViewResourceId;
        this.viewIds = viewIds;
        this.repBeans = objects;
    }

    @Override
    public int getCount() {
        // Example, if showReplySize were 3: with 5 replies the collapsed list has 4 rows (0 to 2
        // replies, 3 the "more" row) and the expanded list has 6 (0 to 4 replies, 5 the "shrink
        // up" row). At or below the limit the plain ArrayAdapter count is used, with no extra row.
        if (repBeans.size() > Constant.showReplySize) {
            //判断展开还是收缩
            IsShowMore = true;
            if (IsMore) {
                return Constant.showReplySize + 1;
            } else {
                return repBeans.size() + 1;
            }
        }
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, null);
        }

        contentReply = (TextView) AbViewHolder.get(convertView, viewIds[0]);
        loadMoreReply = (TextView) AbViewHolder.get(convertView, viewIds[1]);
        lineReply = AbViewHolder.get(convertView, viewIds[2]);

        // Each branch sets the visibility of all three views, since one row can be reused for both
        // a reply and the extra row.
        if (IsShowMore) {
            if (IsMore) {
                //展开更多回复文字显示
                if (position == Constant.showReplySize) {
                    //最后一项显示“更多”
                    loadMoreReply.setVisibility(View.VISIBLE);
                    loadMoreReply.setText(getContext().getResources().getString(R.string.more));
                    contentReply.setVisibility(View.GONE);
                    lineReply.setVisibility(View.GONE);
                } else {
                    loadData(position);
                }
            } else {
                // When expanded, the extra row sits right after the last reply, at index
                // repBeans.size().
                if (position == repBeans.size()) {
                    //最后一项显示“收起”
                    loadMoreReply.setVisibility(View.VISIBLE);
                    loadMoreReply.setText(getContext().getResources().getString(R.string.desc_shrinkup));
                    contentReply.setVisibility(View.GONE);
                    lineReply.setVisibility(View.GONE);
                } else {
                    loadData(position);
                }
            }
        } else {
            loadData(position);
        }

        return convertView;
    }

    private void loadData(int position) {
        // getItem reads the same list ArrayAdapter was given, which is also repBeans, so every
        // position below the reply count maps to a reply.
        ShareRepBean shareRepBean = getItem(position);
        String userName = StringHelper.toTrim(shareRepBean.getUser_name());
        spanreply = new SpannableString(userName);
        replyInfoView = new PraiseInfoView(userName, StringHelper.toTrim(shareRepBean.getUser_id()), getContext());
        // The span covers the whole trimmed name, from 0 to its length.
        spanreply.setSpan(replyInfoView, 0, userName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        String replyUserName = StringHelper.toTrim(shareRepBean.getReply_username());
        spanreplyTo = new SpannableString(replyUserName);
        replyToInfoView = new PraiseInfoView(replyUserName, StringHelper.toTrim(shareRepBean.getReply_user()), getContext());
        spanreplyTo.setSpan(replyToInfoView, 0, replyUserName.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);

        // setText clears the previous row's text, and every later step appends, giving name, then
        // the optional " 回复 " and target, then a colon, then the content.
        contentReply.setText(spanreply);
        // The target is added only when the trimmed replied-to id differs from the sender's id, so
        // a user replying to themselves shows just their name.
        if (!StringHelper.toTrim(shareRepBean.getReply_user()).equals(StringHelper.toTrim(shareRepBean.getUser_id()))) {
            contentReply.append(" 回复 ");
            contentReply.append(spanreplyTo);
        }
        contentReply.append(":");
        SpannableStringBuilder spannableStringBuilder = ChatUtils.handler(getContext(), contentReply, StringHelper.toTrim(shareRepBean.getContent()));
        contentReply.append(spannableStringBuilder);
        // Sets TextViewFixTouch's movement method so touches on the text reach the spans in it.
        contentReply.setMovementMethod(TextViewFixTouch.LocalLinkMovementMethod.getInstance());

        loadMoreReply.setVisibility(View.GONE);
        lineReply.setVisibility(View.GONE);
        contentReply.setVisibility(View.VISIBLE);
    }

    public boolean isIsShowMore() {
        return IsShowMore;
    }

    public boolean isIsMore() {
        return IsMore;
    }

    /**
     * The list must be refreshed after this so getCount and getView run again with the new mode.
     */
    public void setIsMore(boolean isMore) {
        IsMore = isMore;
    }
}
