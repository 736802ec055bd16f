/*
 * Holds one parcel that fits a box, with its receiving address and its pictures, as a
 * getter/setter bean that Android can pass between screens as a Parcelable. The public no-argument
 * constructor and setters let code build and fill an empty bean. The Parcel constructor and
 * writeToParcel form a matched pair: they read and write the same fields in the same order. The
 * nested AdressBean and ParcelPicsBean follow the same pattern and travel inside the outer parcel,
 * through writeParcelable and writeTypedList. selected never takes part, so a copy rebuilt from a
 * Parcel always starts unselected.
 */
package com.drametro.qppbox.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One of the user's parcels that fit a box, from order/prepare_box_order1. prohibit_ids is the
 * comma-joined type ids ("1,3") and prohibit_list their names; adress is the receiving address and
 * parcel_pics the parcel's pictures. selected is client-only (the popup's choice) and is not
 * parcelled. Parcelable because BoxOrderActivity gets it under the "package_info" extra.
 */
public class PackageSelectBean implements Parcelable {
    private String id;
    private String leave_adress;
    private String arrive_adress;
    private String expiry_date;
    private String weight;
    private String prohibit_list;
    private String prohibit_ids;
    private String remarks;
    private AdressBean adress;
    private List<ParcelPicsBean> parcel_pics;
    /**
     * Because this field is left out of both writeToParcel and the Parcel constructor, the
     * receiving screen sees false whatever the sender had set.
     */
    private boolean selected;

    /**
     * Kept public beside the protected Parcel constructor, so outside code can create an empty
     * bean and fill it through the setters.
     */
    public PackageSelectBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public String getExpiry_date() {
        return expiry_date;
    }

