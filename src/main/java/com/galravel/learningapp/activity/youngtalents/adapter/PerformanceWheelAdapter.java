/*
 * Feeds the names of PerformanceTable entries to a wheel picker through the WheelAdapter
 * interface, and treats a null list as empty.
 */
package com.galravel.learningapp.activity.youngtalents.adapter;

import com.contrarywind.adapter.WheelAdapter;
import com.galravel.learningapp.activity.youngtalents.entity.PerformanceTable;

import java.util.List;

/**
 * 类描述:学科适配器
 */
public class PerformanceWheelAdapter  implements WheelAdapter {
    private List<PerformanceTable> list;

    public PerformanceWheelAdapter(List<PerformanceTable> list) {
        this.list = list;
    }

    @Override
    public int getItemsCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int index) {
        // Returns the entry's name, and an index outside the list throws.
        return list != null ? list.get(index).getName() : null;
    }

    @Override
    public int indexOf(Object o) {
        return 0;
    }

}
