/*
 * Reacts to a failed token refresh by asking the coordinator's timer to schedule a retry.
 */
package auth.internal;

import com.google.android.gms.tasks.OnFailureListener;

/**
 * Retries token refresh, but only for network failures.
 */
final class RefreshFailureListener implements OnFailureListener {
  final TokenRefreshCoordinator controller;

  RefreshFailureListener(TokenRefreshCoordinator controller) {
    this.controller = controller;
  }
  
  public final void onFailure(Exception exception) {
    // Any other exception type is ignored, so this failure schedules no refresh.
    if (exception instanceof com.google.firebase.FirebaseNetworkException) {
      TokenRefreshTimer.logger.v("Failure to refresh token; scheduling refresh after failure");
      this.controller.refreshTimer.scheduleRetry();
    } 
  }
}
