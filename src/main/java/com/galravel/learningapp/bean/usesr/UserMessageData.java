/*
 * Carries a page of UserMessage items with pageCount. The list passes through the getter and
 * setter as the same reference and is null until set.
 */
package com.galravel.learningapp.bean.usesr;

import java.util.List;

public class UserMessageData {

    private int pageCount;
    private List<UserMessage> userMessage;

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public List<UserMessage> getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(List<UserMessage> userMessage) {
        this.userMessage = userMessage;
    }
}
