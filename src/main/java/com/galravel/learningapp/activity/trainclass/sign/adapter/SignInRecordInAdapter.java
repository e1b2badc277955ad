/*
 * Binds one row per time slot of a single day's sign-in record, with a status badge chosen from
 * the sign state and any make-up request. Taps go either to a make-up application or to that
 * application's details. A make-up request counts as existing only when the reissue id is
 * non-empty. Without one, the sign status decides the badge; with one, the audit status decides.
 * The class id, name, code and date passed in are only forwarded as intent extras.
 */
package com.galravel.learningapp.activity.trainclass.sign.adapter;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.sign.activity.ApplySignActivity;
import com.galravel.learningapp.activity.trainclass.sign.activity.ApplySignDetailsActivity;
import com.galravel.learningapp.activity.trainclass.sign.bean.SignRecordBean;

import java.util.List;

public class SignInRecordInAdapter extends BaseQuickAdapter<SignRecordBean.DataDTO.RecordsDTO.SignListDTO, BaseViewHolder> {
    private String trainclass_id;
    /**
     * Same list the base adapter shows, kept to tell which row is the last one.
     */
    private List<SignRecordBean.DataDTO.RecordsDTO.SignListDTO> list;
    private String date;
    private String name;
    private String code;
    public SignInRecordInAdapter(int layoutResId, List<SignRecordBean.DataDTO.RecordsDTO.SignListDTO> data,String id,String date,String name,String code) {
        super(layoutResId, data);
        list = data;
        this.trainclass_id = id;
        this.name = name;
        this.code = code;
        this.date = date;
    }

    @Override
    protected void convert(BaseViewHolder helper, SignRecordBean.DataDTO.RecordsDTO.SignListDTO item) {
        // Only slots 0, 1 and 2 get a label; other values leave the text as it was.
        if (item.getTimeslot()==0){
            helper.setText(R.id.tv_forenoon,"上午");
        }
        else if (item.getTimeslot()==1){
            helper.setText(R.id.tv_forenoon,"下午");
        }
        else if (item.getTimeslot()==2){
            helper.setText(R.id.tv_forenoon,"晚上");
        }
        //未申请补卡
        if (TextUtils.isEmpty(item.getReissueid())){
            //缺勤
            if (item.getSignstatus()==0){
                helper.setText(R.id.tv_sign1,"缺勤");
                helper.setText(R.id.tv_sta1,"申请补卡  ");
                helper.setBackgroundRes(R.id.tv_sign1, R.drawable.bg_sign_no);
                helper.setTextColor(R.id.tv_sign1, Color.parseColor("#E32828"));
                helper.setVisible(R.id.tv_sta1,true);
            //已签到
            }else {
                helper.setText(R.id.tv_sign1,"已签到");
                helper.setVisible(R.id.tv_sta1,false);
                helper.setBackgroundRes(R.id.tv_sign1, R.drawable.bg_sign_ok);
                helper.setTextColor(R.id.tv_sign1, Color.parseColor("#3088FD"));
            }
        }else {
            //待审批
            if (item.getAuditStatus()==1){
                helper.setText(R.id.tv_sign1,"补卡待审批");
                helper.setText(R.id.tv_sta1,"查看补卡申请  ");
                helper.setBackgroundRes(R.id.tv_sign1, R.drawable.bg_sign_dsp);
                helper.setTextColor(R.id.tv_sign1, Color.parseColor("#FC9E01"));
                helper.setVisible(R.id.tv_sta1,true);
            }
            //审批中
            else if (item.getAuditStatus()==2){
                helper.setText(R.id.tv_sign1,"审批中");
                helper.setText(R.id.tv_sta1,"查看补卡申请  ");
                helper.setBackgroundRes(R.id.tv_sign1, R.drawable.bg_sign_no);
                helper.setTextColor(R.id.tv_sign1, Color.parseColor("#E32828"));
                helper.setVisible(R.id.tv_sta1,true);
            }
            //已签到
            else if (item.getAuditStatus()==3){
                helper.setText(R.id.tv_sign1,"已签到");
                helper.setText(R.id.tv_sta1,"查看补卡申请  ");
                helper.setBackgroundRes(R.id.tv_sign1, R.drawable.bg_sign_ok);
                helper.setTextColor(R.id.tv_sign1, Color.parseColor("#3088FD"));
                helper.setVisible(R.id.tv_sta1,true);
            }
            //审批驳回
            else if (item.getAuditStatus()==4){
                helper.setText(R.id.tv_sign1,"审批驳回");
                helper.setText(R.id.tv_sta1,"查看补卡申请  ");
                helper.setBackgroundRes(R.id.tv_sign1, R.drawable.bg_sign_tg);
                helper.setTextColor(R.id.tv_sign1, Color.parseColor("#ffffff"));
                helper.setVisible(R.id.tv_sta1,true);
            }
        }
        // The divider is shown first and then hidden for the last row, because a recycled row may
        // carry a hidden divider from an earlier position.
        helper.setVisible(R.id.line,true);
        // For example, with three slots, rows 0 and 1 keep the divider, and row 2, equal to size
        // minus 1, hides it.
        if (helper.getPosition()==list.size()-1){
            helper.setVisible(R.id.line,false);
        }
        helper.setOnClickListener(R.id.ll_forenoon, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps follow the same split as the badge. An absent slot with no request opens
                // the application screen, a signed slot with no request does nothing, and any slot
                // with a request opens its details.
                if (TextUtils.isEmpty(item.getReissueid())){
                    if (item.getSignstatus()==0) {
                        Intent intent = new Intent(mContext, ApplySignActivity.class);
                        intent.putExtra("trainclass_id", trainclass_id);
                        intent.putExtra("timeslot", item.getTimeslot());
                        intent.putExtra("name", name);
                        intent.putExtra("code", code);
                        intent.putExtra("date", date);
                        mContext.startActivity(intent);
                    }
                }else {
                    Intent intent = new Intent(mContext, ApplySignDetailsActivity.class);
                    intent.putExtra("trainclass_id", trainclass_id);
                    intent.putExtra("timeslot", item.getTimeslot());
                    intent.putExtra("name",name);
                    intent.putExtra("code",code);
                    intent.putExtra("date",date);
                    intent.putExtra("reissueid", item.getReissueid());
                    // The audit status travels under the key audistStatus, so the receiving screen
                    // must read that exact spelling.
                    intent.putExtra("audistStatus", item.getAuditStatus());
                    mContext.startActivity(intent);
                }
            }
        });
    }
}
