/*
 * Carries one set of mailing details (name, phone, province, address and a mailing flag) as plain
 * string fields behind getter and setter pairs, with no checks on any value. It implements
 * Serializable so an instance can travel in a Bundle or Intent extra. No serialVersionUID is
 * declared, so the JVM computes one from the class shape.
 */
package com.galravel.learningapp.activity.trainclass.bean;

import java.io.Serializable;

/*
 * 类的介绍：收件信息管理实体
 */
public class StPostalData implements Serializable {
    private String postalName;
    private String postalPhone;
    private String postalProvince;
    private String postalAdress;
    /**
     * isMailing is a String, not a boolean, so callers compare its text rather than test it as a
     * flag; it is null until set.
     */
    private String isMailing;

    public String getPostalName() {
        return postalName;
    }

    public void setPostalName(String postalName) {
        this.postalName = postalName;
    }

    public String getPostalPhone() {
        return postalPhone;
    }

    public void setPostalPhone(String postalPhone) {
        this.postalPhone = postalPhone;
    }

    public String getPostalProvince() {
        return postalProvince;
    }

    public void setPostalProvince(String postalProvince) {
        this.postalProvince = postalProvince;
    }

    public String getPostalAdress() {
        return postalAdress;
    }

    public void setPostalAdress(String postalAdress) {
        this.postalAdress = postalAdress;
    }

    public String getIsMailing() {
        return isMailing;
    }

    public void setIsMailing(String isMailing) {
        this.isMailing = isMailing;
    }
}
