/*
 * Connects a JudgmentActivity's view fields to views found by id under a root view, and sends
 * clicks on seven of them to the activity's onViewClicked. The constructor looks up each view
 * through Utils, which throws with the given description if the id is missing or the view has the
 * wrong type. It writes each view into the activity and keeps the clickable ones in private
 * fields. Call unbind once after binding: it nulls the activity's fields and removes the kept
 * views' listeners, and a second call throws.
 */
package com.galravel.examine.activity.errorCorrection;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galravel.learningapp.R;

public class JudgmentActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a repeated unbind is detected.
   */
  private JudgmentActivity target;

  /**
   * This and the following view fields hold each clickable view so unbind can still reach it after
   * the activity's own fields have been cleared.
   */
  private View view7f090469;

  private View view7f09034a;

  private View view7f09034b;

  private View view7f09034c;

  private View view7f09034d;

  private View view7f090903;

  private View view7f0901de;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set
   * before this constructor runs.
   */
  public JudgmentActivity_ViewBinding(JudgmentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. For clickable views, findRequiredView runs first and castView
   * second, so one View object is both stored in the activity and kept here for listener removal.
   */
  public JudgmentActivity_ViewBinding(final JudgmentActivity target, View source) {
    this.target = target;

    View view;
    // The description string only appears in the exception message when the view is missing.
    view = Utils.findRequiredView(source, R.id.goback, "field 'mGoback' and method 'onViewClicked'");
    target.mGoback = Utils.castView(view, R.id.goback, "field 'mGoback'", ImageView.class);
    view7f090469 = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are found and cast in one step and are not kept here.
    target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'mTextView1'", TextView.class);
    // This id comes from the library's R class rather than the app's, so the layout must contain
    // the library view with that id.
    target.mTop = Utils.findRequiredViewAsType(source, com.ab.R.id.top, "field 'mTop'", RelativeLayout.class);
    target.mErrorIv1 = Utils.findRequiredViewAsType(source, R.id.error_iv1, "field 'mErrorIv1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.error_ll1, "field 'mErrorLl1' and method 'onViewClicked'");
    target.mErrorLl1 = Utils.castView(view, R.id.error_ll1, "field 'mErrorLl1'", LinearLayout.class);
    view7f09034a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mErrorIv2 = Utils.findRequiredViewAsType(source, R.id.error_iv2, "field 'mErrorIv2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.error_ll2, "field 'mErrorLl2' and method 'onViewClicked'");
    target.mErrorLl2 = Utils.castView(view, R.id.error_ll2, "field 'mErrorLl2'", LinearLayout.class);
    view7f09034b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mErrorIv3 = Utils.findRequiredViewAsType(source, R.id.error_iv3, "field 'mErrorIv3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.error_ll3, "field 'mErrorLl3' and method 'onViewClicked'");
    target.mErrorLl3 = Utils.castView(view, R.id.error_ll3, "field 'mErrorLl3'", LinearLayout.class);
    view7f09034c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mErrorIv4 = Utils.findRequiredViewAsType(source, R.id.error_iv4, "field 'mErrorIv4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.error_ll4, "field 'mErrorLl4' and method 'onViewClicked'");
    target.mErrorLl4 = Utils.castView(view, R.id.error_ll4, "field 'mErrorLl4'", LinearLayout.class);
    view7f09034d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'mContentEt'", EditText.class);
    target.mTvA = Utils.findRequiredViewAsType(source, R.id.tv_a, "field 'mTvA'", TextView.class);
    target.mTvB = Utils.findRequiredViewAsType(source, R.id.tv_b, "field 'mTvB'", TextView.class);
    target.mDnTv = Utils.findRequiredViewAsType(source, R.id.dn_tv, "field 'mDnTv'", TextView.class);
    target.mRbA = Utils.findRequiredViewAsType(source, R.id.rb_a, "field 'mRbA'", RadioButton.class);
    target.mRbB = Utils.findRequiredViewAsType(source, R.id.rb_b, "field 'mRbB'", RadioButton.class);
    target.mRb = Utils.findRequiredViewAsType(source, R.id.rb, "field 'mRb'", RadioGroup.class);
    target.mJxTv = Utils.findRequiredViewAsType(source, R.id.jx_tv, "field 'mJxTv'", TextView.class);
    target.mJxEt = Utils.findRequiredViewAsType(source, R.id.jx_et, "field 'mJxEt'", EditText.class);
    target.mRemarkEt = Utils.findRequiredViewAsType(source, R.id.remark_et, "field 'mRemarkEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'mSaveTv' and method 'onViewClicked'");
    target.mSaveTv = Utils.castView(view, R.id.save_tv, "field 'mSaveTv'", TextView.class);
    view7f090903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'mCancelTv' and method 'onViewClicked'");
    target.mCancelTv = Utils.castView(view, R.id.cancel_tv, "field 'mCancelTv'", TextView.class);
    view7f0901de = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mExamIv = Utils.findRequiredViewAsType(source, R.id.exam_practice_content_img, "field 'mExamIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    // The field is read into a local and then nulled, so a repeated call finds null and throws
    // instead of clearing twice.
    JudgmentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields releases its references to the view tree.
    target.mGoback = null;
    target.mTextView1 = null;
    target.mTop = null;
    target.mErrorIv1 = null;
    target.mErrorLl1 = null;
    target.mErrorIv2 = null;
    target.mErrorLl2 = null;
    target.mErrorIv3 = null;
    target.mErrorLl3 = null;
    target.mErrorIv4 = null;
    target.mErrorLl4 = null;
    target.mContentTv = null;
    target.mContentEt = null;
    target.mTvA = null;
    target.mTvB = null;
    target.mDnTv = null;
    target.mRbA = null;
    target.mRbB = null;
    target.mRb = null;
    target.mJxTv = null;
    target.mJxEt = null;
    target.mRemarkEt = null;
    target.mSaveTv = null;
    target.mCancelTv = null;
    target.mExamIv = null;

    // Listeners are removed through the kept views because the activity fields are already null.
    // Each anonymous listener captures target, so a listener left in place would keep the activity
    // reachable from its view.
    view7f090469.setOnClickListener(null);
    view7f090469 = null;
    view7f09034a.setOnClickListener(null);
    view7f09034a = null;
    view7f09034b.setOnClickListener(null);
    view7f09034b = null;
    view7f09034c.setOnClickListener(null);
    view7f09034c = null;
    view7f09034d.setOnClickListener(null);
    view7f09034d = null;
    view7f090903.setOnClickListener(null);
    view7f090903 = null;
    view7f0901de.setOnClickListener(null);
    view7f0901de = null;
  }
}
