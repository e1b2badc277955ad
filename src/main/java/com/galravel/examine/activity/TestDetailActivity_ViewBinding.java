/*
 * Binds the views of TestDetailActivity's layout to its fields, and sends clicks on goback,
 * test_tv and no_test_tv to the activity's onViewClicked. The constructor looks up each view in
 * the source through Butterknife's Utils, which throws if a required view is missing or of the
 * wrong type. It keeps the three clickable views so unbind can remove their listeners. unbind
 * nulls the fields and can run only once.
 */
package com.galravel.examine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galravel.learningapp.R;

public class TestDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here means unbind already ran.
   */
  private TestDetailActivity target;

  /**
   * The goback view, kept so that unbind can detach its listener.
   */
  private View view7f090469;

  /**
   * The test_tv view, which starts the join-and-open step in onViewClicked.
   */
  private View view7f090ab2;

  /**
   * The no_test_tv view, kept so that unbind can detach its listener.
   */
  private View view7f090736;

  @UiThread
  public TestDetailActivity_ViewBinding(TestDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestDetailActivity_ViewBinding(final TestDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.goback, "field 'mGoback' and method 'onViewClicked'");
    target.mGoback = Utils.castView(view, R.id.goback, "field 'mGoback'", ImageView.class);
    view7f090469 = view;
    // The debouncing listener drops a tap that comes right after the previous one, then forwards
    // the view to onViewClicked, which tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'mTextView1'", TextView.class);
    // mTop's id comes from com.ab's R class, not from the app's R class.
    target.mTop = Utils.findRequiredViewAsType(source, com.ab.R.id.top, "field 'mTop'", RelativeLayout.class);
    target.mNameTv = Utils.findRequiredViewAsType(source, R.id.name_tv, "field 'mNameTv'", TextView.class);
    target.mTimeTv = Utils.findRequiredViewAsType(source, R.id.time_tv, "field 'mTimeTv'", TextView.class);
    target.mTotalScoreTv = Utils.findRequiredViewAsType(source, R.id.total_score_tv, "field 'mTotalScoreTv'", TextView.class);
    target.mJgfTv = Utils.findRequiredViewAsType(source, R.id.jgf_tv, "field 'mJgfTv'", TextView.class);
    target.mSumTv = Utils.findRequiredViewAsType(source, R.id.sum_tv, "field 'mSumTv'", TextView.class);
    target.mPeopleTv = Utils.findRequiredViewAsType(source, R.id.people_tv, "field 'mPeopleTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // test_tv is both a field and a click source, so it is looked up untyped first and then cast.
    view = Utils.findRequiredView(source, R.id.test_tv, "field 'mTestTv' and method 'onViewClicked'");
    target.mTestTv = Utils.castView(view, R.id.test_tv, "field 'mTestTv'", TextView.class);
    view7f090ab2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.no_test_tv, "field 'mNoTestTv' and method 'onViewClicked'");
    target.mNoTestTv = Utils.castView(view, R.id.no_test_tv, "field 'mNoTestTv'", TextView.class);
    view7f090736 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Clears target before anything else, so a second call fails the null check and throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    TestDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoback = null;
    target.mTextView1 = null;
    target.mTop = null;
    target.mNameTv = null;
    target.mTimeTv = null;
    target.mTotalScoreTv = null;
    target.mJgfTv = null;
    target.mSumTv = null;
    target.mPeopleTv = null;
    target.mRecyclerView = null;
    target.mTestTv = null;
    target.mNoTestTv = null;

    // Removing each listener drops the anonymous click class and its reference to the activity.
    view7f090469.setOnClickListener(null);
    view7f090469 = null;
    view7f090ab2.setOnClickListener(null);
    view7f090ab2 = null;
    view7f090736.setOnClickListener(null);
    view7f090736 = null;
  }
}
