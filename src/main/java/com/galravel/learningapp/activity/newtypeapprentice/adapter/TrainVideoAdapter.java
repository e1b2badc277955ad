/*
 * Shows an editable list of up to 40 server videos as thumbnails, given as paths, followed by one
 * add tile while there is room. For each row, onBindViewHolder joins a fixed server prefix, the
 * path and a session token from shared preferences into a URL. It loads that URL with Glide,
 * showing a video icon while loading and on failure. getItemCount decides whether the add tile
 * exists. Taps on a thumbnail, the add tile or a delete icon reach the one listener, if set, with
 * the row position and the tapped view.
 */
package com.galravel.learningapp.activity.newtypeapprentice.adapter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ab.global.AbAppConfig;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.galravel.learningapp.R;

import java.util.List;

public class TrainVideoAdapter extends RecyclerView.Adapter<TrainVideoAdapter.RecyclerHolder> {
    /**
     * Held by reference, not copied, so the adapter must be notified after the caller changes it.
     */
    private List<String> data;
    private Context mContext;
    private final SharedPreferences abSharePreference;

    public TrainVideoAdapter(List<String> list, Context context) {
        mContext = context;
        data = list;
        abSharePreference = (context).getSharedPreferences(AbAppConfig.SHARED_PATH, Context.MODE_PRIVATE);
    }

    /**
     * Swaps the list and redraws every row.
     */
    public void setList(List<String> list) {
        data = list;
        this.notifyDataSetChanged();
    }

    class RecyclerHolder extends RecyclerView.ViewHolder {
        ImageView image, image_delete;

        private RecyclerHolder(View view) {
            super(view);
            image = view.findViewById(R.id.image);
            image_delete = view.findViewById(R.id.image_delete);
        }
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Same row layout as the read-only video list, but here the delete icon can be shown.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_trainvideo, parent, false);
        RecyclerHolder holder = new RecyclerHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        // Exactly 40 paths fill the list, so there is no add tile and every row is a thumbnail
        // with a delete icon.
        if (data.size() == 40) {
            String url = "http://files.example:18650" + data.get(position) + "?token=" + abSharePreference.getString("JSESSIONID", null);

            // Skips the disk cache, so thumbnails not held in memory are fetched again on each
            // bind.
            Glide.with(mContext).load(url).error(R.mipmap.icon_video_zwt).placeholder(R.mipmap.icon_video_zwt).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.image);
            holder.image_delete.setVisibility(View.VISIBLE);
        } else {
            // The extra last slot shows the "add" button
            if (position == data.size()) {
                // The add tile reuses the image-add drawable from the photo grids.
                Glide.with(mContext).load(R.drawable.share_add_image_icon).into(holder.image);
                holder.image_delete.setVisibility(View.GONE);
            } else {
                String url = "http://files.example:18650" + data.get(position) + "?token=" + abSharePreference.getString("JSESSIONID", null);
                holder.image_delete.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(url).error(R.mipmap.icon_video_zwt).placeholder(R.mipmap.icon_video_zwt).diskCacheStrategy(DiskCacheStrategy.NONE).into(holder.image);
            }
        }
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
        int size;
        // Example: 0 paths give 1 row, just the add tile; 39 paths give 40 rows with the tile at
        // position 39; 40 or more paths give 40 rows with no tile.
        if (data.size() == 40 || data.size() > 40) {
            size = 40;
        } else {
            size = data.size() + 1;
        }
        return size;
    }

    private OnItemClickListener mOnItemClickListener;

    //点击回调接口定义
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    /**
     * Keeps only the latest listener, and passing null stops click reports.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
