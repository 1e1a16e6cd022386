/*
 * Base activity for the app's screens. onCreate picks a day or night theme plus a colour variant
 * and sets dialogThemeRes, which every dialog helper here and in the companion reads, so dialogs
 * depend on onCreate having run. onCreate also subscribes to the shared eventSubject, and
 * onDestroy disposes that subscription. onClick routes bottom-bar and toolbar taps, sending
 * network-dependent screens through checkNetworkThen, which also gates queueBookPurchase. At the
 * task root a second back press within 2000 ms exits, and key events are remapped to keyHandler
 * calls when one is set.
 */
package com.evdator.ebook.ui

import android.content.Intent
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.audio.player.AudioConnection
import androidx.appcompat.app.AppCompatActivity
import app.callback.CallbackDispatcher
import app.click.ActionClickListener
import app.click.CallbackClickListener
import app.click.CallbackDialogListener
import app.click.ConfirmDialogListener
import app.click.DialogClickListener2
import app.click.DialogClickListener3
import app.click.DoingDialogListener
import app.click.FirstVolumeDismissListener
import app.click.PurchaseSearchLauncher
import app.data.AppPreferences
import app.deeplink.ThemeHelper
import io.reactivex.disposables.Disposable
import io.reactivex.internal.functions.Functions
import app.listeners.ViewerCapabilities
import io.reactivex.subjects.PublishSubject
import com.evdator.aladin.R
import com.evdator.ebook.db.data.MyBook
import com.evdator.ebook.ui.home.HomeActivity
import com.evdator.ebook.ui.purchase.PurchaseActivity
import com.evdator.ebook.ui.push.PushActivity
import com.evdator.ebook.ui.readinglounge.ReadingLoungeActivity
import com.evdator.ebook.ui.setting.SettingActivity

open class EvdatorActivity : AppCompatActivity(), View.OnClickListener {
    /**
     * Set on every onKeyDown. While it is true, onKeyUp passes the event straight to the default
     * handling.
     */
    private var volumeKeyDown = false
    /**
     * 0 means no back press has been recorded at the task root yet. Otherwise it holds the
     * wall-clock millis of the last press that showed the exit toast.
     */
    private var lastBackPressTime = 0L
    /**
     * Stays 0 until onCreate sets it to the dialog theme matching the day or night base theme.
     */
    var dialogThemeRes = 0
    /**
     * Kept so the exit hint can be cancelled before a new one is shown or the activity leaves.
     */
    private var toast: Toast? = null

    companion object {

        /**
         * doing gets its value from whichever button listener fires. When isCancelable is true,
         * back or an outside touch can dismiss the dialog, and no listener set here runs then.
         */
        fun showResAlert(owner: EvdatorActivity, stringId: Int, isCancelable: Boolean = true, doing: (Boolean) -> Unit) {
            AlertDialog.Builder(owner, owner.dialogThemeRes).run {
                setMessage(stringId)
                setCancelable(isCancelable)
                setPositiveButton(R.string.accept, DoingDialogListener(doing))
                setNegativeButton(R.string.cancel, CallbackClickListener(doing, 0x00))
            }.show()
        }

        /**
         * Same shape as showResAlert but with yes and no buttons, each wrapping doing.
         */
        fun showYesNoAlert(owner: EvdatorActivity, message: String, isCancelable: Boolean = true, doing: (Boolean) -> Unit) {
            AlertDialog.Builder(owner, owner.dialogThemeRes).run {
                setMessage(message)
                setCancelable(isCancelable)
                setPositiveButton(R.string.yes, DialogClickListener2(doing, 0x00))
                setNegativeButton(R.string.no, DialogClickListener3(doing, 0x00))
            }.show()
        }

        @JvmStatic
        fun showAcceptAlertFor(owner: EvdatorActivity, message: String, isCancelable: Boolean = true, doing: () -> Unit) {
            owner.showAcceptAlert(message, isCancelable, doing)
        }

        /**
         * Shared by every instance. Each activity subscribes in onCreate, so one onNext reaches
         * every live EvdatorActivity until that activity disposes in onDestroy.
         */
        val eventSubject: PublishSubject<Unit> = PublishSubject.create()
    }

