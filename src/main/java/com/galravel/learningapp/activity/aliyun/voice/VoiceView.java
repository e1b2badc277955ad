/*
 * Builds a voice chat panel as a LinearLayout that inflates its own layout into itself. It looks
 * up a surface view, a reversal area and several text views. Clicks on the cancel text, the voice
 * text and the reversal area are passed to optional callback interfaces. The constructor inflates
 * the layout, then looks up the views, then wires the listeners, so the getters and click handling
 * work as soon as construction returns. Callers read the views through the getters and can
 * register callbacks through the setters at any time afterwards.
 */
package com.galravel.learningapp.activity.aliyun.voice;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.galravel.learningapp.R;

import org.webrtc.sdk.SophonSurfaceView;

/**
 * 语音聊天界面
 */
public class VoiceView extends LinearLayout implements View.OnClickListener {

    /**
     * The Activity given to the constructor; it is used only to obtain the LayoutInflater.
     */
    private Context context;

    private SophonSurfaceView mSophonSurfaceView;
    private RelativeLayout rl_reversal;
    private TextView tvvoice;
    private TextView tvcancel;
    private TextView title;
    private TextView title1;

    private VoiceView.OnCancelButtonClickListener mOnCancelButtonClickListener;
    private VoiceView.OnVoiceButtonClickListener mOnVoiceButtonClickListener;
    private VoiceView.OnReversalButtonClickListener mOnReversalButtonClickListener;

    public VoiceView(Activity context) {
        super(context);
        this.context = context;
        init();
    }

    private void init() {
        // Passing this view with attachToRoot true adds the layout's children directly under this
        // LinearLayout, so the returned root is this view itself.
        View rootView = LayoutInflater.from(context).inflate(R.layout.alivc_dialog_voice, this, true);
        findAllViews(rootView);
    }

    private void findAllViews(View rootView) {
        mSophonSurfaceView = (SophonSurfaceView) rootView.findViewById(R.id.mSophonSurfaceView);
        rl_reversal = (RelativeLayout) rootView.findViewById(R.id.rl_reversal);
        tvcancel = (TextView) rootView.findViewById(R.id.tv_cancel);
        title = (TextView) rootView.findViewById(R.id.title);
        title1 = (TextView) rootView.findViewById(R.id.title1);
        tvvoice = (TextView) rootView.findViewById(R.id.tv_voice);
        // Listeners are attached only after the lookups above, because addListener dereferences
        // rl_reversal, tvcancel and tvvoice.
        addListener();
    }

    /**
     * Returns the surface view found by id in the inflated layout; findViewById yields null if the
     * layout has no view with that id.
     */
    public SophonSurfaceView getmSophonSurfaceView() {
        return mSophonSurfaceView;
    }

    private void addListener() {
        rl_reversal.setOnClickListener(this);
        tvcancel.setOnClickListener(this);
        tvvoice.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Each case checks its listener for null, so a click that arrives before the matching
        // setter has been called is silently ignored.
        switch (view.getId()) {
            case R.id.tv_cancel:
                if (mOnCancelButtonClickListener != null) {
                    mOnCancelButtonClickListener.onCancelClick();
                }
                break;
            case R.id.rl_reversal:
                if (mOnReversalButtonClickListener != null) {
                    mOnReversalButtonClickListener.onReversalClick();
                }
                break;
            case R.id.tv_voice:
                if (mOnVoiceButtonClickListener != null) {
                    mOnVoiceButtonClickListener.onVoiceClick();
                }
                break;
            default:
                break;
        }
    }

    public void setOnCancelButtonClickListener(VoiceView.OnCancelButtonClickListener onCancelButtonClickListener) {
        mOnCancelButtonClickListener = onCancelButtonClickListener;
    }

    public void setOnVoiceButtonClickListener(VoiceView.OnVoiceButtonClickListener onVoiceButtonClickListener) {
        mOnVoiceButtonClickListener = onVoiceButtonClickListener;
    }

    /**
     * Replaces any earlier reversal callback; passing null turns reversal clicks back into no-ops.
     */
    public void setmOnReversalButtonClickListener(VoiceView.OnReversalButtonClickListener onReversalButtonClickListener) {
        mOnReversalButtonClickListener = onReversalButtonClickListener;
    }

    /**
     * These getters hand out the inflated text views so the caller can change their text or
     * visibility directly.
     */
    public TextView getTitle() {
        return title;
    }

    public TextView getTvcancel() {
        return tvcancel;
    }

    public TextView getTvvoice() {
        return tvvoice;
    }

    public TextView getTitle1() {
        return title1;
    }

    public interface OnCancelButtonClickListener {
        void onCancelClick();
    }

    public interface OnVoiceButtonClickListener {
        void onVoiceClick();
    }

    /*屏幕反转*/
    public interface OnReversalButtonClickListener {
        void onReversalClick();
    }
}
