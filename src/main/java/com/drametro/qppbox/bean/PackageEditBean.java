/*
 * Holds a parcel in editable form: ids alongside display texts for both ends of the route, the
 * prohibited types both as names and as objects, a nested receiving address and a list of stored
 * pictures. Every value stays as received, and the lists have no default, so absent ones are null.
 * The nested classes are static, so each can be created and filled without an enclosing bean.
 */
package com.drametro.qppbox.bean;

import java.util.List;

/**
 * A parcel as parcel/get_editparceldetail returns it for editing: the route (country and city ids
 * plus "country,city" texts), expiry, weight, prohibited types (names in prohibit_list, the types
 * in prohibit_ids), the receiving address, remarks, and the stored pictures with their file names.
 */
public class PackageEditBean {
    private String id;
    /**
     * leave_country and leave_city hold ids while leave_adress holds the matching display text, so
     * changing that end of the route means updating all three together.
     */
    private String leave_country;
    private String leave_city;
    private String leave_adress;
    /**
     * The arrive fields follow the same pattern of two ids and one text.
     */
    private String arrive_country;
    private String arrive_city;
    private String arrive_adress;
    /**
     * expiry_date and weight are text as received, so a form that edits them must parse and format
     * them itself.
     */
    private String expiry_date;
    private String weight;
    /**
     * prohibit_list is one string of names and prohibit_ids holds the matching objects. Nothing
     * here keeps the two in step, so an edit must update both.
     */
    private String prohibit_list;
    private List<GoodsTypeBean> prohibit_ids;
    /**
     * A smaller address than GoodsReceiptBean, with no region ids, no mobile_code and no
     * Parcelable support, so it cannot stand in for a GoodsReceiptBean without copying fields
     * across.
     */
    private ReceiveAdressBean receive_adress;
    private String remarks;
    /**
     * Each entry pairs a picture's url with its stored file name; the name is kept beside the url
     * rather than derived from it.
     */
    private List<ParcelPicsBean> parcel_pics;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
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

    public List<GoodsTypeBean> getProhibit_ids() {
        return prohibit_ids;
    }

    public void setProhibit_ids(List<GoodsTypeBean> prohibit_ids) {
        this.prohibit_ids = prohibit_ids;
    }

    public ReceiveAdressBean getReceive_adress() {
        return receive_adress;
    }

    public void setReceive_adress(ReceiveAdressBean receive_adress) {
        this.receive_adress = receive_adress;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public List<ParcelPicsBean> getParcel_pics() {
        return parcel_pics;
    }

    public void setParcel_pics(List<ParcelPicsBean> parcel_pics) {
        this.parcel_pics = parcel_pics;
    }

    public static class ReceiveAdressBean {
        private String id;
        private String user_name;
        private String mobile;
        private String simple_adress;
        private String detail_adress;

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
    }

    /**
     * Two strings per picture, both null if the data leaves them out.
     */
    public static class ParcelPicsBean {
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
    }
}
