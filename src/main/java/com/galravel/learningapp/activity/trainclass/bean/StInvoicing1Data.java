/*
 * Mutable invoice-title fields with a setter for each field. The getter names decide the property
 * names of the serialized body, so renaming a getter renames the key that is sent.
 */
package com.galravel.learningapp.activity.trainclass.bean;

/**
 * An invoice title being added or edited. Sent with JackJson, so the getters make up the request body.
 */
public class StInvoicing1Data {

    /**
     * Spelled adress to match getAdress; correcting the getter's spelling would change the
     * property name in the body.
     */
    private String adress;
    private String bankCode;
    private String bankName;
    private String phone;
    private String taxCode;
    private String taxName;
    /**
     * TaxAddListBean reads a list of this same type from a response, so these fields double as the
     * receiving shape.
     */
    private String taxType;

    public String getAdress() {
        return adress;
    }

    public void setAdress(String adress) {
        this.adress = adress;
    }

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getTaxCode() {
        return taxCode;
    }

    public void setTaxCode(String taxCode) {
        this.taxCode = taxCode;
    }

    public String getTaxName() {
        return taxName;
    }

    public void setTaxName(String taxName) {
        this.taxName = taxName;
    }

    public String getTaxType() {
        return taxType;
    }

    public void setTaxType(String taxType) {
        this.taxType = taxType;
    }
}
