/*
 * Holds one order record as 27 string fields plus a list of picture strings, and lets Android pass
 * it between components through a Parcel. writeToParcel writes the fields in a fixed order, and
 * the Parcel constructor reads them back in that same order. The static CREATOR is what the
 * framework calls to rebuild an instance or allocate an array. Getters and setters read or replace
 * single fields with no checks or conversion.
 */
package com.drametro.qppbox.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class EnsureOrderBean implements Parcelable {

    /**
     * Every value, including ones named like prices, weights and times, is kept as a String
     * exactly as set. Nothing here parses or validates it, and any of them may be null.
     */
    private String id;
    private String type;
    private String box_id;
    private String price;
    private String total_price;
    private String weight;
    private String adress_id;
    private String box_owner_id;
    private String parcel_owner_id;
    private String order_num;
    private String creat_time;
    private String state;
    private String pay_type;
    private String remarks;
    private String is_cancle;
    private String quer_time;
    private String parcel_id;
    private String prohibit_list;
    private String simple_adress;
    private String detail_adress;
    private String user_name;
    private String mobile;
    private String pay_time;
    private String leave_time;
    private String im_id;
    private String dis_time;
    private String cancle_return;

    /**
     * May be null. A null list comes back as null after a parcel round trip, while an empty list
     * comes back as an empty ArrayList.
     */
    private List<String> parcel_pics;

    /**
     * Each getter returns the stored field as it is, and each setter replaces it without checks,
     * so unset fields read as null.
     */
    public String getCancle_return() {
        return cancle_return;
    }

    public void setCancle_return(String cancle_return) {
        this.cancle_return = cancle_return;
    }

    public String getDis_time() {
        return dis_time;
    }

    public void setDis_time(String dis_time) {
        this.dis_time = dis_time;
    }

    public String getIm_id() {
        return im_id;
    }

    public void setIm_id(String im_id) {
        this.im_id = im_id;
    }

    public String getLeave_time() {
        return leave_time;
    }

    public void setLeave_time(String leave_time) {
        this.leave_time = leave_time;
    }

    public String getPay_time() {
        return pay_time;
    }

    public void setPay_time(String pay_time) {
        this.pay_time = pay_time;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBox_id() {
        return box_id;
    }

    public void setBox_id(String box_id) {
        this.box_id = box_id;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getAdress_id() {
        return adress_id;
    }

    public void setAdress_id(String adress_id) {
        this.adress_id = adress_id;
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

    public String getOrder_num() {
        return order_num;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public String getCreat_time() {
        return creat_time;
    }

    public void setCreat_time(String creat_time) {
        this.creat_time = creat_time;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getPay_type() {
        return pay_type;
    }

    public void setPay_type(String pay_type) {
        this.pay_type = pay_type;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getIs_cancle() {
        return is_cancle;
    }

    public void setIs_cancle(String is_cancle) {
        this.is_cancle = is_cancle;
    }

    public String getQuer_time() {
        return quer_time;
    }

    public void setQuer_time(String quer_time) {
        this.quer_time = quer_time;
    }

    public String getParcel_id() {
        return parcel_id;
    }

    public void setParcel_id(String parcel_id) {
        this.parcel_id = parcel_id;
    }

    public String getProhibit_list() {
        return prohibit_list;
    }

    public void setProhibit_list(String prohibit_list) {
        this.prohibit_list = prohibit_list;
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

    /**
     * Returns the stored list itself, not a copy. Changes the caller makes show up in this bean
     * and in what writeToParcel writes later.
     */
    public List<String> getParcel_pics() {
        return parcel_pics;
    }

    /**
     * Keeps the caller's list reference rather than copying it.
     */
    public void setParcel_pics(List<String> parcel_pics) {
        this.parcel_pics = parcel_pics;
    }

    /**
     * Zero means the parcel holds no file descriptors; its only content is strings and a string
     * list.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is the wire format: 27 strings from id to cancle_return, then the
        // picture list. The Parcel constructor must read them in exactly this sequence. Parcel
        // strings carry no field names, so moving a line here without the matching line there
        // shifts values into the wrong fields with no error. For example, swapping price and
        // weight gives price the weight text.
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.box_id);
        dest.writeString(this.price);
        dest.writeString(this.total_price);
        dest.writeString(this.weight);
        dest.writeString(this.adress_id);
        dest.writeString(this.box_owner_id);
        dest.writeString(this.parcel_owner_id);
        dest.writeString(this.order_num);
        dest.writeString(this.creat_time);
        dest.writeString(this.state);
        dest.writeString(this.pay_type);
        dest.writeString(this.remarks);
        dest.writeString(this.is_cancle);
        dest.writeString(this.quer_time);
        dest.writeString(this.parcel_id);
        dest.writeString(this.prohibit_list);
        dest.writeString(this.simple_adress);
        dest.writeString(this.detail_adress);
        dest.writeString(this.user_name);
        dest.writeString(this.mobile);
        // These five follow mobile in the parcel even though their accessors sit at the top of the
        // class; where accessors are declared has no effect on the format.
        dest.writeString(this.pay_time);
        dest.writeString(this.leave_time);
        dest.writeString(this.im_id);
        dest.writeString(this.dis_time);
        dest.writeString(this.cancle_return);
        // Written last. writeStringList records the size, or -1 for a null list, before the
        // elements, and createStringArrayList reads that back.
        dest.writeStringList(this.parcel_pics);
    }

    /**
     * Leaves every field null until setters fill them.
     */
    public EnsureOrderBean() {
    }

    /**
     * Mirrors writeToParcel: each readString takes the next string in the parcel, so its position,
     * not its name, decides which field it lands in. Instances built from a parcel come through
     * CREATOR.
     */
    protected EnsureOrderBean(Parcel in) {
        this.id = in.readString();
        this.type = in.readString();
        this.box_id = in.readString();
        this.price = in.readString();
        this.total_price = in.readString();
        this.weight = in.readString();
        this.adress_id = in.readString();
        this.box_owner_id = in.readString();
        this.parcel_owner_id = in.readString();
        this.order_num = in.readString();
        this.creat_time = in.readString();
        this.state = in.readString();
        this.pay_type = in.readString();
        this.remarks = in.readString();
        this.is_cancle = in.readString();
        this.quer_time = in.readString();
        this.parcel_id = in.readString();
        this.prohibit_list = in.readString();
        this.simple_adress = in.readString();
        this.detail_adress = in.readString();
        this.user_name = in.readString();
        this.mobile = in.readString();
        this.pay_time = in.readString();
        this.leave_time = in.readString();
        this.im_id = in.readString();
        this.dis_time = in.readString();
        this.cancle_return = in.readString();
        // Returns null when -1 was written for a null list, and a new ArrayList otherwise, so the
        // rebuilt bean does not share a list object with the one that was written.
        this.parcel_pics = in.createStringArrayList();
    }

    /**
     * Android finds this public static final field named CREATOR by reflection to unparcel the
     * type; renaming it breaks unparcelling at runtime.
     */
    public static final Parcelable.Creator<EnsureOrderBean> CREATOR = new Parcelable.Creator<EnsureOrderBean>() {
        @Override
        public EnsureOrderBean createFromParcel(Parcel source) {
            return new EnsureOrderBean(source);
        }

        @Override
        public EnsureOrderBean[] newArray(int size) {
            // Returns an array of the given size with every slot null, for the framework to fill
            // when reading arrays of this type.
            return new EnsureOrderBean[size];
        }
    };
}
