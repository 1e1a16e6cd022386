/*
 * Shows a bottom-sheet dialog for text-to-speech settings. onCreate reads a TtsSettings object
 * from the arguments, and onViewCreated turns its speed and pitch into integer step indices and
 * fills the checkboxes from its flags. The refresh methods turn an index back into a value, show
 * it with one decimal, and swap the minus and plus button icons for theme-dependent or bound
 * variants. On pause, the indices and checkbox states are written back into the same object and
 * persisted through AppGlobals.bdbListener. The object is then published on a subject shared by
 * all instances, which each resumed dialog also subscribes to until it pauses.
 */
package app.tts2

import android.app.UiModeManager
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import com.evdator.aladin.R
import app.click.ActionClickListener
import app.click.ScreenClickListener as CreateBookClickListener
import app.click.MyClick
import app.click.ViewClickListener
import app.click.FlInkClickListener
import app.click2.ViewClickDispatcher
import app.setting.SettingSwitchListener
import app.viewer.style.StyleCheckedChangeListener
import app.ui.dialog.FullScreenBottomSheetDialogFragment
import app.tts.TtsSettings
import app.data.AppPreferences
import app.util.SystemServices
import app.util.ViewUtils
import app.deeplink.ThemeHelper
import app.config.AppGlobals
import app.theme.NightMode
import io.reactivex.subjects.PublishSubject
import app.listeners.ApiFunctionSet
import io.reactivex.disposables.CompositeDisposable as DisposeBag
import io.reactivex.internal.functions.Functions as RxActions
import io.reactivex.android.schedulers.AndroidSchedulers as SchedulerProvider
import io.reactivex.rxkotlin.addTo

class TtsSettingDialog : FullScreenBottomSheetDialogFragment() {

    /**
     * Filled from the "KEY_TTS_SETTING" argument in onCreate. onViewCreated and onPause test
     * isInitialized because a missing arguments bundle leaves it unset after dismiss().
     */
    lateinit var ttsSetting: app.tts.TtsSettings
    lateinit var disposeBag: DisposeBag

    /**
     * Speed as a count of 0.2 steps, so the default 5 means 1.0. It is overwritten from ttsSetting
     * in onViewCreated and turned back into a speed in onPause.
     */
    var speedIndex = 5
    /**
     * Pitch as a count of 0.1 steps, so the default 10 also means 1.0.
     */
    @JvmField var pitchIndex = 10

    // gabType 0 steps the speed by 0.2, any other value steps the pitch by 0.1
    fun toStepValue(n: Int, gabType: Int): Float {
        // The multiplication is in Float, so results carry float error. For example, 7 * 0.2f is
        // about 1.4000001 and reads as 1.4 only after the one-decimal formatting in the refresh
        // methods.
        return n * when(gabType){
            0 -> 0.2f
            else -> 0.1f
        }
    }

