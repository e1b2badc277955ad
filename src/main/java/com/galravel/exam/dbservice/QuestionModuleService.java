/*
 * Keeps the local questionmodule table in step with a supplied list and reads it back ordered by
 * sort. Both methods catch and discard any exception and close the DAO in finally, so a failure
 * shows only as unchanged data or a null result.
 */
package com.galravel.exam.dbservice;

import android.content.Context;

import com.galravel.exam.bean.QuestionModule;
import com.galravel.exam.dao.QuestionModuleDao;

import java.util.List;

public class QuestionModuleService {
    private Context mContext;
    private QuestionModuleDao questionDao;
    public QuestionModuleService(Context context){
        this.mContext = context;
        questionDao = new QuestionModuleDao(mContext);
    }
    public void saveQuestionModule(List<QuestionModule> list){

        try{
            questionDao.startReadableDatabase();
            // A null or empty list leaves the stored modules untouched; otherwise every row is
            // replaced by the new list.
            if(list!=null&&list.size()>0){
                questionDao.deleteAll();
                questionDao.insertList(list);
            }
        }catch (Exception e){

        }finally {
            questionDao.closeDatabase();
        }

    }
    public List<QuestionModule> getAllModule(){
        List<QuestionModule> params = null;
        try{
            questionDao.startReadableDatabase();
            String[] strings = new String[]{};
            String sql = "select * from questionmodule " + "  order by sort  " ;
            // Stays null if the query throws.
            params= questionDao.rawQuery(sql,strings,QuestionModule.class);
        }catch (Exception e){

        }finally {
            questionDao.closeDatabase();
        }
        return params;
    }

}
