/*
 * Adapts a list of strings to the wheel picker's WheelAdapter interface, showing each string as it
 * is.
 */
package com.galravel.learningapp.activity.youngtalents.adapter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

/**
 * Wheel adapter over plain strings: each entry shows the string itself.
 */
public class SpinnerAdapter implements WheelAdapter {
    private List<String> list;

    public SpinnerAdapter(List<String> list) {
        this.list = list;
    }

    @Override
    public int getItemsCount() {
        // A null list acts as empty: zero items, getItem gives null and indexOf gives -1.
        return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int index) {
        return list != null ? list.get(index) : null;
    }

    @Override
    public int indexOf(Object o) {
        return list == null ? -1 : list.indexOf(o);
    }
}
