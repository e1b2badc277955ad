/*
 * Shows ten rows from trainclass_tablesdate_list_itemnew. Each row holds a nested single-column
 * list driven by a new TrainCreditHourInAdapter. The holder finds each row's day, name, class name
 * and count views, but binding fills only the nested list.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassTableBean;

import java.util.List;

public class TrainCreditHourAdapter extends RecyclerView.Adapter<TrainCreditHourAdapter.RecyclerHolder> {

    private Context mContext;
    private TrainCreditHourInAdapter tableAdapter;
    private List<TrainClassTableBean.TrainTableBean> dataList;
    private int type;
    private int trainstyle;


    public TrainCreditHourAdapter(Context context) {
        mContext=context;
    }

    public void setData(List<TrainClassTableBean.TrainTableBean> list){
        this.dataList=list;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.trainclass_tablesdate_list_itemnew,viewGroup,false);
        return new RecyclerHolder(view);
    }

    @Override
    public void onBindViewHolder(RecyclerHolder recyclerHolder, int i) {
        // A new inner adapter on each bind, built from the context alone. The tableAdapter field
        // keeps only the latest one.
        tableAdapter=new TrainCreditHourInAdapter(mContext);
        recyclerHolder.recyclerView.setAdapter(tableAdapter);
        // One vertical span makes the nested entries a plain vertical list.
        recyclerHolder.recyclerView.setLayoutManager(new StaggeredGridLayoutManager(1,StaggeredGridLayoutManager.VERTICAL));




    }


    public void setType(int type){
        this.type = type;
    }

    public void setTrainstyle(int trainstyle){
        this.trainstyle = trainstyle;
    }

    /**
     * Looks up the row views once per inflation. The casts need the ids in the layout to be a
     * RelativeLayout and TextViews.
     */
    class RecyclerHolder extends RecyclerView.ViewHolder {
        private RecyclerView recyclerView;
        private TextView time;
        private RelativeLayout mClassTimeTableLayout;
        private TextView mTvTabnamenum;
        private TextView mTvCalssname;
        private TextView mTvCalssnum;

        private RecyclerHolder(View itemView) {
            super(itemView);
            mClassTimeTableLayout = (RelativeLayout) itemView.findViewById(R.id.class_time_table_layout);
            time = (TextView) itemView.findViewById(R.id.class_time_table_line_day);
            mTvTabnamenum = (TextView) itemView.findViewById(R.id.tv_tabnamenum);
            mTvCalssname = (TextView) itemView.findViewById(R.id.tv_calssname);
            mTvCalssnum = (TextView) itemView.findViewById(R.id.tv_calssnum);
            recyclerView=itemView.findViewById(R.id.rlv_table);
        }
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at 10, whatever list setData was given.
        return 10;
    }


}
