/*
 * Holds the editable form of one record as plain fields and moves it between Android components
 * through a Parcel. Callers fill it with the setters or with the no-argument constructor plus
 * setters. writeToParcel flattens every field into a Parcel, and CREATOR rebuilds a new instance
 * through the protected Parcel constructor, which reads the values back in the same order. The
 * nested AddressBean and the GoodsTypeBean list are written inside this parcel. Nothing here
 * checks, converts or links the values. The parcel format is only the call order, so the write
 * side and the read side must be changed together.
 */
package com.drametro.qppbox.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * A mutable bean with no validation: every setter takes any value, including null, and every
 * getter returns exactly what was stored.
 */
public class EditBoxBean implements Parcelable{

    /**
     * Every scalar here is a String, including unit_price, weight, longitude and latitude; nothing
     * in this class parses them, so code that needs a number must convert the text itself and
     * handle null or malformed values.
     */
    private String id;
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
     * The nested address objects are kept separately from receive_adress_id and pickup_address_id;
     * setting one does not change the other, so keeping an id and its object in step is up to the
     * caller.
     */
    private AddressBean receive_adress;
    private AddressBean pickup_address;
    /**
     * Independent of the prohibit_list string above; neither setter touches the other field.
     */
    private List<GoodsTypeBean> prohibit_ids;

    @Override
    public String toString() {
        // Null strings print as 'null' inside quotes, so a null title and the text "null" look the
        // same in the output. AddressBean defines no toString, so the nested addresses print in
        // Object's class-and-hash form, and the list prints through List.toString.
        return "EditBoxBean{" +
                "id='" + id + '\'' +
                ", user_id='" + user_id + '\'' +
                ", title='" + title + '\'' +
                ", leave_time='" + leave_time + '\'' +
                ", arrive_time='" + arrive_time + '\'' +
                ", leave_city='" + leave_city + '\'' +
                ", leave_country='" + leave_country + '\'' +
                ", leave_adress='" + leave_adress + '\'' +
                ", arrive_city='" + arrive_city + '\'' +
                ", arrive_country='" + arrive_country + '\'' +
                ", arrive_adress='" + arrive_adress + '\'' +
                ", end_receive_time='" + end_receive_time + '\'' +
                ", passenger_ticket='" + passenger_ticket + '\'' +
                ", receive_adress_id='" + receive_adress_id + '\'' +
                ", pickup_address_id='" + pickup_address_id + '\'' +
                ", unit_price='" + unit_price + '\'' +
                ", remarks='" + remarks + '\'' +
                ", weight='" + weight + '\'' +
                ", prohibit_list='" + prohibit_list + '\'' +
                ", creat_time='" + creat_time + '\'' +
                ", has_weight='" + has_weight + '\'' +
                ", is_ground='" + is_ground + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", is_end='" + is_end + '\'' +
                ", receive_adress=" + receive_adress +
                ", pickup_address=" + pickup_address +
                ", prohibit_ids=" + prohibit_ids +
                '}';
    }

    /**
     * Plain accessors with no side effects, no copying and no checks.
     */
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

    public AddressBean getReceive_adress() {
        return receive_adress;
    }

    public void setReceive_adress(AddressBean receive_adress) {
        this.receive_adress = receive_adress;
    }

    public AddressBean getPickup_address() {
        return pickup_address;
    }

