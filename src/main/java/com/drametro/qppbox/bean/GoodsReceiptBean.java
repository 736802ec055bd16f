/*
 * Holds one receiving address: the receiver, the phone with its mobile_code, short and full
 * address text, and the country, province, city and area ids. It can be built empty and filled
 * through setters, or rebuilt from a Parcel. writeToParcel and the Parcel constructor carry the
 * same ten strings in the same order, which is what lets a copy arrive with every field in place.
 */
package com.drametro.qppbox.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One receiving address from common/get_my_adress/. Parcelable because the address list hands the
 * picked one back under the "address" extra, and the edit screen gets it the same way.
 */
public class GoodsReceiptBean implements Parcelable {
    private String id;
    private String user_name;
    private String mobile;
    /**
     * simple_adress and detail_adress are kept apart, and nothing here checks the region ids
     * against the text.
     */
    private String simple_adress;
    private String detail_adress;
    private String country_id;
    private String province_id;
    private String city_id;
    private String area_id;
    /**
     * Stored apart from mobile, so the two are set and read separately.
     */
    private String mobile_code;

    /**
     * A public no-argument constructor, so the bean can be made empty and filled through its
     * setters.
     */
    public GoodsReceiptBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getSimple_adress() {
        return simple_adress;
    }

    public void setSimple_adress(String simple_adress) {
        this.simple_adress = simple_adress;
    }

    public String getDetail_adress() {
        return detail_adress;
    }

    public void setDetail_adress(String detail_adress) {
        this.detail_adress = detail_adress;
    }

    public String getCountry_id() {
        return country_id;
    }

    public void setCountry_id(String country_id) {
        this.country_id = country_id;
    }

    public String getProvince_id() {
        return province_id;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public String getArea_id() {
        return area_id;
    }

    public void setArea_id(String area_id) {
        this.area_id = area_id;
    }

    public String getMobile_code() {
        return mobile_code;
    }

    public void setMobile_code(String mobile_code) {
        this.mobile_code = mobile_code;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so there are no content flags to report.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the contract: the Parcel constructor reads in exactly this order, so
        // a new field must go in the same place on both sides. writeString accepts null, so unset
        // fields come back as null.
        dest.writeString(this.id);
        dest.writeString(this.user_name);
        dest.writeString(this.mobile);
        dest.writeString(this.simple_adress);
        dest.writeString(this.detail_adress);
        dest.writeString(this.country_id);
        dest.writeString(this.province_id);
        dest.writeString(this.city_id);
        dest.writeString(this.area_id);
        dest.writeString(this.mobile_code);
    }

    protected GoodsReceiptBean(Parcel in) {
        this.id = in.readString();
        this.user_name = in.readString();
        this.mobile = in.readString();
        this.simple_adress = in.readString();
        this.detail_adress = in.readString();
        this.country_id = in.readString();
        this.province_id = in.readString();
        this.city_id = in.readString();
        this.area_id = in.readString();
        this.mobile_code = in.readString();
    }

    /**
     * Android finds this public static field by the name CREATOR to rebuild the bean; newArray
     * lets Parcel build typed arrays.
     */
    public static final Creator<GoodsReceiptBean> CREATOR = new Creator<GoodsReceiptBean>() {
        @Override
        public GoodsReceiptBean createFromParcel(Parcel source) {
            return new GoodsReceiptBean(source);
        }

        @Override
        public GoodsReceiptBean[] newArray(int size) {
            return new GoodsReceiptBean[size];
        }
    };
}
