package player

import androidx.lifecycle.Observer
import com.evdator.aladin.R
import com.evdator.ebook.ui.viewer.new_audio.ui.driving.NewAudioDrivingFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment

/**
 * The previous skip time (seconds) on the players' skip-back buttons; `$id` picks the screen, as
 * the shrinker merged these observers.
 */
class SkipTimeObserver(val `$self`: Any?, val `$id`: Int) : Observer<Int?> {
    override fun onChanged(value: Int?) {
        when (`$id`) {
            10 -> {
                val self = `$self` as NewAudioDrivingFragment
                self.binding.tvHint.text = value.toString()
            }

            else -> {
                val self = `$self` as NewAudioMainFragment
                self.binding.optionButton.text = value.toString()
            }
        }
    }
}
