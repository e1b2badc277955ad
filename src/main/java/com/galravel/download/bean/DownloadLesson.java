/*
 * Holds one download record as plain fields with getters and setters and no logic. Because it is
 * Serializable, every field has to be serializable too, and each one here is a String, a boxed
 * number or a primitive.
 */
package com.galravel.download.bean;

import java.io.Serializable;

/**
 * One lesson file queued for download, its progress and where it is stored. downloadState follows
 * the download screens: 2 downloading, 3 paused, 4 waiting, 5 failed, 6 finished, 8 deleted,
 * 12 queued.
 */
public class DownloadLesson implements Serializable {

    private int id;
    private String learnid;
    private String lessonid;
    private String learnTitle;
    private String lessonTitle;
    private int type;
    private String suffix;
    private String fileSize;
    /**
     * Boxed Long that starts at 0L rather than null, so unboxing getProgressCount or
     * getCurrentProgress right after construction does not throw, though either setter can still
     * store null.
     */
    private Long progressCount = 0L;
    private Long currentProgress = 0L;
    /**
     * Starts at 0, which is none of the listed states, so a new record is in no state until
     * setDownloadState is called.
     */
    private Integer downloadState = 0;
    private String downUrl;
    /**
     * DownloadCommon.deleteFile reads this field, returns false for a null or empty path, and
     * deletes only a regular file at that path.
     */
    private String downPath;
    /**
     * Boxed and with no start value, so getUuid returns null until setUuid is called.
     */
    private Long uuid;
    private long position;
    private long downloadSpeed;
    /**
     * Stored as text: nothing here works it out from currentProgress and progressCount, so whoever
     * sets it decides the format and keeps it in step with them.
     */
    private String percentage;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLearnid() {
        return learnid;
    }

    public void setLearnid(String learnid) {
        this.learnid = learnid;
    }

    public String getLessonid() {
        return lessonid;
    }

    public void setLessonid(String lessonid) {
        this.lessonid = lessonid;
    }

    public String getLearnTitle() {
        return learnTitle;
    }

    public void setLearnTitle(String learnTitle) {
        this.learnTitle = learnTitle;
    }

    public String getLessonTitle() {
        return lessonTitle;
    }

    public void setLessonTitle(String lessonTitle) {
        this.lessonTitle = lessonTitle;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    public String getFileSize() {
        return fileSize;
    }

    public void setFileSize(String fileSize) {
        this.fileSize = fileSize;
    }

    public Long getProgressCount() {
        return progressCount;
    }

    public void setProgressCount(Long progressCount) {
        this.progressCount = progressCount;
    }

    public Long getCurrentProgress() {
        return currentProgress;
    }

    public void setCurrentProgress(Long currentProgress) {
        this.currentProgress = currentProgress;
    }

    public Integer getDownloadState() {
        return downloadState;
    }

    public void setDownloadState(Integer downloadState) {
        this.downloadState = downloadState;
    }

    public String getDownUrl() {
        return downUrl;
    }

    public void setDownUrl(String downUrl) {
        this.downUrl = downUrl;
    }

    public String getDownPath() {
        return downPath;
    }

    public void setDownPath(String downPath) {
        this.downPath = downPath;
    }

    public Long getUuid() {
        return uuid;
    }

    public void setUuid(Long uuid) {
        this.uuid = uuid;
    }

    public long getPosition() {
        return position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public long getDownloadSpeed() {
        return downloadSpeed;
    }

    public void setDownloadSpeed(long downloadSpeed) {
        this.downloadSpeed = downloadSpeed;
    }

    public String getPercentage() {
        return percentage;
    }

    public void setPercentage(String percentage) {
        this.percentage = percentage;
    }
}
