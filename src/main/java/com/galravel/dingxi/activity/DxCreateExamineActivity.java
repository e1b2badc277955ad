/*
 * Lets a user set up an exam in one of two modes, pick its days or clock times with wheel pickers,
 * attach question banks, and pass everything as strings to the exam-rules screen. Every bound
 * click arrives at onViewClicked, which opens a picker, switches mode, opens the bank selection
 * screen, or checks and forwards the form. Chosen banks come back as an RxBus event and fill a
 * two-column grid, where tapping an item removes it. Each picker callback stores a Date in a field
 * and its formatted text in a label. Submission checks the label text before it reads the matching
 * Date.
 */
package com.galravel.dingxi.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.galravel.base.BaseExamActivity;
import com.galravel.base.ContentView;
import com.galravel.base.FastBaseAdapter;
import com.galravel.exam.bean.QuestionBank;
import com.galravel.examine.activity.SetExamRulesActivity;
import com.galravel.examine.adapter.CreateExamineAdapter;
import com.galravel.examine.entity.SelectItemEvent;
import com.galravel.examine.utils.CollectionUtils;
import com.galravel.examine.utils.DateUtils;
import com.galravel.learningapp.R;
import com.galravel.learningapp.support.utils.StringUtils;
import com.galravel.tools.rxbus.RxBus;
import com.galravel.tools.rxbus.Subscribe;
import com.vise.log.ViseLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

/**
 * The layout is attached through the ContentView annotation on BaseExamActivity rather than a
 * setContentView call here, and the views it declares are the ones the BindView fields below
 * expect.
 */
@ContentView(R.layout.activity_dx_create_examine)
public class DxCreateExamineActivity extends BaseExamActivity {

