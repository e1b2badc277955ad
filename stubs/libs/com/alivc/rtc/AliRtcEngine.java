/*
 * Stand-in for the Aliyun RTC SDK's AliRtcEngine (com.alivc.rtc), which no registry serves. A
 * plain engine with no media and no network: it keeps the channel, camera, preview and publish
 * state and the canvases it is given, and answers join and publish through the listener on the
 * main thread. No remote user ever joins, so getUserInfo finds only users in remoteUsers (none).
 */
package com.alivc.rtc;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.webrtc.sdk.SophonSurfaceView;

import java.util.HashMap;
import java.util.Map;

public class AliRtcEngine {

    public enum AliRTCCameraType {
        AliRTCCameraBack, AliRTCCameraFront
    }

    public enum AliRtcAudioTrack {
        AliRtcAudioTrackNo, AliRtcAudioTrackMic
    }

    public enum AliRtcVideoTrack {
        AliRtcVideoTrackNo, AliRtcVideoTrackCamera, AliRtcVideoTrackScreen, AliRtcVideoTrackBoth
    }

    public enum AliRtcNetworkQuality {
        Network_Poor, Network_Bad, Network_VeryBad
    }

    public enum AliRtcRenderMode {
        AliRtcRenderModeAuto
    }

    public enum AliRtcRenderMirrorMode {
        AliRtcRenderMirrorModeAllEnabled, AliRtcRenderMirrorModeAllDisabled
    }

    public enum AliRtcOrientationMode {
        AliRtcOrientationModePortrait, AliRtcOrientationModeLandscapeLeft
    }

    /** Where a video track is shown. */
    public static class AliVideoCanvas {
        public SophonSurfaceView view;
        public AliRtcRenderMode renderMode = AliRtcRenderMode.AliRtcRenderModeAuto;
        public AliRtcRenderMirrorMode mirrorMode = AliRtcRenderMirrorMode.AliRtcRenderMirrorModeAllDisabled;
    }

    private static AliRtcEngine instance;
    private static int h5CompatibleMode;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Map<String, AliRtcRemoteUserInfo> remoteUsers = new HashMap<>();
    private AliRtcEngineEventListener eventListener;
    private AliRtcEngineNotify engineNotify;
    private AliRtcOrientationMode orientationMode = AliRtcOrientationMode.AliRtcOrientationModePortrait;
    private AliRTCCameraType cameraType = AliRTCCameraType.AliRTCCameraFront;
    private AliVideoCanvas localCanvas;
    private boolean autoPublish = true;
    private boolean autoSubscribe = true;
    private boolean previewing;
    private boolean publishCamera;
    private boolean publishAudio;
    private boolean published;
    private String channel;
    private String userId;
    private String displayName;

    /**
     * The context argument is ignored in this stub, which keeps one plain instance; the SDK uses
     * the context to create its engine.
     */
    public static synchronized AliRtcEngine getInstance(Context context) {
        if (instance == null) {
            instance = new AliRtcEngine();
        }
        return instance;
    }

    /**
     * Only stored and never read in this stub; in the SDK this mode lets the app interwork with
     * web clients.
     */
    public static void setH5CompatibleMode(int mode) {
        h5CompatibleMode = mode;
    }

    public void setRtcEngineEventListener(AliRtcEngineEventListener listener) {
        this.eventListener = listener;
    }

    public void setRtcEngineNotify(AliRtcEngineNotify notify) {
        this.engineNotify = notify;
    }

    public void setDeviceOrientationMode(AliRtcOrientationMode mode) {
        this.orientationMode = mode;
    }

    public void setAutoPublishSubscribe(boolean autoPublish, boolean autoSubscribe) {
        this.autoPublish = autoPublish;
        this.autoSubscribe = autoSubscribe;
    }

    /** Joins channel authInfo's conference as displayName; the result (0) comes on the main thread. */
    public void joinChannel(AliRtcAuthInfo authInfo, String displayName) {
        this.channel = authInfo.getConferenceId();
        this.userId = authInfo.getUserId();
        this.displayName = displayName;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventListener != null) {
                    eventListener.onJoinChannelResult(0);
                }
                if (autoPublish) {
                    publish();
                }
            }
        });
    }

    public void leaveChannel() {
        channel = null;
        published = false;
        remoteUsers.clear();
    }

    /** 1 is the front camera, 0 the back one. */
    public void setPreCameraType(int type) {
        cameraType = type == 0 ? AliRTCCameraType.AliRTCCameraBack : AliRTCCameraType.AliRTCCameraFront;
    }

    public AliRTCCameraType getCurrentCameraType() {
        return cameraType;
    }

    public void switchCamera() {
        cameraType = cameraType == AliRTCCameraType.AliRTCCameraFront
                ? AliRTCCameraType.AliRTCCameraBack : AliRTCCameraType.AliRTCCameraFront;
    }

    /**
     * Only the canvas is kept and the track is ignored; nothing is drawn into its view, unlike the
     * SDK, which renders local video there.
     */
    public void setLocalViewConfig(AliVideoCanvas canvas, AliRtcVideoTrack track) {
        this.localCanvas = canvas;
    }

    /**
     * Only sets a flag: no camera is opened, unlike the SDK, which starts capture and shows it in
     * the local canvas.
     */
    public void startPreview() {
        previewing = true;
    }

    public void stopPreview() {
        previewing = false;
    }

    public void configLocalCameraPublish(boolean enable) {
        publishCamera = enable;
    }

    public void configLocalAudioPublish(boolean enable) {
        publishAudio = enable;
    }

    /** Publishes the configured local tracks; the result comes on the main thread. */
    public void publish() {
        final boolean isPublish = channel != null && (publishCamera || publishAudio);
        final int errCode = channel != null ? 0 : -1;
        published = isPublish;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (eventListener != null) {
                    eventListener.onPublishChangedNotify(errCode, isPublish);
                }
            }
        });
    }

    /**
     * This and the next two calls do nothing in this stub; in the SDK they choose which remote
     * camera, screen and audio tracks a subscription receives.
     */
    public void configRemoteCameraTrack(String uid, boolean preferMaster, boolean enable) {
    }

    public void configRemoteScreenTrack(String uid, boolean enable) {
    }

    public void configRemoteAudio(String uid, boolean enable) {
    }

    /** Subscribes to a remote user's tracks; there are none to receive here. */
    public void subscribe(String uid) {
    }

    public AliRtcRemoteUserInfo getUserInfo(String uid) {
        return uid == null ? null : remoteUsers.get(uid);
    }

    public void setRemoteViewConfig(AliVideoCanvas canvas, String uid, AliRtcVideoTrack track) {
        AliRtcRemoteUserInfo user = getUserInfo(uid);
        if (user == null) {
            return;
        }
        if (track == AliRtcVideoTrack.AliRtcVideoTrackScreen) {
            user.setScreenCanvas(canvas);
        } else {
            user.setCameraCanvas(canvas);
        }
    }

    public void destroy() {
        leaveChannel();
        previewing = false;
        eventListener = null;
        engineNotify = null;
        synchronized (AliRtcEngine.class) {
            if (instance == this) {
                instance = null;
            }
        }
    }
}
