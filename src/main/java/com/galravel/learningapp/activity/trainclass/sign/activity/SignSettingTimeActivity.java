/*
 * Lets a user set a training class's attendance windows for morning, afternoon and evening, plus
 * two on/off switches, and saves them to a server. initData fetches the current settings by class
 * id and fills the six time labels and both switches. Each time row opens one shared
 * hour-and-minute picker, and its callback writes the chosen time into the row that opened it
 * after checking start against end. The picker's reset button raises isClear so that the next
 * callback empties that row instead. submit reads the labels and switches back into request
 * parameters and closes the screen once the server reports success.
 */
package com.galravel.learningapp.activity.trainclass.sign.activity;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.galravel.base.BaseActivity;
import com.galravel.examine.utils.DateUtils;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.sign.bean.SignSettingBean;
import com.galravel.learningapp.activity.trainclass.sign.bean.SignatureBean;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 设置签到的考勤时间
 */
public class SignSettingTimeActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    private RelativeLayout mTopBack;
    private ImageView mGoback;
    private TextView mTypeTitle;
    private LinearLayout mLinAm;
    private LinearLayout mLinAmstar;
    private TextView mTvAmstartime;
    private LinearLayout mLinAmend;
    private TextView mTvAmendtime;
    private LinearLayout mLinPm;
    private LinearLayout mLinPmstar;
    private TextView mTvPmstartime;
    private LinearLayout mLinPmend;
    private TextView mTvPmendtime;
    private LinearLayout mLinE;
    private LinearLayout mLinEstar;
    private TextView mTvEstartime;
    private LinearLayout mLinEend;
    private TextView mTvEendtime;
    private TextView tv_status;
    private TextView mTvOk;
    private CheckBox switchButton0;
    private CheckBox switchButton;
    private LinearLayout lin_switch;
    /**
     * Single picker shared by all six time rows; onClick passes the tapped row to show(), and the
     * selection callback switches on that row's id to know which label to write.
     */
    private TimePickerView pvTime;
    /**
     * Created in initData and reused by submit, so submit needs initData to have run first.
     */
    private  AbHttpUtil mAbHttpUtil ;
    /**
     * Class id taken from the launching intent; it is sent as trainclassId in both the load and
     * the save request.
     */
    private String trainclass_id;
    /**
     * One-shot flag: the reset button sets it just before asking the picker to return data, and
     * whichever row case handles that callback empties its label and sets the flag back to false.
     */
    private boolean isClear=false;
    /**
     * Server value where 0 pairs with switchButton checked and any other value with it unchecked;
     * submit recomputes it from the switch before sending.
     */
    private int enableMakeup=0;
    private int staticEnableMakeup=0;
    /**
     * Server value where 1 pairs with switchButton0 checked; submit recomputes it from that switch
     * before sending.
     */
    private  int status=0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_sign_setting_time;
    }

    /**
     * Binds views and wires clicks. Only the six row containers, the back icon and the OK text get
     * listeners; the two switches have none, and their state is read only when submit runs.
     * initData reads trainclass_id and writes into these views, so it needs this method to have
     * run first.
     */
    @Override
    public void initView() {
    mContext=this;
    // Null when the intent carries no such extra; the requests then send a null trainclassId.
    trainclass_id = getIntent().getStringExtra("trainclass_id");
        mTopBack = (RelativeLayout) findViewById(R.id.top_back);
        mGoback = (ImageView) findViewById(R.id.goback);
        mTypeTitle = (TextView) findViewById(R.id.typeTitle);
        mLinAm = (LinearLayout) findViewById(R.id.lin_am);
        mLinAmstar = (LinearLayout) findViewById(R.id.lin_amstar);
        mTvAmstartime = (TextView) findViewById(R.id.tv_amstartime);
        mLinAmend = (LinearLayout) findViewById(R.id.lin_amend);
        mTvAmendtime = (TextView) findViewById(R.id.tv_amendtime);
        mLinPm = (LinearLayout) findViewById(R.id.lin_pm);
        mLinPmstar = (LinearLayout) findViewById(R.id.lin_pmstar);
        mTvPmstartime = (TextView) findViewById(R.id.tv_pmstartime);
        mLinPmend = (LinearLayout) findViewById(R.id.lin_pmend);
        mTvPmendtime = (TextView) findViewById(R.id.tv_pmendtime);
        mLinE = (LinearLayout) findViewById(R.id.lin_e);
        mLinEstar = (LinearLayout) findViewById(R.id.lin_estar);
        mTvEstartime = (TextView) findViewById(R.id.tv_estartime);
        mLinEend = (LinearLayout) findViewById(R.id.lin_eend);
        mTvEendtime = (TextView) findViewById(R.id.tv_eendtime);
        tv_status = (TextView) findViewById(R.id.tv_status);
        mTvOk = (TextView) findViewById(R.id.tv_ok);
        switchButton = (CheckBox)  findViewById(R.id.switchButton);
        switchButton0 = (CheckBox)  findViewById(R.id.switchButton0);
        lin_switch= (LinearLayout)  findViewById(R.id.lin_switch);
        mGoback.setOnClickListener(this);
        mTvOk.setOnClickListener(this);
        mLinAmstar.setOnClickListener(this);
        mLinAmend.setOnClickListener(this);
        mLinPmstar.setOnClickListener(this);
        mLinPmend.setOnClickListener(this);
        mLinEstar.setOnClickListener(this);
        mLinEend.setOnClickListener(this);

        // Built here so that pvTime already exists before any row tap reaches onClick.
        initTimePicker();

    }

    /**
     * Loads the saved settings. The busy dialog opens in onStart and is dismissed in onFinish, and
     * also in onFailure.
     */
    @Override
    public void initData() {

        mAbHttpUtil = AbHttpUtil.getInstance(this);
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        params.put("trainclassId",trainclass_id);
        mAbHttpUtil.post("https://app.example:17300/scTrainApiV3/classAttendanceInfo/classAttendanceInfoData", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                showDialog();
            }

            @Override
            public void onSuccess(int i, String content) {
                // The reply is parsed only when this check returns true; otherwise nothing on
                // screen changes.
                if(OnSucessParamTool.onSucessResult(mContext, content)){
                    Log.e("trainclassid","trainclassidcontent:"+content);
                    SignSettingBean bean = GsonUtils.fromJson(content, SignSettingBean.class);
                    if (bean!= null) {
                        if(bean.isSuccess()){
                            if(bean.getData()!=null){
                            //设置状态
                                enableMakeup=bean.getData().getEnableMakeup();
                                // Both values are kept in fields, but the switches set below are
                                // what submit actually reads.
                                status=bean.getData().getStatus();
                            //更改状态
                           if(bean.getData().getStatus()==1){
                               switchButton0.setChecked(true);
                            }else{
                               switchButton0.setChecked(false);
                           }

                            // The mapping is inverted: enableMakeup 0 checks switchButton, so for
                            // example 0 from the server shows checked, and submit maps checked
                            // back to 0.
                            if(bean.getData().getEnableMakeup()==0){
                                switchButton.setChecked(true);
                            }else{
                                switchButton.setChecked(false);
                            }

                            if(bean.getData().getEnableMakeup()==0){
                                switchButton.setChecked(true);
                                }else{
                                switchButton.setChecked(false);
                            }

                            //补签开关是否显示
                            if(bean.getData().getStaticEnableMakeup()==0){
                                lin_switch.setVisibility(View.VISIBLE);
                            }else{
                                lin_switch.setVisibility(View.GONE);
                            }
                                //显示考勤确认状态
                                mTypeTitle.setText("设置考勤规则："+bean.getData().getConfirmStatusName());
                                //赋值
                                if(bean.getData().getAttendanceInfoList()!=null&&bean.getData().getAttendanceInfoList().size()>0){
                                    if(bean.getData().getAttendanceInfoList().size()==3){
                                        if(!TextUtils.isEmpty(bean.getData().getAttendanceInfoList().get(0).getStartTimeStr())){
                                            mTvAmstartime.setText(bean.getData().getAttendanceInfoList().get(0).getStartTimeStr());
                                        }
                                        if(!TextUtils.isEmpty(bean.getData().getAttendanceInfoList().get(0).getEndTimeStr())){
                                            mTvAmendtime.setText(bean.getData().getAttendanceInfoList().get(0).getEndTimeStr());
                                        }
                                        if(!TextUtils.isEmpty(bean.getData().getAttendanceInfoList().get(1).getStartTimeStr())){
                                            mTvPmstartime.setText(bean.getData().getAttendanceInfoList().get(1).getStartTimeStr());
                                        }
                                        if(!TextUtils.isEmpty(bean.getData().getAttendanceInfoList().get(1).getEndTimeStr())){
                                            mTvPmendtime.setText(bean.getData().getAttendanceInfoList().get(1).getEndTimeStr());
                                        }
                                        if(!TextUtils.isEmpty(bean.getData().getAttendanceInfoList().get(2).getStartTimeStr())){
                                            mTvEstartime.setText(bean.getData().getAttendanceInfoList().get(2).getStartTimeStr());
                                        }
                                        if(!TextUtils.isEmpty(bean.getData().getAttendanceInfoList().get(2).getEndTimeStr())){
                                            mTvEendtime.setText(bean.getData().getAttendanceInfoList().get(2).getEndTimeStr());
                                        }
                                    }
                                }

                            }else{
                                // Reached when the reply reports success but carries no data; the
                                // server's error text is shown.
                                AbToastUtil.showToast(mContext, bean.getError());
                            }

                        }else{
                            AbToastUtil.showToast(mContext, bean.getError());
                        }
                    }  else{
                        // GsonUtils returned null, so the content could not be turned into a
                        // SignSettingBean.
                        AbToastUtil.showToast(mContext, "数据解析失败");
                    }
                }

            }

            @Override
            public void onFinish() {
                dissDialog();
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                dissDialog();
                // Network or transport failure; the throwable's message is shown as the toast.
                AbToastUtil.showToast(mContext, throwable.getMessage());
            }
        });

    }

    private void initTimePicker() {
        // Builds the picker with a custom layout. Only the hour and minute wheels are enabled, so
        // the callback's Date carries only a time of day. Tapping outside the picker does not
        // close it, so only the layout's three buttons dismiss it.
        pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                switch (v.getId()){
                    case R.id.lin_amstar:
                        // Reset path: the label is emptied without looking at the picked date.
                        if(isClear){
                            mTvAmstartime.setText("");
                            isClear=false;
                        }else{
                            // The order check runs only when the matching end label already holds
                            // text. A start after the end is refused with a toast and the label
                            // keeps its old value; an equal start and end is accepted because
                            // compareTime then returns 0.
                            if(!TextUtils.isEmpty(mTvAmendtime.getText().toString())){
                                String starttime=DateUtils.getTime2(date);
                                String endtime=mTvAmendtime.getText().toString();
                                int  value1=compareTime(starttime,endtime);
                                if(value1>0){
                                    AbToastUtil.showToast(mContext, "开始时间不能晚于结束时间");
                                }else{
                                    mTvAmstartime.setText(DateUtils.getTime2(date));
                                }
                            }else{
                                mTvAmstartime.setText(DateUtils.getTime2(date));
                            }
                        }

                        break;
                    // Mirror of the start case: the picked time becomes the end and is checked
                    // against the morning start label, if that label is filled.
                    case R.id.lin_amend:
                        if(isClear){
                            mTvAmendtime.setText("");
                            isClear=false;
                        }else{
                            if(!TextUtils.isEmpty(mTvAmstartime.getText().toString())){
                                String starttime=mTvAmstartime.getText().toString();
                                String endtime=DateUtils.getTime2(date);
                                int  value1=compareTime(starttime,endtime);
                                if(value1>0){
                                    AbToastUtil.showToast(mContext, "结束时间不能早于开始时间");
                                }else{
                                    mTvAmendtime.setText(DateUtils.getTime2(date));
                                }
                            }else{
                                mTvAmendtime.setText(DateUtils.getTime2(date));
                            }

                        }

                        break;
                    // Same rules as the morning start, checked against the afternoon end label.
                    case R.id.lin_pmstar:
                        if(isClear){
                            mTvPmstartime.setText("");
                            isClear=false;
                        }else{
                            if(!TextUtils.isEmpty(mTvPmendtime.getText().toString())){
                                String starttime=DateUtils.getTime2(date);
                                String endtime=mTvPmendtime.getText().toString();
                                int  value1=compareTime(starttime,endtime);
                                if(value1>0){
                                    AbToastUtil.showToast(mContext, "开始时间不能晚于结束时间");
                                }else{
                                    mTvPmstartime.setText(DateUtils.getTime2(date));
                                }
                            }else{
                                mTvPmstartime.setText(DateUtils.getTime2(date));
                            }
                        }

                        break;
                    // Same rules as the morning end, checked against the afternoon start label.
                    case R.id.lin_pmend:
                        if(isClear){
                            mTvPmendtime.setText("");
                            isClear=false;
                        }else{
                            if(!TextUtils.isEmpty(mTvPmstartime.getText().toString())){
                                String starttime=mTvPmstartime.getText().toString();
                                String endtime=DateUtils.getTime2(date);
                                int  value1=compareTime(starttime,endtime);
                                if(value1>0){
                                    AbToastUtil.showToast(mContext, "结束时间不能早于开始时间");
                                }else{
                                    mTvPmendtime.setText(DateUtils.getTime2(date));
                                }
                            }else{
                                mTvPmendtime.setText(DateUtils.getTime2(date));
                            }
                        }

                        break;
                    // Same rules as the morning start, checked against the evening end label.
                    case R.id.lin_estar:
                        if(isClear){
                            mTvEstartime.setText("");
                            isClear=false;
                        }else{
                            if(!TextUtils.isEmpty(mTvEendtime.getText().toString())){
                                String starttime=DateUtils.getTime2(date);
                                String endtime=mTvEendtime.getText().toString();
                                int  value1=compareTime(starttime,endtime);
                                if(value1>0){
                                    AbToastUtil.showToast(mContext, "开始时间不能晚于结束时间");
                                }else{
                                    mTvEstartime.setText(DateUtils.getTime2(date));
                                }
                            }else{
                                mTvEstartime.setText(DateUtils.getTime2(date));
                            }
                        }

                        break;
                    // Same rules as the morning end, checked against the evening start label.
                    case R.id.lin_eend:
                        if(isClear){
                            mTvEendtime.setText("");
                            isClear=false;
                        }else{
                            if(!TextUtils.isEmpty(mTvEstartime.getText().toString())){
                                String starttime=mTvEstartime.getText().toString();
                                String endtime=DateUtils.getTime2(date);
                                int  value1=compareTime(starttime,endtime);
                                if(value1>0){
                                    AbToastUtil.showToast(mContext, "结束时间不能早于开始时间");
                                }else{
                                    mTvEendtime.setText(DateUtils.getTime2(date));
                                }
                            }else{
                                mTvEendtime.setText(DateUtils.getTime2(date));
                            }
                        }
                        break;

                }

            }
        })
        .setLayoutRes(R.layout.date_signpickerview, new CustomListener() {

            @Override
            public void customLayout(View v) {
                // The confirm button makes the picker deliver its current wheel values to
                // onTimeSelect and then closes it.
                final TextView tvSubmit = (TextView) v.findViewById(R.id.sure);
                TextView tvCancel = (TextView) v.findViewById(R.id.cancel);
                TextView tvReset = (TextView) v.findViewById(R.id.train_dinnernum_sure);

                tvSubmit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pvTime.returnData();
                        pvTime.dismiss();
                    }
                });

                tvCancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Cancel only closes the picker: no callback runs, no label changes, and
                        // isClear is not touched.
                        pvTime.dismiss();
                    }
                });

                tvReset.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The flag must be set before returnData, because returnData is what
                        // triggers the callback that reads it; set afterwards, the row would
                        // receive the wheel time instead of being cleared.
                        isClear = true;
                        pvTime.returnData();
                        pvTime.dismiss();
                    }
                });
            }
        })
        .setType(new boolean[]{false, false, false, true, true, false})
                .setLabel("年","月","日","","","")
                .isCenterLabel(false)
                .setOutSideCancelable(false)
                .setDividerColor(getResources().getColor(R.color.black))
                .setTextColorCenter(getResources().getColor(R.color.black))
                .setTextColorOut(getResources().getColor(R.color.black))
                .setContentTextSize(21)
                .setLineSpacingMultiplier(1.2f)
                .setTextXOffset(-10, 0, 10, 0, 0, 0)
                .setDecorView(null)
                .build();
    }




    /**
     * Row taps set the picker title to a start or end prompt, then show it anchored to the tapped
     * row so the selection callback can tell the six rows apart.
     */
    @Override
    public void onClick(View v) {
   switch (v.getId()){
       // Saves the settings through submit; the screen stays open until the server confirms.
       case R.id.tv_ok: //确认按钮
                submit();
           break;
       case R.id.goback: //返回按钮
           finish();
           break;
       case R.id.lin_amstar: //上午开始时间
           pvTime.setTitleText("请选择考勤开始时间");
           pvTime.show(mLinAmstar);
           break;
       case R.id.lin_amend: //上午结束时间
           pvTime.setTitleText("请选择考勤结束时间");
           pvTime.show(mLinAmend);
           break;

       case R.id.lin_pmstar: //下午开始时间
           pvTime.setTitleText("请选择考勤开始时间");
           pvTime.show(mLinPmstar);
           break;

       case R.id.lin_pmend: //下午结束时间
           pvTime.setTitleText("请选择考勤结束时间");
           pvTime.show(mLinPmend);
           break;

       case R.id.lin_estar: //晚上开始时间
           pvTime.setTitleText("请选择考勤开始时间");
           pvTime.show(mLinEstar);
           break;

       case R.id.lin_eend: //晚上结束时间
           pvTime.setTitleText("请选择考勤结束时间");
           pvTime.show(mLinEend);
           break;
       default:
           break;
   }

    }

    /**
     * Sends whatever the six labels hold. Labels that were never set or were reset go out as empty
     * strings, and no order check is made here, because the picker callback already refused any
     * pick that put a start after its end.
     */
    private void submit() {
        // Reverses the load mapping: checked means 0 and unchecked means 1.
        if (switchButton.isChecked()) {
            enableMakeup=0;
        } else {
            enableMakeup=1;
        }
        // Checked sends status 1 and unchecked sends 0, matching how initData set this switch.
        if (switchButton0.isChecked()) {
            status=1;
        } else {
            status=0;
        }
        AbRequestParams params = new AbRequestParams();
        params.put("trainclassId",trainclass_id);
        // Label text is trimmed before it is sent; the labels hold whatever initData loaded or the
        // picker callback wrote.
        params.put("morningStart",mTvAmstartime.getText().toString().trim());
        params.put("morningEnd",mTvAmendtime.getText().toString().trim());
        params.put("noonStart",mTvPmstartime.getText().toString().trim());
        params.put("noonEnd",mTvPmendtime.getText().toString().trim());
        params.put("eveningStart",mTvEstartime.getText().toString().trim());
        params.put("eveningEnd",mTvEendtime.getText().toString().trim());
        params.put("eveningEnd",mTvEendtime.getText().toString().trim());
        params.put("enableMakeup",enableMakeup);
        params.put("status",status);
        mAbHttpUtil.post("https://app.example:17300/scTrainApiV3/classAttendanceInfo/submitAttendanceInfo", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                showDialog();
            }

            @Override
            public void onSuccess(int i, String content) {
                if(OnSucessParamTool.onSucessResult(mContext, content)){
                    Log.e("trainclassid","trainclassidcontent:"+content);
                    SignatureBean bean = GsonUtils.fromJson(content, SignatureBean.class);
                    if (bean!= null) {
                        // On success a toast is shown and the activity finishes; on a server-side
                        // error the screen stays open so the user can retry.
                        if(bean.isSuccess()){
                            AbToastUtil.showToast(mContext, "设置成功");
                            finish();
                        }else{
                            AbToastUtil.showToast(mContext, bean.getError());
                        }
                    }  else{
                        AbToastUtil.showToast(mContext, "数据解析失败");
                    }
                }

            }

            @Override
            public void onFinish() {
                dissDialog();
            }

            @Override
            public void onFailure(int i, String s, Throwable throwable) {
                dissDialog();
                AbToastUtil.showToast(mContext, throwable.getMessage());
            }
        });

    }

    /**
     * Returns a negative, zero or positive value as time1 is earlier than, equal to or later than
     * time2. Both strings are parsed with an HH:mm pattern onto the same base day, so only hour
     * and minute count; for example "09:00" against "08:30" gives a positive value, and the
     * callback then refuses the pick.
     */
    private  int compareTime(String time1, String time2) {
        int value = 0;
        SimpleDateFormat df = new SimpleDateFormat("HH:mm");
        try {
            Date date1 = df.parse(time1);
            Date date2 = df.parse(time2);
            value = date1.compareTo(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return value;
    }
}
