/*
 * Loads the replies stored under one parent id and flag in shareRepLyBeanTable and returns them as
 * ShareRepBean objects, oldest first.
 */
package com.galravel.learningapp.dao.share.service;

import android.content.Context;

import com.galravel.learningapp.bean.share.ShareRepBean;
import com.galravel.learningapp.dao.share.ShareRepBeanDao;
import com.galravel.learningapp.table.share.ShareRepLyBeanTable;

import java.util.ArrayList;
import java.util.List;

/**
 * 说说相关评论
 */
public class ShareRepService {

    /**
     * Holds the rows from the most recent query.
     */
    private List<ShareRepLyBeanTable> shareList;
    private ShareRepBeanDao repBeanDao;

    public ShareRepService(Context context) {
        repBeanDao = new ShareRepBeanDao(context);
    }

    public List<ShareRepBean> getShareRepBeanList(int pid, String commentFlag) {
        List<ShareRepBean> shareRepBeanList = new ArrayList<>();
        shareList = new ArrayList<>();
        repBeanDao.startReadableDatabase();
        // pid is turned into text so it can be bound next to commentFlag: pid 12 with flag "1"
        // gives the arguments {"12", "1"}.
        String[] tabsStr = new String[]{pid + "", commentFlag};
        // Ascending create_time puts the earliest-created reply first.
        shareList = repBeanDao.rawQuery("select * from shareRepLyBeanTable where pid = ? and flag = ? order by create_time asc  ", tabsStr, ShareRepLyBeanTable.class);
        // When nothing matches, the returned list is empty rather than null.
        if (shareList != null && shareList.size() > 0) {
            for (ShareRepLyBeanTable tabs : shareList) {
                // Each row copies nine columns into a new ShareRepBean.
                ShareRepBean bean = new ShareRepBean();
                bean.setContent(tabs.getContent());
                bean.setCreate_time(tabs.getCreate_time());
                bean.setFlag(tabs.getFlag());
                bean.setId(tabs.getId());
                bean.setPid(tabs.getPid());
                bean.setReply_user(tabs.getReply_user());
                bean.setReply_username(tabs.getReply_username());
                bean.setUser_id(tabs.getUser_id());
                bean.setUser_name(tabs.getUser_name());
                shareRepBeanList.add(bean);
            }
        }
        repBeanDao.closeDatabase();
        return shareRepBeanList;
    }

}
