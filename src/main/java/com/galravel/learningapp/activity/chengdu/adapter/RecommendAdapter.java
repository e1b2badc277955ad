/*
 * Shows a vertical list of columns, each row holding the column name and a two-column grid of that
 * column's Learn items. The grid is drawn by RecommendinAdapter. A click in any grid is forwarded
 * to the registered ItemOnclikListener with both the column index and the item index. Data comes
 * from the constructor or from setList.
 */
package com.galravel.learningapp.activity.chengdu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.chengdu.bean.IndexBean;
import com.galravel.learningapp.bean.commonBean.Learn;

import java.util.List;

public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.ViewHolder> {
    private Context mContext;
    private List<IndexBean.ColumnListDTO> list;
    /**
     * Optional; while it is null, grid clicks are ignored.
     */
    private ItemOnclikListener itemOnclikListener;

    public void setItemOnclikListener(ItemOnclikListener itemOnclikListener) {
        this.itemOnclikListener = itemOnclikListener;
    }

    public RecommendAdapter(Context mContext, List<IndexBean.ColumnListDTO> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recommend, parent, false);
        return new ViewHolder(view);
    }

    /**
     * Replaces the whole list, and notifyDataSetChanged rebinds every visible row.
     */
    public void setList(List<IndexBean.ColumnListDTO> list) {
        this.list = list;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.mTvTitle.setText(list.get(position).getColumnName());
        // Each bind creates a new inner adapter and GridLayoutManager for the nested RecyclerView,
        // replacing the ones a recycled row held before.
        List<Learn> learnList = list.get(position).getLearnList();
        RecommendinAdapter recommendinAdapter = new RecommendinAdapter(R.layout.video_recommend_list, learnList, mContext);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 2);
        holder.mRecycler.setLayoutManager(gridLayoutManager);
        holder.mRecycler.setAdapter(recommendinAdapter);
        // The listener captures this bind's position. For example, tapping the third item of the
        // second column reports pos 1, itemPos 2.
        recommendinAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int pot) {
                if (itemOnclikListener != null) {
                    itemOnclikListener.setonclik(position, pot, view);
                }

            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list yields zero rows, so the adapter can be attached before data arrives.
        return list != null ? list.size() : 0;
    }

    /**
     * Caches the title view and the nested RecyclerView so onBindViewHolder does not look them up
     * again.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        private TextView mTvTitle;
        private RecyclerView mRecycler;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_title);
            mRecycler = itemView.findViewById(R.id.recycler);
        }
    }

    /**
     * pos is the column index, itemPos is the index inside that column's grid, and image is the
     * clicked item view.
     */
    public interface ItemOnclikListener {
        void setonclik(int pos, int itemPos, View image);
    }
}
