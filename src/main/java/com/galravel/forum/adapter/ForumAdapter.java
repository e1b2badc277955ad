/*
 * Binds ColumnBean topic entries into a selection list, showing each name and loading its image
 * with the supplied DisplayImageOptions. No child click targets are registered, so only whole-row
 * item clicks reach a listener set on this adapter.
 */
package com.galravel.forum.adapter;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.forum.bean.ColumnBean;
import com.galravel.learningapp.R;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

/**
 * 话题选择的列表适配器
 */
public class ForumAdapter extends BaseQuickAdapter<ColumnBean.DataDTO, BaseViewHolder> {

    private Context context;
    private DisplayImageOptions options=null;

    public ForumAdapter(int layoutResId, @Nullable List<ColumnBean.DataDTO> data, Context context, DisplayImageOptions options) {
        super(layoutResId,data);

        this.context=context;
        this.options=options;
    }


    @Override
    protected void convert(BaseViewHolder helper, ColumnBean.DataDTO item) {


        helper.setText(R.id.tv_title,item.getName());

        // The image id is taken from com.ab.R, while the title id comes from the app's R.
        ImageView imageView = (ImageView) helper.getView(com.ab.R.id.image);
        /**
         * 加载图片
         */
        FibrlinkImageLoaderUtils.getImageLoaderUtils(mContext)
                .loaderImageByImageLoaders(

                        item.getImg(), imageView, options
                );




    }
}
