/*
 * Plain holder for one information item: id, title, two picture strings, a publish-time string and
 * formattype as text, and type as an int. No field is checked or converted on the way in or out.
 */
package com.galravel.learningapp.bean.information;

public class Information {

    private String formattype;
    private String id;
    private String pic;
    private String pic2;
    /**
     * pub_time is kept as a String, so no date parsing or validation happens here.
     */
    private String pub_time;
    private String title;
    /**
     * type is an int while formattype is a String; each is stored exactly as given.
     */
    private int type;

    public String getFormattype() {
        return formattype;
    }

    public void setFormattype(String formattype) {
        this.formattype = formattype;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getPic2() {
        return pic2;
    }

    public void setPic2(String pic2) {
        this.pic2 = pic2;
    }

    public String getPub_time() {
        return pub_time;
    }

    public void setPub_time(String pub_time) {
        this.pub_time = pub_time;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
