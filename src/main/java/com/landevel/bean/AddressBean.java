package com.landevel.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One delivery address of the user: contact name, contact phone and address text.
 */
public class AddressBean implements Parcelable {

    private String connectName;
    private String connectPhone;
    private String address;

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
        dest.writeString(this.connectName);
        dest.writeString(this.connectPhone);
        dest.writeString(this.address);
    }

    public AddressBean() {
    }

    protected AddressBean(Parcel in) {
        this.connectName = in.readString();
        this.connectPhone = in.readString();
        this.address = in.readString();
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
