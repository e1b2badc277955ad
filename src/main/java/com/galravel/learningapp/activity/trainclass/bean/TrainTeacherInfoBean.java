/*
 * Response envelope for one teacher's details. It holds a success flag, an error text and a
 * DataDTO of strings: id, name, idcard, phone, organization, and the names of the type, category
 * and credential type. The bean adds no formatting, so every value is shown exactly as received,
 * and an absent one is null.
 */
package com.galravel.learningapp.activity.trainclass.bean;

/**
 * Details of one teacher.
 */
public class TrainTeacherInfoBean {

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

        private String id;
        private String name;
        private String idcard;
        private String phone;
        private String orgName;
        private String typeName;
        private String categoryName;
        private String cerdentialstypeName;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getIdcard() {
            return idcard;
        }

        public String getPhone() {
            return phone;
        }

        public String getOrgName() {
            return orgName;
        }

        public String getTypeName() {
            return typeName;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public String getCerdentialstypeName() {
            return cerdentialstypeName;
        }
    }
}
