package app.audio.player

import android.content.ComponentName
import android.content.ServiceConnection
import android.os.IBinder
import android.os.Message
import android.os.Messenger
import android.os.RemoteException

/**
 * Binds AudioConnection to the player service: it takes the service's messenger and registers the
 * connection's own (what 1, replyTo), so that the service's answers come back to it.
 */
class AudioServiceConnection(private val connection: AudioConnection) : ServiceConnection {
    override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
        val messenger = Messenger(service ?: return)
        connection.serviceMessenger = messenger
        connection.bound = true
        connection.onConnected()
        try {
            val msg = Message.obtain(null, 1)
            msg.replyTo = connection.replyMessenger
            messenger.send(msg)
        } catch (e: RemoteException) {
        }
    }

    override fun onServiceDisconnected(name: ComponentName?) {
        connection.serviceMessenger = null
        connection.bound = false
    }
}
