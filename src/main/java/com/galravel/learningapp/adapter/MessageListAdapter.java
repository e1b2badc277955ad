/*
 * Binds MessageReplyList entries into reply rows: avatar drawable, name, level, time, and content
 * turned into styled text by ChatUtils.handler. Each row shows either a shared image or shared
 * text, chosen by whether getShareImg returns a positive value, with the other view hidden. Row
 * views are reused through a ViewHolder stored in the view's tag.
 */
package com.galravel.learningapp.adapter;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.MessageReplyList;
import com.galravel.learningapp.support.utils.ChatUtils;

import java.util.List;

public class MessageListAdapter extends ArrayAdapter<MessageReplyList> {

    private int resourceId;

    public MessageListAdapter(Context context, int textViewResourceId, List<MessageReplyList> objects) {
        super(context, textViewResourceId, objects);
        this.resourceId = textViewResourceId;
    }

    class ViewHolder {
        ImageView imgReply;
        TextView nameReply;
        TextView level;
        TextView contentReply;
        TextView timeReply;
        TextView shareCon;
        ImageView shareImg;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.imgReply = (ImageView) convertView.findViewById(R.id.img_reply);
            viewHolder.nameReply = (TextView) convertView.findViewById(R.id.name_reply);
            viewHolder.level = (TextView) convertView.findViewById(R.id.level);
            viewHolder.contentReply = (TextView) convertView.findViewById(R.id.message_content_reply);
            viewHolder.timeReply = (TextView) convertView.findViewById(R.id.time_reply);
            viewHolder.shareCon = (TextView) convertView.findViewById(R.id.share_con);
            viewHolder.shareImg = (ImageView) convertView.findViewById(R.id.share_content_img);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Items come from the list handed to the ArrayAdapter constructor.
        MessageReplyList messageReplyList = getItem(position);

        // getImgReply is used as a drawable resource id, not as a path or URL.
        viewHolder.imgReply.setImageResource(messageReplyList.getImgReply());
        viewHolder.nameReply.setText(messageReplyList.getNameReply());
        viewHolder.level.setText(messageReplyList.getLevel());

        // The content TextView is passed along with the text, and the returned
        // SpannableStringBuilder is shown instead of the plain content.
        SpannableStringBuilder ssb = ChatUtils.handler(getContext(), viewHolder.contentReply, messageReplyList.getContentReply());

        viewHolder.contentReply.setText(ssb);
        viewHolder.timeReply.setText(messageReplyList.getTimeReply());
        // A positive value is taken as a drawable id; zero or below shows the share text. Both
        // visibilities are set on each bind because a recycled row may still carry the other
        // branch's state.
        if (messageReplyList.getShareImg() > 0) {
            viewHolder.shareImg.setImageResource(messageReplyList.getShareImg());
            viewHolder.shareCon.setVisibility(View.GONE);
            viewHolder.shareImg.setVisibility(View.VISIBLE);
        } else {
            viewHolder.shareCon.setText(messageReplyList.getShareCon());
            viewHolder.shareImg.setVisibility(View.GONE);
            viewHolder.shareCon.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

}