    @BindView(R.id.goback)
    ImageView mGoback;
    @BindView(R.id.textView1)
    TextView mTextView1;
    @BindView(com.ab.R.id.top)
    RelativeLayout mTop;
    @BindView(R.id.name_et)
    EditText mNameEt;
    @BindView(R.id.gdks_iv)
    ImageView mGdksIv;
    @BindView(R.id.gdks_tv)
    LinearLayout mGdksTv;
    @BindView(R.id.ssks_iv)
    ImageView mSsksIv;
    @BindView(R.id.ssks_tv)
    LinearLayout mSsksTv;
    @BindView(R.id.begin_time_tv)
    TextView mBeginTimeTv;
    @BindView(R.id.end_time_tv)
    TextView mEndTimeTv;
    @BindView(R.id.begin_date_tv)
    TextView mBeginDateTv;
    @BindView(R.id.end_date_tv)
    TextView mEndDateTv;
    @BindView(R.id.select_tk_tv)
    TextView mSelectTkTv;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.next_tv)
    TextView mNextTv;
    @BindView(R.id.time_hint_tv)
    TextView mTimeHintTv;
    @BindView(R.id.date_hint_tv)
    TextView mDateHintTv;
    @BindView(R.id.select_time_ll)
    LinearLayout mSelectTimeLl;
    @BindView(R.id.time_et)
    EditText mTimeEt;
    @BindView(R.id.time_ll)
    LinearLayout mTimeLl;

    /**
     * Holds the selected question banks. It is filled by rxBusEvent and shrunk by item taps, and
     * the selection screen and the submit step both read it.
     */
    private CreateExamineAdapter mAdapter = new CreateExamineAdapter();

    @Override
    protected void initView(Bundle savedInstanceState) {
        // Registration lets rxBusEvent receive selections posted by the bank selection screen.
        // onDestroy pairs it with unRegister so the bus stops delivering to a finished activity.
        RxBus.get().register(this);
        // The grid shows two selected banks per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int parentPosition, int childPosition) {
                // Only childPosition identifies the tapped bank, so parentPosition is ignored and
                // that one entry is dropped from the adapter.
                mAdapter.remove(childPosition);
            }
        });
    }

    /**
     * Each picker is built on its first click and reused afterwards, so the earliest selectable
     * moment (Calendar.getInstance() in setRangDate) is fixed when that picker is first built, not
     * each time it is shown.
     */
    private TimePickerView mBeginTimePv;
    private TimePickerView mEndTimePv;
    private TimePickerView mBeginDatePv;
    private TimePickerView mEndDatePv;
    /**
     * mBeginDate and mEndDate hold the hour/minute picks shown in begin_date_tv and end_date_tv.
     * They are only meaningful while those labels are non-empty.
     */
    private Date mBeginDate;
    private Date mEndDate;
    /**
     * mBeginTimeDate and mEndTimeDate hold the year/month/day picks shown in begin_time_tv and
     * end_time_tv. Switching mode clears the labels but not these fields, so the labels decide
     * whether a value counts.
     */
    private Date mBeginTimeDate;
    private Date mEndTimeDate;

    /**
     * One handler serves all nine clickable views. Each click listener forwards the tapped view,
     * and the switch on its id picks the action.
     */
    @OnClick({R.id.goback, R.id.gdks_tv, R.id.ssks_tv, R.id.begin_time_tv, R.id.end_time_tv,
            R.id.begin_date_tv, R.id.end_date_tv, R.id.select_tk_tv, R.id.next_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.begin_time_tv:
                if (mBeginTimePv == null) {
                    // This picker shows only year, month and day wheels (the first three flags of
                    // setType). It writes the formatted day into begin_time_tv and keeps the Date
                    // for building the exam's start string.
                    mBeginTimePv = new TimePickerBuilder(DxCreateExamineActivity.this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            mBeginTimeTv.setText(DateUtils.getTime(date));
                            mBeginTimeDate = date;
                        }
                    })
                            .setType(new boolean[]{true, true, true, false, false, false})
                            .setCancelText("取消")
                            .setSubmitText("确认")
                            .setContentTextSize(20)
                            .setDividerColor(Color.parseColor("#E3E3E3"))
                            .setTitleBgColor(Color.parseColor("#F4F4F4"))
                            .setTitleColor(Color.BLACK)
                            .setCancelColor(Color.parseColor("#333333"))
                            .setRangDate(Calendar.getInstance(), null)
                            .setLabel("", "", "", "", "", "")
                            .isCenterLabel(false)
                            .isDialog(false)
                            .setDecorView((ViewGroup) this.getWindow().getDecorView().findViewById(android.R.id.content))
                            .build();
                }
                // show() runs on every click, so a built picker reopens on its last state without
                // being rebuilt.
                mBeginTimePv.show();
                break;
            case R.id.end_time_tv:
                if (mEndTimePv == null) {
                    // This picker matches the begin-day picker but fills end_time_tv and
                    // mEndTimeDate. Its label is only visible in mode 1.
                    mEndTimePv = new TimePickerBuilder(DxCreateExamineActivity.this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            mEndTimeTv.setText(DateUtils.getTime(date));
                            mEndTimeDate = date;
                        }
                    })
                            .setType(new boolean[]{true, true, true, false, false, false})
                            .setCancelText("取消")
                            .setSubmitText("确认")
                            .setContentTextSize(20)
                            .setDividerColor(Color.parseColor("#E3E3E3"))
                            .setTitleBgColor(Color.parseColor("#F4F4F4"))
                            .setTitleColor(Color.BLACK)
                            .setCancelColor(Color.parseColor("#333333"))
                            .setRangDate(Calendar.getInstance(), null)
                            .setLabel("", "", "", "", "", "")
                            .isCenterLabel(false)
                            .isDialog(false)
                            .setDecorView((ViewGroup) this.getWindow().getDecorView().findViewById(android.R.id.content))
                            .build();
                }
                mEndTimePv.show();
                break;
            case R.id.begin_date_tv:
                if (mBeginDatePv == null) {
                    // This picker shows only hour and minute wheels (flags four and five). Its
                    // Date supplies the clock part of the exam's start in mode 2, formatted with
                    // getTime2 for display and getTime3 when submitted.
                    mBeginDatePv = new TimePickerBuilder(DxCreateExamineActivity.this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            mBeginDateTv.setText(DateUtils.getTime2(date));
                            mBeginDate = date;
                        }
                    })
                            .setType(new boolean[]{false, false, false, true, true, false})
                            .setCancelText("取消")
                            .setSubmitText("确认")
                            .setContentTextSize(20)
                            .setDividerColor(Color.parseColor("#E3E3E3"))
                            .setTitleBgColor(Color.parseColor("#F4F4F4"))
                            .setTitleColor(Color.BLACK)
                            .setCancelColor(Color.parseColor("#333333"))
                            .setRangDate(Calendar.getInstance(), null)
                            .setLabel("", "", "", "", "", "")
                            .isCenterLabel(false)
                            .isDialog(false)
                            .setDecorView((ViewGroup) this.getWindow().getDecorView().findViewById(android.R.id.content))
                            .build();
                }
                mBeginDatePv.show();
                break;
            case R.id.end_date_tv:
                if (mEndDatePv == null) {
                    // This picker gives the end clock time for mode 2. Its value is compared with
                    // mBeginDate before submission.
                    mEndDatePv = new TimePickerBuilder(DxCreateExamineActivity.this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {
                            mEndDateTv.setText(DateUtils.getTime2(date));
                            mEndDate = date;
                        }
                    })
                            .setType(new boolean[]{false, false, false, true, true, false})
                            .setCancelText("取消")
                            .setSubmitText("确认")
                            .setContentTextSize(20)
                            .setDividerColor(Color.parseColor("#E3E3E3"))
                            .setTitleBgColor(Color.parseColor("#F4F4F4"))
                            .setTitleColor(Color.BLACK)
                            .setCancelColor(Color.parseColor("#333333"))
                            .setRangDate(Calendar.getInstance(), null)
                            .setLabel("", "", "", "", "", "")
                            .isCenterLabel(false)
                            .isDialog(false)
                            .setDecorView((ViewGroup) this.getWindow().getDecorView().findViewById(android.R.id.content))
                            .build();
                }
                mEndDatePv.show();
                break;
            case R.id.select_tk_tv:
                Bundle bundle = new Bundle();
                // The current selection is copied into a new list and parceled under "entity", so
                // the selection screen gets the banks already chosen. Edits there come back only
                // through the bus event.
                bundle.putParcelableArrayList("entity", new ArrayList(mAdapter.getData()));
                startNewActivity(DxSelectQuestionActivity.class, bundle);
                break;
            case R.id.next_tv:
                // The name is required in both modes and is checked before any mode-specific
                // field.
                String name = mNameEt.getText().toString();
                if (StringUtils.isEmpty(name)) {
                    showToast("请输入考试名称");
                    return;
                }
                Bundle bundle1 = new Bundle();

                // Mode 2 is one day with fixed start and end clock times. It requires the day, the
                // start time, the end time and at least one bank, in that order, and stops at the
                // first gap with a toast.
                if (mType == 2) {
                    if (StringUtils.isEmpty(mBeginTimeTv.getText().toString())) {
                        showToast("请选择考试开始日期");
                        return;
                    }
                    if (StringUtils.isEmpty(mBeginDateTv.getText().toString())) {
                        showToast("请选择考试开始时间");
                        return;
                    }

                    if (StringUtils.isEmpty(mEndDateTv.getText().toString())) {
                        showToast("请选择考试结束时间");
                        return;
                    }
                    // Only the picked clock values are compared. Equal start and end times pass,
                    // and a later start than end is rejected.
                    if (mBeginDate.getTime() > mEndDate.getTime()) {
                        showToast("考试结束时间不能小于考试开始时间");
                        return;
                    }
                    if (CollectionUtils.isNullOrEmpty(mAdapter.getData())) {
                        showToast("请选择题库");
                        return;
                    }
                    // Builds a comma-separated id list with no trailing comma. For banks with ids
                    // 3, 7 and 9 it gives "3,7,9", and a single bank gives just its id.
                    StringBuilder tikuids = new StringBuilder();
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (i == 0) {
                            tikuids.append(mAdapter.getData().get(i).getId());
                        } else {
                            tikuids.append(",").append(mAdapter.getData().get(i).getId());
                        }
                    }
                    // The start string is the picked day, a space, then the start clock time.
                    String startDateTime = DateUtils.getTime(mBeginTimeDate) + " " + DateUtils.getTime3(mBeginDate);
                    // The end string also takes its day from mBeginTimeDate, so in this mode start
                    // and end always fall on the same picked day.
                    String endDateTime = DateUtils.getTime(mBeginTimeDate) + " " + DateUtils.getTime3(mEndDate);

                    bundle1.putString("examName", name);
                    bundle1.putString("examType", "2");
                    bundle1.putString("examStart", startDateTime);
                    bundle1.putString("examEnd", endDateTime);
                    // Mode 2 has no separate duration, so the key is sent empty rather than left
                    // out.
                    bundle1.putString("examDuration", "");
                    bundle1.putString("tikuIds", tikuids.toString());

                } else {
                    // Mode 1 is a day range plus a typed duration. It requires the start day, the
                    // end day, the duration and at least one bank.
                    if (StringUtils.isEmpty(mBeginTimeTv.getText().toString())) {
                        showToast("请选择考试开始日期");
                        return;
                    }
                    if (StringUtils.isEmpty(mEndTimeTv.getText().toString())) {
                        showToast("请选择考试结束日期");
                        return;
                    }
                    // A start later than the end is rejected only when the two formatted days
                    // differ. If both picks fall on the same day but carry different clock fields,
                    // the raw comparison alone would wrongly block a one-day range.
                    if (mBeginTimeDate.getTime() > mEndTimeDate.getTime()) {
                        if (!DateUtils.getTime(mBeginTimeDate).equals(DateUtils.getTime(mEndTimeDate))) {
                            showToast("考试结束日期不能小于考试开始日期");
                            return;
                        }
                    }
                    // The duration text is sent exactly as typed. Only emptiness is checked here.
                    String hour = mTimeEt.getText().toString();
                    if (StringUtils.isEmpty(hour)) {
                        showToast("请输入考试时长");
                        return;
                    }
                    if (CollectionUtils.isNullOrEmpty(mAdapter.getData())) {
                        showToast("请选择题库");
                        return;
                    }
                    // Same id joining as in mode 2, for example ids 4 and 5 give "4,5".
                    StringBuilder tikuids = new StringBuilder();
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (i == 0) {
                            tikuids.append(mAdapter.getData().get(i).getId());
                        } else {
                            tikuids.append(",").append(mAdapter.getData().get(i).getId());
                        }
                    }

                    // In this mode start and end carry only the formatted days, without any clock
                    // time.
                    String startDate = DateUtils.getTime(mBeginTimeDate);
                    String endDate = DateUtils.getTime(mEndTimeDate);

                    bundle1.putString("examName", name);
                    bundle1.putString("examType", "1");
                    bundle1.putString("examStart", startDate);
                    bundle1.putString("examEnd", endDate);
                    bundle1.putString("examDuration", hour);
                    bundle1.putString("tikuIds", tikuids.toString());
                }

                // This line is reached only after every check for the current mode passed. The
                // rules screen receives all six string keys in both modes.
                startNewActivity(SetExamRulesActivity.class, bundle1);

                break;
            case R.id.goback:
                finish();
                break;
            case R.id.gdks_tv:
                // Selecting mode 2 marks its icon and clears all four labels, so values picked in
                // the other mode cannot pass the empty-label checks.
                mType = 2;
                mGdksIv.setImageResource(R.mipmap.select_icon);
                mSsksIv.setImageResource(R.mipmap.unselect_icon);

                mBeginTimeTv.setText("");
                mBeginDateTv.setText("");
                mEndDateTv.setText("");
                mEndTimeTv.setText("");

                // Mode 2 shows the clock-time row and hides the end-day label and the duration
                // row. The INVISIBLE labels keep their space, while the GONE row collapses.
                mTimeHintTv.setVisibility(View.INVISIBLE);
                mDateHintTv.setVisibility(View.VISIBLE);
                mEndTimeTv.setVisibility(View.INVISIBLE);
                mEndDateTv.setVisibility(View.VISIBLE);
                mSelectTimeLl.setVisibility(View.VISIBLE);
                mTimeLl.setVisibility(View.GONE);
                break;
            case R.id.ssks_tv:
                // Selecting mode 1 reverses the icons and clears the same four labels.
                mType = 1;
                mGdksIv.setImageResource(R.mipmap.unselect_icon);
                mSsksIv.setImageResource(R.mipmap.select_icon);

                mBeginTimeTv.setText("");
                mBeginDateTv.setText("");
                mEndDateTv.setText("");
                mEndTimeTv.setText("");

                // Mode 1 shows the end-day label and the duration row and removes the clock-time
                // row, the mirror of the mode 2 layout.
                mTimeHintTv.setVisibility(View.VISIBLE);
                mDateHintTv.setVisibility(View.INVISIBLE);
                mEndTimeTv.setVisibility(View.VISIBLE);
                mEndDateTv.setVisibility(View.INVISIBLE);
                mSelectTimeLl.setVisibility(View.GONE);
                mTimeLl.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 1 按日期范围和考试时长
     * 2 按某天的固定开始、结束时间
     */
    private int mType = 2;


    /**
     * 选择
     */
    @Subscribe(code = 20099)
    public void rxBusEvent(SelectItemEvent d) {
        // The received list is logged before it reaches the adapter.
        ViseLog.e(d.mItemEntityList);
        // The adapter receives the whole list from the event, so the grid matches what the
        // selection screen returned.
        mAdapter.setDataFirst(d.mItemEntityList);

    }

    @Override
    protected void onDestroy() {
        // Unregistering before super.onDestroy keeps the bus from delivering events to this
        // activity once destruction has started.
        RxBus.get().unRegister(this);
        super.onDestroy();
    }
}
