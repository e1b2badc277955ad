/*
 * Shows up to nine images in a RecyclerView, loading each string with Glide, and adds one extra
 * "add image" cell while fewer than nine strings are held. getItemCount and onBindViewHolder agree
 * on that extra slot: with fewer than nine strings, the last position equals data.size() and gets
 * the add icon instead of an image. Taps on any cell, including the add cell, go with the bound
 * position to the listener set through setOnItemClickListener.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galravel.learningapp.R;

import java.util.List;

public class TrainClassDataInfoAdapter extends RecyclerView.Adapter<TrainClassDataInfoAdapter.RecyclerHolder> {

    private Context mContext;
    private List<String> data;

    public TrainClassDataInfoAdapter(List<String> data, Context context) {
        this.mContext = context;
        this.data = data;
    }

    /**
     * Swaps in the new list and redraws every cell, because the cell count can change by more than
     * one at a time.
     */
    public void setList(List<String> data){
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.itemtrainclass_info, viewGroup, false);
        return new RecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        // With exactly nine strings there is no add slot, so every position maps to an image
        // string.
        if (data.size()==9){
            Glide.with(mContext).load(data.get(position)).into(holder.image);
        }else {
            // the extra last slot shows the "add image" button
            if (position==data.size()){
                Glide.with(mContext).load(R.drawable.share_add_image_icon).into(holder.image);
            }else {

                Glide.with(mContext).load(data.get(position)).into(holder.image);
            }
        }
            holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is optional; if none is set, taps do nothing.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // The count is capped at nine. For example, 3 strings give 4 cells (positions 0-2 are
        // images and 3 is the add icon), while 9 or more strings give 9 cells, so strings past
        // index 8 are never shown.
        if (data.size()==9){
            return 9;
        }else if (data.size()>9){
            return 9;
        }else{
            return data.size() + 1;
        }
    }


    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    class RecyclerHolder extends RecyclerView.ViewHolder {

        ImageView image;

        private RecyclerHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
        }
    }

}
