/*
 * Reads shared posts from the local shareBeanTable through ShareDao and turns each row into a
 * ShareBean, attaching reply and praise lists from ShareRepService and images from
 * ShareImageService. Every query orders rows by create_time descending, so index 0 is always the
 * newest post. Each method opens the DAO's readable database, runs its statement and closes it
 * again before returning. The shareFlag_ column links two methods: rows with shareFlag_ = 1 are
 * listed by getShareBeanNouploadList, and updateShareById sets the flag to 0, which drops that
 * post from that list.
 */
package com.galravel.learningapp.dao.share.service;

import android.content.Context;

import com.galravel.learningapp.bean.share.ShareBean;
import com.galravel.learningapp.bean.share.ShareImageBean;
import com.galravel.learningapp.bean.share.ShareRepBean;
import com.galravel.learningapp.dao.share.ShareDao;
import com.galravel.learningapp.table.share.ShareBeanTable;

import java.util.ArrayList;
import java.util.List;

public class ShareService {
    /**
     * Not held open between calls; each method opens it around its own statement and closes it
     * before returning.
     */
    private ShareDao shareDao;
    /**
     * getCurShareTime, getShareBeanList and getShareBeanNouploadList each replace this with a new
     * list. The two list methods fill it and return it, so a later call builds a fresh list and
     * does not alter one already returned.
     */
    private List<ShareBean> shareList;
    private ShareRepService repService;
    private ShareImageService imageService;


    /**
     * Builds its own DAO and both helper services from the one Context passed in.
     */
    public ShareService(Context context) {
        this.shareDao = new ShareDao(context);
        repService = new ShareRepService(context);
        imageService = new ShareImageService(context);

    }

    /**
     * Returns the create_time of the newest row, or an empty string when the query yields null or
     * no rows. The database is closed before index 0 is read because the rows are already in the
     * returned list by then. It also replaces shareList with an empty list.
     */
    public String getCurShareTime() {
        List<ShareBeanTable> shareBeanTableList = new ArrayList<ShareBeanTable>();
        shareList = new ArrayList<ShareBean>();
        String curSql = "select * from shareBeanTable order by create_time desc";
        this.shareDao.startReadableDatabase();
        shareBeanTableList = this.shareDao.rawQuery(curSql, null, ShareBeanTable.class);
        String curTime = "";
        this.shareDao.closeDatabase();
        if (shareBeanTableList != null && shareBeanTableList.size() > 0) {
            curTime = shareBeanTableList.get(0).getCreate_time();
        }
        return curTime;
    }

    /**
     * Runs the same newest-first query as getCurShareTime but wraps the time in a ShareBean whose
     * only set field is create_time. It returns null rather than an empty bean when there are no
     * rows, so callers must check for null.
     */
    public ShareBean getShareBeanOfTime() {
        List<ShareBeanTable> shareBeanTableList = new ArrayList<ShareBeanTable>();
        String curSql = "select * from shareBeanTable order by create_time desc";
        this.shareDao.startReadableDatabase();
        shareBeanTableList = this.shareDao.rawQuery(curSql, null, ShareBeanTable.class);
        ShareBean curShareBean = null;
        if (shareBeanTableList != null && shareBeanTableList.size() > 0) {
            ShareBeanTable curShareTable = shareBeanTableList.get(0);
            curShareBean = new ShareBean();
            curShareBean.setCreate_time(curShareTable.getCreate_time());
        }
        this.shareDao.closeDatabase();
        return curShareBean;
    }

    /**
     * Maps every row, newest first, to a full ShareBean, copying each column and then attaching
     * child lists. The DAO stays open until every child lookup for every row has finished. If the
     * query returns null or nothing, the result is an empty list.
     */
    public List<ShareBean> getShareBeanList() {
        List<ShareBeanTable> shareBeanTableList = new ArrayList<ShareBeanTable>();
        shareList = new ArrayList<ShareBean>();
        String curSql = "select * from shareBeanTable order by create_time desc";
        this.shareDao.startReadableDatabase();
        shareBeanTableList = this.shareDao.rawQuery(curSql, null, ShareBeanTable.class);
        if (shareBeanTableList != null && shareBeanTableList.size() > 0) {
            for (int i = 0; i < shareBeanTableList.size(); i++) {
                ShareBeanTable curShareTable = shareBeanTableList.get(i);
                ShareBean curShareBean = new ShareBean();
                curShareBean.setId(curShareTable.getShareId_());
                curShareBean.setContent(curShareTable.getContent());
                curShareBean.setCreate_time(curShareTable.getCreate_time());
                curShareBean.setDescr(curShareTable.getDescr());
                curShareBean.setIs_audit(curShareTable.getIs_audit());
                curShareBean.setIs_share(curShareTable.getIs_share());
                curShareBean.setOwnpraise_nums_(curShareTable.getOwnpraise_nums_());
                curShareBean.setPic_path(curShareTable.getPic_path());
                curShareBean.setPosition_(curShareTable.getPosition_());
                curShareBean.setPraise_nums_(curShareTable.getPraise_nums_());
                curShareBean.setRep_nums_(curShareTable.getRep_nums_());
                curShareBean.setUserimg_(curShareTable.getUserimg_());
                curShareBean.setUser_name(curShareTable.getUser_name());
                curShareBean.setUser_id(curShareTable.getUser_id());
                curShareBean.setSortnum_(curShareTable.getSortnum_());
                curShareBean.setRes_url_(curShareTable.getRes_url_());
                curShareBean.setRes_type(curShareTable.getRes_type());
                curShareBean.setRes_name_(curShareTable.getRes_name_());
                curShareBean.setRes_img(curShareTable.getRes_img());
                curShareBean.setRes_id_url(curShareTable.getRes_id_url());
                curShareBean.setUserlev_(curShareTable.getUserLev_());
                // Replies and praises are keyed by the row's get_id(), while images below are
                // keyed by getShareId_(). Swapping the two keys would attach the wrong children.
                // The type "1" result goes to replies and "2" goes to praises.
                List<ShareRepBean> shareRepLyList = repService.getShareRepBeanList(curShareTable.get_id(), "1");
                // Only a non-empty list is stored, so for a post with no replies setReplys_ is
                // never called.
                if (shareRepLyList != null && shareRepLyList.size() > 0) {
                    curShareBean.setReplys_(shareRepLyList);
                }
                List<ShareRepBean> sharePraiseLyList = repService.getShareRepBeanList(curShareTable.get_id(), "2");
                if (sharePraiseLyList != null && sharePraiseLyList.size() > 0) {
                    curShareBean.setPraises_(sharePraiseLyList);
                }
                List<ShareImageBean> shareImgList = imageService.getShareImageList(curShareTable.getShareId_());
                if (shareImgList != null && shareImgList.size() > 0) {
                    curShareBean.setImaList(shareImgList);
                }
                shareList.add(curShareBean);
            }
        }
        this.shareDao.closeDatabase();
        return shareList;
    }

