/*
 * Holds one money record's three strings for BillItemAdapter, which shows them unchanged.
 */
package com.drametro.qppbox.bean;

/**
 * One money record from user/getPersonMoneyList: what it was for (content), the signed amount
 * (money, e.g. "-100.00" or "+20.00") and when (creat_time, "yyyy-MM-dd HH:mm:ss").
 */
public class BillDetailBean {
    private String content;
    /**
     * The sign and decimals are kept in the text, so it prints as sent; any sum over records must
     * parse it first.
     */
    private String money;
    private String creat_time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getCreat_time() {
        return creat_time;
    }

    public void setCreat_time(String creat_time) {
        this.creat_time = creat_time;
    }
}
