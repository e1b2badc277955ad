package com.oxandon.calendar.protocol;

import java.util.Date;

/**
 * Stand-in for the oxandon calendar's selection callback: a single day, or a start and end day.
 */
public interface OnCalendarSelectListener {

    void onSingleSelect(Date date);

    void onDoubleSelect(Date before, Date after);
}
