/*
 * Binds one row per schedule day: the date, plus a nested single-column list of that day's teacher
 * schedule entries drawn by TrainTableAdapter. setData must have been given a list before layout,
 * because getItemCount reads its size directly. type and trainstyle are copied into each nested
 * adapter at bind time, so their setters must run before rows bind to reach them.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassTableBean;

import java.util.List;

public class TrainClassTableAdapter extends RecyclerView.Adapter<TrainClassTableAdapter.RecyclerHolder> {

    private Context mContext;
    /**
     * Holds only the nested adapter from the latest bind; each row's RecyclerView keeps its own.
     */
    private TrainTableAdapter tableAdapter;
    private List<TrainClassTableBean.TrainTableBean> dataList;
    private int type;
    private int trainstyle;


    public TrainClassTableAdapter(Context context) {
        mContext=context;
    }

    public void setData(List<TrainClassTableBean.TrainTableBean> list){
        this.dataList=list;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.trainclass_tablesdate_list_item,viewGroup,false);
        return new RecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerHolder recyclerHolder, int i) {
        recyclerHolder.time.setText(dataList.get(i).getSchduleDate());
        // A fresh nested adapter on each bind, so a recycled row never shows the previous day's
        // entries.
        tableAdapter=new TrainTableAdapter(mContext);
        tableAdapter.setData(dataList.get(i).getClassSchduleTeacherList());
        recyclerHolder.recyclerView.setAdapter(tableAdapter);
        tableAdapter.setType(type);
        tableAdapter.setTrainstyle(trainstyle);
        // One span in the vertical direction lays the entries out as a plain vertical list.
        recyclerHolder.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL));



    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    public void setType(int type){
        this.type = type;
    }

    public void setTrainstyle(int trainstyle){
        this.trainstyle = trainstyle;
    }



    class RecyclerHolder extends RecyclerView.ViewHolder {
        RecyclerView recyclerView;
        TextView time;
        private RecyclerHolder(View itemView) {
            super(itemView);
            time=itemView.findViewById(R.id.class_time_table_line_day);
            recyclerView=itemView.findViewById(R.id.rlv_table);
        }
    }




}
