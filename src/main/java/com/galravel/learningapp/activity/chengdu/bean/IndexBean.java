/*
 * Holds one JSON payload of four arrays, mapped by Gson through @SerializedName keys onto lists of
 * Learn items and of column entries. A column entry, ColumnListDTO, carries its own nested list of
 * Learn items, so the data is two levels deep: columns, then items. The other nested static
 * classes each mirror the key set of a single item with private fields and plain accessors. No
 * method computes anything: Gson writes the fields by reflection on parse, and callers then read
 * them through the getters. There is no shared state beyond each instance's own fields, and no
 * call order is required, though every getter returns null until a parse or a setter has filled
 * its field.
 */
package com.galravel.learningapp.activity.chengdu.bean;

import com.galravel.learningapp.bean.commonBean.Learn;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 介绍：成都项目首页 实体类
 */
public class IndexBean {

    /**
     * Gson fills this field directly from the key named in the annotation by reflection, not
     * through setRecommBigIndex, so logic added to the setter never runs while parsing. An absent
     * key leaves the list null and an empty JSON array gives an empty list, so callers must check
     * both cases before indexing.
     */
    @SerializedName("recommBigIndex")
    private List<Learn> recommBigIndex;
    /**
     * Each entry becomes a ColumnListDTO, the only nested type here that holds further items of
     * its own. A column whose JSON lacks its learnList key keeps a null inner list, even when this
     * outer list is non-empty.
     */
    @SerializedName("columnList")
    private List<ColumnListDTO> columnList;
    /**
     * The annotation string, not the Java field name, decides the mapping, so renaming the field
     * is harmless while the string stays the same. Changing the string to one the payload lacks
     * leaves the field null without any error, because Gson by default skips JSON keys that match
     * no field.
     */
    @SerializedName("recommList")
    private List<Learn> recommList;
    /**
     * Items deserialize into the shared Learn type, so what each entry exposes is decided by that
     * class. Gson builds the list in JSON array order, so index 0 is the first element sent.
     */
    @SerializedName("bigImgList")
    private List<Learn> bigImgList;

    /**
     * Returns the stored reference itself rather than a copy, so adding to or removing from the
     * returned list changes this bean's state for every later reader.
     */
    public List<Learn> getRecommBigIndex() {
        return recommBigIndex;
    }

    /**
     * Stores the caller's reference as is, with no copy and no null check. Passing null makes the
     * getter return null again, and later edits the caller makes to its own list show through
     * here.
     */
    public void setRecommBigIndex(List<Learn> recommBigIndex) {
        this.recommBigIndex = recommBigIndex;
    }

    /**
     * The order of columns is the JSON array order, since Gson fills the list element by element.
     * Any display or sort order must be derived by the caller, for example from each entry's
     * sortNum.
     */
    public List<ColumnListDTO> getColumnList() {
        return columnList;
    }

    /**
     * Replaces the whole column list at once. Entries from an earlier parse are dropped from this
     * bean but not otherwise changed.
     */
    public void setColumnList(List<ColumnListDTO> columnList) {
        this.columnList = columnList;
    }

    /**
     * May return null as well as an empty list, so a caller that calls size() must guard against
     * null first.
     */
    public List<Learn> getRecommList() {
        return recommList;
    }

    public void setRecommList(List<Learn> recommList) {
        this.recommList = recommList;
    }

    /**
     * Before any parse or setter call this returns null, because the field has no initializer.
     */
    public List<Learn> getBigImgList() {
        return bigImgList;
    }

    /**
     * Same contract as the other setters: reference kept, null accepted, and nothing validated.
     */
    public void setBigImgList(List<Learn> bigImgList) {
        this.bigImgList = bigImgList;
    }

