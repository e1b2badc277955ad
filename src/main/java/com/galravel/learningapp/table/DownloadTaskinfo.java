/*
 * Plain persistent record for one download. @Table binds the class to local_download and each
 * @Column field to the column of the same name, with a getter and setter per field. Boxed fields
 * (progressCount, currentProgress, downloadState, uuid) can hold null, while primitive ones (_id,
 * type, position) read 0 when unset.
 */
package com.galravel.learningapp.table;

import com.ab.db.orm.annotation.Column;
import com.ab.db.orm.annotation.Id;
import com.ab.db.orm.annotation.Table;

/**
 * One download task as stored in local_download. downloadState 6 means finished.
 */
@Table(name = "local_download")
public class DownloadTaskinfo {

    @Id
    @Column(name = "_id")
    private int _id;
    @Column(name = "learnid")
    private String learnid;
    @Column(name = "lessonid")
    private String lessonid;
    @Column(name = "learnTitle")
    private String learnTitle;
    @Column(name = "lessonTitle")
    private String lessonTitle;
    /**
     * Primitive int, so an unset type reads back as 0 rather than null.
     */
    @Column(name = "type")
    private int type;
    @Column(name = "suffix")
    private String suffix;
    /**
     * File size is kept as text, not as a number, so any arithmetic on it needs a parse first.
     */
    @Column(name = "fileSize")
    private String fileSize;
    /**
     * progressCount and currentProgress are Long objects, so a task stored without them gives
     * null, and unboxing that null in long arithmetic throws NullPointerException.
     */
    @Column(name = "progressCount")
    private Long progressCount;
    @Column(name = "currentProgress")
    private Long currentProgress;
    /**
     * Boxed Integer: comparing a null state with 6 after unboxing throws NullPointerException, so
     * test for null first.
     */
    @Column(name = "downloadState")
    private Integer downloadState;
    @Column(name = "downUrl")
    private String downUrl;
    @Column(name = "downPath")
    private String downPath;
    /**
     * uuid is a nullable Long, unlike the primitive position column below, which can never be
     * null.
     */
    @Column(name = "uuid")
    private Long uuid;
    @Column(name = "position")
    private long position;

    public int get_id() {
        return _id;
    }

    public void set_id(int _id) {
        this._id = _id;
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
}
