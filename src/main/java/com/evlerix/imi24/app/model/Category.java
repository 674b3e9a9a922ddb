/*
 * Holds a category entry with id, name, description, type and a translated type. Gson reads it
 * from the reply, and it is passed between Android components as a Parcelable. writeToParcel
 * writes the five fields in declaration order, and the Parcel constructor reads them back in that
 * same order.
 */
package com.evlerix.imi24.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Category implements Parcelable, Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    /**
     * Starts as an empty string, so a reply without "description" gives "" rather than null.
     */
    @SerializedName("description")
    private String description = "";
    @SerializedName("type")
    private String type;
    @SerializedName("translate_type")
    private String translateType;
    public Category() {
    }

    public String getDescription() {
        return description;
    }

    public String getName() {
        return name;
    }

    public String getType() {
        return type;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeString(this.type);
        dest.writeString(this.translateType);
    }

    /**
     * Replaces the empty-string default with whatever was parceled, and readString returns null if
     * null was written.
     */
    protected Category(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.description = in.readString();
        this.type = in.readString();
        this.translateType = in.readString();
    }

    public static final Creator<Category> CREATOR = new Creator<Category>() {
        @Override
        public Category createFromParcel(Parcel source) {
            return new Category(source);
        }

        @Override
        public Category[] newArray(int size) {
            return new Category[size];
        }
    };
}
