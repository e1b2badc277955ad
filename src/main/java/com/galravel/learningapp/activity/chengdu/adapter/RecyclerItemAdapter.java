/*
 * Creates one row from item_recycler for each string in the list. The strings only decide how many
 * rows exist, because binding writes nothing into the views. A null list gives an empty list.
 */
package com.galravel.learningapp.activity.chengdu.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galravel.learningapp.R;

import java.util.List;

public class RecyclerItemAdapter extends RecyclerView.Adapter<RecyclerItemAdapter.ViewHolder> {
    private Context mContext;
    private List<String> list;

    public RecyclerItemAdapter(Context mContext, List<String> list) {
        this.mContext = mContext;
        this.list = list;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing parent with false lets the row take its layout params from the RecyclerView
        // without attaching it; RecyclerView attaches it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recycler, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

    }

    @Override
    public int getItemCount() {
        // When the list is null the count is zero, so no holders are created or bound.
        return list != null ? list.size() : 0;
    }

    /**
     * Keeps no view references; it only wraps the inflated row.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }
}
