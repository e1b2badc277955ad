/*
 * Editable grid of up to four images with a trailing add tile. getItemCount and onBindViewHolder
 * together decide whether the extra add slot exists: with fewer than four paths the last position
 * shows the add icon, and with exactly four every slot is an image with its delete icon. Image
 * addresses are built from a fixed server base, the path, and the value stored under JSESSIONID as
 * a token parameter. Clicks on either an image or its delete icon are passed with the position to
 * one optional listener.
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

public class DiplomaAdapter extends RecyclerView.Adapter<DiplomaAdapter.RecyclerHolder> {
    private List<String> data;
    private  Context mContext;
    private final SharedPreferences abSharePreference;
    public DiplomaAdapter(List<String> data, Context mContext) {
        this.mContext = mContext;
        this.data = data;
        abSharePreference=mContext.getSharedPreferences(AbAppConfig.SHARED_PATH, Context.MODE_PRIVATE); //保存到手机本地(这里存的session和token)
    }

    public void setList(List<String> data){
        this.data = data;
        notifyDataSetChanged();//刷新
    }



    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view =  LayoutInflater.from(mContext).inflate(R.layout.item_diploma,parent,false);
        RecyclerHolder recyclerHolder=new RecyclerHolder(view);
        return recyclerHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, final int position) {

        // Exactly four paths means the grid is full, so every position is an image with a visible
        // delete icon and there is no add tile.
        if(data.size() == 4) {
            String url= "http://app.example:18650"+data.get(position)+"?token="+abSharePreference.getString("JSESSIONID",null);
            Glide.with(mContext).load(url).error(R.drawable.loading_video).into(holder.image);
            holder.image_delete.setVisibility(View.VISIBLE);
        } else {
            // A position equal to the list size is the extra slot added by getItemCount. For
            // example, with 2 paths, positions 0 and 1 are images and position 2 is the add tile.
            if(position == data.size()){
                Glide.with(mContext).load(R.drawable.share_add_image_icon).into(holder.image);
                holder.image_delete.setVisibility(View.GONE);
            }else {
                String url= "http://app.example:18650"+data.get(position)+"?token="+abSharePreference.getString("JSESSIONID",null);
                holder.image_delete.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(url).error(R.drawable.loading_video).into(holder.image);
            }
        }

        holder.image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( mOnItemClickListener!=null){
                    // The caller tells add-tile, image and delete clicks apart from the position
                    // and the clicked view.
                    mOnItemClickListener.onItemClick(position,v);
                }
            }
        });
        holder.image_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if( mOnItemClickListener!=null){
                    mOnItemClickListener.onItemClick(position,v);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Worked values: 0 paths gives 1, 3 gives 4, 4 gives 4, and more than 4 is capped at 4.
        return data.size()==4?4:data.size() <= 4? (data.size() + 1) :4;
    }

    class RecyclerHolder extends RecyclerView.ViewHolder {
        ImageView image,image_delete;
        private RecyclerHolder(View itemView) {
            super(itemView);
            image=itemView.findViewById(R.id.image);
            image_delete=itemView.findViewById(R.id.image_delete);

        }
    }


//创建接口
    public interface OnItemClickListener {
         void onItemClick(int position,View view);
    }

    private OnItemClickListener mOnItemClickListener;
    public void setOnItemClickListener(OnItemClickListener mOnItemClickListener) {
        this.mOnItemClickListener = mOnItemClickListener;
    }


}
