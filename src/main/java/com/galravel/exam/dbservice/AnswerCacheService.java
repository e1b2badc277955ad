/*
 * Stores per-question answers for one exam session key in a local table through AnswerCacheDao,
 * with rows keyed by egid plus topicid. Each method opens the DAO's database, runs one query or
 * write, and closes it before returning, so no connection stays open between calls.
 */
package com.galravel.exam.dbservice;

import android.content.Context;

import com.galravel.exam.bean.ExamAnswerCache;
import com.galravel.exam.dao.AnswerCacheDao;

import java.util.List;

public class AnswerCacheService  {
    private Context mContext;
    public AnswerCacheService(Context context){
        this.mContext = context;
        cacheDao = new AnswerCacheDao(mContext);
    }

    private AnswerCacheDao cacheDao;
    public List<ExamAnswerCache> getLocalAnswerCaches(String egid){
        cacheDao.startReadableDatabase();
        List<ExamAnswerCache> list = cacheDao.queryList(" egid = ?",new String[]{egid});
        cacheDao.closeDatabase();
        return list;
    }
    /**
     * Returns the first row matching both keys, or null when the query yields null or an empty
     * list.
     */
    public ExamAnswerCache getLocalAnswerCache(String egid, String topicId){
        cacheDao.startReadableDatabase();
        List<ExamAnswerCache> list = cacheDao.queryList("egid = ? and topicid = ? ", new String[]{egid,topicId});
        ExamAnswerCache cache = null;
        if(list!=null&&list.size()>0){
            cache = list.get(0);
        }
        cacheDao.closeDatabase();
        return cache;
    }
    /**
     * Works as an upsert: if a row for this egid and topicid exists, only its answer and isSure
     * are overwritten; otherwise a new row with all four values is inserted. Repeated saves for
     * the same pair therefore update a row rather than add one.
     */
    public void saveAnswerCache(String egid, String topicid, String answer,int isSure){
        cacheDao.startReadableDatabase();
        List<ExamAnswerCache> list = cacheDao.queryList("egid = ? and topicid = ? ", new String[]{egid, topicid});
        ExamAnswerCache cache = null;
        if(list!=null&&list.size()>0){
            cache = list.get(0);
            cache.setAnswer(answer);
            cache.setIsSure(isSure);
            cacheDao.update(cache);
        }else{
            cache = new ExamAnswerCache();
            cache.setEgid(egid);
            cache.setTopicid(topicid);
            cache.setAnswer(answer);
            cache.setIsSure(isSure);
            cacheDao.insert(cache);
        }
        cacheDao.closeDatabase();
    }
    /**
     * Removes every cached answer under this egid, across all topics.
     */
    public void deleteAnswerCache(String egid){
        cacheDao.startReadableDatabase();
        cacheDao.delete("egid = ?",new String[]{egid});
        cacheDao.closeDatabase();
    }

}
