/*
 * Gson target for a reply carrying a list of HomeBanner photos, a status and a message. It can
 * also be passed between Android components as a Parcelable. writeToParcel and the Parcel
 * constructor move photos, status and message in that order.
 */
package com.evlerix.imi24.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class PhotoResponse implements Parcelable, Serializable {
    @SerializedName("photos")
    private ArrayList<HomeBanner> photos;
    /**
     * Has no default, so a reply without "status" leaves it null, and writeValue and readValue
     * carry that null through the parcel.
     */
    @SerializedName("status")
    private Boolean status;
    @SerializedName("message")
    private String message;

    public PhotoResponse() {
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<HomeBanner> getPhotos() {
        return photos;
    }

    public Boolean getStatus() {
        return status;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null photo list is written as a count of -1 and comes back as null from
        // createTypedArrayList.
        dest.writeTypedList(this.photos);
        dest.writeValue(this.status);
        dest.writeString(this.message);
    }

    protected PhotoResponse(Parcel in) {
        this.photos = in.createTypedArrayList(HomeBanner.CREATOR);
        this.status = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.message = in.readString();
    }

    public static final Creator<PhotoResponse> CREATOR = new Creator<PhotoResponse>() {
        @Override
        public PhotoResponse createFromParcel(Parcel source) {
            return new PhotoResponse(source);
        }

        @Override
        public PhotoResponse[] newArray(int size) {
            return new PhotoResponse[size];
        }
    };
}
