/*
 * Describes a banner from the server: its id, branch, title, body, creation date and click
 * behaviour, plus the value and target page that go with it. Gson fills it from JSON, and the
 * setters allow building one by hand. writeToParcel and the Parcel constructor carry it between
 * Android components.
 */
package com.evlerix.imi24.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.evlerix.imi24.app.utils.AppUtils;

import java.io.Serializable;
import java.util.Date;

import com.google.gson.annotations.SerializedName;

public class Banner implements Parcelable, Serializable {
    @SerializedName("branch_id")
    private int branchId;
    @SerializedName("created")
    private Date created;
    @SerializedName("body")
    private String body;
    @SerializedName("go_to_page")
    private String goToPage;
    @SerializedName("id")
    private int id;
    @SerializedName("title")
    private String title;
    /**
     * Starts as the name of AppUtils.ClickAction.NONE, so a reply without "type_click" still
     * yields a non-null action name. There is no setter for this field.
     */
    @SerializedName("type_click")
    private String typeClick = AppUtils.ClickAction.NONE.name();
    @SerializedName("value")
    private String value;

    public Banner() {
    }

    public int getBranchId() {
        return branchId;
    }

    public Date getCreated() {
        return created;
    }

    public String getBody() {
        return body;
    }

    public String getGoToPage() {
        return goToPage;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTypeClick() {
        return typeClick;
    }

    public String getValue() {
        return value;
    }

    public void setBranchId(int branchId) {
        this.branchId = branchId;
    }

    public void setCreated(Date created) {
        this.created = created;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setGoToPage(String goToPage) {
        this.goToPage = goToPage;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setValue(String value) {
        this.value = value;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, branchId, title, body, typeClick, created, value and goToPage, an order that
     * differs from the declaration order. The Parcel constructor follows this write order, not the
     * declarations.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeInt(this.branchId);
        dest.writeString(this.title);
        dest.writeString(this.body);
        dest.writeString(this.typeClick);
        // -1 marks a missing date
        dest.writeLong(this.created != null ? this.created.getTime() : -1);
        dest.writeString(this.value);
        dest.writeString(this.goToPage);
    }

    protected Banner(Parcel in) {
        this.id = in.readInt();
        this.branchId = in.readInt();
        this.title = in.readString();
        this.body = in.readString();
        this.typeClick = in.readString();
        long tmpCreated = in.readLong();
        // Turns the stored milliseconds back into a Date. For example, 1000 becomes a Date one
        // second after the epoch, while -1 becomes null. A date whose getTime() was exactly -1
        // also comes back as null.
        this.created = tmpCreated == -1 ? null : new Date(tmpCreated);
        this.value = in.readString();
        this.goToPage = in.readString();
    }

    public static final Creator<Banner> CREATOR = new Creator<Banner>() {
        @Override
        public Banner createFromParcel(Parcel source) {
            return new Banner(source);
        }

        @Override
        public Banner[] newArray(int size) {
            return new Banner[size];
        }
    };
}
