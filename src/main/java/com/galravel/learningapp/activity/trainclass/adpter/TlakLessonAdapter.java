/*
 * Binds lesson comments into a list and turns the row buttons into network calls or messages for
 * the host. For each row it fills avatar, name, level, content and counts, shows a delete button
 * only on the current user's own comments, and nests a TalkRepAdapter list of the comment's
 * replies and likes. Like and unlike post directly through AbHttpUtil and report back through
 * TalkLessonOnClickListener. Reply and reply-to-entry clicks go out as Handler messages (what 0 to
 * reply, what 1 to delete one's own entry) for the host to act on. The listener must be set with
 * setmTypeItemOnClickListener before rows are clicked, and every click first checks for a network.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import android.content.Context;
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
import com.galravel.learningapp.activity.trainclass.bean.TrainClassLessonBean;
import com.galravel.learningapp.activity.trainclass.bean.TrainLessonTalkBean;
import com.galravel.learningapp.support.utils.ChatUtils;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.support.utils.NetUtils;
import com.galravel.learningapp.view.ListViewForScrollView;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

import java.util.List;
import java.util.UUID;

/**
 * 进行评论
 */
public class TlakLessonAdapter extends ArrayAdapter<TrainLessonTalkBean.TrainLessonTalkItemBean> {
    /**
     * The host is called back through removeItem on a delete click, through notifyChanged with
     * type 1 followed by ontalkzanlessonClick after a like succeeds, and through notifyChanged
     * with type 0 after an unlike succeeds.
     */
    public interface TalkLessonOnClickListener {

        public void notifyChanged(int position, int type);

        public void ontalklessonClick(int position);

        public void ontalkzanlessonClick(int position);

        public void removeItem(TrainLessonTalkBean.TrainLessonTalkItemBean item, int position);
    }

    private Context mContext;
    private int mResource;
    /**
     * This is the same list handed to the ArrayAdapter superclass; getCount, getView and the click
     * handlers all read and change it by position, and getCommentList returns this very reference.
     */
    private List<TrainLessonTalkBean.TrainLessonTalkItemBean> mData;
    /**
     * These are ten view ids, read in this order: avatar, name, level, content, time, reply
     * container, like button, reply button, nested reply list and delete button.
     */
    private int[] mTo;
    private LayoutInflater mInflater;// 加载器
    //异步请求类
    private AbHttpUtil mAbHttpUtil = null;

    private TalkLessonOnClickListener mTypeItemOnClickListener;

    /**
     * This field is reassigned on every bind of a row with entries, so it ends up holding only the
     * adapter of the most recently bound row.
     */
    private TalkRepAdapter commentRepAdapter;// 评论的adapter
    /**
     * This id is compared with comment and entry author ids to decide who may delete and whether
     * an entry click means reply or delete; together with the name below, it is sent as the liker
     * in like requests.
     */
    private String temp_user_id = null;//当前用户id
    private String temp_user_name = null;//当前用户名称
    /**
     * This handler receives the reply and delete requests as Messages; the click handlers below
     * show the bundle keys for each.
     */
    private Handler handler;

    /**
     * 构造函数
     *
     * @param context  上下文
     * @param data     评论列表展示数据
     * @param resource
     * @param to
     */
    public TlakLessonAdapter(Context context, List<TrainLessonTalkBean.TrainLessonTalkItemBean> data,
                             int resource, int[] to, String temp_user_id, String temp_user_name, Handler handler, String pid) {
        super(context, resource, data);
        this.mContext = context;
        this.mResource = resource;
        this.mData = data;
        this.mTo = to;
        this.handler = handler;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        mAbHttpUtil.setTimeout(20000);
        this.temp_user_id = temp_user_id;
        this.temp_user_name = temp_user_name;
    }

    public void setmTypeItemOnClickListener(TalkLessonOnClickListener mTypeItemOnClickListener) {
        this.mTypeItemOnClickListener = mTypeItemOnClickListener;
    }

