/*
 * Response envelope for the teacher screen. Its DataDTO pairs a list of Spinitem categories with a
 * TeacherListDTO page of TeacherItem records and its page count. Categories and teachers come in
 * one response, so a single parse fills both.
 */
package com.galravel.learningapp.activity.trainclass.bean;

import java.util.List;

/**
 * Teacher categories and a page of teachers.
 */
public class TrainClassTeacher {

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

        private List<Spinitem> categoryList;
        private TeacherListDTO teacherList;

        public List<Spinitem> getCategoryList() {
            return categoryList;
        }

        public TeacherListDTO getTeacherList() {
            return teacherList;
        }

        public static class TeacherListDTO {

            private int pages;
            private List<TeacherItem> records;

            public int getPages() {
                return pages;
            }

            public List<TeacherItem> getRecords() {
                return records;
            }
        }
    }
}
