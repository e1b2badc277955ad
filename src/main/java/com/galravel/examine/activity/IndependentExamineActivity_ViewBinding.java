/*
 * Binds IndependentExamineActivity's fields to views looked up by id under a root view. It
 * registers click listeners on four of those views that pass the clicked view to onViewClicked,
 * and keeps those four views so unbind can detach them. unbind clears every bound field and
 * listener and may run only once.
 */
package com.galravel.examine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;

public class IndependentExamineActivity_ViewBinding implements Unbinder {
  private IndependentExamineActivity target;

  /**
   * These four fields hold the clickable views so that unbind can remove their listeners after the
   * target's fields are cleared.
   */
  private View view7f09026b;

  private View view7f0907f9;

  private View view7f090469;

  private View view7f090320;

  /**
   * Uses the window's decor view as the root, so every id must exist somewhere in the activity's
   * view tree.
   */
  public IndependentExamineActivity_ViewBinding(IndependentExamineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IndependentExamineActivity_ViewBinding(final IndependentExamineActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw if the id is absent or the view has another type. The quoted
    // description names the field in that error.
    target.mSm = Utils.findRequiredViewAsType(source, R.id.sm, "field 'mSm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.create_exam_tv, "field 'mCreateExamTv' and method 'onViewClicked'");
    target.mCreateExamTv = Utils.castView(view, R.id.create_exam_tv, "field 'mCreateExamTv'", TextView.class);
    view7f09026b = view;
    // ButterKnife's debouncing listener drops a click that arrives before the previous click has
    // been handled. onViewClicked then chooses the action by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.tv_zwsj = Utils.findRequiredViewAsType(source, R.id.tv_zwsj, "field 'tv_zwsj'", TextView.class);
    view = Utils.findRequiredView(source, R.id.qc_test_tv, "field 'mQcTestTv' and method 'onViewClicked'");
    target.mQcTestTv = Utils.castView(view, R.id.qc_test_tv, "field 'mQcTestTv'", TextView.class);
    view7f0907f9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goback, "field 'mGoback' and method 'onViewClicked'");
    target.mGoback = Utils.castView(view, R.id.goback, "field 'mGoback'", ImageView.class);
    view7f090469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.e_examination_record, "field 'mEExaminationRecord' and method 'onViewClicked'");
    target.mEExaminationRecord = Utils.castView(view, R.id.e_examination_record, "field 'mEExaminationRecord'", TextView.class);
    view7f090320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAbPullToRefreshView = Utils.findRequiredViewAsType(source, R.id.exam_list_score_id, "field 'mAbPullToRefreshView'", AbPullToRefreshView.class);
  }

  @Override
  public void unbind() {
    IndependentExamineActivity target = this.target;
    // A second call throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSm = null;
    target.mCreateExamTv = null;
    target.mRecyclerView = null;
    target.tv_zwsj = null;
    target.mQcTestTv = null;
    target.mGoback = null;
    target.mEExaminationRecord = null;
    target.mAbPullToRefreshView = null;

    // Removing the listeners drops the anonymous listeners, which hold references to the activity.
    view7f09026b.setOnClickListener(null);
    view7f09026b = null;
    view7f0907f9.setOnClickListener(null);
    view7f0907f9 = null;
    view7f090469.setOnClickListener(null);
    view7f090469 = null;
    view7f090320.setOnClickListener(null);
    view7f090320 = null;
  }
}
