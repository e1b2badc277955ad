/*
 * Reply holder for a class's attendance rules: data gives an integer status, two make-up switches,
 * a confirm status name and a list of attendance periods, each a start and end time kept as text.
 */
package com.galravel.learningapp.activity.trainclass.sign.bean;

import java.util.List;

/**
 * Attendance rules of a train class.
 */
public class SignSettingBean {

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

        private int status;
        /**
         * enableMakeup and staticEnableMakeup are separate integers, and both read 0 when absent.
         */
        private int enableMakeup;
        private int staticEnableMakeup;
        private String confirmStatusName;
        /**
         * Null when the reply has no periods.
         */
        private List<AttendanceInfoListDTO> attendanceInfoList;

        public int getStatus() {
            return status;
        }

        public int getEnableMakeup() {
            return enableMakeup;
        }

        public int getStaticEnableMakeup() {
            return staticEnableMakeup;
        }

        public String getConfirmStatusName() {
            return confirmStatusName;
        }

        public List<AttendanceInfoListDTO> getAttendanceInfoList() {
            return attendanceInfoList;
        }

        public static class AttendanceInfoListDTO {

            /**
             * The times stay as server text; nothing here parses them or checks their order.
             */
            private String startTimeStr;
            private String endTimeStr;

            public String getStartTimeStr() {
                return startTimeStr;
            }

            public String getEndTimeStr() {
                return endTimeStr;
            }
        }
    }
}
