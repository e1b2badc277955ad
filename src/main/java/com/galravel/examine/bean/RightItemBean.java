/*
 * Holder of success and data, whose DataDTO pairs records, a list of QuestionBank entries, with
 * pages. It matches QuestionBankBean apart from that page count.
 */
package com.galravel.examine.bean;

import com.galravel.exam.bean.QuestionBank;
import java.util.List;

public class RightItemBean {

    private DataDTO data;
    private boolean success;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static class DataDTO {

        /**
         * pages is a primitive int, so an unset count reads 0 rather than null. This differs from
         * the Integer pages in EmailListBean, GradeListBean and TestListBean.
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
