// Stands in for FirebaseUserMetadata of Firebase Authentication, which Maven Central does not serve.
package com.google.firebase.auth;

import android.os.Parcelable;

/** When a user was created and last signed in, in milliseconds since the epoch. */
public interface FirebaseUserMetadata extends Parcelable {
    long getLastSignInTimestamp();

    long getCreationTimestamp();
}
