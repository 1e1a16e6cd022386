package app.audio.callback

import com.evdator.ebook.ui.viewer.new_audio.NewAudioActivity

/** Closes the player once the user has read why the book could not be opened. */
class DrmErrorCallback(val activity: NewAudioActivity) : () -> Unit {
    override fun invoke() {
        activity.finish()
    }
}
