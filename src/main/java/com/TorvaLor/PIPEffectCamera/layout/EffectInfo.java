/*
 * Parcelable record of an effect: id, name, timestamp and size, plus a selection flag and list
 * order. The parcel constructor reads fields in exactly the order writeToParcel writes them;
 * changing one without the other shifts every later field.
 */
package com.TorvaLor.PIPEffectCamera.layout;

import android.os.Parcel;
import android.os.Parcelable;

public class EffectInfo implements Parcelable {
    public int order;
    public boolean selected;
    public int width, height;
    private int id;
    private String name;

    private long time;

    /**
     * selected and order are not set here and start as false and 0.
     */
    public EffectInfo(int id, long time, String name, int width, int height) {
        this.id = id;
        this.name = name;
        this.time = time;
        this.width = width;
        this.height = height;
    }

    public String getName() {
        return this.name;
    }

    public long getTime() {
        return this.time;
    }

    protected EffectInfo(Parcel in) {
        id = in.readInt();
        name = in.readString();
        time = in.readLong();
        // Booleans travel as one byte: 1 for true, 0 for false.
        selected = in.readByte() != 0;
        order = in.readInt();
        width = in.readInt();
        height = in.readInt();
    }

    /**
     * Android uses this to rebuild instances and arrays when the object is unparcelled.
     */
    public static final Creator<EffectInfo> CREATOR = new Creator<EffectInfo>() {
        @Override
        public EffectInfo createFromParcel(Parcel in) {
            return new EffectInfo(in);
        }

        @Override
        public EffectInfo[] newArray(int size) {
            return new EffectInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeLong(time);
        dest.writeByte((byte) (selected ? 1 : 0));
        dest.writeInt(order);
        dest.writeInt(width);
        dest.writeInt(height);
    }
}
