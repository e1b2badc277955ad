package com.fibrlink.library.pickdatetime;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Stand-in for the pickdatetime library's DatePickDialog: a dialog with a date picker (for the
 * year, month and day types) and/or a time picker (for the hour and minute types), limited to
 * the start and end dates. Confirming hands the chosen date to the OnSureListener.
 */
public class DatePickDialog {

    /** The type values, as flags: the app passes (1, 2, 4) for a date. */
    public static final int TYPE_YEAR = 1;
    public static final int TYPE_MONTH = 2;
    public static final int TYPE_DAY = 4;
    public static final int TYPE_HOUR = 8;
    public static final int TYPE_MINUTE = 16;

    private DatePickDialog() {
    }

    public static class Builder {
        private int types;
        private Date currentDate;
        private Date startDate;
        private Date endDate;
        private OnSureListener onSureListener;

        public Builder setTypes(int... types) {
            this.types = 0;
            if (types != null) {
                for (int type : types) {
                    this.types |= type;
                }
            }
            return this;
        }

        public Builder setCurrentDate(Date currentDate) {
            this.currentDate = currentDate;
            return this;
        }

        public Builder setStartDate(Date startDate) {
            this.startDate = startDate;
            return this;
        }

        public Builder setEndDate(Date endDate) {
            this.endDate = endDate;
            return this;
        }

        public Builder setOnSureListener(OnSureListener onSureListener) {
            this.onSureListener = onSureListener;
            return this;
        }

        public AlertDialog show(Context context) {
            final Calendar current = Calendar.getInstance();
            if (currentDate != null) {
                current.setTime(currentDate);
            }
            LinearLayout layout = new LinearLayout(context);
            layout.setOrientation(LinearLayout.VERTICAL);

            final DatePicker datePicker;
            if (types == 0 || (types & (TYPE_YEAR | TYPE_MONTH | TYPE_DAY)) != 0) {
                datePicker = new DatePicker(context);
                if (startDate != null) {
                    datePicker.setMinDate(startDate.getTime());
                }
                if (endDate != null) {
                    datePicker.setMaxDate(endDate.getTime());
                }
                datePicker.updateDate(current.get(Calendar.YEAR), current.get(Calendar.MONTH), current.get(Calendar.DAY_OF_MONTH));
                layout.addView(datePicker);
            } else {
                datePicker = null;
            }
            final TimePicker timePicker;
            if ((types & (TYPE_HOUR | TYPE_MINUTE)) != 0) {
                timePicker = new TimePicker(context);
                timePicker.setIs24HourView(true);
                timePicker.setHour(current.get(Calendar.HOUR_OF_DAY));
                timePicker.setMinute(current.get(Calendar.MINUTE));
                layout.addView(timePicker);
            } else {
                timePicker = null;
            }

            return new AlertDialog.Builder(context)
                    .setView(layout)
                    .setNegativeButton(android.R.string.cancel, null)
                    .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Calendar chosen = (Calendar) current.clone();
                            if (datePicker != null) {
                                chosen.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
                            }
                            if (timePicker != null) {
                                chosen.set(Calendar.HOUR_OF_DAY, timePicker.getHour());
                                chosen.set(Calendar.MINUTE, timePicker.getMinute());
                            }
                            if (startDate != null && chosen.getTime().before(startDate)) {
                                chosen.setTime(startDate);
                            }
                            if (endDate != null && chosen.getTime().after(endDate)) {
                                chosen.setTime(endDate);
                            }
                            if (onSureListener != null) {
                                onSureListener.onSure(chosen.getTime());
                            }
                        }
                    })
                    .show();
        }
    }
}
