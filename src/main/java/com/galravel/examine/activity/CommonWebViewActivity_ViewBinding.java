/*
 * Connects the activity's title TextView field to the view with id top_center_txt under a root
 * view, and clears that field again on unbind. unbind can run only once, because a second call
 * throws.
 */
package com.galravel.examine.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.galravel.learningapp.R;

public class CommonWebViewActivity_ViewBinding implements Unbinder {
    private CommonWebViewActivity target;

    public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target) {
        // With no root given, the window's decor view is used as the root for the lookup.
        this(target, target.getWindow().getDecorView());
    }

    public CommonWebViewActivity_ViewBinding(CommonWebViewActivity target, View source) {
        this.target = target;

        target.mTopCenterTxt = Utils.findRequiredViewAsType(source, R.id.top_center_txt, "field 'mTopCenterTxt'", TextView.class);
    }

    @Override
    public void unbind() {
        CommonWebViewActivity target = this.target;
        // Clearing target on the first call makes any later unbind throw IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopCenterTxt = null;
    }
}
