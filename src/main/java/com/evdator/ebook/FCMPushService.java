/*
 * Shows a notification that opens PushActivity for each incoming push message while the
 * "KEY_PUSH_NOTI" preference is on. When a new token arrives, it aligns the device's topic
 * subscription with that same preference. Both callbacks read AppPreferences.instance, and the
 * topic name is the stored "KEY_CP_CODE".
 */
package com.evdator.ebook;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.push.PushActivity;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.data.AppPreferences;


import kotlin.text.StringsKt;

import androidx.core.app.NotificationCompat;

import app.db.CommonUtil;

public final class FCMPushService extends FirebaseMessagingService {
    @Override
    public void onMessageReceived(RemoteMessage bookListEvent) {
        NotificationManager notificationManager;
        Notification notification;
        // The preference defaults to true, so pushes show until the user turns them off; when it
        // is false the message is dropped without a notification.
        if (AppPreferences.instance.getBoolean("KEY_PUSH_NOTI", true)) {
            CommonUtil.concat("messageType: ", bookListEvent.getMessageType());
            RemoteMessage.Notification titleNotification = bookListEvent.getNotification();
            String body = null;
            // Title and body come only from the notification part of the message; a data-only
            // message leaves both null.
            String title = titleNotification != null ? titleNotification.getTitle() : null;
            RemoteMessage.Notification bodyNotification = bookListEvent.getNotification();
            if (bodyNotification != null) {
                body = bodyNotification.getBody();
            }
            // Request code 0 and flags 201326592, which is FLAG_UPDATE_CURRENT together with
            // FLAG_IMMUTABLE, so every push reuses and updates one PendingIntent that opens
            // PushActivity.
            PendingIntent activity = PendingIntent.getActivity(this, 0, new Intent(this, PushActivity.class), 201326592);
            if (Build.VERSION.SDK_INT >= 26) {
                String packageName = getApplication().getPackageName();
                NotificationManager channelManager = (NotificationManager) getSystemService("notification");
                // Importance 3 is IMPORTANCE_DEFAULT. Creating a channel with an existing id does
                // not reset settings the user changed, so repeating this per message keeps them.
                // The id must match the "Evdator" id given to the builder.
                NotificationChannel notificationChannel = new NotificationChannel("Evdator", packageName, 3);
                notificationChannel.setDescription("채널에 대한 설명.");
                notificationChannel.enableLights(true);
                notificationChannel.enableVibration(true);
                notificationChannel.setShowBadge(false);
                notificationChannel.setVibrationPattern(new long[]{1000, 1000});
                CommonUtil.checkNotNull(channelManager);
                channelManager.createNotificationChannel(notificationChannel);
                NotificationCompat.Builder actionLabels = new NotificationCompat.Builder(this, "Evdator");
                actionLabels.setSmallIcon(R.mipmap.evdator_main);
                actionLabels.setContentTitle(title);
                actionLabels.setContentText(body);
                actionLabels.setChannelId("Evdator");
                actionLabels.setAutoCancel(true);
                actionLabels.setContentIntent(activity);
                // 3 combines DEFAULT_SOUND and DEFAULT_VIBRATE.
                actionLabels.setDefaults(3);
                notificationManager = (NotificationManager) getSystemService("notification");
                CommonUtil.checkNotNull(notificationManager);
                notification = actionLabels.build();
            } else {
                // Before API 26 there are no notification channels, so the empty channel id plays
                // no part.
                NotificationCompat.Builder legacyActionLabels = new NotificationCompat.Builder(this, "");
                legacyActionLabels.setSmallIcon(R.mipmap.evdator_main);
                legacyActionLabels.setContentTitle(title);
                legacyActionLabels.setContentText(body);
                legacyActionLabels.setAutoCancel(true);
                legacyActionLabels.setContentIntent(activity);
                legacyActionLabels.setDefaults(3);
                notificationManager = (NotificationManager) getSystemService("notification");
                CommonUtil.checkNotNull(notificationManager);
                notification = legacyActionLabels.build();
            }
            // The fixed id 9999 means each new push replaces the notification still shown from the
            // previous one instead of adding another.
            notificationManager.notify(9999, notification);
        }
    }

    @Override
    public void onNewToken(String token) {
        // The token value itself is only null-checked; what this callback changes is the topic
        // subscription for the stored code.
        CommonUtil.checkParameterNotNull(token, "token");
        AppPreferences appPreferences = AppPreferences.instance;
        String cpCode = appPreferences.getString("KEY_CP_CODE", "");
        // A blank code skips both calls. Otherwise the device is subscribed while pushes are on
        // (default true) and unsubscribed when they are off.
        if (!StringsKt.isBlank(cpCode)) {
            if (appPreferences.getBoolean("KEY_PUSH_NOTI", true)) {
                FirebaseMessaging.getInstance().subscribeToTopic(cpCode);
            } else {
                FirebaseMessaging.getInstance().unsubscribeFromTopic(cpCode);
            }
        }
    }
}
