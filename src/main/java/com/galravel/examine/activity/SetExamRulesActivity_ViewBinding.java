/*
 * Binds the views of SetExamRulesActivity's layout to the activity's fields, and sends clicks on
 * the goback and next_et views to its onViewClicked method. The constructor looks up each view in
 * the given source view through Butterknife's Utils, which throws if a required view is missing or
 * has the wrong type. It keeps the two clickable views so that unbind can detach their listeners.
 * unbind nulls the fields and removes the listeners, and it can run only once; a second call
 * throws.
 */
package com.galravel.examine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galravel.learningapp.R;

public class SetExamRulesActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here means the bindings were
   * already released.
   */
  private SetExamRulesActivity target;

  /**
   * The goback view, kept so that unbind can remove its click listener.
   */
  private View view7f090469;

  /**
   * The next_et view, kept for the same reason as the goback view.
   */
  private View view7f09072d;

  @UiThread
  public SetExamRulesActivity_ViewBinding(SetExamRulesActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SetExamRulesActivity_ViewBinding(final SetExamRulesActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the exception message thrown when the view is absent
    // or the cast fails.
    view = Utils.findRequiredView(source, R.id.goback, "field 'mGoback' and method 'onViewClicked'");
    target.mGoback = Utils.castView(view, R.id.goback, "field 'mGoback'", ImageView.class);
    view7f090469 = view;
    // The debouncing listener drops a tap that comes too soon after the last one, then passes the
    // view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'mTextView1'", TextView.class);
    // mTop is looked up with an id from com.ab's R class, not from the app's R class.
    target.mTop = Utils.findRequiredViewAsType(source, com.ab.R.id.top, "field 'mTop'", RelativeLayout.class);
    target.mDxTotalTv = Utils.findRequiredViewAsType(source, R.id.dx_total_tv, "field 'mDxTotalTv'", TextView.class);
    target.mDxSumEt = Utils.findRequiredViewAsType(source, R.id.dx_sum_et, "field 'mDxSumEt'", EditText.class);
    target.mDxScoreEt = Utils.findRequiredViewAsType(source, R.id.dx_score_et, "field 'mDxScoreEt'", EditText.class);
    target.mDuoxTotalTv = Utils.findRequiredViewAsType(source, R.id.duox_total_tv, "field 'mDuoxTotalTv'", TextView.class);
    target.mMoreSumEt = Utils.findRequiredViewAsType(source, R.id.more_sum_et, "field 'mMoreSumEt'", EditText.class);
    target.mMoreScoreEt = Utils.findRequiredViewAsType(source, R.id.more_score_et, "field 'mMoreScoreEt'", EditText.class);
    target.mPdTotalTv = Utils.findRequiredViewAsType(source, R.id.pd_total_tv, "field 'mPdTotalTv'", TextView.class);
    target.mPdSumEt = Utils.findRequiredViewAsType(source, R.id.pd_sum_et, "field 'mPdSumEt'", EditText.class);
    target.mPdScoreEt = Utils.findRequiredViewAsType(source, R.id.pd_score_et, "field 'mPdScoreEt'", EditText.class);
    target.mJdTotalTv = Utils.findRequiredViewAsType(source, R.id.jd_total_tv, "field 'mJdTotalTv'", TextView.class);
    target.mJdSumEt = Utils.findRequiredViewAsType(source, R.id.jd_sum_et, "field 'mJdSumEt'", EditText.class);
    target.mJdScoreEt = Utils.findRequiredViewAsType(source, R.id.jd_score_et, "field 'mJdScoreEt'", EditText.class);
    target.mSumTv = Utils.findRequiredViewAsType(source, R.id.sum_tv, "field 'mSumTv'", TextView.class);
    target.mSumScoreTv = Utils.findRequiredViewAsType(source, R.id.sum_score_tv, "field 'mSumScoreTv'", TextView.class);
    target.mJgfEt = Utils.findRequiredViewAsType(source, R.id.jgf_et, "field 'mJgfEt'", EditText.class);
    // next_et is bound both as a field and as a click source, like goback above.
    view = Utils.findRequiredView(source, R.id.next_et, "field 'mNextEt' and method 'onViewClicked'");
    target.mNextEt = Utils.castView(view, R.id.next_et, "field 'mNextEt'", TextView.class);
    view7f09072d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The target is cleared before anything else, so a repeated call fails the null check and
   * throws.
   */
  @Override
  @CallSuper
  public void unbind() {
    SetExamRulesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoback = null;
    target.mTextView1 = null;
    target.mTop = null;
    target.mDxTotalTv = null;
    target.mDxSumEt = null;
    target.mDxScoreEt = null;
    target.mDuoxTotalTv = null;
    target.mMoreSumEt = null;
    target.mMoreScoreEt = null;
    target.mPdTotalTv = null;
    target.mPdSumEt = null;
    target.mPdScoreEt = null;
    target.mJdTotalTv = null;
    target.mJdSumEt = null;
    target.mJdScoreEt = null;
    target.mSumTv = null;
    target.mSumScoreTv = null;
    target.mJgfEt = null;
    target.mNextEt = null;

    // Removing the listeners drops the anonymous click classes, which hold a reference to the
    // activity.
    view7f090469.setOnClickListener(null);
    view7f090469 = null;
    view7f09072d.setOnClickListener(null);
    view7f09072d = null;
  }
}
