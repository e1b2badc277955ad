package com.galravel.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galravel.common.adapterHelper.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose row layout comes from the subclass's @ContentView annotation.
 * Subclasses bind a row in convert() and mark clickable views with clickListener(); a click
 * reports the view id and the row position to the onFastItemClickListener.
 */
public abstract class FastBaseAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public interface onFastItemClickListener {
        void onItemClick(int view, int position);
    }

    protected Context mContext;
    private final List<T> mData = new ArrayList<T>();
    private onFastItemClickListener mOnFastItemClickListener;

    protected abstract void convert(BaseViewHolder helper, T item);

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view = LayoutInflater.from(mContext).inflate(InjectManager.inject(this), parent, false);
        return new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        convert(holder, mData.get(position));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /** Replaces the rows with a copy of the list (page 1) and redraws. */
    public void setDataFirst(List<T> data) {
        if (data == mData) {
            notifyDataSetChanged();
            return;
        }
        mData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    /** Appends the rows of a later page. */
    public void addData(List<T> data) {
        if (data == null || data.isEmpty()) {
            return;
        }
        int start = mData.size();
        mData.addAll(data);
        notifyItemRangeInserted(start, data.size());
    }

    /** Appends the rows of a later page. */
    public void addDatas(List<T> data) {
        addData(data);
    }

    public void clearData() {
        mData.clear();
        notifyDataSetChanged();
    }

    /** The adapter's own rows; changes made through it show after a refresh. */
    public List<T> getData() {
        return mData;
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    /** Redraws one row after its item changed. */
    public void refreshNotifyItemChanged(int position) {
        notifyItemChanged(position);
    }

    public void remove(int position) {
        mData.remove(position);
        notifyItemRemoved(position);
        // Rows below move up, and their labels follow the position.
        notifyItemRangeChanged(position, mData.size() - position);
    }

    public void setOnFastItemClickListener(onFastItemClickListener listener) {
        this.mOnFastItemClickListener = listener;
    }

    /** Makes the view with this id in the row report clicks as (viewId, row position). */
    protected void clickListener(final BaseViewHolder holder, final int viewId) {
        holder.getView(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition();
                if (mOnFastItemClickListener != null && position != RecyclerView.NO_POSITION) {
                    mOnFastItemClickListener.onItemClick(viewId, position);
                }
            }
        });
    }
}
