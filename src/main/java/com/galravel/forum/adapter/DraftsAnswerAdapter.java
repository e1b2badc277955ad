/*
 * Binds answer drafts from AnswerBean into rows that use the same draft views: the image from img,
 * questionTitle in tv_title, the record's own title in tv_content, and the reformatted oprTime.
 * Submit, delete and whole-row taps are registered as child clicks, so the host's item-child click
 * listener tells them apart by view id. The image id comes from the imported com.ab.R, and the
 * remaining ids use the full app R name.
 */
package com.galravel.forum.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.ab.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.forum.bean.AnswerBean;
import com.galravel.forum.utils.DateTimeFormat;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.ParseException;
import java.util.List;

/**
 * 我的提问和回答  草稿箱列表适配器
 */
public class DraftsAnswerAdapter extends BaseQuickAdapter<AnswerBean.DataDTO.RecordsDTO, BaseViewHolder> {

    private Context context;
    private DisplayImageOptions options = null;

    private String type;


    public DraftsAnswerAdapter(int layoutResId, @Nullable List<AnswerBean.DataDTO.RecordsDTO> data, Context context, DisplayImageOptions options,String type) {
        super(layoutResId, data);

        this.context = context;
        this.options = options;
        this.type=type;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerBean.DataDTO.RecordsDTO item) {


        ImageView imageView = (ImageView) helper.getView(R.id.image);
        /**
         * 加载图片
         */
        FibrlinkImageLoaderUtils.getImageLoaderUtils(mContext)
                .loaderImageByImageLoaders(

                        item.getImg(), imageView, options
                );


        // The question's title goes to tv_title, while the record's own title goes to tv_content.
        helper.setText(com.galravel.learningapp.R.id.tv_title, item.getQuestionTitle());
        helper.setText(com.galravel.learningapp.R.id.tv_content, item.getTitle());

        helper.addOnClickListener(com.galravel.learningapp.R.id.tv_submit);

        helper.addOnClickListener(com.galravel.learningapp.R.id.tv_delete);
        helper.addOnClickListener(com.galravel.learningapp.R.id.all);

        // If oprTime fails to parse, the time view is cleared.
        try {
            // Clearing the text in the catch keeps a recycled row from showing the time of an
            // earlier item.
            helper.setText(com.galravel.learningapp.R.id.tv_time, DateTimeFormat.getdata(item.getOprTime()));
        } catch (ParseException e) {
            e.printStackTrace();
            helper.setText(com.galravel.learningapp.R.id.tv_time, "");
        }


    }
}
