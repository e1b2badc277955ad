/*
 * Holds the full open-class statistics response: headline totals with their titles and units,
 * chart series, filter options and a first page of class rows. All values are read through
 * getters, and there are no setters. Every field name must match its JSON key exactly.
 */
package com.galravel.learningapp.activity.trainclass.bean;

import java.util.List;

/**
 * Open-class statistics: totals, chart series, filters and the class rows.
 */
public class OpenClassDateBean {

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
         * Each total comes as three strings, a value, a title and a unit, all kept as text, so
         * they need parsing before use as numbers.
         */
        private String openClassSize;
        private String openClassSizeTitle;
        private String openClassSizeUnit;
        private String allpeopleSize;
        private String allpeopleSizeTitle;
        private String allpeopleSizeUnit;
        /**
         * Kept as a String despite its name, so it is not a numeric duration here.
         */
        private String totalTimeMillis;
        /**
         * Whether the campus, department and training-style filters apply.
         */
        private boolean flag;
        /**
         * The chart labels and the two count series are separate lists, and nothing here ties
         * their lengths together.
         */
        private List<String> dateDrawingList;
        /**
         * Lists of Integer, so an element can be null if the JSON holds null.
         */
        private List<Integer> dateNumDrawingList;
        private List<Integer> dateUserNumDrawingList;
        private List<DeptListDTO> deptList;
        private List<PlanTypeListDTO> planTypeList;
        /**
         * Reuses CampusListBean, whose selection flag is not sent by the server and starts false.
         */
        private List<CampusListBean> campusList;
        /**
         * The same page shape as OpenClassDate1Bean's data: a page count and DataListBean rows.
         */
        private DataListDTO dataList;

        public String getOpenClassSize() {
            return openClassSize;
        }

        public String getOpenClassSizeTitle() {
            return openClassSizeTitle;
        }

        public String getOpenClassSizeUnit() {
            return openClassSizeUnit;
        }

        public String getAllpeopleSize() {
            return allpeopleSize;
        }

        public String getAllpeopleSizeTitle() {
            return allpeopleSizeTitle;
        }

        public String getAllpeopleSizeUnit() {
            return allpeopleSizeUnit;
        }

        public String getTotalTimeMillis() {
            return totalTimeMillis;
        }

        public boolean isFlag() {
            return flag;
        }

        public List<String> getDateDrawingList() {
            return dateDrawingList;
        }

        public List<Integer> getDateNumDrawingList() {
            return dateNumDrawingList;
        }

        public List<Integer> getDateUserNumDrawingList() {
            return dateUserNumDrawingList;
        }

        public List<DeptListDTO> getDeptList() {
            return deptList;
        }

        public List<PlanTypeListDTO> getPlanTypeList() {
            return planTypeList;
        }

        public List<CampusListBean> getCampusList() {
            return campusList;
        }

        public DataListDTO getDataList() {
            return dataList;
        }

        public static class DeptListDTO {

            /**
             * Upper-case names that mirror upper-case JSON keys; the getters are getID and getNAME
             * to match.
             */
            private String ID;
            private String NAME;

            public String getID() {
                return ID;
            }

            public String getNAME() {
                return NAME;
            }
        }

        public static class PlanTypeListDTO {

            /**
             * A display name paired with the value that identifies the training style.
             */
            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }

        public static class DataListDTO {

            /**
             * Total pages of class rows; 0 when the key is absent.
             */
            private int pages;
            private List<DataListBean> records;

            public int getPages() {
                return pages;
            }

            public List<DataListBean> getRecords() {
                return records;
            }
        }
    }
}
