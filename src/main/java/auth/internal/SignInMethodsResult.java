/*
 * Wraps a list of sign-in method strings, and the getter returns the stored list itself, not a
 * copy.
 */
package auth.internal;

import com.google.firebase.auth.SignInMethodQueryResult;

import java.util.List;

public final class SignInMethodsResult implements SignInMethodQueryResult {
  private final List<String> signInMethods;
  
  public SignInMethodsResult(List<String> signInMethods) {
    this.signInMethods = signInMethods;
  }
  
  public final List<String> getSignInMethods() {
    return this.signInMethods;
  }
}
