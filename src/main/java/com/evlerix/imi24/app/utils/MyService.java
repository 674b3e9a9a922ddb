/*
 * A started service, not a bound one, that keeps a foreground notification with play, pause and
 * close actions for audio playback. Callers pass an action plus extras p05 to p08, which carry the
 * title and the three button labels. Taps on the notification's actions come back into
 * onStartCommand and are forwarded to the static playbackControls, which the player must set. The
 * stop action, or removal of the app's task, cancels the notification and stops the service.
 */
package com.evlerix.imi24.app.utils;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.evlerix.imi24.app.activity.PlayVoiceActivity;
import com.evlerix.indiv.hardgees.R;

public class MyService extends Service {
	/**
	 * Static, so it is shared between this service and whichever component registers. While it is
	 * null, play, pause and close requests are ignored.
	 */
	public static PlaybackControls playbackControls;
	/**
	 * These four fields keep the last values received. Action intents from the notification carry
	 * no extras, so they leave the fields unchanged. An intent that has extras but lacks a key
	 * resets that field to "".
	 */
	public String contentText;
	public String playLabel;
	public String pauseLabel;
	public String closeLabel;
	public interface PlaybackControls{
		void pause();
		void play();
		void close();

	}
	public MyService() {
	}

	@Override
	public IBinder onBind(Intent intent) {
		// Returning null means clients cannot bind; the service works only through start commands.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();

	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		if (intent != null) {
			Bundle extras = intent.getExtras();
			if (extras != null) {
				contentText= extras.getString("p05","");
				playLabel= extras.getString("p06","");
				pauseLabel= extras.getString("p07","");
				closeLabel= extras.getString("p08","");
			}
			String action = intent.getAction();
			if (action != null) {
				switch (action) {
				case "ACTION_START_FOREGROUND_SERVICE":
					startForegroundNotification();
					break;
				case "ACTION_STOP_FOREGROUND_SERVICE":
					stopForegroundNotification();
					break;
				case "ACTION_PLAY": {
					if (playbackControls != null) {
						playbackControls.play();
					}
				}
				break;
				case "ACTION_PAUSE": {
					if (playbackControls != null) {
						playbackControls.pause();
					}
				}break;
				case "ACTION_CLOSE": {
					if (playbackControls != null) {
						playbackControls.close();
					}
				}
				}
			}
		}
		// START_STICKY lets the system recreate the service after it is killed and call
		// onStartCommand with a null intent. The intent != null check above handles that case.
		return START_STICKY;
	}

	private void startForegroundNotification() {
		Log.d("FOREGROUND_SERVICE", "Start foreground service.");
		// Notification channels exist only from API 26, so newer versions build through a channel
		// and older ones build directly.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			buildForegroundNotification("my_service", "My Background Service");
		} else {

			Intent intent = new Intent(this, PlayVoiceActivity.class);
			Intent notificationIntent = new Intent();
			PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0);
			final NotificationCompat.Builder builder= new NotificationCompat.Builder(this, "my_service")
			 .setSmallIcon(R.drawable.ic_stat_logo)
			 .setContentTitle(contentText)
			 .setAutoCancel(true)
			 .setOngoing(true)
			 .setCategory(Notification.CATEGORY_SERVICE)
			 .setColorized(true)
			 .setOnlyAlertOnce(false)
			 .setVibrate(null)
			 .setGroupAlertBehavior(1)
			 .setGroupSummary(false)
			 .setPriority(Notification.PRIORITY_MAX)
			 .setContentIntent(contentIntent)
			 .setWhen(System.currentTimeMillis());

			Intent playIntent = new Intent(this, MyService.class);
			playIntent.setAction("ACTION_PLAY");
			// All three service PendingIntents use request code 0 but different actions. Intent
			// matching compares actions, so each tap keeps its own intent instead of replacing the
			// others.
			PendingIntent playPendingIntent = PendingIntent.getService(this, 0,
			 playIntent, 0);
builder.addAction(new NotificationCompat.Action(null,playLabel,playPendingIntent));

