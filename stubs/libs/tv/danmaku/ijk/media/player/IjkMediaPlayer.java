/*
 * Stand-in for ijkplayer's IjkMediaPlayer (tv.danmaku.ijk.media.player), which no registry
 * serves: only the option category the code names. Nothing decodes media here.
 */
package tv.danmaku.ijk.media.player;

public class IjkMediaPlayer {

    /** Category of player options (the project also writes it as the literal 4). */
    public static final int OPT_CATEGORY_PLAYER = 4;
}
