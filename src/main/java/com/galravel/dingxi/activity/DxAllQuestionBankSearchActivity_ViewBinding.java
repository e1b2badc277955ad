/*
 * Binds the bank-search screen's views to the fields of DxAllQuestionBankSearchActivity and routes
 * taps on the back icon, the clear icon and the back text to its onViewClicked. The constructor
 * finds each view under a root view; a missing id or a wrong type throws and names the field.
 * unbind nulls every field and detaches the three listeners, and may be called once.
 */
package com.galravel.dingxi.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galravel.learningapp.R;

public class DxAllQuestionBankSearchActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the activity's fields; null after unbind marks the bindings as
     * cleared.
     */
    private DxAllQuestionBankSearchActivity target;

    /**
     * Each of the three click-bound views is kept so unbind can remove its listener.
     */
    private View view7f090469;

    private View view7f09021e;

    private View view7f09012d;

    public DxAllQuestionBankSearchActivity_ViewBinding(DxAllQuestionBankSearchActivity target) {
        // Looks up views from the window's decor view, so the content view must be set before this
        // constructor runs.
        this(target, target.getWindow().getDecorView());
    }

    public DxAllQuestionBankSearchActivity_ViewBinding(final DxAllQuestionBankSearchActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.goback, "field 'mGoback' and method 'onViewClicked'");
        target.mGoback = Utils.castView(view, R.id.goback, "field 'mGoback'", ImageView.class);
        view7f090469 = view;
        // The debouncing listener ignores a second tap that arrives before the first is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'mSearchEt'", EditText.class);
        // This view fills a field and also gets a click listener, so it is found once and then
        // cast to its type.
        view = Utils.findRequiredView(source, R.id.clear_iv, "field 'mClearIv' and method 'onViewClicked'");
        target.mClearIv = Utils.castView(view, R.id.clear_iv, "field 'mClearIv'", ImageView.class);
        view7f09021e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // All three click targets share the activity's single onViewClicked, which tells them
        // apart by id.
        view = Utils.findRequiredView(source, R.id.back_tv, "field 'mBackTv' and method 'onViewClicked'");
        target.mBackTv = Utils.castView(view, R.id.back_tv, "field 'mBackTv'", TextView.class);
        view7f09012d = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // This id belongs to the library's R class rather than the app's.
        target.mTop = Utils.findRequiredViewAsType(source, com.ab.R.id.top, "field 'mTop'", RelativeLayout.class);
        target.mNoDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'mNoDataTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mSearchRv = Utils.findRequiredViewAsType(source, R.id.search_rv, "field 'mSearchRv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        DxAllQuestionBankSearchActivity target = this.target;
        // Calling unbind again after the first call throws instead of writing to a released
        // activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGoback = null;
        target.mSearchEt = null;
        target.mClearIv = null;
        target.mBackTv = null;
        target.mTop = null;
        target.mNoDataTv = null;
        target.mRecyclerView = null;
        target.mSearchRv = null;

        // Detaching each listener drops the view's reference to the activity held by its anonymous
        // listener.
        view7f090469.setOnClickListener(null);
        view7f090469 = null;
        view7f09021e.setOnClickListener(null);
        view7f09021e = null;
        view7f09012d.setOnClickListener(null);
        view7f09012d = null;
    }
}
