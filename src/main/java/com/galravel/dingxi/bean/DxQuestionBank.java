/*
 * Wraps one page of question banks under data: records holds the banks and pages an int next to
 * them, while DxQuestion1Bank uses rows.
 */
package com.galravel.dingxi.bean;

import com.galravel.exam.bean.QuestionBank;
import java.util.List;

public class DxQuestionBank {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * Stays 0 unless setPages is called, and records stays null unless setRecords is called.
         */
        private int pages;
        private List<QuestionBank> records;

        public int getPages() {
            return pages;
        }

        public void setPages(int pages) {
            this.pages = pages;
        }

        public List<QuestionBank> getRecords() {
            return records;
        }

        public void setRecords(List<QuestionBank> records) {
            this.records = records;
        }
    }
}
