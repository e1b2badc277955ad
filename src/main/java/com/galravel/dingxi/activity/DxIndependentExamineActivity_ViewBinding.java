/*
 * Binds the activity's annotated fields to views found by id under a given root view, and routes
 * clicks on four of them to onViewClicked. The constructor does all lookups and listener setup at
 * once. It keeps the clickable views in fields so that unbind can detach their listeners and then
 * clear every reference it set. unbind may run only once per instance.
 */
package com.galravel.dingxi.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ab.view.pullview.AbPullToRefreshView;
import com.galravel.learningapp.R;

public class DxIndependentExamineActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as already released.
   */
  private DxIndependentExamineActivity target;

  /**
   * Kept only so unbind can remove the click listener installed on this view.
   */
  private View createExamTvView;
  private View qcTestTvView;
  private View gobackView;
  private View examinationRecordView;

  @UiThread
  public DxIndependentExamineActivity_ViewBinding(DxIndependentExamineActivity target) {
    // The one-argument form searches the activity's whole window, using its decor view as the
    // root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DxIndependentExamineActivity_ViewBinding(final DxIndependentExamineActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup fails, with the quoted description, if the id is missing from source or
    // the view has the wrong type, so a layout mismatch shows up at bind time.
    target.mSm = Utils.findRequiredViewAsType(source, R.id.sm, "field 'mSm'", TextView.class);
    view = Utils.findRequiredView(source, R.id.create_exam_tv, "field 'mCreateExamTv' and method 'onViewClicked'");
    target.mCreateExamTv = Utils.castView(view, R.id.create_exam_tv, "field 'mCreateExamTv'", TextView.class);
    createExamTvView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap reaches onViewClicked once;
    // all four views share that handler, which switches on the view id.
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
    qcTestTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.goback, "field 'mGoback' and method 'onViewClicked'");
    target.mGoback = Utils.castView(view, R.id.goback, "field 'mGoback'", ImageView.class);
    gobackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.e_examination_record, "field 'mEExaminationRecord' and method 'onViewClicked'");
    target.mEExaminationRecord = Utils.castView(view, R.id.e_examination_record, "field 'mEExaminationRecord'", TextView.class);
    examinationRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAbPullToRefreshView = Utils.findRequiredViewAsType(source, R.id.exam_list_score_id, "field 'mAbPullToRefreshView'", AbPullToRefreshView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DxIndependentExamineActivity target = this.target;
    // A second unbind call throws instead of silently succeeding.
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

    // Listeners are removed before the view references are dropped, so these views can no longer
    // call back into the released activity.
    createExamTvView.setOnClickListener(null);
    createExamTvView = null;
    qcTestTvView.setOnClickListener(null);
    qcTestTvView = null;
    gobackView.setOnClickListener(null);
    gobackView = null;
    examinationRecordView.setOnClickListener(null);
    examinationRecordView = null;
  }
}
