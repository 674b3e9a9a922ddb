package auth.internal;

import com.google.android.gms.tasks.Task;

import java.util.concurrent.Callable;

/**
 * The refresh its TokenRefreshTimer runs when due: asks for a fresh token, and on a failure lets
 * RefreshFailureListener decide on a retry.
 */
final class TokenRefreshCoordinator implements Runnable {
  final TokenRefreshTimer refreshTimer;

  TokenRefreshCoordinator(TokenRefreshTimer refreshTimer) {
    this.refreshTimer = refreshTimer;
  }

  @Override
  public final void run() {
    // The volatile field is read once, so the null check and the call use the same source.
    Callable<Task<?>> call = this.refreshTimer.refreshCall;
    if (call == null) {
      TokenRefreshTimer.logger.v("No token source set; refresh skipped");
      return;
    }
    RefreshFailureListener onFailure = new RefreshFailureListener(this);
    // call() may throw before any task exists. That error goes to the same failure listener, so
    // the retry decision is made either way.
    try {
      call.call().addOnFailureListener(onFailure);
    } catch (Exception e) {
      onFailure.onFailure(e);
    }
  }
}
