/*
 * Holds a paged listing as Gson maps it from JSON: a page count, a list of KnowledgeListDTO
 * entries and a list of Learn items. Each field's @SerializedName gives the exact JSON key it is
 * read from and written to. Renaming a Java field is harmless, but changing the string breaks the
 * mapping. Fields are plain storage with getters and setters, nothing is validated, and any key
 * absent from the JSON simply leaves its field null. LearnListDTO applies the same scheme to a
 * wider set of keys.
 */
package com.galravel.learningapp.activity.chengdu.bean;

import com.galravel.learningapp.bean.commonBean.Learn;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Top-level holder whose three fields start null and stay null unless the JSON or a setter fills
 * them, so readers must check each one before use.
 */
public class ClassifyBean {

    /**
     * Boxed Integer, so a missing "pageCount" key yields null rather than 0; code that unboxes it
     * into an int must check first.
     */
    @SerializedName("pageCount")
    private Integer pageCount;
    /**
     * Gson builds each element as a KnowledgeListDTO from the objects in the "knowledgeList"
     * array. A JSON null or an absent key leaves the list null, while an empty array gives an
     * empty list.
     */
    @SerializedName("knowledgeList")
    private List<KnowledgeListDTO> knowledgeList;
    /**
     * Elements are the shared Learn type from the common bean package, not the nested LearnListDTO
     * declared below.
     */
    @SerializedName("learnList")
    private List<Learn> learnList;

    public Integer getPageCount() {
        return pageCount;
    }

    public void setPageCount(Integer pageCount) {
        this.pageCount = pageCount;
    }

    public List<KnowledgeListDTO> getKnowledgeList() {
        return knowledgeList;
    }

    public void setKnowledgeList(List<KnowledgeListDTO> knowledgeList) {
        this.knowledgeList = knowledgeList;
    }

    public List<Learn> getLearnList() {
        return learnList;
    }

    public void setLearnList(List<Learn> learnList) {
        this.learnList = learnList;
    }

    /**
     * One entry of "knowledgeList". Only name and id are typed as String; the rest are Object, so
     * they accept whatever JSON value arrives.
     */
    public static class KnowledgeListDTO {
        /**
         * The JSON key "create_time" is written with an underscore but is stored in the camel-case
         * field createTime; "is_edit" below follows the same pattern.
         */
        @SerializedName("create_time")
        private Object createTime;
        @SerializedName("creator")
        private Object creator;
        @SerializedName("is_edit")
        private Object isEdit;
        @SerializedName("name")
        private String name;
        @SerializedName("id")
        private String id;
        /**
         * Typed Object, so Gson stores a JSON number as a Double, a string as a String and an
         * object as a map. For example, a pid of 5 is read back as 5.0, so callers must test the
         * runtime type before casting.
         */
        @SerializedName("pid")
        private Object pid;
        @SerializedName("remark")
        private Object remark;
        @SerializedName("sortnum")
        private Object sortnum;
        @SerializedName("status")
        private Object status;

        /**
         * Returns the raw "name" string without trimming or defaulting, so it is null when the key
         * was absent.
         */
        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Returns whatever Gson produced for "status" (String, Double, Boolean, map, list or null)
         * with no conversion.
         */
        public Object getStatus() {
            return status;
        }

        public void setStatus(Object status) {
            this.status = status;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getSortnum() {
            return sortnum;
        }

        public void setSortnum(Object sortnum) {
            this.sortnum = sortnum;
        }

        public Object getIsEdit() {
            return isEdit;
        }

        public void setIsEdit(Object isEdit) {
            this.isEdit = isEdit;
        }

        public Object getPid() {
            return pid;
        }

        public void setPid(Object pid) {
            this.pid = pid;
        }

        public Object getRemark() {
            return remark;
        }

        public void setRemark(Object remark) {
            this.remark = remark;
        }

        public Object getCreator() {
            return creator;
        }

        public void setCreator(Object creator) {
            this.creator = creator;
        }
    }


