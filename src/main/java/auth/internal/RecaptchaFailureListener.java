/*
 * Handles a failed reCAPTCHA token request by logging it and then completing the result task with
 * an empty token result. Callers therefore carry on without app verification and never see the
 * failure itself.
 */
package auth.internal;

import android.util.Log;

import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.TaskCompletionSource;

final class RecaptchaFailureListener implements OnFailureListener {
  final TaskCompletionSource resultSource;

  RecaptchaFailureListener(RecaptchaVerifier verifier, TaskCompletionSource resultSource) {
    this.resultSource = resultSource;
  }
  
  public final void onFailure(Exception exception) {
    Log.e(RecaptchaVerifier.TAG, String.format("Failed to get reCAPTCHA token with error [%s]- calling backend without app verification", new Object[] { exception.getMessage() }));
    this.resultSource.setResult(new RecaptchaTokenResult(null, null));
  }
}
