/*
 * Hosts the comic viewer inside a navigation host and relays activity events to a ComicViewModel.
 * Configuration changes go to configLive. Resume and pause call reportCode with true and false,
 * and pause also calls updateFontSize. With volume-key paging on, the volume keys set indexLive.
 * Whenever the window regains focus outside multi-window mode, fullscreen is reapplied from
 * preferences.
 */
package com.evdator.ebook.ui.viewer.comic

import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.WindowManager
import androidx.activity.viewModels
import androidx.navigation.NavController
import androidx.navigation.Navigation
import app.readingtime.BookInfo
import com.evdator.aladin.R
import com.evdator.ebook.ui.EvdatorActivity
import comic.ComicViewModelFactory
import app.data.AppPreferences
import app.deeplink.ViewUtilsKt
import app.dispatch.ComicViewModel

class ComicActivity : EvdatorActivity() {

    /**
     * Read only on first access. A missing extra, or one that is not a BookInfo, throws at that
     * point.
     */
    @JvmField val bookInfo = lazy { intent.getParcelableExtra<Parcelable>("BOOK_INFO_EXTRA") as BookInfo }

    /**
     * Built by ComicViewModelFactory on first use. The same instance survives configuration
     * changes.
     */
    private val viewModel by viewModels<ComicViewModel> {
        ComicViewModelFactory(this)
    }

    val viewModel2: ComicViewModel
        get() = viewModel

    lateinit var navController: NavController

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // This read creates the view model before the layout and its navigation host are set up.
        viewModel2

        setContentView(R.layout.comic_activity)

        // Must come after setContentView, because the nav host is inside that layout.
        navController = Navigation.findNavController(this, R.id.comic_nav_host_fragment)

        if(Build.VERSION.SDK_INT>= Build.VERSION_CODES.P){
            window.attributes.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
        }
    }

    override fun onSupportNavigateUp(): Boolean {
        // If the nav graph has nothing to pop, the default up handling runs.
        return navController.navigateUp() || super.onSupportNavigateUp()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        viewModel2.configLive.value = newConfig
    }

    override fun onPause() {
        super.onPause()
        viewModel2.updateFontSize()
        viewModel2.reportCode(false)
    }

    override fun onResume() {
        super.onResume()
        viewModel2.reportCode(true)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // isInMultiWindowMode exists only from API 24, so older devices count as not in
        // multi-window.
        val inMultiWindowMode = if(Build.VERSION.SDK_INT<24) false else isInMultiWindowMode
        if( hasFocus && !inMultiWindowMode ){
            ViewUtilsKt.setFullscreen(this, AppPreferences.getBoolean("KEY_FULL_SCREEN", false))
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Volume keys page the viewer only when this option is true. Otherwise they keep their
        // normal behavior.
        if(viewModel2.volumeKeyMoveLive.value == true){
            if (keyCode == KeyEvent.KEYCODE_VOLUME_UP) {
                viewModel2.indexLive.value = 1
                // Returning true consumes the key, so the system volume does not change.
                return true
            } else if (keyCode == KeyEvent.KEYCODE_VOLUME_DOWN) {
                viewModel2.indexLive.value = 0
                return true
            }
        }

        return super.onKeyDown(keyCode, event)
    }

    override fun onMultiWindowModeChanged(isInMultiWindowMode: Boolean) {
        super.onMultiWindowModeChanged(isInMultiWindowMode)
    }
}
