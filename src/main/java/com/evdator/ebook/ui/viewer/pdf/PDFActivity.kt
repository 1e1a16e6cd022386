/*
 * Hosts a PDF reader screen. It sets up the PDF engine, inflates the layout and hands the reader,
 * page-flip, ink and magnifier views to PdfViewModel, then opens the book either through the DRM
 * helper or directly as a Document. The ViewModel owns nearly all reader state. The activity binds
 * the ViewModel's LiveData and Rx streams to observers tied to its lifecycle, and passes back,
 * pause, resume and configuration events on to it. Order inside onCreate matters: the engine is
 * initialised and the layout set before views are looked up, and views are stored in the ViewModel
 * before touch handling and book opening use them.
 */
package com.evdator.ebook.ui.viewer.pdf

import android.content.Context
import android.content.res.Configuration
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.util.Log
import android.view.GestureDetector
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.activity.viewModels
import app.click.LiveDataObserver
import com.lanbevia.UnDrmHelper
import app.readingtime.BookInfo
import com.lanbevia.bdbebookengine.viewer.pdf.ink.BDBPDFInkCaptureView
import com.lanbevia.bdbebookengine.viewer.pdf.ink.BDBPDFInkView
import com.lanbevia.bdbebookengine.viewer.pdf.ink.magnify.BDBMagnifyControlView
import com.lanbevia.bdbpageflip.BDBPageFlipController
import com.lanbevia.bdbpageflip.BDBPageFlipView
import com.lanbevia.bdbpageflip.data.BDB_PAGE_EFFECT
import com.lanbevia.uncapture.UnCapture
import com.evdator.aladin.R
import com.evdator.ebook.ui.EvdatorActivity
import com.google.gson.internal.ReaderStoragePaths
import com.radaee.pdf.Document
import com.radaee.pdf.Global
import com.radaee.reader.PDFLayoutView
import consumer.EventConsumer
import app.deeplink.ViewUtilsKt
import app.pdf.InkController
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.pdf.listener.OpenErrorDialogLambda
import app.pdf.listener.PdfViewModelFactory
import app.audio.player.ObserverDispatcher
import app.audio.player.ViewObserver
import app.pdfviewer.PdfTouchListener
import app.pdfviewer.PdfViewModel
import app.data.AppPreferences
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.rxkotlin.addTo
import kotlinx.coroutines.Dispatchers
import app.config.AppGlobals
import app.pdfviewer.initDRM

class PDFActivity : EvdatorActivity() {

    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Holds the render-event subscription made in onCreate and is disposed in onDestroy, so the
     * stream stops delivering to a destroyed activity.
     */
    private val disposables = CompositeDisposable()
    /**
     * Exposed as a Lazy field, so callers read bookInfo.value. The intent extra is read and cast
     * only on first access, and a missing or non-BookInfo extra makes that cast throw.
     */
    @JvmField val bookInfo = lazy {
        intent.getParcelableExtra<Parcelable>("BOOK_INFO_EXTRA") as BookInfo
    }
    /**
     * Assigned at the end of onCreate and cleared in onDestroy after its protection is released.
     */
    private var screenCapture: UnCapture? = null

    /**
     * Built by PdfViewModelFactory with this activity; the viewModels delegate returns the same
     * instance across activity recreation.
     */
    val viewModel by viewModels<PdfViewModel> {
        PdfViewModelFactory(this)
    }

