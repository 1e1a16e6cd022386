/*
 * Runs text-to-speech playback as a foreground Android service with a media session and a
 * notification, and feeds user actions from both into one TtsMessenger command channel. onCreate
 * builds the messenger around PlaybackEventHandler, then the media session, then the notification
 * helper that takes the session, and starts the foreground notification under id 82. The other
 * methods rely on those fields being set. Commands come from bound clients through onBind, from
 * intents with notification action names through onStartCommand, and from the session callback.
 * onDestroy undoes the setup, and TtsServiceController.serviceRunning records whether the service
 * is alive.
 */
package com.lanbevia.bdbebookengine.viewer.epub.tts;

import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.SystemClock;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import app.readingtime.BookInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.JobKt;

import java.util.Objects;

import app.tts.TtsCommand;
import app.tts.TtsListener;
import app.tts.TtsMessenger;
import app.tts.TtsNotification;
import app.tts.TtsNotificationCoroutineKt;
import app.tts.TtsServiceController;

public final class BDBTTSService extends Service {
    public static final int DEFAULT_FLAGS;
    /**
     * Parent job of serviceScope. Cancelling it in onDestroy cancels every coroutine launched in
     * that scope, including those started for Load commands.
     */
    public final CompletableJob serviceJob = JobKt.Job(null);
    /**
     * Built on the main dispatcher, so coroutines launched here start on the UI thread.
     */
    public final CoroutineScope serviceScope;
    /**
     * Assigned in onCreate. Each reader checks it and throws UninitializedPropertyAccessException
     * if it runs while the field is still null.
     */
    public TtsMessenger playbackController;
    public MediaSessionCompat mediaSession;
    /**
     * Created in onCreate after mediaSession, because its constructor takes the session.
     */
    public TtsNotification notificationHelper;
    public final MediaSessionCompat.Callback mediaSessionCallback;
    /**
     * Reused by every updatePlaybackState call, so the actions set in the constructor carry over
     * to each state it builds.
     */
    public final PlaybackStateCompat.Builder playbackStateBuilder;

    static {
        DEFAULT_FLAGS = 0;
    }

    public BDBTTSService() {
        super();

        final CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        this.serviceScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain().plus(this.serviceJob));