			Intent pauseIntent = new Intent(this, MyService.class);
			pauseIntent.setAction("ACTION_PAUSE");
			PendingIntent pausePendingIntent = PendingIntent.getService(this, 0,
			 pauseIntent, 0);
			builder.addAction(new NotificationCompat.Action(null,pauseLabel,pausePendingIntent));

			Intent closeIntent = new Intent(this, MyService.class);
			closeIntent.setAction("ACTION_CLOSE");
			PendingIntent closePendingIntent = PendingIntent.getService(this, 0,
			 closeIntent, 0);
			builder.addAction(new NotificationCompat.Action(null,closeLabel,closePendingIntent));

			Notification notification = builder.build();

			// 242424 is the same ID used by cancel in stopForegroundNotification and by notify, so
			// all three refer to one notification.
			startForeground(242424, notification);

		}
	}

	private void stopForegroundNotification() {
		NotificationManagerCompat.from(this).cancel(242424);
		// stopForeground(true) removes the notification, and stopSelf then ends the service.
		stopForeground(true);
		stopSelf();

	}

	@RequiresApi(Build.VERSION_CODES.O)
	private Notification buildForegroundNotification(String NOTIFICATION_CHANNEL_ID, String channelName) {

		Intent notificationIntent = new Intent();

		TaskStackBuilder stackBuilder = TaskStackBuilder.create(this);
		stackBuilder.addNextIntentWithParentStack(notificationIntent);
		Intent intent = new Intent(this, PlayVoiceActivity.class);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
		// FLAG_IMMUTABLE is required for PendingIntents when targeting API 31 or higher.
		// FLAG_UPDATE_CURRENT refreshes the extras of an existing matching intent.
		PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent,PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

		NotificationChannel chan = new NotificationChannel(NOTIFICATION_CHANNEL_ID, channelName, NotificationManager.IMPORTANCE_DEFAULT);
		chan.setSound(null,null);
		chan.setVibrationPattern(new long[]{ 0 });
		chan.enableVibration(true);
		chan.setLightColor(Color.BLUE);
		chan.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);

		NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
		// If a channel with this ID already exists, most of its settings are not changed by this
		// call.
		notificationManager.createNotificationChannel(chan);

      NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);

		Intent playIntent = new Intent(this, MyService.class);
		playIntent.setAction("ACTION_PLAY");
		PendingIntent playPendingIntent = PendingIntent.getService(this, 0,
		 playIntent, PendingIntent.FLAG_IMMUTABLE);
		notificationBuilder.addAction(new NotificationCompat.Action(null,playLabel,playPendingIntent));

		Intent pauseIntent = new Intent(this, MyService.class);
		pauseIntent.setAction("ACTION_PAUSE");
		PendingIntent pausePendingIntent = PendingIntent.getService(this, 0,
		 pauseIntent, PendingIntent.FLAG_IMMUTABLE);
		notificationBuilder.addAction(new NotificationCompat.Action(null,pauseLabel,pausePendingIntent));

		Intent closeIntent = new Intent(this, MyService.class);
		closeIntent.setAction("ACTION_CLOSE");
		PendingIntent closePendingIntent = PendingIntent.getService(this, 0,
		 closeIntent, PendingIntent.FLAG_IMMUTABLE);
		notificationBuilder.addAction(new NotificationCompat.Action(null,closeLabel,closePendingIntent));


		Notification notification = notificationBuilder
				.setOngoing(true)
				.setSmallIcon(R.drawable.ic_stat_logo)
				.setPriority(0)
				.setContentIntent(pendingIntent)
				.setFullScreenIntent(pendingIntent, true)
				.setWhen(System.currentTimeMillis())
				.setContentTitle(contentText)
				.build();
		// The notification is posted under the foreground ID just before startForeground, which
		// then takes over that same notification.
		NotificationManagerCompat.from(this).notify(242424, notificationBuilder.build());

		startForeground(242424, notification);
		return notification;

	}


@Override
	public void onTaskRemoved(Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
		if(playbackControls!=null){
			playbackControls.close();
		}
		stopForegroundNotification();
	}
}
