/*
 * Looks up the views of a MultiSelectActivity layout and stores each one in the matching field of
 * the activity. Clicks from seven of these views go to the activity's single onViewClicked(View)
 * handler: the back button, the four error rows, save and cancel. Every lookup is required and
 * goes through the given root view, so binding must happen after the activity's content view is
 * set. The seven clickable views are also kept in this object's own fields, so that unbind() can
 * detach their listeners after clearing the activity's fields. unbind() may be called only once.
 */
package com.galravel.examine.activity.errorCorrection;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galravel.learningapp.R;

public class MultiSelectActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared first in unbind(); when it is null, a second unbind() call
   * fails.
   */
  private MultiSelectActivity target;

  /**
   * Each of these seven fields keeps a view that was given a click listener. They are separate
   * from the activity's own fields, so unbind() can still reach the views after those fields are
   * nulled.
   */
  private View viewGoback;

  private View viewErrorLl1;

  private View viewErrorLl2;

  private View viewErrorLl3;

  private View viewErrorLl4;

  private View viewSaveTv;

  private View viewCancelTv;

  /**
   * Binds against the window's decor view, so an id anywhere in the activity's window can be
   * found; if the layout is not yet inflated, the first required lookup throws.
   */
  public MultiSelectActivity_ViewBinding(MultiSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each clickable view is fetched untyped once, cast into the activity field, kept in a field
   * here and given a listener. Plain views are fetched and cast in one step. The quoted strings
   * only feed the exception message that names a missing or mis-typed field.
   */
  public MultiSelectActivity_ViewBinding(final MultiSelectActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.goback, "field 'mGoback' and method 'onViewClicked'");
    target.mGoback = Utils.castView(view, R.id.goback, "field 'mGoback'", ImageView.class);
    viewGoback = view;
    // The debouncing listener collapses rapid repeated clicks before they reach the activity.
    // Every listener forwards to the same handler, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'mTextView1'", TextView.class);
    // This id comes from the com.ab library's R class rather than the app's, so the inflated
    // layout must contain a view carrying that library id.
    target.mTop = Utils.findRequiredViewAsType(source, com.ab.R.id.top, "field 'mTop'", RelativeLayout.class);
    target.mErrorIv1 = Utils.findRequiredViewAsType(source, R.id.error_iv1, "field 'mErrorIv1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.error_ll1, "field 'mErrorLl1' and method 'onViewClicked'");
    target.mErrorLl1 = Utils.castView(view, R.id.error_ll1, "field 'mErrorLl1'", LinearLayout.class);
    viewErrorLl1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mErrorIv2 = Utils.findRequiredViewAsType(source, R.id.error_iv2, "field 'mErrorIv2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.error_ll2, "field 'mErrorLl2' and method 'onViewClicked'");
    target.mErrorLl2 = Utils.castView(view, R.id.error_ll2, "field 'mErrorLl2'", LinearLayout.class);
    viewErrorLl2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mErrorIv3 = Utils.findRequiredViewAsType(source, R.id.error_iv3, "field 'mErrorIv3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.error_ll3, "field 'mErrorLl3' and method 'onViewClicked'");
    target.mErrorLl3 = Utils.castView(view, R.id.error_ll3, "field 'mErrorLl3'", LinearLayout.class);
    viewErrorLl3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mErrorIv4 = Utils.findRequiredViewAsType(source, R.id.error_iv4, "field 'mErrorIv4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.error_ll4, "field 'mErrorLl4' and method 'onViewClicked'");
    target.mErrorLl4 = Utils.castView(view, R.id.error_ll4, "field 'mErrorLl4'", LinearLayout.class);
    viewErrorLl4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.content_tv, "field 'mContentTv'", TextView.class);
    target.mContentEt = Utils.findRequiredViewAsType(source, R.id.content_et, "field 'mContentEt'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mDnTv = Utils.findRequiredViewAsType(source, R.id.dn_tv, "field 'mDnTv'", TextView.class);
    target.mAnswerRv = Utils.findRequiredViewAsType(source, R.id.answer_rv, "field 'mAnswerRv'", RecyclerView.class);
    target.mJxTv = Utils.findRequiredViewAsType(source, R.id.jx_tv, "field 'mJxTv'", TextView.class);
    target.mJxEt = Utils.findRequiredViewAsType(source, R.id.jx_et, "field 'mJxEt'", EditText.class);
    target.mRemarkEt = Utils.findRequiredViewAsType(source, R.id.remark_et, "field 'mRemarkEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.save_tv, "field 'mSaveTv' and method 'onViewClicked'");
    target.mSaveTv = Utils.castView(view, R.id.save_tv, "field 'mSaveTv'", TextView.class);
    viewSaveTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancel_tv, "field 'mCancelTv' and method 'onViewClicked'");
    target.mCancelTv = Utils.castView(view, R.id.cancel_tv, "field 'mCancelTv'", TextView.class);
    viewCancelTv = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like every lookup here this one is required; there are no optional bindings, so any absent
    // id aborts the whole constructor.
    target.mExamIv = Utils.findRequiredViewAsType(source, R.id.exam_practice_content_img, "field 'mExamIv'", ImageView.class);
  }

  /**
   * Releases references in a fixed order: first the target pointer, then the activity's view
   * fields, then each stored clickable view's listener.
   */
  @Override
  public void unbind() {
    MultiSelectActivity target = this.target;
    // Throws on a second call, because the first call nulls target just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.mRecyclerView = null;
    target.mDnTv = null;
    target.mAnswerRv = null;
    target.mJxTv = null;
    target.mJxEt = null;
    target.mRemarkEt = null;
    target.mSaveTv = null;
    target.mCancelTv = null;
    target.mExamIv = null;

    // Each anonymous listener captures the activity, so clearing them keeps a view that outlives
    // the activity from holding on to it.
    viewGoback.setOnClickListener(null);
    viewGoback = null;
    viewErrorLl1.setOnClickListener(null);
    viewErrorLl1 = null;
    viewErrorLl2.setOnClickListener(null);
    viewErrorLl2 = null;
    viewErrorLl3.setOnClickListener(null);
    viewErrorLl3 = null;
    viewErrorLl4.setOnClickListener(null);
    viewErrorLl4 = null;
    viewSaveTv.setOnClickListener(null);
    viewSaveTv = null;
    viewCancelTv.setOnClickListener(null);
    viewCancelTv = null;
  }
}
