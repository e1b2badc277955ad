/*
 * Shows enrollment and fee statistics for one training class, and opens a filtered student list
 * when a label or count is tapped. onCreate inflates the layout and calls initView, which binds
 * the views, reads the class id from the launching intent, creates the loading dialog and
 * registers with RxBus. onResume then calls initData, which posts the class id to the server and
 * hands the parsed StudentNumBean data to initDataView to fill the counts. Because initData runs
 * on every resume, the numbers are fetched again each time the screen comes back into view.
 * onClick builds an intent for TrainClassStudentInActivity carrying the class id, a
 * feeType/payType pair and a title, and onDestroy unregisters from RxBus.
 */
package com.galravel.learningapp.activity.trainclass.manger.student.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.ab.fragment.AbSampleDialogFragment;
import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.contrarywind.view.WheelView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.trainclass.manger.student.bean.StudentNumBean;
import com.galravel.learningapp.activity.youngtalents.widget.CustomDialog;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.learningapp.view.UserSetting.CustomADialog;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.rxbus.RxBus;

import java.util.ArrayList;

/**
 * Acts as the click listener for both the row labels and the count views, so a single switch in
 * onClick routes those taps.
 */
public class TrainClassStudentActivity extends FragmentActivity implements View.OnClickListener {

    private TextView mTvFoodPaid;
    private TextView mTvFoodWaiting;
    private TextView mTvFoodUnpaid;
    private TextView mTvFoodUnused;
    private LinearLayout mMFapiaolinearLayout;
    private TextView mText13;
    private TextView mText14;
    private TextView mTvFapiaoPaid;
    private TextView mTvFapiaoWaiting;
    private TextView mTvUnused;
    private LinearLayout mMRoomlinearLayout;
    private TextView mText5;
    private TextView mText6;
    private TextView mText7;
    private TextView mText8;
    private TextView mTvRoomPaid;
    private TextView mTvRoomWaiting;
    private TextView mTvRoomUnpaid;
    private TextView mTvRoomUnused;
    private LinearLayout mMFoodlinearLayout;
    private TextView mText9;
    private TextView mText10;
    private TextView mText11;
    private TextView mText12;
    /**
     * mTvTotal shows the reported count and mTvNum the unreported count, not a total and a number;
     * mTvStudentsnum shows the registration count, and all three can be tapped.
     */
    private  TextView mTvTotal, mTvNum, mTvPaid, mTvWaiting, mTvUnpaid, mTvStudentsnum;
    private LinearLayout mTopWrap, mMlinearLayout;
    private RelativeLayout mTop;
    private ImageView mGoback;
    private TextView mTopTextView, mTvAddClassuser;
    private TextView mText1;
    private TextView mText2;
    private TextView mText3;
    private TextView mText4;
    private Context mContext;
    /**
     * Read from the "trainclass_id" extra in initView, sent as trainClassId in the request, and
     * forwarded to every list screen; it is null if the launching intent lacks that extra.
     */
    String trainclassId;
    private AbHttpUtil mAbHttpUtil;
    /**
     * Reported count from the last successful response; unsginnum holds the unreported count, and
     * both are overwritten on each refresh.
     */
    private int sginnum;
    private AbSampleDialogFragment pickDialog;
    private int unsginnum;
    /**
     * Loading dialog shown while the request runs; it is created in initView, so initData must not
     * run before initView.
     */
    private CustomDialog dialog;
    private LinearLayout lin;
    private CustomADialog alertDialog;
    String name;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.trainclass_studentinfo1);
        // initView has to run here, before onResume triggers initData, because it sets mContext,
        // dialog and trainclassId, which the request and its callbacks read.
        initView();
    }
    public void initData() {
        // The client is fetched again on each refresh, and the 10-second timeout (10000 ms) is
        // applied again each time.
        mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        // The class id is the only parameter the statistics request carries.
        params.put("trainClassId", trainclassId);
        mAbHttpUtil.post("https://app.example:17300/scTrainApiV3/trainClassUserInfo/getClassUserInfo", params, new AbStringHttpResponseListener() {

            @Override
            public void onStart() {
                // Shown on start and dismissed in onFinish and onFailure, so the dialog is
                // dismissed on the success path and on the failure path.
                dialog.show();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // The raw body first passes through OnSucessParamTool; if that returns false,
                // nothing is parsed and the views keep their previous values.
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    StudentNumBean bean = GsonUtils.fromJson(content, StudentNumBean.class);
                    if (bean != null) {
                        // A parsed bean still carries its own success flag: true fills the views,
                        // and false shows the server's error text as a toast. A null bean from
                        // GsonUtils is skipped silently.
                        if (bean.isSuccess()){
                            initDataView(bean.getData());
                        }else {
                            AbToastUtil.showToast(mContext, bean.getError());
                        }
                    }
                }
            }

            @Override
            public void onFinish() {
                dialog.dismiss();

            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                dialog.dismiss();
                // Shows the throwable's message as a toast after hiding the dialog.
                AbToastUtil.showToast(mContext, error.getMessage());
            }
        });
    }

    /**
     * Copies each count from the response into its view with the 人 (people) suffix. Every nested
     * object (report, train_price, room_price, food_price, postal) is dereferenced without a null
     * check, so the response has to contain all of them. Example: count 30, report 25 and unReport
     * 5 give "报名人数：30人", "已报到：25人" and "未报到：5人".
     */
    private void initDataView(StudentNumBean.DataDTO data) {
        mTvStudentsnum.setText("报名人数：" + data.getCount() +"人");
         sginnum = data.getReport().getReport();
      unsginnum = data.getReport().getUnReport();

        mTvTotal.setText("已报到：" + sginnum +"人");
        mTvNum.setText("未报到：" + unsginnum +"人");

        // Training-fee row: paid, pending, unpaid and not-paying counts, in the same order as the
        // payType values 1, 3, 0 and 2 that onClick sends for these views.
        mTvPaid.setText(data.getTrain_price().getPay() +"人");
        mTvWaiting.setText(data.getTrain_price().getTodoPay() +"人");
        mTvUnpaid.setText(data.getTrain_price().getUnPay()  +"人");
        mTvUnused.setText(data.getTrain_price().getNoPay()  +"人");

        // Accommodation row, with the same four-way split as the training-fee row.
        mTvRoomPaid.setText(data.getRoom_price().getPay()  +"人");
        mTvRoomWaiting.setText(data.getRoom_price().getTodoPay()  +"人");
        mTvRoomUnpaid.setText(data.getRoom_price().getUnPay()  +"人");
        mTvRoomUnused.setText(data.getRoom_price().getNoPay()  +"人");

        // Catering row, with the same four-way split.
        mTvFoodPaid.setText(data.getFood_price().getPay() +"人");
        mTvFoodWaiting.setText(data.getFood_price().getTodoPay() +"人");
        mTvFoodUnpaid.setText(data.getFood_price().getUnPay() +"人");
        mTvFoodUnused.setText(data.getFood_price().getNoPay() +"人");

        // The invoice row has only two states: set (postal) and not set (unPostal).
        mTvFapiaoPaid.setText(data.getPostal().getPostal() +"人");
        mTvFapiaoWaiting.setText(data.getPostal().getUnPostal()  +"人");
    }

    /**
     * Wires the screen once per activity instance. mContext is set first because the dialog built
     * below and the later request callbacks read it.
     */
    public void initView() {
        mContext = this;
        lin = (LinearLayout) findViewById(R.id.lin);
        new ArrayList<>();
        // Paired with unRegister in onDestroy.
        RxBus.get().register(this);
        dialog = new CustomDialog(mContext, R.style.CustomDialog);
                trainclassId = getIntent().getStringExtra("trainclass_id");
        mTopWrap = (LinearLayout) findViewById(R.id.top_wrap);
        mTop = (RelativeLayout) findViewById(R.id.top);
        mGoback = (ImageView) findViewById(R.id.goback);
        mTopTextView = (TextView) findViewById(R.id.topTextView);
        mTvAddClassuser = (TextView) findViewById(R.id.tv_add_classuser);
        mTvStudentsnum = (TextView) findViewById(R.id.tv_studentsnum);
        mTvTotal = (TextView) findViewById(R.id.tv_total);
        mTvNum = (TextView) findViewById(R.id.tv_num);
        mMlinearLayout = (LinearLayout) findViewById(R.id.mlinearLayout);
        mText1 = (TextView) findViewById(R.id.text1);
        mText2 = (TextView) findViewById(R.id.text2);
        mText3 = (TextView) findViewById(R.id.text3);
        mText4 = (TextView) findViewById(R.id.text4);
        mTvPaid = (TextView) findViewById(R.id.tv_paid);
        mTvWaiting = (TextView) findViewById(R.id.tv_waiting);
        mTvUnpaid = (TextView) findViewById(R.id.tv_unpaid);
        mTvUnused = (TextView) findViewById(R.id.tv_unused);
        mMRoomlinearLayout = (LinearLayout) findViewById(R.id.mRoomlinearLayout);
        mText5 = (TextView) findViewById(R.id.text5);
        mText6 = (TextView) findViewById(R.id.text6);
        mText7 = (TextView) findViewById(R.id.text7);
        mText8 = (TextView) findViewById(R.id.text8);
        mTvRoomPaid = (TextView) findViewById(R.id.tv_room_paid);
        mTvRoomWaiting = (TextView) findViewById(R.id.tv_room_waiting);
        mTvRoomUnpaid = (TextView) findViewById(R.id.tv_room_unpaid);
        mTvRoomUnused = (TextView) findViewById(R.id.tv_room_unused);
        mMFoodlinearLayout = (LinearLayout) findViewById(R.id.mFoodlinearLayout);
        mText9 = (TextView) findViewById(R.id.text9);
        mText10 = (TextView) findViewById(R.id.text10);
        mText11 = (TextView) findViewById(R.id.text11);
        mText12 = (TextView) findViewById(R.id.text12);
        mTvFoodPaid = (TextView) findViewById(R.id.tv_food_paid);
        mTvFoodWaiting = (TextView) findViewById(R.id.tv_food_waiting);
        mTvFoodUnpaid = (TextView) findViewById(R.id.tv_food_unpaid);
        mTvFoodUnused = (TextView) findViewById(R.id.tv_food_unused);
        mMFapiaolinearLayout = (LinearLayout) findViewById(R.id.mFapiaolinearLayout);
        mText13 = (TextView) findViewById(R.id.text13);
        mText14 = (TextView) findViewById(R.id.text14);
        mTvFapiaoPaid = (TextView) findViewById(R.id.tv_fapiao_paid);
        mTvFapiaoWaiting = (TextView) findViewById(R.id.tv_fapiao_waiting);
        // The back arrow gets its own listener that only finishes the activity; it is not routed
        // through onClick.
        findViewById(R.id.goback).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both the label views (text1 to text14) and the count views are sent to onClick, so
        // tapping a row's label or its number opens the same list.
        mTvTotal.setOnClickListener(this);
        mTvNum.setOnClickListener(this);
        mText1.setOnClickListener(this);
        mText2.setOnClickListener(this);
        mText3.setOnClickListener(this);
        mText4.setOnClickListener(this);
        mText5.setOnClickListener(this);
        mText6.setOnClickListener(this);
        mText7.setOnClickListener(this);
        mText8.setOnClickListener(this);
        mText9.setOnClickListener(this);
        mText10.setOnClickListener(this);
        mText11.setOnClickListener(this);
        mText12.setOnClickListener(this);
        mText13.setOnClickListener(this);
        mText14.setOnClickListener(this);
        mTvPaid.setOnClickListener(this);
        mTvWaiting.setOnClickListener(this);
        mTvUnpaid.setOnClickListener(this);
        mTvUnused.setOnClickListener(this);
        mTvRoomPaid.setOnClickListener(this);
        mTvRoomWaiting.setOnClickListener(this);
        mTvRoomUnpaid.setOnClickListener(this);
        mTvRoomUnused.setOnClickListener(this);
        mTvFoodPaid.setOnClickListener(this);
        mTvFoodWaiting.setOnClickListener(this);
        mTvFoodUnpaid.setOnClickListener(this);
        mTvFoodUnused.setOnClickListener(this);
        mTvFapiaoPaid.setOnClickListener(this);
        mTvFapiaoWaiting.setOnClickListener(this);
        // The registration total opens the broadest list, with feeType and payType both "0".
        mTvStudentsnum.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        WheelView wv = (WheelView) LayoutInflater.from(this).inflate(R.layout.qnyc_zxrc_choose, null).findViewById(R.id.wheelView1);
        // The class id is added before the switch so that every case, including default, carries
        // it.
        Intent intent = new Intent(this, TrainClassStudentInActivity.class);
        intent.putExtra("trainclass_id", trainclassId);
        switch (v.getId()) {
            case R.id.tv_studentsnum:
                //进入学员详细信息
                intent.putExtra("feeType", "0");
                intent.putExtra("payType", "0");
                intent.putExtra("title", "已报名学员");
                startActivity(intent);
                break;
            // text1 to text4 mirror tv_paid, tv_waiting, tv_unpaid and tv_unused below and send
            // identical extras.
            case R.id.text1:
                intent.putExtra("feeType", "1");
                intent.putExtra("payType", "1");
                intent.putExtra("title", "培训费已交学员");
                startActivity(intent);
                break;
            case R.id.text2:
                intent.putExtra("feeType", "1");
                intent.putExtra("payType", "3");
                intent.putExtra("title","培训费待交学员");
                startActivity(intent);
                break;
            case R.id.text3:
                //培训费未缴费学员
                intent.putExtra("feeType", "1");
                intent.putExtra("payType", "0");
                intent.putExtra("title","培训费未交学员");
                startActivity(intent);
                break;
            case R.id.text4:
                intent.putExtra("feeType", "1");
                intent.putExtra("payType", "2");
                intent.putExtra("title","培训费不交学员");
                startActivity(intent);
                break;
            // text5 to text8 mirror the four accommodation count views.
            case R.id.text5:
                intent.putExtra("feeType", "2");
                intent.putExtra("payType", "1");
                intent.putExtra("title","住宿费已交学员");
                startActivity(intent);
                break;
            case R.id.text6:
                intent.putExtra("feeType", "2");
                intent.putExtra("payType", "3");
                intent.putExtra("title","住宿费待交学员");
                startActivity(intent);
                break;
            case R.id.text7:
                intent.putExtra("feeType", "2");
                intent.putExtra("payType", "0");
                intent.putExtra("title","住宿费未交学员");
                startActivity(intent);
                break;
            case R.id.text8:
                intent.putExtra("feeType", "2");
                intent.putExtra("payType", "2");
                intent.putExtra("title","住宿费不交学员");
                startActivity(intent);
                break;
            // text9 to text12 mirror the four catering count views.
            case R.id.text9:
                intent.putExtra("feeType", "3");
                intent.putExtra("payType", "1");
                intent.putExtra("title","餐饮费已交学员");
                startActivity(intent);
                break;
            case R.id.text10:
                intent.putExtra("feeType", "3");
                intent.putExtra("payType", "3");
                intent.putExtra("title","餐饮费待交学员");
                startActivity(intent);
                break;
            case R.id.text11:
                //餐饮费未缴费学员
                intent.putExtra("feeType", "3");
                intent.putExtra("payType", "0");
                intent.putExtra("title","餐饮费未交学员");
                startActivity(intent);
                break;
            case R.id.text12:
                intent.putExtra("feeType", "3");
                intent.putExtra("payType", "2");
                intent.putExtra("title","餐饮费不交学员");
                startActivity(intent);
                break;
            // text13 and text14 mirror the two invoice count views; payType 4 and 5 mean set and
            // not set here.
            case R.id.text13:
                intent.putExtra("feeType", "4");
                intent.putExtra("payType", "4");
                intent.putExtra("title","已设置发票学员");
                startActivity(intent);
                break;
            case R.id.text14:
                intent.putExtra("feeType", "4");
                intent.putExtra("payType", "5");
                intent.putExtra("title","未设置发票学员");
                startActivity(intent);
                break;
            // Reported and unreported reuse payType 4 and 5 under feeType 0, so the list is picked
            // by the pair, not by payType alone.
            case R.id.tv_total: {
                intent.putExtra("feeType", "0");
                intent.putExtra("payType", "4");
                intent.putExtra("title","已报到学员");
                startActivity(intent);
                break;
            }
            case R.id.tv_num:
                intent.putExtra("feeType", "0");
                intent.putExtra("payType", "5");
                intent.putExtra("title","未报到学员");
                startActivity(intent);
                break;
            // Count views for the training-fee row, matching the values sent for text1 to text4.
            case R.id.tv_paid:
                intent.putExtra("feeType", "1");
                intent.putExtra("payType", "1");
                intent.putExtra("title","培训费已交学员");
                startActivity(intent);
                break;
            case R.id.tv_waiting:
                intent.putExtra("feeType", "1");
                intent.putExtra("payType", "3");
                intent.putExtra("title","培训费待交学员");
                startActivity(intent);
                break;
            case R.id.tv_unpaid:
                intent.putExtra("feeType", "1");
                intent.putExtra("payType", "0");
                intent.putExtra("title","培训费未交学员");
                startActivity(intent);
                break;
            case R.id.tv_unused:
                intent.putExtra("feeType", "1");
                intent.putExtra("payType", "2");
                intent.putExtra("title","培训费不交学员");
                startActivity(intent);
                break;
            // Count views for the accommodation row, matching text5 to text8.
            case R.id.tv_room_paid:
                intent.putExtra("feeType", "2");
                intent.putExtra("payType", "1");
                intent.putExtra("title","住宿费已交学员");
                startActivity(intent);
                break;
            case R.id.tv_room_waiting:
                intent.putExtra("feeType", "2");
                intent.putExtra("payType", "3");
                intent.putExtra("title","住宿费待交学员");
                startActivity(intent);
                break;
            case R.id.tv_room_unpaid:
                intent.putExtra("feeType", "2");
                intent.putExtra("payType", "0");
                intent.putExtra("title","住宿费未交学员");
                startActivity(intent);
                break;
            case R.id.tv_room_unused:
                intent.putExtra("feeType", "2");
                intent.putExtra("payType", "2");
                intent.putExtra("title","住宿费不交学员");
                startActivity(intent);
                break;
            //食堂费区域
            case R.id.tv_food_paid:
                intent.putExtra("feeType", "3");
                intent.putExtra("payType", "1");
                intent.putExtra("title","餐饮费已交学员");
                startActivity(intent);
                break;
            case R.id.tv_food_waiting:
                intent.putExtra("feeType", "3");
                intent.putExtra("payType", "3");
                intent.putExtra("title","餐饮费待交学员");
                startActivity(intent);
                break;
            case R.id.tv_food_unpaid:
                intent.putExtra("feeType", "3");
                intent.putExtra("payType", "0");
                intent.putExtra("title","餐饮费未交学员");
                startActivity(intent);
                break;
            case R.id.tv_food_unused:
                intent.putExtra("feeType", "3");
                intent.putExtra("payType", "2");
                intent.putExtra("title","餐饮费不交学员");
                startActivity(intent);
                break;
            // Invoice count views, matching text13 and text14.
            case R.id.tv_fapiao_paid:
                intent.putExtra("feeType", "4");
                intent.putExtra("payType", "4");
                intent.putExtra("title", "已设置发票学员");
                startActivity(intent);
                break;
            case R.id.tv_fapiao_waiting:
                intent.putExtra("feeType", "4");
                intent.putExtra("payType", "5");
                intent.putExtra("title", "未设置发票学员");
                startActivity(intent);
                break;
            default:
                // any other view opens the list without filter extras
                startActivity(intent);
                break;
        }
    }

@Override
protected void onResume() {
    super.onResume();
            // Runs on every resume, including the first one after onCreate, so the counts are
            // fetched again whenever the user comes back from a list screen.
            initData();
    }

@Override
protected void onDestroy() {
    // Undoes the RxBus registration made in initView, before the superclass teardown runs.
    RxBus.get().unRegister(this);
    super.onDestroy();
    }

}
