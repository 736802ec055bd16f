/*
 * Carries identity details as six strings plus two nested picture records, each a PicBean holding
 * a url and a name, and parcels the whole tree. writeToParcel writes the strings and then the two
 * pictures, and the Parcel constructor reads them back in that order. PicBean's own write and read
 * order forms part of the same layout.
 */
package com.drametro.qppbox.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class IdentifyBean implements Parcelable {

    private String id;
    private String is_author;
    private String author_reson;
    private String ic_number;
    private String ic_name;
    private String card_type;
    /**
     * Either picture may be null; writeParcelable and readParcelable carry null through.
     */
    private PicBean card_pic_or;
    private PicBean card_pic_sc;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getIs_author() {
        return is_author;
    }

    public void setIs_author(String is_author) {
        this.is_author = is_author;
    }

    public String getAuthor_reson() {
        return author_reson;
    }

    public void setAuthor_reson(String author_reson) {
        this.author_reson = author_reson;
    }

    public String getIc_number() {
        return ic_number;
    }

    public void setIc_number(String ic_number) {
        this.ic_number = ic_number;
    }

    public String getIc_name() {
        return ic_name;
    }

    public void setIc_name(String ic_name) {
        this.ic_name = ic_name;
    }

    public String getCard_type() {
        return card_type;
    }

    public void setCard_type(String card_type) {
        this.card_type = card_type;
    }

    public PicBean getCard_pic_or() {
        return card_pic_or;
    }

    public void setCard_pic_or(PicBean card_pic_or) {
        this.card_pic_or = card_pic_or;
    }

    public PicBean getCard_pic_sc() {
        return card_pic_sc;
    }

    public void setCard_pic_sc(PicBean card_pic_sc) {
        this.card_pic_sc = card_pic_sc;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.is_author);
        dest.writeString(this.author_reson);
        dest.writeString(this.ic_number);
        dest.writeString(this.ic_name);
        dest.writeString(this.card_type);
        // writeParcelable records the class name ahead of the PicBean's fields and passes the same
        // flags down. card_pic_or must stay before card_pic_sc to match the reading side.
        dest.writeParcelable(this.card_pic_or, flags);
        dest.writeParcelable(this.card_pic_sc, flags);
    }

    public IdentifyBean() {
    }

    protected IdentifyBean(Parcel in) {
        this.id = in.readString();
        this.is_author = in.readString();
        this.author_reson = in.readString();
        this.ic_number = in.readString();
        this.ic_name = in.readString();
        this.card_type = in.readString();
        // Uses PicBean's class loader to resolve the class name that writeParcelable wrote, so the
        // nested type can be found when the bean is rebuilt.
        this.card_pic_or = in.readParcelable(PicBean.class.getClassLoader());
        this.card_pic_sc = in.readParcelable(PicBean.class.getClassLoader());
    }

    public static final Parcelable.Creator<IdentifyBean> CREATOR = new Parcelable.Creator<IdentifyBean>() {
        @Override
        public IdentifyBean createFromParcel(Parcel source) {
            return new IdentifyBean(source);
        }

        @Override
        public IdentifyBean[] newArray(int size) {
            return new IdentifyBean[size];
        }
    };

    /**
     * Nested picture record. It is Parcelable too, so it can be embedded with writeParcelable and
     * rebuilt through its own CREATOR.
     */
    public static class PicBean implements Parcelable {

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

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // url is written before name, and the PicBean Parcel constructor reads them in that
            // same order.
            dest.writeString(this.url);
            dest.writeString(this.name);
        }

        public PicBean() {
        }

        protected PicBean(Parcel in) {
            this.url = in.readString();
            this.name = in.readString();
        }

        /**
         * readParcelable finds this through the class name written with each picture, so it must
         * stay public static final and be named CREATOR.
         */
        public static final Parcelable.Creator<PicBean> CREATOR = new Parcelable.Creator<PicBean>() {
            @Override
            public PicBean createFromParcel(Parcel source) {
                return new PicBean(source);
            }

            @Override
            public PicBean[] newArray(int size) {
                return new PicBean[size];
            }
        };
    }
}
