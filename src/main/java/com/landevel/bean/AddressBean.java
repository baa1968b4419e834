/*
 * Parcelable delivery address that can travel between screens, as AddressSelectListener does with
 * its "address" extra. writeToParcel and the Parcel constructor walk the five fields in one fixed
 * order, and CREATOR lets Android rebuild instances from that stream.
 */
package com.landevel.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One delivery address of the user: its id, contact name, contact phone, address text and city.
 */
public class AddressBean implements Parcelable {

    private int id;
    private String connectName;
    private String connectPhone;
    private String address;
    private String city;

    public int getId() {
        return id;
    }

    public String getCity() {
        return city;
    }

    public String getConnectName() {
        return connectName;
    }

    public String getConnectPhone() {
        return connectPhone;
    }

    public String getAddress() {
        return address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is id, contact name, phone, address, city; the Parcel constructor must read
        // in exactly this order, or values land in the wrong fields.
        dest.writeInt(this.id);
        dest.writeString(this.connectName);
        dest.writeString(this.connectPhone);
        dest.writeString(this.address);
        dest.writeString(this.city);
    }

    public AddressBean() {
    }

    /**
     * Called by CREATOR; a new field must be added at the same position here and in writeToParcel.
     */
    protected AddressBean(Parcel in) {
        this.id = in.readInt();
        this.connectName = in.readString();
        this.connectPhone = in.readString();
        this.address = in.readString();
        this.city = in.readString();
    }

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
