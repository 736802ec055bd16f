/*
 * Carries one box row for the list screens as fifteen string fields, including the numeric ones
 * such as price, weight, score and counts, so callers parse those themselves. The public
 * no-argument constructor and setters let code build it field by field. It is passed between
 * screens as a Parcelable. Unlike PackageSelectBean, every field takes part in parcelling, so a
 * copy read back matches the sender completely. There is no toString, so logging prints only the
 * object identity.
 */
package com.drametro.qppbox.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One box row of the box lists (search, my boxes, collections, my orders): the poster (pic,
 * nick_name, score, order_count), the route and times, price and space (weight must be non-null,
 * has_weight is the space already taken), distance, and is_ground ("1" listed, "0" taken down).
 * order_id is set in the order lists. Parcelable because EmBPMListActivity returns one under the
 * "box" extra.
 */
public class SearchBoxResultBean implements Parcelable {
    /**
     * The box id; PackageSearchFragment passes it to EmptyBoxDetailActivity.start when a row is
     * tapped.
     */
    private String id;
    private String order_id;
    private String pic;
    private String nick_name;
    private String creat_time;
    private String leave_time;
    private String score;
    private String distance;
    private String leave_adress;
    private String arrive_adress;
    private String unit_price;
    /**
     * Both weight and has_weight are strings, so any comparison between them needs parsing first.
     */
    private String weight;
    private String has_weight;
    private String order_count;
    /**
     * Compared as a string code, not parsed into a boolean.
     */
    private String is_ground;

    /**
     * Public and empty, so the bean can be created and then filled only through the setters.
     */
    public SearchBoxResultBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrder_id() {
        return order_id;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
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

    public String getCreat_time() {
        return creat_time;
    }

    public void setCreat_time(String creat_time) {
        this.creat_time = creat_time;
    }

    public String getLeave_time() {
        return leave_time;
    }

    public void setLeave_time(String leave_time) {
        this.leave_time = leave_time;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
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

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getHas_weight() {
        return has_weight;
    }

    public void setHas_weight(String has_weight) {
        this.has_weight = has_weight;
    }

    public String getOrder_count() {
        return order_count;
    }

    public void setOrder_count(String order_count) {
        this.order_count = order_count;
    }

    public String getIs_ground() {
        return is_ground;
    }

    public void setIs_ground(String is_ground) {
        this.is_ground = is_ground;
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // All fifteen strings are written in declaration order, and the Parcel constructor must
        // read them in the same order. Inserting a field in one place only misaligns every field
        // after it.
        dest.writeString(this.id);
        dest.writeString(this.order_id);
        dest.writeString(this.pic);
        dest.writeString(this.nick_name);
        dest.writeString(this.creat_time);
        dest.writeString(this.leave_time);
        dest.writeString(this.score);
        dest.writeString(this.distance);
        dest.writeString(this.leave_adress);
        dest.writeString(this.arrive_adress);
        dest.writeString(this.unit_price);
        dest.writeString(this.weight);
        dest.writeString(this.has_weight);
        dest.writeString(this.order_count);
        dest.writeString(this.is_ground);
    }

    /**
     * Mirrors writeToParcel field for field; a null string written there reads back as null here.
     */
    protected SearchBoxResultBean(Parcel in) {
        this.id = in.readString();
        this.order_id = in.readString();
        this.pic = in.readString();
        this.nick_name = in.readString();
        this.creat_time = in.readString();
        this.leave_time = in.readString();
        this.score = in.readString();
        this.distance = in.readString();
        this.leave_adress = in.readString();
        this.arrive_adress = in.readString();
        this.unit_price = in.readString();
        this.weight = in.readString();
        this.has_weight = in.readString();
        this.order_count = in.readString();
        this.is_ground = in.readString();
    }

    /**
     * Used by the receiver of the "box" extra to rebuild the bean; it must keep this exact name
     * and stay public static final.
     */
    public static final Creator<SearchBoxResultBean> CREATOR = new Creator<SearchBoxResultBean>() {
        @Override
        public SearchBoxResultBean createFromParcel(Parcel source) {
            return new SearchBoxResultBean(source);
        }

        @Override
        public SearchBoxResultBean[] newArray(int size) {
            return new SearchBoxResultBean[size];
        }
    };
}
