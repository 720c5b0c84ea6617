package com.telvorix.wifi.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import app.clean.core.entity.CleanItem;

/**
 * Parcelable group of clean items. Only title, totalSize, checked and count cross a parcel, so a
 * restored group starts with an empty subItems list.
 */
public class GroupItem implements Parcelable {

    public String title;
    public long totalSize;
    public boolean checked;
    public int count;
    public List<CleanItem> subItems = new ArrayList<>();

    public static final Creator<GroupItem> CREATOR = new Creator<GroupItem>() {
        public GroupItem createFromParcel(Parcel in) {
            return new GroupItem(in);
        }

        public GroupItem[] newArray(int size) {
            return new GroupItem[size];
        }
    };

    public GroupItem() {
    }

    public int describeContents() {
        return 0;
    }

    // subItems is not written to the parcel
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeLong(this.totalSize);
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.count);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Changing one side without
     * the other misreads every later field.
     */
    public GroupItem(Parcel in) {
        this.title = in.readString();
        this.totalSize = in.readLong();
        this.checked = in.readByte() != 0;
        this.count = in.readInt();
    }
}