    /**
     * The accept button has a null listener, so it only dismisses the dialog.
     */
    fun showMessageRes(stringId: Int) {
        AlertDialog.Builder(this, dialogThemeRes).run {
            setMessage(stringId)
            setPositiveButton(R.string.accept, null)
        }.show()
    }

    /**
     * The accept button is the only button. When the dialog is cancelable and is dismissed another
     * way, nothing here calls doing.
     */
    fun showAcceptAlert(message: String, isCancelable: Boolean, doing: () -> Unit) {
        AlertDialog.Builder(this, dialogThemeRes).run {
            setMessage(message)
            setCancelable(isCancelable)
            setPositiveButton(R.string.accept, CallbackDialogListener(doing, 0x00))
        }.show()
    }

    /**
     * There is only a yes button and the builder's default cancelability, so doing is reached only
     * through ConfirmDialogListener on yes.
     */
    fun showBooleanDialog(message: String, doing: (Boolean) -> Unit) {
        AlertDialog.Builder(this, dialogThemeRes).run {
            setMessage(message)
            setPositiveButton(R.string.yes, ConfirmDialogListener(doing, 0x00))
        }.show()
    }

    // Shows the volume key guide once; returns true if it was shown
    fun showVolumeKeyGuide(): Boolean {
        // Reads the flag with true as the default for an unset key. Nothing in this method clears
        // it.
        if (!AppPreferences.getBoolean("KEY_FIRST_VOLUMNE_KEY_ACTION", true)) return false
        // Inflated with no parent because the dialog takes it through setView.
        val view = LayoutInflater.from(this).inflate(R.layout.volume_key_guide, null)

        AlertDialog.Builder(this, dialogThemeRes).run {
            setView(view)
        }.create().run {
            setOnDismissListener(FirstVolumeDismissListener.INSTANCE)

            // Inside run, this is the created dialog, so the guide's accept button listener is
            // bound to that dialog.
            view.findViewById<TextView>(R.id.btn_accept).setOnClickListener(ActionClickListener(this, 0x00))

            show()
        }
        // onKeyDown treats true as the key press being consumed without paging.
        return true
    }


    /**
     * At the task root, the first press shows a toast and records the time. A second press within
     * 2000 ms disconnects audio and finishes. A later press shows the toast again and records the
     * time anew, so a press within 2000 ms of it exits.
     */
    override fun onBackPressed() {
        // Below the task root, back behaves normally, and any pending exit hint is cancelled so it
        // doesn't linger.
        if (!isTaskRoot()) {
            toast?.cancel()
            super.onBackPressed()
        } else {
            if (lastBackPressTime == 0L) {
                toast?.cancel()
                toast = Toast.makeText(this, " 한 번 더 누르면 종료됩니다.", Toast.LENGTH_LONG).apply {
                    show()
                }
                lastBackPressTime = System.currentTimeMillis()
            } else {
                // Example: a press at t=10000 shows the toast. A press at 11500 exits (1500 ≤
                // 2000), while one at 12500 (2500 > 2000) shows the toast again and records 12500.
                if (System.currentTimeMillis() - lastBackPressTime > 2000L) {
                    toast?.cancel()
                    toast = Toast.makeText(this, " 한 번 더 누르면 종료됩니다.", Toast.LENGTH_LONG).apply {
                        show()
                    }
                    lastBackPressTime = System.currentTimeMillis()
                } else {
                    toast?.cancel()
                    super.onBackPressed()
                    // Audio is disconnected only on this exit path, after super has handled back
                    // and before finish.
                    AudioConnection.getInstance().disconnect()
                    finish()
                }
            }
        }
    }

