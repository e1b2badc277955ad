/*
 * Binds an Exercise1Activity to views found under a source view. The constructor stores six views
 * in the activity's fields and routes clicks on six views to its onViewClicked: five of the stored
 * ones plus the back button. Each clicked view is also kept here so unbind can detach its
 * listener. unbind may run only once.
 */
package com.galravel.examine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galravel.learningapp.R;

public class Exercise1Activity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; null afterwards means the bindings are already
     * released.
     */
    private Exercise1Activity target;

    /**
     * Each of the six view fields in this class holds one view that got a click listener, so
     * unbind can remove that listener again.
     */
    private View view7f090913;

    private View view7f0907f8;

    private View view7f090de3;

    private View view7f090de2;

    private View view7f090afd;

    private View view7f090469;

    public Exercise1Activity_ViewBinding(Exercise1Activity target) {
        // Searches from the window's decor view, so every bound id must already be in the
        // activity's content when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public Exercise1Activity_ViewBinding(final Exercise1Activity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType throws IllegalStateException, quoting the description string, if
        // the id is absent or the view is not a TextView.
        target.mScoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'mScoreTv'", TextView.class);
        view = Utils.findRequiredView(source, R.id.score_detail_tv, "field 'mScoreDetailTv' and method 'onViewClicked'");
        target.mScoreDetailTv = Utils.castView(view, R.id.score_detail_tv, "field 'mScoreDetailTv'", TextView.class);
        view7f090913 = view;
        // ButterKnife's debouncing listener filters rapid repeat clicks, then doClick hands the
        // clicked view to onViewClicked, which can tell the sources apart by id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.qbtk_ll, "field 'mQbtkLl' and method 'onViewClicked'");
        target.mQbtkLl = Utils.castView(view, R.id.qbtk_ll, "field 'mQbtkLl'", LinearLayout.class);
        view7f0907f8 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wdsc_ll, "field 'mWdscLl' and method 'onViewClicked'");
        target.mWdscLl = Utils.castView(view, R.id.wdsc_ll, "field 'mWdscLl'", LinearLayout.class);
        view7f090de3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wdjc_ll, "field 'mWdjcLl' and method 'onViewClicked'");
        target.mWdjcLl = Utils.castView(view, R.id.wdjc_ll, "field 'mWdjcLl'", LinearLayout.class);
        view7f090de2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tkgx_ll, "field 'mTkgxLl' and method 'onViewClicked'");
        target.mTkgxLl = Utils.castView(view, R.id.tkgx_ll, "field 'mTkgxLl'", LinearLayout.class);
        view7f090afd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The back button gets a listener only and is not stored in a field of the activity.
        view = Utils.findRequiredView(source, R.id.goback, "method 'onViewClicked'");
        view7f090469 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    public void unbind() {
        Exercise1Activity target = this.target;
        // A second unbind fails here because the first call nulled this.target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScoreTv = null;
        target.mScoreDetailTv = null;
        target.mQbtkLl = null;
        target.mWdscLl = null;
        target.mWdjcLl = null;
        target.mTkgxLl = null;

        // Removing each listener drops the anonymous listener's reference to the activity held by
        // that view.
        view7f090913.setOnClickListener(null);
        view7f090913 = null;
        view7f0907f8.setOnClickListener(null);
        view7f0907f8 = null;
        view7f090de3.setOnClickListener(null);
        view7f090de3 = null;
        view7f090de2.setOnClickListener(null);
        view7f090de2 = null;
        view7f090afd.setOnClickListener(null);
        view7f090afd = null;
        view7f090469.setOnClickListener(null);
        view7f090469 = null;
    }
}
