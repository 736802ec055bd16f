/*
 * Collects 21 string fields and parcels them so they can travel between Android components. The
 * fields cover user and goods details, leave and arrive places, an expiry date, count and price
 * figures, picture strings, coordinates and a type. writeToParcel and the Parcel constructor share
 * one fixed field order, from user_id to type, and CREATOR rebuilds instances from a parcel.
 * toString gives a readable dump of the fields from user_id through latitude.
 */
package com.drametro.qppbox.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MaxCreateBean implements Parcelable {

    /**
     * Every value, including number, unit_price, commission, longitude and latitude, is a String
     * held as set. Nothing here parses them, so "2" and "2.0" stay distinct.
     */
    private String user_id;
    private String good_name;
    private String goods_pic;
    private String leave_country;
    private String leave_city;
    private String leave_adress;
    private String arrive_country;
    private String arrive_city;
    private String arrive_adress;
    private String expiry_date;
    private String goods_url;
    private String receive_adress_id;
    private String remarks;
    private String number;
    private String unit_price;
    private String commission;
    /**
     * pics and url_pics are single Strings, not lists, and nothing here splits them.
     */
    private String pics;
    private String url_pics;
    private String longitude;
    private String latitude;
    /**
     * Declared last, and also written last to the parcel.
     */
    private String type;

    @Override
    public String toString() {
        return "MaxCreateBean{" +
                "user_id='" + user_id + '\'' +
                ", good_name='" + good_name + '\'' +
                ", goods_pic='" + goods_pic + '\'' +
                ", leave_country='" + leave_country + '\'' +
                ", leave_city='" + leave_city + '\'' +
                ", leave_adress='" + leave_adress + '\'' +
                ", arrive_country='" + arrive_country + '\'' +
                ", arrive_city='" + arrive_city + '\'' +
                ", arrive_adress='" + arrive_adress + '\'' +
                ", expiry_date='" + expiry_date + '\'' +
                ", goods_url='" + goods_url + '\'' +
                ", receive_adress_id='" + receive_adress_id + '\'' +
                ", remarks='" + remarks + '\'' +
                ", number='" + number + '\'' +
                ", unit_price='" + unit_price + '\'' +
                ", commission='" + commission + '\'' +
                ", pics='" + pics + '\'' +
                ", url_pics='" + url_pics + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                '}';
    }

    /**
     * Each accessor reads or replaces one field with no checks; unset fields read as null.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getGoods_pic() {
        return goods_pic;
    }

    public void setGoods_pic(String goods_pic) {
        this.goods_pic = goods_pic;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getGood_name() {
        return good_name;
    }

    public void setGood_name(String good_name) {
        this.good_name = good_name;
    }

    public String getLeave_country() {
        return leave_country;
    }

    public void setLeave_country(String leave_country) {
        this.leave_country = leave_country;
    }

    public String getLeave_city() {
        return leave_city;
    }

    public void setLeave_city(String leave_city) {
        this.leave_city = leave_city;
    }

    public String getLeave_adress() {
        return leave_adress;
    }

    public void setLeave_adress(String leave_adress) {
        this.leave_adress = leave_adress;
    }

    public String getArrive_country() {
        return arrive_country;
    }

    public void setArrive_country(String arrive_country) {
        this.arrive_country = arrive_country;
    }

    public String getArrive_city() {
        return arrive_city;
    }

    public void setArrive_city(String arrive_city) {
        this.arrive_city = arrive_city;
    }

    public String getArrive_adress() {
        return arrive_adress;
    }

    public void setArrive_adress(String arrive_adress) {
        this.arrive_adress = arrive_adress;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    public String getGoods_url() {
        return goods_url;
    }

    public void setGoods_url(String goods_url) {
        this.goods_url = goods_url;
    }

    public String getReceive_adress_id() {
        return receive_adress_id;
    }

    public void setReceive_adress_id(String receive_adress_id) {
        this.receive_adress_id = receive_adress_id;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public String getCommission() {
        return commission;
    }

    public void setCommission(String commission) {
        this.commission = commission;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    public String getUrl_pics() {
        return url_pics;
    }

    public void setUrl_pics(String url_pics) {
        this.url_pics = url_pics;
    }

    public String getLongitude() {
        return longitude;
    }

    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    /**
     * Zero means the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Fixed layout of 21 strings, read back in the same sequence by the Parcel constructor, so
        // a field added here must go in at the same position there. On a mismatch the values shift
        // silently: dropping the goods_pic line here would put the leave_country text into
        // goods_pic, and each later value would land one field earlier.
        dest.writeString(this.user_id);
        dest.writeString(this.good_name);
        dest.writeString(this.goods_pic);
        dest.writeString(this.leave_country);
        dest.writeString(this.leave_city);
        dest.writeString(this.leave_adress);
        dest.writeString(this.arrive_country);
        dest.writeString(this.arrive_city);
        dest.writeString(this.arrive_adress);
        dest.writeString(this.expiry_date);
        dest.writeString(this.goods_url);
        dest.writeString(this.receive_adress_id);
        dest.writeString(this.remarks);
        dest.writeString(this.number);
        dest.writeString(this.unit_price);
        dest.writeString(this.commission);
        dest.writeString(this.pics);
        dest.writeString(this.url_pics);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        // type goes last to match the final readString in the Parcel constructor.
        dest.writeString(this.type);
    }

    /**
     * Starts with every field null, to be filled through setters.
     */
    public MaxCreateBean() {
    }

    /**
     * Reads the strings in the exact order writeToParcel wrote them. readString returns null where
     * null was written, so unset fields stay null after the round trip.
     */
    protected MaxCreateBean(Parcel in) {
        this.user_id = in.readString();
        this.good_name = in.readString();
        this.goods_pic = in.readString();
        this.leave_country = in.readString();
        this.leave_city = in.readString();
        this.leave_adress = in.readString();
        this.arrive_country = in.readString();
        this.arrive_city = in.readString();
        this.arrive_adress = in.readString();
        this.expiry_date = in.readString();
        this.goods_url = in.readString();
        this.receive_adress_id = in.readString();
        this.remarks = in.readString();
        this.number = in.readString();
        this.unit_price = in.readString();
        this.commission = in.readString();
        this.pics = in.readString();
        this.url_pics = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.type = in.readString();
    }

    /**
     * The framework finds this field by its exact name CREATOR through reflection;
     * createFromParcel hands the parcel to the protected constructor.
     */
    public static final Parcelable.Creator<MaxCreateBean> CREATOR = new Parcelable.Creator<MaxCreateBean>() {
        @Override
        public MaxCreateBean createFromParcel(Parcel source) {
            return new MaxCreateBean(source);
        }

        @Override
        public MaxCreateBean[] newArray(int size) {
            // Every slot of the new array starts as null.
            return new MaxCreateBean[size];
        }
    };
}
