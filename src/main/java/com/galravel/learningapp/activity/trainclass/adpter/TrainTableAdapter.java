/*
 * Lists a class's schedule entries, and the type set by setType decides where a tap leads. Types 0
 * and 2 open the info screen, type 1 opens the editor, and only type 1 shows the edit and delete
 * controls. trainstyle chooses between showing the venue and showing the online label. Deleting
 * goes through showdialog for confirmation; deleteitem then posts the two ids. When the response
 * is accepted it publishes an RxBus event, but it never removes the row from list itself. setType
 * and setTrainstyle are read on every bind, so call them before the rows are bound.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.activity.TrainClassTableInfoActivity;
import com.galravel.learningapp.activity.trainclass.bean.TableBean;
import com.galravel.learningapp.activity.trainclass.manger.TrainClassTableEditActivity;
import com.galravel.learningapp.view.UserSetting.CustomDialog;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

public class TrainTableAdapter extends RecyclerView.Adapter<TrainTableAdapter.RecyclerHolder> {
    /**
     * Starts empty, so the adapter shows no rows until setData is called.
     */
    private List<TableBean> list=new ArrayList<>();
    private Context mContext;
    /**
     * Holds the dialog most recently built by showdialog, so that its button handlers can dismiss
     * it through this field.
     */
    private CustomDialog alertDialog;
    /**
     * Only 0, 1 and 2 attach an item click in onBindViewHolder, and only 1 shows the management
     * controls.
     */
    private int type;
    private AbHttpUtil mAbHttpUtil = null;
    /**
     * A value of 1 shows the venue line. Any other value, including the default 0, shows the
     * online-training label.
     */
    private int trainstyle;

    public TrainTableAdapter(Context mContext) {
        this.mContext=mContext;
    }

    public void setData(List<TableBean> list) {
        this.list=list;

    }

    @NonNull
    @Override
    public RecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.trainclass_tables_item,parent,false);
        RecyclerHolder holder=new RecyclerHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerHolder holder,final int position) {
        // The last row hides its divider; for example, with 3 items, position 2 hides it. Both
        // branches set visibility because holders are recycled between positions.
        if(position==list.size()-1){
            holder.line.setVisibility(View.GONE);
        }else{
            holder.line.setVisibility(View.VISIBLE);
        }
        // Group style 3 appends the group number in brackets. For example, name A with group 2
        // becomes A【组2】.
        if(list.get(position).getGroupStyle()==3){
            holder.name.setText(list.get(position).getSchduleName()+"【组"+list.get(position).getGroupno()+"】");
        }else{
            holder.name.setText(list.get(position).getSchduleName());
        }
        holder.time.setText(list.get(position).getClasstime());
        holder.teacher.setText(list.get(position).getTeacherName());
        holder.count.setText(list.get(position).getHour()+"课时");
        if(trainstyle==1){
            // A null or empty address shows the placeholder. The null check comes first, so equals
            // is never called on null.
            if(list.get(position).getAddress()==null||list.get(position).getAddress().equals("")){
                holder.address.setText("上课地点：暂无");
            }else {
                holder.address.setText("上课地点：" + list.get(position).getAddress());
            }
        }else{
            holder.address.setText("线上培训");
        }



        // Both management containers are toggled together, and the GONE branch resets recycled
        // holders that were bound while type was 1.
        if(type==1){
            holder.manger.setVisibility(View.VISIBLE);
            holder.mangers.setVisibility(View.VISIBLE);
        }else{
            holder.manger.setVisibility(View.GONE);
            holder.mangers.setVisibility(View.GONE);
        }
        // The modify and delete listeners are attached for every type, but users can reach them
        // only while the management containers are visible, which is type 1.
        holder.modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext, TrainClassTableEditActivity.class);
                intent.putExtra("schduleTeacherId", list.get(position).getId());
                mContext.startActivity(intent);
            }
        });
        holder.delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The second argument is the item's schedule id. showdialog passes it on
                // unchanged, and deleteitem sends it as schduleId.
                showdialog(list.get(position).getId(),list.get(position).getSchduleid());
            }
        });
        // Types 0 and 2 open the same info screen and differ only in the name extra (0 or 1). Type
        // 1 opens the editor, just as the modify button does.
        if(type==0){
            holder.itemview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, TrainClassTableInfoActivity.class);
                    intent.putExtra("schduleTeacherId", list.get(position).getId());
                    intent.putExtra("name", 0);
                    mContext.startActivity(intent);
                }
            });
        }else  if(type==1){
            holder.itemview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, TrainClassTableEditActivity.class);
                    intent.putExtra("schduleTeacherId", list.get(position).getId());
                    mContext.startActivity(intent);
                }
            });
        }else  if(type==2){
            holder.itemview.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(mContext, TrainClassTableInfoActivity.class);
                    intent.putExtra("schduleTeacherId", list.get(position).getId());
                    intent.putExtra("name", 1);
                    mContext.startActivity(intent);
                }
            });
        }

    }
    /**
     * Each call builds a new dialog and stores it in alertDialog before showing it. When a button
     * is clicked, the field points to this dialog.
     */
    private void showdialog(final String id, final String trainclassid) {
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("您确定要删除吗？");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        // The delete request is only started here and completes asynchronously, so
                        // the dialog closes before any result arrives.
                        deleteitem(id,trainclassid);
                        alertDialog.dismiss();
                    }
                });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface arg0, int arg1) {
                        alertDialog.dismiss();
                    }
                });
        alertDialog =builder.create();
        alertDialog .show();
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Takes effect on the next bind, since onBindViewHolder reads type for every row.
     */
    public void setType(int type) {
        this.type = type;
    }

    /**
     * No progress dialog is shown for this request, and onStart and onFinish are left empty.
     */
    private void deleteitem(final String schduleTeacherId, final String schduleId) {
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        params.put("schduleTeacherId",schduleTeacherId);
        params.put("schduleId",schduleId);
        mAbHttpUtil.post("https://train.example:17300/scTrainApiV3/classSchdule/deleteClassSchdule", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
            }
            @Override
            public void onSuccess(int statusCode, String response) {
                // An accepted response only publishes the event with a fixed message string; list
                // and the displayed rows are left unchanged here.
                if(OnSucessParamTool.onSucessResult(mContext, response)){
                    Entity entity=new Entity();
                    entity.setMsg("nihao");
                    // 20010: schedule deleted event
                    RxBus.get().send(20010,entity);
                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // The failure message comes straight from the throwable, and nothing is retried.
                AbToastUtil.showToast(mContext, error.getMessage());
            }

            @Override
            public void onFinish() {

            }
        });

    }
    /**
     * Like setType, this is read during binding, so rows already on screen keep their address text
     * until they are rebound.
     */
    public void setTrainstyle(int trainstyle) {
        this.trainstyle = trainstyle;
    }

    /**
     * manger and mangers are the two management containers that are shown and hidden together, and
     * line is the divider hidden on the last row.
     */
    class RecyclerHolder extends RecyclerView.ViewHolder{
        View itemview;
        TextView name;
        TextView time;
        TextView teacher;
        TextView count;
        TextView address;
        TextView modify;
        TextView delete;
        LinearLayout manger;
        RelativeLayout mangers;
        View line;
        private RecyclerHolder(View itemview){
            super(itemview);
            name=itemview.findViewById(R.id.class_time_table_name);
            time=itemview.findViewById(R.id.class_time_table_startTime);
            teacher=itemview.findViewById(R.id.class_time_table_teacher);
            count=itemview.findViewById(R.id.class_time_table_count);
            address=itemview.findViewById(R.id.class_time_table_address);
            modify=itemview.findViewById(R.id.tv_modify);
            delete=itemview.findViewById(R.id.tv_delete);
            manger=itemview.findViewById(R.id.ll_manger);
            mangers=itemview.findViewById(R.id.ll_mangers);
            line=itemview.findViewById(R.id.line);

            this.itemview=itemview;
        }
    }
}
