package com.ab.util;

import android.util.SparseArray;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stands in for the AndBase library's AbViewHolder: finds a child of an adapter's item view by id
 * and remembers it for that item view, so later lookups on a reused view are cheap. The view's
 * tag is left to the caller.
 */
public class AbViewHolder {

    private static final Map<View, SparseArray<View>> HOLDERS = new WeakHashMap<View, SparseArray<View>>();

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        SparseArray<View> holder = HOLDERS.get(view);
        if (holder == null) {
            holder = new SparseArray<View>();
            HOLDERS.put(view, holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = view.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }
}
