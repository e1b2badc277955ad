/*
 * Turns a Chronometer into a countdown. Its per-second tick callback decrements mNextTime and
 * shows it either as a clock string via DateHelper.secToTime or as a plain number. initTime or
 * initNums sets the starting value, onResume and onPause start and stop the ticking, and
 * OnTimeCompleteListener fires when the count reaches zero. While the window is GONE, a Handler
 * chain counts seconds into sleeptime, which is subtracted from the count once the window is shown
 * again.
 */
package com.galravel.learningapp.view;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Chronometer;

import com.galravel.tools.DateHelper;

public class CountdownView extends Chronometer {

    private OnTimeCompleteListener mListener;
    private long mNextTime;
    private boolean IsNumFormat = false;

    Chronometer.OnChronometerTickListener listener = new OnChronometerTickListener() {

        @Override
        public void onChronometerTick(Chronometer chronometer) {
            // At zero the chronometer stops and the listener fires. A negative count, which can
            // appear after sleeptime is subtracted, is set to 0 without firing, so completion
            // comes on the next tick. Example: mNextTime 3 and sleeptime 5 give -2, which is shown
            // as 0, and the following tick stops the countdown.
            if (mNextTime <= 0) {
                if (mNextTime == 0L) {
                    stop();
                    if (mListener != null)
                        mListener.onTimeComplete();
                }
                // Holding the count at zero keeps later ticks from going below it.
                mNextTime = 0;
                if (!IsNumFormat){
                    updateTimeText();
                }else{
                    updateNumText();
                }
            } else {
                mNextTime--;
                if (!IsNumFormat){
                    updateTimeText();
                }else{
                    updateNumText();
                }
            }
        }
    };

    public CountdownView(Context context) {
        super(context);
        this.setOnChronometerTickListener(listener);
    }

    public CountdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.setOnChronometerTickListener(listener);
    }

    /**
     * Ticks render according to this flag, whereas initTime and initNums always use their own
     * format.
     */
    public void setIsNums(boolean isNums) {
        this.IsNumFormat = isNums;
    }

    public void onResume() {
        start();
    }

    public void onPause() {
        stop();
    }

    public void setOnTimeCompleteListener(OnTimeCompleteListener l) {
        mListener = l;
    }

    public void initNums(long time) {
        mNextTime = time;
        updateNumText();
    }

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		// while hidden, count the elapsed seconds and subtract them once visible again
		if(visibility == View.GONE){
			mHandler.sendMessageDelayed(Message.obtain(mHandler, 1), 1000);
		}else{
			// Any visibility other than GONE, including INVISIBLE, ends the count of hidden
			// seconds and applies it.
			mNextTime -= sleeptime;
	        sleeptime = 0;
			mHandler.removeMessages(1);
		}
		// Passed on so the Chronometer's own visibility handling still runs after the count is
		// adjusted.
		super.onWindowVisibilityChanged(visibility);
	}

	@Override
	protected void onDetachedFromWindow() {
		// Drops any pending counting message so the chain does not continue after the view leaves
		// its window.
		mHandler.removeMessages(1);
		super.onDetachedFromWindow();
	}

    public void initTime(long time) {
        mNextTime = time;
        updateTimeText();
    }

    private void updateTimeText() {
        setText(DateHelper.secToTime((int)mNextTime));
    }

    private void updateNumText() {
        // Shows one more than the count: mNextTime 4 displays "5", and 0 displays "1".
        setText(mNextTime + 1+"");
    }

    public long getmNextTime() {
        return mNextTime;
    }

    /**
     * Seconds counted while the window was GONE; set back to 0 once they are subtracted.
     */
    private long sleeptime = 0;
    /**
     * Each message adds one second to sleeptime and queues the next one, until removeMessages(1)
     * ends the chain or the view leaves its window.
     */
    private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			sleeptime++;
			if (getWindowToken() != null) {
				mHandler.sendMessageDelayed(Message.obtain(mHandler, 1), 1000);
			}
		}
	};

    public static interface OnTimeCompleteListener {
        public void onTimeComplete();
    }

}