    /**
     * CLEAR_TOP with SINGLE_TOP brings back an existing instance of the target from the stack
     * instead of stacking a new one. overridePendingTransition(0, 0) removes the switch animation.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.fl_bottom_home ->
                startActivity(Intent(applicationContext, HomeActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)).also { overridePendingTransition(0x00, 0x00) }
            R.id.fl_bottom_library ->
                startActivity(Intent(applicationContext, PurchaseActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)).also { overridePendingTransition(0x00, 0x00) }
            R.id.fl_bottom_lounge ->
                if ("standard" == "eink") checkNetworkThen(PurchaseSearchLauncher(this))
                else {
                    startActivity(Intent(applicationContext, ReadingLoungeActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
                    overridePendingTransition(0x00, 0x00)
                }
            R.id.fl_bottom_set ->
                startActivity(Intent(applicationContext, SettingActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)).also { overridePendingTransition(0x00, 0x00) }
            // The notice screen and search go through checkNetworkThen, so they open only with a
            // connection. The other tabs open directly.
            R.id.iv_toolbar_notice ->
                checkNetworkThen {
                    startActivity(Intent(applicationContext, PushActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
                    overridePendingTransition(0x00, 0x00)
                }
            R.id.iv_toolbar_search -> checkNetworkThen(PurchaseSearchLauncher(this))
            else -> {
            }
        }
    }

    /**
     * The base and colour themes are set here, after super.onCreate. A subclass therefore has them
     * in place when it inflates its content after calling super.
     */
    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // The night bits of uiMode. If resources or configuration is null this is null, matches
        // neither branch, and the preference is left unchanged.
        val nightModeFlags = resources?.configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
        if (nightModeFlags == Configuration.UI_MODE_NIGHT_YES) {
            // 테마 적용 전에 로드 (낮 밤 구분 해야됨)
            AppPreferences.putBoolean2("KEY_USE_SYSTEM_MODE", true)
        } else if (nightModeFlags == Configuration.UI_MODE_NIGHT_NO || nightModeFlags == Configuration.UI_MODE_NIGHT_UNDEFINED) {
            AppPreferences.putBoolean2("KEY_USE_SYSTEM_MODE", false)
        }

        // dialogThemeRes is chosen together with the base theme so that dialogs match day or
        // night.
        if ( ThemeHelper.isNightModeEnabled ) {
            setTheme(R.style.Theme_Evdator_Dark);
            dialogThemeRes = R.style.Theme_AppCompat_Dialog_Alert
        } else {
            setTheme(R.style.Theme_Evdator_Light)
            dialogThemeRes = R.style.Theme_AppCompat_Light_Dialog_Alert
        }

        // A missing or blank saved colour falls back to ThemeHelper's primary colour. A saved
        // value gets a leading '#', so both "F23E4F" and "#F23E4F" reach the red case.
        var mainColor = AppPreferences.getStringOrNull("KEY_SAVE_MAIN_COLOR")
        if (mainColor == null || mainColor.isBlank()) {
            mainColor = ThemeHelper.getPrimaryColorHex()
        } else {
            if (!mainColor.startsWith("#"))
                mainColor = "#$mainColor"
        }

        // 다크모드 대응
        when (mainColor) {
            "#F23E4F" -> {
                setTheme(
                        if ( ThemeHelper.isNightModeEnabled ) R.style.Theme_Evdator_Dark_RED
                        else R.style.Theme_Evdator_Light_RED
                )
            }
            "#C2845E" -> {
                setTheme(
                        if ( ThemeHelper.isNightModeEnabled ) R.style.Theme_Evdator_Dark_BROWN
                        else R.style.Theme_Evdator_Light_BROWN
                )
            }
            "#FCBE07" -> {
                setTheme(
                        if ( ThemeHelper.isNightModeEnabled ) R.style.Theme_Evdator_Dark_YELLOW
                        else R.style.Theme_Evdator_Light_YELLOW
                )
            }
            "#18B542" -> {
                setTheme(
                        if ( ThemeHelper.isNightModeEnabled ) R.style.Theme_Evdator_Dark_GREEN
                        else R.style.Theme_Evdator_Light_GREEN
                )
            }
            "#2D80D3" -> {
                setTheme(
                        if ( ThemeHelper.isNightModeEnabled ) R.style.Theme_Evdator_Dark_BLUE
                        else R.style.Theme_Evdator_Light_BLUE
                )
            }
            "#875FD3" -> {
                setTheme(
                        if ( ThemeHelper.isNightModeEnabled ) R.style.Theme_Evdator_Dark_PURPLE
                        else R.style.Theme_Evdator_Light_PURPLE
                )
            }
            else -> {
                // Any other string lands here, including a lowercase "#f23e4f", because the match
                // is case-sensitive.
                setTheme(
                        if ( ThemeHelper.isNightModeEnabled ) R.style.Theme_Evdator_Dark
                        else R.style.Theme_Evdator_Light
                )
            }
        }
        // A CallbackDispatcher bound to this activity receives each event. An error goes to
        // RxJava's missing-error handler, and completion and subscription use empty handlers.
        disposable = eventSubject.subscribe(CallbackDispatcher(this, 0x05), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
    }

