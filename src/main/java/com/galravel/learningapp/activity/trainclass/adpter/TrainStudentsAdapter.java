/*
 * ListView adapter for a training class's students. Each row shows name, company, ID number and
 * fee status, and has a report toggle, a dial action and a delete action. Tapping the toggle posts
 * the flipped report status to the server. On success it updates the item and the button, then
 * broadcasts the new status on RxBus event 20011. Delete taps go to the StudentsOnClickListener
 * set through setmTypeItemOnClickListener. settrainclassId should be called before any toggle so
 * the request carries the class id.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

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
import com.galravel.learningapp.activity.trainclass.manger.TrainClassStudentActivity;
import com.galravel.learningapp.activity.youngtalents.widget.CustomDialog;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;
import com.galravel.tools.security.AESCryptos;

import java.util.List;

public class TrainStudentsAdapter extends ArrayAdapter<StudentsItem> {

    private Context mContext;
    private int resourceId;
    /**
     * View ids in fixed order: name, company, ID number, phone, fee status, report toggle, delete.
     * Fewer than seven entries throws on the first inflate.
     */
    private int[] viewIds;
    private StudentsOnClickListener mTypeItemOnClickListener;
    /**
     * Fetched again on every toggle rather than once in the constructor.
     */
    private AbHttpUtil mAbHttpUtil;
    /**
     * One loading dialog shared by all toggle requests. It is shown in onStart and dismissed in
     * onFinish or onFailure.
     */
    private CustomDialog dialog;
    /**
     * Stays null until settrainclassId is called, and is then sent with every status update.
     */
    private String trainclassId;
    private TrainClassStudentActivity activity;

    /**
     * The to array must follow the order described for viewIds.
     */
    public TrainStudentsAdapter(Context context, int resource, int[] to, List<StudentsItem> objects) {
        super(context, resource, objects);
        this.mContext = context;
        this.resourceId = resource;
        this.viewIds = to;
        dialog = new CustomDialog(context,R.style.CustomDialog);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder viewHolder = null;
        final ViewHolder holder;
        View view = convertView;
        // A view is inflated only when none is recycled. The holder is stored as the tag, so later
        // binds reuse the looked-up views.
        if (convertView == null) {
            view = LayoutInflater.from(getContext()).inflate(resourceId, null);
            viewHolder = new ViewHolder();
            viewHolder.itemsName = (TextView) view.findViewById(viewIds[0]);
            viewHolder.itemsPost = (TextView) view.findViewById(viewIds[1]);
            viewHolder.itemsInfo = (TextView) view.findViewById(viewIds[2]);
            viewHolder.itemphone = (TextView) view.findViewById(viewIds[3]);
            viewHolder.itemsstatus = (TextView) view.findViewById(viewIds[4]);
            viewHolder.itemssgin = (TextView) view.findViewById(viewIds[5]);
            viewHolder.tv_delete = (TextView) view.findViewById(viewIds[6]);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        StudentsItem dataSet = getItem(position);
        if (dataSet == null) {
            return null;
        }
        viewHolder.itemsName.setText(dataSet.getUserName());
        // A null company or ID number shows the label followed by "暂无" (none), so recycled rows
        // never keep old text.
        if (dataSet.getOrgName() != null) {
            viewHolder.itemsPost.setText("公司："+dataSet.getOrgName());
        }else {
            viewHolder.itemsPost.setText("公司：暂无");
        }
        if (dataSet.getIdcard() != null) {
            viewHolder.itemsInfo.setText("证件号："+dataSet.getIdcard());
        }else {
            viewHolder.itemsInfo.setText("证件号：暂无");
        }
        String phone = "";
        // The cell number arrives encrypted and is decrypted with SEND_KEY. It is used only for
        // dialing and never shown. If it is null, the dialer opens with a bare "tel:".
        if (dataSet.getCell() != null) {
            phone = AESCryptos.aesDecrypt(dataSet.getCell(),AESCryptos.SEND_KEY);
        }


        // Report status 0 shows "点击报到" (tap to report) in salmon. Any other value shows "取消报到"
        // (cancel report) in black with the outlined background.
        if (dataSet.getReportStatus()==0){
            viewHolder.itemssgin.setText("点击报到");
            viewHolder.itemssgin.setTextColor(mContext.getResources().getColor(R.color.salmon));
            viewHolder.itemssgin.setBackground(mContext.getResources().getDrawable(R.drawable.trainclass_radio_normal));
        }else {
            viewHolder.itemssgin.setText("取消报到");
            viewHolder.itemssgin.setTextColor(mContext.getResources().getColor(R.color.black));
            viewHolder.itemssgin.setBackground(mContext.getResources().getDrawable(R.drawable.qnyc_quyu_yuanjiao_redline));
        }
        // A final copy is needed because viewHolder is reassigned above and the click listener
        // must capture it.
        final ViewHolder finalViewHolder = viewHolder;
        viewHolder.itemssgin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changestatus(dataSet, finalViewHolder);
            }
        });

        // Fee status 0–3 maps to unpaid, paid, exempt and pending. Any other value leaves whatever
        // text the recycled view already had.
        if (dataSet.getTrainPriceStatus()==0)
        {
            viewHolder.itemsstatus.setText("未交");
        }else if (dataSet.getTrainPriceStatus()==1){
            viewHolder.itemsstatus.setText("已交");
        }else if (dataSet.getTrainPriceStatus()==2){
            viewHolder.itemsstatus.setText("不交");
        }else if (dataSet.getTrainPriceStatus()==3){
            viewHolder.itemsstatus.setText("待交");
        }

        final String finalPhone = phone;
        viewHolder.itemphone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + finalPhone));
                mContext.startActivity(intent);

            }
        });

        // holder is the same object as viewHolder, held in a final variable so the delete listener
        // can use it.
        holder = viewHolder;
        viewHolder.tv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a registered listener, delete taps do nothing. The position passed is
                // the one this row was bound with.
                if (mTypeItemOnClickListener!=null){
                    mTypeItemOnClickListener.onstudentsClick(position,holder.tv_delete);
                }
            }
        });

        return view;
    }

    /**
     * Flips the report status: 1 becomes 0, and any other value becomes 1. For example, status 0
     * sends reportStatus "1".
     */
    private void changestatus(final StudentsItem data, final ViewHolder viewHolder) {
        int status = data.getReportStatus();
        final int finalstatus;
        if (status == 1) {
            finalstatus = 0;
        } else {
            finalstatus = 1;
        }
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        // The timeout is in milliseconds, so the request gives up after 10 seconds.
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();

        params.put("classUserId", data.getId());
        params.put("trainclassId", trainclassId);
        params.put("reportStatus", "" + finalstatus);
        mAbHttpUtil.post("https://api.example:17300/scTrainApiV3/classUser/updateReportStatus", params, new AbStringHttpResponseListener() {

            //开始执行前
            @Override
            public void onStart() {
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, String response) {
                // Responses rejected by OnSucessParamTool return early, leaving the item and
                // button unchanged.
                if (!OnSucessParamTool.onSucessResult(mContext, response)) {
                    return;
                }
                PhoneCodeMsg loginMsg = GsonUtils.fromJson(response, PhoneCodeMsg.class);
                if (loginMsg != null) {
                    if (loginMsg.isSuccess()) {
                        // The model is updated before the view, so a later getView rebinds the
                        // same state the button now shows.
                        data.setReportStatus(finalstatus);
                        if (finalstatus == 0) {
                            viewHolder.itemssgin.setText("点击报到");
                            viewHolder.itemssgin.setTextColor(mContext.getResources().getColor(R.color.salmon));
                            viewHolder.itemssgin.setBackground(mContext.getResources().getDrawable(R.drawable.trainclass_radio_normal));

                        } else {
                            viewHolder.itemssgin.setText("取消报到");
                            viewHolder.itemssgin.setTextColor(mContext.getResources().getColor(R.color.black));
                            viewHolder.itemssgin.setBackground(mContext.getResources().getDrawable(R.drawable.qnyc_quyu_yuanjiao_redline));
                        }
                        Entity en = new Entity();
                        // The event message is the new status as text, "0" or "1", sent under
                        // event code 20011.
                        en.setMsg(""+finalstatus);
                        RxBus.get().send(20011,en);
                    } else {
                        AbToastUtil.showToast(mContext, loginMsg.getError());
                    }
                } else {
                    // A response that does not parse shows "抱歉，服务器异常" (sorry, server error).
                    AbToastUtil.showToast(mContext, "抱歉，服务器异常");
                }
            }

            @Override
            public void onFinish() {
                dialog.dismiss();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // On failure the dialog is closed and the error's message is shown as a toast.
                dialog.dismiss();
                AbToastUtil.showToast(mContext, error.getMessage());
            }
        });

    }

    public void settrainclassId(String trainclassId) {
        this.trainclassId = trainclassId;
    }


    //自定义控件集合
    static class ViewHolder {

        TextView itemsName;
        TextView itemsPost;
        TextView itemphone;
        TextView itemsInfo;
        TextView itemsstatus;
        TextView itemssgin;
        TextView tv_delete;
    }

    /**
     * 设置按钮点击接口
     * @param listener
     */
    public void setmTypeItemOnClickListener(StudentsOnClickListener listener)
    {
        this.mTypeItemOnClickListener = listener;
    }

    public interface StudentsOnClickListener
    {
        /**
         * The int argument is the row position when called from getView's delete handler.
         */
        void onstudentsClick(int type,View v);
    }

    /**
     * 按钮点击监听 接口回调 解决按钮点击事件
     *
     */
    public class StudentsItemOnClickListener implements View.OnClickListener
    {
        /**
         * Holds the position given to the constructor. onClick calls the listener without a null
         * check, so setmTypeItemOnClickListener must run before any click.
         */
        private int data =-1;

        public StudentsItemOnClickListener(int p){
            data = p;
        }

        @Override
        public void onClick(View v) {
            mTypeItemOnClickListener.onstudentsClick(data,v);
        }
    }

}
