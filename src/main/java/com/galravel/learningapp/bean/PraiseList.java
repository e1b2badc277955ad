/*
 * Serializable holder for one liker's name, letting it be stored in ShareList's praise list when
 * that object is serialized.
 */
package com.galravel.learningapp.bean;

import java.io.Serializable;

/**
 * 分享页点赞对象
 */
public class PraiseList implements Serializable{
    private static final long serialVersionUID = 2351640776594748139L;
    private String namePraise;  //点赞者姓名


    /**
     * Returns null until setNamePraise runs.
     */
    public String getNamePraise() {
        return namePraise;
    }

    public void setNamePraise(String namePraise) {
        this.namePraise = namePraise;
    }
}
