/*
 * Binds each console group as a name with a nested four-column grid of its children, which
 * ConsoleInAdapter builds using the context, activity and id given to this adapter.
 */
package com.galravel.learningapp.adapter;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.bean.ConsoleBean;

import java.util.ArrayList;
import java.util.List;

public class ConsoleAdapter extends BaseQuickAdapter<ConsoleBean.DataDTO, BaseViewHolder> {
    private Context mContext;
    private FragmentActivity activity;
    private String id;

    public ConsoleAdapter(int layoutResId, List<ConsoleBean.DataDTO> data, Context context, FragmentActivity activity, String id) {
        super(layoutResId, data);
        this.mContext = context;
        this.activity = activity;
        this.id = id;
    }


    @Override
    protected void convert(BaseViewHolder helper, ConsoleBean.DataDTO item) {
        helper.setText(R.id.tv_name, item.getName());
        if (item.getChildren() != null && item.getChildren().size()>0){
            // The children are copied into a new list, so the nested adapter does not share the
            // item's own list.
            List<ConsoleBean.DataDTO.ChildrenDTO> data = new ArrayList<>();
            data.addAll(item.getChildren());
            RecyclerView recyclerView = helper.getView(R.id.recycler);
            ConsoleInAdapter adapter = new ConsoleInAdapter(R.layout.item_console_in, data, mContext, activity, id);
            // A new layout manager and adapter are created on every bind, so a recycled row always
            // shows the current group's children.
            recyclerView.setLayoutManager(new GridLayoutManager(mContext, 4));
            recyclerView.setAdapter(adapter);
        } else {
            // A group with null or no children clears the grid's adapter, so a recycled row shows
            // no children from another group.
            RecyclerView recyclerView = helper.getView(R.id.recycler);
            recyclerView.setAdapter(null);
        }
    }
}
