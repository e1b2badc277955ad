package com.oxandon.calendar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.oxandon.calendar.adapter.CalendarAdapter;

import java.text.DateFormatSymbols;
import java.util.Calendar;

/**
 * Stand-in for the oxandon calendar's CalendarView: a weekday header above a vertical list of
 * months ({@link #bodyView()}), filled and driven by its {@link CalendarAdapter}.
 */
public class CalendarView extends LinearLayout {

    private final RecyclerView body;
    private final CalendarAdapter adapter = new CalendarAdapter();

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setOrientation(HORIZONTAL);
        String[] names = new DateFormatSymbols().getShortWeekdays();
        int first = Calendar.getInstance().getFirstDayOfWeek();
        for (int i = 0; i < 7; i++) {
            TextView name = new TextView(context);
            name.setGravity(Gravity.CENTER);
            name.setText(names[(first - 1 + i) % 7 + 1]);
            header.addView(name, new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        body = new RecyclerView(context);
        body.setLayoutManager(new LinearLayoutManager(context));
        body.setAdapter(adapter);
        addView(body, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
    }

    public CalendarAdapter getAdapter() {
        return adapter;
    }

    public RecyclerView bodyView() {
        return body;
    }
}
