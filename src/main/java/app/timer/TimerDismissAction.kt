package app.timer

import androidx.navigation.fragment.NavHostFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.timer.NewAudioTimerFragment

/**
 * Closes the sleep timer screen once its time is set, going back to the screen it was opened
 * from.
 */
class TimerDismissAction(val fragment: NewAudioTimerFragment) {
    fun dismiss() {
        NavHostFragment.findNavController(fragment).navigateUp()
    }
}
