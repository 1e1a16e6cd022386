/*
 * Forwards each message whose obj is a TtsCommand to the controller's current listener, returning
 * false so Handler processing continues.
 */
package app.tts

import android.os.Handler
import android.os.Message

object TtsMessageHandler : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        val commandObj = msg.obj
        if (commandObj is TtsCommand) {
            TtsServiceController.listener?.onEvent(commandObj)
        }
        return false
    }
}
