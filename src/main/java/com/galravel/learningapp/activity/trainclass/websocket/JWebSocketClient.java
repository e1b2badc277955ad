/*
 * Wraps an OkHttp WebSocket. connect opens it asynchronously with this object as listener, and the
 * open flag follows the open, closed and failure callbacks. Each received text frame is handed to
 * the one-argument onMessage, which subclasses override.
 */
package com.galravel.learningapp.activity.trainclass.websocket;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

/**
 * 直播间的 websocket 客户端：连接、发送文字帧，收到的文字交给 onMessage
 */
public class JWebSocketClient extends WebSocketListener {

    private final String url;
    private WebSocket webSocket;
    /**
     * Volatile because OkHttp callbacks set it on their own thread while send and isOpen read it
     * from the caller's thread.
     */
    private volatile boolean open;

    public JWebSocketClient(String url) {
        this.url = url;
    }

    public void connect(OkHttpClient httpClient) {
        // The socket is not usable yet on return: open stays false until onOpen fires.
        webSocket = httpClient.newWebSocket(new Request.Builder().url(url).build(), this);
    }

    public boolean isOpen() {
        return open;
    }

    public void send(String text) {
        // Text sent before onOpen has fired, or after close or a failure, is dropped without
        // error.
        if (webSocket != null && open) {
            webSocket.send(text);
        }
    }

    public void close() {
        open = false;
        if (webSocket != null) {
            webSocket.close(1000, null);
        }
    }

    /**
     * 收到服务端的一条消息
     */
    public void onMessage(String message) {
    }

    @Override
    public void onOpen(WebSocket webSocket, Response response) {
        open = true;
    }

    @Override
    public void onMessage(WebSocket webSocket, String text) {
        onMessage(text);
    }

    @Override
    public void onClosed(WebSocket webSocket, int code, String reason) {
        open = false;
    }

    @Override
    public void onFailure(WebSocket webSocket, Throwable t, Response response) {
        open = false;
    }
}
