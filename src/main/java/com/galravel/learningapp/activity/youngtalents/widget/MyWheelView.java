/*
 * Shows a bottom dialog with one wheel picker and reports the chosen row through
 * WheelViewClickListener. Callers set the data list, target view, year mode, preselected row and
 * listener, then call show(). show() inflates the layout, builds the wheel in initPickerView and
 * opens the dialog. The wheel lists PerformanceTable entries, or in year mode a generated range of
 * years. OK closes the dialog and passes the target view, the selected text and its index to the
 * listener.
 */
package com.galravel.learningapp.activity.youngtalents.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.ab.fragment.AbSampleDialogFragment;
import com.ab.util.AbDialogUtil;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;
import com.galravel.learningapp.R;
import com.galravel.learningapp.activity.youngtalents.adapter.PerformanceWheelAdapter;
import com.galravel.learningapp.activity.youngtalents.entity.PerformanceTable;
import com.galravel.learningapp.support.utils.NumberHelper;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MyWheelView {
    private Context mContext;
    private View textView;
    private List<PerformanceTable> dataSets ;
    private AbSampleDialogFragment pickDialog;
    private View pickTypeView; // 选择类型View

    private WheelViewClickListener wheelViewClickListener;

    private PerformanceWheelAdapter adapter;
    private boolean isYear = false; // 判断是否是年份
    /**
     * Row to preselect. When null, the wheel keeps its default row, or in year mode the row
     * matching the target view's year.
     */
    private Integer selectItem;

    public MyWheelView(Context mContext) {
        this.mContext = mContext;
    }

    //加载数据，弹框
    public void show() {
        pickTypeView = LayoutInflater.from(mContext).inflate(R.layout.qnyc_zxrc_choose,null);
        // The dialog opens only for a non-null, non-empty dataSets, even in year mode, where the
        // wheel never reads that list. Otherwise show() does nothing.
        if(dataSets != null && dataSets.size() > 0) {
            adapter = new PerformanceWheelAdapter(dataSets);
            WheelView wheelView = initPickerView();
            // Applied after initPickerView, so in year mode it overrides the row picked from the
            // target view's text.
            if(selectItem != null && wheelView != null) {
                wheelView.setCurrentItem(selectItem);
            }
            pickDialog = AbDialogUtil.showDialog(pickTypeView, Gravity.BOTTOM);
        }
    }

    //初始化dig
    private WheelView initPickerView() {
        final WheelView mWheelView = (WheelView) pickTypeView.findViewById(R.id.wheelView1);
        mWheelView.setCyclic(false);
        if(!isYear) {

            mWheelView.setAdapter(adapter);
        } else {
            int currentYear = Calendar.getInstance().get(Calendar.YEAR);
            final List<String> yearList = new ArrayList<>();
            // Year mode requires the target view to be a TextView. Its text is parsed as the
            // initial year, and a result of 0 falls back to the current year.
            int defaultYear = NumberHelper.stringToInt(((TextView)textView).getText().toString());
            if(defaultYear == 0) {
                defaultYear = currentYear;
            }
            Integer index = null;
            // 30 years, starting 15 years before the current one
            for(int i=0; i<=29; i++) {
                // With current year Y, the rows run from Y-15 at index 0 to Y+14 at index 29, so a
                // default of Y-3 gives index 12. A default outside that range leaves index null,
                // and no row is preselected.
                int year = currentYear - 15 + i;
                if(defaultYear != 0 && year == defaultYear) {
                    index = i;
                }
                yearList.add(year + "");
            }
            mWheelView.setAdapter(new WheelAdapter() {
                @Override
                public int getItemsCount() {
                    return yearList.size();
                }

                @Override
                public String getItem(int index) {
                    return yearList.get(index);
                }

                @Override
                public int indexOf(Object o) {
                    return 0;
                }
            });
            if(index != null) {
                mWheelView.setCurrentItem(index);
            }
        }

        TextView okBtn = (TextView) pickTypeView.findViewById(R.id.okBtn);
        TextView cancelBtn = (TextView) pickTypeView.findViewById(R.id.cancelBtn);

        okBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // pickDialog is assigned in show() right after this method returns, before any
                // click can arrive.
                pickDialog.onDismiss(null);
                int currentItem = mWheelView.getCurrentItem();
                // The text comes from whichever adapter is installed, so in year mode it is a year
                // string.
                String value = (String)mWheelView.getAdapter().getItem(currentItem);
                wheelViewClickListener.sure(textView, value, currentItem);
            }
        });

        cancelBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pickDialog.onDismiss(null);
            }
        });
        return mWheelView;
    }

    public void setYear(boolean year) {
        isYear = year;
    }

    public void setTextView(View textView) {
        this.textView = textView;
    }
    public void setDataSets(List<PerformanceTable> dataSets) {
        this.dataSets = dataSets;
    }
    public void setWheelViewClickListener(WheelViewClickListener wheelViewClickListener) {
        this.wheelViewClickListener = wheelViewClickListener;
    }
    public void setSelectItem(Integer selectItem) {
        this.selectItem = selectItem;
    }
    public interface  WheelViewClickListener {
        public void sure(View view, String item, int index);
    }
}
