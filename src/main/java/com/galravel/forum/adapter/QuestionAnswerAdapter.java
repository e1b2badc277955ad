/*
 * Binds each answer record to one list row: the avatar is loaded through FibrlinkImageLoaderUtils
 * with the options given to the constructor, followed by name, title, company, formatted time,
 * like state and the like and comment counts. The like, comment and whole-row views are registered
 * as child clicks, so the host's OnItemChildClickListener receives those taps along with the row
 * position.
 */
package com.galravel.forum.adapter;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.forum.bean.AnswerListBean;
import com.galravel.forum.utils.DateTimeFormat;
import com.galravel.learningapp.R;
import com.galravel.tools.FibrlinkImageLoaderUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.ParseException;
import java.util.List;

public class QuestionAnswerAdapter extends BaseQuickAdapter<AnswerListBean.DataDTO.RecordsDTO, BaseViewHolder> {

    private Context context;
    private DisplayImageOptions options;


    /**
     * The row layout must contain every view id that convert looks up, and options controls how
     * avatars look while loading, for an empty URI or on failure.
     */
    public QuestionAnswerAdapter(int layoutResId, List<AnswerListBean.DataDTO.RecordsDTO> data, Context context, DisplayImageOptions options) {
        super(layoutResId, data);
        this.context = context;
        this.options = options;
    }

    @Override
    protected void convert(BaseViewHolder helper, AnswerListBean.DataDTO.RecordsDTO item) {
        ImageView view = helper.getView(R.id.image_zan);
        ImageView imgList = helper.getView(R.id.img_list);
        FibrlinkImageLoaderUtils.getImageLoaderUtils(mContext).loaderImageByImageLoaders(item.getOprUserPhoto(), imgList, options);
        helper.setText(R.id.tv_name, item.getOprUserName());
        helper.setText(R.id.tv_content, item.getTitle());
        helper.setText(R.id.tv_company, item.getCompanyName());
        try {
            // If the time string cannot be parsed, the stack trace is printed and tv_time is
            // cleared so the recycled row does not keep the previous item's time.
            helper.setText(R.id.tv_time, DateTimeFormat.getdata(item.getOprTime()));
        } catch (ParseException e) {
            e.printStackTrace();
            helper.setText(R.id.tv_time, "");
        }
        // The like icon's selected state is set from isLiked on every bind, so a recycled row
        // never keeps the previous item's state. How the selected state looks is up to the icon's
        // drawable.
        if (item.isLiked()) {
            view.setSelected(true);
        } else {
            view.setSelected(false);
        }
        helper.addOnClickListener(R.id.lin_zan);
        helper.addOnClickListener(R.id.lin_pl);
        helper.addOnClickListener(R.id.all);
        // The counts are joined with an empty string to make text, because passing a bare int to
        // setText would be read as a string resource id.
        helper.setText(R.id.tv_zan, item.getLikeNum() + "");
        helper.setText(R.id.tv_pl, item.getCommentNum() + "");
    }
}
