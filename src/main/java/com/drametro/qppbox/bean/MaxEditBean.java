/*
 * A Parcelable holder for one editable record. It holds flat String fields, a single nested
 * address object (ReceiveAdressBean), a list of GoodsPicBean entries and a list of strings. Both
 * nested classes are Parcelable themselves, so the outer writeToParcel can hand them to
 * writeParcelable and writeTypedList. The Parcel constructor reads them back with readParcelable
 * and createTypedArrayList. Each class pairs its writeToParcel with its Parcel constructor in the
 * same field order, so a change to one must be mirrored in the other at the same position.
 */
package com.drametro.qppbox.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * The pictures are held in four separate forms: the pics, url_pics and goods_first_pics strings,
 * the goods_pic list of GoodsPicBean, and the goods_urlpic string list. None of them is derived
 * from another here; each is set and parcelled on its own.
 */
public class MaxEditBean implements Parcelable {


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
    /**
     * Unlike the detail holder, this class has a single field and a single accessor pair for
     * goods_url.
     */
    private String goods_url;

    /**
     * This accessor pair comes before its field's declaration. receive_adress_id is a separate
     * String from the receive_adress object, and nothing here keeps the two consistent.
     */
    public String getReceive_adress_id() {
        return receive_adress_id;
    }

    public void setReceive_adress_id(String receive_adress_id) {
        this.receive_adress_id = receive_adress_id;
    }

    private String remarks;
    private String number;
    private String unit_price;
    private String commission;
    private String creat_time;
    private String order_number;
    private String is_ground;
    private String is_end;
    private String type;

    /**
     * goods_first_pics, url_pics and pics are single strings, not lists. Any splitting of them
     * into several values happens outside this class.
     */
    public String getGoods_first_pics() {
        return goods_first_pics;
    }

    public void setGoods_first_pics(String goods_first_pics) {
        this.goods_first_pics = goods_first_pics;
    }

    public String getUrl_pics() {
        return url_pics;
    }

    public void setUrl_pics(String url_pics) {
        this.url_pics = url_pics;
    }

    public String getPics() {
        return pics;
    }

    public void setPics(String pics) {
        this.pics = pics;
    }

    /**
     * These four fields are declared here, but they are written after mobile in writeToParcel. The
     * parcel order is the one that counts.
     */
    private String pics;
    private String url_pics;
    private String goods_first_pics;
    private String receive_adress_id;

    private String nick_name;
    /**
     * mobile on the outer object is separate from ReceiveAdressBean.mobile. Each is parcelled with
     * its own owner.
     */
    private String mobile;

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

    public String getGoods_url() {
        return goods_url;
    }

    public void setGoods_url(String goods_url) {
        this.goods_url = goods_url;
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

    public String getNick_name() {
        return nick_name;
    }

    public void setNick_name(String nick_name) {
        this.nick_name = nick_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    /**
     * Nested address record, written into the outer parcel as one unit through writeParcelable.
     * Its six strings follow their own write order, which its Parcel constructor mirrors.
     */
    public static class ReceiveAdressBean implements Parcelable {

        private String id;
        private String simple_adress;
        private String detail_adress;
        private String mobile;
        private String mobile_code;
        private String user_name;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        /**
         * Returns 0 because only strings are held, with no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Slot order here must match ReceiveAdressBean(Parcel) exactly. For example, swapping
         * mobile and mobile_code in only one of the two would exchange their values after
         * unparcelling.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.simple_adress);
            dest.writeString(this.detail_adress);
            dest.writeString(this.mobile);
            dest.writeString(this.mobile_code);
            dest.writeString(this.user_name);
        }

        /**
         * All fields start null.
         */
        public ReceiveAdressBean() {
        }

        /**
         * Reads the six strings in the order writeToParcel wrote them.
         */
        protected ReceiveAdressBean(Parcel in) {
            this.id = in.readString();
            this.simple_adress = in.readString();
            this.detail_adress = in.readString();
            this.mobile = in.readString();
            this.mobile_code = in.readString();
            this.user_name = in.readString();
        }

        /**
         * readParcelable in the outer constructor finds this field by reflection through the class
         * loader it is given, so it must stay public, static and named CREATOR.
         */
        public static final Creator<ReceiveAdressBean> CREATOR = new Creator<ReceiveAdressBean>() {
            @Override
            public ReceiveAdressBean createFromParcel(Parcel source) {
                return new ReceiveAdressBean(source);
            }

            @Override
            public ReceiveAdressBean[] newArray(int size) {
                return new ReceiveAdressBean[size];
            }
        };
    }

    /**
     * Nested picture entry with a url and a name. Entries travel inside the outer parcel through
     * writeTypedList, which writes no class name, so reading depends on this class's CREATOR being
     * passed explicitly.
     */
    public static class GoodsPicBean implements Parcelable {

        private String url;
        private String name;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Returns 0 because only strings are held.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * url is written first and name second. GoodsPicBean(Parcel) reads them in that order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.url);
            dest.writeString(this.name);
        }

        /**
         * Both fields start null.
         */
        public GoodsPicBean() {
        }

        protected GoodsPicBean(Parcel in) {
            this.url = in.readString();
            this.name = in.readString();
        }

        /**
         * Used directly by createTypedArrayList in the outer Parcel constructor to rebuild each
         * list entry.
         */
        public static final Creator<GoodsPicBean> CREATOR = new Creator<GoodsPicBean>() {
            @Override
            public GoodsPicBean createFromParcel(Parcel source) {
                return new GoodsPicBean(source);
            }

            @Override
            public GoodsPicBean[] newArray(int size) {
                return new GoodsPicBean[size];
            }
        };
    }

