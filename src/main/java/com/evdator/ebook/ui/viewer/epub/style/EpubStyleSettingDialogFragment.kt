/*
 * Runs a full-screen style sheet where the reader edits a working copy of the viewer config and
 * previews it in a sample WebView. onCreate takes that copy from viewModel.mConfig. onViewCreated
 * turns each config value into a step counter or selector index, wires the controls and WebView,
 * then saves a second copy in SettingController that hasConfigChanges compares against. Each
 * control writes into config and reposts applyRunnable 300 ms later, so a burst of taps gives one
 * run. The WebView client starts the sample page and serves book resources from assets, plain
 * files or the DRM helper.
 */
package com.evdator.ebook.ui.viewer.epub.style

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Button
import android.widget.CheckBox
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import bdb.BdbAccess
import app.bookreport.LiveDataObserverDispatcher
import app.click.DiscussionScrollListener
import app.click.ScreenClickListener
import app.click.ToggleButtonGroup
import com.lanbevia.runaengine.BDBePubView
import com.lanbevia.runaengine.common.BDBLog
import com.lanbevia.runaengine.common.BDBUtil
import com.lanbevia.runaengine.data.BDBePubPosition
import com.lanbevia.runaengine.data.BDBePubViewConfig
import com.lanbevia.runaengine.data.BDBePubViewThemeItem
import com.lanbevia.runaengine.data.PARAGRAPH_ALIGN_MODE
import com.lanbevia.runaengine.handler.BDBePubResourceHandler
import com.evdator.aladin.R
import app.deeplink.ViewUtilsKt.dpToPx
import app.ui.dialog.FullScreenBottomSheetDialogFragment
import app.click2.ViewClickDispatcher
import app.epub.viewer.ClearSelectionRunnable
import app.epub.viewer.EpubViewModel
import app.home.ViewUpdater
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.config.AppGlobals
import app.viewer.style.ApplyOrMarginClickListener
import app.viewer.style.BrightnessOrMarginClickListener
import app.viewer.style.BrightnessOrSpacingClickListener
import app.viewer.style.BrightnessSeekBarListener
import app.viewer.style.MarginClickListener
import app.viewer.style.NoOpLongClickListener
import app.viewer.style.ResetOrLineHeightClickListener
import app.viewer.style.ResetStyleClickListener
import app.viewer.style.StyleCheckedChangeListener
import app.viewer.style.StyleNavigationClickListener
import app.viewer.ObserverDispatcher
import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.HashMap
import java.util.Locale

class EpubStyleSettingDialogFragment : FullScreenBottomSheetDialogFragment(), View.OnClickListener {
    /**
     * The dialog window is also stretched to match its parent in onStart.
     */
    override fun shouldUseFullScreen(): Boolean = true

    /**
     * Activity-scoped, so the sheet reads the reader's mConfig, epubView, theme list and
     * fontSizeList from the same instance the reader uses.
     */
    val viewModel: EpubViewModel by activityViewModels()
    // Shared by the screens of the style graph, as long as the graph is on the back stack.
    val fontViewModel: BdbAccess by lazy {
        ViewModelProvider(NavHostFragment.findNavController(this).getViewModelStoreOwner(R.id.nav_graph_epub_style)).get(BdbAccess::class.java)
    }
    /**
     * Looked up from rootView in onViewCreated and null until then, which is why every use goes
     * through a safe call.
     */
    var webView: WebView? = null
    var sampleView: ConstraintLayout? = null
    private var webViewClient: EpubWebViewClient? = null
    /**
     * Taken from the view model in onViewCreated; onPageFinished dereferences it with !! to read
     * content size, left margin and the last read position, so it must be set before the first
     * page finishes.
     */
    @JvmField var bdbePubView: BDBePubView? = null
    /**
     * Filled from the default display in onCreate; onViewCreated truncates its scaledDensity to an
     * Int, so 2.75 becomes 2 before it reaches the page script.
     */
    private lateinit var displayMetrics: DisplayMetrics
    private var scaledDensity = 0

