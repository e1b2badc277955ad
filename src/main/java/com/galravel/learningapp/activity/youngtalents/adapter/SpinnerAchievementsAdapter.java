/*
 * Feeds a wheel picker from a list of PerDetail entries. The wheel takes its count from
 * getItemsCount and the label at each index from that entry's getName(), and a null list shows as
 * an empty wheel.
 */
package com.galravel.learningapp.activity.youngtalents.adapter;

import com.contrarywind.adapter.WheelAdapter;
import com.galravel.learningapp.activity.youngtalents.entity.PerDetail;

import java.util.List;

/**
 * Description: 业绩
 */
public class SpinnerAchievementsAdapter  implements WheelAdapter {
    //数据源
    private List<PerDetail> list;

    public SpinnerAchievementsAdapter(List<PerDetail> list) {
        this.list = list;
    }


    @Override
    public int getItemsCount() {
       return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int index) {
        return list != null ? list.get(index).getName() : null;
    }

    @Override
    public int indexOf(Object o) {
        return 0;
    }
}
