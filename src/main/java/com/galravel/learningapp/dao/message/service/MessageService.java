/*
 * Counts and deletes MessageBeans rows; each call opens the database and closes it in a finally
 * block.
 */
package com.galravel.learningapp.dao.message.service;

import android.content.Context;

import com.galravel.learningapp.dao.message.MessageDao;

public class MessageService {

    private MessageDao messageDao;

    public MessageService(Context context) {
        messageDao = new MessageDao(context);
    }

    /**
     * typeNum binds to flag, then to messageType: {"0","2"} counts rows with flag 0 and
     * messageType 2.
     */
    public int getMessageCount(String[] typeNum) {
        try {
            messageDao.startReadableDatabase();
            int countNum = messageDao.queryCount(" flag = ? and messageType = ? ", typeNum);
            return countNum;
        } finally {
            messageDao.closeDatabase();
        }
    }

    /**
     * The single value in idNum is matched against messageType, so every row of that type is
     * removed.
     */
    public int delMessage(String[] idNum) {
        try {
            messageDao.startReadableDatabase();
            int countNum = messageDao.delete(" messageType = ? ", idNum);
            return countNum;
        } finally {
            messageDao.closeDatabase();
        }
    }

}
