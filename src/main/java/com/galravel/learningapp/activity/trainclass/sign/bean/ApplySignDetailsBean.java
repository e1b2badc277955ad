/*
 * Reply holder filled through its field names. The outer success and error describe the call, and
 * data holds one request with its submitted and audit details as server text, plus oprForList,
 * whose entries each carry a name and a cell.
 */
package com.galravel.learningapp.activity.trainclass.sign.bean;

import java.util.List;

/**
 * Details of a make-up sign-in request.
 */
public class ApplySignDetailsBean {

    /**
     * Reads false when the field is absent, as a primitive boolean does.
     */
    private boolean success;
    private String error;
    /**
     * Null when the reply has no data object, so check it before reading the details.
     */
    private DataDTO data;

    public boolean isSuccess() {
        return success;
    }

    public String getError() {
        return error;
    }

    public DataDTO getData() {
        return data;
    }

    public static class DataDTO {

        private String signdate;
        private String submitReason;
        private String signimg;
        private String aduittime;
        private String rejectReason;
        /**
         * Null rather than empty when the reply has no such list.
         */
        private List<OprForListDTO> oprForList;

        public String getSigndate() {
            return signdate;
        }

        public String getSubmitReason() {
            return submitReason;
        }

        public String getSignimg() {
            return signimg;
        }

        public String getAduittime() {
            return aduittime;
        }

        public String getRejectReason() {
            return rejectReason;
        }

        public List<OprForListDTO> getOprForList() {
            return oprForList;
        }

        public static class OprForListDTO {

            private String name;
            private String cell;

            public String getName() {
                return name;
            }

            public String getCell() {
                return cell;
            }
        }
    }
}
