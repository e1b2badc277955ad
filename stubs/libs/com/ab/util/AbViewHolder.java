package com.ab.util;

import android.util.SparseArray;
import android.view.View;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.WeakHashMap;

/**
 * Stands in for the AndBase library's AbViewHolder: finds a child of an adapter's item view by id
 * and remembers it for that item view, so later lookups on a reused view are cheap. The view's
 * tag is left to the caller.
 */
public class AbViewHolder {

    /** Children are held weakly, so an entry never keeps its item view alive. */
    private static final Map<View, SparseArray<WeakReference<View>>> HOLDERS =
            new WeakHashMap<View, SparseArray<WeakReference<View>>>();

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View view, int id) {
        SparseArray<WeakReference<View>> holder = HOLDERS.get(view);
        if (holder == null) {
            holder = new SparseArray<WeakReference<View>>();
            HOLDERS.put(view, holder);
        }
        WeakReference<View> ref = holder.get(id);
        View child = ref != null ? ref.get() : null;
        if (child == null) {
            child = view.findViewById(id);
            holder.put(id, new WeakReference<View>(child));
        }
        return (T) child;
    }
}
