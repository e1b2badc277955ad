/*
 * Supplies fixed label lists for the learning filters: resource type, sort order and free or paid.
 * Each method builds a new list on every call, so a caller may change its own list without
 * affecting any other caller.
 */
package com.galravel.learningapp.activity.index.utils;

import java.util.ArrayList;
import java.util.List;

public class LearnCommonDataUtils {

    private static LearnCommonDataUtils learnCommonDataUtils;

    /**
     * Lazily creates one shared instance; it holds no state, so every caller gets the same lists.
     */
    public static LearnCommonDataUtils getInstance(){
        if (learnCommonDataUtils == null){
            synchronized (LearnCommonDataUtils.class){
                if (learnCommonDataUtils == null){
                    learnCommonDataUtils = new LearnCommonDataUtils();
                }
            }
        }
        return learnCommonDataUtils;
    }


    public  List<String> getResourceTypeList(){

        List<String> resListCate = new ArrayList<>();
        resListCate.add("全部");
        resListCate.add("视频");
        resListCate.add("文档");
        resListCate.add("声音");
        return resListCate;
    }


    public List<String> initSortData() {
        List<String> data = new ArrayList<>();
        data.add("最新");
        data.add("最热");
        return data;
    }
    public List<String> initIsFreeList() {
        List<String> data = new ArrayList<>();
        data.add("全部");
        data.add("免费");
        data.add("付费");
        return data;
    }
}
