// Stands in for the token response inside Firebase Authentication, which Maven Central does not serve (the callers name it firebase_auth_api.pp).
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Parcel;
import android.os.Parcelable;

/** An ID token's lifetime: seconds it is valid for, from the moment it was issued. */
public class pp implements Parcelable {
    private final long expiresInSeconds;
    private final long issuedAtMillis;

    public pp(long expiresInSeconds, long issuedAtMillis) {
        this.expiresInSeconds = expiresInSeconds;
        this.issuedAtMillis = issuedAtMillis;
    }

    /** Seconds the token is valid for. */
    public long t0() {
        return expiresInSeconds;
    }

    /** When the token was issued, in milliseconds since the epoch. */
    public long u0() {
        return issuedAtMillis;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(expiresInSeconds);
        dest.writeLong(issuedAtMillis);
    }

    public static final Creator<pp> CREATOR = new Creator<pp>() {
        @Override
        public pp createFromParcel(Parcel in) {
            return new pp(in.readLong(), in.readLong());
        }

        @Override
        public pp[] newArray(int size) {
            return new pp[size];
        }
    };
}
