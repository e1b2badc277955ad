package com.contrarywind.adapter;

/**
 * Stand-in for Android-PickerView's wheelview WheelAdapter: the items a WheelView shows.
 */
public interface WheelAdapter<T> {

    int getItemsCount();

    T getItem(int index);

    int indexOf(T o);
}
