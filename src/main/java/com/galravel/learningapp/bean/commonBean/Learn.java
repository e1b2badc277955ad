/*
 * Holds one learning item as a flat set of fields: identity and names, image fields, content and
 * keywords, counts, publish and recommendation codes, creator and time strings, pricing, and a
 * resource reference. Each field has a same-named getter and setter, with no checks and no derived
 * values. Most numbers are boxed Integers and stay null until set. position_ starts at 1, sortnum_
 * at 0, and learnprice, a primitive float, reads 0.0 when unset. The status codes are Integers,
 * but isfree is a String.
 */
package com.galravel.learningapp.bean.commonBean;

public class Learn {
    private String id;
    /**
     * A boxed Integer, so it is null until set, and unboxing it into an int at that point throws a
     * NullPointerException.
     */
    private Integer  type ;
    private String name;
    private String name_front;
    private String teacher;
    private String content;
    private String keyword;
    private String img;
    private String img_sec;
    private String knowledge_id;
    //贡献者
    private String contri;
    //奖励币
    private Integer  rewards ;
    //资源个数nums
    private Integer res_nums;
    /**
     * This count is null rather than 0 when it was never set, so code that adds to it must handle
     * null first.
     */
    private Integer view_nums;
    //发布 0 未发布 1 发布
    private Integer  pub_status ;
    /**
     * Kept as a string, so no time format is checked or parsed here.
     */
    private String pub_time;
    //    1 推荐 0 不推荐 2 转授课
    private Integer is_top;
    /**
     * A numeric code like the other status fields, and null until set.
     */
    private Integer deltag;
    private String creator;
    private String create_time;

    /**
     * The recommendation time and user are set on their own, and nothing ties them to the value of
     * is_recomm.
     */
    private String recomm_time;

    private String recomm_user;
    //1 推荐  0 不推荐
    private Integer is_recomm;

    /**
     * A boxed Integer, so it may be null, unlike sortnum_, which has a starting value.
     */
    private Integer top_num;

    private String doc_type;

    /**
     * Starts at 1L, so a new object reports position 1 rather than null. A caller can still set it
     * to null, and then the getter returns null.
     */
    private Long  position_= 1l;

    /**
     * Starts at 0, so this field is never null unless a caller sets it to null.
     */
    private Integer sortnum_ = 0;
    /**
     * A string, unlike the numeric status fields, so checks against it must compare text.
     */
    private String isfree;
    /**
     * A primitive float, so it cannot be null and reads 0.0 until a price is set.
     */
    private float learnprice;

    public float getLearnprice() {
        return learnprice;
    }

    public void setLearnprice(float learnprice) {
        this.learnprice = learnprice;
    }

    public String getIsfree() {
        return isfree;
    }

    public void setIsfree(String isfree) {
        this.isfree = isfree;
    }

    /**
     * These resource fields are declared after some accessors, but they are ordinary fields that
     * are null until set.
     */
    private String res_name_;
    private String res_url_;

    private String res_id_;



    public String getRes_id_() {
        return res_id_;
    }

    public void setRes_id_(String res_id_) {
        this.res_id_ = res_id_;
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

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getName_front() {
        return name_front;
    }

    public void setName_front(String name_front) {
        this.name_front = name_front;
    }

    public String getTeacher() {
        return teacher;
    }

    public void setTeacher(String teacher) {
        this.teacher = teacher;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg_sec() {
        return img_sec;
    }

    public void setImg_sec(String img_sec) {
        this.img_sec = img_sec;
    }

    public String getKnowledge_id() {
        return knowledge_id;
    }

    public void setKnowledge_id(String knowledge_id) {
        this.knowledge_id = knowledge_id;
    }

    public String getContri() {
        return contri;
    }

    public void setContri(String contri) {
        this.contri = contri;
    }

    public Integer getRewards() {
        return rewards;
    }

    public void setRewards(Integer rewards) {
        this.rewards = rewards;
    }

    public Integer getRes_nums() {
        return res_nums;
    }

    public void setRes_nums(Integer res_nums) {
        this.res_nums = res_nums;
    }

    public Integer getView_nums() {
        return view_nums;
    }

    public void setView_nums(Integer view_nums) {
        this.view_nums = view_nums;
    }

    public Integer getPub_status() {
        return pub_status;
    }

    public void setPub_status(Integer pub_status) {
        this.pub_status = pub_status;
    }

    public String getPub_time() {
        return pub_time;
    }

    public void setPub_time(String pub_time) {
        this.pub_time = pub_time;
    }

    public Integer getIs_top() {
        return is_top;
    }

    public void setIs_top(Integer is_top) {
        this.is_top = is_top;
    }

    public Integer getDeltag() {
        return deltag;
    }

    public void setDeltag(Integer deltag) {
        this.deltag = deltag;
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

    public String getRecomm_time() {
        return recomm_time;
    }

    public void setRecomm_time(String recomm_time) {
        this.recomm_time = recomm_time;
    }

    public String getRecomm_user() {
        return recomm_user;
    }

    public void setRecomm_user(String recomm_user) {
        this.recomm_user = recomm_user;
    }

    public Integer getIs_recomm() {
        return is_recomm;
    }

    public void setIs_recomm(Integer is_recomm) {
        this.is_recomm = is_recomm;
    }

    public Integer getTop_num() {
        return top_num;
    }

    public void setTop_num(Integer top_num) {
        this.top_num = top_num;
    }

    public String getDoc_type() {
        return doc_type;
    }

    public void setDoc_type(String doc_type) {
        this.doc_type = doc_type;
    }

    /**
     * Returns the boxed value, which is 1 unless setPosition_ changed it.
     */
    public Long getPosition_() {
        return position_;
    }

    public void setPosition_(Long position_) {
        this.position_ = position_;
    }

    public String getRes_name_() {
        return res_name_;
    }

    public void setRes_name_(String res_name_) {
        this.res_name_ = res_name_;
    }

    public String getRes_url_() {
        return res_url_;
    }

    public void setRes_url_(String res_url_) {
        this.res_url_ = res_url_;
    }

    /**
     * Returns the boxed value, which is 0 unless setSortnum_ changed it.
     */
    public Integer getSortnum_() {
        return sortnum_;
    }

    public void setSortnum_(Integer sortnum_) {
        this.sortnum_ = sortnum_;
    }
}
