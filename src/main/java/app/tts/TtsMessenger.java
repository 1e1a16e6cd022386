/*
 * Holds a pair of Messengers. messenger is built here on a main-looper Handler and receives
 * incoming messages; serviceMessenger is the outgoing one and starts out null. The Handler
 * delegates to a MessageHandlerCallback constructed with this object. send does nothing until
 * serviceMessenger has been assigned.
 */
package app.tts;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import app.audio.player.MessageHandlerCallback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class TtsMessenger {

    public Messenger messenger;
    public Messenger serviceMessenger;
    public final Function1<TtsCommand, Unit> callback;
    public Handler handler;

    @SuppressWarnings("unchecked")
    public TtsMessenger(
                        Function1<? super TtsCommand, Unit>
                                callback) {
        // The cast only narrows the wildcard: a function that accepts any supertype of TtsCommand
        // can be called with a TtsCommand.
        this.callback = (Function1<TtsCommand, Unit>) callback;
        final MessageHandlerCallback messageHandlerCallback =
                new MessageHandlerCallback(this, 1);
        // Because this Handler uses the main Looper, incoming messages are handled on the main
        // thread whichever thread built this object.
        final Handler handler = new Handler(Looper.getMainLooper(), messageHandlerCallback);
        this.handler = handler;
        final Messenger messenger = new Messenger(this.handler);
        this.messenger = messenger;
    }

    public final void send(final TtsCommand ttsCommand) {
        try {
            // Commands leave through here with what 3; TtsServiceController.send uses what 2. The
            // Message is built even when no service messenger is set, and any exception from
            // sending, such as a dead remote, is dropped without telling the caller.
            final Message obtain = Message.obtain(null, 3, ttsCommand);
            final Messenger serviceMessenger = this.serviceMessenger;
            if (serviceMessenger != null) {
                serviceMessenger.send(obtain);
            }
        } catch (Exception ignored) {
        }
    }
}
