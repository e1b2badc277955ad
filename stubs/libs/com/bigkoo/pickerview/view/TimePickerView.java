/*
 * Has no lunar-calendar mode, unlike Android-PickerView's TimePickerView, whose builder can switch
 * the wheels to lunar dates.
 */
package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.Calendar;

/**
 * Stand-in for Android-PickerView's TimePickerView: one wheel for each shown field (year, month,
 * day, hour, minute, second), kept inside the range given to the builder. Fields that are not
 * shown keep the values of the start date (setDate, else now). {@link #returnData()} hands the
 * chosen date to the OnTimeSelectListener.
 */
public class TimePickerView extends BasePickerView {

    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};

    private final int[] start = new int[6];
    private final int[] end = new int[6];
    /** Current values; the month counts from 1. */
    private final int[] current = new int[6];
    private final int[] min = new int[6];
    private final WheelView[] wheels = new WheelView[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        Calendar startDate = options.startDate;
        if (startDate == null) {
            startDate = Calendar.getInstance();
            startDate.set(1900, Calendar.JANUARY, 1, 0, 0, 0);
        }
        Calendar endDate = options.endDate;
        if (endDate == null) {
            endDate = Calendar.getInstance();
            endDate.set(2100, Calendar.DECEMBER, 31, 23, 59, 59);
        }
        Calendar date = options.date != null ? (Calendar) options.date.clone() : Calendar.getInstance();
        if (date.before(startDate)) {
            date = (Calendar) startDate.clone();
        } else if (date.after(endDate)) {
            date = (Calendar) endDate.clone();
        }
        toFields(startDate, start);
        toFields(endDate, end);
        toFields(date, current);

        for (int i = 0; i < 6; i++) {
            if (options.type != null && i < options.type.length && options.type[i]) {
                final int field = i;
                wheels[i] = addWheel(options.labels[i], options.xOffsets[i]);
                wheels[i].setOnItemSelectedListener(new WheelView.OnItemSelectedListener() {
                    @Override
                    public void onItemSelected(int index) {
                        current[field] = min[field] + index;
                        refreshFrom(field + 1);
                    }
                });
            }
        }
        refreshFrom(0);
    }

    private static void toFields(Calendar calendar, int[] values) {
        for (int i = 0; i < 6; i++) {
            values[i] = calendar.get(FIELDS[i]) + (i == 1 ? 1 : 0);
        }
    }

    /** Recomputes the range of every field from the given one on and keeps its value inside. */
    private void refreshFrom(int first) {
        for (int i = first; i < 6; i++) {
            int low;
            int high;
            switch (i) {
                case 0:
                    low = start[0];
                    high = end[0];
                    break;
                case 1:
                    low = 1;
                    high = 12;
                    break;
                case 2:
                    Calendar month = Calendar.getInstance();
                    month.clear();
                    month.set(current[0], current[1] - 1, 1);
                    low = 1;
                    high = month.getActualMaximum(Calendar.DAY_OF_MONTH);
                    break;
                case 3:
                    low = 0;
                    high = 23;
                    break;
                default:
                    low = 0;
                    high = 59;
                    break;
            }
            boolean atStart = true;
            boolean atEnd = true;
            for (int j = 0; j < i; j++) {
                atStart &= current[j] == start[j];
                atEnd &= current[j] == end[j];
            }
            if (atStart) {
                low = Math.max(low, start[i]);
            }
            if (atEnd) {
                high = Math.min(high, end[i]);
            }
            current[i] = Math.max(low, Math.min(high, current[i]));
            min[i] = low;
            if (wheels[i] != null) {
                wheels[i].setAdapter(new NumericWheelAdapter(low, high));
                wheels[i].setCurrentItem(current[i] - low);
            }
        }
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener == null) {
            return;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(current[0], current[1] - 1, current[2], current[3], current[4], current[5]);
        mPickerOptions.timeSelectListener.onTimeSelect(calendar.getTime(), clickView);
    }

    private static final class NumericWheelAdapter implements WheelAdapter<Integer> {
        private final int low;
        private final int high;

        NumericWheelAdapter(int low, int high) {
            this.low = low;
            this.high = high;
        }

        @Override
        public int getItemsCount() {
            return Math.max(0, high - low + 1);
        }

        @Override
        public Integer getItem(int index) {
            return low + index;
        }

        @Override
        public int indexOf(Integer o) {
            return o == null ? -1 : o - low;
        }
    }
}
