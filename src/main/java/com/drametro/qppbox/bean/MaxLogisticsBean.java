/*
 * Holds one order record as plain text fields: goods, prices, two places, times, flags and a
 * nested ReceiveAdressBean for the receiving address. Each field has a getter and a setter.
 * Nothing here converts, checks or combines values, so every price, flag and time stays the String
 * it was set to. The class declares no constructor, so Java supplies a public no-argument one, and
 * every field is null until its setter is called.
 */
package com.drametro.qppbox.bean;

import java.util.List;

//max的物流
public class MaxLogisticsBean {

    /**
     * Field names keep their own spelling, such as cancle_return, leave_adress and creat_time.
     * Each getter and setter repeats that spelling, so renaming a field means renaming its two
     * accessors as well.
     */
    private String cancle_return;
    private String good_needer;
    private String good_helper;
    private String im_id;
    private String goods_id;
    private String order_number;
    private String leave_time;
    private String good_url;
    /**
     * total_price is not derived from unit_price and number. Each of the three is set on its own,
     * so nothing here keeps total equal to unit price times number.
     */
    private String total_price;
    private String remarks;
    private String number;
    private String good_name;
    private String leave_adress;
    private String arrive_adress;
    /**
     * Prices and commission are stored as text, so no arithmetic or rounding happens in this
     * class. A caller that needs a number must parse it and handle null or non-numeric text
     * itself.
     */
    private String unit_price;
    private String commission;
    private String expiry_date;
    /**
     * is_ground and is_end are Strings, not booleans, and this class gives no meaning to their
     * values. Any comparison against expected text is done by the caller.
     */
    private String is_ground;
    private String is_end;
    private String type;
    private String creat_time;
    /**
     * The id and the nested receive_adress object are set separately, and nothing checks that they
     * describe the same address.
     */
    private String receive_adress_id;
    private String pic;
    private String nick_name;
    private ReceiveAdressBean receive_adress;
    private List<String> goods_pic;

    public String getCancle_return() {
        return cancle_return;
    }

    public void setCancle_return(String cancle_return) {
        this.cancle_return = cancle_return;
    }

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

    public String getIm_id() {
        return im_id;
    }

    public void setIm_id(String im_id) {
        this.im_id = im_id;
    }

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public String getLeave_time() {
        return leave_time;
    }

    public void setLeave_time(String leave_time) {
        this.leave_time = leave_time;
    }

    public String getGood_url() {
        return good_url;
    }

    public void setGood_url(String good_url) {
        this.good_url = good_url;
    }

    public String getTotal_price() {
        return total_price;
    }

    public void setTotal_price(String total_price) {
        this.total_price = total_price;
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

    public String getReceive_adress_id() {
        return receive_adress_id;
    }

    public void setReceive_adress_id(String receive_adress_id) {
        this.receive_adress_id = receive_adress_id;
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

    /**
     * Returns the held nested object itself, which is null until setReceive_adress is called, so
     * callers must check it before reading its fields.
     */
    public ReceiveAdressBean getReceive_adress() {
        return receive_adress;
    }

    public void setReceive_adress(ReceiveAdressBean receive_adress) {
        this.receive_adress = receive_adress;
    }

    /**
     * Returns the stored list itself, not a copy, so a caller that adds or removes entries changes
     * this object's contents. The list is null if never set.
     */
    public List<String> getGoods_pic() {
        return goods_pic;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list show
     * through this object.
     */
    public void setGoods_pic(List<String> goods_pic) {
        this.goods_pic = goods_pic;
    }

    /**
     * Static nested class, so it can be created without an outer instance. Its five text fields
     * are filled through their own setters and reached from the outer object through
     * receive_adress.
     */
    public static class ReceiveAdressBean {

        private String user_name;
        private String mobile;
        /**
         * Stored apart from mobile; nothing here joins or validates the two values.
         */
        private String mobile_code;
        /**
         * detail_adress and simple_adress are independent fields. Neither is built from the other,
         * so updating one leaves the other unchanged.
         */
        private String detail_adress;
        private String simple_adress;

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

        public String getMobile_code() {
            return mobile_code;
        }

        public void setMobile_code(String mobile_code) {
            this.mobile_code = mobile_code;
        }

        public String getDetail_adress() {
            return detail_adress;
        }

        public void setDetail_adress(String detail_adress) {
            this.detail_adress = detail_adress;
        }

        public String getSimple_adress() {
            return simple_adress;
        }

        public void setSimple_adress(String simple_adress) {
            this.simple_adress = simple_adress;
        }
    }
}