        // Media session callbacks forward to the same messenger as the notification buttons. onPause
        // and onPlay both send StopCommand, skip-to-next sends Next and skip-to-previous sends Previous.
        this.mediaSessionCallback = new MediaSessionCompat.Callback() {
            @Override
            public void onPause() {
                TtsMessenger controller = BDBTTSService.this.playbackController;
                if (controller == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("controller");
                }
                controller.send(TtsCommand.StopCommand.INSTANCE);
            }

            @Override
            public void onPlay() {
                TtsMessenger controller = BDBTTSService.this.playbackController;
                if (controller == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("controller");
                }
                controller.send((TtsCommand)TtsCommand.StopCommand.INSTANCE);
            }

            @Override
            public void onSkipToNext() {
                TtsMessenger controller = BDBTTSService.this.playbackController;
                if (controller == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("controller");
                }
                controller.send((TtsCommand)TtsCommand.NextCommand.INSTANCE);
            }

            @Override
            public void onSkipToPrevious() {
                TtsMessenger controller = BDBTTSService.this.playbackController;
                if (controller == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("controller");
                }
                controller.send((TtsCommand)TtsCommand.PreviousCommand.INSTANCE);
            }
        };
        PlaybackStateCompat.Builder builder = new PlaybackStateCompat.Builder();
        // 560 = ACTION_PLAY_PAUSE | ACTION_SKIP_TO_NEXT | ACTION_SKIP_TO_PREVIOUS
        builder.setActions(560L);
        this.playbackStateBuilder = builder;
    }

    /**
     * Publishes playing (state 3, STATE_PLAYING) or paused (2, STATE_PAUSED) to the session, with
     * position 0, speed 0 and the current elapsed realtime. It then reposts the notification under
     * id 82, which replaces the foreground notification from onCreate instead of adding a second
     * one. It throws if onCreate has not set the session or the helper.
     */
    public final void updatePlaybackState(boolean playing) {
        int state = playing ? 3 : 2;
        PlaybackStateCompat.Builder builder = this.playbackStateBuilder;
        Objects.requireNonNull(builder);
        long time = SystemClock.elapsedRealtime();
        builder.setState(state, 0L, 0.0F, time);
        PlaybackStateCompat mediaStatePlayback = builder.build();
        MediaSessionCompat session = this.mediaSession;
        if (session == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaSession");
        }
        session.setPlaybackState(mediaStatePlayback);
        TtsNotification notification = this.notificationHelper;
        if (notification == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notificationManager");
        }
        notification.notificationManager.notify(82, notification.buildNotification(playing));
    }

    /**
     * Bound clients get the binder held by the messenger inside playbackController, so they use
     * the same command channel as the notification buttons and the session.
     */
    @Override
    public IBinder onBind(Intent intent) {
        TtsMessenger controller = this.playbackController;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
        }
        return controller.messenger.getBinder();
    }

    @Override
    public void onCreate() {
        final PendingIntent sessionActivityPendingIntent;
        super.onCreate();
        TtsServiceController controller = TtsServiceController.INSTANCE;
        // Set first so the controller reports the service as running. onDestroy clears it last.
        TtsServiceController.serviceRunning = true;
        BDBTTSService.PlaybackEventHandler playbackEventHandler = new BDBTTSService.PlaybackEventHandler();
        // PlaybackEventHandler is the function the messenger is built with. The Load, Play and
        // Pause commands it receives act on this service.
        this.playbackController = new TtsMessenger(playbackEventHandler);
        // Builds the activity the session opens from the app's launch intent. With no package
        // manager or no launch activity, the session gets a null activity.
        PackageManager pm = this.getPackageManager();
        if (pm != null) {
            Intent launchIntent = pm.getLaunchIntentForPackage(this.getPackageName());
            if (launchIntent != null) {
                Intent[] intentArray = new Intent[]{launchIntent};
                sessionActivityPendingIntent = PendingIntent.getActivities(this, 2622, intentArray, PendingIntent.FLAG_IMMUTABLE);
            } else {
                sessionActivityPendingIntent = null;
            }
        } else {
            sessionActivityPendingIntent = null;
        }
        final String sessionTag = "tts_service_tag";
        final String tag = sessionTag;
        final Context context = this;
        // The session gets mediaSessionCallback and is made active before the notification helper
        // is created, because the helper is given the session.
        MediaSessionCompat sessionCompat = new MediaSessionCompat(context, tag);
        sessionCompat.setSessionActivity(sessionActivityPendingIntent);
        MediaSessionCompat.Callback sessionCallback = this.mediaSessionCallback;
        sessionCompat.setCallback(sessionCallback, null);
        boolean active = true;
        sessionCompat.setActive(active);
        this.mediaSession = sessionCompat;
        Context context1 = this.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(context1, "applicationContext");
        MediaSessionCompat session = mediaSession;
        if (mediaSession == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaSession");
        }
        TtsNotification notification = new TtsNotification(context1, session, this);
        this.notificationHelper = notification;

        boolean notificationStatus = false;
        // The first notification shows the not-playing state. It goes to startForeground under id
        // 82, the same id that updatePlaybackState and onDestroy use.
        Notification notificationInitialPlaybackState = notification.buildNotification(notificationStatus);
        this.startForeground(82, notificationInitialPlaybackState);
        notification.notificationManager.notify(82, notificationInitialPlaybackState);
        Objects.requireNonNull(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancelling serviceJob first stops every coroutine in serviceScope before the session and
        // notification below are released.
        this.serviceJob.cancel((java.util.concurrent.CancellationException) null);
        MediaSessionCompat session = this.mediaSession;
        if (session == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaSession");
        }
        session.setActive(false);
        MediaSessionCompat session1 = this.mediaSession;
        if (session1 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mediaSession");
        }
        session1.release();
        TtsMessenger controller = this.playbackController;
        if (controller == null) {
            Intrinsics.throwUninitializedPropertyAccessException("controller");
        }
        Handler handler = controller.handler;
        handler.removeCallbacksAndMessages(handler);
        TtsNotification notification = this.notificationHelper;
        if (notification == null) {
            Intrinsics.throwUninitializedPropertyAccessException("notificationManager");
        }
        // Removes the id 82 notification, leaves the foreground and stops the service.
        notification.notificationManager.cancel(null, 82);
        notification.service.stopForeground(true);
        notification.service.stopSelf();
        Objects.requireNonNull(notification.service);
        TtsServiceController controller1 = TtsServiceController.INSTANCE;
        // Cleared only after the service has been stopped, so the controller reports it as not
        // running.
        TtsServiceController.serviceRunning = false;
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        // When the user removes the app's task, the registered listener, if there is one, is told
        // to reset. With none registered, only the default handling runs.
        TtsServiceController controller = TtsServiceController.INSTANCE;
        TtsListener listener = TtsServiceController.listener;
        if (listener != null) {
            listener.onReset();
        }
        super.onTaskRemoved(rootIntent);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A null intent or an intent without an action sends nothing. The switch picks a case by
        // hash, and equals then checks the exact action string, because different strings can
        // share a hash. Unknown actions fall through.
        String action;
        if (intent == null) {
            action = null;
        } else {
            action = intent.getAction();
        }
        if (action != null) {
            int hashCode = action.hashCode();
            TtsMessenger controller;
            switch(hashCode) {
            case -1572104761:
                if (action.equals("notification_next")) {
                    controller = this.playbackController;
                    if (controller == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("controller");
                    }

                    controller.send((TtsCommand)TtsCommand.NextCommand.INSTANCE);
                }
                break;
            case -1572033273:
                if (action.equals("notification_prev")) {
                    controller = this.playbackController;
                    if (controller == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("controller");
                    }

                    controller.send((TtsCommand)TtsCommand.PreviousCommand.INSTANCE);
                }
                break;
            case 617235697:
                if (action.equals("notification_play_or_pause")) {
                    controller = this.playbackController;
                    if (controller == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("controller");
                    }

                    // The play-or-pause button sends StopCommand, the same command as the
                    // session's onPause and onPlay callbacks.
                    controller.send((TtsCommand)TtsCommand.StopCommand.INSTANCE);
                }
            }
        }

        // The restart mode returned is the base Service's, whatever action arrived.
        return super.onStartCommand(intent, flags, startId);
    }

    /**
     * Receives commands from the messenger. Only Load, Play and Pause act here, and all others
     * are ignored.
     */
    private final class PlaybackEventHandler extends Lambda implements Function1 {
        PlaybackEventHandler() {
            super(1);
        }

        /**
         * Function1 entry point. It casts the argument to TtsCommand, so an argument of another
         * type throws ClassCastException, and it always returns Unit.
         */
        @Override
        public Object invoke(Object command) {
            this.invoke((TtsCommand)command);
            return Unit.INSTANCE;
        }

        public void invoke(TtsCommand it) {
            // A null command throws NullPointerException here.
            Intrinsics.checkNotNullParameter(it, "it");
            BDBTTSService service = BDBTTSService.this;
            int flags = DEFAULT_FLAGS;
            Objects.requireNonNull(service);
            // LoadCommand launches TtsNotificationCoroutine in serviceScope with the book and its
            // playNow flag. PlayCommand calls updatePlaybackState(false), and PauseCommand calls
            // updatePlaybackState(true).
            if (it instanceof TtsCommand.LoadCommand) {
                TtsCommand.LoadCommand load = (TtsCommand.LoadCommand) it;
                BookInfo bookInfo = load.bookInfo;
                boolean autoPlay = load.playNow;
                BuildersKt.launch(service.serviceScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, continuation) -> TtsNotificationCoroutineKt.TtsNotificationCoroutine(service, bookInfo, autoPlay, continuation));
            } else if (it instanceof TtsCommand.PlayCommand) {
                service.updatePlaybackState(false);
            } else if (it instanceof TtsCommand.PauseCommand) {
                service.updatePlaybackState(true);
            }
        }
    }

}
