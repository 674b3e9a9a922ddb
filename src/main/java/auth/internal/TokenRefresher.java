/*
 * Decides when a token refresh may run: TokenRefreshTimer is scheduled only while activityCount is
 * positive and the foreground flag is false. Token responses set the timer's expiry. Changes in
 * activity count or background state start or cancel the timer.
 */
package auth.internal;

import android.app.Application;
import android.content.Context;

import com.google.android.gms.common.api.internal.BackgroundDetector;
import com.google.android.gms.internal.firebase_auth_api.pp;
import com.google.firebase.FirebaseApp;

public final class TokenRefresher {
  private volatile int activityCount;
  
  volatile boolean foreground;
  
  final TokenRefreshTimer tokenTimer;
  
  public TokenRefresher(FirebaseApp app) {
    Context context = app.getApplicationContext();
    this.foreground = false;
    this.activityCount = 0;
    this.tokenTimer = new TokenRefreshTimer(app);
    BackgroundDetector.initialize((Application)context.getApplicationContext());
    BackgroundDetector.getInstance().addListener(new ForegroundListener(this));
  }
  
  public final void cancel() {
    this.tokenTimer.cancel();
  }
  
  final boolean isRefreshAllowed() {
    return (this.activityCount > 0 && !this.foreground);
  }
  
  public final void onTokenResponse(pp tokenResponse) {
    if (tokenResponse == null)
      return; 
    // The lifetime defaults to 3600 when t0() gives zero or less and is scaled by 1000. For
    // example, t0() = 0 and u0() = 1,000,000 give an expiry of 4,600,000.
    long expiresIn = tokenResponse.t0();
    long lifetime = 3600L;
    if (expiresIn > 0L)
      lifetime = expiresIn; 
    long startMillis = tokenResponse.u0();
    TokenRefreshTimer tokenRefreshTimer = this.tokenTimer;
    tokenRefreshTimer.expiryMillis = startMillis + lifetime * 1000L;
    tokenRefreshTimer.retryDelayMillis = -1L;
    if (isRefreshAllowed())
      this.tokenTimer.scheduleRefresh(); 
  }
  
  public final void setActivityCount(int count) {
    // Only a change from 0 to positive schedules a refresh, and only a change from positive to 0
    // cancels one; 2 to 3 just stores the value. The count is stored before the check so that
    // isRefreshAllowed sees the new value.
    if (count > 0 && this.activityCount == 0) {
      this.activityCount = count;
      if (isRefreshAllowed())
        this.tokenTimer.scheduleRefresh(); 
    } else if (count == 0 && this.activityCount != 0) {
      this.tokenTimer.cancel();
    } 
    this.activityCount = count;
  }
}
