// Stands in for FirebaseMessaging of Firebase Cloud Messaging: firebase-messaging 22.0.0 is served, but it needs a Firebase project's settings (the app ships none) and receives through the Google Play services app's push channel, which these machines lack.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

/** Takes the app's topic subscriptions and answers them done; nothing is sent anywhere. */
public class FirebaseMessaging {
    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    /**
     * Needs no FirebaseApp, unlike the real one, which throws without it.
     */
    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public Task<Void> subscribeToTopic(String topic) {
        return Tasks.forResult(null);
    }

    public Task<Void> unsubscribeFromTopic(String topic) {
        return Tasks.forResult(null);
    }
}