    /**
     * Flat record of one item whose fields are mostly typed Object, so Gson picks the Java type
     * per value at run time. By default a JSON string becomes a String, a number a Double, true or
     * false a Boolean, an object a map, an array a list, and JSON null stays null. Only nameFront,
     * img, id and tableName are String and only viewNums and type are Integer, so only those six
     * have a fixed Java type.
     */
    public static class RecommBigIndexDTO {
        /**
         * Typed Object, so the Java class of this value depends on the JSON sent: a quoted value
         * arrives as a String and a bare number as a Double. Code that reads it must test the
         * runtime type first.
         */
        @SerializedName("create_time")
        private Object createTime;
        /**
         * The JSON key ends with an underscore while the field name does not. The annotation must
         * keep the underscore, or the value is silently skipped and the field stays null. The same
         * holds for res_name_, res_url_, sortnum_ and res_id_.
         */
        @SerializedName("position_")
        private Object position;
        @SerializedName("res_name_")
        private Object resName;
        @SerializedName("res_url_")
        private Object resUrl;
        /**
         * Worked case for the Object fields: a JSON value 5 is stored as Double 5.0 by default, so
         * casting the getter's result to Integer throws ClassCastException. Reading it as
         * ((Number) value).intValue() gives 5.
         */
        @SerializedName("sortnum_")
        private Object sortnum;
        /**
         * Fixed to String: a JSON string is stored as is, and a bare number or boolean is read as
         * its text. A JSON object or array here makes the whole parse fail.
         */
        @SerializedName("name_front")
        private String nameFront;
        @SerializedName("teacher")
        private Object teacher;
        /**
         * String-typed, so an absent key and a JSON null both end up as null, and callers that
         * load or compare this text need a null check.
         */
        @SerializedName("img")
        private String img;
        @SerializedName("img_sec")
        private Object imgSec;
        @SerializedName("knowledge_id")
        private Object knowledgeId;
        @SerializedName("contri")
        private Object contri;
        @SerializedName("rewards")
        private Object rewards;
        @SerializedName("res_nums")
        private Object resNums;
        @SerializedName("pub_status")
        private Object pubStatus;
        @SerializedName("pub_time")
        private Object pubTime;
        @SerializedName("is_top")
        private Object isTop;
        @SerializedName("recomm_time")
        private Object recommTime;
        @SerializedName("recomm_user")
        private Object recommUser;
        @SerializedName("is_recomm")
        private Object isRecomm;
        @SerializedName("top_num")
        private Object topNum;
        /**
         * Integer-typed: a JSON value 7 becomes Integer 7, but 7.5 cannot be read as an int and
         * makes Gson throw JsonSyntaxException for the whole payload. An absent key leaves null,
         * so unboxing into an int without a check throws NullPointerException.
         */
        @SerializedName("view_nums")
        private Integer viewNums;
        @SerializedName("doc_type")
        private Object docType;
        @SerializedName("res_id_")
        private Object resId;
        /**
         * Held as a String whatever form the JSON uses: a bare number 12 is read as "12". This
         * keeps comparisons by equals consistent across items.
         */
        @SerializedName("id")
        private String id;
        /**
         * Typed Object here, unlike the String name in LearnListDTO and RecommListDTO. A JSON
         * number 12 therefore arrives as Double 12.0, and calling toString on it gives "12.0"
         * rather than "12".
         */
        @SerializedName("name")
        private Object name;
        @SerializedName("content")
        private Object content;
        /**
         * Integer-typed, with the same rules as viewNums: whole JSON numbers only, null when the
         * key is missing, and a fractional value fails the parse.
         */
        @SerializedName("type")
        private Integer type;
        /**
         * This key is camelCase while its neighbours use snake_case. Gson matches keys exactly and
         * case-sensitively, so writing table_name here would leave the field null.
         */
        @SerializedName("tableName")
        private String tableName;
        @SerializedName("deltag")
        private Object deltag;
        @SerializedName("creator")
        private Object creator;
        @SerializedName("keyword")
        private Object keyword;

        /**
         * The accessors below read and write the fields directly, with no conversion or
         * validation. Each Object getter hands back whatever Gson produced, so the caller must
         * check the runtime class before casting.
         */
        public Object getKeyword() {
            return keyword;
        }

