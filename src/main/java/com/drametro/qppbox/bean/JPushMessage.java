/*
 * Holds one push message record as a plain mutable object with boxed fields. It is built either
 * all at once through the ten-argument constructor or empty and then filled with setters. Unlike
 * the Parcelable beans beside it, it has no parceling code.
 */
package com.drametro.qppbox.bean;

import java.util.Date;

public class JPushMessage {
    /**
     * Boxed types let each field be null. Unboxing a null Long, Integer or Boolean into a
     * primitive throws NullPointerException, so getIs_check needs a null check before it is used
     * in a condition.
     */
    private Long id;
    private Integer notification_id;
    private String order_id;
    private String creat_time;
    /**
     * creat_time is a String and times is a Date; they are set separately, and nothing here keeps
     * them in agreement.
     */
    private Date times;
    private String dis;
    private String goods_type;
    private String extras;
    private String extras_type;
    private Boolean is_check;

    /**
     * Arguments map to fields by position, so adjacent String arguments such as creat_time and dis
     * can be swapped without a compile error.
     */
    public JPushMessage(Long id, Integer notification_id, String order_id,
                        String creat_time, Date times, String dis, String goods_type,
                        String extras, String extras_type, Boolean is_check) {
        this.id = id;
        this.notification_id = notification_id;
        this.order_id = order_id;
        this.creat_time = creat_time;
        this.times = times;
        this.dis = dis;
        this.goods_type = goods_type;
        this.extras = extras;
        this.extras_type = extras_type;
        this.is_check = is_check;
    }

    public JPushMessage() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Integer getNotification_id() {
        return notification_id;
    }

    public void setNotification_id(Integer notification_id) {
        this.notification_id = notification_id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public String getCreat_time() {
        return creat_time;
    }

    public void setCreat_time(String creat_time) {
        this.creat_time = creat_time;
    }

    /**
     * Returns the stored Date itself, so a caller that changes it changes this message too.
     */
    public Date getTimes() {
        return times;
    }

    public void setTimes(Date times) {
        this.times = times;
    }

    public String getDis() {
        return dis;
    }

    public void setDis(String dis) {
        this.dis = dis;
    }

    public String getGoods_type() {
        return goods_type;
    }

    public void setGoods_type(String goods_type) {
        this.goods_type = goods_type;
    }

    public String getExtras() {
        return extras;
    }

    public void setExtras(String extras) {
        this.extras = extras;
    }

    public String getExtras_type() {
        return extras_type;
    }

    public void setExtras_type(String extras_type) {
        this.extras_type = extras_type;
    }

    public Boolean getIs_check() {
        return is_check;
    }

    public void setIs_check(Boolean is_check) {
        this.is_check = is_check;
    }
}
