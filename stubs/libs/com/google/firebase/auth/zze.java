// Stands in for zze, a parcelled credential value of Firebase Authentication, which Maven Central does not serve.
package com.google.firebase.auth;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** A credential value carried through parcels as it came. */
public class zze implements Parcelable {
    private final Bundle values;

    public zze(Bundle values) {
        this.values = values == null ? new Bundle() : values;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeBundle(values);
    }

    public static final Creator<zze> CREATOR = new Creator<zze>() {
        @Override
        public zze createFromParcel(Parcel in) {
            return new zze(in.readBundle(zze.class.getClassLoader()));
        }

        @Override
        public zze[] newArray(int size) {
            return new zze[size];
        }
    };
}
