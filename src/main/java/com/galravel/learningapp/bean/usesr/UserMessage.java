/*
 * Holds one user message, linking two ids (id and mes_id) and a user_id to a read status, plus a
 * copy of the discussion topic it concerns in the t_ prefixed fields. Each field has a plain
 * getter and setter with no checks or conversion. Most values are Strings and stay null until set,
 * while the three int fields start at 0.
 */
package com.galravel.learningapp.bean.usesr;

public class UserMessage {

    /**
     * id and mes_id are kept separately, and nothing here derives one from the other.
     */
    private String id;  //wonderbus工作流传来的id
    private String mes_id;  //本身的id
    private String user_id;  //用户id
    /**
     * status is a String, so a code arrives as text such as "0" or "1"; if never set it is null
     * and matches neither state.
     */
    private String status;  //消息状态  0.已读  1.未读

    private String t_id_;  //交流讨论id
    /**
     * Topic type is also text, so comparisons go by string value, and nothing limits it to the
     * three listed types.
     */
    private String t_type_;  //话题类型1.话题讨论2.在线交流3.班级交流
    private String t_content_;  //交流讨论内容
    private String t_create_time_;  //交流讨论时间
    private String t_title_;  //交流讨论标题
    private String t_send_obj_;  //交流讨论发送对象
    /**
     * Publish status is an int with no listed codes; a new object reads 0.
     */
    private int t_pub_status_;  //交流讨论发布状态
    private String t_pub_time_;  //交流讨论发布时间
    private String t_pub_user_;  //交流讨论发布用户
    /**
     * View count starts at 0, and the setter takes any int, negatives included.
     */
    private int t_view_nums_;   //交流讨论查看数
    private String t_creatorString_;   //交流讨论创建者
    /**
     * Defaults to 0, so an object whose like state was never set reads as not liked.
     */
    private int t_deltagv_;   //交流讨论句回复中赞 1为赞过 0为没赞过
    private String t_img_;   //交流讨论图片
    private String t_xml_url_;   //交流讨论音频文件

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMes_id() {
        return mes_id;
    }

    public void setMes_id(String mes_id) {
        this.mes_id = mes_id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getT_id_() {
        return t_id_;
    }

    public void setT_id_(String t_id_) {
        this.t_id_ = t_id_;
    }

    public String getT_type_() {
        return t_type_;
    }

    public void setT_type_(String t_type_) {
        this.t_type_ = t_type_;
    }

    public String getT_content_() {
        return t_content_;
    }

    public void setT_content_(String t_content_) {
        this.t_content_ = t_content_;
    }

    public String getT_create_time_() {
        return t_create_time_;
    }

    public void setT_create_time_(String t_create_time_) {
        this.t_create_time_ = t_create_time_;
    }

    public String getT_title_() {
        return t_title_;
    }

    public void setT_title_(String t_title_) {
        this.t_title_ = t_title_;
    }

    public String getT_send_obj_() {
        return t_send_obj_;
    }

    public void setT_send_obj_(String t_send_obj_) {
        this.t_send_obj_ = t_send_obj_;
    }

    public int getT_pub_status_() {
        return t_pub_status_;
    }

    public void setT_pub_status_(int t_pub_status_) {
        this.t_pub_status_ = t_pub_status_;
    }

    public String getT_pub_time_() {
        return t_pub_time_;
    }

    public void setT_pub_time_(String t_pub_time_) {
        this.t_pub_time_ = t_pub_time_;
    }

    public String getT_pub_user_() {
        return t_pub_user_;
    }

    public void setT_pub_user_(String t_pub_user_) {
        this.t_pub_user_ = t_pub_user_;
    }

    public int getT_view_nums_() {
        return t_view_nums_;
    }

    public void setT_view_nums_(int t_view_nums_) {
        this.t_view_nums_ = t_view_nums_;
    }

    public String getT_creatorString_() {
        return t_creatorString_;
    }

    public void setT_creatorString_(String t_creatorString_) {
        this.t_creatorString_ = t_creatorString_;
    }

    public int getT_deltagv_() {
        return t_deltagv_;
    }

    public void setT_deltagv_(int t_deltagv_) {
        this.t_deltagv_ = t_deltagv_;
    }

    public String getT_img_() {
        return t_img_;
    }

    public void setT_img_(String t_img_) {
        this.t_img_ = t_img_;
    }

    public String getT_xml_url_() {
        return t_xml_url_;
    }

    public void setT_xml_url_(String t_xml_url_) {
        this.t_xml_url_ = t_xml_url_;
    }
}
