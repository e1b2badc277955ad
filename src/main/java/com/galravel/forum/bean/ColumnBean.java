/*
 * Gson model for the column list. data is a top-level array whose entries each have an id, an
 * image value and a name, and it is null if the key is absent.
 */
package com.galravel.forum.bean;

import java.util.List;

public class ColumnBean {

    /**
     * A List sits directly under data, unlike the paged beans that wrap records in an object.
     */
    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        private String id;
        private String img;
        private String name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
