/*
 * Binds StudentsItem rows to the student item layout and lets each row toggle its report status
 * over HTTP. onBindViewHolder fills in the name, organization, ID number and fee status, decrypts
 * the stored cell number for the dial action, and wires the status button to changestatus.
 * changestatus posts the flipped status and shows the shared dialog while the request runs. On an
 * accepted reply it updates both the item and the button in place, then publishes the new status
 * on RxBus. setData swaps the list without notifying, so the caller triggers the refresh.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.mypage.bean.PhoneCodeMsg;
import com.galravel.learningapp.activity.trainclass.bean.StudentsItem;
import com.galravel.learningapp.activity.youngtalents.widget.CustomDialog;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;
import com.galravel.tools.security.AESCryptos;

import java.util.ArrayList;
import java.util.List;

public class TrainStudentsAdapter1 extends RecyclerView.Adapter<TrainStudentsAdapter1.RecyclerHolder> {
    /**
     * Starts empty, so getItemCount returns 0 until setData supplies a list.
     */
    private List<StudentsItem> list=new ArrayList<>();
    private Context mContext;

    private int type;
    private int trainstyle;
    private String trainclassId;
    private AbHttpUtil mAbHttpUtil = null;
    /**
     * Built once in the constructor and reused by every changestatus request: onStart shows it,
     * and onFinish or onFailure dismisses it.
     */
    private CustomDialog dialog;
    public TrainStudentsAdapter1(Context mContext) {
        this.mContext=mContext;
        dialog = new CustomDialog(mContext, R.style.CustomDialog);
    }

    /**
     * Keeps the caller's list object itself rather than a copy, and does not notify the
     * RecyclerView, so rows only change after the caller refreshes the adapter.
     */
    public void setData(List<StudentsItem> list) {
        this.list=list;

    }

    @NonNull
    @Override
    public RecyclerHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view= LayoutInflater.from(mContext).inflate(R.layout.trainclass_student_item,parent,false);
        RecyclerHolder holder=new RecyclerHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull final RecyclerHolder holder,final int position) {
        holder.name.setText(list.get(position).getUserName());
        holder.time.setText("公司："+list.get(position).getOrgName());
        // A null ID number shows the placeholder label instead of concatenating the null value.
        if(list.get(position).getIdcard()!=null){
            holder.teacher.setText("证件号："+list.get(position).getIdcard());
        }else{
            holder.teacher.setText("证件号：暂无");
        }
        String cell="";
        // Decryption runs only on a non-null cell value, with the shared send key from AESCryptos.
        if(list.get(position).getCell()!=null){
            cell= AESCryptos.aesDecrypt( list.get(position).getCell(), AESCryptos.SEND_KEY);
        }
        // Report status 0 gets the check-in label in salmon; any other value gets the cancel label
        // in black. changestatus repeats these two styles after a toggle, so a change to one must
        // be made in both places.
        if(list.get(position).getReportStatus()==0){
            holder.modify.setText("点击报到");
            holder.modify.setTextColor(mContext.getResources().getColor(R.color.salmon));
            holder.modify.setBackground(mContext.getResources().getDrawable(R.drawable.trainclass_radio_normal));
        }else{
            holder.modify.setText("取消报到");
            holder.modify.setTextColor(mContext.getResources().getColor(R.color.black));
            holder.modify.setBackground(mContext.getResources().getDrawable(R.drawable.qnyc_quyu_yuanjiao_redline));
        }
        // Passes the button itself along with the item, so the network callback can restyle this
        // exact view without rebinding the row.
        holder.modify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changestatus(list.get(position),holder.modify);
            }
        });
        // Fee status values 0 to 3 each set their own label. Any other value leaves whatever text
        // this recycled holder last displayed.
        if(list.get(position).getTrainPriceStatus()==0){
            holder.address.setText("未交");
        }else if(list.get(position).getTrainPriceStatus()==1){
            holder.address.setText("已交");
        }else if(list.get(position).getTrainPriceStatus()==2){
            holder.address.setText("不交");
        }else if(list.get(position).getTrainPriceStatus()==3){
            holder.address.setText("待交");
        }
        // The final copy exists because cell is reassigned above and so cannot be captured by the
        // anonymous listener.
        final String  finalPhone = cell;
        holder.count.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // ACTION_DIAL only opens the dialer with the number filled in and does not
                    // place the call.
                    Intent intent = new Intent(Intent.ACTION_DIAL,
                            Uri.parse("tel:"+finalPhone));
                    mContext.startActivity(intent);
            }
        });


    }
    /**
     * Computes the target status by inverting the current one: 1 becomes 0, and any other value
     * becomes 1. For example, a stored 0 sends "1", and a stored 2 also sends "1".
     */
    private void changestatus(final StudentsItem data , final TextView status) {
        int staus=data.getReportStatus();
        if(staus==1){
            staus=0;
        }else{
            staus=1;
        }
        // A final copy of the target status is made for use inside the asynchronous callback.
        final int status1=staus;
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        // Timeout is in milliseconds, so requests give up after 10 seconds.
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        params.put("classUserId",data.getId());
        params.put("trainclassId",trainclassId);
        params.put("reportStatus",staus+"");
        mAbHttpUtil.post("https://train.example:17300/scTrainApiV3/classUser/updateReportStatus", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                dialog.show();
            }
            @Override
            public void onSuccess(int statusCode, String response) {
                // Parsing happens only when OnSucessParamTool accepts the raw response. Otherwise
                // nothing here updates the row.
                if(OnSucessParamTool.onSucessResult(mContext, response)){
                    PhoneCodeMsg msg = GsonUtils.fromJson(response, PhoneCodeMsg.class);
                    if (msg != null) {
                        if (msg.isSuccess()) {
                            // The item changes only after the server confirms. A later rebind
                            // therefore shows the confirmed status, not the one that was
                            // requested.
                            data.setReportStatus(status1);
                            if(status1==0){
                                status.setText("点击报到");
                                status.setTextColor(mContext.getResources().getColor(R.color.salmon));
                                status.setBackground(mContext.getResources().getDrawable(R.drawable.trainclass_radio_normal));
                            }else{
                                status.setText("取消报到");
                                status.setTextColor(mContext.getResources().getColor(R.color.black));
                                status.setBackground(mContext.getResources().getDrawable(R.drawable.qnyc_quyu_yuanjiao_redline));
                            }
                            Entity entity=new Entity();
                            entity.setMsg(status1+"");
                            // 20011: report status changed event
                            RxBus.get().send(20011,entity);
                        }else {
                            // On a rejection the item and button keep their old state, and only
                            // the server's error text is shown.
                            AbToastUtil.showToast(mContext, msg.getError());

                        }

                    } else {
                        // Reached when the body does not parse.
                        AbToastUtil.showToast(mContext, "抱歉，服务器异常");
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // The dialog is dismissed here as well as in onFinish, and the throwable's message
                // is shown as the toast text.
                dialog.dismiss();
                AbToastUtil.showToast(mContext, error.getMessage());
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
            }
        });

    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Several field names differ from what the views show: time holds the organization, teacher
     * holds the ID number, count is the dial trigger, address shows fee status and modify is the
     * report button.
     */
    class RecyclerHolder extends RecyclerView.ViewHolder{
        View itemview;
        TextView name;
        TextView time;
        TextView teacher;
        TextView count;
        TextView address;
        TextView modify;
        private RecyclerHolder(View itemview){
            super(itemview);
            name=itemview.findViewById(R.id.tv_name);
            time=itemview.findViewById(R.id.tv_post);
            teacher=itemview.findViewById(R.id.tv_infoname);
            count=itemview.findViewById(R.id.statusView);
            address=itemview.findViewById(R.id.tv_status);
            modify=itemview.findViewById(R.id.tv_signstatus);

            this.itemview=itemview;
        }
    }


}
