/*
 * Holds a lesson-list response made of a success flag, an error string and one
 * TrainClassLessonDataBean. That data bean carries course text, cover image strings and a list of
 * TrainClassLessonItemBean records. All three types implement Serializable, so a whole response
 * can be written out as one object graph. There is no logic beyond getters and setters, so values
 * come back exactly as they were set.
 */
package com.galravel.learningapp.activity.trainclass.bean;

import java.io.Serializable;
import java.util.List;

public class TrainClassLessonBean implements Serializable {

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public TrainClassLessonDataBean getData() {
        return data;
    }

    public void setData(TrainClassLessonDataBean data) {
        this.data = data;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }

    /**
     * Fields are declared after their accessors; declaration position does not affect the
     * accessors, and each field keeps its default of false or null until its setter runs.
     */
    private boolean success;
    private TrainClassLessonDataBean data;
    private String error;

    /**
     * An inner class, not static, so each instance keeps a hidden reference to the enclosing
     * TrainClassLessonBean and can only be created through one. Serializing an instance also
     * serializes that enclosing object, which must be Serializable too, as it is here.
     */
    public  class TrainClassLessonDataBean implements Serializable{
        private  String knowledgeName;
        private  String briefIntroduction;
        /**
         * records is null until setRecords is called, so callers iterating it need a null check;
         * an empty list and a missing list are different states here.
         */
        private List<TrainClassLessonItemBean> records;
        private String lastWatchLesson;
        private String img;//视频封面
        private String imgSec;
        private String learnName;//培训名称
        private String teacher;//授课老师

        public String getLearnName() {
            return learnName;
        }

        public void setLearnName(String learnName) {
            this.learnName = learnName;
        }

        public String getTeacher() {
            return teacher;
        }

        public void setTeacher(String teacher) {
            this.teacher = teacher;
        }

        public String getKnowledgeName() {
            return knowledgeName;
        }

        public void setKnowledgeName(String knowledgeName) {
            this.knowledgeName = knowledgeName;
        }

        public String getBriefIntroduction() {
            return briefIntroduction;
        }

        public void setBriefIntroduction(String briefIntroduction) {
            this.briefIntroduction = briefIntroduction;
        }

        public List<TrainClassLessonItemBean> getRecords() {
            return records;
        }

        public void setRecords(List<TrainClassLessonItemBean> records) {
            this.records = records;
        }

        public String getLastWatchLesson() {
            return lastWatchLesson;
        }

        public void setLastWatchLesson(String lastWatchLesson) {
            this.lastWatchLesson = lastWatchLesson;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public String getImgSec() {
            return imgSec;
        }

        public void setImgSec(String imgSec) {
            this.imgSec = imgSec;
        }
    }

    /**
     * Static, unlike the data bean, so an item carries no reference to a response and can be
     * created or serialized on its own.
     */
    public static class TrainClassLessonItemBean implements Serializable{
        private  String id;
        private  String learnId;
        private  String lessonId; //视屏的id

        private String  name;
        /**
         * position, duration and lessonCount are primitive doubles and read 0.0 when never set,
         * while defi is a boxed Integer and reads null until set.
         */
        private double position;//上次播放的位置
        private int finishStatus;//播放完成的状态
        private Integer defi;//播放的清晰度
        private String qingxiurl;//清晰播放地址
        private String gaoqing;//高清播放地址
        private String chaoqing;//超清播放地址
        private double duration;//播放的时长
        private double lessonCount;

        public double getLessonCount() {
            return lessonCount;
        }

        public void setLessonCount(double lessonCount) {
            this.lessonCount = lessonCount;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getLearnId() {
            return learnId;
        }

        public void setLearnId(String learnId) {
            this.learnId = learnId;
        }

        public String getLessonId() {
            return lessonId;
        }

        public void setLessonId(String lessonId) {
            this.lessonId = lessonId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getEnterUrl() {
            return enterUrl;
        }

        public void setEnterUrl(String enterUrl) {
            this.enterUrl = enterUrl;
        }

        public int getFinishStatus() {
            return finishStatus;
        }

        public void setFinishStatus(int finishStatus) {
            this.finishStatus = finishStatus;
        }

        public double getPosition() {
            return position;
        }

        public void setPosition(double position) {
            this.position = position;
        }

        public Integer getDefi() {
            return defi;
        }

        public void setDefi(Integer defi) {
            this.defi = defi;
        }

        public String getQingxiurl() {
            return qingxiurl;
        }

        public void setQingxiurl(String qingxiurl) {
            this.qingxiurl = qingxiurl;
        }

        public String getGaoqing() {
            return gaoqing;
        }

        public void setGaoqing(String gaoqing) {
            this.gaoqing = gaoqing;
        }

        public String getChaoqing() {
            return chaoqing;
        }

        public void setChaoqing(String chaoqing) {
            this.chaoqing = chaoqing;
        }

        public double getDuration() {
            return duration;
        }

        public void setDuration(double duration) {
            this.duration = duration;
        }

        /**
         * Declared after the accessors that use it; its position in the class does not change how
         * getEnterUrl and setEnterUrl behave, and it is null until set.
         */
        private String enterUrl;

    }



}
