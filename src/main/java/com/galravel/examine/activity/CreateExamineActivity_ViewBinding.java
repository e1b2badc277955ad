/*
 * Connects CreateExamineActivity to its layout. Each BindView field is looked up by id and cast to
 * its declared type, and each of the nine clickable views gets a listener that forwards to
 * onViewClicked. The clickable views are kept in fields so unbind can detach their listeners
 * later. The constructor does the binding; unbind reverses it once, clearing the activity's view
 * fields and listeners so the views no longer reference the activity.
 */
package com.galravel.examine.activity;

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

public class CreateExamineActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null afterwards marks the binding as released.
   */
  private CreateExamineActivity target;

  /**
   * Each clickable view is stored only so unbind can remove its listener.
   */
  private View view7f090469;

  private View view7f09042c;

  private View view7f090a28;

  private View view7f09015a;

  private View view7f09033d;

  private View view7f090158;

  private View view7f09033b;

  private View view7f090967;

  private View view7f09072f;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole window.
   */
  public CreateExamineActivity_ViewBinding(CreateExamineActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * findRequiredView throws if an id is missing from the source tree, and castView throws if the
   * view is not the declared type, so a layout mismatch fails here rather than as a later null
   * dereference.
   */
  public CreateExamineActivity_ViewBinding(final CreateExamineActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.goback, "field 'mGoback' and method 'onViewClicked'");
    target.mGoback = Utils.castView(view, R.id.goback, "field 'mGoback'", ImageView.class);
    view7f090469 = view;
    // DebouncingOnClickListener drops a click that arrives right after another one, so a double
    // tap does not open a picker or the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click handler are only looked up and cast.
    target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'mTextView1'", TextView.class);
    // This id comes from the com.ab R class rather than the app's own R.
    target.mTop = Utils.findRequiredViewAsType(source, com.ab.R.id.top, "field 'mTop'", RelativeLayout.class);
    target.mNameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'mNameEt'", EditText.class);
    target.mGdksIv = Utils.findRequiredViewAsType(source, R.id.gdks_iv, "field 'mGdksIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.gdks_tv, "field 'mGdksTv' and method 'onViewClicked'");
    target.mGdksTv = Utils.castView(view, R.id.gdks_tv, "field 'mGdksTv'", LinearLayout.class);
    view7f09042c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSsksIv = Utils.findRequiredViewAsType(source, R.id.ssks_iv, "field 'mSsksIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ssks_tv, "field 'mSsksTv' and method 'onViewClicked'");
    target.mSsksTv = Utils.castView(view, R.id.ssks_tv, "field 'mSsksTv'", LinearLayout.class);
    view7f090a28 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.begin_time_tv, "field 'mBeginTimeTv' and method 'onViewClicked'");
    target.mBeginTimeTv = Utils.castView(view, R.id.begin_time_tv, "field 'mBeginTimeTv'", TextView.class);
    view7f09015a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_time_tv, "field 'mEndTimeTv' and method 'onViewClicked'");
    target.mEndTimeTv = Utils.castView(view, R.id.end_time_tv, "field 'mEndTimeTv'", TextView.class);
    view7f09033d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.begin_date_tv, "field 'mBeginDateTv' and method 'onViewClicked'");
    target.mBeginDateTv = Utils.castView(view, R.id.begin_date_tv, "field 'mBeginDateTv'", TextView.class);
    view7f090158 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.end_date_tv, "field 'mEndDateTv' and method 'onViewClicked'");
    target.mEndDateTv = Utils.castView(view, R.id.end_date_tv, "field 'mEndDateTv'", TextView.class);
    view7f09033b = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.select_tk_tv, "field 'mSelectTkTv' and method 'onViewClicked'");
    target.mSelectTkTv = Utils.castView(view, R.id.select_tk_tv, "field 'mSelectTkTv'", TextView.class);
    view7f090967 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.next_tv, "field 'mNextTv' and method 'onViewClicked'");
    target.mNextTv = Utils.castView(view, R.id.next_tv, "field 'mNextTv'", TextView.class);
    view7f09072f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTimeHintTv = Utils.findRequiredViewAsType(source, R.id.time_hint_tv, "field 'mTimeHintTv'", TextView.class);
    target.mDateHintTv = Utils.findRequiredViewAsType(source, R.id.date_hint_tv, "field 'mDateHintTv'", TextView.class);
    target.mSelectTimeLl = Utils.findRequiredViewAsType(source, R.id.select_time_ll, "field 'mSelectTimeLl'", LinearLayout.class);
    target.mTimeEt = Utils.findRequiredViewAsType(source, R.id.time_et, "field 'mTimeEt'", EditText.class);
    target.mTimeLl = Utils.findRequiredViewAsType(source, R.id.time_ll, "field 'mTimeLl'", LinearLayout.class);
  }

  /**
   * Can run only once: a second call finds target null and throws.
   */
  @Override
  public void unbind() {
    CreateExamineActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected with the layout even while the
    // activity object is still alive.
    target.mGoback = null;
    target.mTextView1 = null;
    target.mTop = null;
    target.mNameEt = null;
    target.mGdksIv = null;
    target.mGdksTv = null;
    target.mSsksIv = null;
    target.mSsksTv = null;
    target.mBeginTimeTv = null;
    target.mEndTimeTv = null;
    target.mBeginDateTv = null;
    target.mEndDateTv = null;
    target.mSelectTkTv = null;
    target.mRecyclerView = null;
    target.mNextTv = null;
    target.mTimeHintTv = null;
    target.mDateHintTv = null;
    target.mSelectTimeLl = null;
    target.mTimeEt = null;
    target.mTimeLl = null;

    // Removing each listener breaks the chain from the view through the anonymous listener back to
    // the activity.
    view7f090469.setOnClickListener(null);
    view7f090469 = null;
    view7f09042c.setOnClickListener(null);
    view7f09042c = null;
    view7f090a28.setOnClickListener(null);
    view7f090a28 = null;
    view7f09015a.setOnClickListener(null);
    view7f09015a = null;
    view7f09033d.setOnClickListener(null);
    view7f09033d = null;
    view7f090158.setOnClickListener(null);
    view7f090158 = null;
    view7f09033b.setOnClickListener(null);
    view7f09033b = null;
    view7f090967.setOnClickListener(null);
    view7f090967 = null;
    view7f09072f.setOnClickListener(null);
    view7f09072f = null;
  }
}
