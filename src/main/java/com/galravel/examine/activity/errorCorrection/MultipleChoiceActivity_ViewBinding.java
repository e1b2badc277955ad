/*
 * Connects a MultipleChoiceActivity to its layout. The constructor finds each required widget
 * under a source view, casts it to the type of the matching activity field and assigns it there.
 * Seven of these widgets also get a debouncing click listener that forwards to
 * target.onViewClicked, and each of those seven is also kept in a field of this object. unbind()
 * undoes this once: it nulls every bound field on the activity, detaches the seven listeners and
 * drops the stored views; a second call throws.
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

public class MultipleChoiceActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind() sets it to null, which is how a repeated
   * unbind() is detected.
   */
  private MultipleChoiceActivity target;

  /**
   * Each view field below holds one clickable widget that got a listener in the constructor, so
   * unbind() can remove that listener later.
   */
  private View view7f090469;

  private View view7f09034a;

  private View view7f09034b;

  private View view7f09034c;

  private View view7f09034d;

  private View view7f090903;

  private View view7f0901de;

  public MultipleChoiceActivity_ViewBinding(MultipleChoiceActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set when this runs; otherwise the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  public MultipleChoiceActivity_ViewBinding(final MultipleChoiceActivity target, View source) {
    this.target = target;

    View view;
    // Lookup and cast are two steps here, unlike the plain fields, because the raw View is also
    // needed for the listener and for the field unbind() clears. The description string only
    // labels the field and method in the error raised when the id is missing or has the wrong
    // type.
    view = Utils.findRequiredView(source, R.id.goback, "field 'mGoback' and method 'onViewClicked'");
    target.mGoback = Utils.castView(view, R.id.goback, "field 'mGoback'", ImageView.class);
    view7f090469 = view;
    // The debouncing listener drops clicks that follow another one too closely, so one tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'mTextView1'", TextView.class);
    // This id comes from the com.ab R class, not the app's own R.
    target.mTop = Utils.findRequiredViewAsType(source, com.ab.R.id.top, "field 'mTop'", RelativeLayout.class);
    target.mErrorIv1 = Utils.findRequiredViewAsType(source, R.id.error_iv1, "field 'mErrorIv1'", ImageView.class);
    // The four error_ll rows follow this same pattern. They, along with goback, save_tv and
    // cancel_tv, share the single onViewClicked handler, which must tell them apart by view id.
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
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mDnTv = Utils.findRequiredViewAsType(source, R.id.dn_tv, "field 'mDnTv'", TextView.class);
    target.mAnswerRv = Utils.findRequiredViewAsType(source, R.id.answer_rv, "field 'mAnswerRv'", RecyclerView.class);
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
    // Bound last and without a listener. A missing id above throws before this line, which leaves
    // the activity only partly bound.
    target.mExamIv = Utils.findRequiredViewAsType(source, R.id.exam_practice_content_img, "field 'mExamIv'", ImageView.class);
  }

  @Override
  public void unbind() {
    MultipleChoiceActivity target = this.target;
    // A second call finds target null and throws, so unbind() must run exactly once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that this binding no longer refers to the activity.
    this.target = null;

    // After unbind, code that touches these fields sees null.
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

    // Each anonymous listener captures target, so removing it stops the views from holding the
    // activity; the stored view is then released.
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
