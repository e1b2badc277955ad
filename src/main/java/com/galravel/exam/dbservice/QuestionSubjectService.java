/*
 * Manages local question bank data: bank rows in questionbank, questions in subject, and practice
 * positions in the progress table, each through its own DAO. Callers store downloaded banks and
 * questions and list the questions for one practice mode (by type, errors, marked important, or
 * weidu_id). They also record the user's answers and the error and important flags on subject
 * rows, and save a resume position per bank and mode. Each method opens the relevant DAO's
 * database, runs its step and closes it, and methods that touch several tables work through one
 * DAO after another.
 */
package com.galravel.exam.dbservice;

import android.content.Context;

import com.galravel.exam.bean.PracticeProgress;
import com.galravel.exam.bean.QuestionBank;
import com.galravel.exam.bean.QuestionSubject;
import com.galravel.exam.dao.PracticeProgressDao;
import com.galravel.exam.dao.QuestionBankDao;
import com.galravel.exam.dao.QuestionSubjectDao;
import com.galravel.learningapp.support.utils.StringUtils;
import com.galravel.tools.DateHelper;

import java.util.List;

public class QuestionSubjectService {
    private Context mContext;
    private QuestionSubjectDao questionDao;
    private QuestionBankDao bankDao;
    private PracticeProgressDao progressDao;
    public QuestionSubjectService(Context context){
        this.mContext = context;
        questionDao = new QuestionSubjectDao(mContext);
        bankDao = new QuestionBankDao(mContext);
        progressDao = new PracticeProgressDao(context);
    }
    /**
     * Returns how many ids insertList reported, or 0 when it returns null.
     */
    public long addQuestionSubject(List<QuestionSubject> list){
        questionDao.startReadableDatabase();
        long[] ids = questionDao.insertList(list);
        long num = 0L;
        if(ids!=null){
            num = ids.length;
        }
        questionDao.closeDatabase();
        return num;
    }
    public void addQuestionBank(QuestionBank bank){
        bankDao.startReadableDatabase();
        bankDao.insert(bank);
        bankDao.closeDatabase();
    }
    public List<QuestionBank> queryBanksByType(String type){
        bankDao.startReadableDatabase();
        List<QuestionBank> params = bankDao.queryList("type = ?",new String[]{type});
        bankDao.closeDatabase();
        return params;
    }
    /**
     * Marks each incoming bank against the local copy with the same id and returns the same list
     * it was given, with statuses set in place. Banks not stored locally keep whatever status they
     * arrived with, and a local bank whose incoming update_time is null stays at 1.
     */
    public List<QuestionBank> initQuestionBankList(List<QuestionBank> list){
        if(list!=null){
            bankDao.startReadableDatabase();
            for(QuestionBank bank:list){
                List<QuestionBank> params = bankDao.rawQuery("select * from questionbank where id=?",
                        new String[]{bank.getId()}, QuestionBank.class);
                if(params!=null && params.size()>0){
                    QuestionBank localBank = params.get(0);
                    String update_time = localBank.getUpdate_time();
                    // 1: already downloaded, 2: needs update
                    bank.set_statuts(1);
                    if(bank.getUpdate_time()!=null&&!bank.getUpdate_time().equals(update_time)){
                        bank.set_statuts(2);
                    }
                }
            }
            bankDao.closeDatabase();
        }
        return list;
    }
    public void deleteQuestionBank(String id){
        bankDao.startReadableDatabase();
        bankDao.delete(" id = ?",new String[]{id});
        bankDao.closeDatabase();
    }
    /**
     * Removes a bank's questions and its saved practice progress; the questionbank row itself is
     * left for deleteQuestionBank.
     */
    public void deleteQuestionByTikuid(String tikuid){
        questionDao.startReadableDatabase();
        questionDao.delete(" tikuid = ? ",new String[]{tikuid});
        questionDao.closeDatabase();
        progressDao.startReadableDatabase();
        progressDao.delete("tiku_id=?",new String[]{tikuid});
        progressDao.closeDatabase();
    }
    /**
     * Keeps the questions but nulls every answer column and the answered, error and important
     * flags for the bank, then drops its practice progress, so the bank starts over.
     */
    public void clearQuestionBank(String tiku_id){
        questionDao.startReadableDatabase();
        String sql = "update subject set _typeAnswer=null , _formAnwser=null, _impAnswer=null, _errorAnswer=null," +
                "isAnswer=null,isError=null,isImport=null where tikuid=?";
        questionDao.execSql(sql, new String[]{tiku_id});
        questionDao.closeDatabase();
        progressDao.startReadableDatabase();
        progressDao.delete("tiku_id=?",new String[]{tiku_id});
        progressDao.closeDatabase();
    }
    public List<QuestionSubject> getQuestionByTikuid(String tiku_id){
        List<QuestionSubject> queList = null;
        questionDao.startReadableDatabase();
        queList = questionDao.queryList("tikuid=?",new String[]{tiku_id});
        questionDao.closeDatabase();
        return queList;
    }
    public int getQuestionCount(String tikuid){
        int count = 0;
        questionDao.startReadableDatabase();
        count = questionDao.queryCount(" tikuid = ?",new String[]{tikuid});
        questionDao.closeDatabase();
        return count;
    }
    /**
     * Counts questions in the bank whose isAnswer is still null; updateMyAnswer sets it to 1.
     */
    public int getNoAnswerQueCount(String tikuid){
        String[] params = new String[1];
        params[0] = tikuid;
        int count = 0;
        questionDao.startReadableDatabase();
        count = questionDao.queryCount(" tikuid = ? and isAnswer is null ", params);
        questionDao.closeDatabase();
        return count;
    }
    /**
     * Counts questions flagged with isError equal to 1.
     */
    public int getErrorQueCount(String tikuid){
        String[] params = new String[2];
        params[0] = tikuid;
        params[1] = "1";
        int count = 0;
        questionDao.startReadableDatabase();
        count = questionDao.queryCount(" tikuid = ? and isError = ? ", params);
        questionDao.closeDatabase();
        return count;
    }
    /**
     * Selects the question list for one practice mode. fromType picks the filter, and bkltxlx
     * carries either a question type name or, for zxlx_type, a weidu_id. A type name that matches
     * none of the four maps to type 0. Error questions are ordered by join_time, the time
     * updateMyAnswer recorded, while the other modes order by seq.
     */
    public List<QuestionSubject> getQuestionByType(String bkltxlx , String tiku_id,String fromType){
        List<QuestionSubject> resultList = null;
        String sql ="";
        String[] param = new String[0];
        if(fromType.equals("txlx_type")){
            // 通过类型题型
            int type = 0;
            if(bkltxlx.equals("txlx_single")){
                type = 1;
            }else if(bkltxlx.equals("txlx_mutltcheck")){
                type = 2;
            }else if(bkltxlx.equals("txlx_judge")){
                type = 3;
            }else if(bkltxlx.equals("txlx_answer")){
                type = 4;
            }
            param= new String[2];
            param[0] = ""+type;
            param[1] = tiku_id;
            sql = "select * from subject where type = ? and tikuid = ? order by seq asc";
        }else if(fromType.equals("error_type")){
            //错题
            param= new String[2];
            param[0] = tiku_id;
            param[1] = "1";
            sql = "select * from subject where tikuid = ? " +
                    "and isError = ? order by join_time asc";
        }else if(fromType.equals("zdlx_type")){
            //重点
            param= new String[2];
            param[0] = tiku_id;
            param[1] = "1";
            sql = "select * from subject where tikuid = ? " +
                    "and isImport = ? order by seq asc";
        }else if(fromType.equals("zxlx_type")){
            param= new String[2];
            param[0] = tiku_id;
            param[1] = bkltxlx;
            sql = "select * from subject where tikuid = ? " +
                    "and weidu_id = ? order by seq asc";
        }
        questionDao.startReadableDatabase();
        resultList = questionDao.rawQuery(sql,param,QuestionSubject.class);
        questionDao.closeDatabase();
        return resultList;
    }
    public QuestionSubject queryOne(int id){
        String[] params = new String[2];
        params[0] = "_id";
        params[1] = ""+id;
        QuestionSubject question = null;
        questionDao.startReadableDatabase();
        question = questionDao.queryOne(id);
        questionDao.closeDatabase();
        return question;
    }
    /**
     * Records an answer in the column for the given mode, both on the passed object and on a fresh
     * object holding only the id and the changed fields, which is the one written. Outside
     * error_type, isError and join_time change only while the passed object's flag is empty or not
     * 1, so once a question is flagged 1 later calls here cannot reset it; only removeQuestion
     * clears it. Every path sets isAnswer to 1.
     */
    public void updateMyAnswer(QuestionSubject question,String myAnswer,String fromType,String isError){
        QuestionSubject updateOne = new QuestionSubject();
        updateOne.set_id(question.get_id());
        //通过类型
        if(fromType.equals("txlx_type")){
            updateOne.set_typeAnswer(myAnswer);
            question.set_typeAnswer(myAnswer);
            if(StringUtils.isEmpty(question.getIsError())){
                updateOne.setIsError(isError);
                updateOne.setJoin_time(DateHelper.getCurrentTime());
            }else if(!question.getIsError().equals("1")){
                updateOne.setIsError(isError);
                updateOne.setJoin_time(DateHelper.getCurrentTime());
            }
        }else if(fromType.equals("zxlx_type")){
            //做题类型
            updateOne.set_formAnwser(myAnswer);
            question.set_formAnwser(myAnswer);
            if(StringUtils.isEmpty(question.getIsError())){
                updateOne.setIsError(isError);
                updateOne.setJoin_time(DateHelper.getCurrentTime());
            }else if(!question.getIsError().equals("1")){
                updateOne.setIsError(isError);
                updateOne.setJoin_time(DateHelper.getCurrentTime());
            }
        }else if(fromType.equals("error_type")){
            //错题
            updateOne.set_errorAnswer(myAnswer);
            question.set_errorAnswer(myAnswer);
        }else if(fromType.equals("zdlx_type")){
            //重点
            updateOne.set_impAnswer(myAnswer);
            question.set_impAnswer(myAnswer);
            if(StringUtils.isEmpty(question.getIsError())){
                updateOne.setIsError(isError);
                updateOne.setJoin_time(DateHelper.getCurrentTime());
            }else if(!question.getIsError().equals("1")){
                updateOne.setIsError(isError);
                updateOne.setJoin_time(DateHelper.getCurrentTime());
            }
        }
        updateOne.setIsAnswer("1");
        questionDao.startReadableDatabase();
        questionDao.update(updateOne);
        questionDao.closeDatabase();
    }
    /**
     * Toggles the important flag on both the row and the passed object. Unmarking also clears the
     * important-mode answer and stores null in the row but 0 on the object; both read as not
     * important to the check for 1 here.
     */
    public void updateImport(QuestionSubject question){
        String sql = "";
        String[] params = new String[1];
        params[0] = question.get_id()+"";
        if("1".equals(question.getIsImport())){
            sql = "update subject set isImport=null,_impAnswer=null where _id=?";
            question.setIsImport("0");
        }else{
            sql = "update subject set isImport='1' where _id=?";
            question.setIsImport("1");
        }
        questionDao.startReadableDatabase();
        questionDao.execSql(sql,params);
        questionDao.closeDatabase();
    }

