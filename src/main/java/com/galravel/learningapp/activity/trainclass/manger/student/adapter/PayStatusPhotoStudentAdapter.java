/*
 * Shows images described by FilestatusBean items in a RecyclerView, loading each one through Glide
 * from the item's address on a media host with the stored JSESSIONID value appended as a token
 * parameter. The constructor opens the shared preferences once, and the token is read again on
 * every bind. Taps on a row's image or delete icon go to one OnItemClickListener with the row
 * position. setList swaps the whole list and redraws every row.
 */
package com.galravel.learningapp.activity.trainclass.manger.student.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ab.global.AbAppConfig;
import com.bumptech.glide.Glide;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.feel.bean.FilestatusBean;

import java.util.List;

public class PayStatusPhotoStudentAdapter extends RecyclerView.Adapter<PayStatusPhotoStudentAdapter.RecyclerHolder> {
    /**
     * Must be non-null, because getItemCount calls size on it.
     */
    private List<FilestatusBean> data;
    private OnItemClickListener mOnItemClickListener;
    private Context mContext;
    /**
     * Private preferences file named by AbAppConfig.SHARED_PATH, from which the JSESSIONID token
     * is read on each bind.
     */
    private final SharedPreferences abSharePreference;

    public PayStatusPhotoStudentAdapter(List<FilestatusBean> data, Context context) {
        this.mContext = context;
        this.data = data;
        abSharePreference = context.getSharedPreferences(AbAppConfig.SHARED_PATH,
                Context.MODE_PRIVATE);
    }
    /**
     * Keeps the passed reference rather than a copy, then notifyDataSetChanged rebinds every
     * visible row.
     */
    public void setList(List<FilestatusBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        //实例化展示的view
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_diploma, parent, false);
        //实例化viewholder
        RecyclerHolder holder = new RecyclerHolder(v);
        return holder;
    }

    @Override
    public void onBindViewHolder(final RecyclerHolder holder, final int position) {
        //绑定数据
        holder.image_delete.setVisibility(View.VISIBLE);

            holder.image_delete.setVisibility(View.GONE);

            // Joins the host, the item's address and the token as it stands at bind time into one
            // URL.
            String url = "http://media.example:18650"+data.get(position).getAddress()+"?token="+abSharePreference.getString("JSESSIONID", null);
        // If the load fails, Glide shows the loading_video drawable instead.
        Glide.with(mContext).load(url)
                .error(R.drawable.loading_video).into(holder.image);

        // After the earlier visibility calls, the delete icon ends hidden on every row.
        holder.image_delete.setVisibility(View.GONE);
        // The listener is optional, and without one these taps do nothing.
        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, v);
                }
            }
        });
        holder.image_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, view);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return data.size();
    }
    class RecyclerHolder extends RecyclerView.ViewHolder {
        ImageView image;
        ImageView image_delete;

        private RecyclerHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            image_delete = itemView.findViewById(R.id.image_delete);
        }
    }
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    /**
     * Receives the bound position and the tapped view, so the image and the delete icon can be
     * told apart by the view.
     */
    public interface OnItemClickListener {
        void onItemClick(int position, View v);
    }
}
