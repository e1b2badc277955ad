/*
 * Response holder for training-plan completion statistics. The outer envelope carries a success
 * flag, error text and one DataDTO. DataDTO holds totals as strings plus five lists: monthly rows,
 * departments, and three name/value series. With no setters, values enter only by reflection into
 * the private fields. Any list or value missing from the source stays null, so readers check
 * before iterating.
 */
package com.galravel.learningapp.activity.trainclass.bean;

import java.util.List;

/**
 * Completion statistics of the training plans.
 */
public class OpenClassOverDateBean {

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
         * Totals and percentages are kept as text exactly as received, so any arithmetic or chart
         * value needs parsing and a fallback for null.
         */
        private String allClassCount;
        private String allPeopleDayNumCount;
        /**
         * isComplete and noComplete are text despite their is/no prefixes, not booleans.
         */
        private String isComplete;
        private String noComplete;
        private String isPercent;
        private String noPercent;
        private List<AllDataListDTO> allDataList;
        private List<DeptListDTO> deptList;
        private List<PieListDTO> pieList;
        private List<PlanTypeListDTO> planTypeList;
        private List<TraincategoryListDTO> traincategoryList;

        public String getAllClassCount() {
            return allClassCount;
        }

        public String getAllPeopleDayNumCount() {
            return allPeopleDayNumCount;
        }

        public String getIsComplete() {
            return isComplete;
        }

        public String getNoComplete() {
            return noComplete;
        }

        public String getIsPercent() {
            return isPercent;
        }

        public String getNoPercent() {
            return noPercent;
        }

        public List<AllDataListDTO> getAllDataList() {
            return allDataList;
        }

        public List<DeptListDTO> getDeptList() {
            return deptList;
        }

        public List<PieListDTO> getPieList() {
            return pieList;
        }

        public List<PlanTypeListDTO> getPlanTypeList() {
            return planTypeList;
        }

        public List<TraincategoryListDTO> getTraincategoryList() {
            return traincategoryList;
        }

        /**
         * One row per monthKey holding plan counts, a completion percent and a people-day count,
         * each as text.
         */
        public static class AllDataListDTO {

            private String monthKey;
            private String planCount;
            private String isplanCount;
            private String noplanCount;
            private String completePercent;
            private String peopleDayNumCount;

            public String getMonthKey() {
                return monthKey;
            }

            public String getPlanCount() {
                return planCount;
            }

            public String getIsplanCount() {
                return isplanCount;
            }

            public String getNoplanCount() {
                return noplanCount;
            }

            public String getCompletePercent() {
                return completePercent;
            }

            public String getPeopleDayNumCount() {
                return peopleDayNumCount;
            }
        }

        public static class DeptListDTO {

            /**
             * ID and NAME use upper-case field names, so a name-matching mapper fills them only
             * when the source keys use that case. The getters getID and getNAME follow the same
             * spelling.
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

        /**
         * PieListDTO, PlanTypeListDTO and TraincategoryListDTO have the same name/value shape but
         * are separate types. A list of one cannot be assigned to a field declared as another.
         */
        public static class PieListDTO {

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }

        public static class PlanTypeListDTO {

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }

        public static class TraincategoryListDTO {

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public String getValue() {
                return value;
            }
        }
    }
}
