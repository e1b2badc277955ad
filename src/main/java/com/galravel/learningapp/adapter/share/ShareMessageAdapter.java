/*
 * Shows messages tied to shares: each row has the sender's avatar, level and name, the reply text,
 * the creation time, and the shared content as either an image or text. The caller passes seven
 * view ids in the order avatar, level, name, reply content, reply time, share image, share text.
 * Rows and the count both come from messageList, which setMessageList can replace, so the rows
 * shown follow that field rather than the list ArrayAdapter received.
 */
package com.galravel.learningapp.adapter.share;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ab.util.AbViewHolder;
import com.galravel.learningapp.bean.message.MessageBean;
import com.galravel.learningapp.global.Constant;
import com.galravel.learningapp.support.utils.ChatUtils;
import com.galravel.learningapp.view.CircleImageView;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.galravel.tools.StringHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

public class ShareMessageAdapter extends ArrayAdapter<MessageBean> {
    private List<MessageBean> messageList;
    private int resourceId;
    private int[] viewIds;
    private ImageLoader imageLoader;

    public ShareMessageAdapter(Context context, int resource, int[] viewIds, List<MessageBean> objects, ImageLoader imageLoader) {
        super(context, resource, objects);

        this.viewIds = viewIds;
        messageList = objects;
        resourceId = resource;
        this.imageLoader = imageLoader;
    }

    @Override
    public int getCount() {
        // Uses messageList when set so the count follows setMessageList; only when it is null does
        // the count come from ArrayAdapter's own list.
        if (messageList != null) {
            return messageList.size();
        }
        return super.getCount();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, null);
        }
        CircleImageView imageUser = (CircleImageView) AbViewHolder.get(convertView, viewIds[0]);
        TextView textUserLevel = (TextView) AbViewHolder.get(convertView, viewIds[1]);
        TextView textUserName = (TextView) AbViewHolder.get(convertView, viewIds[2]);
        TextView textReplyContent = (TextView) AbViewHolder.get(convertView, viewIds[3]);
        TextView textReplyCreateTime = (TextView) AbViewHolder.get(convertView, viewIds[4]);
        ImageView imageShareImgContent = (ImageView) AbViewHolder.get(convertView, viewIds[5]);
        TextView textShareTxtContent = (TextView) AbViewHolder.get(convertView, viewIds[6]);
        MessageBean messageBean = messageList.get(position);

        //加载头像
        if(!StringHelper.toTrim(messageBean.getUserImg()).equals("")){
            FibrlinkImageLoaderUtils.getImageLoaderUtils(getContext()).loaderImageByImageLoader(messageBean.getUserImg(),imageUser, null);
        } else {
            // Clearing matters on reused rows, which would otherwise keep the previous sender's
            // avatar.
            imageUser.setImageDrawable(null);
        }

        textUserLevel.setText(messageBean.getUserlev_());
        textUserName.setText(messageBean.getUserName());

        //标记为2时显示固定文字，否则显示回复内容
        if(messageBean.getFlag().equals("2")){
            textReplyContent.setText(Constant.SHARE_SAN_TXT);
        }else {
            // ChatUtils.handler gets the target TextView along with the text, and its result
            // becomes the row text.
            textReplyContent.setText(ChatUtils.handler(getContext(), textReplyContent, messageBean.getReplyContent()));
        }

        textReplyCreateTime.setText(messageBean.getCreate_time());
        // Flag and share type must not be null, since equals is called on them directly. Type "1"
        // sends the content to the image loader as an image address; any other type shows it as
        // text, and both views get their visibility set each time because rows are reused.
        if (messageBean.getShareContentType().equals("1")) {
            textShareTxtContent.setVisibility(View.GONE);
            imageShareImgContent.setVisibility(View.VISIBLE);
            //加载图片
            FibrlinkImageLoaderUtils.getImageLoaderUtils(getContext()).loaderImageByImageLoader(messageBean.getShareContent(),imageShareImgContent, null);
        } else {
            textShareTxtContent.setVisibility(View.VISIBLE);
            imageShareImgContent.setVisibility(View.GONE);
            textShareTxtContent.setText(ChatUtils.handler(getContext(), textShareTxtContent, messageBean.getShareContent()));
        }

        return convertView;
    }

    public List<MessageBean> getMessageList() {
        return messageList;
    }

    /**
     * Replaces only this adapter's reference; ArrayAdapter keeps the list given to the
     * constructor.
     */
    public void setMessageList(List<MessageBean> messageList) {
        this.messageList = messageList;
    }
}
