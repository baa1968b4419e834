/*
 * Parcelable pair of an int id and a title. The two values are written and read in the same order,
 * so the object can pass through Intents or Bundles.
 */
package com.landevel.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class MyTestBean implements Parcelable {
    private int resultItemId;
    private String title;

    public void setResultItemId(int resultItemId) {
        this.resultItemId = resultItemId;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getResultItemId() {
        return resultItemId;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order must mirror MyTestBean(Parcel): int first, then String. The title may be null.
        dest.writeInt(this.resultItemId);
        dest.writeString(this.title);
    }

    public MyTestBean() {
    }

    /**
     * Reads the values back in write order. CREATOR calls this constructor.
     */
    protected MyTestBean(Parcel in) {
        this.resultItemId = in.readInt();
        this.title = in.readString();
    }

    public static final Parcelable.Creator<MyTestBean> CREATOR = new Parcelable.Creator<MyTestBean>() {
        @Override
        public MyTestBean createFromParcel(Parcel source) {
            return new MyTestBean(source);
        }

        @Override
        public MyTestBean[] newArray(int size) {
            return new MyTestBean[size];
        }
    };
}
