package com.galravel.learningapp.view;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;

/**
 * Adds no behavior to AlertDialog yet, and the content is supplied through the usual AlertDialog
 * setters.
 */
public class SelectDialog extends AlertDialog {
    /**
     * Creates an alert dialog that uses the default alert dialog theme.
     * <p>
     * The default alert dialog theme is defined by
     * {@link android.R.attr#alertDialogTheme} within the parent {@code context}'s
     * theme.
     *
     * @param context the parent context
     */
    public SelectDialog(Context context) {
        super(context);
    }

    /**
     * Creates an alert dialog that uses an explicit theme resource.
     *
     * @param context     the parent context
     * @param themeResId  the resource ID of the theme against which to inflate
     *                    this dialog, or {@code 0} to use the parent
     *                    {@code context}'s default alert dialog theme
     */
    public SelectDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Keep super.onCreate, because AlertDialog installs its layout there.
        super.onCreate(savedInstanceState);

    }
}
