/*
 * Runs the text-to-speech control panel shown over an EPUB viewer. It reads speech settings from
 * stored preferences, configures the TextToSpeech engine shared through the activity-scoped
 * EpubViewModel, and wires the play, previous, next, timer, settings, bookmark and close buttons
 * to that ViewModel. On its first view creation it switches the viewer into speech mode and calls
 * toggleTts. resetPlayback undoes that state and pops the back stack, and both the close button
 * and the back press reach it. A countdown fed by the ViewModel's positionLive shows the remaining
 * time, and setting changes arrive from TtsSettingDialog through an Rx subject.
 */
package app.tts2

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.PorterDuff
import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.provider.Settings
import android.speech.tts.TextToSpeech
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.SeekBar
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

import antonkozyriatskyi.circularprogressindicator.CircularProgressIndicator

import app.config.AppGlobals
import app.data.AppPreferences
import app.drm.TimeFormatter
import app.epub.viewer.EpubViewModel
import app.tts.TtsSettings
import com.evdator.aladin.R
import app.databinding.MediaControlsBinding
import com.evdator.ebook.Evdator
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * Shares the EpubViewModel with its activity, so playback state survives this fragment's view
 * being recreated.
 */
class EpubTtsFragment : Fragment() {

    @Suppress("unused")
    private val handler = Handler()

    /**
     * Created in onCreate and cleared in onDestroyView; holds the subscription to setting updates
     * from TtsSettingDialog.
     */
    private lateinit var disposables: CompositeDisposable
    /**
     * Activity-scoped, so the engine, page counters and playback flags it holds are the same ones
     * the viewer uses.
     */
    lateinit var viewModel: EpubViewModel

    /**
     * Filled from stored settings in onCreate and updated field by field by the settings
     * subscription; the settings dialog only ever receives a copy.
     */
    lateinit var ttsSettings: TtsSettings

    lateinit var remainTimeText: TextView // 타이머 관련
    lateinit var pageSeekBar: SeekBar // 페이지 관련
    /**
     * Null when no countdown exists; replaced on each setRemain call and cancelled in
     * onDestroyView.
     */
    @JvmField var countDownTimer: CountDownTimer? = null
    lateinit var progressIndicator: CircularProgressIndicator
    private lateinit var backCallback: OnBackPressedCallback
    private lateinit var rootView: View
    private var appContext: Context? = null
    var tts: TextToSpeech? = null
    /**
     * Guards the one-time speech-mode setup in onCreateView; resetPlayback sets it back to true so
     * the next open repeats that setup.
     */
    private var firstOpen = true

    lateinit var playButton: ImageButton
    /**
     * Computed at construction and again in onCreate; holds the "#RRGGBB" string that tints the
     * play button.
     */
    @JvmField var mainColor = getMainColor()

    // ----- AudioFocus -----
    private val focusLock = Any()
    /**
     * Set when a focus request is answered with delayed focus; like focusLost, it is written under
     * focusLock from both the listener and requestAudioFocus.
     */
    private var pausedByFocus = false
    /**
     * Set on a transient loss; cleared on a permanent loss or when focus is gained.
     */
    private var focusLost = false

    private var audioManager: AudioManager? = null
    private var focusRequest: AudioFocusRequest? = null

    /**
     * Handles changes for the focus requested in requestAudioFocus. A permanent loss clears both
     * flags and stops speech through the ViewModel. A transient loss only records focusLost, and a
     * gain clears both flags.
     */
    private val focusListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS -> {
                synchronized(focusLock) {
                    focusLost = false
                    pausedByFocus = false
                }
                viewModel.stopTTS()
            }

            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> {
                synchronized(focusLock) {
                    focusLost = true
                    pausedByFocus = false
                }
            }

