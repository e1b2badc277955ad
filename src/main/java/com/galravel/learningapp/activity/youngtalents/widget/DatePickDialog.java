/*
 * Opens the library's date picker for a range from now to five years ahead, and writes the
 * confirmed date into a caller-supplied TextView. setTextView must be called before the user
 * confirms, because onSure writes into that field. show passes its varargs picker types unchanged
 * to the builder.
 */
package com.galravel.learningapp.activity.youngtalents.widget;

import android.content.Context;
import android.widget.TextView;

import com.fibrlink.library.pickdatetime.OnSureListener;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DatePickDialog {

    private Context mContext;
    private TextView textView;

    public DatePickDialog(Context context) {
        mContext = context;
    }

    public void show(int... type) {
        Calendar currentCalendar = Calendar.getInstance();
        Calendar calendarStart = Calendar.getInstance();
        Calendar calendarEnd = Calendar.getInstance();
        // Adding zero days leaves the start at the current moment, so the earliest selectable date
        // is today, while calendarEnd moves five years forward.
        calendarStart.add(Calendar.DAY_OF_MONTH,0);
        calendarEnd.add(Calendar.YEAR, 5);
        new com.fibrlink.library.pickdatetime.DatePickDialog.Builder()
                //设置选择类型
                .setTypes(type)
                //设置当前日期
                .setCurrentDate(currentCalendar.getTime())
                //设置开始日期
                .setStartDate(calendarStart.getTime())
                //设置结束日期
                .setEndDate(calendarEnd.getTime())
                //设置确定选择后的回调监听
                .setOnSureListener(new OnSureListener() {
                    @Override
                    public void onSure(Date date) {
                        //把选定的Date，格式化成字符串，如：2016-12-12
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
                        // The date is formatted as year-month-day with zero padding, using the
                        // default locale.
                        String mTime = simpleDateFormat.format(date);
                        textView.setText(mTime);
                    }
                }).show(mContext);
    }

    public void setTextView(TextView textView) {
        this.textView = textView;
    }
}
