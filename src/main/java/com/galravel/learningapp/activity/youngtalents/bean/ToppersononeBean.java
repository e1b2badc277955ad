/*
 * Holds one page of person entries: the list of entries on the page and a nextPage number. Each
 * entry is kept in the nested ToppersonentityBean, and both types only store what their setters
 * receive.
 */
package com.galravel.learningapp.activity.youngtalents.bean;

import java.util.List;

public class ToppersononeBean {

    /**
     * Number of the page to ask for next, exactly as the setter gives it; it is 0 until set, and
     * nothing here checks it.
     */
    private int nextPage;
    private List<ToppersonentityBean> list;

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int nextPage) {
        this.nextPage = nextPage;
    }

    public List<ToppersonentityBean> getList() {
        return list;
    }

    public void setList(List<ToppersonentityBean> list) {
        this.list = list;
    }

    /**
     * One entry in the page: company, post, user name, a score kept as text and a length of
     * service kept as an int. It is static, so it can be created without an outer instance.
     */
    public static class ToppersonentityBean {

        private String companyName;
        private String postName;
        /**
         * Kept as a String, so any numeric use needs parsing by the caller.
         */
        private String score;
        private int theLengthOfService;
        private String userName;

        public String getCompanyName() {
            return companyName;
        }

        public void setCompanyName(String companyName) {
            this.companyName = companyName;
        }

        public String getPostName() {
            return postName;
        }

        public void setPostName(String postName) {
            this.postName = postName;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public int getTheLengthOfService() {
            return theLengthOfService;
        }

        public void setTheLengthOfService(int theLengthOfService) {
            this.theLengthOfService = theLengthOfService;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
