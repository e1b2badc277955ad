/*
 * Binds the answer rows of a multiple-choice subject from a list of TrainAssessItem. Each row's
 * check state comes from the public isSelected map, keyed by adapter position. A tap on a row's
 * checkbox is passed to the registered listener along with the row's current position and item;
 * the adapter never changes isSelected itself.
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

import java.util.HashMap;
import java.util.List;

/**
 * Answer rows of a multiple-choice subject. The checked state of each row is kept in isSelected,
 * keyed by position; the caller flips it in its click listener and refreshes the row.
 */
public class MultiAdapter extends RecyclerView.Adapter {
    /**
     * This adapter's own rows, all unchecked at first.
     */
    public HashMap<Integer, Boolean> isSelected;
    private List<TrainAssessItem> datas;
    /**
     * Optional. When it is null, bind attaches no click handler to the checkbox.
     */
    private OnItemClickLitener mOnItemClickLitener;

    /**
     * The map is filled only for the rows present now. For a list of 4 items, keys 0 to 3 are set
     * to false, and rows added later have no key.
     */
    public MultiAdapter(List<TrainAssessItem> datas) {
        this.datas = datas;
        isSelected = new HashMap<Integer, Boolean>();
        for (int i = 0; i < getItemCount(); i++) {
            isSelected.put(i, false);
        }
    }

    public void setOnItemClickLitener(OnItemClickLitener mOnItemClickLitener) {
        this.mOnItemClickLitener = mOnItemClickLitener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View mItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.evalution_answer_item, parent, false);
        return new MultiViewHolder(mItemView);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MultiViewHolder) {
            final MultiViewHolder viewHolder = (MultiViewHolder) holder;
            final TrainAssessItem item = datas.get(position);
            viewHolder.mTvName.setText(item.getName());
            // A missing key reads as null and is treated as unchecked, which covers rows added
            // after construction.
            Boolean checked = isSelected.get(position);
            viewHolder.mCheckBox.setChecked(checked != null && checked);
            // Setting the row view's selected state alongside the checkbox lets selector
            // backgrounds follow the check state.
            viewHolder.itemView.setSelected(checked != null && checked);
            // A listener registered after a row was bound reaches that row only when it is bound
            // again.
            if (mOnItemClickLitener != null) {
                viewHolder.mCheckBox.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // getAdapterPosition is read at click time rather than captured, so the
                        // index is still right after rows move.
                        mOnItemClickLitener.onItemClick(viewHolder.itemView, viewHolder.getAdapterPosition(), item);
                    }
                });
            }
        }
    }

    @Override
    public int getItemCount() {
        // A null data list counts as zero rows, so the constructor loop and binding do nothing.
        return datas != null ? datas.size() : 0;
    }

    class MultiViewHolder extends RecyclerView.ViewHolder {

        TextView mTvName;
        CheckBox mCheckBox;

        public MultiViewHolder(View itemView) {
            super(itemView);
            mTvName = (TextView) itemView.findViewById(R.id.tv_answer);
            mCheckBox = (CheckBox) itemView.findViewById(R.id.tv_num);
        }
    }
}
