/*
 * Renders each top-level comment with its avatar, formatted time, name, content, like count and
 * liked state, plus a nested RecyclerView of its replies built with ReplyAdapter. Taps on the like
 * area and the whole row are exposed as child clicks of this adapter. Taps on a reply become
 * Handler messages instead: what 0 asks the host to reply to that reply, and what 1 asks it to
 * delete a reply. A reply counts as the user's own when its sender equals the userInfoId given at
 * construction. Both messages carry the outer row's position so the host can find the parent
 * comment.
 */
package com.galravel.forum.adapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.forum.bean.CommentBean;
import com.galravel.forum.utils.DateTimeFormat;
import com.galravel.learningapp.R;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.ParseException;
import java.util.List;

/**
 * 评论列表适配器
 */
public class CommentAdapter extends BaseQuickAdapter<CommentBean.DataDTO.ContentDTO, BaseViewHolder> {

    private Context context;
    private DisplayImageOptions options = null;
    private TalkLessonOnClickListener mTypeItemOnClickListener;
    private Handler handler;
    private String userInfoId;

    public void setmTypeItemOnClickListener(TalkLessonOnClickListener mTypeItemOnClickListener) {
        this.mTypeItemOnClickListener = mTypeItemOnClickListener;
    }


    /**
     * userInfoId must be non-null, because equals is called on it against each reply's sender on
     * every reply tap.
     */
    public CommentAdapter(int layoutResId, String userInfoId, @Nullable List<CommentBean.DataDTO.ContentDTO> data, Context context, DisplayImageOptions options,Handler handler) {
        super(layoutResId, data);

        this.context = context;
        this.options = options;

        this.handler = handler;

        this.userInfoId = userInfoId;
    }

    public static final int ITEM_FIRST_LEVEL = 1;
    public static final int ITEM_SECOND_LEVEL = 2;

    @Override
    protected void convert(BaseViewHolder helper, CommentBean.DataDTO.ContentDTO item) {

        ImageView imageView = (ImageView) helper.getView(R.id.img_list);
        ImageView image_zan = (ImageView) helper.getView(R.id.image_zan);
        /**
         * 加载头像图片
         */
        FibrlinkImageLoaderUtils.getImageLoaderUtils(mContext)
                .loaderImageByImageLoader(

                        item.getPicture(), imageView, options
                );

        // DateTimeFormat.getdata reformats the commentTime string; on ParseException the trace is
        // printed and the time view is left untouched.
        try {
            helper.setText(R.id.tv_time, DateTimeFormat.getdata(item.getCommentTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        // Set in both branches because view holders are recycled, so a liked row's state must not
        // carry over to an unliked one.
        if (item.isCurrentLiked()) {

            image_zan.setSelected(true);
        } else {
            image_zan.setSelected(false);
        }
        helper.addOnClickListener(R.id.lin_zan);
        helper.addOnClickListener(R.id.all);

        helper.setText(R.id.tv_name, item.getUserName());
        helper.setText(com.ab.R.id.content, item.getContent()+"");
        // likeNum is appended to an empty string so setText receives text; a bare int would be
        // taken as a string resource id.
        helper.setText(R.id.tv_zan, item.getLikeNum() + "");

        // A fresh LinearLayoutManager and ReplyAdapter are built on every bind, so the nested list
        // always shows the current item's replyList.
        RecyclerView recycler = (RecyclerView) helper.getView(R.id.recycler);
        recycler.setVisibility(View.VISIBLE);
        // When replies are null or empty, the list is hidden in the else branch; the VISIBLE set
        // just above is kept only when replies exist.
        if (item.getReplyList() != null && item.getReplyList().size() > 0) {
            recycler.setVisibility(View.VISIBLE);
            LinearLayoutManager layoutManager = new LinearLayoutManager(context);
            final List<CommentBean.DataDTO.ContentDTO.ReplyListDTO> list = item.getReplyList();
            ReplyAdapter adapter = new ReplyAdapter(R.layout.item_reply, list, context, options);
            recycler.setLayoutManager(layoutManager);
            recycler.setAdapter(adapter);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    //点击回复文本
                    if (!userInfoId.equals(list.get(position).getFromUser())) {

                        // In what 0, commentPosition is the outer row from helper.getPosition(),
                        // and the bundle also carries the reply's commentId, its sender id and
                        // name, and flag true.
                        Message message = Message.obtain(handler, 0);
                        Bundle data = new Bundle();
                        data.putInt("commentPosition", helper.getPosition());
                        data.putString("id", list.get(position).getCommentId());
                        data.putString("userId", list.get(position).getFromUser());
                        data.putString("username", list.get(position).getFromUserName());
                        data.putBoolean("flag", true);
                        message.setData(data);
                        message.sendToTarget();
                    } else {
                        //删除
                        Message message = Message.obtain(handler, 1);
                        // In what 1, commentId carries the reply's replyId and commentnum is the
                        // index inside the reply list; for example, deleting the third reply under
                        // row 4 sends commentPosition 4, commentnum 2 and type 1.
                        Bundle data = new Bundle();
                        data.putString("commentId", list.get(position).getReplyId());
                        data.putInt("commentPosition", helper.getPosition());
                        data.putInt("commentnum", position);
                        data.putInt("type", 1);
                        message.setData(data);
                        message.sendToTarget();
                    }


                }
            });
        } else {
            recycler.setVisibility(View.GONE);
        }

    }

    /**
     * Callback type accepted by setmTypeItemOnClickListener; it receives a single position.
     */
    public interface TalkLessonOnClickListener {
        void ontalklessonClick(int position);
    }


}
