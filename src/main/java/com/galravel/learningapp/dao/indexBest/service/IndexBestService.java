/*
 * Caches lists of Learn items in IndexListTable, one group per data_type value, and reads each
 * group back as Learn objects. saveIndexLocalData replaces a group, and each of the four init
 * methods reads one fixed group, "0" to "3", converting the rows through LearnBestDataUtils. Every
 * method opens the database before its statements and closes it afterwards, so no connection is
 * kept open between calls.
 */
package com.galravel.learningapp.dao.indexBest.service;

import android.content.Context;

import com.galravel.learningapp.activity.index.utils.LearnBestDataUtils;
import com.galravel.learningapp.bean.commonBean.Learn;
import com.galravel.learningapp.dao.indexBest.IndexBestDao;
import com.galravel.learningapp.table.index.IndexListTable;
import com.galravel.tools.StringHelper;

import java.util.List;

/**
 * 首页图片的信息配置说明
 */
public class IndexBestService {

    /**
     * Set in the constructor, and each method creates it again if it is null before opening the
     * database.
     */
    private IndexBestDao indexBestDao;
    private Context mContext;

    public IndexBestService(Context context) {
        this.mContext = context;
        indexBestDao = new IndexBestDao(mContext);
    }

    /**
     * 保留其他的学习的信息本地数据
     * 其中需要添加两个的类型
     * 第一个是 学习的信息列表
     * 第二个是 学习对应的信息的类型
     *
     * @param learnList 添加相应的信息
     * @param sortNum   类型的属性相关
     */
    public void saveIndexLocalData(List<Learn> learnList, String sortNum) {
        // A sortNum that StringHelper.toTrim turns into an empty string makes the whole call do
        // nothing: no rows are deleted or inserted.
        if (!StringHelper.toTrim(sortNum).equals("")) {
            if (indexBestDao == null) {
                indexBestDao = new IndexBestDao(mContext);
            }
            indexBestDao.startReadableDatabase();
            // Deleting the group first makes the save a replacement: saving three items under "1"
            // leaves those three as the only data_type "1" rows, and a null or empty learnList
            // just clears the group.
            indexBestDao.delete("data_type = ?", new String[]{sortNum});
            if (learnList != null && learnList.size() > 0) {
                for (Learn learn : learnList) {
                    IndexListTable indexLT = new IndexListTable();
                    indexLT.setCreate_time(learn.getPub_time());
                    indexLT.setData_type(sortNum);
                    indexLT.setLearn_id(learn.getId());

                    indexLT.setLearn_imgpath(learn.getImg());
                    // Numeric fields are stored as text by appending an empty string, so a view
                    // count of 120 is saved as "120".
                    indexLT.setLearn_playcount(learn.getView_nums() + "");
                    indexLT.setLearn_type(learn.getType() + "");
                    indexLT.setName(learn.getName_front());

                    indexBestDao.insert(indexLT);
                }
            }
            indexBestDao.closeDatabase();
        }

    }

    /**
     * Returns the Learn items last saved with sortNum "0"; the other three init methods do the
     * same for "1", "2" and "3".
     */
    public List<Learn> initBigImgList() {
        if (indexBestDao == null) {
            indexBestDao = new IndexBestDao(mContext);
        }
        indexBestDao.startReadableDatabase();
        List<IndexListTable> indexBestList = indexBestDao.rawQuery("select * from indexListTable where data_type = '0' ", null, IndexListTable.class);
        List<Learn> learnList = LearnBestDataUtils.getInstance().indexLearnList(indexBestList);
        indexBestDao.closeDatabase();
        return learnList;
    }

    public List<Learn> initRemmentList() {
        if (indexBestDao == null) {
            indexBestDao = new IndexBestDao(mContext);
        }

        indexBestDao.startReadableDatabase();
        List<IndexListTable> indexBestList = indexBestDao.rawQuery("select * from indexListTable where data_type = '1'  ", null, IndexListTable.class);
        List<Learn> learnList = LearnBestDataUtils.getInstance().indexLearnList(indexBestList);
        indexBestDao.closeDatabase();
        return learnList;
    }

    public List<Learn> initStationList() {
        if (indexBestDao == null) {
            indexBestDao = new IndexBestDao(mContext);
        }

        indexBestDao.startReadableDatabase();
        List<IndexListTable> indexBestList = indexBestDao.rawQuery("select * from indexListTable  where data_type = '2' ", null, IndexListTable.class);
        List<Learn> learnList = LearnBestDataUtils.getInstance().indexLearnList(indexBestList);
        indexBestDao.closeDatabase();
        return learnList;
    }

    public List<Learn> initLiketList() {
        if (indexBestDao == null) {
            indexBestDao = new IndexBestDao(mContext);
        }

        indexBestDao.startReadableDatabase();
        List<IndexListTable> indexBestList = indexBestDao.rawQuery("select * from indexListTable  where data_type = '3'   ", null, IndexListTable.class);
        List<Learn> learnList = LearnBestDataUtils.getInstance().indexLearnList(indexBestList);
        indexBestDao.closeDatabase();
        return learnList;
    }


}
