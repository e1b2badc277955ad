/*
 * Binds question records from listBean into feed rows. The title is always shown. When a
 * questionAnswer is attached, the row also gets that answer's optional image, the author photo,
 * the answer text, the author name, a label with likes and answers, and a teacherTechnical tag
 * when type is not 0 and the tag is non-empty. answerNum toggles between the answer block and a
 * fallback text view, so a question with zero answers shows the fallback instead of the answer
 * area.
 */
package com.galravel.forum.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.forum.bean.listBean;
import com.galravel.learningapp.R;
import com.galravel.learningapp.view.CircleImageView;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

/**
 * 提问，根据typeId获取课程分类下的内容列表适配器
 */
public class QuestionAdapter extends BaseQuickAdapter<listBean.DataDTO.RecordsDTO, BaseViewHolder> {

    private Context context;
    private DisplayImageOptions options=null;

    public QuestionAdapter(int layoutResId, @Nullable List<listBean.DataDTO.RecordsDTO> data,Context context,DisplayImageOptions options) {
        super(layoutResId, data);

        this.context=context;
        this.options=options;
    }

    @Override
    protected void convert(BaseViewHolder helper, listBean.DataDTO.RecordsDTO item) {


        helper.setText(R.id.tv_title,item.getTitle());

        ImageView imageView = (ImageView) helper.getView(com.ab.R.id.image);
        // Hidden up front so a recycled row never shows an earlier image; it is shown again only
        // when the answer has an img.
        imageView.setVisibility(View.GONE);

        // Without a questionAnswer, the answer fields are cleared and the tag hidden, and the
        // answer-count switch below still applies.
        if (item.getQuestionAnswer() !=null){

            // Only a null img hides the view; an empty but non-null string still makes it visible
            // and is passed to the loader.
            if (item.getQuestionAnswer().getImg()!=null){

                imageView.setVisibility(View.VISIBLE);
                /**
                 * 加载回答图片
                 */
                FibrlinkImageLoaderUtils.getImageLoaderUtils(mContext)
                        .loaderImageByImageLoader(

                                item.getQuestionAnswer().getImg(), imageView, options
                        );


            }
            else {

                imageView.setVisibility(View.GONE);

            }

            CircleImageView img_list=(CircleImageView)helper.getView(R.id.img_list);

            /**
             * 加载头像图片
             */
            FibrlinkImageLoaderUtils.getImageLoaderUtils(mContext)
                    .loaderImageByImageLoader(

                            item.getQuestionAnswer().getOprUserPhoto(), img_list, options
                    );


            helper.setText(R.id.tv_content,item.getQuestionAnswer().getTitle());
            helper.setText(R.id.tv_name,item.getQuestionAnswer().getOprUserName());

            // The label mixes two sources, the attached answer's likeNum and the question's
            // answerNum; for example, 3 and 5 give "3赞·5回答".
            helper.setText(R.id.tv_comment,item.getQuestionAnswer().getLikeNum()+"赞·"+item.getAnswerNum()+"回答");

            // Type 0 always hides the tag; for other types the tag is shown only when
            // teacherTechnical is non-empty, and then it holds that text.
            if (item.getType()==0){
                helper.setVisible(R.id.tv_type,false);
            }
            else {


                if (TextUtils.isEmpty(item.getQuestionAnswer().getTeacherTechnical())){
                    helper.setVisible(R.id.tv_type,false);
                }
                else {

                    helper.setVisible(R.id.tv_type,true);
                    helper.setText(R.id.tv_type,item.getQuestionAnswer().getTeacherTechnical());
                }


            }

        }
        else {
            // Each answer view is reset here so a recycled row does not keep the answer of the
            // question it showed before.
            helper.setImageDrawable(R.id.img_list, null);
            helper.setText(R.id.tv_content, "");
            helper.setText(R.id.tv_name, "");
            helper.setText(R.id.tv_comment, "");
            helper.setVisible(R.id.tv_type, false);
        }

        // answerNum, not the presence of questionAnswer, picks which of lay_content and the com.ab
        // text view is visible; for example, answerNum 0 hides lay_content even when an answer
        // object arrived.
        if (item.getAnswerNum() ==0){
            helper.setVisible(R.id.lay_content,false);
            helper.setVisible(com.ab.R.id.text,true);
        }
        else {
            helper.setVisible(R.id.lay_content,true);
            helper.setVisible(com.ab.R.id.text,false);
        }

        if (item.getType()==0){

        }
        else {

        }

    }


}
