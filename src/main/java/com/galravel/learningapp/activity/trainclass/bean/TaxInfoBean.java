/*
 * Response holder for an earlier invoice request: a success flag, error text and one DataDTO.
 * DataDTO holds the seven invoice-title fields plus an email and postal details. Every field is
 * text with no setter, so absent values stay null.
 */
package com.galravel.learningapp.activity.trainclass.bean;

/**
 * The last invoice request of a train class.
 */
public class TaxInfoBean {

    private boolean success;
    private String error;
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

        private String taxType;
        private String taxName;
        private String taxCode;
        private String adress;
        private String phone;
        private String bankName;
        private String bankCode;
        /**
         * The email and postal fields sit beside the title fields rather than in a nested object,
         * so one flat DataDTO holds both.
         */
        private String email;
        /**
         * isMailing is text, not a boolean, so a caller compares its string value and must handle
         * null before comparing.
         */
        private String isMailing;
        private String postalName;
        private String postalPhone;
        private String postalProvince;
        private String postalAdress;

        public String getTaxType() {
            return taxType;
        }

        public String getTaxName() {
            return taxName;
        }

        public String getTaxCode() {
            return taxCode;
        }

        public String getAdress() {
            return adress;
        }

        public String getPhone() {
            return phone;
        }

        public String getBankName() {
            return bankName;
        }

        public String getBankCode() {
            return bankCode;
        }

        public String getEmail() {
            return email;
        }

        public String getIsMailing() {
            return isMailing;
        }

        public String getPostalName() {
            return postalName;
        }

        public String getPostalPhone() {
            return postalPhone;
        }

        public String getPostalProvince() {
            return postalProvince;
        }

        public String getPostalAdress() {
            return postalAdress;
        }
    }
}
