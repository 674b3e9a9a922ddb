/*
 * Passes app background changes to a TokenRefresher, which stops refreshes in the background and
 * reschedules them on return.
 */
package auth.internal;

import com.google.android.gms.common.api.internal.BackgroundDetector;

final class ForegroundListener implements BackgroundDetector.BackgroundStateChangeListener {
  final TokenRefresher manager;

  ForegroundListener(TokenRefresher manager) {
    this.manager = manager;
  }
  
  @Override
  public final void onBackgroundStateChanged(boolean inBackground) {
    // Going to background sets the flag named foreground to true, which keeps isRefreshAllowed
    // false until it is cleared.
    if (inBackground) {
      this.manager.foreground = true;
      this.manager.cancel();
      return;
    } 
    this.manager.foreground = false;
    if (this.manager.isRefreshAllowed())
      this.manager.tokenTimer.scheduleRefresh(); 
  }
}
