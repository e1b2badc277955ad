/*
 * Fills CollectActivity's bound view fields from views found by id under a root view and sends
 * goback clicks to onViewClicked through a debouncing listener; unbind clears those fields and the
 * listener and works only once.
 */
package com.galravel.examine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galravel.learningapp.R;

public class CollectActivity_ViewBinding implements Unbinder {
    private CollectActivity target;

    private View view7f090469;

    public CollectActivity_ViewBinding(CollectActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public CollectActivity_ViewBinding(final CollectActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws when the id is absent, naming the field and method in its
        // message.
        view = Utils.findRequiredView(source, R.id.goback, "field 'mGoback' and method 'onViewClicked'");
        target.mGoback = Utils.castView(view, R.id.goback, "field 'mGoback'", ImageView.class);
        view7f090469 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.mTabRv = Utils.findRequiredViewAsType(source, R.id.tab_rv, "field 'mTabRv'", RecyclerView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mNoDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'mNoDataTv'", TextView.class);
        target.list_loading = Utils.findRequiredViewAsType(source, R.id.list_loading, "field 'list_loading'", TextView.class);
    }

    @Override
    public void unbind() {
        CollectActivity target = this.target;
        // A second unbind throws, because the first one nulls target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGoback = null;
        target.mTabRv = null;
        target.mRecyclerView = null;
        target.mNoDataTv = null;
        target.list_loading = null;

        // The goback view is kept only so its click listener can be removed here.
        view7f090469.setOnClickListener(null);
        view7f090469 = null;
    }
}
