/*
 * Holds a person's id, first name and last name, read by Gson from "id", "fname" and "lname". It
 * is passed between Android components as a Parcelable.
 */
package com.evlerix.imi24.app.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public class Person implements Parcelable, Serializable {
    @SerializedName("id")
    private int id;
    @SerializedName("fname")
    private String firstName;
    @SerializedName("lname")
    private String lastName;


    public Person() {
    }

    public String getFirstName() {
        return firstName;
    }

    public String getLastName() {
        return lastName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, first name and last name in that order. The Parcel constructor reads them in the
     * same order, so both must change together. The id travels in the parcel even though no getter
     * exposes it.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.id);
        dest.writeString(this.firstName);
        dest.writeString(this.lastName);
    }

    protected Person(Parcel in) {
        this.id = in.readInt();
        this.firstName = in.readString();
        this.lastName = in.readString();
    }

    public static final Creator<Person> CREATOR = new Creator<Person>() {
        @Override
        public Person createFromParcel(Parcel source) {
            return new Person(source);
        }

        @Override
        public Person[] newArray(int size) {
            return new Person[size];
        }
    };
}
