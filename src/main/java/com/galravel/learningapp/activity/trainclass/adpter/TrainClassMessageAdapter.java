/*
 * Binds class schedule entries into trainclass_item_index rows showing the schedule name, with its
 * group number when there is one, and the class time. Tapping a row opens
 * TrainClassTableInfoActivity for that entry. setData does not notify the RecyclerView, so a
 * caller that replaces the list after attaching must request a refresh itself.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.activity.TrainClassTableInfoActivity;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassIndexBean;

import java.util.List;

/**
 * Shows class schedule entries; no rows until setData has been given a list.
 */
public class TrainClassMessageAdapter extends RecyclerView.Adapter<TrainClassMessageAdapter.RecyclerHolder> {

    private Context mContext;
    private List<TrainClassIndexBean.ClassSchdule> dataList;

    public TrainClassMessageAdapter(Context context) {
        mContext=context;
    }

    /**
     * Keeps the reference as given, so later changes to that list appear on the next bind.
     */
    public void setData(List<TrainClassIndexBean.ClassSchdule> list){
        this.dataList=list;
    }


    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.trainclass_item_index,viewGroup,false);
        return new RecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerHolder recyclerHolder, int i) {
         recyclerHolder.textView.setText(dataList.get(i).getStatusName());
         // The status name is filled in and then hidden, so it never shows in the row.
         recyclerHolder.textView.setVisibility(View.GONE);
         // A group number above 0 is appended: name "X" with group 2 shows "X【组2】". Zero or less
         // shows the name alone.
         if(dataList.get(i).getGroupno()>0){
             recyclerHolder.name.setText(dataList.get(i).getSchduleName()+"【组"+dataList.get(i).getGroupno()+"】");
         }else {
             recyclerHolder.name.setText(dataList.get(i).getSchduleName());
         }
        recyclerHolder.time.setText(dataList.get(i).getClasstime());
        // A new listener is set on every bind and replaces the one from the row's previous item.
        recyclerHolder.item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(mContext, TrainClassTableInfoActivity.class);
                // The entry id goes under "schduleTeacherId". No new-task flag is added, so
                // mContext must be an Activity context.
                intent.putExtra("schduleTeacherId",dataList.get(i).getId());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return dataList == null ? 0 : dataList.size();
    }


    /**
     * Finds the four child views once per inflated row, so binds reuse them.
     */
    class RecyclerHolder extends RecyclerView.ViewHolder {

        TextView textView;
        RelativeLayout item;
        TextView name;
        TextView time;

        private RecyclerHolder(View itemView) {
            super(itemView);
            textView=itemView.findViewById(R.id.one);
            item=itemView.findViewById(R.id.rl_item);
            name=itemView.findViewById(R.id.ones);
            time=itemView.findViewById(R.id.oness);


        }
    }






}
