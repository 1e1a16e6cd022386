/*
 * Hosts the EPUB viewer screen, reading the book from the launching intent and building its
 * EpubViewModel through EpubViewModelFactory. onCreate sets the layout, registers a phone-state
 * receiver and attaches two lifecycle-bound observers, and onDestroy unregisters that receiver.
 * onPause and onResume toggle the view model's TTS pause flag and report state through reportCode
 * unless auto play is on. While the view model is busy, the volume keys change the music stream
 * volume.
 */
package com.evdator.ebook.ui.viewer.epub

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import app.data.AppPreferences
import app.databinding.AbstractFrameBinding
import app.deeplink.ViewUtilsKt.setFullscreen
import app.epub.viewer.EpubViewModel
import app.readingtime.BookInfo
import app.telephony.PhoneStateReceiver
import app.util.showMessageWithAction
import app.viewer.ObserverDispatcher
import app.viewer.ViewerObserver
import com.evdator.aladin.R
import com.evdator.ebook.ui.EvdatorActivity
import ui.viewer.listeners.EpubActivityTask
import ui.viewer.listeners.EpubViewModelFactory

class EpubActivity : EvdatorActivity() {
    /**
     * Resolved on first access; the cast throws if the extra is missing or is not a BookInfo.
     */
    private val _bookInfo: BookInfo by lazy {
        intent.getParcelableExtra<Parcelable>("BOOK_INFO_EXTRA") as BookInfo
    }
    /**
     * The viewModels delegate creates the instance once in this activity's ViewModelStore, so it
     * survives configuration changes.
     */
    val viewModel by viewModels<EpubViewModel> {
        EpubViewModelFactory(this)
    }
    /** The book this viewer opened (the BOOK_INFO_EXTRA of its intent). */
    val bookInfo: BookInfo get() = _bookInfo
    var audioManager: AudioManager? = null
    /**
     * Non-null only while registered, which lets onCreate skip a second registration and onDestroy
     * unregister exactly once.
     */
    var receiver: PhoneStateReceiver? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Creates the view model before the layout is set.
        viewModel

        // Cutout 영역에 대응한다.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // NEVER keeps window content out of the display cutout area.
            window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
        }
        DataBindingUtil.setContentView<AbstractFrameBinding>(this, R.layout.epub_activity).apply {
            // A null service leaves audioManager null, so onKeyDown still consumes the volume keys
            // but changes nothing.
            audioManager = getSystemService(Context.AUDIO_SERVICE) as AudioManager?

            if (receiver == null) {
                val phoneStateReceiver = EpubActivityTask(this@EpubActivity)
                receiver = phoneStateReceiver
                registerReceiver(phoneStateReceiver, PhoneStateReceiver.PHONE_STATE_FILTER)
            }
            // Both observers are bound to this activity's lifecycle, so they stop receiving
            // updates once it is destroyed.
            viewModel.pairEvents.observe(this@EpubActivity, ObserverDispatcher(this@EpubActivity, 6))
            viewModel.ttsActive.observe(this@EpubActivity, ViewerObserver(this@EpubActivity, 9))
        }
    }

    override fun onDestroy() {
        receiver?.let {
            unregisterReceiver(it)
            receiver = null
        }
        super.onDestroy()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Volume keys are consumed only while busy; otherwise they fall through to default
        // handling.
        if (viewModel.busy) {
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                audioManager?.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_RAISE, AudioManager.FLAG_SHOW_UI)
                return true
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                audioManager?.adjustStreamVolume(AudioManager.STREAM_MUSIC, AudioManager.ADJUST_LOWER, AudioManager.FLAG_SHOW_UI)
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onPause() {
        super.onPause()
        // Set on every pause; onResume clears it again.
        viewModel.ttsPaused = true

        if (!viewModel.busy) {
            viewModel.updateFontSize()
        }
        if (!viewModel.isAutoPlay) {
            // Pairs with reportCode(true) in onResume; both calls are skipped during auto play.
            viewModel.reportCode(false)
        }
    }

    override fun onResume() {
        super.onResume()

        viewModel.ttsPaused = false

        // Skipped while auto play is on.
        if (!viewModel.isAutoPlay) viewModel?.reportCode(true)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array, as from a cancelled request, counts as a denial just like an
        // explicit refusal.
        if (requestCode == 1 && (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            showMessageWithAction(R.string.setting_dialog_message_phone_permission) {
                // The "package:" URI opens this app's own details page in system settings.
                val intent = Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .setData(Uri.parse("package:" + packageName))
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            }
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        // Before API 24 multi-window cannot be queried, so the window is treated as single-window.
        val isInMultiWindowMode = if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) this.isInMultiWindowMode else false
        if (hasFocus && !isInMultiWindowMode) {
            // Full screen is reapplied each time focus returns, from the stored preference, which
            // defaults to false.
            setFullscreen(this, AppPreferences.getBoolean("KEY_FULL_SCREEN", false))
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