    public List<TrainLessonTalkBean.TrainLessonTalkItemBean> getCommentList() {
        return mData;
    }

    @Override
    public int getCount() {
        // The count is taken from the live list, so rows the host adds or removes show up once it
        // calls notifyDataSetChanged.
        return mData.size();
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View view;
        // A recycled row is reused as it is, which is why each widget below is set on both
        // branches of its check. This keeps a row from showing the previous comment's avatar,
        // delete button or replies.
        if (convertView == null) {
            view = mInflater.inflate(mResource, parent, false);
        } else {
            view = convertView;
        }

        // 取到bean
        final TrainLessonTalkBean.TrainLessonTalkItemBean commentBean = mData.get(position);

        // 取到控件
        ImageView face = (ImageView) AbViewHolder.get(view, mTo[0]);
        TextView nick = (TextView) AbViewHolder.get(view, mTo[1]);//用户名称
        TextView level = (TextView) AbViewHolder.get(view, mTo[2]);//用户等级
        TextView content = (TextView) AbViewHolder.get(view, mTo[3]);//评论内容
        TextView time = (TextView) AbViewHolder.get(view, mTo[4]);//评论时间

        final LinearLayout commentRep = (LinearLayout) AbViewHolder.get(view, mTo[5]);//评论回复内容
        final Button zan = (Button) AbViewHolder.get(view, mTo[6]);//点赞按钮
        Button reply = (Button) AbViewHolder.get(view, mTo[7]);//评论按钮
        final ListViewForScrollView comment_rep = (ListViewForScrollView) AbViewHolder.get(view, mTo[8]);//动态评论列表
        TextView btn_comment_del = (TextView) AbViewHolder.get(view, mTo[9]);//删除评论按钮
        comment_rep.setSelector(mContext.getResources().getDrawable(R.drawable.gridview_nobg_selector));
        // 设置
        if (!StringHelper.toTrim(commentBean.getPicture()).equals("")) {
            // 设置图像
            FibrlinkImageLoaderUtils.getImageLoaderUtils(mContext)
                    .loadImageByAbImageLoader(face, commentBean.getPicture());
        } else {
            face.setImageDrawable(null);
        }

        nick.setText(commentBean.getUserName());
        level.setText(commentBean.getUserLevel());
        content.setText(ChatUtils.handler(mContext, content, commentBean.getContent()));

        time.setText(commentBean.getCreateTime());
        // Like and reply counts are shown as plain numbers on the two buttons.
        zan.setText(String.valueOf(commentBean.getLike()));
        reply.setText(String.valueOf(commentBean.getReply()));

        // Only the comment's author sees the delete button; the current user id is trimmed before
        // comparing.
        if (StringHelper.toTrim(temp_user_id).equals(commentBean.getUserId())) {
            btn_comment_del.setVisibility(View.VISIBLE);
        } else {
            btn_comment_del.setVisibility(View.GONE);
        }

        //删除评论
        btn_comment_del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetUtils.isNetworkAvailable(getContext())) {
                    AbToastUtil.showToast(getContext(), "无法连接到网络");
                } else {
                    // Deletion itself is left to the host, which receives the bean and its
                    // position.
                    mTypeItemOnClickListener.removeItem(commentBean, position);
                }

            }
        });
        // 判断是否有人评论了
        if (commentBean.getLearnCommentReps() != null && commentBean.getLearnCommentReps().size() > 0) {
            commentRep.setVisibility(View.VISIBLE);
            // The nested list gets a fresh TalkRepAdapter over the comment's own entry list on
            // each bind, using the reply_list_item layout whose first id is the text line
            // TalkRepAdapter fills.
            commentRepAdapter = new TalkRepAdapter(mContext, commentBean.getLearnCommentReps(), R.layout.reply_list_item, new int[]{R.id.share_index_content_reply, R.id.time_reply, R.id.reply_line});
            comment_rep.setAdapter(commentRepAdapter);
            comment_rep.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int repPosition, long id) {
                    if (!NetUtils.isNetworkAvailable(getContext())) {
                        AbToastUtil.showToast(getContext(), "无法连接到网络");
                    } else {
                        // 回复回复
                        if (!temp_user_id.equals(commentBean.getLearnCommentReps().get(repPosition).getUserId())) {
                            // Message what 0 carries commentPosition, the entry's repId as id, its
                            // author's userId and username, and flag false, which are the same
                            // keys the reply button sends for the comment itself.
                            Message message = Message.obtain(handler, 0);
                            Bundle bundle = new Bundle();
                            bundle.putInt("commentPosition", position);
                            bundle.putString("id", commentBean.getLearnCommentReps().get(repPosition).getRepId());//评论ID
                            bundle.putString("userId", commentBean.getLearnCommentReps().get(repPosition).getUserId());
                            bundle.putString("username", commentBean.getLearnCommentReps().get(repPosition).getUserName());
                            bundle.putBoolean("flag", false);
                            message.setData(bundle);
                            message.sendToTarget();
                            // The reply count is raised as soon as the message is sent, without
                            // waiting for the host, and it shows on the reply button at the next
                            // bind.
                            commentBean.setReply(commentBean.getReply() + 1);
                        } else {
                            // 本人自动删除评论
                            Message message = Message.obtain(handler, 1);
                            Bundle bundle = new Bundle();
                            // Message what 1 carries the entry's repId as commentId plus
                            // commentPosition; the reply count is lowered right away in the same
                            // way.
                            bundle.putString("commentId", commentBean.getLearnCommentReps().get(repPosition).getRepId());
                            bundle.putInt("commentPosition", position);
                            message.setData(bundle);
                            message.sendToTarget();
                            commentBean.setReply(commentBean.getReply() - 1);
                        }
                    }

                }
            });
        } else {
            commentRep.setVisibility(View.GONE);
        }
        //判断是否已赞过此评论
        if (commentBean.isLiked()) {
            // The like button's colour and heart icon follow isLiked: red with share_love_y when
            // liked, gray with share_love_n otherwise.
            zan.setTextColor(mContext.getResources().getColor(R.color.red));
            Drawable drawable = mContext.getResources().getDrawable(
                    R.drawable.share_love_y);// 赞
            zan.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null,
                    null);
        } else {
            zan.setTextColor(mContext.getResources().getColor(R.color.gray));
            Drawable drawable = mContext.getResources().getDrawable(
                    R.drawable.share_love_n);// 没赞
            zan.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null,
                    null);
        }
        zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetUtils.isNetworkAvailable(mContext)) {
                    AbToastUtil.showToast(mContext, "无法连接到网络");
                } else {
                    Drawable drawable = null;
                    // Whether to like or unlike is read from isLiked at click time, not from how
                    // the row was drawn.
                    if (!commentBean.isLiked()) {// 增加赞
                        drawable = mContext.getResources().getDrawable(R.drawable.share_love_y);// 红色的
                        zan.setTextColor(mContext.getResources().getColor(R.color.red));
                        mData.get(position).setLike(mData.get(position).getLike());
                        UUID uuid = UUID.randomUUID();
                        // A fresh UUID with its four dashes removed gives a 32-character hex repId
                        // for the new like entry, so 123e4567-e89b-12d3-a456-426614174000 becomes
                        // 123e4567e89b12d3a456426614174000.
                        final String repId = uuid.toString().replace("-", "");
                        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
                        // This request runs with timeout 10000, and onFinish puts back the
                        // constructor's 20000 whether the call succeeded or failed.
                        mAbHttpUtil.setTimeout(10000);
                        AbRequestParams params = new AbRequestParams();
                        params.put("repUserId", temp_user_id);
                        params.put("repUserName", temp_user_name);
                        params.put("pid", commentBean.getCommentId());
                        params.put("flag", 2);//1 评论 2 赞
                        params.put("repId", repId);
                        mAbHttpUtil.post("https://api.example:17300/scTrainApiV3/classLearn/learnCommentLike", params, new AbStringHttpResponseListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(int statusCode, String content) {
                                // Only a response that OnSucessParamTool accepts reaches the host
                                // callbacks. That response is then also parsed as
                                // TrainClassLessonBean, and a null data field shows its error text
                                // as a toast.
                                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                                    mTypeItemOnClickListener.notifyChanged(position, 1);
                                    mTypeItemOnClickListener.ontalkzanlessonClick(position);
                                    TrainClassLessonBean allbaseinfoBean = GsonUtils.fromJson(content, TrainClassLessonBean.class);
                                    if (allbaseinfoBean != null && allbaseinfoBean.getData() == null) {
                                        AbToastUtil.showToast(mContext, allbaseinfoBean.getError());
                                    }
                                }
                            }

                            @Override
                            public void onFailure(int statusCode, String content,
                                                  Throwable error) {
                                // A failure only shows the error message; the red colour and icon
                                // already set stay in place.
                                AbToastUtil.showToast(mContext, error.getMessage());
                            }

                            @Override
                            public void onFinish() {
                                mAbHttpUtil.setTimeout(20000);
                            }
                        });
                    } else {// 取消赞
                        drawable = mContext.getResources().getDrawable(R.drawable.share_love_n);// 取消赞
                        zan.setTextColor(mContext.getResources().getColor(R.color.gray));
                        // Unlike lowers the local like count immediately, before the server
                        // answers, and the new count appears on the button at the next bind.
                        mData.get(position).setLike(mData.get(position)
                                .getLike() - 1);
                        AbRequestParams params = new AbRequestParams();
                        params.put("pid", commentBean.getCommentId());
                        mAbHttpUtil.post("https://api.example:17300/scTrainApiV3/classLearn/unlike", params, new AbStringHttpResponseListener() {
                            @Override
                            public void onStart() {

                            }

                            @Override
                            public void onSuccess(int statusCode, String content) {
                                // 移除本人的点赞记录
                                for (int i = 0; mData.get(position).getLearnCommentReps() != null && i < mData.get(position).getLearnCommentReps().size(); i++) {
                                    if (mData.get(position).getLearnCommentReps().get(i).getUserId().equals(temp_user_id) && mData.get(position).getLearnCommentReps().get(i).getFlag() == 2
                                            ) {
                                        mData.get(position).getLearnCommentReps().remove(i);
                                        TlakLessonAdapter.this.notifyDataSetChanged();
                                    }
                                }
                                // After the loop, the host is told with type 0 that an unlike
                                // finished.
                                mTypeItemOnClickListener.notifyChanged(position, 0);
                            }

                            @Override
                            public void onFailure(int statusCode, String content,
                                                  Throwable error) {
                                AbToastUtil.showToast(mContext, error.getMessage());
                            }

                            @Override
                            public void onFinish() {

                            }
                        });
                    }
                    // The icon chosen in either branch is applied now, before the request returns.
                    zan.setCompoundDrawablesWithIntrinsicBounds(drawable, null,
                            null, null);
                }
            }
        });

        // 评论
        reply.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetUtils.isNetworkAvailable(mContext)) {
                    AbToastUtil.showToast(mContext, "无法连接到网络");
                } else {
                    // The reply button sends the same what 0 message as replying to an entry, but
                    // with the comment's own id and author, so the host replies to the comment
                    // itself.
                    Message message = Message.obtain(handler, 0);
                    Bundle bundle = new Bundle();
                    bundle.putInt("commentPosition", position);
                    bundle.putString("id", mData.get(position).getCommentId());//评论ID
                    bundle.putString("userId", mData.get(position).getUserId());
                    bundle.putString("username", mData.get(position).getUserName());
                    bundle.putBoolean("flag", false);
                    message.setData(bundle);
                    message.sendToTarget();
                }
            }
        });
        return view;
    }


}
