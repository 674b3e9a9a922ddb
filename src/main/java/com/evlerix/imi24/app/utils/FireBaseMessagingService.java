/*
 * Handles Firebase Cloud Messaging callbacks. A message with a notification payload becomes a
 * Banner built from the data map, or a blank one. The Banner gets the notification's title and
 * body, is stored in ApplicationIndividual's static fields, and is broadcast within this app's
 * package. A refreshed token is saved in secure settings under "q7" and then passed on for
 * sending.
 */
package com.evlerix.imi24.app.utils;

import android.content.Intent;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.evlerix.imi24.app.model.Banner;

public class FireBaseMessagingService extends FirebaseMessagingService {

	@Override
	public void onMessageReceived(RemoteMessage remoteMessage) {

		super.onMessageReceived(remoteMessage);
		// Only messages with a notification payload are handled.
		if (remoteMessage != null && remoteMessage.getNotification() != null) {

			Intent intent= new Intent();
			intent.setAction("com.evlerix.imi24.rest.s.i.hargiz.MNRB");
			Banner banner = null;
			// setPackage limits delivery of the broadcast to receivers in this app.
			intent.setPackage(getPackageName());

			if (remoteMessage.getData() != null) {
				// mapToBanner may return null, so the check below falls back to an empty Banner.
				banner = AppUtils.mapToBanner(remoteMessage.getData());
			}
			if (banner == null) {
				banner = new Banner();
			}
			banner.setTitle(remoteMessage.getNotification().getTitle());
			banner.setBody(remoteMessage.getNotification().getBody());
			ApplicationIndividual.pushMessage = banner;
			ApplicationIndividual.hasNewMessage = true;

				// The cast requires Banner to implement Parcelable; otherwise it throws
				// ClassCastException.
				intent.putExtra("m3", (Parcelable) banner);
				sendBroadcast(intent);

		}
	}

	@Override
	public void onNewToken(@NonNull final String token) {
		super.onNewToken(token);

		SecurePreferences preferences=new SecurePreferences(this);
		preferences.putSecureString(SecurePreferences.PrefScope.SETTING, "q7", token);
		AppUtils.sendFirebaseToken(this, preferences);
	}
}
