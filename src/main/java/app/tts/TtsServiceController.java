/*
 * Process-wide static state for binding to the TTS service over Messenger IPC. On connection,
 * TTSConnect stores the service's Messenger and sets bound. It then sends a what-1 message whose
 * replyTo is clientMessenger, so the service can reply to TtsMessageHandler on the main thread,
 * and finally notifies the listener. send forwards commands as what 2, but only while bound.
 * release stops the service if serviceRunning is set, notifies the listener, unbinds and clears
 * the state; it also runs when the connection drops. context must be set for release to stop or
 * unbind anything.
 */
package app.tts;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;

import com.lanbevia.bdbebookengine.viewer.epub.tts.BDBTTSService;

@SuppressLint("StaticFieldLeak")
public final class TtsServiceController {

    /**
     * Every member is static, so INSTANCE carries no state of its own.
     */
    public static final TtsServiceController INSTANCE = new TtsServiceController();

    public static TtsListener listener;
    public static Context context;
    public static Messenger serviceMessenger;
    /**
     * Created when the class loads and sent to the service with each connection, so the same reply
     * endpoint is used across rebinds.
     */
    public static final Messenger clientMessenger = new Messenger(new Handler(
            Looper.getMainLooper(),
            TtsMessageHandler.INSTANCE));
    /**
     * True from onServiceConnected until release; send and the unbinding in release both depend on
     * it.
     */
    public static boolean bound;
    public static boolean serviceRunning;

    /**
     * The service is stopped before the connection is unbound, and each step reads context before
     * it is cleared. Calling release a second time does nothing more, because bound is already
     * false.
     */
    public static final void release() {
        if (TtsServiceController.serviceRunning) {
            final Context context = TtsServiceController.context;
            if (context != null) {
                context.stopService(
                        new Intent(context, (Class)BDBTTSService.class));
            }
        }

        // The unbinding is guarded by bound because unbindService throws IllegalArgumentException
        // for a connection that is not bound.
        if (bound) {
            final TtsListener listener =
                    TtsServiceController.listener;
            if (listener != null) {
                // The listener hears about the disconnection before it is cleared; after this
                // point it receives nothing more.
                listener.onConnectionChanged(false);
            }

            TtsServiceController.listener = null;
            final Context context2 =
                    TtsServiceController.context;
            if (context2 != null) {
                context2.unbindService(TTSConnect);
            }

            TtsServiceController.context = null;
            TtsServiceController.serviceMessenger = null;
            TtsServiceController.bound = false;
        }
    }

    /**
     * When the service is not bound, when no messenger is set, or when sending fails, the command
     * is dropped silently.
     */
    public static final void send(final TtsCommand ttsCommand) {
        if (TtsServiceController.bound) {
            final Messenger serviceMessenger =
                    TtsServiceController.serviceMessenger;
            if (serviceMessenger != null) {
                try {
                    final Message obtain = Message.obtain(null, 2, (Object)ttsCommand);
                    serviceMessenger.send(obtain);
                } catch (Exception ex) {}
            }
        }
    }

    public static final ServiceConnection TTSConnect = new ServiceConnection() {
        @Override
        public void onServiceConnected(final ComponentName componentName, final IBinder binder) {
            try {
                TtsServiceController.serviceMessenger = new Messenger(binder);
                // bound is set before the listener is notified, so a listener that sends a command
                // from onConnectionChanged(true) gets it delivered.
                TtsServiceController.bound = true;
                // This what-1 message carries no payload; replyTo is what gives the service a
                // route back to this process.
                final Message obtain = Message.obtain((Handler)null, 1);
                obtain.replyTo = TtsServiceController.clientMessenger;
                final Messenger serviceMessenger = TtsServiceController.serviceMessenger;
                if (serviceMessenger != null) {
                    serviceMessenger.send(obtain);
                }
                final TtsListener listener = TtsServiceController.listener;
                if (listener != null) {
                    listener.onConnectionChanged(true);
                }
            } catch (RemoteException e) {
                // rethrow never returns. The throw keyword here only satisfies the compiler's flow
                // analysis, and the RemoteException propagates unchanged without being declared.
                throw rethrow(e);
            }
        }

        @Override
        public void onServiceDisconnected(final ComponentName componentName) {
            // This also unbinds and reports false to the listener, so callers have to bind again
            // to reconnect.
            release();
        }

        // Rethrows a checked exception unchanged, without wrapping it.
        @SuppressWarnings("unchecked")
        private <T extends Throwable> RuntimeException rethrow(final Throwable thrown) throws T {
            throw (T) thrown;
        }
    };
}
