/*
 * Binds StudentsItem records into rows of a caller-supplied layout, showing at most three rows,
 * and lets each row flip the student's report status on the server. getView fills the name,
 * organisation, ID number, fee status and report button, and wires three taps. The report button
 * calls changestatus, the phone field opens the dialer with the decrypted cell number, and the
 * delete field hands the position to the registered StudentsOnClickListener. changestatus posts
 * the flipped status with the class id given through settrainclassId, and shows the shared
 * CustomDialog while the request runs. After a confirmed reply it updates the item and the row's
 * button, then broadcasts the new status on RxBus under code 20011.
 */
package com.galravel.learningapp.activity.trainclass.manger.student.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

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

import java.util.List;

public class TrainStudentsAdapter extends ArrayAdapter<StudentsItem> {
    private Context mContext;
    /**
     * 内部类，用于缓存。
     */
    static class ViewHolder {
        /**
         * Views are looked up once per inflated row and kept in the row's tag, so recycled rows
         * skip findViewById.
         */
        TextView itemsName;
        TextView itemsPost;
        TextView itemsInfo;
        TextView itemphone;
        TextView itemsstatus;
        TextView itemssgin;
        TextView tv_delete;
    }
    /**
     * 资源ID。
     */
    private int resourceId;

    /**
     * Seven view ids in fixed order: name, organisation, ID number, phone, fee status, report
     * button, delete. getView reads indexes 0 to 6, so an array with fewer than seven entries
     * throws ArrayIndexOutOfBoundsException on the first inflate.
     */
    private int[] viewIds;
    /**
     * Sent as trainclassId with every report toggle; it stays null until settrainclassId is
     * called.
     */
    private String trainclassId;

    /**
     * One dialog shared by all rows. It is shown when a request starts and dismissed on finish or
     * failure.
     */
    private CustomDialog dialog;
    public TrainStudentsAdapter(Context context, int textViewResourceId,
                                int[] viewIds, List<StudentsItem> studentsItemList) {
        super(context, textViewResourceId,studentsItemList);
        this.viewIds = viewIds;
        mContext = context;
        // Layout inflated for every row; the same id is also handed to ArrayAdapter.
        resourceId = textViewResourceId;
        //初始化Dialog
        dialog=new CustomDialog(mContext, R.style.CustomDialog);
    }

    /**
     * Fetched again through getInstance on each changestatus call.
     */
    private AbHttpUtil mAbHttpUtil;

