/*
 * A Parcelable holder for one detail record, made of String fields and one list of strings.
 * Callers fill it through setters, or the Android framework rebuilds it through CREATOR from a
 * Parcel. writeToParcel and the Parcel constructor walk the fields in the same fixed sequence: 34
 * strings, then the list. That shared sequence is the only thing that links the written bytes to
 * the fields, so any field added, removed or moved must change in both places at the same spot.
 * Values are stored as given, with no parsing or checks, so nulls and empty strings pass through
 * unchanged.
 */
package com.drametro.qppbox.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A field only survives a trip through a Parcel if it has a slot in both writeToParcel and the
 * Parcel constructor. A field declared here without those slots comes back null after
 * unparcelling.
 */
public class MaxDetailBean implements Parcelable {


    /**
     * Every value here, including ones that look numeric such as unit_price, commission and score,
     * is kept as a String. Any arithmetic or comparison must parse them at the call site. A null
     * is written and read back as null by writeString and readString.
     */
    private String goods_id;
    private String id;
    private String good_name;
    private String user_id;
    private String leave_country;
    private String leave_city;
    private String leave_adress;
    private String arrive_country;
    private String arrive_city;
    private String arrive_adress;
    private String expiry_date;
    private String good_url;
    private String receive_adress_id;
    private String remarks;
    private String number;
    private String unit_price;
    private String commission;
    private String creat_time;
    private String order_number;

    /**
     * This accessor pair comes before its field, which is declared further down with the other
     * late fields. Java allows that order, and it has no effect on the parcel slot order.
     */
    public String getIm_id() {
        return im_id;
    }

    public void setIm_id(String im_id) {
        this.im_id = im_id;
    }

    private String is_ground;
    private String is_end;
    private String type;
    private String receive_adress;
    private String nick_name;
    private String pic;
    private String score;
    private String order_count;
    private String is_weixin;
    private String is_collect;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * good_needer and good_helper are plain strings with no link to each other. Note the parcel
     * order, which writes good_needer before good_helper.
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

    /**
     * These fields are declared in the middle of the class, but their parcel slots come after
     * is_collect. The order that matters is the one in writeToParcel, not the order of
     * declarations.
     */
    private String leave_time;
    private String total_price;
    private String good_helper;
    private String good_needer;
    private String im_id;

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getLeave_time() {
        return leave_time;
    }

    public void setLeave_time(String leave_time) {
        this.leave_time = leave_time;
    }


    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

    public String getIs_weixin() {
        return is_weixin;
    }

