/*
 * Static default values for the player. The buffer size is 512 × 1024 = 524288.
 */
package com.galravel.player;

public class PlayerConfig {

    public static final String VIDEO_CACHE_DIR = "xunplayer/Cache/VIDEO";
    public static final int DEFAULT_SHOW_TIME = 4000;
    public static final int DEFAULT_TIME_REFFRESH = 1000;
    public static final int DEFAULT_BUF_SIZE = 512 * 1024;
    public static final float DEFAULT_STEREO_VOLUME = 1.0f;
    public static final boolean DEFAULT_DEINTERLACE = false;
}
