/*
 * Runs each task on the Android main thread by posting it to a Handler bound to the main looper,
 * through one shared instance.
 */
package auth.internal;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.firebase_auth_api.da_2;

import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
  private static final MainThreadExecutor INSTANCE = new MainThreadExecutor();
  
  private final Handler handler = new da_2(Looper.getMainLooper());

  private MainThreadExecutor() {}
  
  public static MainThreadExecutor getInstance() {
    return INSTANCE;
  }
  
  /**
   * Always queues the task, even when called on the main thread, so it runs later and not inline.
   */
  public final void execute(Runnable runnable) {
    this.handler.post(runnable);
  }
}
