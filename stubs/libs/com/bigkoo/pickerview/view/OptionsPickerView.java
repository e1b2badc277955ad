package com.bigkoo.pickerview.view;

import com.bigkoo.pickerview.configure.PickerOptions;
import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.view.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Android-PickerView's OptionsPickerView with one option level: a wheel over the
 * list given to {@link #setPicker}. {@link #returnData()} hands the chosen position to the
 * OnOptionsSelectListener (the second and third levels report 0).
 */
public class OptionsPickerView<T> extends BasePickerView {

    private final WheelView wheel;
    private int option1;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        wheel = addWheel(options.labels[0], options.xOffsets[0]);
    }

    public void setPicker(List<T> optionsItems) {
        final List<T> items = optionsItems == null ? new ArrayList<T>() : optionsItems;
        wheel.setAdapter(new WheelAdapter<T>() {
            @Override
            public int getItemsCount() {
                return items.size();
            }

            @Override
            public T getItem(int index) {
                return index >= 0 && index < items.size() ? items.get(index) : null;
            }

            @Override
            public int indexOf(T o) {
                return items.indexOf(o);
            }
        });
        wheel.setCurrentItem(option1);
    }

    /** The position selected when the picker opens; kept for a list set later. */
    public void setSelectOptions(int option1) {
        this.option1 = option1;
        wheel.setCurrentItem(option1);
    }

    @Override
    public void returnData() {
        // Nothing is chosen from an empty list.
        if (mPickerOptions.optionsSelectListener != null && wheel.getAdapter() != null && wheel.getAdapter().getItemsCount() > 0) {
            mPickerOptions.optionsSelectListener.onOptionsSelect(wheel.getCurrentItem(), 0, 0, clickView);
        }
    }
}
