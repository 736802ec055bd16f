/*
 * Holds ten string fields for an order's state and the ids and flags tied to it, with plain
 * getters and setters. Its toString prints every field in name='value' form. It has no parceling
 * code.
 */
package com.drametro.qppbox.bean;

public class JPushOrderBean {
    @Override
    public String toString() {
        // Prints the fields in declaration order. A null value shows as null inside quotes: with
        // id "7" and nothing else set, the output starts JPushOrderBean{id='7', state='null', and
        // that cannot be told apart from the literal text null.
        return "JPushOrderBean{" +
                "id='" + id + '\'' +
                ", state='" + state + '\'' +
                ", is_box_com='" + is_box_com + '\'' +
                ", is_parcel_com='" + is_parcel_com + '\'' +
                ", box_owner_id='" + box_owner_id + '\'' +
                ", parcel_owner_id='" + parcel_owner_id + '\'' +
                ", good_needer='" + good_needer + '\'' +
                ", good_helper='" + good_helper + '\'' +
                ", is_help_com='" + is_help_com + '\'' +
                ", is_need_com='" + is_need_com + '\'' +
                '}';
    }

    /**
     * Flags such as is_box_com are kept as strings, not booleans; nothing here interprets their
     * values.
     */
    private String id;
    private String state;
    private String is_box_com;
    private String is_parcel_com;
    private String box_owner_id;
    private String parcel_owner_id;
    private String good_needer;
    private String good_helper;
    private String is_help_com;
    private String is_need_com;

    /**
     * Accessors only read or replace single fields, with no checks, defaults or derived values.
     */
    public String getGood_needer() {
        return good_needer;
    }

    public void setGood_needer(String good_needer) {
        this.good_needer = good_needer;
    }

    public String getGood_helper() {
        return good_helper;
    }

    public void setGood_helper(String good_helper) {
        this.good_helper = good_helper;
    }

    public String getIs_help_com() {
        return is_help_com;
    }

    public void setIs_help_com(String is_help_com) {
        this.is_help_com = is_help_com;
    }

    public String getIs_need_com() {
        return is_need_com;
    }

    public void setIs_need_com(String is_need_com) {
        this.is_need_com = is_need_com;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getIs_box_com() {
        return is_box_com;
    }

    public void setIs_box_com(String is_box_com) {
        this.is_box_com = is_box_com;
    }

    public String getIs_parcel_com() {
        return is_parcel_com;
    }

    public void setIs_parcel_com(String is_parcel_com) {
        this.is_parcel_com = is_parcel_com;
    }

    public String getBox_owner_id() {
        return box_owner_id;
    }

    public void setBox_owner_id(String box_owner_id) {
        this.box_owner_id = box_owner_id;
    }

    public String getParcel_owner_id() {
        return parcel_owner_id;
    }

    public void setParcel_owner_id(String parcel_owner_id) {
        this.parcel_owner_id = parcel_owner_id;
    }
}
