/*
 * Wraps one page of exams: data holds the page count and the Exam records of that page. Unlike
 * most envelopes here, it carries no success flag and no error text.
 */
package com.galravel.learningapp.activity.trainclass.bean;

import com.galravel.exam.bean.Exam;

import java.util.List;

/**
 * A page of exams of a train class.
 */
public class TrainClassExamBean {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        private int pages;
        private List<Exam> records;

        public int getPages() {
            return pages;
        }

        public List<Exam> getRecords() {
            return records;
        }
    }
}
