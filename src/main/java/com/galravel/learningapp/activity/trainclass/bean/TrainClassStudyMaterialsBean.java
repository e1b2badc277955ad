/*
 * Study materials response with no success flag, no error text and no page count. Its DataDTO
 * holds only records. Each StudyMaterialsBean gives a name, an int type, a path, an image prefix
 * and an image count, the same trio TrainImplItem has, though here type is an int rather than a
 * double.
 */
package com.galravel.learningapp.activity.trainclass.bean;

import java.util.List;

/**
 * Study materials of a train class.
 */
public class TrainClassStudyMaterialsBean {

    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        private List<StudyMaterialsBean> records;

        public List<StudyMaterialsBean> getRecords() {
            return records;
        }
    }

    public static class StudyMaterialsBean {

        private String name;
        private int type;
        private String path;
        private String imgPrefix;
        private int imgcount;

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public String getPath() {
            return path;
        }

        public String getImgPrefix() {
            return imgPrefix;
        }

        public int getImgcount() {
            return imgcount;
        }
    }
}
