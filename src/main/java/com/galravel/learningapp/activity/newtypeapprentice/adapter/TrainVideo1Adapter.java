/*
 * Shows a read-only list of server videos, one row per path. Each row's thumbnail is loaded by
 * Glide from a URL built from a fixed server prefix, the path and a session token in shared
 * preferences. There is no add tile, and the delete icon is hidden on every row. Thumbnail taps
 * reach the listener, if set, as the row position and the tapped view.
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
import com.galravel.learningapp.R;

import java.util.List;

public class TrainVideo1Adapter extends RecyclerView.Adapter<TrainVideo1Adapter.RecyclerHolder> {
    /**
     * Held by reference, not copied.
     */
    private List<String> data;
    private Context mContext;
    private final SharedPreferences abSharePreference;


    public TrainVideo1Adapter(List<String> list, Context context) {
        mContext = context;
        data = list;
        abSharePreference = (context).getSharedPreferences(AbAppConfig.SHARED_PATH, Context.MODE_PRIVATE);
    }

    /**
     * Replaces the list and redraws all rows.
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
        // Uses the video row layout rather than the item_diploma layout used by the image grids.
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_trainvideo, parent, false);
        RecyclerHolder holder = new RecyclerHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        // Set on each bind because rows are recycled and must not keep a visible delete icon.
        holder.image_delete.setVisibility(View.GONE);
        // A missing JSESSIONID turns into the text null in the query.
        String url = "http://files.example:18650" + data.get(position) + "?token=" + abSharePreference.getString("JSESSIONID", null);
        // The same video icon serves as the placeholder while loading and as the fallback on
        // failure.
        Glide.with(mContext).load(url).error(R.mipmap.icon_video_zwt).placeholder(R.mipmap.icon_video_zwt).into(holder.image);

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
        // The row count equals the list size, so an empty list shows no rows and every position
        // indexes a real path.
        size =data.size() ;
        return size;
    }

    private OnItemClickListener mOnItemClickListener;

    //点击回调接口定义
    public interface OnItemClickListener {
        void onItemClick(int position, View view);
    }

    /**
     * Keeps only the latest listener.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }
}
