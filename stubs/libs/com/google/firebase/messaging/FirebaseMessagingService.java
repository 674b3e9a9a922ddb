// Stands in for FirebaseMessagingService of Firebase Cloud Messaging: firebase-messaging 22.0.0 is served, but it needs a Firebase project's settings (the app ships none) and receives through the Google Play services app's push channel, which these machines lack.
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/** The service push messages and new tokens are handed to; nothing binds to it. */
public class FirebaseMessagingService extends Service {
    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
