/*
 * Named option group holding Product2 members and a selection type, parsed by Gson and carried as
 * a Parcelable. getMembers and getOptions return the same list object.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlerix.imi24.app.utils.AppUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class Property2 implements Parcelable, Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("members")
    private ArrayList<Product2> members;

    @SerializedName("type")
    private String type;

    public int getId() {
        return id;
    }

    public ArrayList<Product2> getMembers() {
        return members;
    }

    public ArrayList<Product2> getOptions() {
        return members;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        // When AppUtils.isNotBlank(type) is false, the name of SelectionType.RADIOBUTTON is
        // returned instead. writeToParcel still writes the raw field, so this fallback is applied
        // again after unparceling rather than being stored.
        return !AppUtils.isNotBlank(type) ? AppUtils.SelectionType.RADIOBUTTON.name() : type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        // writeList records each member's class along with its data, so the reader can resolve it
        // with Product2's class loader.
        dest.writeList(this.members);
        dest.writeString(this.type);
    }

    public Property2() {
    }

    protected Property2(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        // readList appends into an existing list, so an empty one is created first.
        this.members = new ArrayList<Product2>();
        in.readList(this.members, Product2.class.getClassLoader());
        this.type = in.readString();
    }

    public static final Parcelable.Creator<Property2> CREATOR = new Parcelable.Creator<Property2>() {
        @Override
        public Property2 createFromParcel(Parcel source) {
            return new Property2(source);
        }

        @Override
        public Property2[] newArray(int size) {
            return new Property2[size];
        }
    };
}
