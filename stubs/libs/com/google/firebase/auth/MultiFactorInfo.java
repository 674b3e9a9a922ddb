// Stands in for MultiFactorInfo of Firebase Authentication, which Maven Central does not serve.
package com.google.firebase.auth;

import android.os.Parcelable;

/** A second sign-in factor enrolled for a user. */
public abstract class MultiFactorInfo implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
