/*
 * Reads the entries of shareMessageTable whose msgFlag is "0" and returns either their count, the
 * newest one, or all of them newest first. Each method opens the DAO, runs its query, copies the
 * columns into MessageBean objects and closes the DAO in a finally block, so a failed query still
 * closes it.
 */
package com.galravel.learningapp.dao.share.service;

import android.content.Context;

import com.galravel.learningapp.bean.message.MessageBean;
import com.galravel.learningapp.dao.share.ShareMessageDao;
import com.galravel.learningapp.table.share.ShareMessageTable;

import java.util.ArrayList;
import java.util.List;

public class ShareMessageService {

    /**
     * Replaced on each getMessageBeanList call and returned as its result.
     */
    private List<MessageBean> beanList;
    private ShareMessageDao shareMessageDao;

    public ShareMessageService(Context context) {
        shareMessageDao = new ShareMessageDao(context);
    }

    /**
     * Counts the same rows that the two read methods use, so a count of 0 means the list comes
     * back empty and getMessageBean returns an unfilled bean.
     */
    public int getMessageBeanCount(){
        try {
            shareMessageDao.startReadableDatabase();
            int countNum = shareMessageDao.queryCount(" msgFlag = ? ",new String[]{"0"});
            return countNum;
        } finally {
            shareMessageDao.closeDatabase();
        }

    }

    public MessageBean getMessageBean(){
        List<ShareMessageTable> messageList = new ArrayList<>();
        // When no row matches, this bean is returned without any of its fields set by this method.
        MessageBean messageBean = new MessageBean();
        try {
            shareMessageDao.startReadableDatabase();
            // Sorting by create_time descending puts the newest entry first: with rows created at
            // 5 and 3, index 0 is the row created at 5.
            String msgSql = " select * from shareMessageTable where msgFlag = ? order by create_time desc ";
            messageList = shareMessageDao.rawQuery(msgSql, new String[]{"0"}, ShareMessageTable.class);
            if (messageList != null && messageList.size() > 0) {
                ShareMessageTable tabs = messageList.get(0);
                messageBean.set_id(tabs.get_id());
                messageBean.setCreate_time(tabs.getCreate_time());
                messageBean.setFlag(tabs.getFlag());
                messageBean.setReplyContent(tabs.getReplyContent());
                messageBean.setShareContent(tabs.getShareContent());
                messageBean.setShareId(tabs.getShareId());
                messageBean.setUserImg(tabs.getUserImg());
                messageBean.setUserlev_(tabs.getUserlev_());
                messageBean.setUserName(tabs.getUserName());
                messageBean.setShareContentType(tabs.getShareContentType());
            }
        } finally {
            shareMessageDao.closeDatabase();
        }
        return messageBean;
    }

    /**
     * Runs the same query as getMessageBean but converts every row, keeping the newest-first
     * order.
     */
    public List<MessageBean> getMessageBeanList() {
        List<ShareMessageTable> list = new ArrayList<>();
        beanList = new ArrayList<>();
        try {
            shareMessageDao.startReadableDatabase();
            String msgSql = " select * from shareMessageTable where msgFlag = ? order by create_time desc ";
            list = shareMessageDao.rawQuery(msgSql, new String[]{"0"}, ShareMessageTable.class);
            if (list != null && list.size() > 0) {
                for (int i = 0; i < list.size(); i++) {
                    ShareMessageTable tabs = list.get(i);
                    MessageBean bean = new MessageBean();
                    bean.set_id(tabs.get_id());
                    bean.setCreate_time(tabs.getCreate_time());
                    bean.setFlag(tabs.getFlag());
                    bean.setReplyContent(tabs.getReplyContent());
                    bean.setShareContent(tabs.getShareContent());
                    bean.setShareId(tabs.getShareId());
                    bean.setUserImg(tabs.getUserImg());
                    bean.setUserlev_(tabs.getUserlev_());
                    bean.setUserName(tabs.getUserName());
                    bean.setShareContentType(tabs.getShareContentType());
                    // Each row gets its own MessageBean, filled with the same ten columns that
                    // getMessageBean copies.
                    beanList.add(bean);
                }
            }
        } finally {
            shareMessageDao.closeDatabase();
        }

        return beanList;
    }


}
