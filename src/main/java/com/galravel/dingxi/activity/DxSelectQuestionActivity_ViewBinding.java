/*
 * Connects DxSelectQuestionActivity to its layout. The constructor finds each required view under
 * the source view and casts it into the activity's fields. It also attaches debounced click
 * listeners on goback and save_tv, both calling onViewClicked. Those two views are kept in
 * view7f090469 and view7f090903 so unbind can detach their listeners after nulling the activity's
 * view fields.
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

public class DxSelectQuestionActivity_ViewBinding implements Unbinder {
  private DxSelectQuestionActivity target;

  private View view7f090469;

  private View view7f090903;

  /**
   * Uses the window's decor view as the lookup root, so any view in the activity's layout can be
   * found.
   */
  public DxSelectQuestionActivity_ViewBinding(DxSelectQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public DxSelectQuestionActivity_ViewBinding(final DxSelectQuestionActivity target, View source) {
    this.target = target;

    View view;
    // The description strings name the field and method for the error raised when a required view
    // is absent or has the wrong type.
    view = Utils.findRequiredView(source, R.id.goback, "field 'mGoback' and method 'onViewClicked'");
    target.mGoback = Utils.castView(view, R.id.goback, "field 'mGoback'", ImageView.class);
    view7f090469 = view;
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap on back or save reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'mTextView1'", TextView.class);
    target.mTop = Utils.findRequiredViewAsType(source, com.ab.R.id.top, "field 'mTop'", RelativeLayout.class);
    target.mTabRv = Utils.findRequiredViewAsType(source, R.id.tab_rv, "field 'mTabRv'", RecyclerView.class);
    target.mLeftRv = Utils.findRequiredViewAsType(source, R.id.left_rv, "field 'mLeftRv'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mAbPullToRefreshView = Utils.findRequiredViewAsType(source, R.id.exam_list_score_id, "field 'mAbPullToRefreshView'", AbPullToRefreshView.class);
    target.mNoDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'mNoDataTv'", TextView.class);
    // save_tv has no field in the activity: only its listener is bound, and the view is kept just
    // for unbind.
    view = Utils.findRequiredView(source, R.id.save_tv, "method 'onViewClicked'");
    view7f090903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DxSelectQuestionActivity target = this.target;
    // A second unbind throws, since the first one cleared target.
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

    // The click listeners are detached so the views no longer reach the activity through their
    // callbacks.
    view7f090469.setOnClickListener(null);
    view7f090469 = null;
    view7f090903.setOnClickListener(null);
    view7f090903 = null;
  }
}