    public void setExpiry_date(String expiry_date) {
        this.expiry_date = expiry_date;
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

    public String getProhibit_ids() {
        return prohibit_ids;
    }

    public void setProhibit_ids(String prohibit_ids) {
        this.prohibit_ids = prohibit_ids;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public AdressBean getAdress() {
        return adress;
    }

    public void setAdress(AdressBean adress) {
        this.adress = adress;
    }

    public List<ParcelPicsBean> getParcel_pics() {
        return parcel_pics;
    }

    public void setParcel_pics(List<ParcelPicsBean> parcel_pics) {
        this.parcel_pics = parcel_pics;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Nested values print through their own toString, so the address and each picture appear field
     * by field, and a null address or list prints as null.
     */
    @Override
    public String toString() {
        return "PackageSelectBean{" +
                "id='" + id + '\'' +
                ", leave_adress='" + leave_adress + '\'' +
                ", arrive_adress='" + arrive_adress + '\'' +
                ", expiry_date='" + expiry_date + '\'' +
                ", weight='" + weight + '\'' +
                ", prohibit_list='" + prohibit_list + '\'' +
                ", prohibit_ids='" + prohibit_ids + '\'' +
                ", remarks='" + remarks + '\'' +
                ", adress=" + adress +
                ", parcel_pics=" + parcel_pics +
                ", selected=" + selected +
                '}';
    }

    @Override
    public int describeContents() {
        // Zero because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of these writes is the wire layout: eight strings, then the address, then the
        // picture list. The Parcel constructor reads in exactly this order, so adding, removing or
        // moving a field on one side only shifts every later field.
        dest.writeString(this.id);
        dest.writeString(this.leave_adress);
        dest.writeString(this.arrive_adress);
        dest.writeString(this.expiry_date);
        dest.writeString(this.weight);
        dest.writeString(this.prohibit_list);
        dest.writeString(this.prohibit_ids);
        dest.writeString(this.remarks);
        // writeParcelable stores the class name before the fields, and a null address is written
        // as a null marker that readParcelable turns back into null.
        dest.writeParcelable(this.adress, flags);
        // writeTypedList writes the size and then each element through its own writeToParcel, with
        // no class name per item. A null list is written as size -1, which createTypedArrayList
        // reads back as null.
        dest.writeTypedList(this.parcel_pics);
    }

    protected PackageSelectBean(Parcel in) {
        this.id = in.readString();
        this.leave_adress = in.readString();
        this.arrive_adress = in.readString();
        this.expiry_date = in.readString();
        this.weight = in.readString();
        this.prohibit_list = in.readString();
        this.prohibit_ids = in.readString();
        this.remarks = in.readString();
        // AdressBean's class loader is passed so that readParcelable can resolve the class name
        // written by writeParcelable and find its CREATOR.
        this.adress = in.readParcelable(AdressBean.class.getClassLoader());
        // The CREATOR is given directly because writeTypedList stored no class names, which
        // matches the write side.
        this.parcel_pics = in.createTypedArrayList(ParcelPicsBean.CREATOR);
    }

    /**
     * Android looks this field up by the exact name CREATOR on a public static final field, and
     * newArray lets typed arrays of this class be built.
     */
    public static final Creator<PackageSelectBean> CREATOR = new Creator<PackageSelectBean>() {
        @Override
        public PackageSelectBean createFromParcel(Parcel source) {
            return new PackageSelectBean(source);
        }

        @Override
        public PackageSelectBean[] newArray(int size) {
            return new PackageSelectBean[size];
        }
    };

    /**
     * The parcel's receiving address (JSON key "adress").
     */
    public static class AdressBean implements Parcelable {
        /**
         * The address fields are plain strings, written and read in declaration order.
         */
        private String id;
        private String user_name;
        private String mobile;
        private String simple_adress;
        private String detail_adress;

        public AdressBean() {
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        @Override
        public String toString() {
            return "AdressBean{" +
                    "id='" + id + '\'' +
                    ", user_name='" + user_name + '\'' +
                    ", mobile='" + mobile + '\'' +
                    ", simple_adress='" + simple_adress + '\'' +
                    ", detail_adress='" + detail_adress + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Writes the five strings in field order, and the Parcel constructor below must read them
         * in that same order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.id);
            dest.writeString(this.user_name);
            dest.writeString(this.mobile);
            dest.writeString(this.simple_adress);
            dest.writeString(this.detail_adress);
        }

        /**
         * Called only through CREATOR, when the outer readParcelable resolves this class by name.
         */
        protected AdressBean(Parcel in) {
            this.id = in.readString();
            this.user_name = in.readString();
            this.mobile = in.readString();
            this.simple_adress = in.readString();
            this.detail_adress = in.readString();
        }

        /**
         * Found by name when PackageSelectBean's constructor calls readParcelable for the address.
         */
        public static final Creator<AdressBean> CREATOR = new Creator<AdressBean>() {
            @Override
            public AdressBean createFromParcel(Parcel source) {
                return new AdressBean(source);
            }

            @Override
            public AdressBean[] newArray(int size) {
                return new AdressBean[size];
            }
        };
    }

    /**
     * One stored parcel picture: its address (url) and the stored file name (name) that is sent
     * back when the picture is kept.
     */
    public static class ParcelPicsBean implements Parcelable {
        /**
         * url is the picture's address and name is the stored file name; both are kept as given.
         */
        private String url;
        private String name;

        public ParcelPicsBean() {
        }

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

        @Override
        public String toString() {
            return "ParcelPicsBean{" +
                    "url='" + url + '\'' +
                    ", name='" + name + '\'' +
                    '}';
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // url first, then name; the Parcel constructor reads them in the same order.
            dest.writeString(this.url);
            dest.writeString(this.name);
        }

        protected ParcelPicsBean(Parcel in) {
            this.url = in.readString();
            this.name = in.readString();
        }

        /**
         * Passed directly to createTypedArrayList by the outer Parcel constructor, so this field
         * must stay public static final.
         */
        public static final Creator<ParcelPicsBean> CREATOR = new Creator<ParcelPicsBean>() {
            @Override
            public ParcelPicsBean createFromParcel(Parcel source) {
                return new ParcelPicsBean(source);
            }

            @Override
            public ParcelPicsBean[] newArray(int size) {
                return new ParcelPicsBean[size];
            }
        };
    }
}
