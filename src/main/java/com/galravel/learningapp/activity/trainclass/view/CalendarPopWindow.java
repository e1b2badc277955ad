/*
 * Full-screen popup with a calendar for picking a date range. The constructor inflates the layout
 * and wires cancel and confirm buttons. It also limits selection to a span from a fixed start date
 * up to a date derived from today, scrolls the calendar to its default month, and registers this
 * popup as the calendar's select listener. The selection callbacks store beforeDate and afterDate
 * and reveal the button row. Confirm hands both dates to the caller's listener and closes the
 * popup, but only once both are set. onShow opens the popup, or closes it if it is already open.
 */
package com.galravel.learningapp.activity.trainclass.view;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import com.galravel.learningapp.R;
import com.oxandon.calendar.protocol.OnCalendarSelectListener;
import com.oxandon.calendar.utils.DateUtils;
import com.oxandon.calendar.utils.TimeUtil;
import com.oxandon.calendar.utils.ViewUtils;
import com.oxandon.calendar.view.CalendarView;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

public class CalendarPopWindow extends PopupWindow implements OnCalendarSelectListener {

    private CalendarView mCalendarView;
    private LinearLayout mLlBtn;

    /**
     * Both stay null until the first selection callback; a single-date pick sets both to the same
     * date.
     */
    private Date beforeDate;
    private Date afterDate;

    public CalendarPopWindow(Context context, OnCalendarPopSelectListener listener) {
        View contentView = LayoutInflater.from(context).inflate(R.layout.calendar_popwindow_layout, null, false);

        ((ImageView) contentView.findViewById(R.id.iv_cancel)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        ((Button) contentView.findViewById(R.id.bt_sure)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before any selection the button does nothing and the popup stays open.
                if(beforeDate != null && afterDate != null){
                    listener.onSelect(beforeDate,afterDate);
                    dismiss();
                }
            }
        });

        mLlBtn = (LinearLayout) contentView.findViewById(R.id.ll_button);
        mCalendarView = (CalendarView) contentView.findViewById(R.id.cv_calendar);

        //设置可选的时间范围
        Date startTime = new Date(System.currentTimeMillis());
        Date alplcDate = DateUtils.getLastDayFromMonth(startTime);
        // GregorianCalendar months are zero-based, so the month argument 1 is the second month;
        // this date is the lower bound passed to setRange.
        Date endTime = new GregorianCalendar(2020, 1, 1).getTime();

        //设置默认时间
        String todayText = TimeUtil.dateText(startTime.getTime(), "yyyy-MM-dd");
        mCalendarView.getAdapter().valid(null, todayText);
        //滚动到默认时期设置
        mCalendarView.bodyView().scrollToPosition(Integer.parseInt(getDifferMonth(endTime, alplcDate)+""));
        //设置选择监听
        mCalendarView.getAdapter().setOnCalendarSelectListener(this);

        mCalendarView.getAdapter().intervalNotes("开始","结束");

        //设置选择范围
        mCalendarView.getAdapter().setRange(endTime, alplcDate,  true, true);
        //是否单个日期选择
        mCalendarView.getAdapter().single(false);

        DisplayMetrics dm = ViewUtils.getDisplayMetrics(context);
        setWidth(dm.widthPixels);
        // The height leaves room for the status bar so the popup does not cover it.
        setHeight(dm.heightPixels - ViewUtils.getStateBarHeight(context));
        setContentView(contentView);
        // Focusable, so the popup receives key input while shown.
        setFocusable(true);
    }

    /**
     * Counts the months between two dates; calyMonth holds the second date's year. In the same
     * year it returns the absolute difference, so months 1 and 4 give 3. Across years it adds the
     * months left after the first date, the month number of the second date, and twelve for each
     * full year between. For example, zero-based month 1 in year Y to month 4 in Y+1 gives 10 + 5
     * + 0 = 15.
     */
    public long getDifferMonth(Date startTime, Date sdayDate) {
        Calendar calendar = Calendar.getInstance();
        Calendar calendarOther = Calendar.getInstance();
        calendar.setTime(startTime);
        calendarOther.setTime(sdayDate);

        int calYear = calendar.get(Calendar.YEAR);
        int calyMonth = calendarOther.get(Calendar.YEAR);


        if (calYear == calyMonth) {
            int temp = Math.abs(calendar.get(Calendar.MONTH) - calendarOther.get(Calendar.MONTH));

            return temp;
        } else {
            int monthOftemp1 = 12 - (calendar.get(Calendar.MONTH) + 1);
            int monthOftemp2 = (calendarOther.get(Calendar.MONTH) + 1);
            int temp = Math.abs(calyMonth - calYear - 1) * 12 + monthOftemp1 + monthOftemp2;
            return temp;
        }
    }

    /**
     * Toggles: the first call shows the popup at the bottom of the parent's window, and the next
     * call dismisses it.
     */
    public void onShow(View parent) {
        if (!isShowing()) {
            showAtLocation(parent, Gravity.BOTTOM, 0, 0);
        } else {
            dismiss();
        }
    }

    /**
     * Preselects the range in the calendar before showing; this method does not assign the
     * beforeDate and afterDate fields itself.
     */
    public void onShow(View parent, Date beforeDate,Date afterDate){
        mCalendarView.getAdapter().select(beforeDate,afterDate);
        onShow(parent);
    }

    @Override
    public void onSingleSelect(Date date) {
        mLlBtn.setVisibility(View.VISIBLE);
        this.beforeDate = date;
        this.afterDate = date;
    }

    @Override
    public void onDoubleSelect(Date beforeDate, Date afterDate) {
        mLlBtn.setVisibility(View.VISIBLE);
        this.beforeDate = beforeDate;
        this.afterDate = afterDate;
    }
}
