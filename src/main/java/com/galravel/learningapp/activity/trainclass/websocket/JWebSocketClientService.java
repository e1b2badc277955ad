/*
 * Keeps one live-room socket client per service instance and rebuilds it only when needed. Both
 * onStartCommand and onBind call initSocketClient, which reuses the current client unless it has
 * closed, failed or was built for another live id. Incoming frames are moved to the main thread
 * and published on RxBus. The three send methods turn their bean into JSON and drop it when the
 * socket is not open.
 */
package com.galravel.learningapp.activity.trainclass.websocket;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.text.TextUtils;

import com.galravel.learningapp.bean.usesr.User;
import com.galravel.learningapp.global.GlobalApplication;
import com.galravel.learningapp.support.http.URLHelper;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.rxbus.Entity;
import com.galravel.tools.rxbus.RxBus;

import java.net.URI;

import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.WebSocket;

/**
 * 直播间 websocket 服务：连接 ws://<host>:8088/socket?userId=<用户id>，
 * 收到的消息以 RxBus 20019（code 5，msg 为消息 JSON）交给直播页面
 */
public class JWebSocketClientService extends Service {

    public JWebSocketClient client;
    private String liveid;
    /**
     * The live id the current client was built for, compared with liveid to decide whether a new
     * connection is needed.
     */
    private String clientLiveid;
    /**
     * Set by the current client's close or failure callbacks on the OkHttp thread, hence volatile;
     * reset whenever a client is created.
     */
    private volatile boolean clientClosed;
    private final JWebSocketClientBinder mBinder = new JWebSocketClientBinder();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public class JWebSocketClientBinder extends Binder {
        public JWebSocketClientService getService() {
            return JWebSocketClientService.this;
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // An intent without the extra, or a null one, keeps the liveid from an earlier call.
        if (intent != null && intent.getStringExtra("liveid") != null) {
            liveid = intent.getStringExtra("liveid");
        }
        initSocketClient();
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        initSocketClient();
        return mBinder;
    }

    private void initSocketClient() {
        if (client != null) {
            // Example: with clientLiveid "12", liveid "12" and an open client, the method returns
            // here. Liveid "13" or a closed client falls through, closes the old client and
            // connects again.
            if (!clientClosed && TextUtils.equals(liveid, clientLiveid)) {
                return;
            }
            client.close();
            client = null;
        }
        clientLiveid = liveid;
        clientClosed = false;
        User user = ((GlobalApplication) getApplicationContext()).getUserBean();
        String url = mapHost(URLHelper.BASE_LIVINGTALK_URL) + ":" + URLHelper.BASE_LIVING_PORT
                + URLHelper.BASE_LIVING_WEBPORT + (user != null ? user.getId() : "");
        if (liveid != null) {
            // The liveId parameter is joined with '&', so it relies on the URL before it already
            // holding a query.
            url += "&liveId=" + liveid;
        }
        client = new JWebSocketClient(url) {
            @Override
            public void onMessage(final String message) {
                // OkHttp calls this on its own thread; posting to the main-looper handler makes
                // the RxBus send happen on the main thread.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Entity entity = new Entity();
                        entity.setCode(5);
                        entity.setMsg(message);
                        RxBus.get().send(20019, entity);
                    }
                });
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                super.onClosed(webSocket, code, reason);
                // A replaced client can still report closing later; comparing it with the field
                // keeps that late callback from marking the new client closed.
                if (this == client) {
                    clientClosed = true;
                }
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                super.onFailure(webSocket, t, response);
                if (this == client) {
                    clientClosed = true;
                }
            }
        };
        client.connect(new OkHttpClient());
    }

    /** 固定 IP 的主机按系统属性 backend.ipmap 换成对应的主机 */
    public static String mapHost(String base) {
        String map = System.getProperty("backend.ipmap");
        if (map == null || map.isEmpty()) {
            return base;
        }
        String host = URI.create(base).getHost();
        for (String pair : map.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0 && pair.substring(0, eq).trim().equals(host)) {
                return base.replace(host, pair.substring(eq + 1).trim());
            }
        }
        return base;
    }

    public void sendMessage(TalkMessage message) {
        send(GsonUtils.toJson(message));
    }

    public void sendtalkMessage(TalkBean message) {
        send(GsonUtils.toJson(message));
    }

    public void sendsignMessage(SignBean message) {
        send(GsonUtils.toJson(message));
    }

    private void send(String text) {
        // Messages are not queued: anything sent while the socket is still connecting or is down
        // is lost.
        if (client != null && client.isOpen()) {
            client.send(text);
        }
    }

    @Override
    public void onDestroy() {
        if (client != null) {
            client.close();
            client = null;
        }
        super.onDestroy();
    }
}
