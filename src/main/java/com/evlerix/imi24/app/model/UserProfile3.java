/*
 * Holds a user's id, first name and family name, parsed from JSON and passable between Android
 * components as a Parcelable. WriteToParcel and the Parcel constructor both use the order id,
 * name, family, so changing one without the other would assign values to the wrong fields. Only
 * name and family have getters.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

public class UserProfile3 implements Parcelable, Serializable {
    @SerializedName("id")
    private int userId;

    @SerializedName("name")
    private String name;

    @SerializedName("family")
    private String family;

    public UserProfile3() {
    }

    public String getFamily() {
        return family;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(userId);
        dest.writeString(name);
        dest.writeString(family);
    }

    protected UserProfile3(Parcel in) {
        userId = in.readInt();
        name = in.readString();
        family = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR is the static field the framework looks up to rebuild instances from a parcel.
     */
    public static final Creator<UserProfile3> CREATOR = new Creator<UserProfile3>() {
        @Override
        public UserProfile3 createFromParcel(Parcel in) {
            return new UserProfile3(in);
        }

        @Override
        public UserProfile3[] newArray(int size) {
            return new UserProfile3[size];
        }
    };
}