    /**
     * Runs caller-supplied SQL with its arguments against the subject database.
     */
    public void clearMyAnswer(String sql, String[] params){
        questionDao.startReadableDatabase();
        questionDao.execSql(sql,params);
        questionDao.closeDatabase();
    }
    /**
     * Takes a question out of the important list or the error list by nulling that flag and its
     * answer column; the question row itself stays.
     */
    public void removeQuestion(QuestionSubject question,String fromType){
        String[] params = new String[1];
        params[0] = question.get_id()+"";
        String sql = "";
        if(fromType.equals("zdlx_type")){
            sql = "update subject set isImport=null,_impAnswer=null where _id=?";

        }else if(fromType.equals("error_type")){
            sql = "update subject set isError=null,_errorAnswer=null where _id=?";
        }
        questionDao.startReadableDatabase();
        questionDao.execSql(sql,params);
        questionDao.closeDatabase();
    }

    /**
     * Works as an upsert of the resume position for one bank and practice mode: the first matching
     * progress row is updated, or a new one is inserted.
     */
    public void saveProgress(String fromType, int position, String tiku_id) {
        progressDao.startReadableDatabase();
        List<PracticeProgress> progress = progressDao.queryList(" tiku_id = ? and type = ?",
                new String[]{tiku_id, fromType});
        if(progress!=null&&progress.size()>0){
            PracticeProgress prog = progress.get(0);
            prog.setPosition(position);
            progressDao.update(prog);
        }else{
            PracticeProgress prog = new PracticeProgress();
            prog.setTiku_id(tiku_id);
            prog.setType(fromType);
            prog.setPosition(position);
            progressDao.insert(prog);
        }
        progressDao.closeDatabase();
    }
    /**
     * Wipes every bank, question and progress row, not just those of one bank.
     */
    public void clearQuesBankCache() {
        bankDao.startReadableDatabase();
        bankDao.deleteAll();
        bankDao.closeDatabase();
        questionDao.startReadableDatabase();
        questionDao.deleteAll();
        questionDao.closeDatabase();
        progressDao.startReadableDatabase();
        progressDao.deleteAll();
        progressDao.closeDatabase();

    }
}
