/*
 * Connects a ShortAnswerActivity to the views in its layout. The constructor looks up each
 * required view by id, casts it and stores it in the activity's fields. It also hooks six of those
 * views to the activity's single onViewClicked handler. Those six views are kept in this object's
 * own fields so that unbind can detach their listeners later. Construction must happen after the
 * activity's layout is in place, and unbind may run only once, leaving the activity's view fields
 * null.
 */
package com.galravel.examine.activity.errorCorrection;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galravel.learningapp.R;

public class ShortAnswerActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which is how a second unbind call is
   * detected.
   */
  private ShortAnswerActivity target;

  /**
   * Kept only so unbind can remove the click listener; the same holds for the other five View
   * fields below.
   */
  private View view7f090469;

  private View view7f09034a;

  private View view7f09034b;

  private View view7f09034c;

  private View view7f090903;

  private View view7f0901de;

  /**
   * Searches the window's decor view, so the activity's content view must already be set or the
   * required lookups below throw.
   */
  public ShortAnswerActivity_ViewBinding(ShortAnswerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each findRequiredView call throws if the id is absent from source, putting the quoted field
   * description in the message; castView and findRequiredViewAsType also throw if the view has a
   * different type.
   */
  public ShortAnswerActivity_ViewBinding(final ShortAnswerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.goback, "field 'mGoback' and method 'onViewClicked'");
    target.mGoback = Utils.castView(view, R.id.goback, "field 'mGoback'", ImageView.class);
    view7f090469 = view;
    // The debouncing listener drops clicks that arrive in quick succession. All six listeners
    // route to onViewClicked, which must tell them apart by the id of the view passed in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'mTextView1'", TextView.class);
    // Resolved from com.ab's R class rather than the app's, so this id must exist in that resource
    // set.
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
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'mContentEt'", EditText.class);
    // Field and id names differ here: mExamIv is bound to exam_practice_content_img.
    target.mExamIv = Utils.findRequiredViewAsType(source, R.id.exam_practice_content_img, "field 'mExamIv'", ImageView.class);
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
    target.mDnTv = Utils.findRequiredViewAsType(source, R.id.dn_tv, "field 'mDnTv'", TextView.class);
    target.mDnEt = Utils.findRequiredViewAsType(source, R.id.dn_et, "field 'mDnEt'", EditText.class);
  }

  @Override
  public void unbind() {
    // Copies target to a local and then clears the field first, so a repeated unbind finds null
    // and throws instead of running twice.
    ShortAnswerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each view field so the activity no longer holds references to its views after
    // unbinding.
    target.mGoback = null;
    target.mTextView1 = null;
    target.mTop = null;
    target.mErrorIv1 = null;
    target.mErrorLl1 = null;
    target.mErrorIv2 = null;
    target.mErrorLl2 = null;
    target.mErrorIv3 = null;
    target.mErrorLl3 = null;
    target.mContentTv = null;
    target.mContentEt = null;
    target.mExamIv = null;
    target.mJxTv = null;
    target.mJxEt = null;
    target.mRemarkEt = null;
    target.mSaveTv = null;
    target.mCancelTv = null;
    target.mDnTv = null;
    target.mDnEt = null;

    // Detaches the listeners, each of which holds the activity, from the six clickable views
    // before dropping the references.
    view7f090469.setOnClickListener(null);
    view7f090469 = null;
    view7f09034a.setOnClickListener(null);
    view7f09034a = null;
    view7f09034b.setOnClickListener(null);
    view7f09034b = null;
    view7f09034c.setOnClickListener(null);
    view7f09034c = null;
    view7f090903.setOnClickListener(null);
    view7f090903 = null;
    view7f0901de.setOnClickListener(null);
    view7f0901de = null;
  }
}
