/*
 * Each time a Timer runs this task, it sends a broadcast whose action is
 * ShowHotTools.FIBRLINK_SER_BOASTRESEVER and whose string extra "control" is "1". setContext must
 * be called before the first run, because run uses mContext directly.
 */
package com.galravel.learningapp.service;

import android.content.Context;
import android.content.Intent;

import com.galravel.learningapp.activity.share.ShowHotTools;

import java.util.TimerTask;

/**
 * Description:定时发送播放控制广播(control=1)
 */
public class PlayRecordLooperThread extends TimerTask {
    private Context mContext;

    @Override
    public void run() {
        Intent intentSend = new Intent();
        intentSend.setAction(ShowHotTools.FIBRLINK_SER_BOASTRESEVER);
        intentSend.putExtra("control", "1");
        mContext.sendBroadcast(intentSend);
    }

    public void setContext(Context context) {
        this.mContext = context;
    }
}
