/*
 * Carries a full blog entry parsed from JSON, with its author, category, image list and creation
 * time, and lets it travel between Android components as a Parcelable. writeToParcel and the
 * Parcel constructor must handle fields in exactly the same order: id, title, description,
 * creation time, category, creator, images. The category, creator and images are themselves
 * written as parcelables, so each of those types has to stay Parcelable for this class to compile.
 */
package com.evlerix.imi24.app.model;

import com.google.gson.annotations.SerializedName;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

public class Blog implements Parcelable, Serializable {
    @SerializedName("id")
    private int id;

    @SerializedName("title")
    private String title;

    @SerializedName("creator")
    private Person creator;

    @SerializedName("description")
    private String description;

    @SerializedName("img")
    private ArrayList<HomeBanner> img;

    @SerializedName("blog_category")
    private TitledItem blogCategory;

    @SerializedName("created_at")
    private Date createdAt;

    public Blog() {
    }

    public TitledItem getBlogCategory() {
        return blogCategory;
    }

    public Date getCreatedAt() {
        return createdAt;
    }

    public Person getCreator() {
        return creator;
    }

    public String getDescription() {
        return description;
    }

    public ArrayList<HomeBanner> getImg() {
        return img;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(title);
        dest.writeString(description);
        // A null date is written as -1 so that a primitive long can still go into the parcel. The
        // reader turns -1 back into null.
        dest.writeLong(createdAt != null ? createdAt.getTime() : -1);
        dest.writeParcelable(blogCategory, flags);
        dest.writeParcelable(creator, flags);
        dest.writeTypedList(img);
    }

    protected Blog(Parcel in) {
        id = in.readInt();
        title = in.readString();
        description = in.readString();
        long tmpCreatedAt = in.readLong();
        createdAt = tmpCreatedAt == -1 ? null : new Date(tmpCreatedAt);
        // Each nested parcelable is read with its own class loader so the framework can rebuild
        // the concrete type.
        blogCategory = in.readParcelable(TitledItem.class.getClassLoader());
        creator = in.readParcelable(Person.class.getClassLoader());
        img = in.createTypedArrayList(HomeBanner.CREATOR);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Blog> CREATOR = new Parcelable.Creator<Blog>() {
        @Override
        public Blog createFromParcel(Parcel in) {
            return new Blog(in);
        }

        @Override
        public Blog[] newArray(int size) {
            return new Blog[size];
        }
    };
}
