/*
 * Caches the home screen's content in an ACache store as JSON strings, so it can be shown again
 * without a network call. Four pairs of methods share one cache, and each pair has its own key. A
 * save method wraps a list (or a single Learn) in a holder bean and writes it with JackJson; it
 * removes the key instead when the input is null or empty or the JSON trims to blank. The matching
 * init method reads that key back with GsonUtils, and returns null when nothing usable is stored,
 * so callers must handle null.
 */
package com.galravel.learningapp.activity.index.utils;

import android.content.Context;

import com.galravel.learningapp.activity.index.bean.IndexABestBean;
import com.galravel.learningapp.activity.index.bean.ResultHotPayList;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.bean.information.Information;
import com.galravel.learningapp.bean.information.ResultInformations;
import com.galravel.learningapp.support.utils.GsonUtils;
import com.galravel.tools.ACache;
import com.galravel.tools.StringHelper;
import com.galravel.tools.jackjson.JackJson;

import java.util.List;

/**
 * @ClassName: LearnDataUtils
 * @Description: 学习Data的工具类
 */
public class LearnDataUtils {

    //single 单例模式
    private static LearnDataUtils learnDataUtils;
    /**
     * Kept from the first getInstance call, or from a direct constructor call, since the
     * constructor is public; later getInstance calls ignore their argument.
     */
    private Context mContext;
    /**
     * Backing store for every key below; when it is null, each save does nothing and each init
     * returns null.
     */
    private ACache mCache;

    //调用getInstance方法后，会初始化Utils，并返回唯一实例对象，之后可以使用此实例进行方法调用
    public static LearnDataUtils getInstance(Context context) {
        // Double-checked creation: the outer check skips the lock once the instance exists, and
        // the inner check stops two threads that both passed the outer one from each building an
        // instance.
        if (learnDataUtils == null) {
            synchronized (LearnDataUtils.class) {
                if (learnDataUtils == null) {
                    learnDataUtils = new LearnDataUtils(context);
                }
            }
        }
        return learnDataUtils;
    }

    public LearnDataUtils(Context context) {
        this.mContext = context;
        mCache = ACache.get(context);
    }

    /*
     * @Description: 保存首页信息的列表
     */
    public void saveInfoLocal(List<Information> infoList) {
        if (mCache != null) {
            // An empty list is handled like null: the stored entry is deleted rather than left in
            // place, so a later initLocalInfo returns null instead of the previous list.
            if (infoList != null && infoList.size() > 0) {
                ResultInformations informationList = new ResultInformations();
                informationList.setInformationList(infoList);
                // Written with JackJson but parsed back with GsonUtils in initLocalInfo, so
                // ResultInformations has to produce and accept the same JSON shape under both
                // libraries.
                String mContent = JackJson.fromObjectToJson(informationList);
                if (!StringHelper.toTrim(mContent).equals("")) {
                    mCache.put("indexInfo", mContent);
                } else {
                    mCache.remove("indexInfo");
                }
            } else {
                mCache.remove("indexInfo");
            }
        }
    }

    /*
     * @Description: 初始化本地首页的信息列表
     */
    public List<Information> initLocalInfo() {
        if (mCache != null) {
            String info = mCache.getAsString("indexInfo");
            // A blank stored value skips parsing; even after a successful parse, the returned list
            // is whatever the holder carries, which can itself be null.
            if (!StringHelper.toTrim(info).equals("")) {
                ResultInformations result = GsonUtils.fromJson(info, ResultInformations.class);
                if (result != null) {
                    return result.getInformationList();
                }
            }
        }
        return null;
    }

    /*
     * @Description: 保存热播列表的本地数据
     * @param learnBoutique1List
     */
    public void saveHotListLocal(List<Learn> learnBoutique1List) {
        if (mCache != null) {
            // Same rule as saveInfoLocal under key indexHotPay: a null or empty list, or blank
            // JSON, deletes the entry, and initLocalHotPlay then returns null.
            if (learnBoutique1List != null && learnBoutique1List.size() > 0) {
                ResultHotPayList hotList = new ResultHotPayList();
                hotList.setHotList(learnBoutique1List);
                String mContent = JackJson.fromObjectToJson(hotList);
                if (!StringHelper.toTrim(mContent).equals("")) {
                    mCache.put("indexHotPay", mContent);
                } else {
                    mCache.remove("indexHotPay");
                }
            } else {
                mCache.remove("indexHotPay");
            }
        }
    }

    /*
     * @Description: 初始化热播列表的本地数据
     */
    public List<Learn> initLocalHotPlay() {
        if (mCache != null) {
            String info = mCache.getAsString("indexHotPay");
            if (!StringHelper.toTrim(info).equals("")) {
                ResultHotPayList result = GsonUtils.fromJson(info, ResultHotPayList.class);
                if (result != null) {
                    return result.getHotList();
                }
            }
        }
        return null;
    }

    /*
     * @Description:  存储首页置顶数据
     * @param topLearn
     */
    public void saveRecomentTopData(Learn topLearn) {
        if (mCache != null) {
            // A single Learn is stored without a holder bean; passing null clears the pinned
            // entry.
            if (topLearn != null) {
                String mContent = JackJson.fromObjectToJson(topLearn);
                if (!StringHelper.toTrim(mContent).equals("")) {
                    mCache.put("indexRecomentTopData", mContent);
                } else {
                    mCache.remove("indexRecomentTopData");
                }
            } else {
                mCache.remove("indexRecomentTopData");
            }
        }
    }

    /*
     * @Description: 获取本地的置顶数据
     */
    public Learn initLocalRecomentTopData() {
        if (mCache != null) {
            String info = mCache.getAsString("indexRecomentTopData");
            if (!StringHelper.toTrim(info).equals("")) {
                // Parsed straight into Learn, which matches the unwrapped form that
                // saveRecomentTopData writes.
                return GsonUtils.fromJson(info, Learn.class);
            }
        }
        return null;
    }

    /*
     * @Description: 保存精品课程的本地数据
     * @param boutiqueLearnlistData
     */
    public void saveBoutiqueLearnData(List<Learn> boutiqueLearnlistData) {
        if (mCache != null) {
            // Wrapped in IndexABestBean under key BoutiqueLearn; initBoutiqueLearnData unwraps the
            // same bean, so both must change together.
            if (boutiqueLearnlistData != null && boutiqueLearnlistData.size() > 0) {
                IndexABestBean bestBean = new IndexABestBean();
                bestBean.setBoutiqueLearnList(boutiqueLearnlistData);
                String mContent = JackJson.fromObjectToJson(bestBean);
                if (!StringHelper.toTrim(mContent).equals("")) {
                    mCache.put("BoutiqueLearn", mContent);
                } else {
                    mCache.remove("BoutiqueLearn");
                }
            } else {
                mCache.remove("BoutiqueLearn");
            }
        }
    }

    /*
     * @Description: 获取精品课程的本地数据
     */
    public List<Learn> initBoutiqueLearnData() {
        if (mCache != null) {
            String info = mCache.getAsString("BoutiqueLearn");
            if (!StringHelper.toTrim(info).equals("")) {
                IndexABestBean bestBean = GsonUtils.fromJson(info, IndexABestBean.class);
                if (bestBean != null) {
                    return bestBean.getBoutiqueLearnList();
                }
            }
        }
        return null;
    }

}
