/*
 * Ties a title and a resource to a lesson: it holds a lesson id, name, position and start, plus a
 * resource id, type and url. Getters and setters store and return each field unchanged.
 */
package com.galravel.learningapp.bean;

public class TopImageItem {

    private String id;
    private String lesson_id;
    private String lesson_name;
    /**
     * The field and its accessors use the spelling lesson_positon, so code that looks it up must
     * use that spelling.
     */
    private int lesson_positon;
    /**
     * A long, unlike the int fields here, so it can hold values beyond the int range.
     */
    private long lesson_start;
    private int resourceId;
    /**
     * A plain int; no set of allowed values is defined here.
     */
    private int resourceType;
    private String resourceUrl;
    private String title;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLesson_id() {
        return lesson_id;
    }

    public void setLesson_id(String lesson_id) {
        this.lesson_id = lesson_id;
    }

    public String getLesson_name() {
        return lesson_name;
    }

    public void setLesson_name(String lesson_name) {
        this.lesson_name = lesson_name;
    }

    public int getLesson_positon() {
        return lesson_positon;
    }

    public void setLesson_positon(int lesson_positon) {
        this.lesson_positon = lesson_positon;
    }

    public long getLesson_start() {
        return lesson_start;
    }

    public void setLesson_start(long lesson_start) {
        this.lesson_start = lesson_start;
    }

    public int getResourceId() {
        return resourceId;
    }

    public void setResourceId(int resourceId) {
        this.resourceId = resourceId;
    }

    public int getResourceType() {
        return resourceType;
    }

    public void setResourceType(int resourceType) {
        this.resourceType = resourceType;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
