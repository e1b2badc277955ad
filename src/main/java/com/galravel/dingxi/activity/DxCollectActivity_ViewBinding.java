/*
 * Binds DxCollectActivity's views: the constructor finds each required view under the source view,
 * casts it into the activity field, and gives goback a debouncing click that calls onViewClicked.
 * unbind clears the fields and that click listener.
 */
package com.galravel.dingxi.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galravel.learningapp.R;

public class DxCollectActivity_ViewBinding implements Unbinder {
  private DxCollectActivity target;

  private View gobackView;

  public DxCollectActivity_ViewBinding(DxCollectActivity target) {
    // Searches the window's decor view, so any view in the activity's layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public DxCollectActivity_ViewBinding(final DxCollectActivity target, View source) {
    this.target = target;

    View view;
    // Throws with this description if the layout lacks the view, instead of leaving the field
    // null.
    view = Utils.findRequiredView(source, R.id.goback, "field 'mGoback' and method 'onViewClicked'");
    target.mGoback = Utils.castView(view, R.id.goback, "field 'mGoback'", ImageView.class);
    // Kept so unbind can remove the listener after the activity's field is cleared.
    gobackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
    target.mTabRv = Utils.findRequiredViewAsType(source, R.id.tab_rv, "field 'mTabRv'", RecyclerView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNoDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'mNoDataTv'", TextView.class);
    target.list_loading = Utils.findRequiredViewAsType(source, R.id.list_loading, "field 'list_loading'", TextView.class);
  }

  @Override
  public void unbind() {
    DxCollectActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoback = null;
    target.mTabRv = null;
    target.mRecyclerView = null;
    target.mNoDataTv = null;
    target.list_loading = null;

    gobackView.setOnClickListener(null);
    gobackView = null;
  }
}
