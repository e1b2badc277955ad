/*
 * Connects TestRecordsActivity's annotated fields to views found by id, and routes clicks on
 * goback and save_tv to onViewClicked. unbind reverses this by clearing the fields and the
 * listeners.
 */
package com.galravel.examine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galravel.learningapp.R;

public class TestRecordsActivity_ViewBinding implements Unbinder {
  private TestRecordsActivity target;

  private View gobackView;

  private View saveView;

  public TestRecordsActivity_ViewBinding(TestRecordsActivity target) {
    // Without an explicit root view, the window's decor view is used as the tree to search for
    // ids.
    this(target, target.getWindow().getDecorView());
  }

  public TestRecordsActivity_ViewBinding(final TestRecordsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent, naming the field and method from the
    // description string. goback serves both as a field and as a click target.
    view = Utils.findRequiredView(source, R.id.goback, "field 'mGoback' and method 'onViewClicked'");
    target.mGoback = Utils.castView(view, R.id.goback, "field 'mGoback'", ImageView.class);
    gobackView = view;
    // The debouncing listener drops rapid repeat taps before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mQrCodeIv = Utils.findRequiredViewAsType(source, R.id.qr_code_iv, "field 'mQrCodeIv'", ImageView.class);
    target.mQrRl = Utils.findRequiredViewAsType(source, R.id.qr_ll, "field 'mQrRl'", RelativeLayout.class);
    target.tv_name = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tv_name'", TextView.class);
    target.tv_code = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'tv_code'", TextView.class);
    // save_tv is bound only for clicks, so the view is kept just to remove its listener later.
    view = Utils.findRequiredView(source, R.id.save_tv, "method 'onViewClicked'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TestRecordsActivity target = this.target;
    // target doubles as the bound flag, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoback = null;
    target.mQrCodeIv = null;
    target.mQrRl = null;
    target.tv_name = null;
    target.tv_code = null;

    // Removing the listeners drops the anonymous objects that hold a reference to the activity.
    gobackView.setOnClickListener(null);
    gobackView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