    public void setPickup_address(AddressBean pickup_address) {
        this.pickup_address = pickup_address;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this bean and in
     * any later parcel.
     */
    public List<GoodsTypeBean> getProhibit_ids() {
        return prohibit_ids;
    }

    /**
     * Keeps the caller's list reference rather than a copy; null is accepted and is written to the
     * parcel as a null list.
     */
    public void setProhibit_ids(List<GoodsTypeBean> prohibit_ids) {
        this.prohibit_ids = prohibit_ids;
    }


    @Override
    public int describeContents() {
        // Zero means no flattened value carries a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel carries no field names, only values in call order, and the Parcel constructor
        // reads them back by position. If two writes were swapped, for example title before
        // user_id, each value would land in the other field on the reading side. Null strings are
        // allowed: writeString records the null, and readString returns it.
        dest.writeString(this.id);
        dest.writeString(this.user_id);
        dest.writeString(this.title);
        dest.writeString(this.leave_time);
        dest.writeString(this.arrive_time);
        dest.writeString(this.leave_city);
        dest.writeString(this.leave_country);
        dest.writeString(this.leave_adress);
        dest.writeString(this.arrive_city);
        dest.writeString(this.arrive_country);
        dest.writeString(this.arrive_adress);
        dest.writeString(this.end_receive_time);
        dest.writeString(this.passenger_ticket);
        dest.writeString(this.receive_adress_id);
        dest.writeString(this.pickup_address_id);
        dest.writeString(this.unit_price);
        dest.writeString(this.remarks);
        dest.writeString(this.weight);
        dest.writeString(this.prohibit_list);
        dest.writeString(this.creat_time);
        dest.writeString(this.has_weight);
        dest.writeString(this.is_ground);
        dest.writeString(this.longitude);
        dest.writeString(this.latitude);
        dest.writeString(this.is_end);
        // writeParcelable stores the object's class name and then its content, or a null marker
        // when the address is null, so a missing address comes back as null rather than failing.
        dest.writeParcelable(this.receive_adress, flags);
        dest.writeParcelable(this.pickup_address, flags);
        // writeTypedList writes the size and then each element's own parcel form. A null list is
        // written as a -1 size and comes back as null; an empty list comes back as an empty list.
        dest.writeTypedList(this.prohibit_ids);
    }

    /**
     * Leaves every field null until the setters are called.
     */
    public EditBoxBean() {
    }

    /**
     * Must read in exactly the order writeToParcel writes: the 25 strings first, then the two
     * addresses, then the list. Reading one value too few or too many shifts every later field.
     */
    protected EditBoxBean(Parcel in) {
        this.id = in.readString();
        this.user_id = in.readString();
        this.title = in.readString();
        this.leave_time = in.readString();
        this.arrive_time = in.readString();
        this.leave_city = in.readString();
        this.leave_country = in.readString();
        this.leave_adress = in.readString();
        this.arrive_city = in.readString();
        this.arrive_country = in.readString();
        this.arrive_adress = in.readString();
        this.end_receive_time = in.readString();
        this.passenger_ticket = in.readString();
        this.receive_adress_id = in.readString();
        this.pickup_address_id = in.readString();
        this.unit_price = in.readString();
        this.remarks = in.readString();
        this.weight = in.readString();
        this.prohibit_list = in.readString();
        this.creat_time = in.readString();
        this.has_weight = in.readString();
        this.is_ground = in.readString();
        this.longitude = in.readString();
        this.latitude = in.readString();
        this.is_end = in.readString();
        // readParcelable finds the class by the name stored in the parcel and needs a loader that
        // can see AddressBean. Using its own loader covers that case.
        this.receive_adress = in.readParcelable(AddressBean.class.getClassLoader());
        this.pickup_address = in.readParcelable(AddressBean.class.getClassLoader());
        // Builds a new ArrayList with GoodsTypeBean.CREATOR, so the restored bean never shares a
        // list with the one that was written.
        this.prohibit_ids = in.createTypedArrayList(GoodsTypeBean.CREATOR);
    }

    /**
     * The Android framework looks up this public static CREATOR field by name to rebuild an
     * EditBoxBean from a parcel, so it has to keep this name and these modifiers.
     */
    public static final Parcelable.Creator<EditBoxBean> CREATOR = new Parcelable.Creator<EditBoxBean>() {
        @Override
        public EditBoxBean createFromParcel(Parcel source) {
            return new EditBoxBean(source);
        }

        @Override
        public EditBoxBean[] newArray(int size) {
            // The array comes back filled with nulls; the framework fills the slots itself.
            return new EditBoxBean[size];
        }
    };

    /**
     * Static, so an AddressBean holds no reference to an EditBoxBean and can be built and
     * parcelled on its own. Its fields are all Strings that are copied in and out with no checks.
     */
    public static class AddressBean implements Parcelable{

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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The reading constructor below relies on this sequence of six strings; both sides
            // must list the fields in the same order.
            dest.writeString(this.id);
            dest.writeString(this.simple_adress);
            dest.writeString(this.detail_adress);
            dest.writeString(this.mobile);
            dest.writeString(this.mobile_code);
            dest.writeString(this.user_name);
        }

        /**
         * Leaves all six fields null.
         */
        public AddressBean() {
        }

        /**
         * Reads the six strings back by position in the order writeToParcel wrote them.
         */
        protected AddressBean(Parcel in) {
            this.id = in.readString();
            this.simple_adress = in.readString();
            this.detail_adress = in.readString();
            this.mobile = in.readString();
            this.mobile_code = in.readString();
            this.user_name = in.readString();
        }

        /**
         * Used by EditBoxBean.readParcelable after the class is resolved by name, and by anything
         * else that unparcels an AddressBean directly.
         */
        public static final Parcelable.Creator<AddressBean> CREATOR = new Parcelable.Creator<AddressBean>() {
            @Override
            public AddressBean createFromParcel(Parcel source) {
                return new AddressBean(source);
            }

            @Override
            public AddressBean[] newArray(int size) {
                return new AddressBean[size];
            }
        };
    }
}
