package com.galravel.learningapp.activity.aliyun;

/**
 * What the live player plays next: the kind of source and its URL. The live screens set both
 * before they start the player.
 */
public class PlayParameter {

    public static String PLAY_PARAM_TYPE = "localSource";

    public static String PLAY_PARAM_URL = "";
}
