/*
 * Keeps the local channelItem table in step with lists of ChannelItem objects, using the selected,
 * type and is_edit columns to split channels into chosen and unchosen sets. Every method opens the
 * database through the shared ChannelDao before its work and closes it after, so each call stands
 * alone. Most writers wipe a whole subset (all rows, selected 0 rows or selected 1 rows) and then
 * insert the given list; most readers return rows sorted by orderId ascending.
 */
package com.galravel.learningapp.dao.channel.service;

import android.content.Context;

import com.galravel.learningapp.dao.channel.ChannelDao;
import com.galravel.learningapp.view.index.ChannelItem;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class ChannelService {
    private ChannelDao channelDao;
    private Context mContext;

    public ChannelService(Context context) {
        this.mContext = context;
        this.channelDao = new ChannelDao(this.mContext);
    }

    /**
     * Replaces the whole table with the given list; a null or empty list leaves the existing rows
     * untouched instead of clearing them.
     */
    public void insertChannelList(List<ChannelItem> channels) {
        if (channels != null && channels.size() > 0) {
            this.channelDao.startReadableDatabase();
            this.channelDao.deleteAll();
            for (ChannelItem ci : channels) {
                this.channelDao.insert(ci);
            }
            this.channelDao.closeDatabase();
        }
    }

    /**
     * Sets selected to 1 for each listed channel by id; channels not in the list keep their
     * current value, ids with no row change nothing, and null or empty input does nothing.
     */
    public void updateChannelList(List<ChannelItem> channels) {
        if (channels != null && channels.size() > 0) {
            this.channelDao.startReadableDatabase();
            Iterator it = channels.iterator();
            while (it.hasNext()) {
                this.channelDao.startReadableDatabase();
                this.channelDao.execSql("update channelItem set selected = 1 where id = ?", new String[]{((ChannelItem) it.next()).getId()});
            }
            this.channelDao.closeDatabase();
        }
    }

    /**
     * Removes every unselected row, then inserts the given channels forced to selected 0 and type
     * 2, changing the passed objects too. The delete runs before the null check, so a null or
     * empty list just clears the unselected set.
     */
    public void insertNoselectChannelList(List<ChannelItem> channels) {
        this.channelDao.startReadableDatabase();
        this.channelDao.delete(" selected = ?", new String[]{"0"});
        if (channels != null && channels.size() > 0) {
            for (ChannelItem ci : channels) {
                ci.setSelected(0);
                ci.setType(2);
                this.channelDao.insert(ci);
            }
        }
        this.channelDao.closeDatabase();
    }

    /**
     * Removes every selected row, then inserts all given channels; only those with is_edit 0 are
     * forced to selected 1 and type 2, the others keep their own values. Null or empty input
     * leaves the selected set empty.
     */
    public void insertSelectedChannelList(List<ChannelItem> channels) {
        this.channelDao.startReadableDatabase();
        this.channelDao.delete(" selected = ?", new String[]{"1"});
        if (channels != null && channels.size() > 0) {
            for (ChannelItem ci : channels) {
                if (ci.is_edit == 0) {
                    ci.setSelected(1);
                    ci.setType(2);
                }
                this.channelDao.insert(ci);
            }
        }
        this.channelDao.closeDatabase();
    }

    /**
     * Returns the rows whose id equals the given value, in no particular order.
     */
    public List<ChannelItem> getChannelById(String id) {
        List<ChannelItem> channels = new ArrayList();
        this.channelDao.startReadableDatabase();
        List<ChannelItem> tempLessons = this.channelDao.rawQuery("select * from channelItem where id = ?", new String[]{id}, ChannelItem.class);
        this.channelDao.closeDatabase();
        return tempLessons;
    }

    /**
     * Returns type 2 rows with the given selected value, for example isSelect 1 gives the chosen
     * type 2 channels by orderId; the int is written straight into the SQL text.
     */
    public List<ChannelItem> getChannelListBySelectedKownLege(int isSelect) {
        List<ChannelItem> channels = new ArrayList();
        this.channelDao.startReadableDatabase();
        List<ChannelItem> tempLessons = this.channelDao.rawQuery("select * from channelItem where selected = " + isSelect + " and type = 2 order by orderId asc ", null, ChannelItem.class);
        this.channelDao.closeDatabase();
        return tempLessons;
    }

    /**
     * The argument filters the selected column, not type, so getChannelListByType(0) returns every
     * unselected row whatever its type.
     */
    public List<ChannelItem> getChannelListByType(int type) {
        List<ChannelItem> channels = new ArrayList();
        this.channelDao.startReadableDatabase();
        List<ChannelItem> tempLessons = this.channelDao.rawQuery("select * from channelItem where selected = " + type + " order by orderId asc ", null, ChannelItem.class);
        this.channelDao.closeDatabase();
        return tempLessons;
    }

    /**
     * Returns every row with is_edit 1, whatever its selected value.
     */
    public List<ChannelItem> getChannelListByisedit() {
        List<ChannelItem> channels = new ArrayList();
        this.channelDao.startReadableDatabase();
        List<ChannelItem> tempLessons = this.channelDao.rawQuery("select * from channelItem where  is_edit = 1  order by orderId asc ", null, ChannelItem.class);
        this.channelDao.closeDatabase();
        return tempLessons;
    }

    /**
     * Narrows the is_edit 1 rows to those not selected.
     */
    public List<ChannelItem> getChannelListByiseisdit() {
        List<ChannelItem> channels = new ArrayList();
        this.channelDao.startReadableDatabase();
        List<ChannelItem> tempLessons = this.channelDao.rawQuery("select * from channelItem where  is_edit = 1  and  selected = 0 order by orderId asc ", null, ChannelItem.class);
        this.channelDao.closeDatabase();
        return tempLessons;
    }

    /**
     * Returns selected rows with is_edit 0.
     */
    public List<ChannelItem> getChannelListByselec() {
        List<ChannelItem> channels = new ArrayList();
        this.channelDao.startReadableDatabase();
        List<ChannelItem> tempLessons = this.channelDao.rawQuery("select * from channelItem where selected = 1 and is_edit = 0 order by orderId asc ", null, ChannelItem.class);
        this.channelDao.closeDatabase();
        return tempLessons;
    }

    /**
     * Returns unselected rows with is_edit 0.
     */
    public List<ChannelItem> getChannelListByunselec() {
        List<ChannelItem> channels = new ArrayList();
        this.channelDao.startReadableDatabase();
        List<ChannelItem> tempLessons = this.channelDao.rawQuery("select * from channelItem where selected = 0 and is_edit = 0 order by orderId asc ", null, ChannelItem.class);
        this.channelDao.closeDatabase();
        return tempLessons;
    }

    /**
     * Counts is_edit 1 rows by loading them all and taking the list size, so calling size()
     * assumes rawQuery yields a list rather than null.
     */
    public int getChannelnum() {
        List<ChannelItem> channels = new ArrayList();
        this.channelDao.startReadableDatabase();
        List<ChannelItem> tempLessons = this.channelDao.rawQuery("select * from channelItem where is_edit = 1", null, ChannelItem.class);
        this.channelDao.closeDatabase();
        return tempLessons.size();
    }

    public void deleteall() {
        this.channelDao.startReadableDatabase();
        this.channelDao.deleteAll();
        this.channelDao.closeDatabase();
    }

    /**
     * Like insertNoselectChannelList, but channels whose selected is not already 0 are skipped
     * rather than inserted; the unselected set is still cleared first.
     */
    public void insetNotSelectKownlegeList(List<ChannelItem> channels) {
        this.channelDao.startReadableDatabase();
        this.channelDao.delete(" selected = ?", new String[]{"0"});
        if (channels != null && channels.size() > 0) {
            for (ChannelItem ci : channels) {
                if (ci.getSelected() == 0) {
                    ci.setSelected(0);
                    ci.setType(2);
                    this.channelDao.insert(ci);
                }
            }
        }
        this.channelDao.closeDatabase();
    }
}
