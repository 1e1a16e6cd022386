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

import androidx.core.graphics.drawable.IconCompat;

import app.config.AppGlobals;

import com.lanbevia.bdbebookengine.viewer.epub.tts.BDBTTSService;

import java.util.ArrayList;

import w.i_2;
import w.l_2;
import w.p_2;
import w.r_2;

/**
 * Builds the playback notification with previous, play/pause and next actions on its own channel.
 */
public final class TtsNotification {

    public final Context context;
    public final MediaSessionCompat mediaSession;
    public final p_2 notificationManager;
    public final BDBTTSService service;

    public TtsNotification(final Context context, final MediaSessionCompat mediaSession, final BDBTTSService service) {
            this.context = context;
            this.mediaSession = mediaSession;
            this.service = service;
            this.notificationManager = new p_2(context);
            // Channels exist from API 26 on. Importance 2 is IMPORTANCE_LOW, and with no sound and
            // no badge the notification stays quiet. Recreating an existing channel id keeps the
            // user's settings for it.
            if (Build.VERSION.SDK_INT >= 26) {
                final NotificationChannel notificationChannel = new NotificationChannel("tts_notification_channel_id", (CharSequence)"tts_notification_channel_name", 2);
                notificationChannel.setShowBadge(false);
                notificationChannel.setVibrationPattern(new long[] { 0L });
                notificationChannel.enableVibration(true);
                notificationChannel.setSound(null, null);
                if (Build.VERSION.SDK_INT >= 26) {
                    notificationManager.b.createNotificationChannel(notificationChannel);
                    return;
                }
            }
        }
    
    /**
     * Builds an action for one of three action strings; any other string gets icon id 0 and so no
     * icon. The play/pause icon follows isPlaying.
     */
    public final i_2 createAction(String action, final boolean isPlaying) {
        int iconRes;
        switch (action) {
            case "notification_next":
                iconRes = AppGlobals.bdbListener.getLastPage();
                break;
            case "notification_prev":
                iconRes = AppGlobals.bdbListener.getBrightnessLevel();
                break;
            case "notification_play_or_pause":
                if (isPlaying) {
                    iconRes = AppGlobals.bdbListener.getMarginSize();
                }
                else {
                    iconRes = AppGlobals.bdbListener.getZoomLevel();
                }
                break;
            default:
                iconRes = 0;
                break;
        }

        final Intent intent = new Intent(this.context, (Class) this.service.getClass());
        intent.setAction(action);
        // All actions share one request code, yet each gets its own PendingIntent because the
        // intent actions differ. FLAG_UPDATE_CURRENT refreshes an existing one instead of keeping
        // stale extras.
        final PendingIntent pendingIntent = PendingIntent.getService(this.context, 2622, intent, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        final IconCompat icon = iconRes == 0 ? null : IconCompat.createWithResource(null, "", iconRes);
        final Bundle extras = new Bundle();
        final CharSequence title = l_2.b(action);
        final ArrayList<r_2> dataOnlyInputList = new ArrayList<>();
        final ArrayList<r_2> textInputList = new ArrayList<>();
        // Both input lists stay empty, so both arrays are null.
        final r_2[] dataOnlyInputs = dataOnlyInputList.isEmpty() ? null : dataOnlyInputList.toArray(new r_2[dataOnlyInputList.size()]);
        final r_2[] textInputs = !textInputList.isEmpty() ? textInputList.toArray(new r_2[textInputList.size()]) : null;
        return new i_2(icon, title, pendingIntent, extras, textInputs, dataOnlyInputs, true, 0, true, false);
        }

        /**
         * Nothing is cached, so a change in play state or metadata shows only in a newly built
         * notification.
         */
        public final Notification buildNotification(final boolean isPlaying) {
            final l_2 builder = new l_2(this.context, "tts_notification_channel_id");
            builder.s.icon = AppGlobals.bdbListener.getColumnCount();
            builder.g = (PendingIntent) ((MediaControllerCompat.MediaControllerImplApi21) mediaSession.b.a).a.getSessionActivity();
            final MediaMetadataCompat metadata = mediaSession.b.a();
            // Without metadata, the notification has no title, artist or art.
            if (metadata != null) {
                builder.d(metadata.c("android.media.metadata.TITLE"));
                builder.c(metadata.c("android.media.metadata.ARTIST"));
                builder.g(metadata.b("android.media.metadata.ALBUM_ART"));
            }
            // Insertion order fixes positions: prev is 0, play/pause 1, next 2. The array {0, 1,
            // 2} set on style.b matches these positions, so change both together when adding or
            // reordering actions.
            final i_2 action = this.createAction("notification_prev", false);
            builder.b.add(action);
            final i_2 action2 = this.createAction("notification_play_or_pause", isPlaying);
            builder.b.add(action2);
            final i_2 action3 = this.createAction("notification_next", false);
            builder.b.add(action3);
            final u0.b_2 style = new u0.b_2();
            style.b = new int[] { 0, 1, 2 };
            style.c = mediaSession.b();
            if (builder.l != style) {
                builder.l = style;
                style.f(builder);
            }
            final Notification notification = builder.a();
            return notification;
        }
    }