    /**
     * Maps one learn-list record: String and Integer fields are typed, and every other key is
     * captured as Object. The JSON keys res_id_, res_name_, res_url_, position_ and sortnum_ end
     * in an underscore and must be matched exactly, even though their Java fields drop it.
     */
    public static class LearnListDTO {
        @SerializedName("content")
        private Object content;
        @SerializedName("create_time")
        private Object createTime;
        @SerializedName("creator")
        private Object creator;
        @SerializedName("deltag")
        private Object deltag;
        /**
         * Integer rather than int, so a record without "type" gives null from getType instead of
         * 0.
         */
        @SerializedName("type")
        private Integer type;
        @SerializedName("doc_type")
        private Object docType;
        @SerializedName("id")
        private String id;
        @SerializedName("keyword")
        private Object keyword;
        /**
         * "name_front" is a separate key from "name"; the two are stored and returned
         * independently.
         */
        @SerializedName("name_front")
        private String nameFront;
        @SerializedName("name")
        private String name;
        @SerializedName("res_id_")
        private Object resId;
        @SerializedName("res_nums")
        private Object resNums;
        @SerializedName("res_name_")
        private Object resName;
        @SerializedName("res_url_")
        private Object resUrl;
        @SerializedName("pub_status")
        private Object pubStatus;
        @SerializedName("pub_time")
        private Object pubTime;
        @SerializedName("teacher")
        private Object teacher;
        @SerializedName("is_top")
        private Object isTop;
        @SerializedName("top_num")
        private Object topNum;
        @SerializedName("recomm_time")
        private Object recommTime;
        @SerializedName("recomm_user")
        private Object recommUser;
        @SerializedName("is_recomm")
        private Object isRecomm;
        /**
         * img is typed as String, but "img_sec" beside it is Object and may come back as a
         * non-string value.
         */
        @SerializedName("img")
        private String img;
        @SerializedName("img_sec")
        private Object imgSec;
        @SerializedName("position_")
        private Object position;
        @SerializedName("sortnum_")
        private Object sortnum;
        /**
         * "tableName" is the one camel-case key in this class, and its JSON key matches the field
         * name exactly.
         */
        @SerializedName("tableName")
        private String tableName;
        @SerializedName("knowledge_id")
        private Object knowledgeId;
        @SerializedName("contri")
        private Object contri;
        @SerializedName("rewards")
        private Object rewards;
        /**
         * Boxed like type, so a missing "view_nums" gives null. A JSON value with a fractional
         * part makes Gson fail the whole parse rather than round it.
         */
        @SerializedName("view_nums")
        private Integer viewNums;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Unboxing this result into an int throws NullPointerException when "type" was missing.
         */
        public Integer getType() {
            return type;
        }

        public void setType(Integer type) {
            this.type = type;
        }

        public Object getContent() {
            return content;
        }

        public void setContent(Object content) {
            this.content = content;
        }

        public Object getKeyword() {
            return keyword;
        }

        public void setKeyword(Object keyword) {
            this.keyword = keyword;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getDocType() {
            return docType;
        }

        public void setDocType(Object docType) {
            this.docType = docType;
        }

        public Object getResId() {
            return resId;
        }

        public void setResId(Object resId) {
            this.resId = resId;
        }

        public Object getResName() {
            return resName;
        }

        public void setResName(Object resName) {
            this.resName = resName;
        }

        public Object getResUrl() {
            return resUrl;
        }

        public void setResUrl(Object resUrl) {
            this.resUrl = resUrl;
        }

        public Object getSortnum() {
            return sortnum;
        }

        public void setSortnum(Object sortnum) {
            this.sortnum = sortnum;
        }

        public String getNameFront() {
            return nameFront;
        }

        public void setNameFront(String nameFront) {
            this.nameFront = nameFront;
        }

        public Object getTeacher() {
            return teacher;
        }

        public void setTeacher(Object teacher) {
            this.teacher = teacher;
        }

        public Object getImgSec() {
            return imgSec;
        }

        public void setImgSec(Object imgSec) {
            this.imgSec = imgSec;
        }

        public Object getKnowledgeId() {
            return knowledgeId;
        }

        public void setKnowledgeId(Object knowledgeId) {
            this.knowledgeId = knowledgeId;
        }

        public Object getContri() {
            return contri;
        }

        public void setContri(Object contri) {
            this.contri = contri;
        }

        public Object getRewards() {
            return rewards;
        }

        public void setRewards(Object rewards) {
            this.rewards = rewards;
        }

        public Object getResNums() {
            return resNums;
        }

        public void setResNums(Object resNums) {
            this.resNums = resNums;
        }

        public Object getPubStatus() {
            return pubStatus;
        }

        public void setPubStatus(Object pubStatus) {
            this.pubStatus = pubStatus;
        }

        public Object getPubTime() {
            return pubTime;
        }

        public void setPubTime(Object pubTime) {
            this.pubTime = pubTime;
        }

        public Object getIsTop() {
            return isTop;
        }

        public void setIsTop(Object isTop) {
            this.isTop = isTop;
        }

        public Object getRecommTime() {
            return recommTime;
        }

        public void setRecommTime(Object recommTime) {
            this.recommTime = recommTime;
        }

        public Object getPosition() {
            return position;
        }

        public void setPosition(Object position) {
            this.position = position;
        }

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
        }

        public Object getRecommUser() {
            return recommUser;
        }

        public void setRecommUser(Object recommUser) {
            this.recommUser = recommUser;
        }

        public Object getIsRecomm() {
            return isRecomm;
        }

        public void setIsRecomm(Object isRecomm) {
            this.isRecomm = isRecomm;
        }

        public Object getTopNum() {
            return topNum;
        }

        public void setTopNum(Object topNum) {
            this.topNum = topNum;
        }

        /**
         * Follows the same null rule as getType, so check the value before using the count in
         * arithmetic.
         */
        public Integer getViewNums() {
            return viewNums;
        }

        public void setViewNums(Integer viewNums) {
            this.viewNums = viewNums;
        }

        public Object getCreator() {
            return creator;
        }

        public void setCreator(Object creator) {
            this.creator = creator;
        }

        public Object getDeltag() {
            return deltag;
        }

        public void setDeltag(Object deltag) {
            this.deltag = deltag;
        }

        /**
         * Returns the "tableName" string exactly as parsed; the class gives it no further meaning.
         */
        public String getTableName() {
            return tableName;
        }

        public void setTableName(String tableName) {
            this.tableName = tableName;
        }
    }
}
