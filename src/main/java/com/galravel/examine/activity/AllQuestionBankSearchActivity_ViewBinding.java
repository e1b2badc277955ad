/*
 * Binds AllQuestionBankSearchActivity's views for ButterKnife. Each required view under the root
 * is looked up, cast and stored in an activity field. The back icon, the clear icon and the back
 * text route their clicks to the activity's onViewClicked. unbind clears those eight fields and
 * the three listeners, and throws if it is called a second time.
 */
package com.galravel.examine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.galravel.learningapp.R;

public class AllQuestionBankSearchActivity_ViewBinding implements Unbinder {
  private AllQuestionBankSearchActivity target;

  /**
   * The three View fields keep the clickable views, so unbind can still remove their listeners
   * after the activity's fields are nulled.
   */
  private View mGoBackView;

  private View mClearIvView;

  private View mBackTvView;

  public AllQuestionBankSearchActivity_ViewBinding(AllQuestionBankSearchActivity target) {
    // Defaults the root to the window's decor view, so lookups cover the whole activity window.
    this(target, target.getWindow().getDecorView());
  }

  public AllQuestionBankSearchActivity_ViewBinding(final AllQuestionBankSearchActivity target,
      View source) {
    this.target = target;

    View view;
    // Required lookups throw when the id is missing, naming the field and method in the message,
    // so a layout without these ids fails during binding.
    view = Utils.findRequiredView(source, R.id.goback, "field 'mGoback' and method 'onViewClicked'");
    target.mGoback = Utils.castView(view, R.id.goback, "field 'mGoback'", ImageView.class);
    mGoBackView = view;
    // The debouncing listener ignores a second click that arrives before it re-enables itself on
    // the main thread, so onViewClicked sees one event per quick double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search field and both lists get no listener here. The activity attaches its text
    // watcher, editor action listener and adapters itself in initView.
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.search_et, "field 'mSearchEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clear_iv, "field 'mClearIv' and method 'onViewClicked'");
    target.mClearIv = Utils.castView(view, R.id.clear_iv, "field 'mClearIv'", ImageView.class);
    mClearIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.back_tv, "field 'mBackTv' and method 'onViewClicked'");
    target.mBackTv = Utils.castView(view, R.id.back_tv, "field 'mBackTv'", TextView.class);
    mBackTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // top is resolved from the library's R class rather than the app's.
    target.mTop = Utils.findRequiredViewAsType(source, com.ab.R.id.top, "field 'mTop'", RelativeLayout.class);
    target.mNoDataTv = Utils.findRequiredViewAsType(source, R.id.no_data_tv, "field 'mNoDataTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mSearchRv = Utils.findRequiredViewAsType(source, R.id.search_rv, "field 'mSearchRv'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    AllQuestionBankSearchActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled before the fields are cleared, so a repeat call fails the check above.
    this.target = null;

    target.mGoback = null;
    target.mSearchEt = null;
    target.mClearIv = null;
    target.mBackTv = null;
    target.mTop = null;
    target.mNoDataTv = null;
    target.mRecyclerView = null;
    target.mSearchRv = null;

    // The anonymous listeners capture the activity, so detaching them stops the kept views from
    // referencing it.
    mGoBackView.setOnClickListener(null);
    mGoBackView = null;
    mClearIvView.setOnClickListener(null);
    mClearIvView = null;
    mBackTvView.setOnClickListener(null);
    mBackTvView = null;
  }
}
