/*
 * Reads and updates the image rows that belong to one share, keyed by shareId. Each method opens
 * the DAO, runs one statement and closes it.
 */
package com.galravel.learningapp.dao.share.service;

import android.content.Context;

import com.galravel.learningapp.bean.share.ShareImageBean;
import com.galravel.learningapp.dao.share.ShareImageBeanDao;
import com.galravel.learningapp.table.share.ShareImageBeanTable;

import java.util.ArrayList;
import java.util.List;

/**
 * 学习分享图片存储说明
 */
public class ShareImageService {

    /**
     * Holds the rows from the latest getShareImageList query.
     */
    private List<ShareImageBeanTable> list;
    private ShareImageBeanDao imageBeanDao;

    public ShareImageService(Context context) {
        imageBeanDao = new ShareImageBeanDao(context);
    }

    /**
     * Only the original and thumbnail URLs are copied, and a shareId with no rows gives an empty
     * list, never null.
     */
    public List<ShareImageBean> getShareImageList(String shareId) {
        List<ShareImageBean> imageList = new ArrayList<>();
        imageBeanDao.startReadableDatabase();
        list = imageBeanDao.rawQuery("select * from shareImageBeanTable where shareId = ? ", new String[]{shareId}, ShareImageBeanTable.class);
        if (list != null && list.size() > 0) {
            for (ShareImageBeanTable tabb : list) {
                ShareImageBean bean = new ShareImageBean();
                bean.setOriginalURL(tabb.getOriginalURL());
                bean.setThumbnailURL(tabb.getThumbnailURL());
                imageList.add(bean);
            }
        }
        imageBeanDao.closeDatabase();
        return imageList;
    }

    /**
     * Sets imageFlag_ to 0 on every image of the share, and the finally block closes the database
     * even if the statement throws.
     */
    public void updateShareImageById(String shareId){
        imageBeanDao.startReadableDatabase();
        try {
            imageBeanDao.execSql(" update shareImageBeanTable set imageFlag_ = 0 where shareId = ? ",new String[]{shareId});
        } finally {
            imageBeanDao.closeDatabase();
        }
    }
}
