/*
 * Two-level tree entry. A TitleEntity has id, name, a select flag and childQuetypeList_, a list of
 * ChildQuetypeListBean children. Each child has its own id, name and three flags: select,
 * selecttop and selectbottom.
 */
package com.galravel.examine.entity;

import java.util.List;

public class TitleEntity {

    /**
     * The trailing underscore is part of the field name, and the getter and setter carry it too.
     */
    private List<ChildQuetypeListBean> childQuetypeList_;
    private String id;
    private String name;
    /**
     * The parent's select is stored apart from its children's flags. Setting it changes no child,
     * and setting a child's flag leaves it unchanged.
     */
    private boolean select;

    public List<ChildQuetypeListBean> getChildQuetypeList_() {
        return childQuetypeList_;
    }

    public void setChildQuetypeList_(List<ChildQuetypeListBean> childQuetypeList_) {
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

    public static class ChildQuetypeListBean {

        private String id;
        private String name;
        private boolean select;
        /**
         * The child flags select, selectbottom and selecttop are independent booleans, all false
         * by default, and nothing in this class keeps them in step with one another.
         */
        private boolean selectbottom;
        private boolean selecttop;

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

        public boolean isSelectbottom() {
            return selectbottom;
        }

        public void setSelectbottom(boolean selectbottom) {
            this.selectbottom = selectbottom;
        }

        public boolean isSelecttop() {
            return selecttop;
        }

        public void setSelecttop(boolean selecttop) {
            this.selecttop = selecttop;
        }
    }
}
