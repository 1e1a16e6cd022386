/*
 * The activity shows an audio player whose state lives in AudioViewModel. onCreate binds the
 * layout, seeds the view model's level with the system screen brightness, then observes the view
 * model's LiveData to set the status-bar colour, orientation lock, keep-screen-on flag and window
 * brightness, and to show popups or close. It also asks for READ_PHONE_STATE, and on refusal
 * onRequestPermissionsResult offers the app's settings page. bookInfo is read lazily from the
 * launching intent and is used here only when the user declines the saved position a popup offers.
 */
package com.evdator.ebook.ui.viewer.new_audio

import android.Manifest
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import app.databinding.BaseFrameBinding
import app.deeplink.ThemeHelper
import app.readingtime.BookInfo
import app.state2.DownloadEvent
import app.viewer.AudioViewModel
import com.evdator.aladin.R
import com.evdator.ebook.ui.EvdatorActivity
import v4.ViewModelFactory

class NewAudioActivity : EvdatorActivity() {
    companion object {
        const val INITIAL_VALUE = 0
    }

    /**
     * Read on first access; the cast throws if the intent has no BookInfo under this key.
     */
    val bookInfo by lazy { intent.getParcelableExtra<Parcelable>("BOOK_INFO_EXTRA") as BookInfo }
    val viewModel by viewModels<AudioViewModel>(
        factoryProducer = { ViewModelFactory(this) }
    )
    lateinit var binding: BaseFrameBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the property makes the lazy delegate build the view model through
        // ViewModelFactory before the layout is bound and any observer is registered.
        viewModel
        binding = DataBindingUtil.setContentView(this, R.layout.new_audio_activity)
        ThemeHelper.applyStatusBarColor(this, ThemeHelper.StatusBarStyle.MAIN_STATUS_BAR)

        // The system setting is on a 0–255 scale, so dividing gives 0–1, for example 128 / 255 ≈
        // 0.502. getInt throws if the setting cannot be found.
        val screenBrightness = Settings.System.getInt(
            contentResolver,
            Settings.System.SCREEN_BRIGHTNESS
        ) / 255.0f
        // This is set before the observer below is registered. LiveData hands the latest value to
        // an observer once it becomes active, so the window still picks this level up.
        viewModel.mutableSpeedInput.value = screenBrightness

        viewModel.popup.observe(this) {
            showSettingPopup(it)
        }

        viewModel.closeEvent.observe(this) {
            Toast.makeText(this, R.string.st_alert_013, Toast.LENGTH_SHORT).show()
            finish()
        }

        viewModel.fullScreen.observe(this) {
            window.statusBarColor = resources.getColor(
                if (it) R.color.transparent else R.color.console_background_gray
            )
        }

        viewModel.lockRotate.observe(this) {
            requestedOrientation = if (it) {
                ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            } else {
                ActivityInfo.SCREEN_ORIENTATION_SENSOR
            }
        }

        viewModel.keepScreenOn.observe(this) {
            if (it) {
                window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            }
        }

        // The level from 0 to 1 (the screen's brightness, or the swipe on the player) is the
        // window's brightness.
        viewModel.mutableSpeedInput.observe(this) {
            window.attributes = window.attributes.apply { this.screenBrightness = it }
        }

        // The request code 1 here is the one onRequestPermissionsResult checks.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(
                this,
                arrayOf(Manifest.permission.READ_PHONE_STATE),
                1
            )
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result array, which comes back when the request is interrupted, counts as a
        // denial too.
        if (requestCode == 1 && (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            showAcceptAlert(
                getString(R.string.setting_dialog_message_phone_permission), true,
            ) {
                startActivity(
                    Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.parse("package:$packageName"))
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                )
            }
        }
    }

    /**
     * The view model's popups: the last position read on another device (Queued) is offered as
     * the place to start; a book the DRM client refused (Size, with its code) is reported and
     * closed; a message (Error) is shown as it is. Null is the popup's reset.
     */
    private fun showSettingPopup(event: DownloadEvent?) {
        when (event) {
            is DownloadEvent.Queued -> showYesNoAlert(this, getString(R.string.audio_move_last_position), false) { yes ->
                if (yes) {
                    // The restart flag is passed on unchanged. Only the file and position differ
                    // between the two answers: the queue's saved values, or the BookInfo sync
                    // values.
                    viewModel.restorePlayback(event.restart, event.queue.lastReadFile, event.queue.lastReadPos)
                } else {
                    viewModel.restorePlayback(event.restart, bookInfo.syncLastReadFile, bookInfo.syncLastReadPos)
                }
            }
            is DownloadEvent.Size -> showAcceptAlert(event.size?.let { ThemeHelper.formatErrorCode(it) } ?: getString(R.string.st_alert_013), false) {
                // The screen closes only after the user acknowledges the alert.
                finish()
            }
            is DownloadEvent.Error -> Toast.makeText(this, event.message, Toast.LENGTH_SHORT).show()
            else -> {}
        }
    }
}
