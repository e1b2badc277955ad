/*
 * Shows a list of image URL strings, loading each one into the row's image view. The row layout
 * alternates by adapter position: odd positions show lay_content and even positions show the text
 * view instead.
 */
package com.galravel.forum.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.ab.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class SearchQuestionAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    private Context context;
    private DisplayImageOptions options;

    public SearchQuestionAdapter(int layoutResId, List<String> data, Context context, DisplayImageOptions options) {
        super(layoutResId, data);
        this.context = context;
        this.options = options;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {
        ImageView img = helper.getView(R.id.image);
        FibrlinkImageLoaderUtils.getImageLoaderUtils(mContext).loaderImageByImageLoaders(item, img,options);
        // 奇数行显示内容，偶数行显示文字
         if (helper.getPosition()%2!=0){
             helper.setVisible(com.galravel.learningapp.R.id.lay_content, true);
             helper.setVisible(R.id.text, false);
         }else {
             helper.setVisible(com.galravel.learningapp.R.id.lay_content, false);
             helper.setVisible(R.id.text, true);
         }
    }
}
