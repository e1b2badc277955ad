package com.xuexiang.xui.widget.picker.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.xuexiang.xui.widget.picker.widget.builder.OptionsPickerBuilder;

import java.util.List;

/**
 * Stand-in for XUI's OptionsPickerView: up to three linked option levels (the second level's
 * lists are indexed by the first level's choice, the third's by the first two), each shown as a
 * wheel, with cancel and confirm buttons. Confirming hands the chosen positions to the listener.
 * Items show their text (toString()).
 */
public class OptionsPickerView<T> {

    private final OptionsPickerBuilder options;
    private final Context context;
    private final FrameLayout rootView;
    private final LinearLayout contentContainer;
    private final NumberPicker[] wheels = new NumberPicker[3];
    private final int[] selected = new int[3];
    private List<T> options1Items;
    private List<List<T>> options2Items;
    private List<List<List<T>>> options3Items;
    private Dialog dialog;
    private ViewGroup host;

    public OptionsPickerView(OptionsPickerBuilder builder) {
        this.options = builder;
        this.context = builder.context;

        contentContainer = new LinearLayout(context);
        contentContainer.setOrientation(LinearLayout.VERTICAL);
        contentContainer.setBackgroundColor(Color.WHITE);
        contentContainer.setClickable(true);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        TextView cancel = barText(context.getString(android.R.string.cancel), options.cancelColor);
        TextView title = barText(options.titleText, 0);
        title.setGravity(Gravity.CENTER);
        final TextView submit = barText(context.getString(android.R.string.ok), options.submitColor);
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean keepOpen = options.listener != null
                        && options.listener.onOptionsSelect(v, selected[0], selected[1], selected[2]);
                if (!keepOpen) {
                    dismiss();
                }
            }
        });
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(submit);
        contentContainer.addView(bar);

        LinearLayout row = new LinearLayout(context);
        for (int i = 0; i < 3; i++) {
            final int level = i;
            NumberPicker wheel = new NumberPicker(context);
            wheel.setWrapSelectorWheel(false);
            wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            // The builder's dividerColor is never applied to the wheels in this stub, unlike XUI,
            // whose wheels draw their dividers in that colour.
            if (options.textColorCenter != 0) {
                wheel.setTextColor(options.textColorCenter);
            }
            wheel.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, options.textSizeContent, context.getResources().getDisplayMetrics()));
            wheel.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    selected[level] = newVal;
                    if (options.restoreItem) {
                        for (int j = level + 1; j < 3; j++) {
                            selected[j] = 0;
                        }
                    }
                    refresh(level + 1);
                }
            });
            wheels[i] = wheel;
            row.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        }
        contentContainer.addView(row);

        rootView = new FrameLayout(context);
        rootView.setBackgroundColor(0x60000000);
        rootView.setClickable(true);
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    private TextView barText(String text, int color) {
        TextView view = new TextView(context);
        view.setText(text);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, context.getResources().getDisplayMetrics());
        view.setPadding(padding, padding, padding, padding);
        if (color != 0) {
            view.setTextColor(color);
        }
        return view;
    }

    public void setPicker(List<T> options1Items, List<List<T>> options2Items, List<List<List<T>>> options3Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
        this.options3Items = options3Items;
        refresh(0);
    }

    /** The positions selected when the picker opens. */
    public void setSelectOptions(int option1, int option2, int option3) {
        selected[0] = option1;
        selected[1] = option2;
        selected[2] = option3;
        refresh(0);
    }

    private List<T> itemsOf(int level) {
        if (level == 0) {
            return options1Items;
        }
        if (level == 1) {
            return at(options2Items, selected[0]);
        }
        return at(at(options3Items, selected[0]), selected[1]);
    }

    private static <E> E at(List<E> list, int index) {
        return list != null && index >= 0 && index < list.size() ? list.get(index) : null;
    }

    private void refresh(int first) {
        for (int level = first; level < 3; level++) {
            List<T> items = itemsOf(level);
            NumberPicker wheel = wheels[level];
            if (items == null || items.isEmpty()) {
                selected[level] = 0;
                wheel.setVisibility(View.GONE);
                continue;
            }
            String[] texts = new String[items.size()];
            for (int i = 0; i < texts.length; i++) {
                // This stub always uses toString(), unlike XUI, which shows getPickerViewText()
                // for items that implement IPickerViewData.
                texts[i] = items.get(i) == null ? "" : items.get(i).toString();
            }
            selected[level] = Math.max(0, Math.min(texts.length - 1, selected[level]));
            wheel.setDisplayedValues(null);
            wheel.setMinValue(0);
            wheel.setMaxValue(texts.length - 1);
            wheel.setDisplayedValues(texts);
            wheel.setValue(selected[level]);
            wheel.setVisibility(View.VISIBLE);
        }
    }

    public void show() {
        if (isShowing()) {
            return;
        }
        Activity activity = findActivity(context);
        if (options.isDialog || activity == null) {
            dialog = new Dialog(context);
            dialog.setContentView(contentContainer);
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface d) {
                    if (contentContainer.getParent() instanceof ViewGroup) {
                        ((ViewGroup) contentContainer.getParent()).removeView(contentContainer);
                    }
                    dialog = null;
                }
            });
            dialog.show();
            return;
        }
        if (contentContainer.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentContainer.getParent()).removeView(contentContainer);
        }
        rootView.addView(contentContainer, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        host = (ViewGroup) activity.findViewById(android.R.id.content);
        host.addView(rootView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public boolean isShowing() {
        return dialog != null || host != null;
    }

    public void dismiss() {
        if (dialog != null) {
            dialog.dismiss();
            dialog = null;
        }
        if (host != null) {
            host.removeView(rootView);
            host = null;
        }
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
