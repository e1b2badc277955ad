/*
 * Describes one item of a hot-play list: ids, a title, video labels, counts, reward, image and
 * resource types, a favourite date, a resource URL and video score and introduction. Each field
 * has one getter and setter pair that stores or returns it as is. Explicit zero and null
 * initializers match the Java defaults, so a new instance starts with every int at 0 and every
 * string at null.
 */
package com.galravel.learningapp.bean;

public class HotPlayList_Best {
    //热播的列表

    private int id= 0;
    /**
     * imgId, count, bonus, imgType and resourceType are ints, so unset values read as 0, the same
     * as a real 0.
     */
    private int imgId;
    private String title = null;
    private String video_type = null;
    private String video_teacher = null;
    private int count;
    /**
     * Play count is kept as a string, unlike count, so the two are not interchangeable without
     * parsing.
     */
    private String playCount= null;
    private int bonus;
    private int imgType;
    private int resourceType;
    private String favourDate;
    private String resourceUrl;
    private String rType;
    private String video_score;
    private String video_introduce;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getPlayCount() {
        return playCount;
    }

    /**
     * Stores its argument, whatever it is named, as the play count string.
     */
    public void setPlayCount(String time) {
        this.playCount = time;
    }

    public int getBonus() {
        return bonus;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public int getImgType() {
        return imgType;
    }

    public void setImgType(int imgType) {
        this.imgType = imgType;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public String getFavourDate() {
        return favourDate;
    }

    public void setFavourDate(String favourDate) {
        this.favourDate = favourDate;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    /**
     * The lowercase r after get matches the field rType; renaming the accessor to getRType would
     * change the bean property name that reflection tools derive from it.
     */
    public String getrType() {
        return rType;
    }

    public void setrType(String rType) {
        this.rType = rType;
    }

    /**
     * video_type and video_teacher start explicitly null, so a list item without them shows null
     * rather than empty text.
     */
    public String getVideo_type() {
        return video_type;
    }

    public void setVideo_type(String video_type) {
        this.video_type = video_type;
    }

    public String getVideo_teacher() {
        return video_teacher;
    }

    public void setVideo_teacher(String video_teacher) {
        this.video_teacher = video_teacher;
    }

    public String getVideo_score() {
        return video_score;
    }

    /**
     * The score is a string, so numeric comparison requires parsing first.
     */
    public void setVideo_score(String video_score) {
        this.video_score = video_score;
    }

    public String getVideo_introduce() {
        return video_introduce;
    }

    public void setVideo_introduce(String video_introduce) {
        this.video_introduce = video_introduce;
    }
}
