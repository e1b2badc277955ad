package com.galravel.learningapp.service;

import android.app.Service;
import android.content.Intent;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;

import com.galravel.learningapp.activity.share.ShowHotTools;
import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.tools.StringHelper;

/**
 * The background service of a signed-in session. When started for a user it asks the home page
 * to sync the play records with the server (control "4"), and then, once at the start and every
 * CHECK_INTERVAL, looks for unread messages (control "2") and new shares (control "3", locally or
 * newer than the last share seen, asked of the server) and tells the home page to show its dots.
 */
public class FibrlinkService extends Service {
    private static final long CHECK_INTERVAL = 5 * 60 * 1000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String userId;

    private final Runnable checkTask = new Runnable() {
        @Override
        public void run() {
            checkNews();
            handler.postDelayed(this, CHECK_INTERVAL);
        }
    };

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String newUserId = intent == null ? "" : StringHelper.toTrim(intent.getStringExtra("user_id"));
        if (!newUserId.equals("") && !newUserId.equals(userId)) {
            userId = newUserId;
            sendControl("4");
        }
        handler.removeCallbacks(checkTask);
        handler.post(checkTask);
        return START_STICKY;
    }

    private void checkNews() {
        ShowHotTools hotTools = ShowHotTools.getInstance(this);
        if (hotTools.IsShowPersonMsgHot()) {
            sendControl("2");
        }
        if (hotTools.IsShowShareHot()) {
            sendControl("3");
        }
        User user = ((GlobalApplication) getApplication()).getUserBean();
        if (user != null) {
            hotTools.IsShowNewShareContentHot(user);
        }
    }

    private void sendControl(String control) {
        Intent intent = new Intent(ShowHotTools.FIBRLINK_SER_BOASTRESEVER);
        intent.setPackage(getPackageName());
        intent.putExtra("control", control);
        sendBroadcast(intent);
    }

    @Override
    public void onDestroy() {
        handler.removeCallbacks(checkTask);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
