/*
 * Holds one entry of order and goods data: ids, goods name, two places, price, commission, dates,
 * flags, poster fields and two picture lists. It carries that data through an Android Parcel.
 * writeToParcel writes the fields in a fixed sequence, and the Parcel constructor, reached through
 * CREATOR, reads them back in the same sequence. The field names overlap with MaxLogisticsBean,
 * but this class does not convert to or from it. A public no-argument constructor allows the
 * object to be built empty and filled through setters.
 */
package com.drametro.qppbox.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TabMaxBean implements Parcelable {
    /**
     * Android finds this public static field by the name CREATOR to rebuild the object from a
     * Parcel. Renaming it or making it non-public breaks unparceling.
     */
    public static final Parcelable.Creator<TabMaxBean> CREATOR = new Parcelable.Creator<TabMaxBean>() {
        @Override
        public TabMaxBean createFromParcel(Parcel source) {
            return new TabMaxBean(source);
        }

        @Override
        public TabMaxBean[] newArray(int size) {
            return new TabMaxBean[size];
        }
    };

    private String user_id;
    private String id;
    private String good_name;
    private String leave_adress;
    private String arrive_adress;
    /**
     * Price and commission are kept as text, so no parsing, rounding or check of the two against
     * each other happens here.
     */
    private String unit_price;
    private String commission;
    private String expiry_date;
    /**
     * is_ground and is_end are Strings, not booleans, and this class gives no meaning to their
     * values.
     */
    private String is_ground;
    private String is_end;
    private String order_number;
    private String type;
    private String creat_time;
    private String pic;
    private String nick_name;
    /**
     * goods_pic and goods_urlpic are separate lists with no length or content tie between them;
     * either may be null.
     */
    private List<String> goods_pic;
    private List<String> goods_urlpic;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getGood_name() {
        return good_name;
    }

    public void setGood_name(String good_name) {
        this.good_name = good_name;
    }

    public String getLeave_adress() {
        return leave_adress;
    }

    public void setLeave_adress(String leave_adress) {
        this.leave_adress = leave_adress;
    }

    public String getArrive_adress() {
        return arrive_adress;
    }

    public void setArrive_adress(String arrive_adress) {
        this.arrive_adress = arrive_adress;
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

    public String getExpiry_date() {
        return expiry_date;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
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

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCreat_time() {
        return creat_time;
    }

    public void setCreat_time(String creat_time) {
        this.creat_time = creat_time;
    }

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

    public List<String> getGoods_pic() {
        return goods_pic;
    }

    public void setGoods_pic(List<String> goods_pic) {
        this.goods_pic = goods_pic;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes it changes this object.
     */
    public List<String> getGoods_urlpic() {
        return goods_urlpic;
    }

    public void setGoods_urlpic(List<String> goods_urlpic) {
        this.goods_urlpic = goods_urlpic;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that no file descriptors are among the parcelled values.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order here is the stored format: the Parcel constructor reads positionally and must
        // follow the same sequence. Moving one string write shifts every later string into the
        // wrong field, for example putting the id text into user_id and the user_id text into id.
        dest.writeString(this.user_id);
        dest.writeString(this.id);
        dest.writeString(this.good_name);
        dest.writeString(this.leave_adress);
        dest.writeString(this.arrive_adress);
        dest.writeString(this.unit_price);
        dest.writeString(this.commission);
        dest.writeString(this.expiry_date);
        dest.writeString(this.is_ground);
        dest.writeString(this.is_end);
        dest.writeString(this.order_number);
        dest.writeString(this.type);
        dest.writeString(this.creat_time);
        dest.writeString(this.pic);
        dest.writeString(this.nick_name);
        // The two lists must keep this order on both sides. Both are string lists, so swapping
        // them on one side raises no error and silently swaps their contents. A null list is
        // written as -1 and restored as null.
        dest.writeStringList(this.goods_pic);
        dest.writeStringList(this.goods_urlpic);
    }

    public TabMaxBean() {
    }

    /**
     * Mirrors writeToParcel one read per write, and each createStringArrayList returns a new list
     * rather than one shared with the written object.
     */
    protected TabMaxBean(Parcel in) {
        this.user_id = in.readString();
        this.id = in.readString();
        this.good_name = in.readString();
        this.leave_adress = in.readString();
        this.arrive_adress = in.readString();
        this.unit_price = in.readString();
        this.commission = in.readString();
        this.expiry_date = in.readString();
        this.is_ground = in.readString();
        this.is_end = in.readString();
        this.order_number = in.readString();
        this.type = in.readString();
        this.creat_time = in.readString();
        this.pic = in.readString();
        this.nick_name = in.readString();
        this.goods_pic = in.createStringArrayList();
        this.goods_urlpic = in.createStringArrayList();
    }

}
