/*
 * Plain holder for one participant's id, display name, and the camera and screen render surfaces,
 * each with its own flip flag.
 */
package com.galravel.learningapp.activity.trainclass.util.rtc;

import org.webrtc.sdk.SophonSurfaceView;

public class ChartUserBean {
    public String mUserId;
    public String mUserName;
    public SophonSurfaceView mCameraSurface;
    public boolean mIsCameraFlip;
    public SophonSurfaceView mScreenSurface;
    public boolean mIsScreenFlip;
}
