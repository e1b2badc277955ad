/*
 * Connects the create-exam screen's views to its fields and routes clicks on nine of them to
 * onViewClicked. The constructor looks up each view by id, casts it to the field's type and, for
 * clickable ones, keeps it in a field and attaches a debouncing listener. unbind undoes this: it
 * nulls every view field on the activity, detaches the kept listeners, and refuses a second call.
 */
package com.galravel.dingxi.activity;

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

/**
 * The target reference doubles as the bound state. It is non-null after construction and null
 * after unbind.
 */
public class DxCreateExamineActivity_ViewBinding implements Unbinder {
    private DxCreateExamineActivity target;

    /**
     * Each of these fields keeps one clickable view so unbind can remove its listener. Which view
     * each holds is set by the assignment in the constructor, for example the goback view goes
     * into view2131297385.
     */
    private View view2131297085;
    private View view2131297083;
    private View view2131298856;
    private View view2131296600;
    private View view2131297385;
    private View view2131297324;
    private View view2131296602;
    private View view2131298663;
    private View view2131298095;

    /**
     * The one-argument form binds against the activity's window decor view, so every id must be
     * found within the activity's content.
     */
    public DxCreateExamineActivity_ViewBinding(DxCreateExamineActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public DxCreateExamineActivity_ViewBinding(final DxCreateExamineActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and the method, and it is used in the error
        // raised if the id is not found in source.
        view = Utils.findRequiredView(source, R.id.goback, "field 'mGoback' and method 'onViewClicked'");
        // castView checks that the found view is an ImageView before it is stored in the field.
        target.mGoback = Utils.castView(view, R.id.goback, "field 'mGoback'", ImageView.class);
        view2131297385 = view;
        // The debouncing listener drops a click that arrives before the previous one has been
        // handled, so a quick double tap does not run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Views that are only read or changed, never clicked, are looked up and cast in one step
        // and keep no extra reference.
        target.mTextView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'mTextView1'", TextView.class);
        target.mTop = Utils.findRequiredViewAsType(source, com.ab.R.id.top, "field 'mTop'", RelativeLayout.class);
        target.mNameEt = Utils.findRequiredViewAsType(source, R.id.name_et, "field 'mNameEt'", EditText.class);
        target.mGdksIv = Utils.findRequiredViewAsType(source, R.id.gdks_iv, "field 'mGdksIv'", ImageView.class);
        // The mode 2 option row is a LinearLayout, so the whole row, not just its icon, is
        // tappable.
        view = Utils.findRequiredView(source, R.id.gdks_tv, "field 'mGdksTv' and method 'onViewClicked'");
        target.mGdksTv = Utils.castView(view, R.id.gdks_tv, "field 'mGdksTv'", LinearLayout.class);
        view2131297324 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mSsksIv = Utils.findRequiredViewAsType(source, R.id.ssks_iv, "field 'mSsksIv'", ImageView.class);
        // The mode 1 option row, wired the same way as the mode 2 row.
        view = Utils.findRequiredView(source, R.id.ssks_tv, "field 'mSsksTv' and method 'onViewClicked'");
        target.mSsksTv = Utils.castView(view, R.id.ssks_tv, "field 'mSsksTv'", LinearLayout.class);
        view2131298856 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The four picker labels are TextViews that open their pickers when tapped.
        view = Utils.findRequiredView(source, R.id.begin_time_tv, "field 'mBeginTimeTv' and method 'onViewClicked'");
        target.mBeginTimeTv = Utils.castView(view, R.id.begin_time_tv, "field 'mBeginTimeTv'", TextView.class);
        view2131296602 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.end_time_tv, "field 'mEndTimeTv' and method 'onViewClicked'");
        target.mEndTimeTv = Utils.castView(view, R.id.end_time_tv, "field 'mEndTimeTv'", TextView.class);
        view2131297085 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.begin_date_tv, "field 'mBeginDateTv' and method 'onViewClicked'");
        target.mBeginDateTv = Utils.castView(view, R.id.begin_date_tv, "field 'mBeginDateTv'", TextView.class);
        view2131296600 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.end_date_tv, "field 'mEndDateTv' and method 'onViewClicked'");
        target.mEndDateTv = Utils.castView(view, R.id.end_date_tv, "field 'mEndDateTv'", TextView.class);
        view2131297083 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // Tapping this label opens the question bank selection screen.
        view = Utils.findRequiredView(source, R.id.select_tk_tv, "field 'mSelectTkTv' and method 'onViewClicked'");
        target.mSelectTkTv = Utils.castView(view, R.id.select_tk_tv, "field 'mSelectTkTv'", TextView.class);
        view2131298663 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // The Next label triggers validation and forwarding, so the debouncing matters most here.
        view = Utils.findRequiredView(source, R.id.next_tv, "field 'mNextTv' and method 'onViewClicked'");
        target.mNextTv = Utils.castView(view, R.id.next_tv, "field 'mNextTv'", TextView.class);
        view2131298095 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The hint labels, clock-time row, duration field and duration row are only shown, hidden
        // or read by the activity.
        target.mTimeHintTv = Utils.findRequiredViewAsType(source, R.id.time_hint_tv, "field 'mTimeHintTv'", TextView.class);
        target.mDateHintTv = Utils.findRequiredViewAsType(source, R.id.date_hint_tv, "field 'mDateHintTv'", TextView.class);
        target.mSelectTimeLl = Utils.findRequiredViewAsType(source, R.id.select_time_ll, "field 'mSelectTimeLl'", LinearLayout.class);
        target.mTimeEt = Utils.findRequiredViewAsType(source, R.id.time_et, "field 'mTimeEt'", EditText.class);
        target.mTimeLl = Utils.findRequiredViewAsType(source, R.id.time_ll, "field 'mTimeLl'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        // The target is read into a local before the field is cleared, so the nulling below still
        // reaches the activity.
        DxCreateExamineActivity target = this.target;
        // A second unbind fails fast instead of detaching listeners from views whose references
        // were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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

        // Each kept view gets its listener removed before the reference is dropped, so the views
        // stop pointing back to the activity through these listeners.
        view2131297085.setOnClickListener(null);
        view2131297085 = null;
        view2131297083.setOnClickListener(null);
        view2131297083 = null;
        view2131298856.setOnClickListener(null);
        view2131298856 = null;
        view2131296600.setOnClickListener(null);
        view2131296600 = null;
        view2131297385.setOnClickListener(null);
        view2131297385 = null;
        view2131297324.setOnClickListener(null);
        view2131297324 = null;
        view2131296602.setOnClickListener(null);
        view2131296602 = null;
        view2131298663.setOnClickListener(null);
        view2131298663 = null;
        view2131298095.setOnClickListener(null);
        view2131298095 = null;
    }
}
