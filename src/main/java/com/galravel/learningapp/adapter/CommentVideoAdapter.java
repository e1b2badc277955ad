/*
 * Binds each comment in a list to a row that shows the avatar, name, level, content, time, praise
 * and reply counts, and a nested list of that comment's replies. Tapping the avatar or name opens
 * SharePersonActivity for the comment's author. The reply button, a reply row and the delete label
 * pass work back to the host screen in one of three ways: setting static fields on
 * VideoContentView and sending handler message 0, sending message 1 with positions in a Bundle, or
 * calling the CommentItemChanged callback. The praise button changes the local like state at once,
 * then sends a GET request and restores the counts if it fails. setItemChanged must be called
 * before any delete or praise tap, because those paths call the callback directly.
 */
package com.galravel.learningapp.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.ab.util.AbViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.SharePersonActivity;
import com.galravel.learningapp.activity.VideoContentView;
import com.galravel.learningapp.bean.CommentBean;
import com.galravel.learningapp.bean.CommentRepListBean;
import com.galravel.learningapp.bean.RepBean;
import com.galravel.learningapp.support.utils.ChatUtils;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.NetUtils;
import com.galravel.learningapp.view.ListViewForScrollView;
import com.galravel.tools.DateHelper;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.galravel.tools.StringHelper;

import java.util.ArrayList;
import java.util.List;

public class CommentVideoAdapter extends ArrayAdapter<CommentBean> {

    private Context mContext;

    private Handler handler;

    /**
     * Replaced on every bind of a row that has replies, so it only refers to the reply adapter of
     * the most recently bound row.
     */
    private CommentRepAdapter commentRepAdapter;

    private AbHttpUtil mAbHttpUtil = null;

    private int mResource;
    private List<CommentBean> mData;
    /**
     * View ids looked up in each row by index: 0 avatar, 1 user name, 2 level, 3 content, 4 time,
     * 5 reply container, 6 praise button, 7 reply button, 8 reply list, 9 delete label; it
     * therefore needs at least ten entries.
     */
    private int[] mTo;
    private LayoutInflater mInflater;

    /**
     * Compared with comment and reply authors to decide whether the delete label shows and which
     * handler message a reply tap sends; it is also sent as user_id in praise requests.
     */
    private String temp_user_id = null;//用户id

    private String temp_user_name = null;//用户姓名

    /**
     * Receives row removal and redraw requests; it is set only through setItemChanged.
     */
    private VideoContentView.CommentItemChanged itemChanged;

    public CommentVideoAdapter(Context context,
                               List<CommentBean> data, int resource,
                               int[] to, String temp_user_id, String temp_user_name, Handler handler, String title) {
        // The same list object goes to the superclass and to mData, so later changes to it show in
        // getCount and getCommentList.
        super(context, resource, data);
        mContext = context;
        mResource = resource;
        mData = data;
        mTo = to;
        this.handler = handler;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        //实例化Httpclient工具类
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        //设置请求的超时时间
        mAbHttpUtil.setTimeout(20000);
        this.temp_user_id = temp_user_id;
        this.temp_user_name = temp_user_name;
    }
    /**
     * Returns the list the rows are read from, so edits to it appear after the next redraw.
     */
    public List<CommentBean> getCommentList() {
        return mData;
    }
    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Reuses the recycled row when one is given; otherwise it inflates without attaching,
        // because the ListView adds the row itself.
        if (view == null) {
            view = mInflater.inflate(mResource, parent, false);
        }
        CommentBean item = mData.get(position);
        // 设置头像
        final ImageView avatar = AbViewHolder.get(view, mTo[0]);
        final TextView userName = AbViewHolder.get(view, mTo[1]);
        final TextView level = AbViewHolder.get(view, mTo[2]);
        final TextView content = AbViewHolder.get(view, mTo[3]);
        final TextView time = AbViewHolder.get(view, mTo[4]);
        final LinearLayout replyLayout = AbViewHolder.get(view, mTo[5]);
        final Button praise = AbViewHolder.get(view, mTo[6]);
        final Button replyButton = AbViewHolder.get(view, mTo[7]);
        final ListViewForScrollView replyList = AbViewHolder.get(view, mTo[8]);
        final TextView deleteView = AbViewHolder.get(view, mTo[9]);

