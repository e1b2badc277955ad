/*
 * Binds question records from listBean into list rows that show the title and the reformatted
 * oprTime. The type string given at construction decides what happens to the tv_look view: for "3"
 * it is made invisible, and for any other value it gets a fixed label.
 */
package com.galravel.forum.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.forum.bean.listBean;
import com.galravel.forum.utils.DateTimeFormat;
import com.galravel.learningapp.R;

import java.text.ParseException;
import java.util.List;

/**
 * 我的提问与回答  提问和回答的列表
 */
public class ContentAdapter extends BaseQuickAdapter<listBean.DataDTO.RecordsDTO, BaseViewHolder> {

    private String type;


    /**
     * type must be non-null, because convert calls equals on it for every row.
     */
    public ContentAdapter(int layoutResId, @Nullable List<listBean.DataDTO.RecordsDTO> data,String type) {
        super(layoutResId, data);
        this.type=type;

    }

    @Override
    protected void convert(BaseViewHolder helper, listBean.DataDTO.RecordsDTO item) {

        TextView tv_look=(TextView)helper.getView(R.id.tv_look);
        helper.setText(R.id.tv_title,item.getTitle());
        if (type.equals("3")){
            tv_look.setVisibility(View.INVISIBLE);
        }else {
            tv_look.setText("写回答");
        }

        // On ParseException only the trace is printed, and the time view keeps its previous text.
        try {
            helper.setText(R.id.tv_time, DateTimeFormat.getdata(item.getOprTime()));
        } catch (ParseException e) {
            e.printStackTrace();
        }


    }
}
