/*
 * Renders featured question records: question title, an optional picture, the answerer's avatar,
 * answer text, answerer name, one combined like and comment line and an optional technical-title
 * tag. Each bind sets the picture, the visibilities and the tag again, so a recycled row shows
 * only the current record.
 */
package com.galravel.forum.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.forum.bean.QuestionChoicenessBean;
import com.galravel.learningapp.R;
import com.galravel.learningapp.view.CircleImageView;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class QuestionChoicenessAdapter extends BaseQuickAdapter<QuestionChoicenessBean.DataDTO.RecordsDTO, BaseViewHolder> {
    private Context context;
    private DisplayImageOptions options;

    public QuestionChoicenessAdapter(int layoutResId, List<QuestionChoicenessBean.DataDTO.RecordsDTO> data, Context context, DisplayImageOptions options) {
        super(layoutResId, data);
        this.context = context;
        this.options = options;
    }

    @Override
    protected void convert(BaseViewHolder helper, QuestionChoicenessBean.DataDTO.RecordsDTO item) {
        helper.setText(R.id.tv_title, item.getQuestionTitle());
        // With no image the loader is not called, and the picture is cleared instead.
        if (item.getImg() != null) {
            ImageView img = helper.getView(com.ab.R.id.image);
            FibrlinkImageLoaderUtils.getImageLoaderUtils(mContext).loaderImageByImageLoader(item.getImg(), img,options);
        } else {
            helper.setImageDrawable(com.ab.R.id.image, null);
        }
        // The avatar goes through loaderImageByImageLoaders, while the optional picture above uses
        // loaderImageByImageLoader, and both use the same options.
        CircleImageView imgList = helper.getView(R.id.img_list);
        FibrlinkImageLoaderUtils.getImageLoaderUtils(mContext).loaderImageByImageLoaders(item.getPicture(), imgList, options);
        helper.setText(R.id.tv_content, item.getTitle());
        helper.setText(R.id.tv_name, item.getAnswerUserName());
        // Builds one string from both counts, for example "12赞·3评论" for 12 likes and 3 comments.
        helper.setText(R.id.tv_comment, item.getLikeNum() + "赞·" + item.getCommentNum() + "评论");
        // lay_content is always shown and the plain text view always hidden for this list.
        helper.setVisible(R.id.lay_content, true);
        helper.setVisible(com.ab.R.id.text, false);
        // Type 0 hides the tag, and any other type shows it with getTeacherTechnical as its text.
        if (item.getType()==0) {
            helper.setVisible(R.id.tv_type, false);
        } else {
            helper.setVisible(R.id.tv_type, true);
            helper.setText(R.id.tv_type,item.getTeacherTechnical());
        }
    }
}
