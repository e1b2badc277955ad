/*
 * Carries one favourite record as mutable fields, each with a getter and setter that return or
 * store it unchanged. It has no other logic.
 */
package com.galravel.learningapp.bean.favour;

/**
 * Not Serializable, unlike DocParamBean and ShareBean, so Java object serialization of an instance
 * throws NotSerializableException.
 */
public class FavourBean {

    private String id;
    private String user_id;
    private String learn_id;
    /**
     * Kept as a String with no parsing or format check, so any text is stored exactly as given.
     */
    private String create_time;
    private String learn_name;
    /**
     * Boxed Integer, so it stays null when never set. Unboxing it into an int while it is null
     * throws NullPointerException. The same applies to position_ (Long) and sortnum_ (Integer)
     * below.
     */
    private Integer view_nums;
    private String img;
    private String img_type;
    private Long position_;
    private String res_name_;
    private String res_url_;
    private Integer sortnum_;
    private String res_id_;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getLearn_id() {
        return learn_id;
    }

    public void setLearn_id(String learn_id) {
        this.learn_id = learn_id;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getLearn_name() {
        return learn_name;
    }

    public void setLearn_name(String learn_name) {
        this.learn_name = learn_name;
    }

    public Integer getView_nums() {
        return view_nums;
    }

    public void setView_nums(Integer view_nums) {
        this.view_nums = view_nums;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getImg_type() {
        return img_type;
    }

    public void setImg_type(String img_type) {
        this.img_type = img_type;
    }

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

    public Integer getSortnum_() {
        return sortnum_;
    }

    public void setSortnum_(Integer sortnum_) {
        this.sortnum_ = sortnum_;
    }

    public String getRes_id_() {
        return res_id_;
    }

    public void setRes_id_(String res_id_) {
        this.res_id_ = res_id_;
    }
}
