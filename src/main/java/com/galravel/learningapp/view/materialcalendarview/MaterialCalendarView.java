/*
 * The constructor builds a header row (previous button, title, next button) above a seven-column
 * grid and shows today's month. State lives in month, selected and the decorator list. Every
 * setter, the paging buttons and a day tap call render, which rebuilds the title and all cells
 * from that state. Listeners hear only of taps and paging.
 */
package com.galravel.learningapp.view.materialcalendarview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galravel.learningapp.view.materialcalendarview.format.TitleFormatter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

/**
 * A month calendar: a title with the previous / next month buttons and a grid of the month's days.
 * Decorators choose which days are disabled and how days look; tapping an enabled day selects it
 * (one day at a time) and tells the date listener.
 */
public class MaterialCalendarView extends LinearLayout {

    private final TextView title;
    private final GridLayout grid;
    private final List<DayViewDecorator> decorators = new ArrayList<>();
    /**
     * Always the first day of the shown month, so DAY_OF_WEEK in render gives the weekday the
     * month starts on.
     */
    private Calendar month;
    private CalendarDay selected;
    private int tileHeightDp = 44;
    private TitleFormatter titleFormatter;
    private OnDateSelectedListener dateListener;
    private OnMonthChangedListener monthListener;

    public MaterialCalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout top = new LinearLayout(context);
        top.setGravity(Gravity.CENTER);
        TextView prev = button("<");
        TextView next = button(">");
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        top.addView(prev);
        top.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        top.addView(next);
        addView(top);
        grid = new GridLayout(context);
        grid.setColumnCount(7);
        addView(grid);
        prev.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(-1);
            }
        });
        next.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                changeMonth(1);
            }
        });
        showMonth(CalendarDay.today());
    }

    private TextView button(String text) {
        TextView b = new TextView(getContext());
        b.setText(text);
        b.setPadding(30, 10, 30, 10);
        return b;
    }

    public void setTileHeightDp(int height) {
        this.tileHeightDp = height;
        render();
    }

    public void setTitleFormatter(TitleFormatter formatter) {
        this.titleFormatter = formatter;
        render();
    }

    public void addDecorators(DayViewDecorator... list) {
        decorators.addAll(Arrays.asList(list));
        render();
    }

    public void setOnDateChangedListener(OnDateSelectedListener listener) {
        this.dateListener = listener;
    }

    public void setOnMonthChangedListener(OnMonthChangedListener listener) {
        this.monthListener = listener;
    }

    /** Selects (or clears) the day of the date and shows its month; listeners are not told. */
    public void setDateSelected(Date date, boolean select) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        CalendarDay day = new CalendarDay(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        if (select) {
            selected = day;
            showMonth(day);
        } else if (selected != null && same(selected, day)) {
            selected = null;
            render();
        }
    }

    /**
     * Unlike setDateSelected, this keeps the shown month, so a day of another month is stored as
     * selected but not visible until that month is shown.
     */
    public void setSelectedDate(CalendarDay day) {
        selected = day;
        render();
    }

    private void showMonth(CalendarDay day) {
        month = Calendar.getInstance();
        month.clear();
        month.set(day.getYear(), day.getMonth(), 1);
        render();
    }

    private void changeMonth(int delta) {
        // Calendar.add carries into the year: from December, +1 shows January of the next year,
        // and the listener gets that month's first day.
        month.add(Calendar.MONTH, delta);
        render();
        if (monthListener != null) {
            monthListener.onMonthChanged(this, new CalendarDay(month.get(Calendar.YEAR), month.get(Calendar.MONTH), 1));
        }
    }

    private static boolean same(CalendarDay a, CalendarDay b) {
        // Both dates are local midnights from cleared calendars, so equal year, month and day give
        // equal millis.
        return a.getDate().getTime() == b.getDate().getTime();
    }

    private void render() {
        // Keeps render a no-op until showMonth has set a month.
        if (month == null) {
            return;
        }
        final int year = month.get(Calendar.YEAR);
        final int m = month.get(Calendar.MONTH);
        CalendarDay first = new CalendarDay(year, m, 1);
        title.setText(titleFormatter != null ? titleFormatter.format(first) : year + "-" + (m + 1));
        grid.removeAllViews();
        // Tile height is the dp setting converted to pixels; for example, 44 dp at a density of 3
        // gives 132 px. Width is a seventh of the screen width; for example, 1080 / 7 = 154 px.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, tileHeightDp, getResources().getDisplayMetrics());
        int width = getResources().getDisplayMetrics().widthPixels / 7;
        // The grid starts on Sunday: a month whose first day falls on a Wednesday (4) gets 4 - 1 =
        // 3 empty leading cells.
        int lead = month.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY;
        for (int i = 0; i < lead; i++) {
            grid.addView(new View(getContext()), new LayoutParams(width, height));
        }
        int days = month.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int d = 1; d <= days; d++) {
            final CalendarDay day = new CalendarDay(year, m, d);
            DayViewFacade facade = new DayViewFacade();
            // Each day gets a fresh facade, and every matching decorator writes to it in list
            // order, so a later decorator overrides a value set by an earlier one.
            for (DayViewDecorator decorator : decorators) {
                if (decorator.shouldDecorate(day)) {
                    decorator.decorate(facade);
                }
            }
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            // Decorator content goes on a second line below the day number.
            cell.setText(facade.getContent() != null ? d + "\n" + facade.getContent() : String.valueOf(d));
            boolean isSelected = selected != null && same(selected, day);
            // A selection drawable is applied only to the selected day; other cells keep the
            // default background.
            if (isSelected && facade.getSelectionDrawable() != null) {
                cell.setBackground(facade.getSelectionDrawable());
            }
            cell.setSelected(isSelected);
            cell.setEnabled(!facade.isDaysDisabled());
            cell.setTextColor(facade.isDaysDisabled() ? Color.LTGRAY : isSelected ? Color.RED : Color.BLACK);
            // Disabled days get no click listener, so a tap can never select them.
            if (!facade.isDaysDisabled()) {
                cell.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Rendering before notifying lets the listener see the new selection
                        // already drawn; the flag passed is always true.
                        selected = day;
                        render();
                        if (dateListener != null) {
                            dateListener.onDateSelected(MaterialCalendarView.this, day, true);
                        }
                    }
                });
            }
            grid.addView(cell, new LayoutParams(width, height));
        }
    }
}
