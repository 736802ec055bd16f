/*
 * Holds one user's profile as plain String fields, each with a getter and setter, and toString
 * prints all of them. Counts, flags, times and ids are all kept as text, so callers must parse
 * them themselves, and a field never set stays null. The class uses default Java serialization
 * through Serializable.
 */
package com.drametro.itravel.molde;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the runtime derives one from the class shape; adding,
 * removing or retyping a field makes earlier serialized User data unreadable by this class.
 */
public class User implements Serializable{
    private String id;
    private String mobile;
    private String password;
    private String nick_name;
    private String sex;
    private String email;
    private String pic;
    private String ic_number;
    private String ic_name;
    /**
     * score, order_count and grade are plain strings; nothing in this class parses or range-checks
     * them.
     */
    private String score;
    private String card_type;
    /**
     * Flag kept as a String; this class sets no default and accepts any value, including null.
     */
    private String is_weixin;
    /**
     * The spelling stands as is, and the getter and setter use the same spelling, so renaming the
     * field means renaming getBirdthday and setBirdthday with it.
     */
    private String birdthday;
    private String adress_city;
    private String weixin_num;
    private String order_count;
    private String grade;
    private String im_id;
    private String register_time;
    private String user_id;
    private String ym_id;//游订ID
    private String is_author;
    private String mobile_code;

    @Override
    public String toString() {
        // Each field appears in declaration order as name='value', and a null field prints as the
        // text null inside the quotes, e.g. id='null'; password is included like every other
        // field.
        return "User{" +
                "id='" + id + '\'' +
                ", mobile='" + mobile + '\'' +
                ", password='" + password + '\'' +
                ", nick_name='" + nick_name + '\'' +
                ", sex='" + sex + '\'' +
                ", email='" + email + '\'' +
                ", pic='" + pic + '\'' +
                ", ic_number='" + ic_number + '\'' +
                ", ic_name='" + ic_name + '\'' +
                ", score='" + score + '\'' +
                ", card_type='" + card_type + '\'' +
                ", is_weixin='" + is_weixin + '\'' +
                ", birdthday='" + birdthday + '\'' +
                ", adress_city='" + adress_city + '\'' +
                ", weixin_num='" + weixin_num + '\'' +
                ", order_count='" + order_count + '\'' +
                ", grade='" + grade + '\'' +
                ", im_id='" + im_id + '\'' +
                ", register_time='" + register_time + '\'' +
                ", user_id='" + user_id + '\'' +
                ", ym_id='" + ym_id + '\'' +
                ", is_author='" + is_author + '\'' +
                ", mobile_code='" + mobile_code + '\'' +
                '}';
    }

    /**
     * Every accessor is a bare get or set with no checks; a setter stores whatever reference it is
     * passed, null included.
     */
    public String getMobile_code() {
        return mobile_code;
    }

    public void setMobile_code(String mobile_code) {
        this.mobile_code = mobile_code;
    }

    /**
     * Like is_weixin, is_author is a String flag with no fixed set of values enforced here.
     */
    public String getIs_author() {
        return is_author;
    }

    public void setIs_author(String is_author) {
        this.is_author = is_author;
    }

    public String getBirdthday() {
        return birdthday;
    }

    public void setBirdthday(String birdthday) {
        this.birdthday = birdthday;
    }

    public String getAdress_city() {
        return adress_city;
    }

    public void setAdress_city(String adress_city) {
        this.adress_city = adress_city;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getYm_id() {
        return ym_id;
    }

    public void setYm_id(String ym_id) {
        this.ym_id = ym_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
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

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getIc_number() {
        return ic_number;
    }

    public void setIc_number(String ic_number) {
        this.ic_number = ic_number;
    }

    public String getIc_name() {
        return ic_name;
    }

    public void setIc_name(String ic_name) {
        this.ic_name = ic_name;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public String getIs_weixin() {
        return is_weixin;
    }

    public void setIs_weixin(String is_weixin) {
        this.is_weixin = is_weixin;
    }

    public String getWeixin_num() {
        return weixin_num;
    }

    public void setWeixin_num(String weixin_num) {
        this.weixin_num = weixin_num;
    }

    public String getOrder_count() {
        return order_count;
    }

    public void setOrder_count(String order_count) {
        this.order_count = order_count;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getIm_id() {
        return im_id;
    }

    public void setIm_id(String im_id) {
        this.im_id = im_id;
    }

    /**
     * register_time is held as raw text; no date parsing or formatting happens in this class.
     */
    public String getRegister_time() {
        return register_time;
    }

    public void setRegister_time(String register_time) {
        this.register_time = register_time;
    }
}
