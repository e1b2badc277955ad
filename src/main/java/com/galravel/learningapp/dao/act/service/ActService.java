/*
 * Stores, clears and reads activity records through one ActDao, each method opening the database
 * first and closing it in a finally block so a failing call still closes it.
 */
package com.galravel.learningapp.dao.act.service;

import android.content.Context;

import com.galravel.learningapp.bean.act.ActBean;
import com.galravel.learningapp.dao.act.ActDao;
import com.galravel.tools.DateHelper;

import java.util.List;

public class ActService {

    private ActDao actDao ;
    private List<ActBean> actList ;

    public ActService(Context mContext){
        actDao = new ActDao(mContext);
    }

    /**
     * 新增
     * @param actBean
     */
    public void AddActInfo(ActBean actBean){
        actDao.startReadableDatabase();
        try{
            actDao.insert(actBean);
        }finally {
            actDao.closeDatabase();
        }
    }

    /**
     * 清除数据
     */
    public void delActInfo(){
        actDao.startReadableDatabase();
        try{
            actDao.deleteAll();
        }finally {
            actDao.closeDatabase();
        }
    }

    /**
     * Finds activities whose date range covers today: both parameters hold the same current date,
     * matched as startdate <= ? and enddate >= ?. The rows land in the actList field, and only the
     * first is returned, or null when none match.
     */
    public ActBean getActInfo(){
        actDao.startReadableDatabase();
        try{
            String startdate = DateHelper.getCurrentDate();
            String enddate = DateHelper.getCurrentDate();

            String sql = "select * from actBeanTable where startdate <= ? and enddate >= ?";

            actList = actDao.rawQuery(sql,new String[]{startdate,enddate},ActBean.class);
        }finally {
            actDao.closeDatabase();
        }
        if(actList !=null && actList.size() > 0){
            return actList.get(0);
        }else{
            return null;
        }
    }
}