        replyList.setSelector(mContext.getResources().getDrawable(R.drawable.gridview_nobg_selector));

        // An empty or blank image path clears the avatar, so a reused row does not keep the
        // previous comment's picture.
        if(!StringHelper.toTrim(item.getUserimg_()).equals("")) {
            //设置头像路径
            FibrlinkImageLoaderUtils.getImageLoaderUtils(mContext).loadImageByAbImageLoader(avatar, item.getUserimg_());

        } else {
            avatar.setImageDrawable(null);
        }

        userName.setText(item.getUser_name());

        // The avatar and the name both open the author's page, passing the comment's user id under
        // "userId".
        avatar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("userId", item.getUser_id());
                intent.setClass(getContext(), SharePersonActivity.class);
                getContext().startActivity(intent);

            }
        });

        userName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.putExtra("userId", item.getUser_id());
                intent.setClass(getContext(), SharePersonActivity.class);
                getContext().startActivity(intent);

            }
        });
        level.setText(item.getUserlev_());
        content.setText(ChatUtils.handler(mContext,content,item.getContent()));
        time.setText(item.getCreate_time());
        praise.setText(String.valueOf(item.getPraise_nums_()));
        replyButton.setText(String.valueOf(item.getRep_nums_()));

        // 判断删除自己评论是否显示
        if(StringHelper.toTrim(temp_user_id).equals(item.getUser_id())) {
            deleteView.setVisibility(View.VISIBLE);
        } else {
            deleteView.setVisibility(View.GONE);
        }

        deleteView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Deleting needs a network connection; the removal itself goes to
                // itemChanged.removeItem with the comment and its row position.
                if (!NetUtils.isNetworkAvailable(mContext)) {
                    AbToastUtil.showToast(mContext, "无法连接到网络");
                    return;
                }
                itemChanged.removeItem(item, position);
            }
        });

        // A null or empty reply list hides the whole reply container.
        if (item.getReplys_() != null && item.getReplys_().size()>0) {
            replyLayout.setVisibility(View.VISIBLE);

            // A new reply adapter is built on each bind around the comment's own reply list, so
            // entries added to that list show up when the row is redrawn.
            commentRepAdapter = new CommentRepAdapter(mContext, item.getReplys_(), R.layout.reply_list_item,
                    new int[] { R.id.share_index_content_reply, R.id.time_reply, R.id.reply_line});
           replyList.setAdapter(commentRepAdapter);
            replyList.setOnItemClickListener((parent2, view2, position2, id) -> {
                // Only replies with flag 1 respond to taps; other flags, such as the flag-2
                // entries added by praising, are ignored.
                if (item.getReplys_().get(position2).getFlag() == 1) {
                    if (!NetUtils.isNetworkAvailable(mContext)) {
                        AbToastUtil.showToast(mContext, "无法连接到网络");
                        return;
                    }
                    // For the current user's own reply, message 1 carries the comment position,
                    // the reply position and the reply id in a Bundle.
                    if (item.getReplys_().get(position2).getUser_id().equals(temp_user_id)) {
                        Message message = Message.obtain(handler, 1);
                        Bundle bundle = new Bundle();
                        bundle.putInt("commentPosition", position);
                        bundle.putInt("repPosition", position2);
                        bundle.putString("shareReplyId", item.getReplys_().get(position2).getId());
                        message.setData(bundle);
                        message.sendToTarget();
                    } else {
                        // The static fields are set before message 0 is sent, so the handler reads
                        // this target; the reply is aimed at the tapped reply's author rather than
                        // at the comment's author.
                        VideoContentView.comment_flag = false;
                        VideoContentView.rep_positon = position;
                        VideoContentView.pid = item.getId();
                        VideoContentView.reply_user = item.getReplys_().get(position2).getUser_id();
                        VideoContentView.reply_username = item.getReplys_().get(position2).getUser_name();
                        Message.obtain(handler, 0).sendToTarget();
                    }
                }

            });
        } else {
            replyLayout.setVisibility(View.GONE);
        }

        // 判断赞是否显示点亮
        if (item.getOwnpraise_nums_()>0) {
            // 点亮
            praise.setTextColor(mContext.getResources().getColor(R.color.red));
            Drawable praiseDrawableTop = mContext.getResources().getDrawable(
                    R.drawable.share_love_y);
            praise.setCompoundDrawablesWithIntrinsicBounds(praiseDrawableTop, null, null, null);
        } else {
            praise.setTextColor(mContext.getResources().getColor(R.color.gray));
            Drawable praiseDrawableTop = mContext.getResources().getDrawable(
                    R.drawable.share_love_n);
            praise.setCompoundDrawablesWithIntrinsicBounds(praiseDrawableTop, null, null, null);
        }

        praise.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (!NetUtils.isNetworkAvailable(mContext)) {
                    AbToastUtil.showToast(mContext, "无法连接到网络");
                    return;
                }

                // 更新评论点赞数量
                Drawable praiseDrawableTop;
                // This acts as a toggle. If not yet praised, local state changes first: a flag-2
                // entry is appended, the count goes up by one, and the row is redrawn. Then the
                // request is sent. If the request fails, the local changes are undone and a toast is shown.
                if (item.getOwnpraise_nums_() <= 0) {
                    // 点亮
                    praiseDrawableTop = mContext.getResources().getDrawable(
                            R.drawable.share_love_y);
                    // 增加回复
                    RepBean repBean = new RepBean();
                    // The flag-2 entry records that the current user praised the comment: its pid
                    // is the comment id, its reply_user is the comment's author, and its time is
                    // the current time.
                    repBean.setFlag(2);
                    repBean.setCreate_time(DateHelper.getCurrentTime());
                    repBean.setPid(item.getId());
                    repBean.setReply_user(item.getUser_id());
                    repBean.setReply_username(item.getUser_name());
                    repBean.setUser_id(temp_user_id);
                    repBean.setUser_name(temp_user_name);
                    // Creates the reply list when the comment has none, so the reply container
                    // appears after the redraw.
                    if(item.getReplys_() != null) {
                        item.getReplys_().add(repBean);
                    } else {
                        List<RepBean> replybeans = new ArrayList<RepBean>();
                        replybeans.add(repBean);
                        item.setReplys_(replybeans);
                    }

                    praise.setTextColor(mContext.getResources().getColor(
                            R.color.red));

                    // Example: a count of 4 with own praise 0 becomes 5 with own praise 1, and
                    // notifyChanged redraws the row before the request goes out.
                    mData.get(position).setPraise_nums_(mData.get(position).getPraise_nums_()+1);
                    mData.get(position).setOwnpraise_nums_(1);
                    itemChanged.notifyChanged(position);

                    // 提交点赞记录
                    final AbRequestParams praise_comment_params = new AbRequestParams();
                    // These parameters match the fields of the local RepBean; flag is sent as the
                    // string "2".
                    praise_comment_params.put("user_id", temp_user_id);
                    praise_comment_params.put("user_name", temp_user_name);
                    praise_comment_params.put("pid", item.getId());
                    praise_comment_params.put("flag", "2");
                    praise_comment_params.put("reply_user", item.getUser_id());
                    praise_comment_params.put("reply_username", item.getUser_name());

                    // 提交点赞
                    mAbHttpUtil.get("https://app.host.example:17000/v3/comment/comment_saveRep",
                            praise_comment_params,new AbStringHttpResponseListener() {

                        @Override
                        public void onStart() {


                        }

                        //当请求成功时
                        @Override
                        public void onSuccess(int statusCode, String content) {

                        }

                        // Success leaves the local state as it is. Failure removes that same
                        // RepBean, lowers the count again (5 back to 4), clears own praise,
                        // redraws the row and shows the error message.
                        @Override
                        public void onFailure(int statusCode, String content, Throwable error) {
                            if (item.getReplys_() != null) {
                                item.getReplys_().remove(repBean);
                            }
                            item.setPraise_nums_(item.getPraise_nums_()-1);
                            item.setOwnpraise_nums_(0);
                            itemChanged.notifyChanged(position);
                            AbToastUtil.showToast(mContext, error.getMessage());
                        }

                        @Override
                        public void onFinish() {

                        }
                    });

                } else {
                    // 置灰
                    praise.setTextColor(mContext.getResources().getColor(
                            R.color.gray));
                    // The cancel branch changes the count and the own-praise flag locally but does
                    // not redraw the row before the request; only this button's colour changes
                    // here, and its icon is set at the end of the click.
                    praiseDrawableTop = mContext.getResources().getDrawable(
                            R.drawable.share_love_n);

                    // 减少点赞数
                    mData.get(position).setPraise_nums_(mData.get(position).getPraise_nums_()-1);
                    mData.get(position).setOwnpraise_nums_(0);

                    // Cancelling sends only the comment id and the current user id.
                    AbRequestParams params_cancel = new AbRequestParams();
                    params_cancel.put("pid", item.getId());
                    params_cancel.put("user_id", temp_user_id);
                    // 取消点赞
                    mAbHttpUtil.get("https://app.host.example:17000/v3/comment/comment_cancelPraise",
                            params_cancel,new AbStringHttpResponseListener() {

                        @Override
                        public void onStart() {


                        }

                        //当请求成功时
                        @Override
                        public void onSuccess(int statusCode, String content) {
                            // The response body is parsed as CommentRepListBean, and its rows
                            // replace the comment's whole reply list before the row is redrawn.
                            CommentRepListBean beans = GsonUtils.fromJson(
                                    content, CommentRepListBean.class);
                            item.setReplys_(beans.getRows());
                            itemChanged.notifyChanged(position);
                        }

                        @Override
                        public void onFailure(int statusCode, String content, Throwable error) {
                            // On failure the count goes back up by one and own praise returns to
                            // 1, undoing the local cancel.
                            item.setPraise_nums_(item.getPraise_nums_()+1);
                            item.setOwnpraise_nums_(1);
                            itemChanged.notifyChanged(position);
                            AbToastUtil.showToast(mContext, error.getMessage());
                        }

                        @Override
                        public void onFinish() {

                        }
                    });
                }

                // Runs after either branch and puts the chosen icon in the left compound drawable
                // slot.
                praise.setCompoundDrawablesWithIntrinsicBounds(praiseDrawableTop,
                        null, null, null);
            }
        });

        replyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetUtils.isNetworkAvailable(mContext)) {
                    AbToastUtil.showToast(mContext, "无法连接到网络");
                    return;
                }
                // Sets the reply target to the comment's author before sending message 0, the same
                // message a tap on another user's reply sends.
                VideoContentView.comment_flag = false;
                VideoContentView.rep_positon = position;
                VideoContentView.pid = item.getId();
                VideoContentView.reply_user = item.getUser_id();
                VideoContentView.reply_username = item.getUser_name();
                Message displayMessage = Message.obtain(handler, 0);
                displayMessage.sendToTarget();
            }
        });

        return view;

    }

    public VideoContentView.CommentItemChanged getItemChanged() {
        return itemChanged;
    }

    /**
     * Must be set before any delete or praise tap, because those listeners call the callback
     * directly.
     */
    public void setItemChanged(VideoContentView.CommentItemChanged itemChanged) {
        this.itemChanged = itemChanged;
    }
}
