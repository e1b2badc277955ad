/*
 * Response for a page of lessons. It has no success flag, so callers check error and data. Each
 * TrainLessonItemBean holds a learnId, a front name, an image, and int fields type, position and
 * finishStatus, whose values no code here interprets.
 */
package com.galravel.learningapp.activity.trainclass.bean;

import java.util.List;

/**
 * A page of lessons of a train class.
 */
public class TrainLessonBean {

    private String error;
    private DataDTO data;

    public String getError() {
        return error;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        private int pages;
        /**
         * total is a string, unlike pages, so it must be parsed before comparing it with any
         * count.
         */
        private String total;
        private List<TrainLessonItemBean> records;

        public int getPages() {
            return pages;
        }

        public String getTotal() {
            return total;
        }

        public List<TrainLessonItemBean> getRecords() {
            return records;
        }
    }

    public static class TrainLessonItemBean {

        private String learnId;
        private String nameFront;
        private String img;
        private int type;
        private int position;
        /**
         * An int, so an absent value reads as 0, which is indistinguishable from a sent 0.
         */
        private int finishStatus;

        public String getLearnId() {
            return learnId;
        }

        public String getNameFront() {
            return nameFront;
        }

        public String getImg() {
            return img;
        }

        public int getType() {
            return type;
        }

        public int getPosition() {
            return position;
        }

        public int getFinishStatus() {
            return finishStatus;
        }
    }
}
