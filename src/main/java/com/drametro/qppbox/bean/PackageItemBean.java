/*
 * Carries one item record with departure and arrival places, dates, weight, coordinates, poster
 * fields and a list of prohibit ids, and can be passed between Android components through a
 * Parcel. writeToParcel flattens the fields in one fixed sequence. CREATOR calls the Parcel
 * constructor, which reads them back in that same sequence, and the two sequences together are the
 * entire stored format. A public no-argument constructor allows an empty object to be built and
 * filled through setters.
 */
package com.drametro.qppbox.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class PackageItemBean implements Parcelable {
    /**
     * Android finds this public static field by the name CREATOR when rebuilding the object from a
     * Parcel. Renaming it or making it non-public makes unparceling of this class fail.
     */
    public static final Creator<PackageItemBean> CREATOR = new Creator<PackageItemBean>() {
        @Override
        public PackageItemBean createFromParcel(Parcel source) {
            return new PackageItemBean(source);
        }

        @Override
        public PackageItemBean[] newArray(int size) {
            return new PackageItemBean[size];
        }
    };

    private String id;
    private String user_id;
    private String title;
    private String leave_country;
    private String leave_city;
    private String leave_adress;
    private String arrive_country;
    private String arrive_city;
    private String arrive_adress;
    private String expiry_date;
    private String shopping_adress;
    private String remarks;
    /**
     * Weight is kept as text, so units and number format are not checked here.
     */
    private String weight;
    /**
     * prohibit_list is a single String while prohibit_ids is a list. They are set separately, and
     * nothing keeps the two in step.
     */
    private String prohibit_list;
    private String creat_time;
    /**
     * Coordinates are strings. distance is set on its own and is never computed from longitude and
     * latitude in this class.
     */
    private String longitude;
    private String latitude;
    private String is_ground;
    private String is_end;
    private String nick_name;
    private String score;
    private String pic;
    private String distance;
    private List<String> prohibit_ids;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getExpiry_date() {
        return expiry_date;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    public String getShopping_adress() {
        return shopping_adress;
    }

    public void setShopping_adress(String shopping_adress) {
        this.shopping_adress = shopping_adress;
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

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public List<String> getProhibit_ids() {
        return prohibit_ids;
    }

    public void setProhibit_ids(List<String> prohibit_ids) {
        this.prohibit_ids = prohibit_ids;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A Parcel stores values without names, so this write order must match the read order in
        // the Parcel constructor exactly. If one write is added, dropped or moved without the same
        // change below, every later field shifts. For example, removing the write of title would
        // put the leave_country text into title and the leave_city text into leave_country.
        dest.writeString(this.id);
        dest.writeString(this.user_id);
        dest.writeString(this.title);
        dest.writeString(this.leave_country);
        dest.writeString(this.leave_city);
        dest.writeString(this.leave_adress);
        dest.writeString(this.arrive_country);
        dest.writeString(this.arrive_city);
        dest.writeString(this.arrive_adress);
        dest.writeString(this.expiry_date);
        dest.writeString(this.shopping_adress);
        dest.writeString(this.remarks);
        dest.writeString(this.weight);
        dest.writeString(this.prohibit_list);
        dest.writeString(this.creat_time);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.is_ground);
        dest.writeString(this.is_end);
        dest.writeString(this.nick_name);
        dest.writeString(this.score);
        dest.writeString(this.pic);
        dest.writeString(this.distance);
        // writeStringList writes a count and then each string. A null list is written as a count
        // of -1, which createStringArrayList reads back as null, so a null list stays null after
        // the round trip.
        dest.writeStringList(this.prohibit_ids);
    }

    /**
     * Needed because declaring the Parcel constructor removes Java's default one, and code that
     * builds the object empty relies on this.
     */
    public PackageItemBean() {
    }

    /**
     * Reached through CREATOR. It reads each field in exactly the order writeToParcel wrote them,
     * and it is protected so ordinary callers use the no-argument constructor.
     */
    protected PackageItemBean(Parcel in) {
        this.id = in.readString();
        this.user_id = in.readString();
        this.title = in.readString();
        this.leave_country = in.readString();
        this.leave_city = in.readString();
        this.leave_adress = in.readString();
        this.arrive_country = in.readString();
        this.arrive_city = in.readString();
        this.arrive_adress = in.readString();
        this.expiry_date = in.readString();
        this.shopping_adress = in.readString();
        this.remarks = in.readString();
        this.weight = in.readString();
        this.prohibit_list = in.readString();
        this.creat_time = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.is_ground = in.readString();
        this.is_end = in.readString();
        this.nick_name = in.readString();
        this.score = in.readString();
        this.pic = in.readString();
        this.distance = in.readString();
        // createStringArrayList builds a new ArrayList, so the rebuilt object does not share its
        // list with the object that was written.
        this.prohibit_ids = in.createStringArrayList();
    }
}
