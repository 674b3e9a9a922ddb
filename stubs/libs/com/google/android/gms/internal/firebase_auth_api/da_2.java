// Stands in for a handler class inside Firebase Authentication, which Maven Central does not serve (the callers name it firebase_auth_api.da_2).
package com.google.android.gms.internal.firebase_auth_api;

import android.os.Handler;
import android.os.Looper;

/** A handler on a given looper. */
public class da_2 extends Handler {
    public da_2(Looper looper) {
        super(looper);
    }
}
