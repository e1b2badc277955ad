/*
 * Shows a fixed two-row list in a RecyclerView; tapping either row opens
 * TrainClassTableInfoActivity, and the second row hides its divider line. A confirm dialog built
 * in showdialog can send a delete request for a schedule entry. On a reply that OnSucessParamTool
 * accepts, it posts an Entity on RxBus under code 20010; on an HTTP failure it shows the error
 * message as a toast. Both dialog buttons dismiss through the alertDialog field, so that field
 * must hold the dialog created by the same showdialog call before any button is pressed.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.activity.TrainClassTableInfoActivity;
import com.galravel.learningapp.activity.trainclass.bean.TableBean;
import com.galravel.learningapp.view.UserSetting.CustomDialog;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;

import java.util.ArrayList;
import java.util.List;

public class TrainCreditHourInAdapter extends RecyclerView.Adapter<TrainCreditHourInAdapter.RecyclerHolder> {
    private List<TableBean> list = new ArrayList<>();
    private Context mContext;
    private CustomDialog alertDialog;
    private AbHttpUtil mAbHttpUtil;
    private int trainstyle;

    public TrainCreditHourInAdapter(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Only replaces the list reference; it does not call notifyDataSetChanged, so the rows on
     * screen are not redrawn by this call.
     */
    public void setData(List<TableBean> data) {
        this.list = data;
    }

    @Override
    public RecyclerHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerHolder recyclerHolder = null;
        // Inflates against the parent without attaching (false), so the row gets the parent's
        // layout params and RecyclerView attaches it itself.
        View view = LayoutInflater.from(mContext).inflate(R.layout.trainclass_tables_itemnew, parent,false);
        recyclerHolder = new RecyclerHolder(view);
        return recyclerHolder;
    }


    @Override
    public void onBindViewHolder(RecyclerHolder holder, int position) {
        // With a count of 2, position 1 is the last row, so the divider is hidden only under the
        // bottom row.
        if(position==1){
            holder.line.setVisibility(View.GONE);
        }else{
            holder.line.setVisibility(View.VISIBLE);
        }

        // Each bind sets a new listener, which replaces the one a recycled holder had before.
        holder.itemview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The intent carries no extras, so the opened activity gets nothing about which
                // row was tapped.
                Intent intent = new Intent(mContext, TrainClassTableInfoActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 点击删除日程表的表
     */
    private void showdialog(String id,String trainclassid) {
        // Builds a two-button confirm dialog; the positive button runs the delete for the given
        // ids and then dismisses, and the negative button only dismisses.
        CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
        builder.setTitle("提示");
        builder.setMessage("您确定要删除吗？");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        deleteitem(id,trainclassid);
                        alertDialog.dismiss();
                    }
                });

        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        alertDialog.dismiss();
                    }
                });
        // alertDialog is assigned before show(), so it is already set when either button handler
        // dismisses through it.
        alertDialog = builder.create();
        alertDialog.show();
    }

    private void deleteitem( String id ,String trainclassid) {
        // Takes the shared AbHttpUtil for this context on each delete and sets its timeout to
        // 10000 before posting.
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        mAbHttpUtil.setTimeout(10000);
        String url = "https://api.example:17300/scTrainApiV3/classSchdule/deleteClassSchdule";
        AbRequestParams params = new AbRequestParams();
        // The first argument is sent as schduleTeacherId and the second as schduleId, so callers
        // must pass them in that order.
        params.put("schduleTeacherId", id);
        params.put("schduleId", trainclassid);

        mAbHttpUtil.post(url, params, new AbStringHttpResponseListener() {
            @Override
            public void onSuccess(int statusCode, String content) {
                // onSucessResult judges the response body; only a true result leads to the RxBus
                // post.
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    Entity entity = new Entity();
                    entity.setMsg("nihao");
                    // Subscribers have to listen on this same code, 20010, to receive the post.
                    RxBus.get().send(20010, entity);
                }
            }
            @Override
            public void onStart() {
            }
            @Override
            public void onFinish() {
            }
            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                AbToastUtil.showToast(mContext,error.getMessage());


            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count is fixed at 2 and does not depend on the list passed to setData.
        return 2;
    }
    /**
     * Looks up the row's views by id once, so that binding does not search the view tree again.
     */
    class RecyclerHolder extends RecyclerView.ViewHolder {
        TextView time;
        TextView teacher;
        TextView count;
        TextView address;
        View line;

        View itemview;
        private RecyclerHolder(View itemView) {
            super(itemView);
            time = (TextView) itemView.findViewById(R.id.class_time_table_startTime);
            teacher = (TextView) itemView.findViewById(R.id.class_time_table_teacher);
            count = (TextView) itemView.findViewById(R.id.class_time_table_count);
            address = (TextView) itemView.findViewById(R.id.class_time_table_address);
            line = itemView.findViewById(R.id.line);

            itemview = itemView;
        }
    }

    public void setTrainstyle(int trainstyle) {
        this.trainstyle = trainstyle;
    }

}
