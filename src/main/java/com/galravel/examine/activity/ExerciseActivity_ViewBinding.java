/*
 * Connects an ExerciseActivity to its layout by id. The constructor stores six views in the
 * activity's @BindView fields and gives six views a listener that forwards to onViewClicked: five
 * of the stored views plus goback. Each listened-to view is kept in its own field here until
 * unbind. unbind nulls the activity's fields, then removes every listener, and fails if called
 * twice.
 */
package com.galravel.examine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galravel.learningapp.R;

public class ExerciseActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind nulls it first and uses the null as its
     * already-cleared check.
     */
    private ExerciseActivity target;

    private View view7f090913;

    private View view7f0907f8;

    private View view7f090de3;

    private View view7f090de2;

    private View view7f090afd;

    private View view7f090469;

    public ExerciseActivity_ViewBinding(ExerciseActivity target) {
        // Takes the decor view as the search root, so the activity's content must contain every
        // bound id before this is constructed.
        this(target, target.getWindow().getDecorView());
    }

    public ExerciseActivity_ViewBinding(final ExerciseActivity target, View source) {
        this.target = target;

        View view;
        target.mScoreTv = Utils.findRequiredViewAsType(source, R.id.score_tv, "field 'mScoreTv'", TextView.class);
        // findRequiredView throws IllegalStateException with this description if the id is
        // missing; castView then checks the view is a TextView.
        view = Utils.findRequiredView(source, R.id.score_detail_tv, "field 'mScoreDetailTv' and method 'onViewClicked'");
        target.mScoreDetailTv = Utils.castView(view, R.id.score_detail_tv, "field 'mScoreDetailTv'", TextView.class);
        view7f090913 = view;
        // Each listener passes the clicked view straight to onViewClicked, whose switch on its id
        // picks the screen to open.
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
        // goback is only listened to; onViewClicked calls finish for it.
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
        ExerciseActivity target = this.target;
        // Called a second time, unbind finds target already null and throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mScoreTv = null;
        target.mScoreDetailTv = null;
        target.mQbtkLl = null;
        target.mWdscLl = null;
        target.mWdjcLl = null;
        target.mTkgxLl = null;

        // Detaching every listener ends the views' references to the activity through the
        // anonymous listeners, and the fields are nulled after.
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