    /**
     * The setters for these three fields store the caller's object as is and the getters return
     * it, so the caller and this object share the same address object and the same lists.
     */
    private ReceiveAdressBean receive_adress;
    private List<GoodsPicBean> goods_pic;
    private List<String> goods_urlpic;


    public ReceiveAdressBean getReceive_adress() {
        return receive_adress;
    }

    public void setReceive_adress(ReceiveAdressBean receive_adress) {
        this.receive_adress = receive_adress;
    }

    public List<GoodsPicBean> getGoods_pic() {
        return goods_pic;
    }

    public void setGoods_pic(List<GoodsPicBean> goods_pic) {
        this.goods_pic = goods_pic;
    }

    public List<String> getGoods_urlpic() {
        return goods_urlpic;
    }

    public void setGoods_urlpic(List<String> goods_urlpic) {
        this.goods_urlpic = goods_urlpic;
    }

    /**
     * Returns 0 because no file descriptors are held, directly or in the nested objects.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The 26 strings come first, then the nested address, the typed list and the string list, in
     * that order. MaxEditBean(Parcel) reads by position, so adding a field means inserting its
     * write and its read at the same slot.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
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
        dest.writeString(this.goods_url);
        dest.writeString(this.remarks);
        dest.writeString(this.number);
        dest.writeString(this.unit_price);
        dest.writeString(this.commission);
        dest.writeString(this.creat_time);
        dest.writeString(this.order_number);
        dest.writeString(this.is_ground);
        dest.writeString(this.is_end);
        dest.writeString(this.type);
        dest.writeString(this.nick_name);
        dest.writeString(this.mobile);
        dest.writeString(this.pics);
        dest.writeString(this.url_pics);
        dest.writeString(this.goods_first_pics);
        // receive_adress_id is written here, after the picture strings, even though it is declared
        // next to them. Moving this line without moving its read would shift the slots.
        dest.writeString(this.receive_adress_id);
        // writeParcelable writes the class name followed by the object's own writeToParcel output,
        // or a null marker when receive_adress is null. That lets the reader rebuild a null.
        dest.writeParcelable(this.receive_adress, flags);
        // writeTypedList writes the element count, or -1 for a null list, then a present-or-null
        // marker and the fields for each element. No class names are written.
        dest.writeTypedList(this.goods_pic);
        dest.writeStringList(this.goods_urlpic);
    }

    /**
     * All fields, including the nested object and both lists, start null.
     */
    public MaxEditBean() {
    }

    /**
     * The reads follow writeToParcel slot for slot. A missing or extra read shifts every later
     * field, and can also break the nested reads below.
     */
    protected MaxEditBean(Parcel in) {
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
        this.goods_url = in.readString();
        this.remarks = in.readString();
        this.number = in.readString();
        this.unit_price = in.readString();
        this.commission = in.readString();
        this.creat_time = in.readString();
        this.order_number = in.readString();
        this.is_ground = in.readString();
        this.is_end = in.readString();
        this.type = in.readString();
        this.nick_name = in.readString();
        this.mobile = in.readString();
        this.pics = in.readString();
        this.url_pics = in.readString();
        this.goods_first_pics = in.readString();
        this.receive_adress_id = in.readString();
        // The class loader of ReceiveAdressBean is passed so that the class name written by
        // writeParcelable can be resolved and its CREATOR found. A null written there comes back
        // as null.
        this.receive_adress = in.readParcelable(ReceiveAdressBean.class.getClassLoader());
        // A -1 count comes back as a null list. Each element marked null in the parcel comes back
        // as a null entry, and the others are rebuilt through GoodsPicBean.CREATOR.
        this.goods_pic = in.createTypedArrayList(GoodsPicBean.CREATOR);
        // A null written by writeStringList comes back as null here, not as an empty list.
        this.goods_urlpic = in.createStringArrayList();
    }

    /**
     * The Android framework finds this field by the name CREATOR when it unparcels the outer
     * object, for example from Intent extras.
     */
    public static final Parcelable.Creator<MaxEditBean> CREATOR = new Parcelable.Creator<MaxEditBean>() {
        @Override
        public MaxEditBean createFromParcel(Parcel source) {
            return new MaxEditBean(source);
        }

        @Override
        public MaxEditBean[] newArray(int size) {
            return new MaxEditBean[size];
        }
    };
}
