/*
 * Holds a named list of key-to-value maps, plus a noData text. Because the class is Serializable
 * while the map values are plain Object, every value placed in the maps must itself be
 * serializable for serialization to succeed.
 */
package com.galravel.learningapp.activity.youngtalents.bean.development;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class DevelopPieBean implements Serializable {

    private List<Map<String, Object>> data;
    private String name;
    private String noData;

    public List<Map<String, Object>> getData() {
        return data;
    }

    public void setData(List<Map<String, Object>> data) {
        this.data = data;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getNoData() {
        return noData;
    }

    public void setNoData(String noData) {
        this.noData = noData;
    }
}
