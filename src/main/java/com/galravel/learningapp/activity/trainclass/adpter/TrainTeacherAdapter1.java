/*
 * RecyclerView adapter that lists teachers, showing name, department and ID number. Each row's
 * statusView opens the teacher info screen with teacherId and type 2. Rows come only from the list
 * handed to setData, which swaps the reference without notifying.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ab.http.AbHttpUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.bean.TeacherItem;
import com.galravel.learningapp.activity.trainclass.manger.TrainClassTeacherInfoActivity;
import com.galravel.learningapp.view.UserSetting.CustomDialog;

import java.util.ArrayList;
import java.util.List;

public class TrainTeacherAdapter1 extends RecyclerView.Adapter<TrainTeacherAdapter1.RecyclerHolder> {
    /**
     * Starts empty, so getItemCount is 0 until setData is called.
     */
    private List<TeacherItem> list=new ArrayList<>();
    private Context mContext;
    private CustomDialog alertDialog;
    private int type;
    private AbHttpUtil mAbHttpUtil = null;
    private int trainstyle;

    public TrainTeacherAdapter1(Context mContext) {
        this.mContext=mContext;
    }

    /**
     * Keeps the caller's list object itself and does not notify the RecyclerView, so the caller
     * must refresh the adapter.
     */
    public void setData(List<TeacherItem> list) {
        this.list=list;

    }

    @NonNull
    @Override
    public RecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.trainclass_teacher_item,parent,false);
        RecyclerHolder holder=new RecyclerHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerHolder holder,final int position) {
        holder.name.setText(list.get(position).getName());
        holder.time.setText("部门："+list.get(position).getOrgName());
        // A null ID number is replaced by the placeholder inside the concatenation.
        holder.teacher.setText("证件号："+(list.get(position).getIdcard()==null?"暂无":list.get(position).getIdcard()));
        holder.count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The item is looked up at click time using the position captured when the row was
                // bound.
                Intent intent = new Intent(mContext, TrainClassTeacherInfoActivity.class);
                intent.putExtra("teacherId", list.get(position).getId());
                // Passes the same type value, 2, that TrainTeacherAdapter passes when opening this
                // screen.
                intent.putExtra("type", 2);
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * time holds the department, teacher holds the ID number, and count is the control that opens
     * the info screen.
     */
    class RecyclerHolder extends RecyclerView.ViewHolder{
        View itemview;
        TextView name;
        TextView time;
        TextView teacher;
        TextView count;
        private RecyclerHolder(View itemview){
            super(itemview);
            name=itemview.findViewById(R.id.tv_name);
            time=itemview.findViewById(R.id.tv_post);
            teacher=itemview.findViewById(R.id.tv_infoname);
            count=itemview.findViewById(R.id.statusView);

            this.itemview=itemview;
        }
    }


}
