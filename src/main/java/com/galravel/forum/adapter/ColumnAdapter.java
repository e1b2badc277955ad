/*
 * Binds each ColumnBean.DataDTO row into a list item: its name goes to the title view and its
 * image URL is loaded through FibrlinkImageLoaderUtils with the DisplayImageOptions passed in. The
 * attention view is registered as a child click target, so taps on it reach the item-child click
 * listener that the owner sets on this BaseQuickAdapter rather than being handled here.
 */
package com.galravel.forum.adapter;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.forum.bean.ColumnBean;
import com.galravel.learningapp.R;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class ColumnAdapter extends BaseQuickAdapter<ColumnBean.DataDTO, BaseViewHolder> {

    private Context context;
    private DisplayImageOptions options=null;

    public ColumnAdapter(int layoutResId, @Nullable List<ColumnBean.DataDTO> data,Context context,DisplayImageOptions options) {
        super(layoutResId, data);

        this.context=context;
        this.options=options;
    }


    @Override
    protected void convert(BaseViewHolder helper, ColumnBean.DataDTO item) {

        helper.setText(R.id.tv_title,item.getName());
        TextView tv_attention=(TextView)helper.getView(R.id.tv_attention);
        // Registering the view id lets BaseQuickAdapter report the tap together with the row
        // position to the host's child click listener.
        helper.addOnClickListener(R.id.tv_attention);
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
