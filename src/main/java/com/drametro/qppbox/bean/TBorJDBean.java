/*
 * Holds name, pro_price, goods_url and a pics list and carries them through an Android Parcel.
 * writeToParcel writes them in that order, and the Parcel constructor reads them back in the same
 * order.
 */
package com.drametro.qppbox.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TBorJDBean implements Parcelable {
    public static final Creator<TBorJDBean> CREATOR = new Creator<TBorJDBean>() {
        @Override
        public TBorJDBean createFromParcel(Parcel source) {
            return new TBorJDBean(source);
        }

        @Override
        public TBorJDBean[] newArray(int size) {
            return new TBorJDBean[size];
        }
    };

    private String name;
    private String pro_price;
    private String goods_url;
    private List<String> pics;

    @Override
    public String toString() {
        // Quotes the three strings but not pics, which prints through the list's own toString. For
        // example, name "A", price "9.9", url "u" and pics [p1, p2] give TBorJDBean{name='A',
        // pro_price='9.9', goods_url='u', pics=[p1, p2]}.
        return "TBorJDBean{" + "name='" + name + '\'' + ", pro_price='" + pro_price + '\'' +
                ", goods_url='" + goods_url + '\'' + ", pics=" + pics + '}';
    }

    public String getGoods_url() {
        return goods_url;
    }

    public void setGoods_url(String goods_url) {
        this.goods_url = goods_url;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPro_price() {
        return pro_price;
    }

    public void setPro_price(String pro_price) {
        this.pro_price = pro_price;
    }

    public List<String> getPics() {
        return pics;
    }

    public void setPics(List<String> pics) {
        this.pics = pics;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.pro_price);
        dest.writeString(this.goods_url);
        // pics goes last as a count followed by the strings, and its read must also stay last. A
        // null list is written as -1 and read back as null.
        dest.writeStringList(this.pics);
    }

    public TBorJDBean() {
    }

    protected TBorJDBean(Parcel in) {
        this.name = in.readString();
        this.pro_price = in.readString();
        this.goods_url = in.readString();
        this.pics = in.createStringArrayList();
    }
}
