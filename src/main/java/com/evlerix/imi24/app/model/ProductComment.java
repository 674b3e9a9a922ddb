/*
 * User comment on a product with a rating, an author profile and a reply text, parsed by Gson and
 * carried as a Parcelable. The created date is flattened to epoch milliseconds for the parcel and
 * restored when it is read back.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

public class ProductComment implements Parcelable, Serializable {

    @SerializedName("id")
    private int id;

    @SerializedName("comment")
    private String comment;

    /**
     * Boxed, so a comment without a rating stays null; writeValue and readValue keep that null
     * through the parcel.
     */
    @SerializedName("rate")
    private Float rate;

    @SerializedName("created")
    private Date created;

    @SerializedName("owner")
    private UserProfile3 owner;

    @SerializedName("rest_answer")
    private String restAnswer;

    public String getComment() {
        return comment;
    }

    public Date getCreated() {
        return created;
    }

    public UserProfile3 getOwner() {
        return owner;
    }

    public Float getRate() {
        return rate;
    }

    public String getRestAnswer() {
        return restAnswer;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.comment);
        dest.writeValue(this.rate);
        // Writes the time in milliseconds, with -1 standing for a null date. A date of 1000 ms
        // writes 1000 and reads back as new Date(1000), while any date whose time is exactly -1
        // also reads back as null.
        dest.writeLong(this.created != null ? this.created.getTime() : -1);
        // owner is nested as a Parcelable, so UserProfile3 must implement it; reading it back uses
        // UserProfile3's class loader.
        dest.writeParcelable(this.owner, flags);
        dest.writeString(this.restAnswer);
    }

    public ProductComment() {
    }

    protected ProductComment(Parcel in) {
        this.id = in.readInt();
        this.comment = in.readString();
        this.rate = (Float) in.readValue(Float.class.getClassLoader());
        long tmpCreated = in.readLong();
        // Turns the -1 marker back into null before building a Date.
        this.created = tmpCreated == -1 ? null : new Date(tmpCreated);
        this.owner = in.readParcelable(UserProfile3.class.getClassLoader());
        this.restAnswer = in.readString();
    }

    public static final Parcelable.Creator<ProductComment> CREATOR = new Parcelable.Creator<ProductComment>() {
        @Override
        public ProductComment createFromParcel(Parcel source) {
            return new ProductComment(source);
        }

        @Override
        public ProductComment[] newArray(int size) {
            return new ProductComment[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
