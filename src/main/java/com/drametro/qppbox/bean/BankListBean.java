/*
 * Holds one bank's id, name and logo address for the rows BankListAdapter builds, binding
 * bank_name and loading bank_fileurl.
 */
package com.drametro.qppbox.bean;

/**
 * One bank from common/getAllBankList: its id, name and logo address (bank_fileurl, the same key
 * the account list uses).
 */
public class BankListBean {
    /**
     * The id is kept as a string and is not shown in the rows.
     */
    private String id;
    private String bank_name;
    private String bank_fileurl;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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
}