            AudioManager.AUDIOFOCUS_GAIN -> {
                if (pausedByFocus || focusLost) {
                    synchronized(focusLock) {
                        pausedByFocus = false
                        focusLost = false
                    }
                }
            }

        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner, so a back press resets playback and
        // pops the panel instead of the default back handling.
        backCallback = object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                resetPlayback(this@EpubTtsFragment)
            }
        }
        requireActivity().onBackPressedDispatcher.addCallback(this, backCallback)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mainColor = getMainColor()

        // Kept for the toast in onRequestPermissionsResult.
        appContext = activity
        disposables = CompositeDisposable()
        viewModel = ViewModelProvider(requireActivity()).get(EpubViewModel::class.java)

        // On API 26 and later the request object is built once here and reused by
        // requestAudioFocus and onDestroy. Because delayed gain is accepted, a request can return
        // AUDIOFOCUS_REQUEST_DELAYED.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager

            val attributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_MEDIA)
                .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                .build()

            focusRequest = AudioFocusRequest.Builder(AudioManager.AUDIOFOCUS_GAIN)
                .setAudioAttributes(attributes)
                .setAcceptsDelayedFocusGain(true)
                .setOnAudioFocusChangeListener(focusListener)
                .build()
        } else {
            audioManager = requireContext().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        }

        // Each value falls back to the default shown when unset; isEnglish is true only when the
        // stored language equals "en", ignoring case.
        ttsSettings = TtsSettings(
            AppGlobals.bdbListener.getFloatSetting("tts_speed", 1.0f),
            AppGlobals.bdbListener.getBooleanSetting("KEY_TTS_AUTO_CHANGE", false),
            AppPreferences.preferences.getString("key_language", "").equals("en", true),
            AppGlobals.bdbListener.getFloatSetting("tts_pitch", 1.0f),
            AppGlobals.bdbListener.getBooleanSetting("KEY_TTS_BRACKET", false),
            AppGlobals.bdbListener.getBooleanSetting("KEY_CHINESE_CHARACTER_EXCLUDE", false),
            AppGlobals.bdbListener.getBooleanSetting("PREF_KEY_UNICODE", false),
            AppGlobals.bdbListener.getIntSetting("PREF_KEY_MOVE_TYPE", 0),
            AppGlobals.bdbListener.getBooleanSetting("PREF_KEY_USE_FOCUS", true)
        )
        viewModel.extraStrings.put("volume" , (ttsSettings.pitch/25f).toString())
        // Reuses the engine already held by the ViewModel when present, so reopening the panel
        // does not create a second TextToSpeech.
        tts = viewModel.tts
        if (tts == null){
            if (tts == null){
                viewModel.tts = TextToSpeech(AppGlobals.instance, viewModel.ttsInitListener)
            }
            tts = viewModel.tts as TextToSpeech
        }
        // Rate and pitch are applied on every creation, overriding whatever the shared engine had
        // before.
        tts?.setSpeechRate(ttsSettings.speed)
        tts?.setPitch(ttsSettings.pitch)
        viewModel.tts = tts

        // Observed on the main thread so the field copies and engine calls run there; rate and
        // pitch are reapplied after each update.
        disposables.add(
            TtsSettingDialog.settingSubject.observeOn(AndroidSchedulers.mainThread())
                .subscribe { ttsSetting ->
                    ttsSettings.speed = ttsSetting.speed
                    ttsSettings.isAutoChange = ttsSetting.isAutoChange
                    ttsSettings.isEnglish = ttsSetting.isEnglish
                    ttsSettings.pitch = ttsSetting.pitch
                    ttsSettings.isBracket = ttsSetting.isBracket
                    ttsSettings.isChineseCharacterExclude = ttsSetting.isChineseCharacterExclude
                    ttsSettings.isUnicode = ttsSetting.isUnicode
                    ttsSettings.moveType = ttsSetting.moveType
                    ttsSettings.useFocus = ttsSetting.useFocus

                    viewModel.extraStrings.put("volume" , (ttsSettings.pitch/25f).toString())
                    tts?.setSpeechRate(ttsSettings.speed)
                    tts?.setPitch(ttsSettings.pitch)
                    viewModel.tts = tts
                }
        )

        // When content becomes ready, rebuilds the countdown from the time kept in positionLive,
        // or 0 if unset. The fragment itself is the owner here, so this outlives the view.
        viewModel.isContentReady.observe(this) { isOn ->
            if (isOn) setRemain(viewModel.positionLive.value ?: 0L)
        }
    }
    @SuppressLint("InvalidWakeLockTag")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Data binding gives the layout the ViewModel; setting lifecycleOwner lets bound LiveData
        // refresh the views.
        val binding: MediaControlsBinding = DataBindingUtil.inflate(
            inflater, com.evdator.aladin.R.layout.epub_tts_coltrol_view,
            container, false)
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this

        rootView = binding.root
        // Keeps the screen on while the panel exists; onDestroyView restores the preference value.
        rootView.setKeepScreenOn(true)
        rootView.findViewById<View>(R.id.ib_close).setOnClickListener(clickListener)
        rootView.findViewById<View>(R.id.btn_tts_timer).setOnClickListener(clickListener)
        rootView.findViewById<View>(R.id.btn_tts_setting).setOnClickListener(clickListener)
        rootView.findViewById<View>(R.id.ib_menu_bookmark).setOnClickListener(clickListener)
        rootView.findViewById<View>(R.id.ib_menu_bookmark).setOnClickListener(clickListener)


        playButton = rootView.findViewById(R.id.ib_tts_play) as ImageButton
        progressIndicator = rootView.findViewById(R.id.circular_progress) as CircularProgressIndicator

        playButton.setOnClickListener(clickListener)
        playButton.setColorFilter(Color.parseColor(mainColor), PorterDuff.Mode.SRC_IN)
        rootView.findViewById<ImageButton>(R.id.ib_tts_next).setOnClickListener(clickListener)
        rootView.findViewById<ImageButton>(R.id.ib_tts_prev).setOnClickListener(clickListener)

        remainTimeText = rootView.findViewById<TextView>(R.id.tv_remain_time)
        // 하단 시크바 & 현재 페이지
        pageSeekBar = rootView.findViewById(R.id.sb_move_page) as SeekBar


        // Touches on the control area must not reach the viewer underneath
        rootView.findViewById<ConstraintLayout>(R.id.cl_tts_bottom_area).setOnTouchListener { _, _ -> true }

        // The seek bar consumes every touch, so it only displays the progress driven by the
        // currentPage and totalPage observers below.
        pageSeekBar.setOnTouchListener { _, _ -> true }

        viewModel.currentPage.observe(viewLifecycleOwner) { progress ->
            pageSeekBar.progress = progress
            progressIndicator.setCurrentProgress(progress.toDouble())
        }

        viewModel.totalPage.observe(viewLifecycleOwner) { maxPage ->
            pageSeekBar.max = maxPage
            progressIndicator.setMaxProgress(maxPage.toDouble())
        }

        viewModel.ttsStartedLive.observe(viewLifecycleOwner) {
        }
        // The play button's selection is taken from isAutoPlay before isAutoPlay is cleared a few
        // lines later.
        if (firstOpen) {
            playButton.setSelected(!viewModel.isAutoPlay)

            // Passing false means a granted request does not toggle playback here; the toggleTts
            // call below does.
            if (ttsSettings.useFocus) requestAudioFocus(false)
            viewModel.lockRotation.value = true
            viewModel.busy = true
            viewModel.epubView?.setIsEpubTTSMode(true)
            viewModel.isAutoPlay = false
            viewModel.isSearching = false
            viewModel.moveMode = EpubViewModel.MoveMode.MOVE_Page
            viewModel.currentIdx = 0
            viewModel.accessibilitySelection = null

            viewModel.ttsTexts = null
            viewModel.isTtsPageReady = true
            viewModel.epubView?.setUseTTS(viewModel.isAutoPlay)
            if (viewModel.tts == null) {
                viewModel.tts = TextToSpeech(AppGlobals.instance, viewModel.ttsInitListener)
            }
            viewModel.toggleTts()

            // Requires totalPage and currentPage to already hold values; the !! throws otherwise.
            pageSeekBar.max = viewModel.totalPage.value!!
            progressIndicator.setMaxProgress(viewModel.totalPage.value!!.toDouble())

            pageSeekBar.progress = viewModel.currentPage.value!!
            progressIndicator.setCurrentProgress(viewModel.currentPage.value!!.toDouble())

            firstOpen = false
        }

        // A black background gets white time text; any other or missing color gives black.
        val bColor = viewModel.viewConfig?.backColor
        if (bColor != null && bColor == "#000000") {
            binding.timeText.setTextColor(Color.WHITE)
        } else {
            binding.timeText.setTextColor(Color.BLACK)
        }
        return rootView
    }

    /**
     * Remaining countdown time in milliseconds, updated on each tick and set to zero on finish or
     * when no timer applies.
     */
    @JvmField var remainMillis: Long = 0
    override fun onDestroyView() {
        viewModel.ttsPanelVisible.value = false
        viewModel.ttsActive.value = false

        // Restores keep-screen-on from the preference and cancels the countdown, so no ticks reach
        // views of a destroyed layout.
        rootView.setKeepScreenOn(AppPreferences.getBoolean("KEY_KEEP_SCREEN_ON", false))
        disposables.clear()
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Releases focus with the same API-level branch used to request it.
        if (Build.VERSION.SDK_INT >= 26) {
            focusRequest?.let { audioManager?.abandonAudioFocusRequest(it) }
        } else {
            audioManager?.abandonAudioFocus(focusListener)
        }
        super.onDestroy()
    }

    override fun onDetach() {
        super.onDetach()
        // Removes the back callback so later back presses no longer reset playback through this
        // fragment.
        backCallback.remove()
    }

    override fun onStart() {
        super.onStart()
        requireView().setOnTouchListener { _, _ -> false }
    }

    /**
     * The branch depends on positionLive, not the argument. A positive stored value shows the time
     * and builds a one-second timer from remainMillis, started only while isAutoPlay is true. Zero
     * or less, such as the -1 set by resetPlayback, hides the text, zeroes both values and drops
     * any timer.
     */
    fun setRemain(remainMillis: Long) {

        this.remainMillis = remainMillis
        // positionLive must be non-null here or the !! throws.
        if (viewModel.positionLive.value!! > 0) {
            remainTimeText.visibility = View.VISIBLE
            remainTimeText.text = TimeFormatter.helper.formatTime(this.remainMillis)

            // A timer that is still running would otherwise keep ticking alongside the new one
            countDownTimer?.cancel()
            countDownTimer = object : CountDownTimer(remainMillis, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    // Each tick also writes positionLive, so a later setRemain resumes from the
                    // last value; for example, 90000 counts down in steps of about 1000 until
                    // onFinish.
                    this@EpubTtsFragment.remainMillis = millisUntilFinished

                    viewModel.positionLive.setValue(millisUntilFinished)
                    remainTimeText.text = TimeFormatter.helper.formatTime(this@EpubTtsFragment.remainMillis)
                }

                // At zero, speech is toggled off if playing and isContentReady is cleared. The
                // countdown is then not rebuilt until content is ready again.
                override fun onFinish() {
                    this@EpubTtsFragment.remainMillis = 0
                    remainTimeText.text = TimeFormatter.helper.formatTime(this@EpubTtsFragment.remainMillis)
                    if (viewModel.isAutoPlay) viewModel.toggleTts()
                    viewModel.isContentReady.value = false
                }
            }
            if (viewModel.isAutoPlay) countDownTimer?.start()
        } else {
            this.remainMillis = 0
            viewModel.positionLive.setValue(0L)
            remainTimeText.visibility = View.INVISIBLE
            countDownTimer?.let {
                it.cancel()
                countDownTimer = null
            }
        }
    }

    private val clickListener = View.OnClickListener { view ->
        when (view.id) {
            R.id.ib_close -> {
                resetPlayback(this)
            }
            R.id.btn_tts_setting -> {
                val dialog = TtsSettingDialog()
                val bundle = Bundle()
                // A fresh copy is passed so the dialog edits its own instance; its changes return
                // through settingSubject.
                bundle.putParcelable(
                    "KEY_TTS_SETTING",
                    TtsSettings(
                        ttsSettings.speed,
                        ttsSettings.isAutoChange,
                        ttsSettings.isEnglish,
                        ttsSettings.pitch,
                        ttsSettings.isBracket,
                        ttsSettings.isChineseCharacterExclude,
                        ttsSettings.isUnicode,
                        ttsSettings.moveType,
                        ttsSettings.useFocus
                    )
                )
                dialog.arguments = bundle
                dialog.show(
                    activity!!.supportFragmentManager,
                    TtsSettingDialog::class.java.simpleName
                )
            }
            R.id.btn_tts_timer -> {
                val timerDialog = TimerFragment()
                // The class simple name is used as the tag, which resetPlayback looks up to pop
                // this dialog.
                timerDialog.show(
                    requireActivity().supportFragmentManager,
                    TimerFragment::class.java.simpleName
                )
            }
            // With useFocus, stopping toggles at once. Starting first asks for focus, and playback
            // toggles only if focus is granted immediately.
            R.id.ib_tts_play -> {
                if (ttsSettings.useFocus) {
                    val alreadyPlaying = viewModel.isAutoPlay
                    if (alreadyPlaying) {
                        playButton.setSelected(!viewModel.isAutoPlay)
                        viewModel.toggleTts()
                    } else requestAudioFocus(true)
                } else {
                    playButton.setSelected(!viewModel.isAutoPlay)
                    viewModel.toggleTts()
                }
            }
            R.id.ib_tts_next -> viewModel.moveToNextSentence()
            R.id.ib_tts_prev -> viewModel.moveToPrevSentence()
            R.id.ib_menu_bookmark -> viewModel.bookmarkEdit = false

        }
    }

    /**
     * Uses the stored color when it is non-blank, otherwise the primary theme color with alpha
     * masked off. A "#" is added when missing. For example, 0xFF3F51B5 masks to 0x3F51B5, which
     * formats as "3F51B5" and becomes "#3F51B5".
     */
    fun getMainColor() : String {
        var mainColor = AppPreferences.getStringOrNull("KEY_SAVE_MAIN_COLOR")
        if (mainColor.isNullOrEmpty() || mainColor.trim { it <= ' ' }.isEmpty()) {
            val res = Evdator.getInstance()
            var themeColor = ContextCompat.getColor(res, R.color.colorPrimary)
            themeColor = themeColor and 0xffffff
            mainColor = String.format("%06X", themeColor)
            if (mainColor!!.contains("#")) { // pass
            } else {
                mainColor = "#$mainColor"
            }
        } else {
            if (mainColor.contains("#")) { // pass
            } else {
                mainColor = "#$mainColor"
            }
        }
        return mainColor!!
    }

    /**
     * Requires onCreate to have set audioManager and, on API 26 and later, focusRequest. When
     * playOnLoss is true, a granted request updates the play button and toggles speech. A delayed
     * grant only sets pausedByFocus, and a failure changes nothing.
     */
    fun requestAudioFocus(playOnLoss: Boolean) {
        val focusResult: Int = if (Build.VERSION.SDK_INT >= 26) {
            audioManager!!.requestAudioFocus(focusRequest!!)
        } else {
            audioManager!!.requestAudioFocus(
                focusListener,
                AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN
            )
        }
        synchronized(focusLock) {
            when (focusResult) {
                AudioManager.AUDIOFOCUS_REQUEST_FAILED -> {
                }
                AudioManager.AUDIOFOCUS_REQUEST_GRANTED -> {
                    if (playOnLoss) {
                        playButton.setSelected(!viewModel.isAutoPlay)
                        viewModel.toggleTts()
                    }
                }
                AudioManager.AUDIOFOCUS_REQUEST_DELAYED -> {
                    pausedByFocus = true
                }
            }
        }
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) { // If request is cancelled, the result arrays are empty.
        // Only request code 0 is handled. A cancelled request arrives with empty arrays and is
        // treated as a denial.
        if (requestCode == 0) {
            if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(
                    appContext,
                    R.string.msg_tts_permission_denied,
                    Toast.LENGTH_LONG
                ).show()
                // After the toast, opens this app's system details screen, then leaves through a
                // back press.
                startActivity(
                    Intent(
                        Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity!!.packageName, null)
                    )
                )
                activity!!.onBackPressed()
            }
        }
    }

    companion object {
        const val INITIAL_STATE = 0
        /**
         * Reverses the first-open setup in onCreateView: leaves speech mode, clears the highlight
         * at ttsIndex, stops the engine and resets ready, busy and position state.
         */
        fun resetPlayback(fragment: EpubTtsFragment) {
            val viewModel = fragment.viewModel
            viewModel.busy = false
            viewModel.epubView?.setIsEpubTTSMode(false)
            viewModel.isAutoPlay = false
            viewModel.isSearching = false
            viewModel.accessibilitySelection = null
            viewModel.selectionState = 1

            viewModel.epubView?.setUseTTS(viewModel.isAutoPlay)
            viewModel.epubView?.AVDTTSHightlightWithIndex(null,viewModel.ttsIndex,viewModel.highlightColor,false)
            viewModel.tts?.stop()
            viewModel.isContentReady.value = false
            viewModel.isBusy.value = false
            // -1 makes setRemain treat the countdown as unset.
            viewModel.positionLive.value = -1L
            // Keep-screen-on and rotation lock are released only when the matching preference does
            // not ask to keep them.
            if (!AppPreferences.getBoolean("KEY_KEEP_SCREEN_ON", false)) {
                viewModel.keepScreenOn.value = false
            }
            if (!AppPreferences.getBoolean("KEY_USE_LOCK_ROATE", false)) {
                viewModel.lockRotation.value = false
            }
            fragment.firstOpen = true
            // If the timer dialog is open, one pop removes it before the final pop.
            if (fragment.activity!!.supportFragmentManager.findFragmentByTag(TimerFragment::class.java.simpleName) != null) {
                fragment.activity!!.supportFragmentManager.popBackStack()
            }
            fragment.activity!!.supportFragmentManager.popBackStack()
        }

    }
}
