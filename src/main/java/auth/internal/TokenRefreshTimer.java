package auth.internal;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Process;

import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;

import java.util.concurrent.Callable;

/**
 * Runs the token refresh of one app on its own thread: five minutes before the token expires, and
 * after a failed refresh with a delay that doubles each time, from 30 seconds up to 16 minutes.
 */
final class TokenRefreshTimer {
  static final Logger logger = new Logger("TokenRefresher", "FirebaseAuth:");

  private static final long REFRESH_MARGIN_MILLIS = 5 * 60 * 1000L;

  private static final long FIRST_RETRY_MILLIS = 30 * 1000L;

  private static final long MAX_RETRY_MILLIS = 16 * 60 * 1000L;

  final FirebaseApp app;

  /** When the current token expires, in milliseconds since the epoch. */
  volatile long expiryMillis;

  /** Delay of the last retry; -1 while no retry backoff is running. */
  volatile long retryDelayMillis;

  /** Gets a fresh token for the app; until the app's auth sets it, a due refresh does nothing. */
  volatile Callable<Task<?>> refreshCall;

  private final Handler handler;

  private final Runnable refresh;

  TokenRefreshTimer(FirebaseApp app) {
    this.app = app;
    // No failure yet, so the first retry waits the shortest delay.
    this.retryDelayMillis = -1L;
    // Refreshes run on this background thread, never on the caller's.
    HandlerThread thread = new HandlerThread("TokenRefresher", Process.THREAD_PRIORITY_BACKGROUND);
    thread.start();
    this.handler = new Handler(thread.getLooper());
    this.refresh = new TokenRefreshCoordinator(this);
  }

  final void scheduleRefresh() {
    // Cancelling first leaves at most one refresh pending.
    cancel();
    // For example, a token that expires in 60 minutes refreshes in 55. One within 5 minutes of
    // expiry, or already expired, refreshes at once.
    long delay = Math.max(this.expiryMillis - REFRESH_MARGIN_MILLIS - System.currentTimeMillis(), 0L);
    this.handler.postDelayed(this.refresh, delay);
  }

  final void scheduleRetry() {
    cancel();
    // Delays run 30 s, 60 s, 2 min, 4 min, 8 min and then 16 min, and stay at 16 min after that.
    long delay = (this.retryDelayMillis == -1L) ? FIRST_RETRY_MILLIS : Math.min(this.retryDelayMillis * 2, MAX_RETRY_MILLIS);
    this.retryDelayMillis = delay;
    this.handler.postDelayed(this.refresh, delay);
  }

  final void cancel() {
    // This removes only a pending refresh. A refresh already running finishes.
    this.handler.removeCallbacks(this.refresh);
  }
}
