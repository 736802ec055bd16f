/*
 * Holds one saved payout account as strings, with no logic of its own; the type string decides
 * which of the other fields apply.
 */
package com.drametro.qppbox.bean;

/**
 * One withdrawal account from user/getPersonWithdraw_cashList. type is "card", "ali" or "weichat";
 * bank_name and bank_fileurl (the bank's logo) belong to cards.
 */
public class BalanceWayBean {
    private String id;
    /**
     * A plain string, not an enum, so an unexpected value is kept as it is and any test must match
     * the exact spelling.
     */
    private String type;
    private String bank_name;
    private String bank_fileurl;
    /**
     * ic_name and ic_number have no defaults and stay null when the data leaves them out.
     */
    private String ic_name;
    private String ic_number;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBank_name() {
        return bank_name;
    }

    public void setBank_name(String bank_name) {
        this.bank_name = bank_name;
    }

    public String getBank_fileurl() {
        return bank_fileurl;
    }

    public void setBank_fileurl(String bank_fileurl) {
        this.bank_fileurl = bank_fileurl;
    }

    public String getIc_name() {
        return ic_name;
    }

    public void setIc_name(String ic_name) {
        this.ic_name = ic_name;
    }

    public String getIc_number() {
        return ic_number;
    }

    public void setIc_number(String ic_number) {
        this.ic_number = ic_number;
    }
}
