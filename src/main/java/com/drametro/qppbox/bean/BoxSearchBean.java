/*
 * Holds search parameters as String fields: departure and arrival country and city, each paired
 * with a _name field, plus post time, weight, subject and subject name. The bean can travel inside
 * Android Parcels, for example in a Bundle. The no-argument constructor leaves all twelve fields
 * null, and setters fill them one by one. writeToParcel and the Parcel constructor form a pair
 * whose field order must match, and CREATOR is the entry point Android uses to rebuild the bean.
 */
package com.drametro.qppbox.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class BoxSearchBean implements Parcelable {
    @Override
    public String toString() {
        // Null fields print as the text null.
        return "BoxSearchBean{" +
                "leave_country='" + leave_country + '\'' +
                ", leave_city='" + leave_city + '\'' +
                ", arrive_country='" + arrive_country + '\'' +
                ", arrive_city='" + arrive_city + '\'' +
                ", leave_country_name='" + leave_country_name + '\'' +
                ", leave_city_name='" + leave_city_name + '\'' +
                ", arrive_country_name='" + arrive_country_name + '\'' +
                ", arrive_city_name='" + arrive_city_name + '\'' +
                ", post_time='" + post_time + '\'' +
                ", weight='" + weight + '\'' +
                ", subject='" + subject + '\'' +
                '}';
    }

    public String getSubject_name() {
        return subject_name;
    }

    public void setSubject_name(String subject_name) {
        this.subject_name = subject_name;
    }

    /**
     * Each place appears twice, as a plain field and a _name field; both are stored as given, and
     * nothing here links or checks one against the other.
     */
    private String leave_country;
    private String leave_city;
    private String arrive_country;
    private String arrive_city;
    private String leave_country_name;
    private String leave_city_name;
    private String arrive_country_name;
    private String arrive_city_name;
    /**
     * Post time and weight are plain Strings; no format or unit is checked here.
     */
    private String post_time;
    private String weight;
    private String subject;
    private String subject_name;

    public String getLeave_country_name() {
        return leave_country_name;
    }

    public void setLeave_country_name(String leave_country_name) {
        this.leave_country_name = leave_country_name;
    }

    public String getLeave_city_name() {
        return leave_city_name;
    }

    public void setLeave_city_name(String leave_city_name) {
        this.leave_city_name = leave_city_name;
    }

    public String getArrive_country_name() {
        return arrive_country_name;
    }

    public void setArrive_country_name(String arrive_country_name) {
        this.arrive_country_name = arrive_country_name;
    }

    public String getArrive_city_name() {
        return arrive_city_name;
    }

    public void setArrive_city_name(String arrive_city_name) {
        this.arrive_city_name = arrive_city_name;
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

    public String getPost_time() {
        return post_time;
    }

    public void setPost_time(String post_time) {
        this.post_time = post_time;
    }

    public String getWeight() {
        return weight;
    }

    public void setWeight(String weight) {
        this.weight = weight;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    @Override
    public int describeContents() {
        // Zero means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the read order in the Parcel constructor, field for
        // field. A new field has to go into the same slot in both, or every later field is read
        // into the wrong variable.
        dest.writeString(this.leave_country);
        dest.writeString(this.leave_city);
        dest.writeString(this.arrive_country);
        dest.writeString(this.arrive_city);
        dest.writeString(this.leave_country_name);
        dest.writeString(this.leave_city_name);
        dest.writeString(this.arrive_country_name);
        dest.writeString(this.arrive_city_name);
        dest.writeString(this.post_time);
        dest.writeString(this.weight);
        dest.writeString(this.subject);
        dest.writeString(this.subject_name);
    }

    /**
     * Empty bean to be filled through the setters.
     */
    public BoxSearchBean() {
    }

    /**
     * Reads the twelve strings back in the order writeToParcel wrote them; a null string comes
     * back as null.
     */
    protected BoxSearchBean(Parcel in) {
        this.leave_country = in.readString();
        this.leave_city = in.readString();
        this.arrive_country = in.readString();
        this.arrive_city = in.readString();
        this.leave_country_name = in.readString();
        this.leave_city_name = in.readString();
        this.arrive_country_name = in.readString();
        this.arrive_city_name = in.readString();
        this.post_time = in.readString();
        this.weight = in.readString();
        this.subject = in.readString();
        this.subject_name = in.readString();
    }

    /**
     * Android reads this static CREATOR field to rebuild the bean from a Parcel. newArray supplies
     * typed arrays, so size 3 gives an array with three null slots.
     */
    public static final Parcelable.Creator<BoxSearchBean> CREATOR = new Parcelable.Creator<BoxSearchBean>() {
        @Override
        public BoxSearchBean createFromParcel(Parcel source) {
            return new BoxSearchBean(source);
        }

        @Override
        public BoxSearchBean[] newArray(int size) {
            return new BoxSearchBean[size];
        }
    };
}
