/*
 * Binds AllQuestionBankActivity's views for ButterKnife. The constructor looks up each required
 * view under a root view, casts it and stores it in an activity field. It also routes clicks on
 * the back icon and the search row to the activity's onViewClicked. unbind reverses this by
 * nulling those fields and detaching both listeners, and it may run only once per binding.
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

public class AllQuestionBankActivity_ViewBinding implements Unbinder {
  private AllQuestionBankActivity target;

  /**
   * Kept alongside target.mGoback so unbind can still remove the click listener after the
   * activity's field has been nulled.
   */
  private View mGoBackView;

  /**
   * The search row has no field on the activity, so this reference is the only way unbind can
   * reach it to drop its listener.
   */
  private View mSearchLlView;

  public AllQuestionBankActivity_ViewBinding(AllQuestionBankActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public AllQuestionBankActivity_ViewBinding(final AllQuestionBankActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent and puts the quoted description in the
    // message, so a layout lacking goback fails at bind time rather than on first use.
    view = Utils.findRequiredView(source, R.id.goback, "field 'mGoback' and method 'onViewClicked'");
    target.mGoback = Utils.castView(view, R.id.goback, "field 'mGoback'", ImageView.class);
    mGoBackView = view;
    // DebouncingOnClickListener ignores a click that arrives before its re-enable step has run on
    // the main thread, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'mTextView1'", TextView.class);
    // This id is taken from the library's R class rather than the app's, so the layout must use
    // that library id for the top bar.
    target.mTop = Utils.findRequiredViewAsType(source, com.ab.R.id.top, "field 'mTop'", RelativeLayout.class);
    target.mTabRv = Utils.findRequiredViewAsType(source, R.id.tab_rv, "field 'mTabRv'", RecyclerView.class);
    target.mLeftRv = Utils.findRequiredViewAsType(source, R.id.left_rv, "field 'mLeftRv'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mAbPullToRefreshView = Utils.findRequiredViewAsType(source, R.id.exam_list_score_id, "field 'mAbPullToRefreshView'", AbPullToRefreshView.class);
    target.mNoDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'mNoDataTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.search_ll, "method 'onViewClicked'");
    mSearchLlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AllQuestionBankActivity target = this.target;
    // A second unbind on the same binding throws instead of passing silently, because target was
    // nulled by the first call.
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

    mGoBackView.setOnClickListener(null);
    mGoBackView = null;
    mSearchLlView.setOnClickListener(null);
    mSearchLlView = null;
  }
}
