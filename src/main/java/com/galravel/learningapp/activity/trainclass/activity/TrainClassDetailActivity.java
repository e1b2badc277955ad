/*
 * Detail screen for one train class. initView reads the class id and wires each entry to onClick.
 * onResume calls loadClass every time the screen comes to the front; loadClass posts the id, plus
 * the user id when a user is logged in, and hands a successful reply to showClass. showClass
 * stores the parsed detail in classBean and decides which entries show, and onClick reads
 * classBean to fill extras and forwards the class id to whichever screen it opens.
 */
package com.galravel.learningapp.activity.trainclass.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.ab.http.AbHttpUtil;
import com.ab.http.AbRequestParams;
import com.ab.http.AbStringHttpResponseListener;
import com.ab.util.AbToastUtil;
import com.galravel.base.BaseActivity;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.AignatureActivity;
import com.galravel.learningapp.activity.trainclass.adpter.TrainClassDetailTeaherAdapter;
import com.galravel.learningapp.activity.trainclass.bean.Teacher;
import com.galravel.learningapp.activity.trainclass.bean.TrainClassDetailBean;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.OnSucessParamTool;
import com.galravel.tools.StringHelper;

import java.util.ArrayList;

/**
 * A train class's detail ("trainclass_id"; "type" is the list tab it was opened from): name, code,
 * time, place, hours and class teachers, and the class's entries: courses, timetable, exams, the
 * promise letter (when the class asks for one), the invoice request and how to pay (when the class
 * has fees).
 */
public class TrainClassDetailActivity extends BaseActivity implements View.OnClickListener {

    private Context mContext;
    /**
     * Read once in initView, sent with every load, and passed on as trainclass_id to each screen
     * that onClick opens.
     */
    private String trainclassId;
    private TextView mTitle, mCode, mTime, mAddress, mHour;
    private TextView mTvPromiss, mTvInvoice, mTvPay;
    private ListView mTeacherList;
    /**
     * Null until the first successful load and replaced on each later one; onClick reads it for
     * extras.
     */
    private TrainClassDetailBean.TrainDetailBean classBean;

    @Override
    protected int getLayoutId() {
        return R.layout.trainclass_detail;
    }

    @Override
    public void initView() {
        mContext = this;
        trainclassId = getIntent().getStringExtra("trainclass_id");
        mTitle = findViewById(R.id.trainclass_title);
        mCode = findViewById(R.id.trainclass_code);
        mTime = findViewById(R.id.trainclass_time);
        mAddress = findViewById(R.id.trainclass_address);
        mHour = findViewById(R.id.trainclass_hour);
        mTeacherList = findViewById(R.id.trainclass_teacher_list);
        mTvPromiss = findViewById(R.id.tv_promiss);
        mTvInvoice = findViewById(R.id.tv_invoice);
        mTvPay = findViewById(R.id.tv_pay);
        findViewById(R.id.goback).setOnClickListener(this);
        findViewById(R.id.tv_lesson).setOnClickListener(this);
        findViewById(R.id.tv_table).setOnClickListener(this);
        findViewById(R.id.tv_exam).setOnClickListener(this);
        mTvPromiss.setOnClickListener(this);
        mTvInvoice.setOnClickListener(this);
        mTvPay.setOnClickListener(this);
        // Prepares the dialog that the callbacks in loadClass show and dismiss.
        createDialog();
    }

