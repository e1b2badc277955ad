/*
 * Flat record for one entry in a document list search, with an image id, two titles, a body, type
 * labels, reward and count numbers, and a set of doc_ strings. Every member is a plain field with
 * a getter and setter, so any field can be filled in any order and nothing checks one field
 * against another.
 */
package com.galravel.learningapp.bean;

/*
* 文档列表搜索实体类
* */
 
//Model层 (Model层的实现方式很多种，可以通过JavaBean ,Map,List 等进行实现)
public class DocList {
    /**
     * The int fields start at 0, so an unset image or resource id cannot be told apart from a real
     * id of 0.
     */
    private int imgId;
    private String titleFirst;
    private String titleSecond;
    private String content;
    private String type;
    /**
     * Bonus and count are ints, so a record whose setters were never called reads as zero reward
     * and zero count rather than as missing.
     */
    private int bonus;
    private int count;
    /**
     * The doc_ fields are all strings, including doc_score, so a score arrives as text and must be
     * parsed before any arithmetic.
     */
    private String doc_content;
    private String docType;
    private String doc_kng;
    private String doc_teacher;
    private String doc_score;
    private String doc_introduce;
    private String doc_contentType;

    public String getDoc_contentType() {
        return doc_contentType;
    }

    public void setDoc_contentType(String doc_contentType) {
        this.doc_contentType = doc_contentType;
    }

    /**
     * Reads resId even though its declaration comes later in the class; Java resolves instance
     * fields regardless of where they appear in the body.
     */
    public int getResId() {
        return resId;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    /**
     * Declared after its accessors; moving it would change nothing, since field position only
     * matters for initializer order, and it has no initializer.
     */
    private int resId;

    public int getImgId() {
        return imgId;
    }

    public void setImgId(int imgId) {
        this.imgId = imgId;
    }

    public String  getTitleFirst() {
        return titleFirst;
    }

    public void setTitleFirst(String titleFirst) {
        this.titleFirst = titleFirst;
    }

    public String getTitleSecond() {
        return titleSecond;
    }

    public void setTitleSecond(String titleSecond) {
        this.titleSecond = titleSecond;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public int getBonus() {
        return bonus;
    }

    public void setBonus(int bonus) {
        this.bonus = bonus;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    /**
     * docType and type are separate fields; setting one leaves the other unchanged.
     */
    public String getDocType() {
        return docType;
    }

    public void setDocType(String docType) {
        this.docType = docType;
    }

    public String getDoc_kng() {
        return doc_kng;
    }

    public void setDoc_kng(String doc_kng) {
        this.doc_kng = doc_kng;
    }

    public String getDoc_teacher() {
        return doc_teacher;
    }

    public void setDoc_teacher(String doc_teacher) {
        this.doc_teacher = doc_teacher;
    }

    public String getDoc_score() {
        return doc_score;
    }

    public void setDoc_score(String doc_score) {
        this.doc_score = doc_score;
    }

    public String getDoc_introduce() {
        return doc_introduce;
    }

    public void setDoc_introduce(String doc_introduce) {
        this.doc_introduce = doc_introduce;
    }

    public String getDoc_content() {
        return doc_content;
    }

    public void setDoc_content(String doc_content) {
        this.doc_content = doc_content;
    }
}
