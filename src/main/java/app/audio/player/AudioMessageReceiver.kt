package app.audio.player

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.os.Messenger
import android.os.RemoteException
import app.state2.ViewEvent

/**
 * The audio service's end of its link with AudioConnection. [messenger] takes the connection's
 * messages on the main looper (AudioMessageCallback): what 1 registers the connection's messenger as
 * [clientMessenger], and a ViewEvent in Message.obj goes to [onMessage]. [handleEvent] sends an
 * event back the same way (what 2); it is dropped while no connection has registered.
 */
class AudioMessageReceiver(var onMessage: ((ViewEvent) -> Unit)?) {
    var clientMessenger: Messenger? = null
    val handler = Handler(Looper.getMainLooper(), AudioMessageCallback(this))
    val messenger = Messenger(handler)

    fun handleEvent(event: ViewEvent) {
        val client = clientMessenger ?: return
        try {
            client.send(Message.obtain(null, 2, event))
        } catch (e: RemoteException) {
        }
    }
}
