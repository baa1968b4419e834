/*
 * Parcelable record of the logged-in user. Id, login name, phone and balance are read-only, while
 * nickname, avatar, gender and birthday have setters and can be changed in place. writeToParcel
 * and the Parcel constructor handle the eight fields in one order, and CREATOR rebuilds users from
 * that stream.
 */
package com.landevel.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;

/**
 * The logged-in user: id, login name, profile data and account balance.
 */
public class UserBean implements Parcelable {

    private int userId;
    private String loginName;
    private String nickName;
    private String userImg;
    /**
     * Gender is an int code; the class defines no names for its values.
     */
    private int gender;
    private String birthday;
    private String phone;
    private BigDecimal currentAmount;

    public int getUserId() {
        return userId;
    }

    public String getLoginName() {
        return loginName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getUserImg() {
        return userImg;
    }

    public int getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getPhone() {
        return phone;
    }

    public BigDecimal getCurrentAmount() {
        return currentAmount;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setUserImg(String userImg) {
        this.userImg = userImg;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is userId, loginName, nickName, userImg, gender, birthday, phone,
        // currentAmount; the constructor must match it exactly.
        dest.writeInt(this.userId);
        dest.writeString(this.loginName);
        dest.writeString(this.nickName);
        dest.writeString(this.userImg);
        dest.writeInt(this.gender);
        dest.writeString(this.birthday);
        dest.writeString(this.phone);
        // Parcel has no BigDecimal writer, so the balance travels as a Serializable object and is
        // cast back on read.
        dest.writeSerializable(this.currentAmount);
    }

    public UserBean() {
    }

    /**
     * A field added here must go in at the same position in writeToParcel, or every later read
     * shifts.
     */
    protected UserBean(Parcel in) {
        this.userId = in.readInt();
        this.loginName = in.readString();
        this.nickName = in.readString();
        this.userImg = in.readString();
        this.gender = in.readInt();
        this.birthday = in.readString();
        this.phone = in.readString();
        this.currentAmount = (BigDecimal) in.readSerializable();
    }

    public static final Parcelable.Creator<UserBean> CREATOR = new Parcelable.Creator<UserBean>() {
        @Override
        public UserBean createFromParcel(Parcel source) {
            return new UserBean(source);
        }

        @Override
        public UserBean[] newArray(int size) {
            return new UserBean[size];
        }
    };
}
