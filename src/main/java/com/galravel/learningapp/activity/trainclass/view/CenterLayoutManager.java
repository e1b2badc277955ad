/*
 * LinearLayoutManager whose smooth scroll stops with the target item centred and speeds up for
 * longer jumps. The four-argument overload stores the last and target positions in static fields.
 * CenterSmoothScroller reads those fields to scale its speed. Because they are static, all
 * instances share them, and the three-argument call reuses whatever values were stored last.
 */
package com.galravel.learningapp.activity.trainclass.view;

import android.content.Context;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLayoutManager extends LinearLayoutManager {
    static int lastPosition;
    static int targetPosition;

    public CenterLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        CenterSmoothScroller centerSmoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        centerSmoothScroller.setTargetPosition(position);
        startSmoothScroll(centerSmoothScroller);
    }

    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int lastPosition, int targetPosition) {
        CenterLayoutManager.lastPosition = lastPosition;
        CenterLayoutManager.targetPosition = targetPosition;
        smoothScrollToPosition(recyclerView, state, targetPosition);
    }

    public static class CenterSmoothScroller extends LinearSmoothScroller {

        /**
         * Acts as milliseconds per inch before it is divided by the jump length.
         */
        private static float duration = 400;

        public CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
            // Returns the gap between the box centre and the view centre, ignoring the snap
            // preference. With a box of 0 to 1000 and a view at 1200 to 1400, it gives 500 - 1300
            // = -800, which moves the view 800 pixels back to the middle.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }

        @Override
        public int getVerticalSnapPreference() {
            // -1 is LinearSmoothScroller's SNAP_TO_START; it has no effect because
            // calculateDtToFit ignores it.
            return -1;
        }

        @Override
        public int getHorizontalSnapPreference() {
            return -1;
        }

        @Override
        protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {

            // A jump from position 2 to 10 gives 8; a zero-length jump is clamped to 1 so the
            // division below never divides by zero.
            int i = Math.max(1, Math.abs(targetPosition - lastPosition));

            // Milliseconds per pixel. At 440 dpi an 8-position jump gives 400 / 8 / 440 ≈ 0.114,
            // while a 1-position jump gives about 0.909, so far jumps move faster per pixel.
            return duration / i / displayMetrics.densityDpi;
        }

        @Override
        protected int calculateTimeForScrolling(int distance) {
            return super.calculateTimeForScrolling(distance);
        }
    }
}
