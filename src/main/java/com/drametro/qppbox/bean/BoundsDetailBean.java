/*
 * Holds one points record's three strings for BoundsDetailAdapter, which shows them unchanged.
 */
package com.drametro.qppbox.bean;

/**
 * One points record from user/getPersonScoreList: what it was for (content), the signed points
 * (score, e.g. "+10") and when (creat_time, "yyyy-MM-dd HH:mm:ss").
 */
public class BoundsDetailBean {
    private String content;
    /**
     * Kept as text with its sign, so totals need parsing; creat_time is likewise never parsed
     * here, and both are null when absent.
     */
    private String score;
    private String creat_time;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCreat_time() {
        return creat_time;
    }

    public void setCreat_time(String creat_time) {
        this.creat_time = creat_time;
    }
}
