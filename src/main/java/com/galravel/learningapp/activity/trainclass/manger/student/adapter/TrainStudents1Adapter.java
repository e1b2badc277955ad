/*
 * Binds each student record to one row of the list screen. Name, company and id number always get
 * text, falling back to fixed labels when empty. The room and check-in rows and the dial button
 * appear only when their value is present. The training, room and food fee statuses map codes 0 to
 * 3 to labels, and the postal status maps 0 and 1. Taps on the row body and on the dial button are
 * registered as child clicks, so the listing activity's OnItemChildClickListener handles them by
 * id.
 */
package com.galravel.learningapp.activity.trainclass.manger.student.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.manger.student.bean.StudentInBean;
import com.galravel.tools.security.AESCryptos;

import java.util.List;

public class TrainStudents1Adapter extends BaseQuickAdapter<StudentInBean.DataDTO.RecordsDTO, BaseViewHolder> {

    /**
     * The listing activity uses this constructor with the trainclass_student_item1 layout.
     */
    public TrainStudents1Adapter(int layoutResId, List<StudentInBean.DataDTO.RecordsDTO> data) {
        super(layoutResId, data);
    }

    public TrainStudents1Adapter(List<StudentInBean.DataDTO.RecordsDTO> data) {
        super(data);
    }

    public TrainStudents1Adapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, StudentInBean.DataDTO.RecordsDTO item) {
        helper.setText(R.id.tv_name,item.getName());
        // An empty or null company name shows the fallback label instead of a bare prefix.
        if (!TextUtils.isEmpty(item.getDeptName())) {
            helper.setText(R.id.tv_post,"公司：" + item.getDeptName());
        } else {
            helper.setText(R.id.tv_post,"公司：暂无");
        }
        if (!TextUtils.isEmpty(item.getIcnum())) {
            helper.setText(R.id.tv_infoname,"证件号：" + item.getIcnum());
        } else {
            helper.setText(R.id.tv_infoname,"证件号：暂无");
        }
        if (!TextUtils.isEmpty(item.getRoomName())) {
            helper.setText(R.id.tv_room,"房间号：" + item.getRoomName());
            // setGone(id, true) makes the view visible and false hides it, so the room row shows
            // only when a room name exists.
            helper.setGone(R.id.tv_room,true );
        } else {
            helper.setGone(R.id.tv_room,false);
        }

        // The check-in row follows the same rule as the room row: visible only when a check-in
        // time exists.
        if (!TextUtils.isEmpty(item.getCheckInTime())) {
            helper.setText(R.id.tv_inroom,"入住时间：" + item.getCheckInTime());
            helper.setGone(R.id.tv_inroom,true);
        } else {
            helper.setGone(R.id.tv_inroom, false);
        }
        // Any non-null cell value, even an empty one, shows the dial button. The activity decrypts
        // the value when the button is tapped.
        if (item.getCell() != null) {
            AESCryptos.aesDecrypt(item.getCell(), AESCryptos.SEND_KEY);
            helper.setGone(R.id.statusView,true);
        } else {
            helper.setGone(R.id.statusView,false);
        }

        // 0：未交 1：已交 2： 不交
        if (item.getTTrainPriceStatus() == 0) {
            helper.setText(R.id.tv_trainstatus,"未交");
        } else if (item.getTTrainPriceStatus() == 1) {
            helper.setText(R.id.tv_trainstatus,"已交");
        } else if (item.getTTrainPriceStatus() == 2) {
            helper.setText(R.id.tv_trainstatus,"不交");
        } else if (item.getTTrainPriceStatus() == 3) {
            helper.setText(R.id.tv_trainstatus,"待交");
        }
// 0：未交 1：已交 2： 不交
        if (item.getTRoomPriceStatus() == 0) {
            helper.setText(R.id.tv_roomstatus,"未交");
        } else if (item.getTRoomPriceStatus() == 1) {
            helper.setText(R.id.tv_roomstatus,"已交");
        } else if (item.getTRoomPriceStatus() == 2) {
            helper.setText(R.id.tv_roomstatus,"不交");
        } else if (item.getTRoomPriceStatus() == 3) {
            helper.setText(R.id.tv_roomstatus,"待交");
        }


// 0：未交 1：已交 2： 不交
        if (item.getTFoodPriceStatus() == 0) {
            helper.setText(R.id.tv_eatstatus,"未交");
        } else if (item.getTFoodPriceStatus() == 1) {
            helper.setText(R.id.tv_eatstatus,"已交");
        } else if (item.getTFoodPriceStatus() == 2) {
            helper.setText(R.id.tv_eatstatus,"不交");
        } else if (item.getTFoodPriceStatus() == 3) {
            helper.setText(R.id.tv_eatstatus,"待交");
        }

        // postalStatus：0：未设置 1：已设置
            if (item.getPostalStatus() == 0) {
                helper.setText(R.id.tv_fapiao,"未设置");
            } else if (item.getPostalStatus() == 1) {
                helper.setText(R.id.tv_fapiao,"已设置");
            }

//设置holder的监听事件
        helper.addOnClickListener(R.id.lin_all);
        helper.addOnClickListener(R.id.statusView);
    }

}
