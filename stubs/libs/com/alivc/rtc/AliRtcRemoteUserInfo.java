/*
 * Stand-in for the Aliyun RTC SDK's AliRtcRemoteUserInfo (com.alivc.rtc): a remote user in the
 * channel, with the canvases its video is shown in.
 */
package com.alivc.rtc;

public class AliRtcRemoteUserInfo {

    private final String userID;
    private final String displayName;
    private final boolean hasAudio;
    private AliRtcEngine.AliVideoCanvas cameraCanvas;
    private AliRtcEngine.AliVideoCanvas screenCanvas;

    AliRtcRemoteUserInfo(String userID, String displayName, boolean hasAudio) {
        this.userID = userID;
        this.displayName = displayName;
        this.hasAudio = hasAudio;
    }

    public String getUserID() {
        return userID;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isHasAudio() {
        return hasAudio;
    }

    public AliRtcEngine.AliVideoCanvas getCameraCanvas() {
        return cameraCanvas;
    }

    void setCameraCanvas(AliRtcEngine.AliVideoCanvas cameraCanvas) {
        this.cameraCanvas = cameraCanvas;
    }

    public AliRtcEngine.AliVideoCanvas getScreenCanvas() {
        return screenCanvas;
    }

    void setScreenCanvas(AliRtcEngine.AliVideoCanvas screenCanvas) {
        this.screenCanvas = screenCanvas;
    }
}
