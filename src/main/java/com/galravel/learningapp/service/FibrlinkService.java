package com.galravel.learningapp.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import java.util.Timer;

/**
 * Background service of the student home: while it runs, a PlayRecordLooperThread sends the
 * play-control broadcast (control=1) once a minute. Stopped when the app exits.
 */
public class FibrlinkService extends Service {

    private static final long PERIOD_MS = 60 * 1000;
    private Timer timer;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (timer == null) {
            PlayRecordLooperThread task = new PlayRecordLooperThread();
            task.setContext(getApplicationContext());
            timer = new Timer("FibrlinkService", true);
            timer.schedule(task, PERIOD_MS, PERIOD_MS);
        }
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
