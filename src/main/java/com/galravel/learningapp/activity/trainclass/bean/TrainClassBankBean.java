/*
 * Response holder for one page of QuestionBank records, with a success flag, error text, a page
 * count and the records list.
 */
package com.galravel.learningapp.activity.trainclass.bean;

import com.galravel.exam.bean.QuestionBank;

import java.util.List;

/**
 * A page of question banks (planquestionbank/getQueListByType).
 */
public class TrainClassBankBean {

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
         * pages reads 0 when absent, and records may be null, so both need checking before use.
         */
        private int pages;
        private List<QuestionBank> records;

        public int getPages() {
            return pages;
        }

        public List<QuestionBank> getRecords() {
            return records;
        }
    }
}
