/*
 * Binds SaveSuccessActivity's back button to onViewClicked and keeps that view so unbind can
 * detach the listener. The lookup is required, so binding throws if the layout has no such id.
 */
package com.galravel.examine.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galravel.learningapp.R;

public class SaveSuccessActivity_ViewBinding implements Unbinder {
  private SaveSuccessActivity target;

  private View view7f090469;

  public SaveSuccessActivity_ViewBinding(SaveSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SaveSuccessActivity_ViewBinding(final SaveSuccessActivity target, View source) {
    this.target = target;

    View view;
    // No field is assigned, because the target only needs the click. The description names just
    // the method for the error message.
    view = Utils.findRequiredView(source, R.id.goback, "method 'onViewClicked'");
    view7f090469 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SaveSuccessActivity target = this.target;
    // Clearing target makes a second unbind throw rather than clearing a listener that has already
    // been removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    view7f090469.setOnClickListener(null);
    view7f090469 = null;
  }
}