    /**
     * Null until onCreate subscribes. onDestroy disposes it.
     */
    private var disposable: Disposable? = null

    /**
     * doing runs only if wifi, mobile, WiMAX or Bluetooth reports connected. Otherwise the
     * ml_alert_034 message is shown, and its answer is ignored.
     */
    fun checkNetworkThen(doing: () -> Unit) {
        (getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager).let { connectivityManager ->
            val mobile3NetworkInfo = connectivityManager.getNetworkInfo(android.net.ConnectivityManager.TYPE_MOBILE)
            val wifiNetworkInfo = connectivityManager.getNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI)
            val wimaxNetworkInfo = connectivityManager.getNetworkInfo(android.net.ConnectivityManager.TYPE_WIMAX)
            val bluetoothNetworkInfo = connectivityManager.getNetworkInfo(android.net.ConnectivityManager.TYPE_BLUETOOTH)
            when {
                // When the active network type is mobile or WiMAX and KEY_DATA_POPUP is set, doing
                // waits for the ml_alert_003 dialog, and DataPopupCallback runs it on a true
                // answer. Any other type, including a null one, runs doing at once.
                wifiNetworkInfo != null && wifiNetworkInfo.isConnected ||
                        mobile3NetworkInfo != null && mobile3NetworkInfo.isConnected ||
                        wimaxNetworkInfo != null && wimaxNetworkInfo.isConnected ||
                        bluetoothNetworkInfo != null && bluetoothNetworkInfo.isConnected -> (getSystemService(android.content.Context.CONNECTIVITY_SERVICE) as android.net.ConnectivityManager).activeNetworkInfo?.type.also { type ->
                    // Warn once before using mobile data
                    if ((type == android.net.ConnectivityManager.TYPE_MOBILE || type == android.net.ConnectivityManager.TYPE_WIMAX)
                            && AppPreferences.getBooleanOrFalse("KEY_DATA_POPUP")) {
                        // This calls the companion showResAlert with this activity as owner.
                        showResAlert(this, R.string.ml_alert_003, doing = DataPopupCallback(doing))
                    } else doing()
                }
                else -> showResAlert(this, R.string.ml_alert_034, doing = NoOpBooleanCallback)
            }
        }
    }

    /**
     * AddBookTask runs only after the connection check and any mobile-data confirmation in
     * checkNetworkThen.
     */
    fun queueBookPurchase(purchase: MyBook) {
        checkNetworkThen(AddBookTask(purchase))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing removes this activity's dispatcher from the shared eventSubject, so a
        // destroyed activity stops receiving events.
        disposable?.dispose()
    }

    /**
     * While keyHandler is null, every key goes to the default handling. Volume keys page only when
     * KEY_VOLUM_MOVE is true; otherwise they control the music stream as usual.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        volumeKeyDown = true
        keyHandler?.let {
            when (keyCode) {
                KeyEvent.KEYCODE_VOLUME_UP -> {
                    if (!AppPreferences.getBoolean("KEY_VOLUM_MOVE", false)) {
                        setVolumeControlStream( AudioManager.STREAM_MUSIC)
                        return super.onKeyDown(keyCode, event)
                    }

                    // While the one-time guide is shown, the press is consumed without paging.
                    if ( showVolumeKeyGuide() ) return true

                    // Volume up calls isFontReady like B, PAGE_UP and DPAD left/up. Volume down,
                    // A, PAGE_DOWN and DPAD right/down call isShowingChallenge. The return values
                    // are ignored.
                    it.isFontReady()

                    // Volume control is pointed at the muted DTMF stream, and the press is
                    // consumed.
                    setVolumeControlStream( AudioManager.STREAM_DTMF)
                    audioManager.setStreamMute(AudioManager.STREAM_DTMF, true)
                    return true
                }
                KeyEvent.KEYCODE_VOLUME_DOWN -> {
                    if (!AppPreferences.getBoolean("KEY_VOLUM_MOVE", false)) {
                        setVolumeControlStream(AudioManager.STREAM_MUSIC)
                        return super.onKeyDown(keyCode, event)
                    }

                    if ( showVolumeKeyGuide() ) return true

                    it.isShowingChallenge()
                    // 음량 무음 처리(효과음 제거)
                    setVolumeControlStream( AudioManager.STREAM_DTMF)
                    audioManager.setStreamMute(AudioManager.STREAM_DTMF, true)
                    return true
                }
                KeyEvent.KEYCODE_A -> {
                    it.isShowingChallenge()
                    return true
                }
                KeyEvent.KEYCODE_B -> {
                    it.isFontReady()
                    return true
                }
                // MENU returns isReadyToTurn's result directly. A false leaves the event
                // unconsumed, but super.onKeyDown is not called.
                KeyEvent.KEYCODE_MENU -> return it.isReadyToTurn()
                KeyEvent.KEYCODE_PAGE_UP -> {
                    it.isFontReady()
                    return true
                }
                KeyEvent.KEYCODE_PAGE_DOWN -> {
                    it.isShowingChallenge()
                    return true
                }
                KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    it.isShowingChallenge()
                    return true
                }
                KeyEvent.KEYCODE_DPAD_LEFT,
                KeyEvent.KEYCODE_DPAD_UP -> {
                    it.isFontReady()
                    return true
                }
                else -> return super.onKeyDown(keyCode, event)
            }
        }
        // Reached only when keyHandler is null, because every branch inside let returns.
        return super.onKeyDown(keyCode, event)
    }

    override fun onKeyUp(keyCode: Int, event: KeyEvent): Boolean {
        // volumeKeyDown is cleared only after this check, and only when it was already false.
        // While it is true, every key up goes to the default handling.
        if (volumeKeyDown) return super.onKeyUp(keyCode, event)
        volumeKeyDown = false
        keyHandler?.let {
            // Uses the same key-to-call mapping as onKeyDown, without the volume keys or MENU.
            when (keyCode) {
                KeyEvent.KEYCODE_A -> {
                    it.isShowingChallenge()
                    return true
                }
                KeyEvent.KEYCODE_B,
                KeyEvent.KEYCODE_PAGE_UP -> {
                    it.isFontReady()
                    return true
                }
                KeyEvent.KEYCODE_PAGE_DOWN -> {
                    it.isShowingChallenge()
                    return true
                }
                KeyEvent.KEYCODE_DPAD_RIGHT,
                KeyEvent.KEYCODE_DPAD_DOWN -> {
                    it.isShowingChallenge()
                    return true
                }
                KeyEvent.KEYCODE_DPAD_LEFT,
                KeyEvent.KEYCODE_DPAD_UP -> {
                    it.isFontReady()
                    return true
                }
            }
        }
        // Unlisted keys, or a null keyHandler, fall through to the default handling.
        return super.onKeyUp(keyCode, event)
    }

    /**
     * Only type 1 is accepted and it clears the first-permission flag. Any other value throws
     * NoWhenBranchMatchedException.
     */
    fun markPermissionHandled(type: Int) {
        when (type) {
            // first permission guide
            1 -> AppPreferences.putBoolean2("KEY_FIRST_PERMISSION_ACTION", false)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Inflates tab_layout with no parent and sets its title. The caller attaches the returned
     * view.
     */
    fun createTabView(tabText: String) =
            LayoutInflater.from(this).inflate(R.layout.tab_layout, null).apply {
                findViewById<TextView>(R.id.tv_tab_title).text = tabText
            }

    /**
     * When non-null, it turns on the key remapping in onKeyDown and onKeyUp.
     */
    var keyHandler: ViewerCapabilities? = null
    /**
     * Fetched from the system on each access; it is not cached.
     */
    private val audioManager
        get() = (getSystemService(android.content.Context.AUDIO_SERVICE) as AudioManager)
}
