/*
 * Describes one document menu entry by id, image type, comment text, download type, resource URLs
 * and a numeric doc_url. Getters return the fields unchanged and setters overwrite them.
 */
package com.galravel.learningapp.bean;

/*
* 测试使用的文档列表实体类
* */
public class DocMenuItem {
    private String id;
    private int imaType;   //图片的type对应于下载数据的resourceType，用来判断资源类型
    private String comment;
    private String downType; //文档的downType，用来判断文档类型
    /**
     * The array is stored and returned by reference, so a caller that edits the returned array
     * changes this item too.
     */
    private String[] resUrl; //资源Url
    /**
     * Boxed, so it stays null until set, unlike imaType, which starts at 0.
     */
    private Integer doc_url;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getImaType() {
        return imaType;
    }

    public void setImaType(int imaType) {
        this.imaType = imaType;
    }

    public String getComment() {

        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getDownType() {
        return downType;
    }

    public void setDownType(String downType) {
        this.downType = downType;
    }

    public String[] getResUrl() {
        return resUrl;
    }

    public void setResUrl(String[] resUrl) {
        this.resUrl = resUrl;
    }

    public Integer getDoc_url() {
        return doc_url;
    }

    public void setDoc_url(Integer doc_url) {
        this.doc_url = doc_url;
    }

}
