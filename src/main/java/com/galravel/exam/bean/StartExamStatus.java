/*
 * Holds an exam's code and time as two strings, both null until set.
 */
package com.galravel.exam.bean;

public class StartExamStatus {

    private String exam_code;
    /**
     * Kept as text, so any number or date in it has to be parsed by the reader.
     */
    private String time;

    public String getExam_code() {
        return exam_code;
    }

    public void setExam_code(String exam_code) {
        this.exam_code = exam_code;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
