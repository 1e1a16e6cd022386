package app.click

import android.view.View
import app.tts2.TtsSettingDialog

/**
 * Click listener chosen by kind; kind 25 is the TTS settings sheet's back arrow, which closes the
 * sheet (its onPause then saves and publishes the settings).
 */
class MyClick(val target: Any, val kind: Int) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            25 -> (target as TtsSettingDialog).dismiss()
        }
    }
}
