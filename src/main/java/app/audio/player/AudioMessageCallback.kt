/*
 * Passes each ViewEvent that arrives in a message's obj to the owner's onMessage. For what 1 it
 * first stores the message's replyTo as the owner's clientMessenger.
 */
package app.audio.player

import android.os.Handler
import android.os.Message
import app.state2.ViewEvent

class AudioMessageCallback(private val owner: AudioMessageReceiver) : Handler.Callback {
        override fun handleMessage(msg: Message): Boolean {

            if (msg.what == 1) {
                owner.clientMessenger = msg.replyTo
            }
            val view = msg.obj
            if (view is ViewEvent) {
                owner.onMessage?.invoke(view)
            }
            return false
        }
    }
