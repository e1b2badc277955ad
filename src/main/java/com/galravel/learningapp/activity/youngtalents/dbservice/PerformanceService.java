/*
 * Local database access for performance settings, built on a PerformanceDao that is created once
 * per service. Each method opens the database, runs one query, insert or delete, and closes it
 * again before looking at the result. Callers therefore need no open or close calls of their own
 * and can call the methods in any order.
 */
package com.galravel.learningapp.activity.youngtalents.dbservice;

import android.content.Context;

import com.galravel.learningapp.activity.youngtalents.dao.PerformanceDao;
import com.galravel.learningapp.activity.youngtalents.entity.PerformanceTable;

import java.util.List;

public class PerformanceService {
    private PerformanceDao performanceDao;
    private Context mContext;

    public PerformanceService(Context mContext) {
        this.mContext = mContext;
        this.performanceDao = new PerformanceDao(this.mContext);
    }

    /**
     * 获取最新一条记录的更新时间
     */
    public String getUpdateTime() {
        performanceDao.startReadableDatabase();
        // Sorts by update_time in descending order and limits the result to "1", so at most one
        // row comes back: the one whose update_time sorts highest.
        List<PerformanceTable> performanceList = performanceDao.queryList(
                null, null, null, null, null,
                "update_time desc", "1");
        performanceDao.closeDatabase();

        // An empty table gives an empty string rather than null, so callers can compare the result
        // without a null check.
        if (performanceList != null && performanceList.size() > 0) {
            return performanceList.get(0).getUpdate_time();
        } else {
            return "";
        }
    }

    /**
     * 批量新增绩效设置
     */
    public long addPerformance(List<PerformanceTable> performanceList) {
        performanceDao.startReadableDatabase();
        // The returned count is the length of the array from insertList, or 0 when that array is
        // null. For example, an array of three ids gives 3.
        long[] perI = performanceDao.insertList(performanceList);
        long count = 0;

        if (perI != null) {
            count = perI.length;
        }

        performanceDao.closeDatabase();

        return count;
    }

    /**
     * 删除所有绩效设置
     */
    public void deletePerformance() {
        performanceDao.startReadableDatabase();
        // Removes every row in the table, not just some of them.
        performanceDao.deleteAll();
        performanceDao.closeDatabase();
    }

    /**
     * 查询所有一级绩效
     */
    public List<PerformanceTable> getFirstPerformance() {
        performanceDao.startReadableDatabase();
        // Keeps only rows with lv = 1, ordered by sort. Only id and name are selected, so every
        // other field of the returned objects stays unset.
        List<PerformanceTable> careerList = performanceDao.rawQuery("select id,name from performance where lv = 1 order by sort asc", null, PerformanceTable.class);
        performanceDao.closeDatabase();
        return careerList;
    }

    /**
     * 查询所有二级绩效
     */
    public List<PerformanceTable> getSecondPerformance(String pid) {
        // The pid value is bound to the "?" placeholder rather than joined into the SQL text.
        String[] selectionArgs = {pid};
        performanceDao.startReadableDatabase();
        // Filters by pid. Columns outside the select list, such as lv, are left unset on the
        // returned objects.
        List<PerformanceTable> careerList = performanceDao.rawQuery("select id,name,pids,sort,score,material,is_unique from performance where pid = ? order by sort asc", selectionArgs, PerformanceTable.class);
        performanceDao.closeDatabase();
        return careerList;
    }

    /**
     * 根据id查询绩效
     */
    public PerformanceTable getPerformance(String id) {
        String[] selectionArgs = {id};
        performanceDao.startReadableDatabase();
        List<PerformanceTable> careerList = performanceDao.rawQuery("select id,name,pid,second_lv_id,lv,sort,score,material,is_unique,unique_type from performance where id = ? order by sort asc", selectionArgs, PerformanceTable.class);
        performanceDao.closeDatabase();

        // A lookup that matches nothing returns null, and callers must handle that case. If
        // several rows match, only the first in sort order is returned.
        if (careerList != null && careerList.size() > 0) {
            return careerList.get(0);
        } else {
            return null;
        }
    }
}
