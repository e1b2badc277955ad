/*
 * Feeds a wheel picker from Spinitem objects, using each one's getName() text as the row label
 * while the objects themselves stay in the list. setList replaces the backing list; a null list
 * reports zero items and returns null for any index.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import com.contrarywind.adapter.WheelAdapter;
import com.galravel.learningapp.activity.trainclass.bean.Spinitem;

import java.util.List;

public class StringTypeAdapter implements WheelAdapter {

    private List<Spinitem> list;

    public StringTypeAdapter(List<Spinitem> list) {
        this.list = list;
    }

    @Override
    public int getItemsCount() {
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    @Override
    public String getItem(int index) {
        if (list != null) {
            return list.get(index).getName();
        }
        return null;
    }

    @Override
    public int indexOf(Object o) {
        return 0;
    }

    public void setList(List<Spinitem> list) {
        this.list = list;
    }
}
