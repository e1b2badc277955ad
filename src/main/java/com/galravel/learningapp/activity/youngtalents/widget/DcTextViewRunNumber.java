package com.galravel.learningapp.activity.youngtalents.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;

/**
 * A number that counts up from 0 to the value set with setShowNum when startRun is called, and
 * then stays on that value. A text that is not a number is shown as it is.
 */
public class DcTextViewRunNumber extends AppCompatTextView {

    private static final long RUN_TIME = 1000;

    private String showNum = "0";
    private int decimals = -1;

    public DcTextViewRunNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setShowNum(String showNum) {
        setShowNum(showNum, -1);
    }

    /** @param decimals places shown after the point while running and at the end; -1 keeps those of the value. */
    public void setShowNum(String showNum, int decimals) {
        this.showNum = showNum == null ? "0" : showNum.trim();
        this.decimals = decimals;
    }

    public void startRun() {
        final BigDecimal target;
        try {
            target = new BigDecimal(showNum);
        } catch (NumberFormatException e) {
            setText(showNum);
            return;
        }
        final int scale = decimals >= 0 ? decimals : Math.max(0, target.scale());
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(RUN_TIME);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float f = (Float) animation.getAnimatedValue();
                BigDecimal v = f >= 1f ? target : target.multiply(new BigDecimal(f));
                setText(v.setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString());
            }
        });
        setText(BigDecimal.ZERO.setScale(scale).toPlainString());
        animator.start();
    }
}
