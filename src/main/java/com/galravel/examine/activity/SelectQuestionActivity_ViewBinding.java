/*
 * Connects SelectQuestionActivity's annotated view fields to views found under a source view, and
 * routes goback and save_tv clicks to onViewClicked. The one-argument constructor uses the
 * window's decor view as the source. unbind clears the fields and listeners once, and throws if it
 * is called again.
 */
package com.galravel.examine.activity;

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

public class SelectQuestionActivity_ViewBinding implements Unbinder {
  private SelectQuestionActivity target;

  /**
   * Keeps the goback view so that unbind can remove its click listener.
   */
  private View view2131297385;

  /**
   * Keeps the save_tv view, which has no field in the activity, so that unbind can remove its
   * listener too.
   */
  private View view2131298563;

  public SelectQuestionActivity_ViewBinding(SelectQuestionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SelectQuestionActivity_ViewBinding(final SelectQuestionActivity target, View source) {
    this.target = target;

    View view;
    // A required view that is absent makes this lookup throw; the text names the field and method
    // for that error message.
    view = Utils.findRequiredView(source, R.id.goback, "field 'mGoback' and method 'onViewClicked'");
    target.mGoback = Utils.castView(view, R.id.goback, "field 'mGoback'", ImageView.class);
    view2131297385 = view;
    // The debouncing listener ignores a click that arrives before the next main-thread frame after
    // another one, so a quick double tap calls onViewClicked once.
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
    view = Utils.findRequiredView(source, R.id.save_tv, "method 'onViewClicked'");
    view2131298563 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectQuestionActivity target = this.target;
    // target is nulled on the first call, so a second call fails here.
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

    // Removing the listeners stops these views from calling back into the released activity.
    view2131297385.setOnClickListener(null);
    view2131297385 = null;
    view2131298563.setOnClickListener(null);
    view2131298563 = null;
  }
}
