/*
 * Turns each label string in the list into one home-grid cell by setting its text and icon.
 * convert compares the label against a fixed set of known strings, one branch per label, and uses
 * the Context from the constructor to load the matching drawable. The Context is kept only for
 * that resource lookup.
 */
package com.galravel.learningapp.activity.index.adaper;

import android.content.Context;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.learningapp.R;

import java.util.List;

/**
 * HomeAllAdapter
 */
public class HomeAllAdapter extends BaseQuickAdapter<String, BaseViewHolder>{

    /**
     * Used only in convert, to call getResources() for the icons. It is assigned once in the
     * constructor and is never null after that as long as the caller passes a Context.
     */
    private Context context = null;

    /**
     * HomeAllAdapter:(构造器)
     *
     * @param layoutResId 布局
     * @param data        数据集合
     * @param context     context
     */
    public HomeAllAdapter(int layoutResId, List<String> data, Context context) {
        // The parent keeps the layout id and the data list and inflates the item views, so this
        // class only supplies the binding.
        super(layoutResId, data);
        this.context = context;

    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, String s) {
        // The image view is fetched once, before the chain, because every branch, including the
        // fallback, sets its drawable.
        ImageView imageView = baseViewHolder.getView(R.id.image);

        // The label is the receiver of equals, so a null item in the list throws
        // NullPointerException here. The comparisons are exact, so a label with extra spaces falls
        // through to the last branch.
        if (s.equals("青年英才")) {
            baseViewHolder.setText(R.id.tv_class, "青年英才");
            imageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.index_page_qnyc));
        } else if (s.equals("优秀人才")) {
            baseViewHolder.setText(R.id.tv_class, "优秀人才");
            imageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.index_page_rencai));
        } else if (s.equals("培训班")) {
            baseViewHolder.setText(R.id.tv_class, "培训班");
            imageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.index_page_class));
        } else if (s.equals("智桥直播")) {
            baseViewHolder.setText(R.id.tv_class, "智桥直播");
            imageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.index_page_living));
        } else if (s.equals("住宿码")) {
            baseViewHolder.setText(R.id.tv_class, "住宿码");
            imageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_zhusu));
        } else if (s.equals("就餐码")) {
            baseViewHolder.setText(R.id.tv_class, "就餐码");
            imageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_jiucan));
        } else if (s.equals("个人码")) {
            baseViewHolder.setText(R.id.tv_class, "个人码");
            imageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_gerenqr));
        } else if (s.equals("学员管理")) {
            // 学员管理 uses the index_page_score icon, the same drawable the final else branch shows
            // for labels that match no case.
            baseViewHolder.setText(R.id.tv_class, "学员管理");
            imageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.index_page_score));
        }else if (s.equals("扫码报名")) {
            baseViewHolder.setText(R.id.tv_class, "扫码报名");
            imageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_home_xmbm));
        }else if (s.equals("培训评估")) {
            baseViewHolder.setText(R.id.tv_class, "培训评估");
            imageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_home_pxpg));
        }else if (s.equals("考勤签到")) {
            baseViewHolder.setText(R.id.tv_class, "考勤签到");
            imageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.icon_home_kqqd));
        }else {
            // For an unmatched label only the icon is set, and tv_class is not touched by this
            // branch.
            imageView.setImageDrawable(context.getResources().getDrawable(R.mipmap.index_page_score));
        }
    }
}