        public void setKeyword(Object keyword) {
            this.keyword = keyword;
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

        public String getTableName() {
            return tableName;
        }

        public void setTableName(String tableName) {
            this.tableName = tableName;
        }

        /**
         * Returns the raw Object, which may be a String, a Double or another JSON-derived type
         * depending on the payload.
         */
        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getPosition() {
            return position;
        }

        public void setPosition(Object position) {
            this.position = position;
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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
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
         * Returns the boxed Integer, which is null when the key was missing, so callers comparing
         * it with an int should check for null first.
         */
        public Integer getViewNums() {
            return viewNums;
        }

        public void setViewNums(Integer viewNums) {
            this.viewNums = viewNums;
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
    }

    /**
     * One column: its name, an Object sort key, an id and its own list of Learn items. Gson builds
     * one instance per element of the outer columnList array and fills the inner list the same
     * way.
     */
    public static class ColumnListDTO {
        @SerializedName("create_time")
        private Object createTime;
        /**
         * The inner list of items for this column, typed as the shared Learn class. It follows the
         * same rules as the outer lists: null when the key is absent, empty for [], and in JSON
         * order.
         */
        @SerializedName("learnList")
        private List<Learn> learnList;
        @SerializedName("company_id")
        private Object companyId;
        /**
         * The column title as text. A JSON number here is read as its string form rather than
         * failing the parse.
         */
        @SerializedName("column_name")
        private String columnName;
        /**
         * This key is sort_num, not the sortnum_ used by the item classes, so the two spellings
         * are not interchangeable. As an Object, a value 3 arrives as Double 3.0 by default, so
         * comparisons must go through Number rather than a cast to Integer.
         */
        @SerializedName("sort_num")
        private Object sortNum;
        /**
         * String id of the column; a bare JSON number is kept as its text, for example "8".
         */
        @SerializedName("id")
        private String id;
        @SerializedName("creator")
        private Object creator;

        public Object getCreator() {
            return creator;
        }

        public void setCreator(Object creator) {
            this.creator = creator;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getCompanyId() {
            return companyId;
        }

        public void setCompanyId(Object companyId) {
            this.companyId = companyId;
        }

        public String getColumnName() {
            return columnName;
        }

        public void setColumnName(String columnName) {
            this.columnName = columnName;
        }

        public Object getSortNum() {
            return sortNum;
        }

        public void setSortNum(Object sortNum) {
            this.sortNum = sortNum;
        }

        /**
         * Returns this column's list by reference, possibly null, so code that walks every
         * column's items needs a null check on each one.
         */
        public List<Learn> getLearnList() {
            return learnList;
        }

        public void setLearnList(List<Learn> learnList) {
            this.learnList = learnList;
        }

        /**
         * Static, so it can be created without an enclosing ColumnListDTO. It carries the same
         * keys as RecommBigIndexDTO, except that name is a String here rather than an Object.
         */
        public static class LearnListDTO {
            @SerializedName("create_time")
            private Object createTime;
            @SerializedName("position_")
            private Object position;
            @SerializedName("res_name_")
            private Object resName;
            @SerializedName("res_url_")
            private Object resUrl;
            @SerializedName("sortnum_")
            private Object sortnum;
            /**
             * Fixed to String, so a display label read from here needs no type test, only a null
             * check.
             */
            @SerializedName("name_front")
            private String nameFront;
            @SerializedName("teacher")
            private Object teacher;
            @SerializedName("img")
            private String img;
            @SerializedName("img_sec")
            private Object imgSec;
            @SerializedName("knowledge_id")
            private Object knowledgeId;
            @SerializedName("contri")
            private Object contri;
            @SerializedName("rewards")
            private Object rewards;
            @SerializedName("res_nums")
            private Object resNums;
            @SerializedName("pub_status")
            private Object pubStatus;
            @SerializedName("pub_time")
            private Object pubTime;
            @SerializedName("is_top")
            private Object isTop;
            @SerializedName("recomm_time")
            private Object recommTime;
            @SerializedName("recomm_user")
            private Object recommUser;
            @SerializedName("is_recomm")
            private Object isRecomm;
            @SerializedName("top_num")
            private Object topNum;
            /**
             * Same Integer rules as the other item classes: whole numbers only, and null when
             * absent.
             */
            @SerializedName("view_nums")
            private Integer viewNums;
            @SerializedName("doc_type")
            private Object docType;
            @SerializedName("res_id_")
            private Object resId;
            @SerializedName("id")
            private String id;
            /**
             * String-typed: a JSON number 12 is stored as "12". In the Object-typed name of
             * RecommBigIndexDTO and BigImgListDTO the same value would be Double 12.0, whose text
             * is "12.0".
             */
            @SerializedName("name")
            private String name;
            @SerializedName("content")
            private Object content;
            @SerializedName("type")
            private Integer type;
            @SerializedName("tableName")
            private String tableName;
            @SerializedName("deltag")
            private Object deltag;
            @SerializedName("creator")
            private Object creator;
            @SerializedName("keyword")
            private Object keyword;

            /**
             * Plain field access; no getter or setter here converts types or copies values.
             */
            public Object getKeyword() {
                return keyword;
            }

            public void setKeyword(Object keyword) {
                this.keyword = keyword;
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

            public String getTableName() {
                return tableName;
            }

            public void setTableName(String tableName) {
                this.tableName = tableName;
            }

            /**
             * Returns text directly, so no cast is needed, unlike the Object name in two of the
             * sibling classes.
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

            public Object getCreateTime() {
                return createTime;
            }

            public void setCreateTime(Object createTime) {
                this.createTime = createTime;
            }

            public Object getPosition() {
                return position;
            }

            public void setPosition(Object position) {
                this.position = position;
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

            public String getImg() {
                return img;
            }

            public void setImg(String img) {
                this.img = img;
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

            public Integer getViewNums() {
                return viewNums;
            }

            public void setViewNums(Integer viewNums) {
                this.viewNums = viewNums;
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
        }
    }

    /**
     * Same key set and field types as LearnListDTO, including a String name. The item classes
     * share no parent type, so adding, removing or retyping a key in one copy does not reach the
     * others.
     */
    public static class RecommListDTO {
        @SerializedName("create_time")
        private Object createTime;
        @SerializedName("position_")
        private Object position;
        @SerializedName("res_name_")
        private Object resName;
        @SerializedName("res_url_")
        private Object resUrl;
        @SerializedName("sortnum_")
        private Object sortnum;
        /**
         * String-typed like its counterparts in the other item classes: numbers are read as text,
         * and a JSON object or array fails the parse.
         */
        @SerializedName("name_front")
        private String nameFront;
        @SerializedName("teacher")
        private Object teacher;
        @SerializedName("img")
        private String img;
        @SerializedName("img_sec")
        private Object imgSec;
        @SerializedName("knowledge_id")
        private Object knowledgeId;
        @SerializedName("contri")
        private Object contri;
        @SerializedName("rewards")
        private Object rewards;
        @SerializedName("res_nums")
        private Object resNums;
        @SerializedName("pub_status")
        private Object pubStatus;
        @SerializedName("pub_time")
        private Object pubTime;
        @SerializedName("is_top")
        private Object isTop;
        @SerializedName("recomm_time")
        private Object recommTime;
        @SerializedName("recomm_user")
        private Object recommUser;
        @SerializedName("is_recomm")
        private Object isRecomm;
        @SerializedName("top_num")
        private Object topNum;
        /**
         * Integer-typed: a value of 2147483648, one more than Integer.MAX_VALUE, cannot fit and
         * makes Gson throw instead of wrapping around.
         */
        @SerializedName("view_nums")
        private Integer viewNums;
        @SerializedName("doc_type")
        private Object docType;
        @SerializedName("res_id_")
        private Object resId;
        @SerializedName("id")
        private String id;
        /**
         * String-typed here, so a JSON number 12 reads back as "12".
         */
        @SerializedName("name")
        private String name;
        @SerializedName("content")
        private Object content;
        @SerializedName("type")
        private Integer type;
        /**
         * Camel-case key matched exactly, as in the other item classes.
         */
        @SerializedName("tableName")
        private String tableName;
        @SerializedName("deltag")
        private Object deltag;
        @SerializedName("creator")
        private Object creator;
        @SerializedName("keyword")
        private Object keyword;

        /**
         * The accessors mirror those of the sibling item classes, with the same field-by-field
         * types.
         */
        public Object getKeyword() {
            return keyword;
        }

        public void setKeyword(Object keyword) {
            this.keyword = keyword;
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

        public String getTableName() {
            return tableName;
        }

        public void setTableName(String tableName) {
            this.tableName = tableName;
        }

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

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getPosition() {
            return position;
        }

        public void setPosition(Object position) {
            this.position = position;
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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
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
         * Null when the key was missing or JSON null, otherwise the whole number sent.
         */
        public Integer getViewNums() {
            return viewNums;
        }

        public void setViewNums(Integer viewNums) {
            this.viewNums = viewNums;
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
    }

    /**
     * Same key set as the other item classes, with name typed Object as in RecommBigIndexDTO, so
     * code that reads names from both this class and RecommListDTO must handle a String in one and
     * possibly a Double in the other.
     */
    public static class BigImgListDTO {
        @SerializedName("create_time")
        private Object createTime;
        @SerializedName("position_")
        private Object position;
        @SerializedName("res_name_")
        private Object resName;
        @SerializedName("res_url_")
        private Object resUrl;
        @SerializedName("sortnum_")
        private Object sortnum;
        @SerializedName("name_front")
        private String nameFront;
        @SerializedName("teacher")
        private Object teacher;
        /**
         * String-typed: a null or absent image value leaves null here, so code that loads this
         * text must check for null first.
         */
        @SerializedName("img")
        private String img;
        @SerializedName("img_sec")
        private Object imgSec;
        @SerializedName("knowledge_id")
        private Object knowledgeId;
        @SerializedName("contri")
        private Object contri;
        @SerializedName("rewards")
        private Object rewards;
        @SerializedName("res_nums")
        private Object resNums;
        @SerializedName("pub_status")
        private Object pubStatus;
        @SerializedName("pub_time")
        private Object pubTime;
        @SerializedName("is_top")
        private Object isTop;
        @SerializedName("recomm_time")
        private Object recommTime;
        @SerializedName("recomm_user")
        private Object recommUser;
        @SerializedName("is_recomm")
        private Object isRecomm;
        @SerializedName("top_num")
        private Object topNum;
        @SerializedName("view_nums")
        private Integer viewNums;
        @SerializedName("doc_type")
        private Object docType;
        @SerializedName("res_id_")
        private Object resId;
        @SerializedName("id")
        private String id;
        /**
         * Object-typed: a JSON string stays a String, but a bare number arrives as a Double, so 7
         * prints as "7.0".
         */
        @SerializedName("name")
        private Object name;
        @SerializedName("content")
        private Object content;
        @SerializedName("type")
        private Integer type;
        @SerializedName("tableName")
        private String tableName;
        @SerializedName("deltag")
        private Object deltag;
        @SerializedName("creator")
        private Object creator;
        @SerializedName("keyword")
        private Object keyword;

        /**
         * Each accessor pair below works on one field with no side effects, so the calls may come
         * in any order.
         */
        public Object getKeyword() {
            return keyword;
        }

        public void setKeyword(Object keyword) {
            this.keyword = keyword;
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

        public String getTableName() {
            return tableName;
        }

        public void setTableName(String tableName) {
            this.tableName = tableName;
        }

        public Object getName() {
            return name;
        }

        public void setName(Object name) {
            this.name = name;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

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

        public Object getCreateTime() {
            return createTime;
        }

        public void setCreateTime(Object createTime) {
            this.createTime = createTime;
        }

        public Object getPosition() {
            return position;
        }

        public void setPosition(Object position) {
            this.position = position;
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

        public String getImg() {
            return img;
        }

        public void setImg(String img) {
            this.img = img;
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
         * Boxed Integer; it is null when the key is missing, so unboxing needs a guard.
         */
        public Integer getViewNums() {
            return viewNums;
        }

        public void setViewNums(Integer viewNums) {
            this.viewNums = viewNums;
        }

        public Object getDocType() {
            return docType;
        }

        public void setDocType(Object docType) {
            this.docType = docType;
        }

        /**
         * Returns the raw Object from the res_id_ key, a String or a Double depending on how the
         * JSON wrote the value, so callers comparing ids across items must normalize the type
         * first.
         */
        public Object getResId() {
            return resId;
        }

        public void setResId(Object resId) {
            this.resId = resId;
        }
    }
}
