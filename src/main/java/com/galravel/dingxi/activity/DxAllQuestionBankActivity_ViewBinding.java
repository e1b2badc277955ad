/*
 * Binds the question-bank list screen's views to the fields of DxAllQuestionBankActivity and
 * routes taps on the back icon and the search row to its onViewClicked. The constructor looks up
 * every view under a root view; a missing id or a wrong view type throws there and names the field
 * in the message. unbind reverses the work: it nulls the fields and detaches both listeners. It
 * may run once per binding.
 */
package com.galravel.dingxi.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;

public class DxAllQuestionBankActivity_ViewBinding implements Unbinder {
    /**
     * Held so unbind can clear the activity's fields; becoming null marks the bindings as cleared.
     */
    private DxAllQuestionBankActivity target;

    /**
     * Kept so unbind can remove the listener set on this view.
     */
    private View view7f090469;

    /**
     * Kept for the same reason, for the search row, which has no field of its own.
     */
    private View view7f09094a;

    public DxAllQuestionBankActivity_ViewBinding(DxAllQuestionBankActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's content view must
        // already be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public DxAllQuestionBankActivity_ViewBinding(final DxAllQuestionBankActivity target, View source) {
        this.target = target;

        View view;
        // The description string only feeds the exception message when the view is absent.
        view = Utils.findRequiredView(source, R.id.goback, "field 'mGoback' and method 'onViewClicked'");
        target.mGoback = Utils.castView(view, R.id.goback, "field 'mGoback'", ImageView.class);
        view7f090469 = view;
        // The debouncing listener drops a second tap that arrives before the first has been
        // handled, so a double tap reaches onViewClicked once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'mTextView1'", TextView.class);
        // This id comes from the library's R class, not the app's.
        target.mTop = Utils.findRequiredViewAsType(source, com.ab.R.id.top, "field 'mTop'", RelativeLayout.class);
        target.mTabRv = Utils.findRequiredViewAsType(source, R.id.tab_rv, "field 'mTabRv'", RecyclerView.class);
        target.mLeftRv = Utils.findRequiredViewAsType(source, R.id.left_rv, "field 'mLeftRv'", RecyclerView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        target.mAbPullToRefreshView = Utils.findRequiredViewAsType(source, R.id.exam_list_score_id, "field 'mAbPullToRefreshView'", AbPullToRefreshView.class);
        target.mNoDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'mNoDataTv'", TextView.class);
        target.list_loading = Utils.findRequiredViewAsType(source, R.id.list_loading, "field 'list_loading'", TextView.class);
        // This view is bound for its click only, so no field receives it.
        view = Utils.findRequiredView(source, R.id.search_ll, "method 'onViewClicked'");
        view7f09094a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        DxAllQuestionBankActivity target = this.target;
        // A second unbind call fails here instead of touching a released activity.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mGoback = null;
        target.mTextView1 = null;
        target.mTop = null;
        target.mTabRv = null;
        target.mLeftRv = null;
        target.mRecyclerView = null;
        target.mAbPullToRefreshView = null;
        target.mNoDataTv = null;
        target.list_loading = null;

        // Removing the listener breaks the view's reference to the activity through the anonymous
        // listener.
        view7f090469.setOnClickListener(null);
        view7f090469 = null;
        view7f09094a.setOnClickListener(null);
        view7f09094a = null;
    }
}
