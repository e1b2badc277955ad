/*
 * Models a paged list response: a numeric code, a msg, and a data object holding records plus
 * totalPageSize. Each record describes one class by classCode, classId, className, reportTime and
 * teacherName, all kept as strings.
 */
package com.galravel.learningapp.activity.feel.bean;

import java.util.List;

public class XcShoufeiBean {

    private int code;
    private DataDTO data;
    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public static class DataDTO {

        /**
         * records stays null rather than empty when it was never set, so check it before
         * iterating.
         */
        private List<RecordsDTO> records;
        /**
         * An int, so it reads 0 when never set, which is the same value as a real count of zero
         * pages.
         */
        private int totalPageSize;

        public List<RecordsDTO> getRecords() {
            return records;
        }

        public void setRecords(List<RecordsDTO> records) {
            this.records = records;
        }

        public int getTotalPageSize() {
            return totalPageSize;
        }

        public void setTotalPageSize(int totalPageSize) {
            this.totalPageSize = totalPageSize;
        }

        /**
         * Nested static inside DataDTO, so a record can be created without any outer instance.
         */
        public static class RecordsDTO {

            private String classCode;
            private String classId;
            private String className;
            /**
             * Kept as the raw string; no date parsing happens here.
             */
            private String reportTime;
            private String teacherName;

            public String getClassCode() {
                return classCode;
            }

            public void setClassCode(String classCode) {
                this.classCode = classCode;
            }

            public String getClassId() {
                return classId;
            }

            public void setClassId(String classId) {
                this.classId = classId;
            }

            public String getClassName() {
                return className;
            }

            public void setClassName(String className) {
                this.className = className;
            }

            public String getReportTime() {
                return reportTime;
            }

            public void setReportTime(String reportTime) {
                this.reportTime = reportTime;
            }

            public String getTeacherName() {
                return teacherName;
            }

            public void setTeacherName(String teacherName) {
                this.teacherName = teacherName;
            }
        }
    }
}
