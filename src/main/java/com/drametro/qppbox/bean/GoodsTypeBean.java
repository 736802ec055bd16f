/*
 * Holds one goods type, with its id, name and picture address, plus a selected flag for pickers.
 * Only the three strings go through a Parcel, in a fixed order.
 */
package com.drametro.qppbox.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One goods type from box/get_subject_list/ ({id, name, pic}). selected is client-only: the type
 * pickers keep the user's choice in it, and it is not parcelled.
 */
public class GoodsTypeBean implements Parcelable {
    private String id;
    private String name;
    private String pic;
    /**
     * Left out of writeToParcel, so a bean rebuilt from a Parcel always starts unselected, and
     * changing that copy does not touch the sender's bean.
     */
    private boolean selected;

    /**
     * A public no-argument constructor for building an empty bean and filling it through setters.
     */
    public GoodsTypeBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPic() {
        return pic;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these back in the same order, so a new field needs the same
        // slot on both sides.
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.pic);
    }

    protected GoodsTypeBean(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.pic = in.readString();
    }

    public static final Creator<GoodsTypeBean> CREATOR = new Creator<GoodsTypeBean>() {
        @Override
        public GoodsTypeBean createFromParcel(Parcel source) {
            return new GoodsTypeBean(source);
        }

        @Override
        public GoodsTypeBean[] newArray(int size) {
            return new GoodsTypeBean[size];
        }
    };
}