    @JvmField val defaultScale = 100f
    /** The font the book had when the sheet opened; the reset button puts it back. */
    @JvmField var originalFontName: String? = null
    /**
     * Captured together with originalFontName from config.fontPath in onCreate.
     */
    @JvmField var originalFontPath: String? = null
    /**
     * Assigned in onViewCreated; hasConfigChanges reads it, so calling that earlier throws because
     * the property is lateinit.
     */
    lateinit var settingController: SettingController
    /**
     * The working config every control edits, set in onCreate from viewModel.mConfig.copy().
     */
    lateinit var config: BDBePubViewConfig
    /**
     * Returns the same object as config, not a copy.
     */
    val config2: BDBePubViewConfig get() = config
    /**
     * Holds the comparison baseline: its own config is a copy taken in onViewCreated, while
     * config3 always reads the fragment's live config.
     */
    inner class SettingController {
        @JvmField var config: BDBePubViewConfig? = null
        val config3: BDBePubViewConfig
        get() = this@EpubStyleSettingDialogFragment.config
        /**
         * Drops any pending applyRunnable and posts it again, so repeated calls within 300 ms end
         * in a single run.
         */
        fun refresh()
        {
             handler.removeCallbacks(applyRunnable)
             handler.postDelayed(applyRunnable, delayMillis.toLong())
        }
    }

    /**
     * Registered on the sample WebView as "android". Page scripts call these methods on a WebView
     * thread, not the main thread, so OnInitPage moves to the main dispatcher before touching the
     * WebView.
     */
    inner class JsBridge {
        val job = Job()
        val scope = CoroutineScope(Dispatchers.Main + job)

        @JavascriptInterface
        fun OnInitPage(sender : String?): Job = scope.launch{
            webView?.let { wv ->
                if(lastReadPosition.isBlank()) return@launch
                // The position is inserted between single quotes as the script's string argument.
                val cmd:String = "javascript:RunaEngine.HtmlCtrl.PageNavi.MoveCfiOffset_ForVScrollMode('%s');"
                wv.loadUrl(cmd.format(lastReadPosition))
            }
        }
        @JavascriptInterface
        fun  OnMoveCfiOffset(isSuccess: Int) { }
    }

    /**
     * Parsed from config.theme in onViewCreated; applyTheme(true) reapplies it.
     */
    private var themeIndex= 0

