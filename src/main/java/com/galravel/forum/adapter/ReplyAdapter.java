/*
 * Binds the replies under a comment: sender avatar, formatted reply time, sender name and reply
 * text. stringChangeColor is a separate helper that colors up to two substrings of a larger string
 * on a TextView the caller passes in. convert does not call it.
 */
package com.galravel.forum.adapter;

import android.content.Context;
import android.graphics.Color;
import android.text.Spanned;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.forum.bean.CommentBean;
import com.galravel.forum.utils.DateTimeFormat;
import com.galravel.learningapp.R;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.ParseException;
import java.util.List;

public class ReplyAdapter extends BaseQuickAdapter<CommentBean.DataDTO.ContentDTO.ReplyListDTO, BaseViewHolder> {
    private Context context;
    private DisplayImageOptions options;


    public ReplyAdapter(int layoutResId, List<CommentBean.DataDTO.ContentDTO.ReplyListDTO> data, Context context, DisplayImageOptions options) {
        super(layoutResId, data);
        this.context = context;
        this.options = options;
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentBean.DataDTO.ContentDTO.ReplyListDTO item) {
        ImageView imgList = helper.getView(R.id.img_list);
        FibrlinkImageLoaderUtils.getImageLoaderUtils(mContext).loaderImageByImageLoaders(item.getFromUserPicture(), imgList, options);
        try {
            // If parsing fails, tv_time is cleared so it does not show the recycled row's text.
            helper.setText(R.id.tv_time, DateTimeFormat.getdata(item.getReplyTime()));
        } catch (ParseException e) {
            e.printStackTrace();
            helper.setText(R.id.tv_time, "");
        }
        helper.setText(R.id.tv_name, item.getFromUserName());
        // The reply body is set on the TextView directly instead of through helper.setText.
        String friendName = item.getContent();
        TextView comment = helper.getView(com.ab.R.id.content);
        comment.setText(friendName);
    }

    /**
     * Colors the first occurrence of str_question in str, and of str_answer when that is not
     * empty, with the same ForegroundColorSpan color. For example, with str "Tom reply Ann",
     * str_question "Tom" and str_answer "Ann", question is 0 and a is 3, answer is 10 and b is 13,
     * so both names are colored and " reply " keeps the view's color. str_question must occur in
     * str.
     */
    public void stringChangeColor(TextView textView, String str, String str_question, String str_answer) {
        // 先找到对应的字符串在大字符串中的位置（索引）
        int question = str.indexOf(str_question);
        // 字符串的长度
        int questionLength = str_question.length();
        int a = questionLength + question;
        // 可变字符串
        SpannableStringBuilder stringBuilder = new SpannableStringBuilder(str);
        // When str_answer is empty or null, the second span is skipped and only str_question is
        // colored.
        if (!"".equals(str_answer) && str_answer != null) {
            int answer = str.indexOf(str_answer);
            // 字符串的长度
            int answerLength = str_answer.length();
            int b = answerLength + answer;
            // INCLUSIVE_INCLUSIVE spans grow when text is inserted at either edge. This matters
            // only if the builder is edited after it is set on the view.
            stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#047DFF")), answer, b,
                    Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        }
        //  然后设置颜色
        stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#047DFF")), question, a,
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        textView.setText(stringBuilder);
    }
}
