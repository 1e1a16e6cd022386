package app.tts

import android.os.Handler
import android.os.Message
import com.lanbevia.bdbebookengine.viewer.epub.tts.BDBTTSMessage

object TtsMessageHandler : Handler.Callback {
    override fun handleMessage(msg: Message): Boolean {
        val commandObj = msg.obj
        if (commandObj is BDBTTSMessage) {
            TtsServiceController.listener?.onEvent(commandObj)
        }
        // Returning false lets the Handler's own handleMessage still run afterwards.
        return false
    }
}