    /**
     * Stores the pitch for step n and redraws its label and the two pitch buttons. The icon branch
     * reads the pitchIndex field rather than n.
     */
    fun refreshPitch(n: Int){
        ttsSetting.pitch = toStepValue(n, 1)
        requireView().findViewById<TextView>(R.id.tv_tts_current_pitch).text = "${String.format("%.1f", ttsSetting.pitch)}"

        when{
            // At index 2 or less (pitch 0.2 or lower), only the minus button changes, to a "_d"
            // icon, and the plus button keeps whatever icon it had. White icons are picked when
            // the night check is true.
            pitchIndex <= 2 -> requireView().findViewById<ImageButton>(R.id.ib_pitch_minus).setBackgroundResource(
                if(AppPreferences.getBoolean("KEY_USE_SYSTEM_MODE", false)){
                    (SystemServices.getSystemService<UiModeManager>(Context.UI_MODE_SERVICE)).nightMode == UiModeManager.MODE_NIGHT_YES
                } else {
                    run {
                        // KEY_APP_THEME holds a NightMode ordinal. The default -1 falls back to
                        // OFF, and any non-negative value indexes NightMode.values() directly.
                        when(if(AppPreferences.preferences.getInt("KEY_APP_THEME", -1) >= 0) NightMode.values()[AppPreferences.preferences.getInt("KEY_APP_THEME", -1)] else NightMode.OFF){
                            NightMode.OFF -> false
                            NightMode.ON -> true
                        }
                    }
                }.run {
                    if(this) R.drawable.icon_minus_wh_d else R.drawable.icon_minus_bk_d
                }
            )
            // At index 20 or more (pitch 2.0 or higher), only the plus button gets its "_d" icon,
            // using the same night-mode test as the minus branch.
            pitchIndex >= 20 -> requireView().findViewById<ImageButton>(R.id.ib_pitch_plus).setBackgroundResource(
                if(AppPreferences.getBoolean("KEY_USE_SYSTEM_MODE", false)){
                    (SystemServices.getSystemService<UiModeManager>(Context.UI_MODE_SERVICE)).nightMode == UiModeManager.MODE_NIGHT_YES
                } else {
                    run {
                        when(if(AppPreferences.preferences.getInt("KEY_APP_THEME", -1) >= 0) NightMode.values()[AppPreferences.preferences.getInt("KEY_APP_THEME", -1)] else NightMode.OFF){
                            NightMode.OFF -> false
                            NightMode.ON -> true
                        }
                    }
                }.run {
                    if(this) R.drawable.icon_plus_wh_d else R.drawable.icon_plus_bk_d
                }
            )
            else -> {
                // Between the bounds both buttons get normal icons. The night test here is
                // ThemeHelper.isNightModeEnabled rather than the preference lookup used at the
                // bounds.
                requireView().findViewById<ImageButton>(R.id.ib_pitch_minus).setBackgroundResource(
                    if(ThemeHelper.isNightModeEnabled){
                        R.drawable.icon_minus_wh
                    } else {
                        R.drawable.icon_minus_bk
                    }
                )
                requireView().findViewById<ImageButton>(R.id.ib_pitch_plus).setBackgroundResource(
                    if(ThemeHelper.isNightModeEnabled){
                        R.drawable.icon_plus_wh
                    } else {
                        R.drawable.icon_plus_bk
                    }
                )
            }
        }
    }

