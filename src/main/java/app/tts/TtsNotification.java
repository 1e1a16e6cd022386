/*
 * Builds the media-style notification for TTS playback. The constructor registers a notification
 * channel on API 26 and later. buildNotification takes the title, artist and album art from the
 * media session's current metadata and adds three buttons made by createAction. Each button is a
 * PendingIntent that starts the service class with the button's action string as the Intent
 * action. Icon resource ids come from AppGlobals.bdbListener.
 */
package app.tts;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaControllerCompat;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.RemoteInput;
import androidx.core.graphics.drawable.IconCompat;
import androidx.media.app.NotificationCompat.MediaStyle;

import app.config.AppGlobals;

import com.lanbevia.bdbebookengine.viewer.epub.tts.BDBTTSService;

import java.util.ArrayList;

public final class TtsNotification {

    public final Context context;
    public final MediaSessionCompat mediaSession;
    public final NotificationManagerCompat notificationManager;
    public final BDBTTSService service;

    public TtsNotification(final Context context, final MediaSessionCompat mediaSession, final BDBTTSService service) {
            this.context = context;
            this.mediaSession = mediaSession;
            this.service = service;
            this.notificationManager = NotificationManagerCompat.from(context);
            if (Build.VERSION.SDK_INT >= 26) {
                // This channel id must match the one passed to NotificationCompat.Builder in
                // buildNotification, or the built notification has no channel. The channel
                // importance is 2, and the name is the literal string given here.
                final NotificationChannel notificationChannel = new NotificationChannel("tts_notification_channel_id", (CharSequence)"tts_notification_channel_name", 2);
                notificationChannel.setShowBadge(false);
                // Sound is set to null, so posting and updating the notification plays no sound.
                // The vibration pattern holds only a zero-length initial delay, so no vibration
                // step follows it.
                notificationChannel.setVibrationPattern(new long[] { 0L });
                notificationChannel.enableVibration(true);
                notificationChannel.setSound(null, null);
                if (Build.VERSION.SDK_INT >= 26) {
                    notificationManager.createNotificationChannel(notificationChannel);
                    return;
                }
            }
        }
    
    /**
     * Maps one of three action strings to an icon resource id. For play/pause it picks the pause
     * icon while isPlaying and the play icon otherwise; isPlaying is ignored for the other
     * actions. Any other string gets id 0, and therefore a null icon.
     */
    public final NotificationCompat.Action createAction(String action, final boolean isPlaying) {
        int iconRes;
        switch (action) {
            case "notification_next":
                iconRes = AppGlobals.bdbListener.getNextIconResId();
                break;
            case "notification_prev":
                iconRes = AppGlobals.bdbListener.getPrevIconResId();
                break;
            case "notification_play_or_pause":
                if (isPlaying) {
                    iconRes = AppGlobals.bdbListener.getPauseIconResId();
                }
                else {
                    iconRes = AppGlobals.bdbListener.getPlayIconResId();
                }
                break;
            default:
                iconRes = 0;
                break;
        }

        // This is an explicit intent aimed at the runtime class of the service. The action string
        // is the only thing that tells the three buttons apart.
        final Intent intent = new Intent(this.context, (Class) this.service.getClass());
        intent.setAction(action);
        // All the buttons share request code 2622. Intent matching compares the action, so each
        // action string still gets its own PendingIntent. FLAG_UPDATE_CURRENT reuses an existing
        // match instead of creating a new one.
        final PendingIntent pendingIntent = PendingIntent.getService(this.context, 2622, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // Id 0 comes from the default branch and leads to an action without an icon.
        final IconCompat icon = iconRes == 0 ? null : IconCompat.createWithResource(null, "", iconRes);
        final Bundle extras = new Bundle();
        // The raw action string also serves as the button title.
        final CharSequence title = action;
        final ArrayList<RemoteInput> dataOnlyInputList = new ArrayList<>();
        final ArrayList<RemoteInput> textInputList = new ArrayList<>();
        final NotificationCompat.Action.Builder actionBuilder = new NotificationCompat.Action.Builder(icon, title, pendingIntent).addExtras(extras);
        for (RemoteInput input : textInputList) actionBuilder.addRemoteInput(input);
        for (RemoteInput input : dataOnlyInputList) actionBuilder.addRemoteInput(input);
        return actionBuilder.build();
        }

        /**
         * Builds the notification and returns it; nothing here posts it. When the session has no
         * metadata yet, the notification has no title, text or large icon. Tapping the
         * notification fires the session's activity PendingIntent.
         */
        public final Notification buildNotification(final boolean isPlaying) {
            final NotificationCompat.Builder builder = new NotificationCompat.Builder(this.context, "tts_notification_channel_id");
            builder.setSmallIcon(AppGlobals.bdbListener.getNotificationIconResId());
            builder.setContentIntent(mediaSession.getController().getSessionActivity());
            final MediaMetadataCompat metadata = mediaSession.getController().getMetadata();
            if (metadata != null) {
                builder.setContentTitle(metadata.getText("android.media.metadata.TITLE"));
                builder.setContentText(metadata.getText("android.media.metadata.ARTIST"));
                builder.setLargeIcon(metadata.getBitmap("android.media.metadata.ALBUM_ART"));
            }
            // Insertion order fixes positions: prev is 0, play/pause 1, next 2. The array {0, 1,
            // 2} shown in the compact view matches these positions, so change both together when adding or
            // reordering actions.
            builder.addAction(this.createAction("notification_prev", false));
            // Only this button reflects isPlaying, so the notification must be rebuilt whenever
            // the playing state changes to keep its icon current.
            builder.addAction(this.createAction("notification_play_or_pause", isPlaying));
            builder.addAction(this.createAction("notification_next", false));
            final MediaStyle style = new MediaStyle();
            style.setShowActionsInCompactView(0, 1, 2);
            // The session token lets the system media controls attach to this session.
            style.setMediaSession(mediaSession.getSessionToken());
            builder.setStyle(style);
            final Notification notification = builder.build();
            return notification;
        }
    }
