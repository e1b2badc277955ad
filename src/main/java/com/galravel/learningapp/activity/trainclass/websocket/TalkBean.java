/*
 * Carries an integer type, sender and receiver identifiers, and a string payload;
 * JWebSocketClientService.sendtalkMessage serializes it into one text frame.
 */
package com.galravel.learningapp.activity.trainclass.websocket;

/**
 * A teacher-student RTC signalling message sent over the WebSocket.
 */
public class TalkBean {

    private int type;
    private String from;
    private String to;
    /**
     * Plain text rather than an object, so any structured payload must be encoded by the caller
     * first.
     */
    private String data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getTo() {
        return to;
    }

    public void setTo(String to) {
        this.to = to;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }
}
