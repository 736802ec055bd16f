/*
 * Collects the field values for one new record as strings and carries them between Android
 * components through a Parcel. Callers fill it through the setters. writeToParcel writes the
 * fields one after another in a fixed order, and CREATOR rebuilds a copy through the protected
 * Parcel constructor, which reads them back in that same order. It holds no id, no nested objects
 * and no list, and it validates nothing. Its parcel layout differs from EditBoxBean's, so a parcel
 * written by one cannot be read as the other.
 */
package com.drametro.qppbox.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class EmptyBoxCreateBean implements Parcelable{
    /**
     * Every field is a String, including weight, unit_price, longitude, latitude and the time
     * fields. Each one starts as null and stays null unless it is set or read from a parcel.
     */
    private String user_id;
    private String title;
    private String leave_country;
    private String leave_city;
    private String leave_adress;
    private String arrive_country;
    private String arrive_city;
    private String arrive_adress;
    private String passenger_ticket;
    private String end_receive_time;
    private String receive_adress_id;
    private String pickup_address_id;
    private String remarks;
    private String weight;
    private String unit_price;
    private String prohibit_list;
    private String creat_time;
    private String longitude;
    private String latitude;
    private String leave_time;
    private String arrive_time;

    /**
     * Plain accessors: each getter returns what was last set, and each setter accepts any value,
     * including null, with no checks.
     */
    public String getLeave_time() {
        return leave_time;
    }

    public void setLeave_time(String leave_time) {
        this.leave_time = leave_time;
    }

    public String getArrive_time() {
        return arrive_time;
    }

    public void setArrive_time(String arrive_time) {
        this.arrive_time = arrive_time;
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

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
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

    public String getPassenger_ticket() {
        return passenger_ticket;
    }

    public void setPassenger_ticket(String passenger_ticket) {
        this.passenger_ticket = passenger_ticket;
    }

    public String getEnd_receive_time() {
        return end_receive_time;
    }

    public void setEnd_receive_time(String end_receive_time) {
        this.end_receive_time = end_receive_time;
    }

    public String getReceive_adress_id() {
        return receive_adress_id;
    }

    public void setReceive_adress_id(String receive_adress_id) {
        this.receive_adress_id = receive_adress_id;
    }

    public String getPickup_address_id() {
        return pickup_address_id;
    }

    public void setPickup_address_id(String pickup_address_id) {
        this.pickup_address_id = pickup_address_id;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
    }

    public String getProhibit_list() {
        return prohibit_list;
    }

    public void setProhibit_list(String prohibit_list) {
        this.prohibit_list = prohibit_list;
    }

    public String getCreat_time() {
        return creat_time;
    }

    public void setCreat_time(String creat_time) {
        this.creat_time = creat_time;
    }


    @Override
    public int describeContents() {
        // Zero means none of the written values carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The parcel holds 21 strings by position, with no names. The Parcel constructor reads
        // them back in this exact order, so adding, removing or reordering a write without the
        // matching read shifts every later field. Null values are allowed and come back as null.
        dest.writeString(this.user_id);
        dest.writeString(this.title);
        dest.writeString(this.leave_country);
        dest.writeString(this.leave_city);
        dest.writeString(this.leave_adress);
        dest.writeString(this.arrive_country);
        dest.writeString(this.arrive_city);
        dest.writeString(this.arrive_adress);
        dest.writeString(this.passenger_ticket);
        dest.writeString(this.end_receive_time);
        dest.writeString(this.receive_adress_id);
        dest.writeString(this.pickup_address_id);
        dest.writeString(this.remarks);
        dest.writeString(this.weight);
        dest.writeString(this.unit_price);
        dest.writeString(this.prohibit_list);
        dest.writeString(this.creat_time);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        // These two are written last even though their accessors appear first in the class; only
        // the order of these calls sets the parcel layout.
        dest.writeString(this.leave_time);
        dest.writeString(this.arrive_time);
    }

    /**
     * Creates an instance with every field null, ready for the setters.
     */
    public EmptyBoxCreateBean() {
    }

    protected EmptyBoxCreateBean(Parcel in) {
        // Mirrors writeToParcel line for line. The first string read becomes user_id and the 21st
        // becomes arrive_time, so the two lists must stay in step.
        this.user_id = in.readString();
        this.title = in.readString();
        this.leave_country = in.readString();
        this.leave_city = in.readString();
        this.leave_adress = in.readString();
        this.arrive_country = in.readString();
        this.arrive_city = in.readString();
        this.arrive_adress = in.readString();
        this.passenger_ticket = in.readString();
        this.end_receive_time = in.readString();
        this.receive_adress_id = in.readString();
        this.pickup_address_id = in.readString();
        this.remarks = in.readString();
        this.weight = in.readString();
        this.unit_price = in.readString();
        this.prohibit_list = in.readString();
        this.creat_time = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.leave_time = in.readString();
        this.arrive_time = in.readString();
    }

    /**
     * The Android framework finds this public static field by name when it rebuilds the bean from
     * a parcel, so its name and modifiers must stay as they are.
     */
    public static final Parcelable.Creator<EmptyBoxCreateBean> CREATOR = new Parcelable.Creator<EmptyBoxCreateBean>() {
        @Override
        public EmptyBoxCreateBean createFromParcel(Parcel source) {
            return new EmptyBoxCreateBean(source);
        }

        @Override
        public EmptyBoxCreateBean[] newArray(int size) {
            // Returns an array of nulls of the requested size; the framework fills in the
            // elements.
            return new EmptyBoxCreateBean[size];
        }
    };
}
