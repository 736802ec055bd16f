/*
 * Holds the values of one record for display, as plain fields set and read through accessors, with
 * no other behavior. Unlike the neighbouring beans it implements no interface, so it has no parcel
 * form and its toString is Object's. Fields are grouped only by declaration. The setters and
 * getters store and return values as given, with no checks, conversion or copying. Any link
 * between fields, such as receive_adress_id and receive_adress, is not enforced here.
 */
package com.drametro.qppbox.bean;

import java.util.List;

/**
 * Not Parcelable, so an instance cannot be written into a Parcel as it stands. Moving it that way
 * would need its own write and read code, like the one in EditBoxBean.
 */
public class EmptyBoxDetailBean {

    /**
     * Every scalar, including score, order_count, weight, unit_price, longitude and latitude, is a
     * String that is never parsed here. Code that needs a number must convert it and handle null
     * or malformed text.
     */
    private String id;
    private String im_id;
    private String is_collect;
    private String user_id;
    private String title;
    private String leave_time;
    private String arrive_time;
    private String leave_city;
    private String leave_country;
    private String leave_adress;
    private String arrive_city;
    private String arrive_country;
    private String arrive_adress;
    private String end_receive_time;
    private String passenger_ticket;
    private String receive_adress_id;
    private String pickup_address_id;
    private String unit_price;
    private String remarks;
    private String weight;
    private String prohibit_list;
    private String creat_time;
    private String has_weight;
    private String is_ground;
    private String longitude;
    private String latitude;
    private String is_end;
    /**
     * Here receive_adress is a String, whereas EditBoxBean holds an AddressBean under the same
     * name. Copying between the two beans needs an explicit conversion; it cannot be a direct
     * assignment.
     */
    private String receive_adress;
    private String nick_name;
    private String pic;
    private String score;
    private String order_count;
    private String is_weixin;
    /**
     * A separate field from the prohibit_list string above; setting one does not update the other.
     */
    private List<GoodsTypeBean> prohibit_ids;

    /**
     * Plain accessors with no side effects. Each setter stores its argument as given, null
     * included, and each getter returns it unchanged.
     */
    public String getIm_id() {
        return im_id;
    }

    public void setIm_id(String im_id) {
        this.im_id = im_id;
    }

    public String getIs_collect() {
        return is_collect;
    }

    public void setIs_collect(String is_collect) {
        this.is_collect = is_collect;
    }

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

    public String getLeave_city() {
        return leave_city;
    }

    public void setLeave_city(String leave_city) {
        this.leave_city = leave_city;
    }

    public String getLeave_country() {
        return leave_country;
    }

    public void setLeave_country(String leave_country) {
        this.leave_country = leave_country;
    }

    public String getLeave_adress() {
        return leave_adress;
    }

    public void setLeave_adress(String leave_adress) {
        this.leave_adress = leave_adress;
    }

    public String getArrive_city() {
        return arrive_city;
    }

    public void setArrive_city(String arrive_city) {
        this.arrive_city = arrive_city;
    }

    public String getArrive_country() {
        return arrive_country;
    }

    public void setArrive_country(String arrive_country) {
        this.arrive_country = arrive_country;
    }

    public String getArrive_adress() {
        return arrive_adress;
    }

    public void setArrive_adress(String arrive_adress) {
        this.arrive_adress = arrive_adress;
    }

    public String getEnd_receive_time() {
        return end_receive_time;
    }

    public void setEnd_receive_time(String end_receive_time) {
        this.end_receive_time = end_receive_time;
    }

    public String getPassenger_ticket() {
        return passenger_ticket;
    }

    public void setPassenger_ticket(String passenger_ticket) {
        this.passenger_ticket = passenger_ticket;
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

    public String getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(String unit_price) {
        this.unit_price = unit_price;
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

    public String getHas_weight() {
        return has_weight;
    }

    public void setHas_weight(String has_weight) {
        this.has_weight = has_weight;
    }

    public String getIs_ground() {
        return is_ground;
    }

    public void setIs_ground(String is_ground) {
        this.is_ground = is_ground;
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

    public String getIs_end() {
        return is_end;
    }

    public void setIs_end(String is_end) {
        this.is_end = is_end;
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

    public String getIs_weixin() {
        return is_weixin;
    }

    public void setIs_weixin(String is_weixin) {
        this.is_weixin = is_weixin;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that changes the returned list also
     * changes this bean's data.
     */
    public List<GoodsTypeBean> getProhibit_ids() {
        return prohibit_ids;
    }

    /**
     * Stores the caller's list reference, so later changes the caller makes to that list are
     * visible through this bean. Null is accepted and is returned as is.
     */
    public void setProhibit_ids(List<GoodsTypeBean> prohibit_ids) {
        this.prohibit_ids = prohibit_ids;
    }


}
