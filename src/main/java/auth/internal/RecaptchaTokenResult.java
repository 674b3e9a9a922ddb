package auth.internal;

/**
 * The outcome of a reCAPTCHA check: its token and site key, both null when the call goes on
 * without app verification.
 */
final class RecaptchaTokenResult {
  final String token;

  final String siteKey;

  /**
   * Both values are stored as given, and either may be null.
   */
  RecaptchaTokenResult(String token, String siteKey) {
    this.token = token;
    this.siteKey = siteKey;
  }
}
