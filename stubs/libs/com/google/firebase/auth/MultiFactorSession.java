// Stands in for MultiFactorSession of Firebase Authentication, which Maven Central does not serve.
package com.google.firebase.auth;

import android.os.Parcelable;

/** The session a second-factor enrollment or sign-in runs in. */
public abstract class MultiFactorSession implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