    @Override
    public void initData() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here rather than once means the detail, and with it the visible entries,
        // refreshes each time the user returns from a screen opened here.
        loadClass();
    }

    private void loadClass() {
        AbHttpUtil mAbHttpUtil = AbHttpUtil.getInstance(mContext);
        mAbHttpUtil.setTimeout(10000);
        AbRequestParams params = new AbRequestParams();
        params.put("trainclassId", trainclassId);
        User user = ((GlobalApplication) getApplication()).getUserBean();
        // userId is added only when a user is logged in; with a null user the request carries
        // trainclassId alone.
        if (user != null) {
            params.put("userId", user.getId());
        }
        mAbHttpUtil.post("https://app.training.example:17300/scTrainApiV3/trainclass/getTrainClass", params, new AbStringHttpResponseListener() {
            @Override
            public void onStart() {
                showDialog();
            }

            @Override
            public void onSuccess(int statusCode, String content) {
                // onSucessResult screens the raw reply first, and the reply is parsed only when
                // that returns true.
                if (OnSucessParamTool.onSucessResult(mContext, content)) {
                    TrainClassDetailBean bean = GsonUtils.fromJson(content, TrainClassDetailBean.class);
                    // There are three outcomes. A successful reply with data fills the screen. A
                    // parsed reply that fails or has no data shows its error as a toast. A null
                    // parse does nothing and leaves the previous content in place.
                    if (bean != null && bean.isSuccess() && bean.getData() != null) {
                        showClass(bean.getData());
                    } else if (bean != null) {
                        AbToastUtil.showToast(mContext, bean.getError());
                    }
                }
            }

            @Override
            public void onFinish() {
                // Dismisses the dialog opened in onStart.
                dissDialog();
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable error) {
                // Dismisses the dialog here as well as in onFinish, then shows the exception's
                // message as a toast.
                dissDialog();
                AbToastUtil.showToast(mContext, error.getMessage());
            }
        });
    }

    private void showClass(TrainClassDetailBean.TrainDetailBean data) {
        // classBean is stored before the views are filled, and onClick reads it for its extras.
        classBean = data;
        mTitle.setText(StringHelper.toTrim(data.getName()));
        mCode.setText("班级编号：" + StringHelper.toTrim(data.getClasscode()));
        mTime.setText("培训时间：" + StringHelper.toTrim(data.getActualStart()) + " - " + StringHelper.toTrim(data.getActualEnd()));
        mAddress.setText("培训地点：" + StringHelper.toTrim(data.getAddress()));
        mHour.setText("学时：" + data.getTrainHour());
        // A null teacher list is replaced with an empty list, so the adapter always receives a
        // non-null list.
        mTeacherList.setAdapter(new TrainClassDetailTeaherAdapter(mContext,
                data.getClassteacherList() == null ? new ArrayList<Teacher>() : data.getClassteacherList(),
                R.layout.item_sign_teacher, new int[]{R.id.tv_name, R.id.tv_phone}));
        // The promise entry shows only when getPromiss() returns exactly 1; any other value hides
        // it.
        mTvPromiss.setVisibility(data.getPromiss() == 1 ? View.VISIBLE : View.GONE);
        // trainPriceStatus is checked for null before the comparison, because unboxing a null
        // would throw. Only a value of 1 counts as having fees.
        boolean fees = data.getTrainPriceStatus() != null && data.getTrainPriceStatus() == 1;
        mTvPay.setVisibility(fees ? View.VISIBLE : View.GONE);
        // The invoice entry needs both fees and an invoiceStatus of 1. For example,
        // trainPriceStatus 1 with invoiceStatus 0 shows pay but hides invoice, while a null
        // trainPriceStatus hides both whatever invoiceStatus is.
        mTvInvoice.setVisibility(fees && data.getInvoiceStatus() != null && data.getInvoiceStatus() == 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        // One intent is built here: each case sets its target and extras, and the shared steps
        // after the switch send it.
        Intent intent = new Intent();
        switch (v.getId()) {
            case R.id.goback:
                finish();
                // Returns instead of breaking, so no screen is started after finish.
                return;
            case R.id.tv_lesson:
                intent.setClass(mContext, TrainClassLessonListActivity.class);
                break;
            case R.id.tv_table:
                intent.setClass(mContext, TrainClassTableActivity.class);
                // stype is added only once a load has set classBean; before that, the timetable
                // opens without it.
                if (classBean != null) {
                    intent.putExtra("stype", classBean.getTrainStyle());
                }
                break;
            case R.id.tv_exam:
                intent.setClass(mContext, TrainClassExaminationActivity.class);
                break;
            case R.id.tv_promiss:
                intent.setClass(mContext, AignatureActivity.class);
                // classBean is put in whole, and its promiss_content is also put in separately.
                // showClass sets classBean before it makes this entry, or the invoice and pay
                // entries, visible.
                intent.putExtra("classBean", classBean);
                intent.putExtra("promiss_content", classBean.getPromiss_content());
                break;
            case R.id.tv_invoice:
                intent.setClass(mContext, TrainClassIvoiceStateActivity.class);
                intent.putExtra("phone", classBean.getPayCell());
                intent.putExtra("address", classBean.getPayAddress());
                // A null invoiceSubmitStatus is sent as 0.
                intent.putExtra("invoiceStatus", classBean.getInvoiceSubmitStatus() == null ? 0 : classBean.getInvoiceSubmitStatus());
                break;
            case R.id.tv_pay:
                intent.setClass(mContext, GoPayActivity.class);
                intent.putExtra("phone", classBean.getPayCell());
                intent.putExtra("address", classBean.getPayAddress());
                break;
            default:
                // Any other view id starts nothing.
                return;
        }
        // Every screen started here gets the class id under the same key this screen read it from.
        intent.putExtra("trainclass_id", trainclassId);
        startActivity(intent);
    }
}
