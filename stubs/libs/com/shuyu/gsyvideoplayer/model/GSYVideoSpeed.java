/*
 * Stand-in for the playback speed entry (com.shuyu.gsyvideoplayer.model.GSYVideoSpeed) of the
 * modified GSYVideoPlayer the app was built with: id, rate and whether it is the chosen one.
 */
package com.shuyu.gsyvideoplayer.model;

public class GSYVideoSpeed {

    private final int id;
    private final float speed;
    private boolean checked;

    public GSYVideoSpeed(int id, float speed, boolean checked) {
        this.id = id;
        this.speed = speed;
        this.checked = checked;
    }

    public int getId() {
        return id;
    }

    public float getSpeed() {
        return speed;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
