/*
 * Builds randomized mock exams from the local subject table and keeps a log of their scores.
 * getRandomQuestionList loads the single-choice, multiple-choice and judgement questions of one
 * bank (types 1, 2, 3) and splits a target total 40/30/30 between them. getInitChoutiMethod then
 * shifts quota from any type that is short of questions to the others, and setRandomList picks
 * that many questions per type through getRondomIds. Scores go to mnksrecord through
 * MnksRecordDao, one row per submission stamped with the current time.
 */
package com.galravel.exam.dbservice;

import android.content.Context;

import com.galravel.exam.bean.MnksRecord;
import com.galravel.exam.bean.QuestionSubject;
import com.galravel.exam.dao.MnksRecordDao;
import com.galravel.exam.dao.QuestionSubjectDao;
import com.galravel.tools.DateHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class MnksService {
    private Context mContext;
    private QuestionSubjectDao questionDao;
    public MnksService(Context context){
        this.mContext = context;
        questionDao = new QuestionSubjectDao(this.mContext);
        recordDao = new MnksRecordDao(this.mContext);
    }
    //获取试题集合
    public List<QuestionSubject> getRandomQuestionList(String choutiType , String tiku_id){
        List<QuestionSubject> randomLists = new ArrayList<QuestionSubject>();
        List<QuestionSubject> single_list =getListByQueType(tiku_id,"1");
        int singleCount=0;
        if(single_list!=null){
            singleCount=single_list.size();
        }
        List<QuestionSubject> multl_list =getListByQueType(tiku_id,"2");
        int multlCount=0;
        if(single_list!=null){
            multlCount=multl_list.size();
        }
        List<QuestionSubject> judge_list =getListByQueType(tiku_id,"3");
        int judgeCount=0;
        if(single_list!=null){
            judgeCount=judge_list.size();
        }
        // Only the three recognized choutiType values set a total (20, 50 and 100). Any other
        // value leaves 0, so every quota becomes 0 and an empty list is returned.
        int mAllCount = 0;
        if(choutiType.equals("chouti_twenty")){
            mAllCount = 20;
        }else if(choutiType.equals("chouti_forty")){
            mAllCount = 50;
        }else if(choutiType.equals("chouti_ninety")){
            mAllCount = 100;
        }
        // A total of 20 gives 8 single, 6 multiple and 6 judgement questions; the int cast drops
        // any fraction.
        int single_per = (int) (mAllCount * 0.4);
        int multl_per = (int) (mAllCount * 0.3);
        int judge_per = (int) (mAllCount * 0.3);

        Map<String, Integer> initChoutiMethod = getInitChoutiMethod(single_per, multl_per, judge_per,
                singleCount, multlCount, judgeCount);

        // These are the quotas after rebalancing against what each type actually has; the map
        // always holds exactly these three keys.
        int single_count = initChoutiMethod.get("single_count");
        int multl_count = initChoutiMethod.get("multl_count");
        int judge_count = initChoutiMethod.get("judge_count");

        // Questions are appended grouped by type: single first, then multiple, then judgement, and
        // each group keeps ascending seq order.
        setRandomList(randomLists, single_list, singleCount,
                single_count);
        setRandomList(randomLists, multl_list, multlCount,
                multl_count);
        setRandomList(randomLists, judge_list, judgeCount,
                judge_count);
        return randomLists;
    }
    /**
     * Returns the questions of one type in one bank sorted by seq. This order carries through
     * because getRondomIds picks positions in ascending order.
     */
    private List<QuestionSubject>getListByQueType(String tiku_id,String type){
        List<QuestionSubject> queList = null;
        String[] param = new String[2];
        param[0] = type;
        param[1] = tiku_id;
        questionDao.startReadableDatabase();
        queList = questionDao.rawQuery("select * from subject where type = ? and tikuid = ? order by seq asc",
                param,QuestionSubject.class) ;
        questionDao.closeDatabase();
        return queList;
    }
    /**
     * Rebalances the planned per-type quotas so that no type is asked for more than it has, moving
     * any shortfall to the other types. Example with quotas 8/6/6 and 5 single, 10 multiple, 10
     * judgement available: single is short by 3 and multiple has 4 spare, so multiple rises to 9
     * and single drops to 5. Multiple then fits and judgement keeps 6, giving 5/9/6.
     */
    private Map<String, Integer> getInitChoutiMethod(int single_per,
                                                     int multl_per, int judge_per, int singleCount, int mutlCount,
                                                     int judgeCount) {
        //用于改变现有策略冲突的数据值
        int needChangeCount = 0;
        // Keeps the original multiple-choice total, because mutlCount is reused below as the
        // result and any extra added to it is capped at this value.
        int mutlTotal = mutlCount;
        Map<String, Integer> map = new HashMap<String, Integer>();
        // On a single-choice shortage, surplus multiple-choice questions absorb it first and any
        // remainder goes to the judgement quota.
        if (singleCount < single_per) {
            needChangeCount = single_per - singleCount;//发生冲突的数值
            if (mutlCount - multl_per > 0) {
                //多选题数量还有富余
                if (needChangeCount > mutlCount - multl_per){
                    // 冲突数值大于多选题富余数值
                    int res = needChangeCount
                            - (mutlCount - multl_per);
                    multl_per = mutlCount;
                    judge_per = judge_per + res;
                    single_per = singleCount;
                } else {
                    multl_per = multl_per + needChangeCount;
                    single_per = singleCount;
                }
            } else {
                judge_per = judge_per + needChangeCount;
                single_per = singleCount;
            }
        }

        // On a multiple-choice shortage, including one raised by the step above, spare
        // single-choice questions absorb it first and the rest goes to judgement. mutlCount keeps
        // the full available count, so every multiple-choice question is taken.
        if (mutlCount < multl_per) {
            needChangeCount = multl_per - mutlCount;//发生冲突的数值
            if (singleCount - single_per > 0) {
                //单选题数量还有富余
                if ((needChangeCount > singleCount - single_per)) {
                    int res = needChangeCount
                            - (singleCount - single_per);
                    single_per = singleCount;
                    judge_per = judge_per + res;
                } else {
                    single_per = single_per + needChangeCount;
                }
            } else {
                judge_per = judge_per + needChangeCount;
            }
        } else {
            // With no shortage, the multiple-choice result becomes its quota.
            mutlCount = multl_per;
        }

        // On a judgement shortage, spare single-choice questions absorb it first and the remainder
        // raises the multiple-choice result, never above its total. judgeCount then stays at the
        // number available.
        if (judgeCount < judge_per) {
            needChangeCount = judge_per - judgeCount;//发生冲突的数值
            if (singleCount - single_per > 0) {
                if ((needChangeCount > singleCount - single_per)) {
                    int res = needChangeCount
                            - (singleCount - single_per);
                    mutlCount = Math.min(mutlCount + res, mutlTotal);
                    single_per = singleCount ;
                } else {
                    single_per = single_per + needChangeCount;
                }
            } else {
                mutlCount = Math.min(mutlCount + needChangeCount, mutlTotal);
            }
        } else {
            judgeCount = judge_per;
        }
        // single_per is returned for single choice, while the other two results come from the
        // count variables set above.
        map.put("single_count", single_per);
        map.put("multl_count", mutlCount);
        map.put("judge_count", judgeCount);
        return map;
    }
    /**
     * Picks count distinct indices in [0, allPer) by cutting the range into count consecutive
     * buckets and drawing one random index from each, so the results are strictly increasing. The
     * first count minus remainder buckets hold per items and the last remainder buckets hold per +
     * 1. Example with allPer 23 and count 5: per is 4 and the remainder is 3, giving buckets
     * [0,4), [4,8), [8,13), [13,18), [18,23).
     */
    private int[] getRondomIds(int allPer, int count) {
        // Needs count above 0 and allPer at least count, because Random.nextInt throws for a bound
        // of 0.
        int per = allPer / count;
        int resPer = allPer % count;
        int morePerCount = count - resPer;
        int[] res = new int[count];
        Random random = new Random();
        if (resPer != 0) {
            //有不能平分的数
            for (int i = 0; i < morePerCount; i++) {
                res[i] = random.nextInt(per) + per * i;
            }
            int addCount = 0;
            for (int i = morePerCount; i < count; i++) {
                addCount = i - morePerCount;
                res[i] = random.nextInt(per + 1) +
                        morePerCount * per + (per + 1) * addCount;
            }
        } else {
            //平分
            for (int i = 0; i < count; i++) {
                res[i] = random.nextInt(per) + per * i;

            }
        }
        return res;
    }

    private void setRandomList(List<QuestionSubject> randomLists,
                               List<QuestionSubject> allList, int allCount, int needCount) {
        // A quota of 0 skips the call, which would otherwise divide by zero in getRondomIds.
        if (needCount != 0) {
            int[] indexs = getRondomIds(allCount, needCount);
            for (int i = 0; i < indexs.length; i++) {
                randomLists.add(allList.get(indexs[i]));
            }
        }
    }
    private MnksRecordDao recordDao;
    /**
     * Stores one mock exam result together with the current time from DateHelper.
     */
    public void addMnksRecord(String tiku_id , int score){
        MnksRecord record = new MnksRecord();
        record.setTiku_id(tiku_id);
        record.setScore(score);
        record.setSubmit_time(DateHelper.getCurrentTime());
        recordDao.startReadableDatabase();
        recordDao.insert(record);
        recordDao.closeDatabase();
    }
    public List<MnksRecord> getRecordByTikuid(String tiku_id){
        List<MnksRecord> recordList = null;
        recordDao.startReadableDatabase();
        recordList = recordDao.rawQuery("select * from mnksrecord where tiku_id=? order by submit_time desc",
                new String[]{tiku_id},MnksRecord.class);
        recordDao.closeDatabase();
        return recordList;
    }
    public void deleteRecord(MnksRecord record){
        recordDao.startReadableDatabase();
        // Deletes by the record's _id, so the record must come from a query here and carry its row
        // id.
        recordDao.delete(record.get_id());
        recordDao.closeDatabase();
    }

}
