/*
 * Shows a grid of uploaded photos, each loaded by Glide from a server path plus the session token
 * kept in shared preferences. In the default mode the list ends with an add tile while fewer than
 * 10 photos exist, and every photo tile shows a delete button. Status 3 shows only the photos,
 * with no delete buttons or add tile. Taps on a photo, the add tile or a delete button all reach
 * one OnItemClickListener with the position and the tapped view, so the caller tells them apart by
 * the view. setList swaps in a new list and rebinds every row.
 */
package com.galravel.learningapp.activity.feel.adapter;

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

public class PayStatusPhotoAdapter extends RecyclerView.Adapter<PayStatusPhotoAdapter.RecyclerHolder> {

    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    class RecyclerHolder extends RecyclerView.ViewHolder {
        ImageView image, image_delete;

        private RecyclerHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.image);
            image_delete = itemView.findViewById(R.id.image_delete);
        }
    }

    private Context mContext;
    private List<FilestatusBean> data;

    public PayStatusPhotoAdapter(List<FilestatusBean> data, Context mContext) {
        this.mContext = mContext;
        this.data = data;
        status = 0;
        abSharePreference = mContext.getSharedPreferences(AbAppConfig.SHARED_PATH, Context.MODE_PRIVATE);
    }

    /**
     * Mode read by binding and by the item count; the constructor sets it to 0, and only the value
     * 3 changes behaviour.
     */
    private int status;

    public void setList(List<FilestatusBean> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    private final SharedPreferences abSharePreference;

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.item_diploma, viewGroup, false);
        return new RecyclerHolder(v);
    }

    @Override
    public void onBindViewHolder(final RecyclerHolder holder, final int position) {
        // Reset first because holders are recycled and an earlier bind may have hidden the button.
        holder.image_delete.setVisibility(View.VISIBLE);

        if (status == 3) {//查看
            holder.image_delete.setVisibility(View.GONE);
            String url = "http://app.portal.example:17800" + data.get(position).getAddress()
                    + "?token=" + abSharePreference.getString("JSESSIONID", null);
            Glide.with(mContext).load(url).error(R.drawable.loading_video).into(holder.image);
        } else {
            // With 10 or more photos getItemCount returns 10, so only the first ten are shown and
            // there is no add tile.
            if (data.size() >= 10) {
                String url = "http://app.portal.example:17800" + data.get(position).getAddress()
                        + "?token=" + abSharePreference.getString("JSESSIONID", null);
                Glide.with(mContext).load(url).error(R.drawable.loading_video).into(holder.image);
                holder.image_delete.setVisibility(View.VISIBLE);
            } else {
                // Only the extra tile from getItemCount has position equal to data.size(); with 3
                // photos, positions 0 to 2 are photos and position 3 is the add tile, which builds
                // no URL because data.get(3) would be out of range.
                if (position == data.size()) {
                    Glide.with(mContext).load(R.drawable.share_add_image_icon).into(holder.image);
                    holder.image_delete.setVisibility(View.GONE);
                } else {
                    String url = "http://app.portal.example:17800" + data.get(position).getAddress()
                            + "?token=" + abSharePreference.getString("JSESSIONID", null);
                    holder.image_delete.setVisibility(View.VISIBLE);
                    Glide.with(mContext).load(url).error(R.drawable.loading_video).into(holder.image);
                }
            }
        }

        // The position is fixed at bind time; changes made through setList rebind every row and
        // refresh it.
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
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, v);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        // For example, no photos gives 1 (just the add tile), 3 photos give 4 and 12 photos give
        // 10; in mode 3 the count is simply the list size.
        if (status == 3) {
            return data.size();
        }
        if (data.size() >= 10) {
            return 10;
        } else {
            return data.size() + 1;
        }
    }

    private OnItemClickListener mOnItemClickListener;

    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }
}
