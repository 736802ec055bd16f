/*
 * Carries one picked image between screens, either as Serializable or as a Parcelable. The Parcel
 * constructor reads name, path and the isUrl flag in the same order that writeToParcel writes
 * them.
 */
package com.drametro.itravel.imagepicker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * 一张图片：本地路径或网络地址（isUrl），name 为服务器上的图片名。
 */
public class ImageItem implements Serializable, Parcelable {
    public String name;
    public String path;
    public boolean isUrl;

    public ImageItem() {
    }

    protected ImageItem(Parcel in) {
        name = in.readString();
        path = in.readString();
        // isUrl travels as one byte, 1 for true and 0 for false; changing the field order on one
        // side breaks reading on the other.
        isUrl = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(path);
        dest.writeByte((byte) (isUrl ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<ImageItem> CREATOR = new Creator<ImageItem>() {
        @Override
        public ImageItem createFromParcel(Parcel in) {
            return new ImageItem(in);
        }

        @Override
        public ImageItem[] newArray(int size) {
            return new ImageItem[size];
        }
    };
}
