package app.audio.player

import android.view.View
import androidx.lifecycle.Observer
import com.bumptech.glide.Glide
import app.click.BaseViewModelActivity
import app.challenge.ChallengeResult
import app.challenge.dialog.ViewModelFragment
import app.drm.TimeFormatter
import app.epub.viewer.EpubViewModel
import app.state2.ViewEvent
import com.evdator.aladin.R
import com.evdator.ebook.ui.viewer.epub.EpubMainFragment
import com.evdator.ebook.ui.viewer.imageshare.SharedByImageActivity
import com.evdator.ebook.ui.viewer.new_audio.ui.driving.NewAudioDrivingFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.main.NewAudioMainFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.readnote.NewAudioReadNoteFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.setting.NewAudioSettingFragment
import com.evdator.ebook.ui.viewer.new_audio.ui.timer.NewAudioTimerFragment
import com.evdator.ebook.ui.viewer.pdf.PDFActivity
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment
import com.evdator.ebook.ui.viewer.pdf.PDFStyleSettingFragment

/**
 * One Observer for many screens, as the shrinker merged them: `$id` picks the branch and `$self`
 * must be the type cast there.
 */
class ViewObserver(val `$self`: Any?, val `$id`: Int) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        when (`$id`) {
            // The speed the player plays at.
            0 -> {
                val self = `$self` as AudioConnection
                val speed = value as Float? ?: return
                self.sendMessage(ViewEvent.Scale(speed))
            }

            // The mini-bar's spinner follows the player's loading.
            1 -> {
                val self = `$self` as BaseViewModelActivity
                self.progressBar?.visibility = if (value == true) View.VISIBLE else View.GONE
            }

            // The EPUB viewer's reading challenge: its screen (as the PDF viewer's) over the page while
            // one runs, removed when none does.
            6 -> {
                val self = `$self` as EpubMainFragment
                val manager = self.requireActivity().supportFragmentManager
                val shown = manager.findFragmentByTag(ViewModelFragment::class.java.simpleName)
                if (value is ChallengeResult.ChallengeIdle) {
                    if (shown != null) manager.beginTransaction().remove(shown).commit()
                } else if (shown == null) {
                    manager.beginTransaction().add(R.id.challengeContainer, ViewModelFragment<EpubViewModel>(EpubViewModel::class.java, null), ViewModelFragment::class.java.simpleName).commit()
                }
            }

            // The image share's preview keeps the lines that fit its picture, as the layout pass counted them.
            8 -> {
                val self = `$self` as SharedByImageActivity
                self.findViewById<android.widget.TextView>(R.id.tv_images_share).maxLines = value as Int? ?: return
            }

            // The speed list marks the speed that plays.
            10 -> {
                val self = `$self` as NewAudioDrivingFragment
                val speed = value as Float? ?: return
                val speeds = self.getViewModel().createSpeedOptions()
                speeds.firstOrNull { it.speed == speed }?.selected = true
                self.speedAdapter.differ.submitList(speeds)
            }

            // The bookmark button lights while a bookmark is being set.
            11 -> {
                val self = `$self` as NewAudioMainFragment
                self.binding.titleLayout.imageThird.isSelected = value == true
            }

            // The book's cover above its bookmarks.
            12 -> {
                val self = `$self` as NewAudioReadNoteFragment
                Glide.with(self).load(value as String?).placeholder(R.drawable.img_no_image).into(self.binding.imageFourth)
            }

            // The next skip time, as the label and the bar's step (5 s steps from 5 s).
            13 -> {
                val self = `$self` as NewAudioSettingFragment
                val seconds = value as Int? ?: return
                self.binding.playerPlayCloseText.text = self.getString(R.string.audio_section_jump, seconds.toString())
                if (!self.userSeeking) {
                    self.binding.playerSeekbarRowVoice.progress = (seconds - 5) / 5
                }
            }

            // The sleep timer's remaining time.
            14 -> {
                val self = `$self` as NewAudioTimerFragment
                self.binding.cancelLabel.text = TimeFormatter.helper.formatTime((value as Long?) ?: 0L)
            }

            // The PDF page shown is drawn again with its bookmark state.
            15 -> {
                val self = `$self` as PDFActivity
                self.viewModel.pdfLayoutView?.invalidate()
            }

            // A centre tap shows or hides the PDF menu.
            16 -> {
                val self = `$self` as PDFMainFragment
                self.pdfMenuLayout?.visibility = if (value == true) View.VISIBLE else View.GONE
            }

            // The PDF brightness bar follows the brightness (0..1 as 0..100).
            17 -> {
                val self = `$self` as PDFStyleSettingFragment
                val brightness = value as Float? ?: return
                self.view?.findViewById<android.widget.SeekBar>(R.id.sb_brightness)?.progress = (brightness * 100).toInt().coerceIn(1, 100)
            }

            else -> throw IllegalArgumentException("ViewObserver ${`$id`}")
        }
    }
}
