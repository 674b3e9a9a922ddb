/*
 * Gallery listing from the server, parsed by Gson and passed between Android components as a
 * Parcelable, holding gallery groups, the latest photos, a status and a message. writeToParcel and
 * the Parcel constructor both use the order lastPhotos, galleries, status, message, which differs
 * from declaration order. That shared order is what must stay in step when fields change.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

public class GalleryResponse implements Parcelable, Serializable {

    @SerializedName("status")
    private Boolean status;

    @SerializedName("message")
    private String message;

    @SerializedName("galleries")
    private ArrayList<Category2> galleries;

    @SerializedName("last_photos")
    private ArrayList<HomeBanner> lastPhotos;


    public ArrayList<Category2> getGalleries() {
        return galleries;
    }

    public String getMessage() {
        return message;
    }

    public ArrayList<HomeBanner> getLastPhotos() {
        return lastPhotos;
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
        // lastPhotos goes as a typed list rebuilt through HomeBanner's CREATOR. galleries goes
        // through writeList, which records each element's class, so readList can rebuild it with
        // Category2's class loader.
        dest.writeTypedList(this.lastPhotos);
        dest.writeList(this.galleries);
        // writeValue keeps a null status distinct from false, and readValue returns either a
        // Boolean or null.
        dest.writeValue(this.status);
        dest.writeString(this.message);
    }

    public GalleryResponse() {
    }

    protected GalleryResponse(Parcel in) {
        this.lastPhotos = in.createTypedArrayList(HomeBanner.CREATOR);
        // readList appends into an existing list, so an empty one has to be created before it is
        // called.
        this.galleries = new ArrayList<Category2>();
        in.readList(this.galleries, Category2.class.getClassLoader());
        this.status = (Boolean) in.readValue(Boolean.class.getClassLoader());
        this.message = in.readString();
    }

    public static final Parcelable.Creator<GalleryResponse> CREATOR = new Parcelable.Creator<GalleryResponse>() {
        @Override
        public GalleryResponse createFromParcel(Parcel source) {
            return new GalleryResponse(source);
        }

        @Override
        public GalleryResponse[] newArray(int size) {
            return new GalleryResponse[size];
        }
    };
}
