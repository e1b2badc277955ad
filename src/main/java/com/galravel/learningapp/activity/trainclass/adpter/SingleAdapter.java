/*
 * RecyclerView adapter that lists TrainAssessItem answer options, each with a name and a checkbox.
 * A row is checked when its index equals the one given to setSelection, or when the item's own
 * isselect flag is set. Tapping a checkbox only forwards the event to the OnItemClickLitener, so
 * the adapter does not change the selection itself; the caller has to call setSelection to move
 * it.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.bean.TrainAssessItem;

import java.util.List;

public class SingleAdapter extends RecyclerView.Adapter {
    private List<TrainAssessItem> datas;
    /**
     * -1 means no row is selected, because positions start at 0.
     */
    private int selected = -1;
    private OnItemClickLitener mOnItemClickLitener;

    public SingleAdapter(List<TrainAssessItem> datas) {
        this.datas = datas;
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    /**
     * 设置CheckBox的选中状态
     */
    public void setSelection(int position) {
        selected = position;
        // A full refresh is used so the previously checked row is rebound and unchecked.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.evalution_answer_item, parent, false);
        return new SingleViewHolder(mItemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        if (holder instanceof SingleViewHolder) {
            final SingleViewHolder viewHolder = (SingleViewHolder) holder;
            final TrainAssessItem name = datas.get(position);
            viewHolder.mTvName.setText(name.getName());
            // Both states are reset on every bind because recycled holders keep their previous
            // checked state.
            if (selected == position) {
                viewHolder.mCheckBox.setChecked(true);
                viewHolder.itemView.setSelected(true);
            } else {
                viewHolder.mCheckBox.setChecked(false);
                viewHolder.itemView.setSelected(false);
            }
            // The item's own flag overrides the selection, so several rows can show as checked at
            // once.
            if (name.isIsselect()) {
                viewHolder.mCheckBox.setChecked(true);
                viewHolder.itemView.setSelected(true);
            }
            // The listener is attached only if one was registered before this row was bound.
            if (mOnItemClickLitener != null) {
                viewHolder.mCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition is read at click time, so it reflects moves since
                        // binding. It returns -1 while the row is being removed.
                        mOnItemClickLitener.onItemClick(viewHolder.itemView, viewHolder.getAdapterPosition(), name);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null list is shown as empty.
        return datas != null ? datas.size() : 0;
    }

    class SingleViewHolder extends RecyclerView.ViewHolder {

        TextView mTvName;
        CheckBox mCheckBox;

        public SingleViewHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_answer);
            mCheckBox = (CheckBox) itemView.findViewById(R.id.tv_num);
        }
    }
}
