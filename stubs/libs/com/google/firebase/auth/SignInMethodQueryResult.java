// Stands in for SignInMethodQueryResult of Firebase Authentication, which Maven Central does not serve.
package com.google.firebase.auth;

import java.util.List;

/** The ways an account can sign in. */
public interface SignInMethodQueryResult {
    List<String> getSignInMethods();
}