    /**
     * While ink mode is on (value true), back leaves ink mode instead of closing the screen. A
     * null or false value falls through to normal back handling.
     */
    override fun onBackPressed() {
        if (viewModel.inkModeLiveData.value == true) {
            viewModel.exitInkMode()
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the delegate here creates the ViewModel before any of the setup below touches
        // it.
        viewModel

        // PDF engine license registration
        Global.mCompany = "Sample Publisher"
        Global.mEmail = "license@mail.example"
        Global.mKey = "YOUR_RADAEE_LICENSE_KEY"
        Global.g_auto_scale = true
        // Called only after the engine fields above have been assigned.
        Global.Init(this)

        // Display-cutout mode exists from API 28 (P). NEVER keeps the window out of the cutout
        // area, and older versions skip this step.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            window.attributes.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_NEVER
        }

        // Must come before the findViewById calls below, which would otherwise find nothing.
        setContentView(R.layout.activity_pdf)

        val container = findViewById<FrameLayout>(R.id.pdf_container)
        val inkView = findViewById<BDBPDFInkView>(R.id.ink_view)
        val pdfViewer = findViewById<PDFLayoutView>(R.id.pdf_viewer)
        val flipView = findViewById<BDBPageFlipView>(R.id.pdf_page_flip_view)
        val magnifyView = findViewById<BDBMagnifyControlView>(R.id.magnify)
        findViewById<BDBPDFInkCaptureView>(R.id.pdf_capture_view)

        // Views are stored in the ViewModel first, because gesture setup and book opening below
        // read pdfLayoutView and pageFlipView from it.
        viewModel.run {
            pdfLayoutView = pdfViewer
            pageFlipView = flipView

            inkHelper = InkController(inkView, inkHelperListener)
            magnifyControl = magnifyView

            // Curl is enabled only when the page effect is CURL and scroll mode is not on, and a
            // null isScrollMode counts as not scrolling. For example, CURL with null gives true,
            // while CURL with true gives false.
            pageFlipController = BDBPageFlipController(
                this@PDFActivity,
                container,
                pageFlipView,
                pageFlipListener,
                pageEffect == BDB_PAGE_EFFECT.CURL &&
                        isScrollMode.value != true
            )
            rootView = container
        }

        viewModel.run {
            // Created after pdfLayoutView is assigned above. If that lookup returned null, let
            // skips attaching the touch listener.
            gestureDetector = GestureDetector(this@PDFActivity, gestureListener)
            pdfLayoutView?.let {
                it.setOnTouchListener(PdfTouchListener(this, it))
            }
        }

        viewModel.run {
            // One callback, passed to both the DRM path and handleOpenResult.
            val dontOpenBookDialog = OpenErrorDialogLambda(this@PDFActivity) as () -> Unit

            // Only a drm value of "U" goes through the DRM helper; any other value opens the file
            // directly with the PDF engine.
            if (bookConfig.drm == "U") {
                val helper = UnDrmHelper(AppGlobals.instance)
                drmHelper = helper
                helper.setDownloadPath(ReaderStoragePaths.cachePath)
                drmHelper?.setBookBasePath(ReaderStoragePaths.booksPath)
                drmHelper?.setDeviceID(AppGlobals.bdbListener.getDeviceId())

                // The result picks the branch. Null does nothing further, 0 continues to initDRM
                // on a background thread, and any other value is treated as an error code.
                val bookId = drmHelper?.initBook(
                    bookConfig.savePath, "PDF", false, false
                )

                if (bookId != null) {
                    if (bookId != 0L) {
                        val context: Context = AppGlobals.instance
                        // The id becomes lowercase hex plus "L", so 1 gives "1L" and 0xC1120001
                        // gives "c1120001L"; equals(..., true) ignores the case difference. A
                        // negative id gets a leading minus sign, matches no branch and is shown as
                        // bare hex.
                        val hex = bookId.toString(16) + "L"
                        // Uppercased for display, so an id of 1 gives "[0x1L]".
                        val code = String.format("[0x%s]", hex.uppercase())

                        // DRM error codes are mapped to localized messages
                        val messageId = when {
                            hex.equals("C1120C00L", true) -> R.string.Error_drm_message03
                            hex.equals("1120C00L", true) -> R.string.Error_drm_message03
                            hex.equals("C1120C01L", true) -> R.string.Error_drm_message03
                            hex.equals("C1120C02L", true) -> R.string.Error_drm_message03
                            hex.equals("C1120C03L", true) -> R.string.Error_drm_message03
                            hex.equals("C1120C04L", true) -> R.string.Error_drm_message03
                            hex.equals("C1120C05L", true) -> R.string.Error_drm_message03
                            hex.equals("C1120C06L", true) -> R.string.Error_drm_message03
                            hex.equals("C1120C07L", true) -> R.string.Error_drm_message03
                            hex.equals("C1120C08L", true) -> R.string.Error_drm_message03
                            hex.equals("C1120C09L", true) -> R.string.Error_drm_message03
                            hex.equals("C1120C0AL", true) -> R.string.Error_drm_message03

                            hex.equals("1L", true) -> R.string.st_alert_013
                            hex.equals("2L", true) -> R.string.st_alert_013
                            hex.equals("3L", true) -> R.string.st_alert_013
                            hex.equals("4L", true) -> R.string.st_alert_013

                            hex.equals("C1120001L", true) -> R.string.C1120001L
                            hex.equals("C1120002L", true) -> R.string.C1120002L
                            hex.equals("C1120003L", true) -> R.string.C1120003L
                            hex.equals("C1120004L", true) -> R.string.C1120004L
                            hex.equals("C1120005L", true) -> R.string.C1120005L
                            hex.equals("C1120006L", true) -> R.string.C1120006L
                            hex.equals("C1120007L", true) -> R.string.C1120007L
                            hex.equals("C1120008L", true) -> R.string.C1120008L
                            hex.equals("C1120009L", true) -> R.string.C1120009L
                            hex.equals("C112000AL", true) -> R.string.C112000AL
                            hex.equals("C112000BL", true) -> R.string.C112000BL
                            hex.equals("C112000CL", true) -> R.string.C112000CL
                            hex.equals("C112000DL", true) -> R.string.C112000DL
                            hex.equals("C112000EL", true) -> R.string.C112000EL
                            hex.equals("C112000FL", true) -> R.string.C112000FL
                            hex.equals("C1120010L", true) -> R.string.C1120010L
                            hex.equals("C1120011L", true) -> R.string.C1120011L
                            hex.equals("C1120012L", true) -> R.string.C1120012L
                            hex.equals("C1120013L", true) -> R.string.C1120013L
                            hex.equals("C1120014L", true) -> R.string.C1120014L
                            hex.equals("C1120015L", true) -> R.string.C1120015L
                            hex.equals("C1120016L", true) -> R.string.C1120016L
                            hex.equals("C1120017L", true) -> R.string.C1120017L
                            hex.equals("C1120018L", true) -> R.string.C1120018L
                            hex.equals("C1120019L", true) -> R.string.C1120019L
                            hex.equals("C112001AL", true) -> R.string.C112001AL
                            hex.equals("C112001BL", true) -> R.string.C112001BL
                            hex.equals("C112001CL", true) -> R.string.C112001CL
                            hex.equals("C112001DL", true) -> R.string.C112001DL
                            hex.equals("C112001EL", true) -> R.string.C112001EL
                            hex.equals("C112001FL", true) -> R.string.C112001FL
                            hex.equals("C1120020L", true) -> R.string.C1120020L
                            hex.equals("C1120021L", true) -> R.string.C1120021L
                            hex.equals("C1120022L", true) -> R.string.C1120022L
                            hex.equals("C1120023L", true) -> R.string.C1120023L
                            hex.equals("C1120024L", true) -> R.string.C1120024L
                            hex.equals("C1120026L", true) -> R.string.C1120026L
                            hex.equals("C1120400L", true) -> R.string.C1120400L
                            hex.equals("C1120401L", true) -> R.string.C1120401L
                            hex.equals("C1120402L", true) -> R.string.C1120402L
                            hex.equals("C1120403L", true) -> R.string.C1120403L
                            hex.equals("C1120404L", true) -> R.string.C1120404L
                            hex.equals("C1120405L", true) -> R.string.C1120405L
                            hex.equals("C1120406L", true) -> R.string.C1120406L
                            hex.equals("C1120407L", true) -> R.string.C1120407L
                            hex.equals("C1120408L", true) -> R.string.C1120408L
                            hex.equals("C1120409L", true) -> R.string.C1120409L
                            hex.equals("C112040AL", true) -> R.string.C112040AL
                            hex.equals("C112040BL", true) -> R.string.C112040BL
                            hex.equals("C112040CL", true) -> R.string.C112040CL
                            hex.equals("C1120800L", true) -> R.string.C1120800L
                            hex.equals("C1120801L", true) -> R.string.C1120801L
                            hex.equals("C1120802L", true) -> R.string.C1120802L
                            hex.equals("C1120803L", true) -> R.string.C1120803L
                            hex.equals("C1120808L", true) -> R.string.C1120808L

                            hex.equals("fffffc18L", true) -> R.string.M112000FL
                            else -> null
                        }

                        // Known codes show the bracketed code followed by the localized text, for
                        // example "[0x1L]" plus st_alert_013. Unknown codes show only the hex
                        // string, such as "12345L".
                        val message = messageId?.let { code + context.getString(it) } ?: hex
                        // postValue is usable from any thread. The pair is handled by the
                        // pairEvents observer registered further down.
                        pairEvents.postValue(message to true)
                    } else {
                        val path = bookConfig.savePath
                        // initDRM runs on the IO dispatcher, off the main thread, and gets the
                        // same error callback as the direct-open path.
                        CoroutineScope(Dispatchers.IO).launch {
                            initDRM(path, dontOpenBookDialog)
                        }
                    }
                }
            } else {
                val path = bookConfig.savePath
                Log.i("viewer", "openPdf =  $path")
                // Stored in the ViewModel before opening, so handleOpenResult and later calls work
                // on the same Document.
                val doc = Document()
                document = doc
                // Opened with a null password, and the result code is passed to handleOpenResult
                // below.
                val openResult = doc.Open(path, null)

                val tempFilePath = String.format("%s/temp%08x.dat", Global.tmp_path, 0)
                Log.i("viewer", tempFilePath)
                File(String.format("%s/temp%08x.dat", Global.tmp_path, 0))
                // Creates the engine's temp directory when it does not exist yet.
                if (!File(Global.tmp_path).exists()) {
                    File(Global.tmp_path).mkdirs()
                }

                handleOpenResult(openResult, dontOpenBookDialog)
            }
        }

        // LIVE_DATA
        viewModel.pairEvents.observe(this, ObserverDispatcher(this, 14))
        // These observers use this activity as lifecycle owner, so they are removed automatically
        // when it is destroyed.
        viewModel.hasPendingAnnotation.observe(this, ViewObserver(this, 15))
        viewModel.pageEventSource.observe(this, LiveDataObserver(this, 15))
        // Events are delivered on the main thread. The subscription goes into disposables so that
        // onDestroy can end it.
        viewModel.renderEvents.observeOn(AndroidSchedulers.mainThread())
            .subscribe(EventConsumer(this, 23), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
            .addTo(disposables)

        // SCREEN_CAPTURE
        screenCapture = UnCapture().apply {
            // Protection covers the PDF view and its container and starts right after init.
            init(
                this@PDFActivity,
                findViewById<PDFLayoutView>(R.id.pdf_viewer),
                findViewById<FrameLayout>(R.id.pdf_container)
            )
            startScreenProtect()
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // Ends the render-event subscription so no events reach this activity after destruction.
        disposables.dispose()

        // SCREEN_CAPTURE
        screenCapture?.apply {
            // Released before the reference is cleared below. The null check skips this when
            // onCreate never assigned it.
            releaseScreenProtect()
        }
        screenCapture = null
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // Android calls this only for configuration changes the activity declares it handles.
        // Reloading lets the PDF layout match the new configuration.
        viewModel.reloadPdf()
    }

    override fun onPause() {
        super.onPause()

        // updateFontSize saves the position before reportCode(false). reportCode(false) pairs with reportCode(true)
        // in onResume.
        viewModel.updateFontSize()
        viewModel.reportCode(false)
    }

    override fun onResume() {
        super.onResume()

        // onResume also runs when the screen first appears, so reportCode(true) is called once
        // before any pause.
        viewModel.reportCode(true)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // isInMultiWindowMode exists from API 24 (N); below that the window is treated as not in
        // multi-window.
        val multiWindow = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode
        // Fullscreen is reapplied each time the window regains focus, but not in multi-window
        // mode, where it is left unchanged.
        if (hasFocus && !multiWindow) {
            // Defaults to false when the preference has never been set.
            val needFullScreen = AppPreferences.getBoolean("KEY_FULL_SCREEN", false)
            ViewUtilsKt.setFullscreen(this, needFullScreen)
        }
    }
}
