/*
 * RecyclerView adapter for a list of live sessions. Each row shows a colored status badge, the
 * session name and its start date and time. Tapping a session that has not started shows a toast;
 * any other session opens TrainClassLivingActivity. Rows come from the list passed to setData, and
 * getItemCount reads that list, so setData must be called before the RecyclerView first lays out.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.activity.TrainClassLivingActivity;
import com.galravel.learningapp.activity.trainclass.bean.LivingItemBean;

import java.util.List;

public class TrainLivingAdapter extends RecyclerView.Adapter<TrainLivingAdapter.RecyclerHolder> {

    private List<LivingItemBean> dataList;
    private Context mContext;
    private int type;
    private int trainstyle;
    private TrainTableAdapter tableAdapter;

    public TrainLivingAdapter(Context context) {
        this.mContext = context;
    }

    public void setData(List<LivingItemBean> dataList) {
        this.dataList = dataList;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with the parent but attachToRoot false, so the row gets the parent's layout
        // params while RecyclerView does the attaching itself.
        View itemView = LayoutInflater.from(mContext).inflate(R.layout.trainclass_item_living, parent, false);
        return new RecyclerHolder(itemView);
    }

    @Override
    public void onBindViewHolder(RecyclerHolder holder, final int position) {
        // Status 1, 2 and 3 each set both a label and a background. Any other value clears both.
        holder.status.setText("");
        // Holders are recycled, so the badge is reset first; otherwise a row with an unknown
        // status would keep the previous row's label and color.
        holder.status.setBackground(null);
        if (dataList.get(position).getLiveStatus()==1) {
            holder.status.setText("直播中");
            holder.status.setBackground(mContext.getResources().getDrawable(R.drawable.trainclass_yuanjiao_red));
        } else if (dataList.get(position).getLiveStatus()==2) {
            holder.status.setText("未开始");
            holder.status.setBackground(mContext.getResources().getDrawable(R.drawable.trainclass_yuanjiao_blue));
        } else if (dataList.get(position).getLiveStatus()==3) {
            holder.status.setText("已结束");
            holder.status.setBackground(mContext.getResources().getDrawable(R.drawable.trainclass_yuanjiao_grey));
        }
        holder.name.setText(dataList.get(position).getName());
        // Date and time are joined with two spaces, so startdate "D" and starttime "T" display as
        // "D  T".
        holder.time.setText(dataList.get(position).getStartdate()+"  "+dataList.get(position).getStarttime());
        holder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The status is read again at click time for the position captured at bind. Status
                // 2 only shows a toast, while 1, 3 and any other value open the live activity.
                if (dataList.get(position).getLiveStatus()==2){
                    AbToastUtil.showToast(mContext,"直播还没有开始");
                }else {
                    Intent intent = new Intent(mContext, TrainClassLivingActivity.class);
                    // The "name" extra carries the constant int 2, not the session's name.
                    intent.putExtra("name",2);
                    mContext.startActivity(intent);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        // Throws if setData was never called, because dataList starts as null.
        return dataList.size();
    }

    /**
     * Caches the three text views and keeps the root view so onBindViewHolder can attach the row
     * click without further lookups.
     */
    class RecyclerHolder extends RecyclerView.ViewHolder {

        TextView status, name, time;
        View itemview;

        private RecyclerHolder(View itemView) {
            super(itemView);
            status = (TextView) itemView.findViewById(R.id.tv_status);
            name = (TextView) itemView.findViewById(R.id.tv_name);
            time = (TextView) itemView.findViewById(R.id.tv_time);

            itemview = itemView;

        }

    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTrainstyle(int trainstyle){
        this.trainstyle = trainstyle;
    }

}
