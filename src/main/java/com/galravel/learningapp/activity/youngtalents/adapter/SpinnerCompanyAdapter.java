/*
 * Feeds a wheel picker from a list of Company entries. The wheel takes its count from
 * getItemsCount and each index's label from that entry's getName(), and a null list gives zero
 * items.
 */
package com.galravel.learningapp.activity.youngtalents.adapter;

import com.contrarywind.adapter.WheelAdapter;
import com.galravel.learningapp.activity.youngtalents.entity.Company;

import java.util.List;

/**
 * Description : 单位
 */
public class SpinnerCompanyAdapter implements WheelAdapter {
    //数据源
    private List<Company> list;

    public SpinnerCompanyAdapter(List<Company> list) {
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
