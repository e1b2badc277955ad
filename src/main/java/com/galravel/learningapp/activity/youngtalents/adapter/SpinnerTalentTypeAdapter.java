/*
 * Feeds a wheel picker from a list of TalentType entries. The wheel takes its count from
 * getItemsCount and each index's label from getTalentTitle(), and a null list yields an empty
 * wheel.
 */
package com.galravel.learningapp.activity.youngtalents.adapter;

import com.contrarywind.adapter.WheelAdapter;
import com.galravel.learningapp.activity.youngtalents.entity.TalentType;

import java.util.List;

public class SpinnerTalentTypeAdapter implements WheelAdapter {
    //数据源
    private List<TalentType> list;

    public SpinnerTalentTypeAdapter(List<TalentType> list) {
        this.list = list;
    }


    @Override
    public int getItemsCount() {
       return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int index) {
        return list != null ? list.get(index).getTalentTitle() : null;
    }

    @Override
    public int indexOf(Object o) {
        return 0;
    }
}
