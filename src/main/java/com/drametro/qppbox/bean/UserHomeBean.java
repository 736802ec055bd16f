/*
 * Holds a user's public profile as seven string fields with getters and setters only. No
 * constructor is declared, so Java's default public no-argument constructor is used. It is not
 * Parcelable, so it cannot be put into an Intent extra as it is.
 */
package com.drametro.qppbox.bean;

/**
 * A user's public profile from user/getPerson_homepageInfo. sex is "m" or "f", is_author "1" when
 * the identity is verified, is_weixin "y" or "n".
 */
public class UserHomeBean {
    private String pic;
    private String nick_name;
    private String sex;
    private String score;
    private String order_count;
    /**
     * The flags stay strings and are null when never set, so callers should compare them with
     * equals on the literal codes and not assume a value is present.
     */
    private String is_author;
    private String is_weixin;

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getOrder_count() {
        return order_count;
    }

    public void setOrder_count(String order_count) {
        this.order_count = order_count;
    }

    public String getIs_author() {
        return is_author;
    }

    public void setIs_author(String is_author) {
        this.is_author = is_author;
    }

    public String getIs_weixin() {
        return is_weixin;
    }

    public void setIs_weixin(String is_weixin) {
        this.is_weixin = is_weixin;
    }
}
