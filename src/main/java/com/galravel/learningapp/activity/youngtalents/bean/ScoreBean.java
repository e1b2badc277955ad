/*
 * Holds a list of ScoreitemBean entries with an error string and a success flag. Each entry
 * carries a name, a noData string and two lists: score values and titles.
 */
package com.galravel.learningapp.activity.youngtalents.bean;

import java.io.Serializable;
import java.util.List;

public class ScoreBean {

    private List<ScoreitemBean> data;
    private String error;
    private boolean success;

    public List<ScoreitemBean> getData() {
        return data;
    }

    public void setData(List<ScoreitemBean> data) {
        this.data = data;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Serializable lets an entry travel in a Bundle or Intent extra. The outer ScoreBean is not
     * Serializable, and the lists assigned must themselves be serializable at runtime for that to
     * work.
     */
    public static class ScoreitemBean implements Serializable {

        private String name;
        private String noData;
        /**
         * Nothing here checks that score and title have the same length.
         */
        private List<Double> score;
        private List<String> title;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNoData() {
            return noData;
        }

        public void setNoData(String noData) {
            this.noData = noData;
        }

        public List<Double> getScore() {
            return score;
        }

        public void setScore(List<Double> score) {
            this.score = score;
        }

        public List<String> getTitle() {
            return title;
        }

        public void setTitle(List<String> title) {
            this.title = title;
        }
    }
}
