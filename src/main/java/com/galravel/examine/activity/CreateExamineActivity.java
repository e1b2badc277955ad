/*
 * Collects the settings for a new exam (a name, a scheduling mode, start and end dates or times,
 * and a list of question banks) and passes them in a Bundle to SetExamRulesActivity. All taps go
 * through onViewClicked. The date and time rows open pickers that are built on first use; each
 * picker callback writes both a display string and a Date field. The two mode rows switch mType
 * and blank the form, and the next button checks the fields of the current mode before packing
 * them. The bank list lives in mAdapter; it is sent to SelectQuestionActivity and replaced by the
 * list that comes back over RxBus, so the activity stays registered from initView until onDestroy.
 */
package com.galravel.examine.activity;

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
 * The layout comes from the ContentView annotation, and CreateExamineActivity_ViewBinding assigns
 * every BindView field below from that layout.
 */
@ContentView(R.layout.create_examine_activity)
public class CreateExamineActivity extends BaseExamActivity {
    @BindView(R.id.goback)
    ImageView mGoback;
    @BindView(R.id.textView1)
    TextView mTextView1;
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
    @BindView(com.ab.R.id.top)
    RelativeLayout mTop;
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
     * Holds the chosen question banks; its data is what the selection screen receives and what the
     * next button turns into the tikuIds string.
     */
    private CreateExamineAdapter mAdapter = new CreateExamineAdapter();
    /**
     * Exam mode: 2 is a fixed-time exam (start and end clock times on one date, no duration) and 1
     * is an anytime exam (start and end dates plus a duration typed into mTimeEt); only the two
     * mode rows change it.
     */
    private int mType = 2;//1随时考试2固定考试

    /**
     * Each picker is created on its first tap and reused on later taps.
     */
    private TimePickerView mBeginTimePv;
    private TimePickerView mEndTimePv;
    private TimePickerView mBeginDatePv;
    private TimePickerView mEndDatePv;
    /**
     * Set by the begin_time_tv picker, which has year, month and day columns; in fixed mode it
     * also supplies the date part of both the start and end strings.
     */
    private Date mBeginTimeDate;//日期
    /**
     * Set by the begin_date_tv picker, which has only hour and minute columns; only its clock time
     * is used in the start string.
     */
    private Date mBeginDate;//时间
    /**
     * End date for anytime mode, set by the end_time_tv year/month/day picker.
     */
    private Date mEndTimeDate;
    /**
     * End clock time for fixed mode, set by the end_date_tv hour/minute picker.
     */
    private Date mEndDate;