    /**
     * Works like refreshPitch for speed: it stores speed = n * 0.2, shows it with one decimal and
     * picks icons from the speedIndex field. The plus button here is R.id.ib_line_space_plus.
     */
    fun refreshSpeed(n: Int) {
        ttsSetting.speed = toStepValue(n, 0)
        requireView().findViewById<TextView>(R.id.tv_tts_current_speed).text = "${String.format("%.1f", ttsSetting.speed)}"

        when{
            // Index 1 or less (speed 0.2 or lower) marks only the minus button, and index 25 or
            // more (speed 5.0 or higher) marks only the plus button.
            speedIndex <= 1 -> requireView().findViewById<ImageButton>(R.id.ib_speed_minus).setBackgroundResource(
                if(AppPreferences.getBoolean("KEY_USE_SYSTEM_MODE", false)){
                    (SystemServices.getSystemService<UiModeManager>(Context.UI_MODE_SERVICE)).nightMode == UiModeManager.MODE_NIGHT_YES
                } else {
                    run {
                        when(if(AppPreferences.preferences.getInt("KEY_APP_THEME", -1) >= 0) NightMode.values()[AppPreferences.preferences.getInt("KEY_APP_THEME", -1)] else NightMode.OFF){
                            NightMode.OFF -> false
                            NightMode.ON -> true
                        }
                    }
                }.run {
                    if(this) R.drawable.icon_minus_wh_d else R.drawable.icon_minus_bk_d
                }
            )
            speedIndex >= 25 -> requireView().findViewById<ImageButton>(R.id.ib_line_space_plus).setBackgroundResource(
                if(AppPreferences.getBoolean("KEY_USE_SYSTEM_MODE", false)){
                    (SystemServices.getSystemService<UiModeManager>(Context.UI_MODE_SERVICE)).nightMode == UiModeManager.MODE_NIGHT_YES
                } else {
                    run {
                        when(if(AppPreferences.preferences.getInt("KEY_APP_THEME", -1) >= 0) NightMode.values()[AppPreferences.preferences.getInt("KEY_APP_THEME", -1)] else NightMode.OFF){
                            NightMode.OFF -> false
                            NightMode.ON -> true
                        }
                    }
                }.run {
                    if(this) R.drawable.icon_plus_wh_d else R.drawable.icon_plus_bk_d
                }
            )
            else -> {
                requireView().findViewById<ImageButton>(R.id.ib_speed_minus).setBackgroundResource(
                    if(ThemeHelper.isNightModeEnabled){
                        R.drawable.icon_minus_wh
                    } else {
                        R.drawable.icon_minus_bk
                    }
                )
                requireView().findViewById<ImageButton>(R.id.ib_line_space_plus).setBackgroundResource(
                    if(ThemeHelper.isNightModeEnabled){
                        R.drawable.icon_plus_wh
                    } else {
                        R.drawable.icon_plus_bk
                    }
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created before the arguments check so that onPause can always clear it, even after
        // dismiss().
        disposeBag = DisposeBag()
        arguments.run {
            // With no arguments the dialog dismisses and ttsSetting stays uninitialized. With
            // arguments but no parcel under KEY_TTS_SETTING, the !! throws a NullPointerException.
            if(this == null) dismiss() else { ttsSetting = getParcelable<TtsSettings>("KEY_TTS_SETTING")!! }
        }

    }

    override fun onResume() {
        super.onResume()
        // settingSubject lives in the companion object, so every instance shares it. The
        // subscription ends when disposeBag is cleared in onPause.
        settingSubject.observeOn(SchedulerProvider.mainThread()).subscribe(ApiFunctionSet.SESSION_CLEANUP, RxActions.ON_ERROR_MISSING, RxActions.EMPTY_ACTION, RxActions.emptyConsumer()).addTo(disposeBag)
    }

    override fun onPause() {
        super.onPause()
        // There is nothing to save when onCreate dismissed for missing arguments, but the
        // subscription made in onResume is still released.
        if(!this::ttsSetting.isInitialized) { disposeBag.clear(); return }
        ttsSetting.run {
            // The saved speed and pitch come from the indices, so speedIndex 7 gives 7 * 0.2f,
            // about 1.4.
            speed = toStepValue(speedIndex, 0)
            pitch = toStepValue(pitchIndex, 1)
            isBracket = requireView().findViewById<CheckBox>(R.id.cb_parentheses).isChecked
            isChineseCharacterExclude = requireView().findViewById<CheckBox>(R.id.cb_chinese_character).isChecked

            isUnicode = requireView().findViewById<CheckBox>(R.id.cb_tts_unicode).isChecked
            // moveType is read from preferences rather than from a control in this dialog.
            moveType = AppPreferences.getInt("KEY_TTS_MOVE_TYPE", 0)
            // The external-media checkbox is the inverse of useFocus: checked means useFocus is
            // false, matching how onViewCreated sets it.
            useFocus = !requireView().findViewById<CheckBox>(R.id.cb_tts_external_media).isChecked
        }
        AppGlobals.bdbListener.run {
            saveBooleanSetting("KEY_TTS_BRACKET", ttsSetting.isBracket)
            // isAutoChange is not set anywhere in this class, so it is saved as it arrived in the
            // arguments.
            saveBooleanSetting("KEY_TTS_AUTO_CHANGE", ttsSetting.isAutoChange)
            saveFloatSetting("tts_speed", ttsSetting.speed)
            saveFloatSetting("tts_pitch", ttsSetting.pitch)
            saveBooleanSetting("KEY_CHINESE_CHARACTER_EXCLUDE", ttsSetting.isChineseCharacterExclude)
            saveBooleanSetting("PREF_KEY_UNICODE", ttsSetting.isUnicode)
            saveIntSetting("PREF_KEY_MOVE_TYPE", ttsSetting.moveType)
            saveBooleanSetting("PREF_KEY_USE_FOCUS", ttsSetting.useFocus)
        }
        // The edited settings are published before disposeBag is cleared. As a PublishSubject, it
        // delivers only to observers subscribed at this moment.
        settingSubject.run {
            onNext(ttsSetting)
        }
        disposeBag.clear()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?){
        // Skips all setup when onCreate found no arguments.
        if(!this::ttsSetting.isInitialized) return

        // Listeners are attached before the checkboxes are filled below. Setting isChecked to a
        // different state therefore also fires their change listeners.
        requireView().findViewById<ImageView>(R.id.iv_toolbar_back).run {
            setOnClickListener(MyClick(this@TtsSettingDialog, 25))
        }
        requireView().findViewById<ImageButton>(R.id.ib_line_space_plus).run {
            setOnClickListener(CreateBookClickListener(this@TtsSettingDialog, 25))
        }
        requireView().findViewById<ImageButton>(R.id.ib_speed_minus).run {
            setOnClickListener(ViewClickDispatcher(this@TtsSettingDialog, 27))
        }
        requireView().findViewById<ImageButton>(R.id.ib_pitch_plus).run {
            setOnClickListener(FlInkClickListener(this@TtsSettingDialog, 18))
        }
        requireView().findViewById<ImageButton>(R.id.ib_pitch_minus).run {
            setOnClickListener(ActionClickListener(this@TtsSettingDialog, 21))
        }
        requireView().findViewById<CheckBox>(R.id.cb_parentheses).run {
            setOnCheckedChangeListener(SettingSwitchListener(this@TtsSettingDialog, 1))
        }
        requireView().findViewById<CheckBox>(R.id.cb_chinese_character).run {
            setOnCheckedChangeListener(CheckChangeListener(this@TtsSettingDialog))
        }
        requireView().findViewById<CheckBox>(R.id.cb_tts_unicode).run {
            setOnCheckedChangeListener(StyleCheckedChangeListener(this@TtsSettingDialog, 1))
        }
        requireView().findViewById<CheckBox>(R.id.cb_tts_external_media).run {
            setOnCheckedChangeListener(ReverseCheckListener(this@TtsSettingDialog))
        }
        // Turns the stored values back into step counts: speed 1.4 / 0.2 gives about 7, and pitch
        // 1.0 / 0.1 gives 10. A Float divided by a Double literal is computed in Double.
        speedIndex = ViewUtils.roundDoubleToInt(ttsSetting.speed / 0.2)
        pitchIndex = ViewUtils.roundDoubleToInt(ttsSetting.pitch / 0.1)
        requireView().findViewById<CheckBox>(R.id.cb_parentheses).isChecked = ttsSetting.isBracket
        requireView().findViewById<CheckBox>(R.id.cb_chinese_character).isChecked = ttsSetting.isChineseCharacterExclude

        requireView().findViewById<CheckBox>(R.id.cb_tts_unicode).isChecked = ttsSetting.isUnicode
        requireView().findViewById<CheckBox>(R.id.cb_tts_external_media).isChecked = !ttsSetting.useFocus

        // Runs last so that the labels and icons reflect the indices just computed.
        refreshSpeed(speedIndex)
        refreshPitch(pitchIndex)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.tts_setting_dialog, container)
    }

    override fun shouldUseFullScreen(): Boolean{
        // Answers false to the base class's full-screen check.
        return false
    }

    companion object{
        /**
         * Shared by every instance of the dialog: onResume subscribes to it and onPause emits the
         * saved settings on it.
         */
        val settingSubject: PublishSubject<app.tts.TtsSettings> = PublishSubject.create()
    }
}
