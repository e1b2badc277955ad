/*
 * Holds one page of live-room chat history: a success flag, error text and message rows with the
 * total page count. There are no setters, so every value comes from the JSON keys of the same
 * names.
 */
package com.galravel.learningapp.activity.trainclass.bean;

import java.util.List;

/**
 * A page of live-room chat history.
 */
public class ChatMessageBean {

    private boolean success;
    private String error;
    private DataDTO data;

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        /**
         * The total number of pages; 0 when the key is absent, since it is a primitive int.
         */
        private int totalPage;
        private List<RowsDTO> rows;

        public int getTotalPage() {
            return totalPage;
        }

        public List<RowsDTO> getRows() {
            return rows;
        }

        /**
         * One chat message. Its int type defaults to 0 and its strings to null when missing.
         */
        public static class RowsDTO {

            private int type;
            private String content;
            private String userName;
            private String companyName;
            private String liveId;
            /**
             * Kept as the string sent, with no parsing into a time here.
             */
            private String sendTime;

            public int getType() {
                return type;
            }

            public String getContent() {
                return content;
            }

            public String getUserName() {
                return userName;
            }

            public String getCompanyName() {
                return companyName;
            }

            public String getLiveId() {
                return liveId;
            }

            public String getSendTime() {
                return sendTime;
            }
        }
    }
}
