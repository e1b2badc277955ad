/*
 * Converts locally stored index rows into Learn display objects and caches the index information
 * list as JSON under the key "indexInfo". The class holds no state, and getInstance lazily creates
 * one shared instance.
 */
package com.galravel.learningapp.activity.index.utils;

import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.bean.information.Information;
import com.galravel.learningapp.bean.information.ResultInformations;
import com.galravel.learningapp.support.utils.NumberHelper;
import com.galravel.learningapp.table.index.IndexListTable;
import com.galravel.tools.ACache;
import com.galravel.tools.StringHelper;
import com.galravel.tools.jackjson.JackJson;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class LearnBestDataUtils {
    private volatile static LearnBestDataUtils instance;
    public static LearnBestDataUtils getInstance(){
        if (instance ==null){
            synchronized (ImageLoader.class){
                if (instance ==null){
                    instance = new LearnBestDataUtils();
                }
            }
        }
        return instance;
    }
    private LearnBestDataUtils(){};

    /**
     * @param learnList Table resultList
     * @return List<Learn>
     */
    public List<Learn>  indexLearnList(List<IndexListTable> learnList){
        List<Learn> learns = new ArrayList<>();
        if (learnList != null && learnList.size()>0){
            for (IndexListTable indexListTable : learnList) {
                Learn learn = new Learn();
                learn.setId(indexListTable.getLearn_id());
                learn.setName_front(indexListTable.getName());
                learn.setView_nums(NumberHelper.stringToInt(indexListTable.getLearn_playcount()));
                learn.setImg(indexListTable.getLearn_imgpath());
                learn.setType(NumberHelper.stringToInt(indexListTable.getLearn_type()));
                // Resource name, URL, sort number and position are copied only for rows whose
                // learn type is exactly "1"; other rows leave these fields unset.
                if (indexListTable.getLearn_type().equals("1")){
                    learn.setRes_name_(indexListTable.getRes_name());
                    learn.setRes_url_(indexListTable.getRes_url());
                    learn.setSortnum_(indexListTable.getSortnum());
                    learn.setPosition_(indexListTable.getPosition());
                }
                learns.add(learn);
            }
        }
        return learns;
    }


    /**
     * @param informationList information tables resultList
     * @param mCache cache
     */
    public void  saveInfoLocal(List<Information> informationList, ACache mCache){
        if (mCache != null) {
            if (informationList != null && informationList.size()>0){
                ResultInformations rlt= new ResultInformations();
                rlt.setInformationList(informationList);
                String information_json= JackJson.fromObjectToJson(rlt);
                if (!StringHelper.toTrim(information_json).equals("")){
                    mCache.put("indexInfo", information_json);
                }else {
                    mCache.remove("indexInfo");
                }
            }else {
                mCache.remove("indexInfo");
            }
        }
    }

}
