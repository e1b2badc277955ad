/*
 * Bundles a page of Information items with the keyword list and pageCount that come with it.
 */
package com.galravel.learningapp.bean.information;

import java.util.List;

public class ResultInformations {

    private List<Information> informationList;
    /**
     * keyWordList is stored by reference, like informationList. A null list stays null, because
     * neither setter replaces it with an empty one.
     */
    private List<String> keyWordList;
    private int pageCount;

    public List<Information> getInformationList() {
        return informationList;
    }

    public void setInformationList(List<Information> informationList) {
        this.informationList = informationList;
    }

    public List<String> getKeyWordList() {
        return keyWordList;
    }

    public void setKeyWordList(List<String> keyWordList) {
        this.keyWordList = keyWordList;
    }

    public int getPageCount() {
        return pageCount;
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }
}
