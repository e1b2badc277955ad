/*
 * Stand-in for the Aliyun RTC SDK's AliRtcEngineEventListener (com.alivc.rtc): results of the
 * engine's own calls. Every method does nothing unless overridden.
 */
package com.alivc.rtc;

public abstract class AliRtcEngineEventListener {

    public void onJoinChannelResult(int result) {
    }

    public void onPublishChangedNotify(int errCode, boolean isPublish) {
    }

    public void onSubscribeResult(String uid, int result, AliRtcEngine.AliRtcVideoTrack videoTrack,
                                  AliRtcEngine.AliRtcAudioTrack audioTrack) {
    }

    public void onUnsubscribeResult(int errCode, String uid) {
    }

    public void onNetworkQualityProbeTest(AliRtcEngine.AliRtcNetworkQuality quality) {
    }

    public void onOccurError(int error) {
    }
}
