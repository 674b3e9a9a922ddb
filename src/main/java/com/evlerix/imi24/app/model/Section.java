/*
 * Section entry with id, name, image, description, an image description and a participation flag.
 * Gson fills it, and it is passed as a Parcel. The six fields are written and read in declaration
 * order, so a new field needs the same position in writeToParcel and in the Parcel constructor.
 */
package com.evlerix.imi24.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Section implements Parcelable, Serializable {

    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("img")
    private String img;
    @SerializedName("description")
    private String description;
    @SerializedName("image_description")
    private String imageDescription;
    /**
     * Boxed Boolean, so it is null when the camel-case "isParticipant" key is missing from the
     * reply.
     */
    @SerializedName("isParticipant")
    private Boolean isParticipant;

    public String getDescription() {
        return description;
    }

    public int getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    public String getImageDescription() {
        return imageDescription;
    }

    public String getName() {
        return name;
    }

    public Section() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.name);
        dest.writeString(this.img);
        dest.writeString(this.description);
        dest.writeString(this.imageDescription);
        // writeValue tags the value with its type, so a null flag survives the Parcel, which a
        // plain boolean write could not represent.
        dest.writeValue(this.isParticipant);
    }

    protected Section(Parcel in) {
        this.id = in.readInt();
        this.name = in.readString();
        this.img = in.readString();
        this.description = in.readString();
        this.imageDescription = in.readString();
        // readValue returns whatever writeValue stored, null included, and the cast narrows it
        // back to Boolean.
        this.isParticipant = (Boolean) in.readValue(Boolean.class.getClassLoader());
    }

    public static final Creator<Section> CREATOR = new Creator<Section>() {
        @Override
        public Section createFromParcel(Parcel source) {
            return new Section(source);
        }

        @Override
        public Section[] newArray(int size) {
            return new Section[size];
        }
    };
}
