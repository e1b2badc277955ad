package com.galravel.learningapp.activity.trainclass.bean;

import java.util.List;

/**
 * A province of the province/city/area picker, read from the province.json asset.
 */
public class ProvinceInfo {

    private String name;
    private List<City> cityList;

    public String getName() {
        return name;
    }

    public List<City> getCityList() {
        return cityList;
    }

    /**
     * Text the picker shows for this province.
     */
    public String getPickerViewText() {
        return name;
    }

    public static class City {

        private String name;
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