    /**
     * 适配器的核心类，重写此方法，为子项填充数据。
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null) {
            // Inflating with a null parent means the root's layout params are not resolved against
            // the list.
            convertView = LayoutInflater.from(getContext()).inflate(resourceId, null);
            holder = new ViewHolder();
            holder.itemsName = (TextView) convertView.findViewById(viewIds[0]);
            holder.itemsPost = (TextView) convertView.findViewById(viewIds[1]);
            holder.itemsInfo = (TextView) convertView.findViewById(viewIds[2]);
            holder.itemphone = (TextView) convertView.findViewById(viewIds[3]);
            holder.itemsstatus = (TextView) convertView.findViewById(viewIds[4]);
            holder.itemssgin = (TextView) convertView.findViewById(viewIds[5]);
            holder.tv_delete = (TextView) convertView.findViewById(viewIds[6]);
            // The tag carries the holder, so the else branch can reuse it when the list passes
            // back a recycled view.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Positions only run from 0 to 2, because getCount caps the row count, even when the
        // backing list is longer.
        final StudentsItem dataSet=getItem(position);
        if( dataSet!=null){
            holder.itemsName.setText(dataSet.getUserName());
            // A missing organisation or ID number shows placeholder text after the label instead
            // of the word null.
            if(dataSet.getOrgName()!=null){
                holder.itemsPost.setText("公司："+dataSet.getOrgName());
            }else{
                holder.itemsPost.setText("公司：暂无");
            }

            if(dataSet.getIdcard()!=null){
                holder.itemsInfo.setText("证件号："+dataSet.getIdcard());
            }else{
                holder.itemsInfo.setText("证件号：暂无");
            }

            String phone="";
            if(dataSet.getCell()!=null){
                // The cell number arrives encrypted and is decrypted with AESCryptos.SEND_KEY.
                // When cell is null, phone stays empty and the dial intent carries only the tel:
                // scheme.
                phone=AESCryptos.aesDecrypt(dataSet.getCell(),AESCryptos.SEND_KEY);
            }
            // Status 0 gets the check-in label and salmon style; any other value gets the cancel
            // label and black style. changestatus applies the same two branches after a confirmed
            // toggle.
            if(dataSet.getReportStatus()==0){
                holder.itemssgin.setText("点击报到");
                holder.itemssgin.setTextColor(mContext.getResources().getColor(R.color.salmon));
                holder.itemssgin.setBackground(mContext.getResources().getDrawable(R.drawable.trainclass_radio_normal));
            }else{
                holder.itemssgin.setText("取消报到");
                holder.itemssgin.setTextColor(mContext.getResources().getColor(R.color.black));
                holder.itemssgin.setBackground(mContext.getResources().getDrawable(R.drawable.qnyc_quyu_yuanjiao_redline));
            }
            // A new listener is set on every bind, replacing the one left from the item this
            // recycled row showed before.
            holder.itemssgin.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    changestatus(dataSet,holder);
                }
            });
          // Only fee statuses 0 to 3 set text; any other value leaves whatever text the view
          // already had.
          if(dataSet.getTrainPriceStatus()==0){
              holder.itemsstatus.setText("未交");
          }else  if(dataSet.getTrainPriceStatus()==1){
              holder.itemsstatus.setText("已交");
          }else  if(dataSet.getTrainPriceStatus()==2){
              holder.itemsstatus.setText("不交");
          }else  if(dataSet.getTrainPriceStatus()==3){
              holder.itemsstatus.setText("待交");
          }

            // Copied into an effectively final local so the click listener can capture it.
            String finalPhone = phone;
            holder.itemphone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + finalPhone));
                    mContext.startActivity(intent);
                }
            });
            // Does nothing when no StudentsOnClickListener has been registered; otherwise passes
            // the row position and the delete view.
            holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (mTypeItemOnClickListener != null) {
                        mTypeItemOnClickListener.onstudentsClick(position,holder.tv_delete);
                    }
                }
            });
        } else {
            return null;
        }

        return convertView;
    }


//    报到 /scTrainApiV3/classUser/updateReportStatus

    private void changestatus(StudentsItem data, ViewHolder holder) {
        // Flips the status: 1 becomes 0 and any other value becomes 1. An item at 0 is sent 1, and
        // one at 2 is also sent 1.
        int status=1;
        if(data.getReportStatus()==1){
            status=0;
        }
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        //设置超时时间
        mAbHttpUtil.setTimeout(10 * 1000);
        // The server receives the item's id as classUserId, the adapter's class id, and the target
        // status as text.
        AbRequestParams params = new AbRequestParams();
        params.put("classUserId", data.getId());
        params.put("trainclassId",trainclassId);
        params.put("reportStatus", status+"");
        // Effectively final copy so the response callbacks can read the target status.
        int finalStatus = status;
        mAbHttpUtil.post("https://app.training.example:17300/scTrainApiV3/classUser/updateReportStatus", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                dialog.show();
            }
            @Override
            public void onSuccess(int statusCode, String content) {
                // The raw content is parsed as PhoneCodeMsg only when OnSucessParamTool accepts
                // it.
                if(OnSucessParamTool.onSucessResult(mContext,content)) {
                    PhoneCodeMsg msg = GsonUtils.fromJson(content, PhoneCodeMsg.class);
                    if (msg != null) {
                        if(msg.isSuccess()){
                            // The item and the button change only after the server confirms, so a
                            // rejected or failed request leaves the row as it was.
                            data.setReportStatus(finalStatus);
                            if(finalStatus==0){
                                holder.itemssgin.setText("点击报到");
                                holder.itemssgin.setTextColor(mContext.getResources().getColor(R.color.salmon));
                                holder.itemssgin.setBackground(mContext.getResources().getDrawable(R.drawable.trainclass_radio_normal));
                            }else{
                                holder.itemssgin.setText("取消报到");
                                holder.itemssgin.setTextColor(mContext.getResources().getColor(R.color.black));
                                holder.itemssgin.setBackground(mContext.getResources().getDrawable(R.drawable.qnyc_quyu_yuanjiao_redline));
                            }
                            //更新页面
                            Entity entity = new Entity();
                            entity.setMsg(finalStatus +"");
                            // Listeners on code 20011 receive the new status as text, for example
                            // "1" after checking a student in.
                            RxBus.get().send(20011, entity);
                        }else {
                            // A reply with success false shows the server's error text.
                            AbToastUtil.showToast(mContext,msg.getError());
                        }

                    } else {
                        AbToastUtil.showToast(mContext, "抱歉，服务器异常");
                    }
                }
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
            }

            @Override
            public void onFailure(int statusCode, String content,
                                  Throwable error) {
                // The dialog is dismissed here as well as in onFinish, then the throwable's
                // message is shown as a toast.
                dialog.dismiss();
                AbToastUtil.showToast(mContext,error.getMessage());
            }
        });

    }

    /**
     * Call this before any report button is tapped; changestatus reads the field at tap time.
     */
    public void settrainclassId(String trainclassId){
        this.trainclassId=trainclassId;
    }


    @Override
    public int getCount() {
        // Caps the row count at three: a list of 5 students shows 3 rows, and a list of 2 shows 2.
        return Math.min(super.getCount(), 3);
    }

    /**
     * Registers the callback used by delete taps and by StudentsItemOnClickListener.
     */
    public void setmTypeItemOnClickListener(StudentsOnClickListener mTypeItemOnClickListener) {
        this.mTypeItemOnClickListener = mTypeItemOnClickListener;
    }

    private StudentsOnClickListener mTypeItemOnClickListener;
    /**
     * Click listener bound to a fixed int, which it passes with the clicked view to the registered
     * callback.
     */
    public class StudentsItemOnClickListener implements View.OnClickListener{
        private int data;
        public StudentsItemOnClickListener(int data) {
            this.data = data;
        }

        @Override
        public void onClick(View view) {
            mTypeItemOnClickListener.onstudentsClick(data, view);
        }
    }
    /**
     * 学员项点击回调接口
     */
    public interface StudentsOnClickListener {
        /**
         * Receives the row position, or the stored int, and the view that was tapped.
         */
        public void onstudentsClick(int data, View view);
    }
}
