/*
 * Binds teacher entries to rows showing the name, the avatar and an invite toggle whose selected
 * state and label follow isIstype. Taps on tv_attention are passed to the host's
 * OnItemChildClickListener with the row position, and the host decides what a tap does.
 */
package com.galravel.forum.adapter;

import android.content.Context;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.forum.bean.ColumnTeacherBean;
import com.galravel.learningapp.R;
import com.galravel.learningapp.view.CircleImageView;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class SpecialistAdapter extends BaseQuickAdapter<ColumnTeacherBean.DataDTO, BaseViewHolder> {
    private Context context;
    private DisplayImageOptions options;

    public SpecialistAdapter(int layoutResId, List<ColumnTeacherBean.DataDTO> data, Context context, DisplayImageOptions options) {
        super(layoutResId, data);
        this.context = context;
        this.options = options;
    }

    @Override
    protected void convert(BaseViewHolder helper, ColumnTeacherBean.DataDTO item) {
        helper.setText(R.id.tv_title,item.getTeacherName());
        TextView textView = helper.getView(R.id.tv_attention);
        // Both branches set the selected state and the label, so a recycled row does not keep the
        // previous teacher's invite state. true shows "已邀请" ("invited") and false shows "邀请"
        // ("invite").
        if (item.isIstype()){
            textView.setSelected(true);
            textView.setText("已邀请");
        }else {
            textView.setSelected(false);
            textView.setText("邀请");
        }
        helper.addOnClickListener(R.id.tv_attention);
        CircleImageView img = helper.getView(com.ab.R.id.image);
        FibrlinkImageLoaderUtils.getImageLoaderUtils(mContext).loaderImageByImageLoaders(item.getPicture(), img,options);
    }
}
