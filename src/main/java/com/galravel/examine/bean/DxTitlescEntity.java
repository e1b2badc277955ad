/*
 * Nested holder: data wraps a DataDTO, which holds queList, a list of QueListDTO entries each made
 * of id, name and a select flag.
 */
package com.galravel.examine.bean;

import java.util.List;

public class DxTitlescEntity {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    /**
     * DataDTO and QueListDTO are static nested classes, so they can be created without any outer
     * instance.
     */
    public static class DataDTO {

        private List<QueListDTO> queList;

        public List<QueListDTO> getQueList() {
            return queList;
        }

        public void setQueList(List<QueListDTO> queList) {
            this.queList = queList;
        }

        public static class QueListDTO {

            private String id;
            private String name;
            /**
             * select defaults to false and changes only through setSelect. It is kept per entry,
             * so marking one entry leaves the others as they were.
             */
            private boolean select;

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

            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }
        }
    }
}
