/*
 * Feeds a wheel picker from a list of address items, showing each item's name as its label. A null
 * list is treated as empty, so the wheel then reports zero items.
 */
package com.galravel.learningapp.activity.mypage.adapter;

import com.contrarywind.adapter.WheelAdapter;
import com.galravel.learningapp.activity.mypage.bean.AdressBean;

import java.util.List;

public class SpinnerComAdapter implements WheelAdapter {

    private List<AdressBean.AddressItem> list;

    public SpinnerComAdapter(List<AdressBean.AddressItem> list) {
        this.list = list;
    }

    @Override
    public int getItemsCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public String getItem(int index) {
        // The index must lie in 0 to getItemsCount() minus 1; with a null list this returns null
        // instead of reading.
        return list != null ? list.get(index).getName() : null;
    }

    @Override
    public int indexOf(Object o) {
        return 0;
    }
}
