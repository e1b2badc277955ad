/*
 * Wraps a list of question banks two levels down, under data and then rows, with no page count
 * beside it.
 */
package com.galravel.dingxi.bean;

import com.galravel.exam.bean.QuestionBank;
import java.util.List;

public class DxQuestion1Bank {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * Stays null until setRows is called.
         */
        private List<QuestionBank> rows;

        public List<QuestionBank> getRows() {
            return rows;
        }

        public void setRows(List<QuestionBank> rows) {
            this.rows = rows;
        }
    }
}
