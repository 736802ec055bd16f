/*
 * Holds the read-only view of one parcel: route and address texts, pictures, prohibited types,
 * weight, expiry, remarks, and the owner's profile and counts. Every value is a string or a list
 * exactly as received, and nothing is parsed or checked here. The lists have no default, so absent
 * ones are null.
 */
package com.drametro.qppbox.bean;

import java.util.List;

/**
 * A parcel's detail from parcel/get_parceldetail: the route ("country,city" texts), receiving area
 * (simple_adress), picture addresses, prohibited goods types, weight, expiry, remarks, and the
 * owner (user_id, im_id, pic, nick_name, score, order_count, is_weixin "y"/"n"). is_collect is "y"
 * when the viewer has collected it.
 */
public class PackageDetailBean {
    /**
     * user_id and im_id are two separate ids for the owner, and neither is derived from the other
     * here.
     */
    private String user_id;
    private String im_id;
    private String is_collect;
    /**
     * Only text is kept for the route, with no ids, so this bean cannot fill an edit form;
     * PackageEditBean carries the ids.
     */
    private String leave_adress;
    private String arrive_adress;
    private String simple_adress;
    /**
     * Bare address strings, unlike PackageEditBean's pictures, which pair each url with a file
     * name.
     */
    private List<String> parcel_pics;
    /**
     * Despite the name, these are full GoodsTypeBean objects, each holding the id, name and pic of
     * a prohibited type.
     */
    private List<GoodsTypeBean> prohibit_ids;
    /**
     * weight, expiry_date and order_count are text, so compare or sort them only after parsing.
     */
    private String weight;
    private String expiry_date;
    private String remarks;
    /**
     * Stored as text, not as a boolean, so any test must compare strings.
     */
    private String is_weixin;
    private String pic;
    private String nick_name;
    private String order_count;
    private String creat_time;
    /**
     * The owner's score as text, or null when the data leaves it out.
     */
    private String score;

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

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

    public String getSimple_adress() {
        return simple_adress;
    }

    public void setSimple_adress(String simple_adress) {
        this.simple_adress = simple_adress;
    }

    public List<String> getParcel_pics() {
        return parcel_pics;
    }

    public void setParcel_pics(List<String> parcel_pics) {
        this.parcel_pics = parcel_pics;
    }

    public List<GoodsTypeBean> getProhibit_ids() {
        return prohibit_ids;
    }

    public void setProhibit_ids(List<GoodsTypeBean> prohibit_ids) {
        this.prohibit_ids = prohibit_ids;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getExpiry_date() {
        return expiry_date;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getIs_weixin() {
        return is_weixin;
    }

    public void setIs_weixin(String is_weixin) {
        this.is_weixin = is_weixin;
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

    public String getOrder_count() {
        return order_count;
    }

    public void setOrder_count(String order_count) {
        this.order_count = order_count;
    }

    public String getCreat_time() {
        return creat_time;
    }

    public void setCreat_time(String creat_time) {
        this.creat_time = creat_time;
    }

    public String getScore() {
        return score;
    }

    public void setScore(String score) {
        this.score = score;
    }
}
