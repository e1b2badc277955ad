/*
 * Stores and reads the two-level training address list in the trainaddressitem table through
 * AddressDao, each method opening the database, doing one step and closing it. Top-level entries
 * carry pid -1 and children point at their parent's id; both levels are read back sorted by sort
 * ascending.
 */
package com.galravel.learningapp.dao.common;

import android.content.Context;

import com.galravel.learningapp.activity.trainclass.bean.TrainAddressItem;
import com.galravel.learningapp.dao.AddressDao;

import java.util.List;

public class AddressService {
    private AddressDao addressDao;
    private Context mContext;

    public AddressService(Context context) {
        this.mContext = context;
        this.addressDao = new AddressDao(mContext);
    }

    /**
     * Takes the newest updatetime by sorting descending with a limit of 1, or returns an empty
     * string when the table is empty.
     */
    public String getUpdateTime() {
        addressDao.startReadableDatabase();
        List<TrainAddressItem> addressList = addressDao.queryList(null,null, null, null, null, "updatetime desc", "1");
        addressDao.closeDatabase();
        return (addressList != null && addressList.size() > 0) ? addressList.get(0).getUpdatetime() : "";
    }

    /**
     * Returns how many row ids insertList reported, or 0 when it returned null.
     */
    public long addTrainAddress(List<TrainAddressItem> addressList) {
        addressDao.startReadableDatabase();
        long[] rowids = this.addressDao.insertList(addressList);
        long count = rowids != null ? rowids.length : 0l;
        addressDao.closeDatabase();
        return count;
    }

    public void deleteTrainAddress() {
        this.addressDao.startReadableDatabase();
        this.addressDao.deleteAll();
        this.addressDao.closeDatabase();
    }

    /**
     * Only id, name, pid and pidnames are selected, so other fields of the returned items stay
     * unset.
     */
    public List<TrainAddressItem> getFirstTrainAddress() {
        this.addressDao.startReadableDatabase();
        List<TrainAddressItem> tempList = addressDao.rawQuery("select id,name,pid,pidnames from trainaddressitem where pid = -1 order by sort asc", null, TrainAddressItem.class);
        this.addressDao.closeDatabase();
        return tempList;
    }

    /**
     * This query selects sort instead of pid, so the children come back with pid unset.
     */
    public List<TrainAddressItem> getSecondTrainAddress(String pid){
        String[] selectArray = new String[]{pid};
        this.addressDao.startReadableDatabase();
        List<TrainAddressItem> tempList = addressDao.rawQuery("select id,name,sort,pidnames from trainaddressitem where pid = ? order by sort asc", selectArray, TrainAddressItem.class);
        this.addressDao.closeDatabase();
        return tempList;
    }

}
