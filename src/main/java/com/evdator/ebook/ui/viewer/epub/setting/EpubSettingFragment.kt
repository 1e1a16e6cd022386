/*
 * Shows the EPUB viewer's screen settings, loading each checkbox and spinner from AppPreferences
 * when the view is created and saving them back when the view is destroyed. While the screen is
 * open it applies the saved full-screen flag and locks orientation; on teardown it pushes the
 * chosen options into the activity-shared EpubViewModel and its epubView, and raises loadingFlag
 * when a layout-affecting setting changed. The page-effect spinner is the only control whose
 * choice is applied and saved the moment it is picked. Touch-area label updates come from
 * PageTouchActivity's subject, subscribed in onCreate and disposed in onDestroyView.
 */
package com.evdator.ebook.ui.viewer.epub.setting

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.lanbevia.bdbpageflip.data.BDB_PAGE_EFFECT
import com.lanbevia.runaengine.data.BDB_SCROLL_MODE
import com.evdator.aladin.R
import com.evdator.ebook.ui.PageTouchActivity
import androidx.core.content.ContextCompat as ColorCompat
import androidx.core.content.res.ResourcesCompat
import io.reactivex.rxkotlin.addTo
import app.data.AppPreferences
import io.reactivex.disposables.CompositeDisposable as DisposeBag
import io.reactivex.android.schedulers.AndroidSchedulers
import app.deeplink.ViewUtilsKt.setFullscreen
import app.deeplink.ViewUtilsKt.setOrientationLock
import app.theme.ThemeModeValues
import app.epub.viewer.EpubViewModel

class EpubSettingFragment : Fragment() {
    /**
     * Holds the touch-area subscription; created in onCreate and disposed in onDestroyView.
     */
    private lateinit var disposeBag: DisposeBag

    private lateinit var toolbarTitle: TextView
    private lateinit var toolbarClose: ImageView
    private lateinit var pageTouchButton: Button
    private lateinit var bottomInfoArea: LinearLayout
    /**
     * Spinner positions 0, 1, 2 correspond to stored bottom-style values 0, 2, 1 (see
     * onViewCreated and onDestroyView).
     */
    lateinit var bottomInfoSpinner: Spinner
    private lateinit var pageEffectArea: LinearLayout
    lateinit var pageEffectSpinner: Spinner
    private lateinit var doublePageCheckBox: CheckBox
    private lateinit var volumeKeyMoveCheckBox: CheckBox
    private lateinit var gestureBrightnessCheckBox: CheckBox
    private lateinit var rotateLockCheckBox: CheckBox
    private lateinit var keepScreenOnCheckBox: CheckBox
    private lateinit var fullScreenCheckBox: CheckBox
    private lateinit var epubScrollModeCheckBox: CheckBox
    private lateinit var pinchZoomTextSizeCheckBox: CheckBox

    /**
     * Scoped to the hosting activity, so values written here are seen by the viewer after this
     * fragment closes.
     */
    private val viewModel: EpubViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Orientation is locked while settings are open whatever the saved preference; the user's
        // choice is applied in onDestroyView.
        setFullscreen(requireActivity(), AppPreferences.getBoolean("KEY_FULL_SCREEN", false))
        setOrientationLock(requireActivity(), true)

        disposeBag = DisposeBag()

