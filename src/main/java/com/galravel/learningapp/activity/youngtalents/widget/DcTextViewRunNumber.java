package com.galravel.learningapp.activity.youngtalents.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import java.math.BigDecimal;

/**
 * Text view that counts up from 0 to the number set with setShowNum when startRun is called,
 * and ends showing that number exactly as given.
 */
public class DcTextViewRunNumber extends AppCompatTextView {

    private static final long RUN_DURATION = 1000;

    private String showNum = "0";
    private int decimals = -1;

    public DcTextViewRunNumber(Context context) {
        super(context);
    }

    public DcTextViewRunNumber(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DcTextViewRunNumber(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setShowNum(String showNum) {
        this.showNum = showNum == null ? "0" : showNum.trim();
        this.decimals = -1;
    }

    /** The number and how many decimals the running value shows. */
    public void setShowNum(String showNum, int decimals) {
        setShowNum(showNum);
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
        final int scale = decimals >= 0 ? decimals : Math.max(target.scale(), 0);
        ValueAnimator animator = ValueAnimator.ofFloat(0f, target.floatValue());
        animator.setDuration(RUN_DURATION);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (Float) animation.getAnimatedValue();
                setText(new BigDecimal(value).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString());
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                setText(showNum);
            }
        });
        animator.start();
    }
}
