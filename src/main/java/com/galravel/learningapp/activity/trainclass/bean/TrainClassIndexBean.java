/*
 * Response envelope for the train-class home screen. Its DataDTO gathers the current class as a
 * TrainClass, the ClassSchdule list, an unread-message count and an ImportMessageClass, with
 * showImport as a separate switch. The three nested record types are flat, read-only holders whose
 * times and status arrive as display strings.
 */
package com.galravel.learningapp.activity.trainclass.bean;

import java.util.List;

/**
 * Home data of the train-class area: current class, today's lessons and the important message.
 */
public class TrainClassIndexBean {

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
         * May be null; nothing here supplies a default object, so callers check it before reading
         * the name or period.
         */
        private TrainClass nowTrainClass;
        private List<ClassSchdule> nowClassSchduleList;
        /**
         * Plain int, so an absent count reads as 0 rather than failing.
         */
        private int noReadMessageCount;
        /**
         * Kept apart from importMessageClass, and nothing here ties the two together. A caller
         * that checks one learns nothing about the other.
         */
        private boolean showImport;
        private ImportMessageClass importMessageClass;

        public TrainClass getNowTrainClass() {
            return nowTrainClass;
        }

        public List<ClassSchdule> getNowClassSchduleList() {
            return nowClassSchduleList;
        }

        public int getNoReadMessageCount() {
            return noReadMessageCount;
        }

        public boolean isShowImport() {
            return showImport;
        }

        public ImportMessageClass getImportMessageClass() {
            return importMessageClass;
        }
    }

    public static class TrainClass {

        private String id;
        private String name;
        private String actualStart;
        private String actualEnd;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getActualStart() {
            return actualStart;
        }

        public String getActualEnd() {
            return actualEnd;
        }
    }

    public static class ClassSchdule {

        private String id;
        private String schduleName;
        private String classtime;
        private String statusName;
        /**
         * groupno is the only numeric field of a schedule entry. It is kept as sent, and no code
         * here gives its values a meaning.
         */
        private int groupno;

        public String getId() {
            return id;
        }

        public String getSchduleName() {
            return schduleName;
        }

        public String getClasstime() {
            return classtime;
        }

        public String getStatusName() {
            return statusName;
        }

        public int getGroupno() {
            return groupno;
        }
    }

    public static class ImportMessageClass {

        private String id;
        private String title;
        private String content;
        /**
         * Carries its own class id, and nothing here compares it with nowTrainClass.
         */
        private String trainclassid;

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getTrainclassid() {
            return trainclassid;
        }
    }
}
