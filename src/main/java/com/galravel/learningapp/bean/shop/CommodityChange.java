/*
 * Holds one exchange record: its id, change_time, nums and change_rewards, plus commodity_id and
 * three commodity_ fields for image, name and rewards. Every field is stored exactly as set.
 */
package com.galravel.learningapp.bean.shop;

public class CommodityChange {

    /**
     * change_rewards is an int while commodity_rewards_ is a String, so comparing or summing them
     * needs a parse first.
     */
    private int change_rewards;
    private String change_time;
    private String commodity_id;
    private String commodity_img_;
    private String commodity_name_;
    private String commodity_rewards_;
    private String id;
    /**
     * nums is an int that reads 0 until set. The class does not relate it to change_rewards, so
     * any total must be worked out by the reader.
     */
    private int nums;

    public int getChange_rewards() {
        return change_rewards;
    }

    public void setChange_rewards(int change_rewards) {
        this.change_rewards = change_rewards;
    }

    public String getChange_time() {
        return change_time;
    }

    public void setChange_time(String change_time) {
        this.change_time = change_time;
    }

    public String getCommodity_id() {
        return commodity_id;
    }

    public void setCommodity_id(String commodity_id) {
        this.commodity_id = commodity_id;
    }

    public String getCommodity_img_() {
        return commodity_img_;
    }

    public void setCommodity_img_(String commodity_img_) {
        this.commodity_img_ = commodity_img_;
    }

    public String getCommodity_name_() {
        return commodity_name_;
    }

    public void setCommodity_name_(String commodity_name_) {
        this.commodity_name_ = commodity_name_;
    }

    public String getCommodity_rewards_() {
        return commodity_rewards_;
    }

    public void setCommodity_rewards_(String commodity_rewards_) {
        this.commodity_rewards_ = commodity_rewards_;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getNums() {
        return nums;
    }

    public void setNums(int nums) {
        this.nums = nums;
    }
}
