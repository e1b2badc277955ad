/*
 * Holds a two-level tree of entries, each with an id and a name. Each top-level DataDTO holds a
 * list of ChildQuetypeListDTO children. Both levels carry their own select flag, which callers set
 * and read through setSelect and isSelect.
 */
package com.galravel.dingxi.bean;

import java.util.List;

public class DxTitleEntity {

    private List<DataDTO> data;

    public List<DataDTO> getData() {
        return data;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    public static class DataDTO {

        /**
         * The trailing underscore is part of the name, and the getter and setter keep it as
         * getChildQuetypeList_ and setChildQuetypeList_.
         */
        private List<ChildQuetypeListDTO> childQuetypeList_;
        private String id;
        private String name;
        /**
         * Starts false and is not tied to the children's flags or to other entries, so keeping a
         * single selection is up to the caller.
         */
        private boolean select;

        public List<ChildQuetypeListDTO> getChildQuetypeList_() {
            return childQuetypeList_;
        }

        public void setChildQuetypeList_(List<ChildQuetypeListDTO> childQuetypeList_) {
            this.childQuetypeList_ = childQuetypeList_;
        }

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

        /**
         * Static nested, so an instance exists without a parent DataDTO and reaches its parent
         * only through the list that holds it.
         */
        public static class ChildQuetypeListDTO {

            private String id;
            private String name;
            /**
             * Starts false and changes apart from the parent entry's select.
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
