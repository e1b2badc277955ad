package com.galravel.learningapp.activity.trainclass.bean;

import java.util.List;

/**
 * Answer of getTrainPlaceList: the places changed since the caller's last update time, and the
 * places already taken at the asked date and time.
 */
public class TrainClassAddressBean {
    private boolean success;
    private String error;
    private DataBean data;

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private List<TrainAddressItem> addressList;
        private List<ExitTrainAddressItem> exitAddressList;

        public List<TrainAddressItem> getAddressList() {
            return addressList;
        }

        public List<ExitTrainAddressItem> getExitAddressList() {
            return exitAddressList;
        }
    }

    /** A place already in use at the asked time. */
    public static class ExitTrainAddressItem {
        private String address;

        public String getAddress() {
            return address;
        }
    }
}