    /**
     * Registering here pairs with the unRegister in onDestroy, so rxBusEvent can receive the
     * selected banks for the whole life of the screen.
     */
    @Override
    protected void initView(Bundle savedInstanceState) {
        RxBus.get().register(this);
        // Shows two question banks per row.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnFastItemClickListener(new FastBaseAdapter.onFastItemClickListener() {
            @Override
            public void onItemClick(int id, int position) {
                // Tapping an item removes it, so the next button sees only the banks that remain.
                mAdapter.remove(position);
            }
        });

    }

    /**
     * One dispatcher handles every clickable row; the binding class wires each listed view to this
     * method.
     */
    @OnClick({R.id.begin_date_tv, R.id.begin_time_tv, R.id.end_date_tv, R.id.goback, R.id.end_time_tv, R.id.gdks_tv, R.id.ssks_tv, R.id.select_tk_tv, R.id.next_tv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.begin_date_tv://考试开始时间
                // The setType flags follow the year, month, day, hour, minute, second order, so
                // this picker offers only hour and minute. setRangDate starts the allowed range at
                // the current moment.
                if (mBeginDatePv == null) {
                    mBeginDatePv = new TimePickerBuilder(this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {//选中事件回调
                            // The text is what the empty checks read, while the Date is what gets
                            // compared and formatted, so the two must be set together.
                            mBeginDateTv.setText(DateUtils.getTime2(date));
                            mBeginDate = date;
                        }
                    }).setType(new boolean[]{false, false, false, true, true, false})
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
                            .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                            .build();
                }
                mBeginDatePv.show();
                break;
            // Sends a copy of the current selection, so the selection screen can show what is
            // already chosen; the new selection returns through rxBusEvent, not as an activity
            // result.
            case R.id.select_tk_tv:
                Bundle bundle0 = new Bundle();
                bundle0.putParcelableArrayList("entity", new ArrayList<>(mAdapter.getData()));
                startNewActivity(SelectQuestionActivity.class, bundle0);
                break;
            case R.id.goback:
                finish();
                break;
            // Checks run from top to bottom and stop at the first failure with a toast; both modes
            // require a name.
            case R.id.next_tv:
                String name = mNameEt.getText().toString();
                if (StringUtils.isEmpty(name)) {
                    showToast("请输入考试名称");
                    return;
                }
                Bundle bundle1 = new Bundle();
                // Fixed mode needs a start date, a start time, an end time and at least one bank.
                if (mType == 2) {
                    // begin_time_tv is the date row and begin_date_tv is the clock-time row, which
                    // is why each message names the other part.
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
                    // Only the hour/minute picks are compared, and the test is strictly greater:
                    // 09:00 to 08:30 is rejected, while 09:00 to 09:00 is accepted.
                    if (mBeginDate.getTime() > mEndDate.getTime()) {
                        showToast("考试结束时间不能小于考试开始时间");
                        return;
                    }
                    if (CollectionUtils.isNullOrEmpty(mAdapter.getData())) {
                        showToast("请选择题库");
                        return;
                    }

                    // Joins the bank ids with commas and no trailing comma; for example, ids 3, 7
                    // and 12 give "3,7,12".
                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (i == 0)
                            sb.append(mAdapter.getData().get(i).getId());
                        else {
                            sb.append(",");
                            sb.append(mAdapter.getData().get(i).getId());
                        }
                    }
                    // Start and end both take their date from mBeginTimeDate, so a fixed exam
                    // always starts and ends on the same day; only the clock part comes from the
                    // hour/minute pickers.
                    String start = DateUtils.getTime(mBeginTimeDate) + " " + DateUtils.getTime3(mBeginDate);
                    String end = DateUtils.getTime(mBeginTimeDate) + " " + DateUtils.getTime3(mEndDate);

                    bundle1.putString("examName", name);
                    bundle1.putString("examType", "2");
                    bundle1.putString("examStart", start);
                    bundle1.putString("examEnd", end);
                    // In fixed mode examDuration is sent as an empty string, and examType is "2".
                    bundle1.putString("examDuration", "");
                    bundle1.putString("tikuIds", sb.toString());
                } else {
                    // Anytime mode needs a start date, an end date, a typed duration and at least
                    // one bank; no clock times are read.
                    if (StringUtils.isEmpty(mBeginTimeTv.getText().toString())) {
                        showToast("请选择考试开始日期");
                        return;
                    }
                    if (StringUtils.isEmpty(mEndTimeTv.getText().toString())) {
                        showToast("请选择考试结束日期");
                        return;
                    }
                    // The end is rejected only when it is earlier in time and also formats to a
                    // different day than the start, so two picks that format to the same day
                    // always pass, whatever their time components.
                    if (mBeginTimeDate.getTime() > mEndTimeDate.getTime() && !DateUtils.getTime(mBeginTimeDate).equals(DateUtils.getTime(mEndTimeDate))) {
                        showToast("考试结束日期不能小于考试开始日期");
                        return;
                    }
                    // The duration is only checked for emptiness and is forwarded exactly as
                    // typed.
                    String duration = mTimeEt.getText().toString();
                    if (StringUtils.isEmpty(duration)) {
                        showToast("请输入考试时长");
                        return;
                    }
                    if (CollectionUtils.isNullOrEmpty(mAdapter.getData())) {
                        showToast("请选择题库");
                        return;
                    }

                    StringBuilder sb = new StringBuilder();
                    for (int i = 0; i < mAdapter.getData().size(); i++) {
                        if (i == 0)
                            sb.append(mAdapter.getData().get(i).getId());
                        else {
                            sb.append(",");
                            sb.append(mAdapter.getData().get(i).getId());
                        }

                    }
                    // Both strings carry dates only; no clock time is added in this mode.
                    String start = DateUtils.getTime(mBeginTimeDate);
                    String end = DateUtils.getTime(mEndTimeDate);

                    bundle1.putString("examName", name);
                    bundle1.putString("examType", "1");
                    bundle1.putString("examStart", start);
                    bundle1.putString("examEnd", end);
                    bundle1.putString("examDuration", duration);
                    bundle1.putString("tikuIds", sb.toString());

                }


                // Reached only when every check for the active mode has passed.
                startNewActivity(SetExamRulesActivity.class, bundle1);
                break;

            // Switching mode blanks all four date and time texts, so text chosen in the other mode
            // cannot satisfy this mode's empty checks.
            case R.id.gdks_tv:
                mType = 2;
                mGdksIv.setImageResource(R.mipmap.select_icon);
                mSsksIv.setImageResource(R.mipmap.unselect_icon);

                mBeginTimeTv.setText("");
                mBeginDateTv.setText("");
                mEndDateTv.setText("");
                mEndTimeTv.setText("");

                // Fixed mode shows the end clock-time row (end_date_tv) and select_time_ll, and
                // hides the end date row and time_ll.
                mTimeHintTv.setVisibility(View.INVISIBLE);
                mDateHintTv.setVisibility(View.VISIBLE);
                mEndTimeTv.setVisibility(View.INVISIBLE);
                mEndDateTv.setVisibility(View.VISIBLE);
                mSelectTimeLl.setVisibility(View.VISIBLE);
                mTimeLl.setVisibility(View.GONE);
                break;
            case R.id.ssks_tv:
                mType = 1;
                mGdksIv.setImageResource(R.mipmap.unselect_icon);
                mSsksIv.setImageResource(R.mipmap.select_icon);
                mBeginTimeTv.setText("");
                mBeginDateTv.setText("");
                mEndDateTv.setText("");
                mEndTimeTv.setText("");
                // The reverse of fixed mode: the end date row and time_ll are shown, and the end
                // clock-time row and select_time_ll are removed.
                mTimeHintTv.setVisibility(View.VISIBLE);
                mDateHintTv.setVisibility(View.INVISIBLE);
                mEndTimeTv.setVisibility(View.VISIBLE);
                mEndDateTv.setVisibility(View.INVISIBLE);
                mSelectTimeLl.setVisibility(View.GONE);
                mTimeLl.setVisibility(View.VISIBLE);
                break;
            case R.id.begin_time_tv:
                // Built the same way as the other pickers, but these flags keep only year, month
                // and day.
                if (mBeginTimePv == null)
                    mBeginTimePv = new TimePickerBuilder(this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {//选中事件回调
                            mBeginTimeTv.setText(DateUtils.getTime(date));
                            mBeginTimeDate = date;
                        }
                    }).setType(new boolean[]{true, true, true, false, false, false})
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
                            .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                            .build();
                mBeginTimePv.show();
                break;
            case R.id.end_time_tv:
                // End-date picker for anytime mode, set up like the start-date picker.
                if (mEndTimePv == null)
                    mEndTimePv = new TimePickerBuilder(this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {//选中事件回调
                            mEndTimeTv.setText(DateUtils.getTime(date));
                            mEndTimeDate = date;
                        }
                    }).setType(new boolean[]{true, true, true, false, false, false})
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
                            .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                            .build();
                mEndTimePv.show();
                break;
            case R.id.end_date_tv:
                // End clock-time picker for fixed mode; it has only hour and minute, like the
                // begin_date_tv picker.
                if (mEndDatePv == null)
                    mEndDatePv = new TimePickerBuilder(this, new OnTimeSelectListener() {
                        @Override
                        public void onTimeSelect(Date date, View v) {//选中事件回调
                            mEndDateTv.setText(DateUtils.getTime2(date));
                            mEndDate = date;
                        }
                    }).setType(new boolean[]{false, false, false, true, true, false})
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
                            .setDecorView((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                            .build();
                mEndDatePv.show();
                break;
        }
    }

    /**
     * Handles RxBus events posted with code 20099 that carry a SelectItemEvent; the received list
     * is logged, then handed to the adapter.
     */
    @Subscribe(code = 20099)
    public void rxBusEvent(SelectItemEvent selectItemEvent) {
        ViseLog.e(selectItemEvent.mItemEntityList);
        mAdapter.setDataFirst(selectItemEvent.mItemEntityList);
    }

    @Override
    protected void onDestroy() {
        // Unregisters before super.onDestroy, so no bus event is delivered to the activity once
        // its teardown begins.
        RxBus.get().unRegister(this);
        super.onDestroy();
    }
}