        // Each emitted item's code relabels the touch-area button; observed on the main thread
        // because applyTouchArea changes views.
        PageTouchActivity
            .keyTouchAreaSubject
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                applyTouchArea(it.code)
            }
            .addTo(disposeBag)
    }

    /**
     * Checkbox states are read while the views still exist, and the view-model and epubView are
     * updated before the activity flags and preferences.
     */
    override fun onDestroyView() {
        viewModel.gestureBrightness.value = gestureBrightnessCheckBox.isChecked
        viewModel.lockRotation.value = rotateLockCheckBox.isChecked
        viewModel.keepScreenOn.value = keepScreenOnCheckBox.isChecked

        // epubView is nullable; with no view every change flag below falls back to false, so
        // loadingFlag is not raised.
        viewModel.epubView?.setBright(gestureBrightnessCheckBox.isChecked)
        viewModel.epubView?.setUsePinchZoom(pinchZoomTextSizeCheckBox.isChecked)
        val bottomPos = bottomInfoSpinner.selectedItemPosition
        val isFullScreen = fullScreenCheckBox.isChecked
        val isDoublePage = doublePageCheckBox.isChecked
        val sm = epubScrollModeCheckBox.isChecked
        var isBottomRelatedChange = false
        var isFullScreenRelatedChange = false
        // Spinner position 0 passes height 0; any other position passes
        // viewModel.bottomInfoHeight.
        var bottomInfoHeight = 0
        // Scroll mode forces dual-page off and ignores whether that changed; only bottom-info and
        // full-screen changes request a reload.
        if (sm) {
            if (bottomPos != 0) {
                bottomInfoHeight = viewModel.bottomInfoHeight
            }
            isBottomRelatedChange = viewModel.epubView?.setBottomInfoHeight(bottomInfoHeight) ?: false
            isFullScreenRelatedChange = viewModel.epubView?.setIsFullScreen(isFullScreen) ?: false
            viewModel.changeDualPageMode(false)
            if (isBottomRelatedChange || isFullScreenRelatedChange) {
                viewModel.loadingFlag.value = true
            }

            // If the current config is still HSCROLL, the viewer is switched to scroll mode with
            // changeScrollMode(true).
            if (viewModel.epubView?.getmConfig()?.scrollMode === BDB_SCROLL_MODE.HSCROLL) {
                viewModel.changeScrollMode(true)
            }
        } else {
            if (bottomPos != 0) {
                bottomInfoHeight = viewModel.bottomInfoHeight
            }
            isBottomRelatedChange = viewModel.epubView?.setBottomInfoHeight(bottomInfoHeight) ?: false
            isFullScreenRelatedChange = viewModel.epubView?.setIsFullScreen(isFullScreen) ?: false
            // In page mode a dual-page change also counts toward reloading.
            val isDoublePageChanged = viewModel.changeDualPageMode(isDoublePage)
            if (isBottomRelatedChange || isFullScreenRelatedChange || isDoublePageChanged) {
                viewModel.loadingFlag.value = true
            }
            // Leaving scroll mode while the config is VSCROLL switches back with
            // changeScrollMode(false).
            if (viewModel.epubView?.getmConfig()?.scrollMode === BDB_SCROLL_MODE.VSCROLL) {
                viewModel.changeScrollMode(false)
            }
        }

        // Set after the scroll-mode switch so the animation layer matches the chosen mode.
        viewModel.epubView?.setAnimationLayerType(epubScrollModeCheckBox.isChecked)

        super.onDestroyView()

        // The fragment is still attached here, so requireActivity() succeeds and the real
        // full-screen and rotation-lock choices replace the temporary lock set in onCreate.
        setFullscreen(requireActivity(), fullScreenCheckBox.isChecked)
        setOrientationLock(requireActivity(), rotateLockCheckBox.isChecked)

        disposeBag.dispose()

        AppPreferences.putBoolean2("KEY_EPUB_HORIZONTAL_2PAGE", doublePageCheckBox.isChecked)
        AppPreferences.putBoolean2("KEY_USE_GESTURE_BRIGHTNESS", gestureBrightnessCheckBox.isChecked)
        AppPreferences.putBoolean2("KEY_USE_LOCK_ROATE", rotateLockCheckBox.isChecked)
        AppPreferences.putBoolean2("KEY_KEEP_SCREEN_ON", keepScreenOnCheckBox.isChecked)
        AppPreferences.putBoolean2("KEY_FULL_SCREEN", fullScreenCheckBox.isChecked)
        AppPreferences.putBoolean2("KEY_VOLUM_MOVE", volumeKeyMoveCheckBox.isChecked)
        AppPreferences.putBoolean2("KEY_EPUB_SCROLL_MODE", epubScrollModeCheckBox.isChecked)
        AppPreferences.putBoolean2("KEY_EPUB_USE_PINCH_ZOOM", pinchZoomTextSizeCheckBox.isChecked)
        // Position 1 is stored as 2 and position 2 as 1, position 0 as 0; e.g. choosing the second
        // row saves 2, which the when in onViewCreated turns back into position 1.
        AppPreferences.putInt2("KEY_EPUB_BOTTOM_STYLE", when (bottomPos) { 1 -> 2; 2 -> 1; else -> bottomPos })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // toolbar
        toolbarTitle = view.findViewById(R.id.tv_toolbar_title)
        toolbarClose = view.findViewById(R.id.iv_toolbar_close)
        // 페이지 터치 영역
        pageTouchButton = view.findViewById(R.id.btn_page_touch)
        // bottom 정보
        bottomInfoArea = view.findViewById(R.id.ll_spiner_bottom_info_area)
        bottomInfoSpinner = view.findViewById(R.id.sp_bottom_info)
        // 페이지 전환 효과
        pageEffectArea = view.findViewById(R.id.ll_epub_spinner_page_effect_area)
        pageEffectSpinner = view.findViewById(R.id.sp_epub_page_effect)
        // 가로 2페이지
        doublePageCheckBox = view.findViewById(R.id.cb_double_page)

        // 볼륨키 페이지 이동
        volumeKeyMoveCheckBox = view.findViewById(R.id.cb_use_volumeKey_move_page)
        // 밝기 조절
        gestureBrightnessCheckBox = view.findViewById(R.id.cb_gesture_brightness)
        // 자동 회전 잠금
        rotateLockCheckBox = view.findViewById(R.id.cb_rotate_lock)
        // 화면 켜짐 유지
        keepScreenOnCheckBox = view.findViewById(R.id.cb_keep_screen_on)
        // 전체 화면
        fullScreenCheckBox = view.findViewById(R.id.cb_full_screen)
        // 수직 스크롤 모드
        epubScrollModeCheckBox = view.findViewById(R.id.cb_epub_scroll_mode)
        // 핀치 줌으로 글자 크기 조절
        pinchZoomTextSizeCheckBox = view.findViewById(R.id.cb_use_pinch_zoom_text_size)

        toolbarTitle.text = getString(R.string.screen_setting)
        toolbarClose.setOnClickListener { requireActivity().onBackPressed() }

        // bottom
        bottomInfoSpinner.adapter = createSpinnerAdapter(R.array.bottom_info)

        // page effect
        pageEffectSpinner.adapter = createSpinnerAdapter(R.array.page_effect_epub)
        // Stored values other than 0, 1 and 2 leave the spinner at its default first row.
        when (AppPreferences.getInt("KEY_EPUB_BOTTOM_STYLE", DEFAULT_VALUE)) {
            0 -> bottomInfoSpinner.setSelection(0)
            2 -> bottomInfoSpinner.setSelection(1)
            1 -> bottomInfoSpinner.setSelection(2)
        }

        // A missing preference (-1) means NONE; otherwise the stored number is used as an ordinal,
        // matching the ordinal written by the page-effect listener.
        var bdb_page_effect: BDB_PAGE_EFFECT? = BDB_PAGE_EFFECT.NONE
        val pe = AppPreferences.preferences.getInt("KEY_EPUB_PAGE_EFFECT_TYPE", -1)
        if (pe >= 0) bdb_page_effect = BDB_PAGE_EFFECT.values()[pe]

        // Only NONE and CURL have spinner rows; any other effect leaves the selection unchanged.
        when (bdb_page_effect) {
            BDB_PAGE_EFFECT.NONE -> pageEffectSpinner.setSelection(0)
            BDB_PAGE_EFFECT.CURL -> pageEffectSpinner.setSelection(1)
            else -> {
            }
        }

        // Selecting a bottom-info row has no immediate effect; the position is read in
        // onDestroyView.
        bottomInfoSpinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) = Unit

            override fun onNothingSelected(p0: AdapterView<*>?) = Unit
        }

        // On ACTION_DOWN the dropdown is opened by hand and the event consumed; if the touched
        // view is a TextView it is restyled. Other actions return false and fall through to
        // default handling.
        bottomInfoSpinner.setOnTouchListener { v, event ->
            if (event?.action == MotionEvent.ACTION_DOWN) {
                bottomInfoSpinner.performClick()
                if (v is TextView) {
                    v.textSize = 16f
                    v.typeface = ResourcesCompat.getFont(requireContext(), R.font.nanum_barun_gothic)
                    v.setTextColor(ColorCompat.getColor(requireContext(), R.color.black))
                }
                true
            } else {
                false
            }
        }

        pageEffectSpinner.onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            // Row 1 maps to CURL and every other row to NONE; the effect is applied to the view
            // and saved at once as its ordinal.
            override fun onItemSelected(p0: AdapterView<*>?, p1: View?, position: Int, p3: Long) {
                var e = BDB_PAGE_EFFECT.NONE
                if (position == 1) {
                    e = BDB_PAGE_EFFECT.CURL
                }

                viewModel.epubView?.setPageEffect(e)

                AppPreferences.putInt2("KEY_EPUB_PAGE_EFFECT_TYPE", e.ordinal)

                pageEffectSpinner.setSelection(position)
            }

            override fun onNothingSelected(p0: AdapterView<*>?) = Unit
        }

        pageEffectSpinner.setOnTouchListener { _, event ->
            if (event?.action == MotionEvent.ACTION_DOWN) {
                pageEffectSpinner.performClick()
                true
            } else {
                false
            }
        }
        // Label starts from the saved touch-area code, defaulting to 0.
        applyTouchArea(AppPreferences.getInt("key_touch_area", 0))
        doublePageCheckBox.isChecked = AppPreferences.getBoolean("KEY_EPUB_HORIZONTAL_2PAGE", false)
        volumeKeyMoveCheckBox.isChecked = AppPreferences.getBoolean("KEY_VOLUM_MOVE", false)
        // Gesture brightness defaults to on; every other checkbox defaults to off.
        gestureBrightnessCheckBox.isChecked = AppPreferences.getBoolean("KEY_USE_GESTURE_BRIGHTNESS", true)
        rotateLockCheckBox.isChecked = AppPreferences.getBoolean("KEY_USE_LOCK_ROATE", false)
        keepScreenOnCheckBox.isChecked = AppPreferences.getBoolean("KEY_KEEP_SCREEN_ON", false)
        fullScreenCheckBox.isChecked = AppPreferences.getBoolean("KEY_FULL_SCREEN", false)
        epubScrollModeCheckBox.isChecked = AppPreferences.getBoolean("KEY_EPUB_SCROLL_MODE", false)
        pinchZoomTextSizeCheckBox.isChecked = AppPreferences.getBoolean("KEY_EPUB_USE_PINCH_ZOOM", false)

        // PageTouchActivity reports the new code through keyTouchAreaSubject, which relabels this
        // button while the subscription is alive.
        pageTouchButton.setOnClickListener {
            startActivity(Intent(requireContext(), PageTouchActivity::class.java))
        }

        // Tapping anywhere in the row opens the spinner, not only the spinner itself.
        bottomInfoArea.setOnClickListener { bottomInfoSpinner.performClick() }

        pageEffectArea.setOnClickListener { pageEffectSpinner.performClick() }

        // Volume keys adjust the music stream while this screen is shown.
        requireActivity().volumeControlStream = AudioManager.STREAM_MUSIC
    }

    /**
     * Codes 0 to 4 pick the button label; any other code keeps the current text, but color and
     * font are still applied. Dark text colors follow the system night mode when
     * KEY_USE_SYSTEM_MODE is set, otherwise the saved app theme.
     */
    fun applyTouchArea(id: Int) {
        when (id) {
            0 -> pageTouchButton.text = getString(R.string.touch_area_ltor)
            1 -> pageTouchButton.text = getString(R.string.touch_area_rtol)
            2 -> pageTouchButton.text = getString(R.string.touch_area_next_only)
            3 -> pageTouchButton.text = getString(R.string.touch_area_ttob)
            4 -> pageTouchButton.text = getString(R.string.touch_area_btot)
        }

        val darkModed = if (AppPreferences.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
            val uiModeManager =
                requireContext().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
            uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES
        } else {
            // 저장된 테마가 없으면 첫 번째 테마를 사용
            val themeIndex = AppPreferences.preferences.getInt("KEY_APP_THEME", -1)
            // The stored index is used as an ordinal into ThemeModeValues; -1 (nothing saved)
            // gives LIGHT.
            val theme = if (themeIndex >= 0) ThemeModeValues.values()[themeIndex] else ThemeModeValues.LIGHT
            when (theme) {
                ThemeModeValues.LIGHT -> false
                ThemeModeValues.DARK -> true
            }
        }
        // Dark mode uses the white variant, light mode the black one, so the label contrasts with
        // the background.
        pageTouchButton.setTextColor(
            ColorCompat.getColor(
                context!!,
                if (darkModed) R.color.white_apha60
                else R.color.black_apha60
            )
        )
        pageTouchButton.typeface = ResourcesCompat.getFont(context!!, R.font.nanum_barun_gothic)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent; the fragment manager attaches the returned view.
        return inflater.inflate(R.layout.epub_setting_fragment, null)
    }

    /**
     * Builds an adapter over a string-array resource, using one layout for the closed spinner and
     * another for dropdown rows.
     */
    private fun createSpinnerAdapter(stringArrayId: Int): ArrayAdapter<String> {
        return object : ArrayAdapter<String>(
            requireContext(),
            R.layout.spinner_list_setting_item,
            resources.getStringArray(stringArrayId)
        ) {
            override fun getDropDownView(
                position: Int,
                convertView: View?,
                parent: ViewGroup
            ): View {
                // Runs for every dropdown row, keeping the popup list's vertical scrollbar off.
                parent.isVerticalScrollBarEnabled = false
                return super.getDropDownView(position, convertView, parent)
            }
        }.apply {
            setDropDownViewResource(R.layout.spinner_dropdown_setting_item)
        }
    }

    companion object {
        /**
         * Fallback for the bottom-style preference; 0 selects the first spinner row.
         */
        const val DEFAULT_VALUE = 0
    }
}