    /**
     * Applies theme item themeIndex when isApply is true and item 0 otherwise, writing the theme
     * into config and pushing text and background colors to the view model. For example,
     * applyTheme(false) selects item 0 and sets black text.
     */
    fun applyTheme(isApply: Boolean) {
        val index = if(isApply) themeIndex else ZERO

        val bdbePubViewThemeItem = viewModel.theme.getThemeItem(index)
        val newTheme = bdbePubViewThemeItem.theme

        this@EpubStyleSettingDialogFragment.config.setTheme(newTheme)
        when(index){
            // Theme indices 7, 8 and 9 get white text; every other index gets black.
            7,8,9 -> {viewModel.textColor.value = "#ffffff"}
            else -> {viewModel.textColor.value = "#000000"}
        }

        viewModel.applyBackgroundColor(bdbePubViewThemeItem.bgColor)

    }
    /**
     * Maps the brightness bar onto the window's screenBrightness by dividing progress by 100, so
     * progress 40 gives 0.4. It needs the view, so it only works after onCreateView.
     */
    override fun onResume() {
        super.onResume()
        val attributes = activity?.window?.attributes
        attributes?.screenBrightness = view!!.findViewById<SeekBar>(R.id.sb_brightness).progress / 100.0f
        activity?.window?.setAttributes(attributes)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the fullscreen flag on the activity window when the sheet goes away.
        activity?.window?.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    }
    /**
     * The config copy must come first: the original font, the font selection and onViewCreated all
     * read it. Touching fontViewModel here resolves the nav graph's store owner, so the fragment
     * must be shown inside that graph.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activity!!.window!!.attributes
        config = viewModel.mConfig.copy()
        originalFontName = config.font
        originalFontPath = config.fontPath
        fontViewModel.selectFontByPath(config.font)
        displayMetrics = DisplayMetrics()
        // Display metrics are read once here; only scaledDensity is used later.
        activity?.windowManager?.defaultDisplay?.getMetrics(displayMetrics)
        setStyle(DialogFragment.STYLE_NO_TITLE, 0)
    }

    /**
     * A rotation or size change re-measures the sheet on the next layout and reposts the sample
     * update.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        adjustSheetHeight()
        handler.removeCallbacks(applyRunnable)
        handler.postDelayed(applyRunnable, delayMillis.toLong())
    }

    companion object {
        /**
         * Theme index used by applyTheme(false).
         */
        const val ZERO = 0
    }
    /**
     * Inflated in onCreateView. ThemeSelector and AlignModeSelector hand it to ToggleButtonGroup
     * when they are built, so they must be created after inflation.
     */
    private var rootView: View? = null
    /**
     * Set in onPageFinished from bdbePubView and read by JsBridge.OnInitPage; it stays empty until
     * a qualifying page has finished.
     */
    private var lastReadPosition = "";
    private var unusedTextA = "";
    private var unusedTextE = "";


    /**
     * Wires the whole sheet. Each updateXUi call writes its step back into config, so values that
     * match no step are replaced on open. For example, leftRightMargin 1.75 maps to step 4 and
     * becomes 2.0. The SettingController baseline is copied only after that, so this rewriting
     * does not count as a change.
     */
    override fun onViewCreated(view : View, savedInstanceState : Bundle?) {
        this@EpubStyleSettingDialogFragment.bdbePubView = viewModel.epubView
        webView = rootView?.findViewById<WebView>(R.id.inpage_fontset_example_text) as WebView
        sampleView = rootView?.findViewById(R.id.inpage_fontset_sampleview)
        try {
            // For a theme such as "theme3", splitting on "theme" gives "" and "3", so the index is
            // 3; any theme containing "no" gives 0, and a parse failure leaves the index at 0.
            themeIndex = if (!config.theme.contains("no")) {
                Integer.parseInt(config.theme.split("theme")[1])
            } else {
                0
            }
        } catch (_: Exception) {}

        // Several listener classes are reused on different buttons, each time with a different
        // number as the second argument.
        view.findViewById<Button>(R.id.btn_ok).setOnClickListener(ApplyOrMarginClickListener(this, 0))
        view.findViewById<ImageButton>(R.id.ib_close).setOnClickListener(ResetOrLineHeightClickListener(this, 0))
        with(view.findViewById<TextView>(R.id.tv_style_setting_label)) { performClick() }
        view.findViewById<Button>(R.id.btn_font_family).setOnClickListener(StyleNavigationClickListener(this, 0))
        view.findViewById<CheckBox>(R.id.cb_apply_global_setting).setOnCheckedChangeListener(StyleCheckedChangeListener(
            this, 0
        ))
        view.findViewById<LinearLayout>(R.id.btn_reset_style_setting).setOnClickListener(ResetStyleClickListener(this, 0))
        val rangeBar = view.findViewById<SeekBar>(R.id.sb_brightness)
        rangeBar.setOnSeekBarChangeListener(BrightnessSeekBarListener(this))

        // fontSizeToIndex gives a 1-based step, and updateFontSizeUi then sets the label, the
        // button limits and config.fontsize from that step.
        updateFontSizeUi(fontSizeToIndex(config.fontsize));
        view.findViewById<ImageButton>(R.id.ib_font_size_minus).setOnClickListener(ScreenClickListener(
            this, 24
        ))
        view.findViewById<ImageButton>(R.id.ib_font_size_plus).setOnClickListener(ViewClickDispatcher(
            this, 26
        ))
        // A line height of 1.2 gives ((1.2 - 1) / 0.2) + 1, which is step 2.
        updateLineSpaceUi(lineHeightToIndex(config.lineHeight))
        view.findViewById<ImageButton>(R.id.ib_line_space_minus).setOnClickListener(ResetOrLineHeightClickListener(this, 1))
        view.findViewById<ImageButton>(R.id.ib_line_space_plus).setOnClickListener(StyleNavigationClickListener(this, 1))
        updateLeftRightUi(leftRightToIndex(config.leftRightMargin))
        view.findViewById<ImageButton>(R.id.ib_left_right_minus).setOnClickListener(MarginClickListener(this, 0))
        view.findViewById<ImageButton>(R.id.ib_left_right_plus).setOnClickListener(ApplyOrMarginClickListener(this, 1))
        updateTopBottomUi(topBottomToIndex(config.topBottomMargin))
        view.findViewById<ImageButton>(R.id.ib_top_bottom_minus).setOnClickListener(BrightnessOrSpacingClickListener(this, 1))
        view.findViewById<ImageButton>(R.id.ib_top_bottom_plus).setOnClickListener(DiscussionScrollListener(this, 24))
        updateParagraphUi(paragraphToIndex(config.paragraphMargin))
        view.findViewById<ImageButton>(R.id.ib_paragraph_space_minus).setOnClickListener(ResetStyleClickListener(this, 1))
        view.findViewById<ImageButton>(R.id.ib_paragraph_space_plus).setOnClickListener(BrightnessOrMarginClickListener(this, 1))
        updateIndentUi(indentToIndex(config.indent))
        view.findViewById<ImageButton>(R.id.ib_indent_minus).setOnClickListener(MarginClickListener(this, 1))
        view.findViewById<ImageButton>(R.id.ib_indent_plus).setOnClickListener(ApplyOrMarginClickListener(this, 2))
        // Maps the stored align mode onto the five buttons (left 1, center 2, right 3, justify 4,
        // anything else 0); calling onSelect writes the matching mode back into config.
        AlignModeSelector().apply{
            this.bindButtons(intArrayOf(R.id.iv_paragraph_ori,R.id.iv_paragraph_01, R.id.iv_paragraph_02, R.id.iv_paragraph_03, R.id.iv_paragraph_04))
            this.selectedIndex = when(this@EpubStyleSettingDialogFragment.config.alignMode){
                PARAGRAPH_ALIGN_MODE.LEFT_ALIGN -> { 1 }
                PARAGRAPH_ALIGN_MODE.CENTER_ALIGN -> { 2 }
                PARAGRAPH_ALIGN_MODE.RIGHT_ALIGN -> { 3 }
                PARAGRAPH_ALIGN_MODE.JUSTIFY_ALIGN -> { 4 }
                else -> {0}
            }
            this.onSelect(this.selectedIndex)
            this.refreshSelection()
        }
        ThemeSelector().apply{
            // Ten theme buttons give indices 0 to 9. The index uses the same theme-name parsing as
            // themeIndex, with 0 as the fallback.
            this.bindButtons(intArrayOf(R.id.iv_tbg_origin,R.id.iv_tbg_01, R.id.iv_tbg_02, R.id.iv_tbg_03, R.id.iv_tbg_04, R.id.iv_tbg_05, R.id.iv_tbg_06, R.id.iv_tbg_07, R.id.iv_tbg_08, R.id.iv_tbg_09))
            this.onSelect(try {if (!this@EpubStyleSettingDialogFragment.config.theme.contains("no")) Integer.parseInt(this@EpubStyleSettingDialogFragment.config.theme.split("theme")[1]) else 0}catch (e:Exception){ 0 })
            this.refreshSelection()
        }
        settingController = SettingController()
        // The baseline is copied after every counter and selector has normalized config.
        // keepBookStyle is then cleared on both the live config and the baseline.
        settingController.config = settingController.config3.copy()
        settingController.config3.setKeepBookStyle(false)
        settingController.config?.setKeepBookStyle(false)

        // Truncated to an Int for the page-init %d argument.
        scaledDensity = displayMetrics.scaledDensity.toInt()

        webViewClient = EpubWebViewClient()

        webView?.webViewClient = webViewClient!!
        webView?.isHorizontalScrollBarEnabled = false
        webView?.isVerticalScrollBarEnabled = false
        // JavaScript is needed for bdb_page_init and the bridge, file access for local book
        // resources, and textZoom 100 stops the system font scale from changing the sample.
        webView?.settings?.apply {
            layoutAlgorithm = WebSettings.LayoutAlgorithm.NORMAL
            allowFileAccess= true
            saveFormData = false
            javaScriptEnabled = true
            loadsImagesAutomatically = true
            cacheMode = WebSettings.LOAD_NO_CACHE
            domStorageEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(false)
            textZoom = 100
            builtInZoomControls = false
            pluginState = WebSettings.PluginState.ON
            setSupportMultipleWindows(false)
            setRenderPriority(WebSettings.RenderPriority.HIGH)
        }
        webView?.setInitialScale(100)
        webView?.isHorizontalScrollBarEnabled = false
        webView?.isVerticalScrollBarEnabled = false
        webView?.isScrollContainer = false
        // Page scripts reach JsBridge as window.android.
        webView?.addJavascriptInterface(JsBridge(), "android")
        webView?.isLongClickable = false
        webView?.isClickable = false
        // Taps and long presses on the sample are disabled; the no-op long-click listener absorbs
        // long presses.
        webView?.setOnLongClickListener(NoOpLongClickListener.instance)

        // The refresh two lines below removes this post and posts again, so only one run is still
        // pending.
        handler.removeCallbacks(applyRunnable)
        handler.postDelayed(applyRunnable, delayMillis.toLong())

            settingController.refresh()
            view.findViewById<ImageView>(R.id.iv_more_dark).setOnClickListener(BrightnessOrMarginClickListener(this, 0))
            view.findViewById<ImageView>(R.id.iv_more_brightness).setOnClickListener(BrightnessOrSpacingClickListener(this, 0))
        // The observers are bound to viewLifecycleOwner, so they detach when the sheet's view is
        // destroyed.
        viewModel.brightness.observe(viewLifecycleOwner, LiveDataObserverDispatcher(this, 3))
        fontViewModel.fontStateData.observe(viewLifecycleOwner, ViewUpdater(this, 7))
        // When installedFontsLiveData is null, no observer is attached.
        AppGlobals.bdbListener.installedFontsLiveData?.observe(viewLifecycleOwner, ObserverDispatcher(this, 8))
    }

    override fun onClick(v : View) {
    }
    /**
     * Adds a one-shot layout listener. On the next layout it stretches cl_setting_area, then sizes
     * cl_view_setting_area to the label height plus the top area height, capped at half the screen
     * height. With a screen of 2000 px and areas of 700 and 500 px, the cap gives 1000. The result
     * is also published through pageNumberLive.
     */
    fun adjustSheetHeight() {
        rootView?.let { rv ->
                rv.viewTreeObserver?.addOnGlobalLayoutListener(
                    object : ViewTreeObserver.OnGlobalLayoutListener {
                        override fun onGlobalLayout() {
                            val hei = dpToPx(requireContext().resources.configuration.screenHeightDp)
                            val params = view!!.findViewById<ConstraintLayout>(R.id.cl_setting_area).layoutParams.apply {
                                height = ViewGroup.LayoutParams.MATCH_PARENT
                                width = ViewGroup.LayoutParams.MATCH_PARENT
                            }
                            view!!.findViewById<ConstraintLayout>(R.id.cl_setting_area).layoutParams = params
                            val area2 = view!!.findViewById<LinearLayout>(R.id.ll_style_setting_label).height
                            val area1 = view!!.findViewById<ConstraintLayout>(R.id.cl_top_area).height
                            val tht = if  ( area1 + area2 > hei / 2) { ( hei / 2 ) } else { (area1 + area2) }
                            view!!.findViewById<ConstraintLayout>(R.id.cl_view_setting_area).layoutParams.height = tht
                            viewModel.pageNumberLive.value = tht
                            rootView?.requestLayout()
                            // Removing the listener keeps the resize to one pass per
                            // adjustSheetHeight call.
                            rootView?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                        }
                    }
                )

        }
    }
    /**
     * The height adjustment is queued before the view is attached and runs on its first layout.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.epub_style_setting, null)
        adjustSheetHeight()
        return rootView
    }

    /**
     * Maps a theme button index to a theme item. onSelect writes the theme into config, sets white
     * text for 7 to 9 and black otherwise, and applies the item's background color;
     * onSelectionChanged schedules the debounced run.
     */
    inner class ThemeSelector() : ToggleButtonGroup(rootView) {
        override fun onSelect(b: Int): String {
            selectedIndex = b
            val bdbePubViewThemeItem: BDBePubViewThemeItem = viewModel.theme.getThemeItem(b)
            val newTheme = bdbePubViewThemeItem.theme

            this@EpubStyleSettingDialogFragment.config.setTheme(newTheme)

            when(b){
                7,8,9 -> {viewModel.textColor.value =  "#ffffff"}
                else -> {viewModel.textColor.value =  "#000000"}
            }

            viewModel.applyBackgroundColor(bdbePubViewThemeItem.bgColor)
            return newTheme
        }

        override fun onSelectionChanged() {
            handler.removeCallbacks(applyRunnable)
            handler.postDelayed(applyRunnable, delayMillis.toLong())
        }
    }

    inner class AlignModeSelector() : ToggleButtonGroup(rootView) {
        /**
         * Indices 0 and any value outside 1 to 4 give NONE_ALIGN, and the chosen mode is written
         * into config.
         */
        override fun onSelect(index: Int): PARAGRAPH_ALIGN_MODE {
            selectedIndex = index
            val newMode = when (index) {
                0 -> { PARAGRAPH_ALIGN_MODE.NONE_ALIGN}
                1 -> { PARAGRAPH_ALIGN_MODE.LEFT_ALIGN }
                2 -> { PARAGRAPH_ALIGN_MODE.CENTER_ALIGN }
                3 -> { PARAGRAPH_ALIGN_MODE.RIGHT_ALIGN }
                4 -> { PARAGRAPH_ALIGN_MODE.JUSTIFY_ALIGN }
                else -> { PARAGRAPH_ALIGN_MODE.NONE_ALIGN}
            }
            this@EpubStyleSettingDialogFragment.config.setAlignMode(newMode)
            return newMode
        }

        override fun onSelectionChanged() {
            handler.removeCallbacks(applyRunnable)
            handler.postDelayed(applyRunnable, delayMillis.toLong())
        }
    }

    /**
     * Starts the sample page after each main-document load and serves sub-resources for the sample
     * page.
     */
    inner class EpubWebViewClient : WebViewClient() {
        override fun onPageFinished(view : WebView, url : String)
        {
            super.onPageFinished(view, url)
            if(!isAdded) return
            if(url.indexOf("#") <= 0 && !url.equals("about:blank", true)){
                if(!isAdded) return
                val lrp : BDBePubPosition = this@EpubStyleSettingDialogFragment.bdbePubView!!.lastReadPosition
                // Stored so JsBridge.OnInitPage can scroll to it once the page calls back.
                this@EpubStyleSettingDialogFragment.lastReadPosition = lrp.LastReadPosition
                // Locale.US keeps the %d digits in ASCII. The script gets the view's content size,
                // a tablet flag, an orientation flag (portrait 0), the spine index, the truncated
                // scaled density and the left margin; the remaining arguments are passed exactly
                // as written.
                val cmd = String.format(
                    Locale.US, "javascript:bdb_page_init(%d, %d, %d, %d, %d, %d, '%s', '%s', %d, '%s', %d, %d, %d, %d, %b);",
                    this@EpubStyleSettingDialogFragment.bdbePubView?.contentWidth,
                    this@EpubStyleSettingDialogFragment.bdbePubView?.contentHeight,
                    if(BDBUtil.isTablet(activity)) 1 else 0,
                    if(resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) 0 else 1,
                    lrp.SpineIdx,
                    this@EpubStyleSettingDialogFragment.scaledDensity,
                    "[]",
                    "[]",
                    1,
                    "",
                    0,
                    this@EpubStyleSettingDialogFragment.bdbePubView?.marginLeft,
                    1,
                    0,
                    false
                )
                webView!!.loadUrl(cmd)
            }
        }

        /**
         * Extensions the resource handler lists as overridable, unknown MIME types and empty local
         * paths all fall back to the WebView's own loading. Paths containing "/android_res/" are
         * opened from assets. Extensions on the non-encrypted list are read as plain files, and
         * everything else is decrypted in memory by drmHelper. A file-not-found or IO failure is
         * logged and also falls back.
         */
        override fun shouldInterceptRequest(view : WebView?, request : WebResourceRequest?): WebResourceResponse?
        {
            Log.i("asdf", "EPUBSTYLE shouldInterceptRequest ${request?.url}")
            val url = request!!.url.toString()
            val ext =BDBePubResourceHandler.getInstance().getFileExt(url).lowercase(Locale.getDefault())
            if(BDBePubResourceHandler.getInstance().getOverridableExtensions().contains(ext)){
                return super.shouldInterceptRequest(view, request)
            }
            val mimeType = BDBePubResourceHandler.getInstance().getMimeType(ext)
            if (mimeType != null) {
                val localPath = BDBePubResourceHandler.getInstance().getLocalFilePath(url)
                val encodIng= BDBePubResourceHandler.getInstance().getEncoding()
                if(localPath.isNullOrEmpty()){
                    return super.shouldInterceptRequest(view, request)
                }
                try {
                    val inputStream: InputStream = if(localPath.contains("/android_res/")){
                        // 13 is the length of "/android_res/", so ".../android_res/fonts/a.ttf"
                        // opens the asset "fonts/a.ttf".
                        val resPath = localPath.substring(localPath.indexOf("/android_res/")+13)
                        context!!.assets.open(resPath)
                    }else if (BDBePubResourceHandler.getInstance().getNoneEncryptResourceList().contains(ext)){
                        val file = File(localPath)
                        FileInputStream(file)
                    }
                    else{
                        val dec = viewModel.drmHelper.getFileContentSynchronized(localPath)
                        ByteArrayInputStream(dec)
                    }
                    val responseHeaders: MutableMap<String, String> = HashMap()
                    // Every served resource carries a wildcard CORS header and status 200.
                    responseHeaders["Access-Control-Allow-Origin"] = "*"
                    return WebResourceResponse(mimeType, encodIng, 200, "OK", responseHeaders, inputStream)
                }catch(fe:FileNotFoundException) {
                    BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, "error FileNotFoundException: $fe")
                } catch (ioe: IOException) {
                    BDBLog.Log(BDBLog.BDB_LOG_TYPE.BDB_LOG_ERROR, "error IOException: $ioe")
                }
            }
            return super.shouldInterceptRequest(view, request)
        }
    }
        /**
         * Created with the no-argument constructor while the fragment is built, so it posts to
         * that thread's looper; delayMillis is the 300 ms debounce window.
         */
        private val handler = Handler()
        private val delayMillis = 300
    /**
     * The single runnable that every control reposts; removing it before each post keeps at most
     * one run pending.
     */
    private val applyRunnable = ClearSelectionRunnable(this, 3)

    /**
     * Exact float matches only: 0.1 to 2.5 map to steps 1 to 6, and anything else maps to step 1.
     * For example, 0.75 becomes step 1, which updateIndentUi stores as 0.1.
     */
    fun indentToIndex(value:Float): Int {
        return when(value){
                               0.1f -> { 1 }
                               0.5f -> { 2 }
                               1.0f -> { 3 }
                               1.5f -> { 4 }
                               2.0f -> {5}
                               2.5f -> {6}
                               else -> { 1 }
                           }
    }
    /**
     * 0.5 to 3.0 in steps of 0.5 map to 1 to 6; any other value maps to step 4, which
     * updateLeftRightUi stores as 2.0.
     */
    fun leftRightToIndex(value:Float): Int {
        return when (value) {
                          0.5f -> { 1 }
                          1.0f -> { 2 }
                          1.5f -> { 3 }
                          2.0f -> { 4 }
                          2.5f -> {5}
                          3.0f -> {6}
                          else -> {
                              4
                          }
                      }
    }
    /**
     * Uses the same table as indentToIndex: unmatched values map to step 1, which is stored as
     * 0.1.
     */
    fun paragraphToIndex(value:Float): Int {
        return when(value){
                               0.1f -> { 1 }
                               0.5f -> { 2 }
                               1.0f -> { 3 }
                               1.5f -> { 4 }
                               2.0f -> {5}
                               2.5f -> {6}
                               else -> { 1 }
                           }
    }
    /**
     * Uses the same table as leftRightToIndex: unmatched values map to step 4, which is stored as
     * 2.0.
     */
    fun topBottomToIndex(value:Float): Int {
        return when (value) {
                          0.5f -> { 1 }
                          1.0f -> { 2 }
                          1.5f -> { 3 }
                          2.0f -> { 4 }
                          2.5f -> {5}
                          3.0f -> {6}
                          else -> {
                              4
                          }
                      }
    }

    /**
     * Returns the 1-based position of size in fontSizeList, or of the value BDBUtil.getNearValue
     * returns when size is not listed. With a list of 10, 12 and 14, size 12 gives 2.
     */
    fun fontSizeToIndex(size : Int) : Int
    {
        var index = viewModel.fontSizeList.indexOf(size)
        if(index == -1) index = viewModel.fontSizeList.indexOf(BDBUtil.getNearValue(viewModel.fontSizeList, size))
        return index + 1
    }
    fun lineHeightToIndex(height : Float) : Int
    {
        // The inverse of updateLineSpaceUi's 1 + (step - 1) * 0.2, truncated by toInt; a height of
        // 1.0 gives step 1.
        return (( ( height - 1f ) / 0.2f ) + 1f).toInt()
    }

    /**
     * Steps run from 1 to 10: minus is disabled at 1 and plus at 10. Step 3 sets a line height of
     * 1.4, and step 10 sets 2.8.
     */
    fun updateLineSpaceUi(value:Int)
    {
        view!!.findViewById<ImageButton>(R.id.ib_line_space_minus).isEnabled = value != 1
        view!!.findViewById<ImageButton>(R.id.ib_line_space_plus).isEnabled = value != 10
        view!!.findViewById<TextView>(R.id.tv_line_space_size).text = value.toString()
        config.setLineHeight((( value - 1 ) * 0.2f ) + 1f)
        handler.removeCallbacks(applyRunnable)
        handler.postDelayed(applyRunnable, delayMillis.toLong())
    }
    /**
     * Steps outside 1 to 6 still update the label and buttons but leave the margin unchanged.
     */
    fun updateLeftRightUi(value:Int)
    {
        view!!.findViewById<ImageButton>(R.id.ib_left_right_minus).isEnabled = value != 1
        view!!.findViewById<ImageButton>(R.id.ib_left_right_plus).isEnabled = value != 6
        view!!.findViewById<TextView>(R.id.tv_left_right_space_size).text = value.toString()
        when(value){
            1 -> config.setLeftRightMargin(0.5f)
            2 -> config.setLeftRightMargin(1.0f)
            3 -> config.setLeftRightMargin(1.5f)
            4 -> config.setLeftRightMargin(2.0f)
            5 -> config.setLeftRightMargin(2.5f)
            6 -> config.setLeftRightMargin(3.0f)
        }
        handler.removeCallbacks(applyRunnable)
        handler.postDelayed(applyRunnable, delayMillis.toLong())
    }

    fun updateTopBottomUi(value:Int)
    {
        view!!.findViewById<ImageButton>(R.id.ib_top_bottom_minus).isEnabled = value != 1
        view!!.findViewById<ImageButton>(R.id.ib_top_bottom_plus).isEnabled = value != 6
        view!!.findViewById<TextView>(R.id.tv_top_bottom_space_size).text = value.toString()
        when(value){
            1 -> config.setTopBottomMargin(0.5f)
            2 -> config.setTopBottomMargin(1.0f)
            3 -> config.setTopBottomMargin(1.5f)
            4 -> config.setTopBottomMargin(2.0f)
            5 -> config.setTopBottomMargin(2.5f)
            6 -> config.setTopBottomMargin(3.0f)
        }
        handler.removeCallbacks(applyRunnable)
        handler.postDelayed(applyRunnable, delayMillis.toLong())
    }
    /**
     * Steps 1 to 6 map to 0.1, 0.5, 1.0, 1.5, 2.0 and 2.5; any other step only updates the label
     * and buttons.
     */
    fun updateParagraphUi(value:Int)
    {
        view!!.findViewById<ImageButton>(R.id.ib_paragraph_space_minus).isEnabled = value != 1
        view!!.findViewById<ImageButton>(R.id.ib_paragraph_space_plus).isEnabled = value != 6
        view!!.findViewById<TextView>(R.id.tv_paragraph_space_space_size).text = value.toString()
        when(value){
            1 -> config.setParagraphMargin(0.1f)
            2 -> config.setParagraphMargin(0.5f)
            3 -> config.setParagraphMargin(1.0f)
            4 -> config.setParagraphMargin(1.5f)
            5 -> config.setParagraphMargin(2.0f)
            6 -> config.setParagraphMargin(2.5f)
        }
        handler.removeCallbacks(applyRunnable)
        handler.postDelayed(applyRunnable, delayMillis.toLong())
    }
    /**
     * Uses the same step table as updateParagraphUi, applied to the indent.
     */
    fun updateIndentUi(value:Int)
    {
        view!!.findViewById<ImageButton>(R.id.ib_indent_minus).isEnabled = value != 1
        view!!.findViewById<ImageButton>(R.id.ib_indent_plus).isEnabled = value != 6
        view!!.findViewById<TextView>(R.id.tv_indent_space_size).text = value.toString()
        when(value){
            1 -> config.setIndent(0.1f)
            2 -> config.setIndent(0.5f)
            3 -> config.setIndent(1.0f)
            4 -> config.setIndent(1.5f)
            5 -> config.setIndent(2.0f)
            6 -> config.setIndent(2.5f)
        }
        handler.removeCallbacks(applyRunnable)
        handler.postDelayed(applyRunnable, delayMillis.toLong())
    }
    /**
     * Compares the live config with the baseline copied in onViewCreated, one field at a time with
     * exact equality. The font counts as changed whether it differs after trimming leading and
     * trailing spaces or control characters, or as is. It throws if called before the baseline
     * exists.
     */
    fun hasConfigChanges(): Boolean {
        return with(settingController.config3) {
            font.trim { it <= ' ' } != settingController.config!!.font ||
                    alignMode != settingController.config!!.alignMode ||
                    fontsize != settingController.config!!.fontsize ||
                    font != settingController.config!!.font ||
                    indent != settingController.config!!.indent ||
                    lineHeight != settingController.config!!.lineHeight ||
                    topBottomMargin != settingController.config!!.topBottomMargin ||
                    leftRightMargin != settingController.config!!.leftRightMargin ||
                    paragraphMargin != settingController.config!!.paragraphMargin ||
                    fontWeight != settingController.config!!.fontWeight||
                    theme!= settingController.config!!.theme
        }
    }
        /**
         * The plus button is disabled at step 19 whatever the list size. Steps outside the list
         * are clamped, so 0 takes the first size and a step past the end takes the last.
         */
        fun updateFontSizeUi(value:Int)
        {
            view!!.findViewById<ImageButton>(R.id.ib_font_size_minus).isEnabled = value != 1
            view!!.findViewById<ImageButton>(R.id.ib_font_size_plus).isEnabled = value != 19
            view!!.findViewById<TextView>(R.id.tv_current_font_size).text = value.toString()

            if(value in 1..viewModel.fontSizeList.size) {
                config.setFontsize(viewModel.fontSizeList[value - 1])
            } else {
                if(value < 1) { config.setFontsize(viewModel.fontSizeList.first()) }
                if(value > viewModel.fontSizeList.size) { config.setFontsize(viewModel.fontSizeList.last()) }
            }
            handler.removeCallbacks(applyRunnable)
            handler.postDelayed(applyRunnable, delayMillis.toLong())
        }
}
