/*
 * Stand-in for the Aliyun Player SDK's PlayerConfig (com.aliyun.player.nativeclass): the player
 * settings the app changes.
 */
package com.aliyun.player.nativeclass;

public class PlayerConfig {

    /** Longest delay of a live stream, in ms. */
    public int mMaxDelayTime = 5000;
    /** Whether SEI data in the stream is reported. */
    public boolean mEnableSEI;
}
