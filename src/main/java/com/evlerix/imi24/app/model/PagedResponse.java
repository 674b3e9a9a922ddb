/*
 * One page of Product4 items together with the page's id, name and page number, read from JSON and
 * passed between Android components as a Parcelable or through Java serialization. writeToParcel
 * and the Parcel constructor move the same eight fields in the same order, and the list is read
 * back through Product4.CREATOR. Any added field must go into both methods at the same position.
 */
package com.evlerix.imi24.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

public class PagedResponse implements Parcelable, Serializable {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    /**
     * loaded and cached have no SerializedName: gson maps them under their own names, and a reply
     * without them leaves them false; they travel in the parcel too.
     */
    private Boolean loaded = false;
    private Boolean cached = false;
    @SerializedName("page")
    private int page;
    @SerializedName("items")
    private ArrayList<Product4> items;
    @SerializedName("status")
    private Boolean status = false;
    @SerializedName("message")
    private String message;

    /**
     * Gson uses this no-arg constructor, so the field initializers run and status starts false
     * when a reply omits it.
     */
    public PagedResponse() {
    }

    public ArrayList<Product4> getItems() {
        return items;
    }

    /**
     * Alias of getItems: both return the same stored list, not a copy.
     */
    public ArrayList<Product4> getProducts() {
        return items;
    }

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getName() {
        return name;
    }

    public int getPage() {
        return page;
    }

    public Boolean getStatus() {
        return status;
    }

    public void setItems(ArrayList<Product4> items) {
        this.items = items;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setStatus(Boolean status) {
        this.status = status;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        // writeValue tags each Boolean with its type, so a null loaded, cached or status comes
        // back as null rather than false.
        dest.writeValue(loaded);
        dest.writeValue(cached);
        dest.writeInt(page);
        // writeTypedList records the list length, or -1 for a null list, and createTypedArrayList
        // turns -1 back into null.
        dest.writeTypedList(items);
        dest.writeValue(status);
        dest.writeString(message);
    }

    protected PagedResponse(Parcel in) {
        id = in.readInt();
        name = in.readString();
        loaded = (Boolean) in.readValue(Boolean.class.getClassLoader());
        cached = (Boolean) in.readValue(Boolean.class.getClassLoader());
        page = in.readInt();
        items = in.createTypedArrayList(Product4.CREATOR);
        status = (Boolean) in.readValue(Boolean.class.getClassLoader());
        message = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<PagedResponse> CREATOR = new Creator<PagedResponse>() {
        @Override
        public PagedResponse createFromParcel(Parcel in) {
            return new PagedResponse(in);
        }

        @Override
        public PagedResponse[] newArray(int size) {
            return new PagedResponse[size];
        }
    };
}