    public void setIs_weixin(String is_weixin) {
        this.is_weixin = is_weixin;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    /**
     * getGood_url and getGoods_url further down both read and write the same good_url field. A
     * value set through either pair is seen by both, and it is parcelled once.
     */
    public String getGood_url() {
        return good_url;
    }

    public void setGood_url(String good_url) {
        this.good_url = good_url;
    }

    public String getGood_name() {
        return good_name;
    }

    public void setGood_name(String good_name) {
        this.good_name = good_name;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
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

    /**
     * This is a second name for the good_url field. It does not have its own storage.
     */
    public String getGoods_url() {
        return good_url;
    }

    public void setGoods_url(String goods_url) {
        this.good_url = goods_url;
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

    public String getCreat_time() {
        return creat_time;
    }

    public void setCreat_time(String creat_time) {
        this.creat_time = creat_time;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getIs_ground() {
        return is_ground;
    }

    public void setIs_ground(String is_ground) {
        this.is_ground = is_ground;
    }

    public String getIs_end() {
        return is_end;
    }

    public void setIs_end(String is_end) {
        this.is_end = is_end;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getReceive_adress() {
        return receive_adress;
    }

    public void setReceive_adress(String receive_adress) {
        this.receive_adress = receive_adress;
    }

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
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

    /**
     * The setter keeps the caller's list object and the getter returns it, so changes made to that
     * list outside this object show up here.
     */
    private List<String> goods_pic;

    public List<String> getGoods_pic() {
        return goods_pic;
    }

    public void setGoods_pic(List<String> goods_pic) {
        this.goods_pic = goods_pic;
    }

   
    /**
     * Returns 0 because none of the fields holds a file descriptor.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order here is the wire format. Read by position, slot k written here is filled by the
     * k-th readString in MaxDetailBean(Parcel). For example, moving score ahead of pic here alone
     * would put the pic value into score after unparcelling.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.goods_id);
        dest.writeString(this.id);
        dest.writeString(this.good_name);
        dest.writeString(this.user_id);
        dest.writeString(this.leave_country);
        dest.writeString(this.leave_city);
        dest.writeString(this.leave_adress);
        dest.writeString(this.arrive_country);
        dest.writeString(this.arrive_city);
        dest.writeString(this.arrive_adress);
        dest.writeString(this.expiry_date);
        dest.writeString(this.good_url);
        dest.writeString(this.receive_adress_id);
        dest.writeString(this.remarks);
        dest.writeString(this.number);
        dest.writeString(this.unit_price);
        dest.writeString(this.commission);
        dest.writeString(this.creat_time);
        dest.writeString(this.order_number);
        dest.writeString(this.is_ground);
        dest.writeString(this.is_end);
        dest.writeString(this.type);
        dest.writeString(this.receive_adress);
        dest.writeString(this.nick_name);
        dest.writeString(this.pic);
        dest.writeString(this.score);
        dest.writeString(this.order_count);
        dest.writeString(this.is_weixin);
        dest.writeString(this.is_collect);
        dest.writeString(this.leave_time);
        dest.writeString(this.total_price);
        dest.writeString(this.good_needer);
        dest.writeString(this.good_helper);
        dest.writeString(this.im_id);

        // The list is written last, as a count followed by its strings. A null list is written as
        // a -1 count.
        dest.writeStringList(this.goods_pic);
    }

    /**
     * Leaves every field null. Callers fill it through the setters.
     */
    public MaxDetailBean() {
    }

    /**
     * Reads must mirror writeToParcel one for one, in the same order and with the same read call
     * for each type. A mismatch shifts every later field.
     */
    protected MaxDetailBean(Parcel in) {
        this.goods_id = in.readString();
        this.id = in.readString();
        this.good_name = in.readString();
        this.user_id = in.readString();
        this.leave_country = in.readString();
        this.leave_city = in.readString();
        this.leave_adress = in.readString();
        this.arrive_country = in.readString();
        this.arrive_city = in.readString();
        this.arrive_adress = in.readString();
        this.expiry_date = in.readString();
        this.good_url = in.readString();
        this.receive_adress_id = in.readString();
        this.remarks = in.readString();
        this.number = in.readString();
        this.unit_price = in.readString();
        this.commission = in.readString();
        this.creat_time = in.readString();
        this.order_number = in.readString();
        this.is_ground = in.readString();
        this.is_end = in.readString();
        this.type = in.readString();
        this.receive_adress = in.readString();
        this.nick_name = in.readString();
        this.pic = in.readString();
        this.score = in.readString();
        this.order_count = in.readString();
        this.is_weixin = in.readString();
        this.is_collect = in.readString();
        this.leave_time = in.readString();
        this.total_price = in.readString();
        this.good_needer = in.readString();
        this.good_helper = in.readString();
        this.im_id = in.readString();
        // createStringArrayList returns null when a null list was written, so a null goods_pic
        // stays null and does not turn into an empty list.
        this.goods_pic = in.createStringArrayList();
    }

    /**
     * The Android framework looks up this public static field by the name CREATOR when it rebuilds
     * the object from a Parcel. The name and the static modifier are therefore required.
     */
    public static final Parcelable.Creator<MaxDetailBean> CREATOR = new Parcelable.Creator<MaxDetailBean>() {
        @Override
        public MaxDetailBean createFromParcel(Parcel source) {
            return new MaxDetailBean(source);
        }

        @Override
        public MaxDetailBean[] newArray(int size) {
            return new MaxDetailBean[size];
        }
    };
}
