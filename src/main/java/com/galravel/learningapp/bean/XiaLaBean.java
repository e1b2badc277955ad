/*
 * Holds a response with a success flag, an error text and a DataDTO of three option lists.
 * Departments are id and name pairs, while user categories and user types are name and value
 * pairs. Each nested class is a separate type even where the shapes match, and every accessor
 * stores or returns its reference unchanged.
 */
package com.galravel.learningapp.bean;

import java.util.List;

public class XiaLaBean {

    /**
     * Null until setData runs, and the three lists inside it stay null until their own setters
     * run. Code that reads an option list therefore checks both levels.
     */
    private DataDTO data;
    private String error;
    private boolean success;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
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

    public static class DataDTO {

        private List<DeptListDTO> deptList;
        private List<UserCategoryListDTO> userCategoryList;
        private List<UserTypeListDTO> userTypeList;

        public List<DeptListDTO> getDeptList() {
            return deptList;
        }

        public void setDeptList(List<DeptListDTO> deptList) {
            this.deptList = deptList;
        }

        public List<UserCategoryListDTO> getUserCategoryList() {
            return userCategoryList;
        }

        public void setUserCategoryList(List<UserCategoryListDTO> userCategoryList) {
            this.userCategoryList = userCategoryList;
        }

        public List<UserTypeListDTO> getUserTypeList() {
            return userTypeList;
        }

        public void setUserTypeList(List<UserTypeListDTO> userTypeList) {
            this.userTypeList = userTypeList;
        }

        /**
         * Pairs a string id with a display name. The list keeps whatever order it was given, and
         * nothing here rejects duplicate ids.
         */
        public static class DeptListDTO {

            private String id;
            private String name;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * Has the same name and value shape as UserTypeListDTO but is a distinct class, so a list
         * of one cannot be assigned to the field that holds the other.
         */
        public static class UserCategoryListDTO {

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }

        /**
         * value is held as a string here, so a caller that needs a number must parse it.
         */
        public static class UserTypeListDTO {

            private String name;
            private String value;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getValue() {
                return value;
            }

            public void setValue(String value) {
                this.value = value;
            }
        }
    }
}
