/*
 * Plain data holder for a tree of named groups. Each DataDTO carries a name and a list of
 * ChildrenDTO entries, and each entry holds an href, an icon, a name and an int type. The outer
 * ConsoleBean has no members of its own and only scopes the nested classes.
 */
package com.galravel.learningapp.bean;

import java.util.List;

public class ConsoleBean {


    public static class DataDTO {

        /**
         * Null until setChildren is called. The getter returns the stored list itself, so changes
         * made through it show up here.
         */
        private List<ChildrenDTO> children;
        private String name;

        public List<ChildrenDTO> getChildren() {
            return children;
        }

        public void setChildren(List<ChildrenDTO> children) {
            this.children = children;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public static class ChildrenDTO {

            private String href;
            private String icon;
            private String name;
            /**
             * Primitive, so an entry whose type was never set reads as 0 rather than null.
             */
            private int type;

            public String getHref() {
                return href;
            }

            public void setHref(String href) {
                this.href = href;
            }

            public String getIcon() {
                return icon;
            }

            public void setIcon(String icon) {
                this.icon = icon;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public int getType() {
                return type;
            }

            public void setType(int type) {
                this.type = type;
            }
        }
    }
}
