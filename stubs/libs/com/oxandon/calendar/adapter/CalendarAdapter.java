package com.oxandon.calendar.adapter;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.oxandon.calendar.protocol.OnCalendarSelectListener;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Stand-in for the oxandon calendar's month adapter: one row per month of the range, each a grid
 * of day cells. Tapping a valid day selects it; in interval mode (single(false)) a second tap on
 * a later day ends the interval, and the start and end days carry the interval notes.
 */
public class CalendarAdapter extends RecyclerView.Adapter<CalendarAdapter.MonthHolder> {

    private static final int SELECTED_COLOR = 0xFFFF604A;
    private static final int IN_RANGE_COLOR = 0x33FF604A;

    private Calendar firstMonth;
    private int monthCount;
    private Date validFrom;
    private Date validTo;
    private Date rangeFrom;
    private Date rangeTo;
    private boolean single = true;
    private String startNote = "";
    private String endNote = "";
    private Date selectedStart;
    private Date selectedEnd;
    private OnCalendarSelectListener listener;

    public CalendarAdapter() {
        Calendar now = Calendar.getInstance();
        setRange(now.getTime(), now.getTime(), true, true);
    }

    /**
     * Limits the days that can be chosen; dates are "yyyy-MM-dd", null leaves that side open.
     */
    public CalendarAdapter valid(String from, String to) {
        this.validFrom = parse(from);
        this.validTo = parse(to);
        notifyDataSetChanged();
        return this;
    }

    /**
     * Shows the months from the start date's month to the end date's month; the flags say whether
     * the start and the end day themselves may be chosen.
     */
    public CalendarAdapter setRange(Date start, Date end, boolean startSelectable, boolean endSelectable) {
        firstMonth = Calendar.getInstance();
        firstMonth.setTime(start);
        firstMonth.set(Calendar.DAY_OF_MONTH, 1);
        Calendar last = Calendar.getInstance();
        last.setTime(end);
        monthCount = Math.max(0, (last.get(Calendar.YEAR) - firstMonth.get(Calendar.YEAR)) * 12
                + last.get(Calendar.MONTH) - firstMonth.get(Calendar.MONTH) + 1);
        rangeFrom = dayOf(start, startSelectable ? 0 : 1);
        rangeTo = dayOf(end, endSelectable ? 0 : -1);
        notifyDataSetChanged();
        return this;
    }

    /** true: each tap selects one day; false: taps select a start and an end day. */
    public CalendarAdapter single(boolean single) {
        this.single = single;
        return this;
    }

    /** Notes shown under the interval's start and end days. */
    public CalendarAdapter intervalNotes(String start, String end) {
        this.startNote = start == null ? "" : start;
        this.endNote = end == null ? "" : end;
        notifyDataSetChanged();
        return this;
    }

    /** Marks the given days as selected (either may be null) without calling the listener. */
    public CalendarAdapter select(Date start, Date end) {
        this.selectedStart = start == null ? null : dayOf(start, 0);
        this.selectedEnd = end == null ? null : dayOf(end, 0);
        notifyDataSetChanged();
        return this;
    }

    public CalendarAdapter setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.listener = listener;
        return this;
    }

    private static Date parse(String text) {
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse(text);
        } catch (ParseException e) {
            return null;
        }
    }

    /** Midnight of the date's day, moved by the given number of days. */
    private static Date dayOf(Date date, int addDays) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        c.add(Calendar.DAY_OF_MONTH, addDays);
        return c.getTime();
    }

    private boolean isValid(Date day) {
        return !day.before(rangeFrom) && !day.after(rangeTo)
                && (validFrom == null || !day.before(validFrom)) && (validTo == null || !day.after(validTo));
    }

    private void onDayClick(Date day) {
        if (!isValid(day)) {
            return;
        }
        if (single || selectedStart == null || selectedEnd != null || day.before(selectedStart)) {
            selectedStart = day;
            selectedEnd = single ? day : null;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onSingleSelect(day);
            }
        } else {
            selectedEnd = day;
            notifyDataSetChanged();
            if (listener != null) {
                listener.onDoubleSelect(selectedStart, selectedEnd);
            }
        }
    }

    @Override
    public int getItemCount() {
        return monthCount;
    }

    @NonNull
    @Override
    public MonthHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LinearLayout month = new LinearLayout(parent.getContext());
        month.setOrientation(LinearLayout.VERTICAL);
        month.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new MonthHolder(month);
    }

    @Override
    public void onBindViewHolder(@NonNull MonthHolder holder, int position) {
        LinearLayout month = (LinearLayout) holder.itemView;
        month.removeAllViews();
        Calendar c = (Calendar) firstMonth.clone();
        c.add(Calendar.MONTH, position);
        TextView title = new TextView(month.getContext());
        title.setGravity(Gravity.CENTER);
        title.setText(new SimpleDateFormat("yyyy-MM", Locale.getDefault()).format(c.getTime()));
        month.addView(title);

        int leading = (c.get(Calendar.DAY_OF_WEEK) - c.getFirstDayOfWeek() + 7) % 7;
        int days = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        LinearLayout week = null;
        for (int cell = 0; cell < leading + days; cell++) {
            if (cell % 7 == 0) {
                week = new LinearLayout(month.getContext());
                week.setOrientation(LinearLayout.HORIZONTAL);
                week.setWeightSum(7);
                month.addView(week);
            }
            TextView dayView = new TextView(month.getContext());
            dayView.setGravity(Gravity.CENTER);
            week.addView(dayView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            if (cell < leading) {
                continue;
            }
            c.set(Calendar.DAY_OF_MONTH, cell - leading + 1);
            bindDay(dayView, dayOf(c.getTime(), 0));
        }
    }

    private void bindDay(TextView view, final Date day) {
        Calendar c = Calendar.getInstance();
        c.setTime(day);
        String text = String.valueOf(c.get(Calendar.DAY_OF_MONTH));
        boolean isStart = day.equals(selectedStart);
        boolean isEnd = day.equals(selectedEnd);
        if (!single && isStart && startNote.length() > 0) {
            text = text + "\n" + startNote;
        } else if (!single && isEnd && endNote.length() > 0) {
            text = text + "\n" + endNote;
        }
        view.setText(text);
        boolean valid = isValid(day);
        view.setTextColor(valid ? Color.BLACK : Color.LTGRAY);
        view.setEnabled(valid);
        if (isStart || isEnd) {
            view.setBackgroundColor(SELECTED_COLOR);
            view.setTextColor(Color.WHITE);
        } else if (selectedStart != null && selectedEnd != null && day.after(selectedStart) && day.before(selectedEnd)) {
            view.setBackgroundColor(IN_RANGE_COLOR);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onDayClick(day);
            }
        });
    }

    static class MonthHolder extends RecyclerView.ViewHolder {
        MonthHolder(View itemView) {
            super(itemView);
        }
    }
}