    /**
     * Uses the same mapping as getShareBeanList, limited to rows with shareFlag_ = 1. A post
     * leaves this list once updateShareById sets its flag to 0. When nothing matches, the result
     * is an empty list.
     */
    public List<ShareBean> getShareBeanNouploadList() {
        List<ShareBeanTable> shareBeanTableList = new ArrayList<ShareBeanTable>();
        shareList = new ArrayList<ShareBean>();
        String curSql = "select * from shareBeanTable where shareFlag_ = 1 order by create_time desc ";
        this.shareDao.startReadableDatabase();
        shareBeanTableList = this.shareDao.rawQuery(curSql, null, ShareBeanTable.class);
        if (shareBeanTableList != null && shareBeanTableList.size() > 0) {
            for (int i = 0; i < shareBeanTableList.size(); i++) {
                ShareBeanTable curShareTable = shareBeanTableList.get(i);
                ShareBean curShareBean = new ShareBean();
                curShareBean.setId(curShareTable.getShareId_());
                curShareBean.setContent(curShareTable.getContent());
                curShareBean.setCreate_time(curShareTable.getCreate_time());
                curShareBean.setDescr(curShareTable.getDescr());
                curShareBean.setIs_audit(curShareTable.getIs_audit());
                curShareBean.setIs_share(curShareTable.getIs_share());
                curShareBean.setOwnpraise_nums_(curShareTable.getOwnpraise_nums_());
                curShareBean.setPic_path(curShareTable.getPic_path());
                curShareBean.setPosition_(curShareTable.getPosition_());
                curShareBean.setPraise_nums_(curShareTable.getPraise_nums_());
                curShareBean.setRep_nums_(curShareTable.getRep_nums_());
                curShareBean.setUserimg_(curShareTable.getUserimg_());
                curShareBean.setUser_name(curShareTable.getUser_name());
                curShareBean.setUser_id(curShareTable.getUser_id());
                curShareBean.setSortnum_(curShareTable.getSortnum_());
                curShareBean.setRes_url_(curShareTable.getRes_url_());
                curShareBean.setRes_type(curShareTable.getRes_type());
                curShareBean.setRes_name_(curShareTable.getRes_name_());
                curShareBean.setRes_img(curShareTable.getRes_img());
                curShareBean.setRes_id_url(curShareTable.getRes_id_url());
                curShareBean.setUserlev_(curShareTable.getUserLev_());
                List<ShareRepBean> shareRepLyList = repService.getShareRepBeanList(curShareTable.get_id(), "1");
                if (shareRepLyList != null && shareRepLyList.size() > 0) {
                    curShareBean.setReplys_(shareRepLyList);
                }
                List<ShareRepBean> sharePraiseLyList = repService.getShareRepBeanList(curShareTable.get_id(), "2");
                if (sharePraiseLyList != null && sharePraiseLyList.size() > 0) {
                    curShareBean.setPraises_(sharePraiseLyList);
                }
                List<ShareImageBean> shareImgList = imageService.getShareImageList(curShareTable.getShareId_());
                if (shareImgList != null && shareImgList.size() > 0) {
                    curShareBean.setImaList(shareImgList);
                }
                shareList.add(curShareBean);
            }
        }
        this.shareDao.closeDatabase();
        return shareList;
    }


    /**
     * Deletes every row whose shareId_ equals the value passed as curSQL. The value is bound as a
     * parameter, not spliced into the SQL. The finally block closes the database even when delete
     * throws. This method touches only shareBeanTable rows, not the other services' data.
     */
    public void deleteShareById(String curSQL) {
        shareDao.startReadableDatabase();
        try {
            String ins = " shareId_ = ? ";
            String[] paramVal = new String[]{curSQL};
            shareDao.delete(ins, paramVal);
        } finally {
            shareDao.closeDatabase();
        }
    }
    /**
     * Sets shareFlag_ to 0 for this shareId_, removing the post from getShareBeanNouploadList. The
     * imageService update runs first and outside this DAO's open/close pair, so it has already
     * happened if the SQL here then fails.
     */
    public void updateShareById(String shareId){
        imageService.updateShareImageById(shareId);
        shareDao.startReadableDatabase();
        try {
            String updSQL = " update shareBeanTable set shareFlag_ = 0 where shareId_ = ? ";
            String[] params = new String[]{shareId};
            shareDao.execSql(updSQL,params);
        } finally {
            shareDao.closeDatabase();
        }
    }
}
