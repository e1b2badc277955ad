/*
 * Builds a fixed-size square popup from an inflated layout with a text view and an image view, and
 * shows it centred over a given view. The side length comes from a dimension resource and is
 * applied as both width and height. The text and image views are package-visible so same-package
 * code can fill them before or after show.
 */
package com.galravel.learningapp.activity.aliyun;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.galravel.learningapp.R;

public class BaseGestureDialog extends PopupWindow {
    private int mDialogWidthAndHeight;
    TextView mTextView;
    ImageView mImageView;

    public BaseGestureDialog(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getApplicationContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View contentView = inflater.inflate(R.layout.alivc_dialog_gesture, null);
        // MeasureSpec value 0 means UNSPECIFIED; the popup size is then set explicitly from the
        // dimension, not from this measurement.
        contentView.measure(0, 0);

        setContentView(contentView);
        mTextView = (TextView) contentView.findViewById(R.id.gesture_text);
        mImageView = (ImageView) contentView.findViewById(R.id.gesture_image);
        mDialogWidthAndHeight = context.getResources().getDimensionPixelSize(R.dimen.alivc_player_gesture_dialog_size);
        setWidth(mDialogWidthAndHeight);
        setHeight(mDialogWidthAndHeight);
    }

    public void show(View view) {
        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // Centres the square over the view. For example, a view at screen x 100 that is 600 px
        // wide, with a 200 px dialog, gives x = 100 + (600 − 200) / 2 = 300. A view smaller than
        // the dialog gives a negative offset, so the popup overhangs it on both sides.
        showAtLocation(view, Gravity.LEFT|Gravity.TOP,
                location[0] + (view.getRight() - view.getLeft() - mDialogWidthAndHeight) / 2,
                location[1] + (view.getBottom() - view.getTop() - mDialogWidthAndHeight) / 2);
    }
}
