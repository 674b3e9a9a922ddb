/*
 * One count entry with an id, a creation time, a count, a reason and a type, read from JSON and
 * passed between Android components as a Parcelable or through Java serialization. Writes to and
 * reads from the parcel run in the same field order, and the Date travels as a long holding
 * milliseconds.
 */
package com.evlerix.imi24.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class CountReason implements Parcelable, Serializable {

    @SerializedName("id")
    private int id;
    @SerializedName("created_at")
    private Date createdAt;
    @SerializedName("count")
    private int count;
    @SerializedName("reason")
    private String reason;
    @SerializedName("type")
    private String type;

    /**
     * Gson and callers build instances through this public constructor.
     */
    public CountReason() {
    }

    public int getCount() {
        return count;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public String getReason() {
        return reason;
    }

    public String getType() {
        return type;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        // -1 marks a missing date
        dest.writeLong(createdAt != null ? createdAt.getTime() : -1);
        dest.writeInt(count);
        dest.writeString(reason);
        dest.writeString(type);
    }

    /**
     * Mirrors writeToParcel. A stored -1 turns back into a null createdAt, and any other value
     * becomes a Date with that many milliseconds; for example, 0 becomes the epoch instant.
     */
    protected CountReason(Parcel in) {
        id = in.readInt();
        long tmpCreatedAt = in.readLong();
        createdAt = tmpCreatedAt != -1 ? new Date(tmpCreatedAt) : null;
        count = in.readInt();
        reason = in.readString();
        type = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<CountReason> CREATOR = new Creator<CountReason>() {
        @Override
        public CountReason createFromParcel(Parcel in) {
            return new CountReason(in);
        }

        @Override
        public CountReason[] newArray(int size) {
            return new CountReason[size];
        }
    };
}
