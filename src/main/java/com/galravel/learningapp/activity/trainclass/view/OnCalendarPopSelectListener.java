/*
 * Callback that receives a selected date range as a start date and an end date.
 */
package com.galravel.learningapp.activity.trainclass.view;

import java.util.Date;

public interface OnCalendarPopSelectListener {
  void onSelect(Date startDate, Date endDate);
}
