/*
 * Feeds a wheel picker from a list of strings: the count and item lookups read whatever list is
 * current, and setList swaps it in place. A null list reports zero items and returns null for any
 * index.
 */
package com.galravel.learningapp.activity.trainclass.adpter;

import com.contrarywind.adapter.WheelAdapter;

import java.util.List;

public class StringAdapter implements WheelAdapter {

    private List<String> list;

    public StringAdapter(List<String> list){
        this.list = list;
    }
    @Override
    public int getItemsCount() {
        if(list == null){
            return 0;
        }
        return list.size();
    }

    @Override
    public String getItem(int index) {
        if(list != null){
            return list.get(index);
        }
        return null;
    }

    @Override
    public int indexOf(Object o) {
        return 0;
    }

    public void setList(List<String> list) {
        this.list = list;
    }
}
