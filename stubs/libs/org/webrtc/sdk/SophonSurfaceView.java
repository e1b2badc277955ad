/*
 * Stand-in for the Aliyun RTC SDK's SophonSurfaceView (org.webrtc.sdk): the SurfaceView RTC video
 * is rendered into. Nothing is rendered here.
 */
package org.webrtc.sdk;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceView;

public class SophonSurfaceView extends SurfaceView {

    public SophonSurfaceView(Context context) {
        super(context);
    }

    public SophonSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
