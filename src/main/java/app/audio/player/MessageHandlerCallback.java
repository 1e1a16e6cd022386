package app.audio.player;

import android.os.Handler;
import android.os.Message;

import app.tts.TtsCommand;
import app.tts.TtsMessenger;

/**
 * Handler callback of a service's messenger, chosen by kind; kind 1 serves the TTS service's
 * TtsMessenger. what 1 registers the sender's replyTo as the messenger that commands are sent
 * back to, and a TtsCommand in Message.obj goes to the messenger's callback.
 */
public final class MessageHandlerCallback implements Handler.Callback {
    public final Object target;
    public final int kind;

    public MessageHandlerCallback(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public boolean handleMessage(Message msg) {
        TtsMessenger messenger = (TtsMessenger) this.target;
        if (msg.what == 1) {
            messenger.serviceMessenger = msg.replyTo;
        }
        Object command = msg.obj;
        if (command instanceof TtsCommand) {
            messenger.callback.invoke((TtsCommand) command);
        }
        // Returning false lets the Handler's own handleMessage run too.
        return false;
    }
}
