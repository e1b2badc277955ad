/*
 * Wraps a TalkContent under an outer integer type; JWebSocketClientService.sendMessage serializes
 * the whole object, nested content included, into one text frame.
 */
package com.galravel.learningapp.activity.trainclass.websocket;

/**
 * A chat or like message sent over the WebSocket.
 */
public class TalkMessage {

    private int type;
    private TalkContent data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public TalkContent getData() {
        return data;
    }

    public void setData(TalkContent data) {
        this.data = data;
    }

    /**
     * Has its own type field next to the outer one. The two are set separately, and nothing here
     * keeps them consistent.
     */
    public static class TalkContent {

        private int type;
        private String content;
        private String liveId;

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getLiveId() {
            return liveId;
        }

        public void setLiveId(String liveId) {
            this.liveId = liveId;
        }
    }
}
