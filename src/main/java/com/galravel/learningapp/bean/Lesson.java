/*
 * Serializable record of one lesson, combining catalogue data (name, URLs, view count, clarity,
 * status codes, creator, type, knowledge id) with local download and playback state (download
 * status, lengths, URLs, sort order, play status). Every member is a field plus a plain getter and
 * setter; nothing checks codes against the ranges listed in the field comments or keeps related
 * fields consistent. Every field is a String, Integer, int or long, so default Java serialization
 * can write the whole object.
 */
package com.galravel.learningapp.bean;

import java.io.Serializable;

/**
 * 课程
 *
 */
public class Lesson implements Serializable {

    /**
     * Fixed so that serialized lessons stay readable after recompiling; changing it makes
     * previously written instances fail to deserialize with InvalidClassException.
     */
    private static final long serialVersionUID = -6499431471498027977L;
    private String id;
    private String name;//课程名称
    private String enter_url;//课程进入url
    /**
     * The Integer fields stay null until set, and unboxing a null one into an int throws
     * NullPointerException.
     */
    private Integer view_num;//查看次数
    private Integer defi;//清晰度（分标清、高清、超清）
    private Integer upload_status;//上传状态（1：上传中；2：转码中；3：拷贝中；4：上传成功；5：上传失败）
    private Integer use_status;//状态（1：启用；2：禁用）
    /**
     * is_down is a boxed flag kept apart from down_status; setting one does not update the other.
     */
    private Integer is_down;
    private Integer rewards;//奖励
    private String creator;//添加人
    private String create_time;//创建时间
    private Integer deltag;//删除标记
    private String doc_type;
    /**
     * Boxed like the other catalogue counts, so absence shows as null rather than 0.
     */
    private Integer lesson_count;//文档课程统计的课程数
    private String knowledge_id;// 知识点ID
    private String course_name;
    private String qingxiurl;
    private Integer type;
    /**
     * A primitive, so a fresh Lesson starts at 0, which by the listed codes reads as not
     * downloaded.
     */
    private int down_status;//下载状态（ 0：未下载，1：已下载 ，2：下载中 ，3：暂停）
    private String unuse_reason;//下载状态数据
    private String suffix;//文件后缀名
    /**
     * totallength is a long but downsize is a string, so a progress ratio needs downsize parsed
     * first. For example, "512" of 2048 gives one quarter.
     */
    private long totallength;//文件总长度
    private String downsize;//已下载长度
    private String downloadurl;//下载地址
    private String gaoqing;//高清网址
    private String chaoqing;//超清网址
    private String error_info;//更新错误信息--上传状态为5时
    private String doc_type_detail;//文档类型细分（steam_doc文档、steam_pdf：PDF  、steam_texturl：文本网址）
    /**
     * Defaults to 0, so lessons whose order was never set all tie at the same position.
     */
    private int sortnum_;//课程排序顺序
    /**
     * Starts at 0, so a new Lesson reads as not played.
     */
    private int play_status;//播放状态（ 0：未播放，1：已播放完全、2：已播放至xx时(强制更新)）
    /**
     * Returns the boxed count; callers summing counts must handle null.
     */
    public Integer getLesson_count() {
        return lesson_count;
    }

    public void setLesson_count(Integer lesson_count) {
        this.lesson_count = lesson_count;
    }

    public int getPlay_status() {
        return play_status;
    }

    public void setPlay_status(int play_status) {
        this.play_status = play_status;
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

    /**
     * Boxed, so a missing type is null rather than 0.
     */
    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getKnowledge_id() {
        return knowledge_id;
    }

    public void setKnowledge_id(String knowledge_id) {
        this.knowledge_id = knowledge_id;
    }

    public String getEnter_url() {
        return enter_url;
    }

    public void setEnter_url(String enter_url) {
        this.enter_url = enter_url;
    }


    public Integer getView_num() {
        return view_num;
    }

    public void setView_num(Integer view_num) {
        this.view_num = view_num;
    }

    public Integer getDefi() {
        return defi;
    }

    public void setDefi(Integer defi) {
        this.defi = defi;
    }

    public Integer getUpload_status() {
        return upload_status;
    }

    public void setUpload_status(Integer upload_status) {
        this.upload_status = upload_status;
    }

    public Integer getUse_status() {
        return use_status;
    }

    public void setUse_status(Integer use_status) {
        this.use_status = use_status;
    }

    public Integer getIs_down() {
        return is_down;
    }

    public void setIs_down(Integer is_down) {
        this.is_down = is_down;
    }

    public Integer getRewards() {
        return rewards;
    }

    public void setRewards(Integer rewards) {
        this.rewards = rewards;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public Integer getDeltag() {
        return deltag;
    }

    public void setDeltag(Integer deltag) {
        this.deltag = deltag;
    }

    public String getDoc_type() {
        return doc_type;
    }

    public void setDoc_type(String doc_type) {
        this.doc_type = doc_type;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getQingxiurl() {
        return qingxiurl;
    }

    public void setQingxiurl(String qingxiurl) {
        this.qingxiurl = qingxiurl;
    }

    /**
     * Returns the raw code; nothing here restricts it to the listed 0 to 3.
     */
    public int getDown_status() {
        return down_status;
    }

    public void setDown_status(int down_status) {
        this.down_status = down_status;
    }

    public String getUnuse_reason() {
        return unuse_reason;
    }

    public void setUnuse_reason(String unuse_reason) {
        this.unuse_reason = unuse_reason;
    }

    public long getTotallength() {
        return totallength;
    }

    public void setTotallength(long totallength) {
        this.totallength = totallength;
    }

    public String getDownsize() {
        return downsize;
    }

    public void setDownsize(String downsize) {
        this.downsize = downsize;
    }

    public String getDownloadurl() {
        return downloadurl;
    }

    public void setDownloadurl(String downloadurl) {
        this.downloadurl = downloadurl;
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

    public String getError_info() {
        return error_info;
    }

    public void setError_info(String error_info) {
        this.error_info = error_info;
    }

    public String getDoc_type_detail() {
        return doc_type_detail;
    }

    public void setDoc_type_detail(String doc_type_detail) {
        this.doc_type_detail = doc_type_detail;
    }

    public String getSuffix() {
        return suffix;
    }

    public void setSuffix(String suffix) {
        this.suffix = suffix;
    }

    /**
     * The accessor names keep the trailing underscore of the field, so bean property lookups must
     * use sortnum_.
     */
    public int getSortnum_() {
        return sortnum_;
    }

    public void setSortnum_(int sortnum_) {
        this.sortnum_ = sortnum_;
    }
}
