/*
 * Listens for connectivity-change broadcasts and, for that action only, asks NetworkUtil for the
 * current network type and passes the string to the NetEventListener stored by setListener.
 * setListener is expected to run before the first broadcast arrives, because onReceive calls the
 * listener directly.
 */
package com.galravel.learningapp.activity.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.galravel.player.utils.NetworkUtil;

// 网络change广播监听
public class ConnectionChangeReceiver extends BroadcastReceiver {

    private static String NET_CHANGE_ACTION = "android.net.conn.CONNECTIVITY_CHANGE";

    @Override
    public void onReceive(Context context, Intent intent) {
        // Broadcasts with any other action are ignored; the action must match exactly.
        if (intent.getAction().equals(NET_CHANGE_ACTION)) {
            String netType = NetworkUtil.getNetType(context);
            listener.onNetChange(netType);
        }
    }

    public void setListener(NetEventListener listener) {
        this.listener = listener;
    }

    private NetEventListener listener;

    public interface NetEventListener {
        void onNetChange(String netType);
    }
}
