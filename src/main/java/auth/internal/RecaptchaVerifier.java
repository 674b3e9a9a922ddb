package auth.internal;

/**
 * Gets the reCAPTCHA token a backend call carries; its failures are logged under TAG.
 */
final class RecaptchaVerifier {
  /**
   * The tag for this class's log lines, under Android's 23-character limit for tags.
   */
  static final String TAG = "RecaptchaVerifier";
}
