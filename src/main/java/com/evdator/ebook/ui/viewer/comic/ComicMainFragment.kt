/*
 * Shows comic pages either one screen at a time in a BDBImageView or as a scrolling list fed by
 * ComicAdapter. In both modes the BDBImageController in the view model returns cached bitmaps and
 * loads the ones that are missing. The controller is built in onCreate, so onCreateView and
 * onViewCreated, which bind views, listeners and LiveData observers, need it to exist already.
 * Finished loads arrive in onLoadFinish and list positions in onScroll; both post updateRunnable,
 * which redraws the current page, with a slide animation if enabled, and publishes the page number
 * and total. Toolbar clicks navigate, open the style dialog, flip reading direction or step back
 * through page history.
 */
package com.evdator.ebook.ui.viewer.comic

import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.AbsListView
import android.widget.BaseAdapter
import android.widget.FrameLayout

import androidx.databinding.DataBindingUtil
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment

import com.lanbevia.bdbComicEngine.BDBComicTouchAreaHelper
import com.lanbevia.bdbComicEngine.BDBImageController
import com.lanbevia.bdbComicEngine.BDBImageView
import com.lanbevia.uncapture.UnCapture
import com.evdator.aladin.R
import app.databinding.ComicPageBinding
import app.data.AppPreferences
import tallaren.ComicStyleSettingFragment
import app.ui.dialog.ComicMainPresenter
import app.ui.dialog.GuideDialogFragment
import app.util.ImageLoader
import app.dispatch.ComicViewModel

import java.io.File
import java.util.ArrayList

class ComicMainFragment : ComicMainPresenter<ComicViewModel>(ComicViewModel::class), BDBImageController.onImageLoadListener,
    AbsListView.OnScrollListener, View.OnClickListener {
    /**
     * Kept across view recreation: onCreateView reuses this root instead of inflating again, so
     * binding and LiveData observers are set up once per fragment instance.
     */
    var rootView: View? = null

    /**
     * Assigned only on the first onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: ComicPageBinding

    private val adapter = ComicAdapter(this)

    /**
     * The no-argument Handler binds to the looper of the thread that creates the fragment, and
     * every runnable posted here runs on that thread.
     */
    val handler = Handler()
    /**
     * Shared by onLoadFinish and onScroll; both remove it before posting, so at most one redraw of
     * the current page is pending at a time.
     */
    val updateRunnable = Runnable {
        applyPageAnimation()
        updatePageIndicator()
    }
    private val pageRunnable = Runnable { adapter.notifyDataSetChanged() }
    /**
     * True only while the list is flinging; getView passes it to loadBitmap for pages that are not
     * in the cache.
     */
    private var isScrolling = false

    var unCapture: UnCapture? = null

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Holds the two child views of one list row and is stored in the row's tag, so recycled rows
     * skip findViewById.
     */
    class ViewHolder {
        var image: BDBImageView? = null
        var progress: FrameLayout? = null
    }

    /**
     * Has one row per page of the controller; each row shows its cached bitmap or a loading
     * spinner until that page finishes loading.
     */
    class ComicAdapter(private val comicViewer: ComicMainFragment) : BaseAdapter() {
        /**
         * Overwritten on every getView call, so it is valid only for the row being bound at that
         * moment.
         */
        lateinit var mHolder: ViewHolder
        private var bitmap: Bitmap? = null

        override fun getView(
            position: Int, convertView: View?, parent: ViewGroup,
        ): View? {
            var convertView: View? = convertView
            val inflater =
                comicViewer.activity?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater

            // A new row is inflated and its holder attached; a recycled row brings its holder back
            // from the tag.
            if (convertView == null) {
                mHolder = ViewHolder()
                convertView = inflater.inflate(R.layout.comic_item, null)

                mHolder.image = convertView.findViewById<View>(R.id.bdb_iv) as BDBImageView
                mHolder.progress = convertView.findViewById<View>(R.id.fl_loading) as FrameLayout
                convertView.tag = mHolder
            } else {
                mHolder = convertView.tag as ViewHolder
            }

            if (mHolder.image != null) {
                // The !! means scrollModeLive must already hold a value whenever rows are bound.
                mHolder.image?.setScrollMode(comicViewer.viewModel.scrollModeLive.value!!)
            }

            if (mHolder.image != null) {
                // Portrait rows use VERTICAL and any other orientation HORIZONTAL; list rows
                // always get JOIN_PAGE, whatever display mode the controller uses.
                val ori = if (comicViewer.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
                    BDBImageView.SCREEN_ORIENTATION.VERTICAL
                }
                else {
                    BDBImageView.SCREEN_ORIENTATION.HORIZONTAL
                }
                mHolder.image?.setScreenMode(ori, BDBImageController.DISPLAY_MODE.JOIN_PAGE)
            }


            mHolder.image?.setPageListener(comicViewer.viewModel.pageEventListener)
            // On a cache miss the load is started and the spinner shown. When the load finishes,
            // onLoadFinish posts NotifyRunnable, the list is refreshed, and this method runs again
            // and finds the bitmap.
            bitmap = comicViewer.viewModel.controller.getBitmapFromMemCache(position)
            if (bitmap == null) {
                comicViewer.viewModel.controller.loadBitmap(position, comicViewer.isScrolling)
                mHolder.progress?.visibility = View.VISIBLE
            }
            else {
                // 아직 크기가 정해지지 않은 뷰는 레이아웃이 끝난 뒤 비트맵을 설정
                if (mHolder.image?.height == 0 || mHolder.image?.width == 0) {
                    // Copies are taken because mHolder and bitmap are overwritten by later getView
                    // calls before this row gets its layout pass.
                    val rowHolder = mHolder
                    val rowBitmap = bitmap
                    mHolder.image?.viewTreeObserver?.addOnGlobalLayoutListener(
                        object : ViewTreeObserver.OnGlobalLayoutListener {
                            // Runs once the row has been measured, so the bitmap is set on a view
                            // that has a real size.
                            override fun onGlobalLayout() {
                                rowBitmap?.let {
                                    rowHolder.image?.setImageBitmap(it)
                                }
                                rowHolder.progress?.visibility = View.GONE
                                val vto =
                                    comicViewer.view?.viewTreeObserver ?: return
                                vto.removeOnGlobalLayoutListener(this)
                            }
                        })
                }
                else {
                    bitmap?.let {
                        mHolder.image?.setImageBitmap(it)
                    }
                    mHolder.progress?.visibility = View.GONE

                }
            }
            return convertView
        }

        /**
         * Zero pages gives an empty list.
         */
        override fun getCount(): Int {
            return comicViewer.viewModel.controller.total
        }

        override fun getItem(position: Int): Bitmap? {
            return comicViewer.viewModel.controller.getBitmapFromMemCache(position)
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }
    }

    // BDBImageController.onImageLoadListener Override -- START
    override fun onLoadFinish(pageIndex: Int) {
        // In scroll mode every finished load refreshes the list. In page mode the page is redrawn
        // only when the finished page is on screen: with JOIN_PAGE and currentIndex 4, loads of
        // page 4 or 5 count; in other modes only page 4.
        if (viewModel.scrollModeLive.value!!) {
            handler.post(NotifyRunnable(pageIndex))
        }
        else {
            val mode = binding.comicView.getmDisplayMode()
            val currentIndex = viewModel.controller.currentIndex
            val needUpdate = if (mode == BDBImageController.DISPLAY_MODE.JOIN_PAGE) {
                (currentIndex == pageIndex) || ((currentIndex + 1) == pageIndex)
            }
            else {
                currentIndex == pageIndex
            }

            if (needUpdate) {
                // Removing before posting merges several quick load completions into one redraw.
                handler.removeCallbacks(updateRunnable)
                handler.post(updateRunnable)
            }
        }
    }
    // BDBImageController.onImageLoadListener Override -- END

    override fun onScrollStateChanged(view: AbsListView, scrollState: Int) {
        // At idle the current page is loaded. A fling only raises isScrolling. Every state other
        // than a fling clears it, rebinds the rows and asks the controller to load further pages.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
            viewModel.loadCurrentPage()
        }
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
            isScrolling = true
        }
        else {
            isScrolling = false
            this.adapter.notifyDataSetChanged()
            viewModel.controller.loadBitmapMore()
        }
    }

    override fun onScroll(
        view: AbsListView,
        firstVisibleItem: Int,
        visibleItemCount: Int,
        totalItemCount: Int,
    ) {
        // The list is hidden in page mode, and then its scroll callbacks must not move the
        // controller's index.
        if (!view.isShown) return
        var currentIndex = firstVisibleItem
        val topChild = view.getChildAt(0) ?: return

        // 첫 항목이 화면 절반 위로 올라가면 다음 항목을 현재 페이지로 봄
        if (topChild.y + topChild.height < view.height / 2) {
            // Example: list height 1000, top child y = -300 and height 700 gives a bottom edge at
            // 400, which is below the 500 midpoint, so the page after firstVisibleItem becomes
            // current.
            currentIndex++
        }

        // Leaving early when the index is unchanged means a redraw is posted only on a real page
        // change.
        if (viewModel.controller.currentIndex == currentIndex) return
        viewModel.controller.setIndex(currentIndex)
        handler.removeCallbacks(updateRunnable)
        handler.post(updateRunnable)
    }

    // ComicMainPresenter Override -- START
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val comicViewModel = viewModel
        val displayMode = requireActivity()
            .resources
            .configuration
            .orientation

        // Portrait opens in TWO_PAGE; landscape uses JOIN_PAGE only when horizontal2PageLive is
        // true, otherwise TWO_PAGE. The 1-based synced file becomes the starting index: 1 or less
        // gives 0, and 7 gives 6. This fragment is passed as the load listener.
        comicViewModel.controller = BDBImageController(
            if (TextUtils.isEmpty("")) File(comicViewModel.bookPath).absolutePath else "",
            "", BDBImageController.SUPPORT_MODE.DIRECTORY,
            if (displayMode == Configuration.ORIENTATION_PORTRAIT) {
                BDBImageController.DISPLAY_MODE.TWO_PAGE
            }
            else if (displayMode == Configuration.ORIENTATION_LANDSCAPE && comicViewModel.horizontal2PageLive.value == true) {
                BDBImageController.DISPLAY_MODE.JOIN_PAGE
            }
            else {
                BDBImageController.DISPLAY_MODE.TWO_PAGE
            },

            if (comicViewModel.bookConfig.syncLastReadFile <= 1) {
                0
            }
            else {
                comicViewModel.bookConfig.syncLastReadFile - 1
            }, comicViewModel.drmCallback, this
        )

        // scrollModeLive must be non-null before onCreate, or the !! throws.
        comicViewModel.controller.setScrollMode(comicViewModel.scrollModeLive.value!!)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val currentRoot = rootView
        if (currentRoot == null) {
            binding = DataBindingUtil.inflate(inflater, R.layout.comic_main_fragment, container, false)
            rootView = binding.root
            binding.setViewModel(viewModel)
            binding.setFragment(this)
            binding.lifecycleOwner = this

            val currentActivity = activity
            if (currentActivity != null) {
                val screenLayout = currentActivity.resources.configuration.screenLayout
            }

            // LiveData 옵저버 등록
            setLiveDataObserver()
        }
        else {
            // A reused root is still attached to the old container, and Android refuses to add a
            // view that already has a parent, so it is detached first.
            val parent = currentRoot.parent
            if (parent != null) {
                val parentViewGroup = parent as ViewGroup
                parentViewGroup.removeView(rootView)
            }
        }

        // 로딩 시 pendingTurnForward를 초기화하여 애니메이션 되지 않도록 함
        viewModel.pendingTurnForward = null

        return rootView
    }

    override fun onDestroy() {
        super.onDestroy()
        // After this the controller is dismissed and must not be used again; the fullscreen window
        // flag is cleared at the same time.
        requireActivity()
            .window
            .clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        viewModel.controller.dismiss()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the protection started in onViewCreated and drops the reference, so the next
        // onViewCreated creates a new one.
        unCapture?.releaseScreenProtect()
        unCapture = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val thumbnailList = binding.thumbnailList
        thumbnailList.adapter = adapter
        // The hardware layer is set only when the list is actually drawn with hardware
        // acceleration.
        if (thumbnailList.isHardwareAccelerated) {
            thumbnailList.setLayerType(View.LAYER_TYPE_HARDWARE, null)
        }

        // Gesture, page and matrix events from the single-page view all go to view model
        // listeners.
        binding.comicView.setGestureEventListener(viewModel.slideListener)
        binding.comicView.setPageListener(viewModel.pageEventListener)
        binding.comicView.setMatrixListener(viewModel.matrixListener)

        val toolbar = binding.toolbar
        toolbar.tocButton.setOnClickListener(this)
        toolbar.annotationButton.setOnClickListener(this)
        toolbar.closeButton.setOnClickListener(this)
        toolbar.styleButton.setOnClickListener(this)
        toolbar.settingButton.setOnClickListener(this)
        toolbar.bookmarkButton.setOnClickListener(this)
        toolbar.inverseButton.setOnClickListener(this)
        toolbar.listButton.setOnClickListener(this)

        // Applies the orientation-dependent display mode before the first page is drawn.
        updateUI()

        // e-ink 빌드가 아니면 가이드를 최초 한 번 표시
        if ("standard" != "eink") {
            val context = requireContext()
            val metrics = context.resources.displayMetrics
            // The ratio is the smaller screen side in inches: 1080 px at 420 dpi gives about 2.57,
            // which passes. The preference is set to false before the dialog is shown, so the
            // guide appears at most once.
            if (Math.min(metrics.widthPixels, metrics.heightPixels).toFloat() / metrics.densityDpi > 2.0f ||
                !viewModel.isGuideSkipped()) {
                if (AppPreferences.getBoolean("KEY_GUIDE_COMIC", true)) {
                    AppPreferences.putBoolean2("KEY_GUIDE_COMIC", false)
                    val guideDialog = GuideDialogFragment(3)
                    guideDialog.show(childFragmentManager, guideDialog.tag)
                }
            }
        }

        // 화면 캡처 방지
        val capture = UnCapture()
        // The protection covers comicView and protectLayout; the instance is kept so onDestroyView
        // can release it.
        capture.init(requireActivity(), binding.comicView, binding.protectLayout)
        capture.startScreenProtect()
        unCapture = capture
    }

    // ComicMainPresenter Override -- END

    private inner class NotifyRunnable(val pageIndex: Int) : Runnable {
        override fun run() {
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Works only in page mode, and only when the current page is cached; on a cache miss nothing
     * is drawn, and the later onLoadFinish posts the redraw again.
     */
    fun applyPageAnimation() {
        if (!viewModel.scrollModeLive.value!!) {
            val bitmap = viewModel.controller.getBitmapFromMemCache(viewModel.controller.currentIndex)
            val position = viewModel.controller.currentIndex
            if (bitmap != null) {
                val isPageEffectdOn =
                    viewModel.pageEffectLive.value == true
                // pendingTurnForward가 null이면 로딩 중이거나 첫 로드, 애니메이션을 실행하지 않음
                val turnForward =
                    viewModel.pendingTurnForward

                // The slide runs only when page effects are on and a turn direction is pending;
                // otherwise the bitmap is set at once with no animation.
                if (isPageEffectdOn && turnForward != null) {
                    val beginAnim: Int
                    val endAnim: Int

                    if (turnForward) {
                        // Next Page: Current slides out right, New slides in left
                        beginAnim = R.anim.bdb_slide_out_right
                        endAnim = R.anim.bdb_slide_in_left
                    }
                    else {
                        // Prev Page: Current slides out left, New slides in right
                        beginAnim = R.anim.bdb_slide_out_left
                        endAnim = R.anim.bdb_slide_in_right
                    }

                    val beginAnimation =
                        AnimationUtils.loadAnimation(requireActivity(), beginAnim)
                    val endAnimation = AnimationUtils.loadAnimation(requireActivity(), endAnim)

                    // The first animation runs on the current image. Its listener swaps in the new
                    // bitmap when it ends and then starts the second animation.
                    binding.comicView?.setImageSliderMatrix(bitmap)
                    beginAnimation.setAnimationListener(BitmapAnimationListener(bitmap, endAnimation))
                    binding.comicView?.startAnimation(beginAnimation)
                }
                else {
                    binding.comicView.setImageBitmap(bitmap)
                }
            }
        }
    }

    /**
     * Switches between the list and the single-page view. Entering scroll mode jumps the list to
     * the controller's current index, and the inverse button is hidden while the list is shown.
     */
    fun applyScrollMode(isScrollMode: Boolean) {
        if (!isScrollMode) {
            // 스크롤 모드가 해제될 때 pendingTurnForward 초기화하여 쪽수 변경 시 애니메이션 방지
            viewModel.pendingTurnForward = null
        }
        viewModel.controller.setScrollMode(isScrollMode)
        if (isScrollMode) {
            binding.scrollFrame.visibility = View.VISIBLE
            binding.comicView.visibility = View.GONE
            binding.thumbnailList.setSelection(viewModel.controller.currentIndex)
            binding.toolbar.inverseButton.visibility = View.GONE
        }
        else {
            binding.scrollFrame.visibility = View.GONE
            binding.comicView.visibility = View.VISIBLE
            binding.toolbar.inverseButton.visibility = View.VISIBLE
        }
    }

    /**
     * Portrait gives the controller TWO_PAGE and the view VERTICAL. Landscape gives JOIN_PAGE only
     * if horizontal2PageLive is true, otherwise TWO_PAGE, and HORIZONTAL. The controller keeps its
     * current orientMode.
     */
    fun updateUI() {
        // 화면 모드 설정 (가로/세로에 따라 1p/2p 결정)
        val displayMode = resources
            .configuration
            .orientation

        val defaultMode = BDBImageController.DISPLAY_MODE.TWO_PAGE
        val landscapeMode = if (displayMode == Configuration.ORIENTATION_LANDSCAPE && viewModel.horizontal2PageLive.value == true) {
            BDBImageController.DISPLAY_MODE.JOIN_PAGE
        }
        else {
            defaultMode
        }

        val controller = viewModel.controller
        controller.SetOption(if (displayMode == Configuration.ORIENTATION_PORTRAIT) {
            defaultMode
        }
        else {
            landscapeMode
        }, controller.orientMode)

        binding.comicView.setScreenMode(if (displayMode == Configuration.ORIENTATION_PORTRAIT) {
            BDBImageView.SCREEN_ORIENTATION.VERTICAL
        }
        else {
            BDBImageView.SCREEN_ORIENTATION.HORIZONTAL
        }, landscapeMode)
    }

    /** Opens the page last read, as the synced reading position gives it (1-based). */
    fun openLastRead(lastReadDate: String?, lastReadPercent: Int, lastReadFile: Int, lastReadPos: String) {
        // Example: lastReadFile 5 calls goToPage(4, false); a value of 1 or less changes nothing
        // and leaves the starting index set in onCreate.
        if (lastReadFile > 1) {
            viewModel.goToPage(lastReadFile - 1, false)
        }
    }

    // 페이지 정보 업데이트 (페이지 번호 등)
    fun updatePageIndicator() {
        // Despite its name this holds the 0-based current index; the value posted is the index
        // plus 1.
        val currentTotal = viewModel.controller.currentIndex
        val totalPages = viewModel.controller.total

        // With zero pages no page number or total is posted, but the annotation for the page is
        // still selected.
        if (totalPages != 0) {
            val pageNumber = currentTotal + 1
            viewModel.pageNumberLive.postValue(pageNumber)
            viewModel.totalPagesLive.postValue(totalPages)
        }

        viewModel.selectAnnotationForPage()
    }

    /**
     * Called once, from the first onCreateView, with the fragment as lifecycle owner, so the
     * observers live as long as the fragment rather than one view instance.
     */
    private fun setLiveDataObserver() {
        viewModel.let { comicViewModel ->
            comicViewModel.loadingLive.observe(this) { adapter.notifyDataSetChanged() }
            comicViewModel.stateLive.observe(this) { updatePageIndicator() }

            // Touch Area 초기값 설정 및 변경 감지
            val touchAreaIndex = AppPreferences.preferences.getInt("KEY_COMIC_TOUCH_AREA", -1)
            // A stored ordinal picks the TOUCH_AREA constant; the missing-key default of -1 falls
            // back to LTOR.
            binding.comicView.changeTouchArea(
                if (touchAreaIndex >= 0) {
                    BDBComicTouchAreaHelper.TOUCH_AREA.values()[touchAreaIndex]
                }
                else {
                    BDBComicTouchAreaHelper.TOUCH_AREA.LTOR
                })

            comicViewModel.touchAreaLive.observe(this) { area ->
                binding.comicView.changeTouchArea(area)
            }

            // 스크롤 모드 변경 감지
            comicViewModel.scrollModeLive.observe(this) { isScrollMode ->
                applyScrollMode(isScrollMode)
            }

            // 가로 보기 2페이지 변경 감지
            comicViewModel.horizontal2PageLive.observe(this) { updateUI() }

            // 줌 위치 고정 변경 감지
            comicViewModel.fixZoomPositionLive.observe(this) { isFixed ->
                binding.comicView.setZoomFixed(isFixed!!)
            }

            // 줌 변경 감지
            comicViewModel.zoomLive.observe(this) { isZoomOn ->
                if (isZoomOn) {
                    binding.comicView.enableYXZoom()
                }
                else {
                    binding.comicView.disableYXZoom()
                }
            }

            // 페이지 선택 변경 감지
            comicViewModel.selectedIndexLive.observe(this) {
                applyPageAnimation()
                updatePageIndicator()
            }

            // 초기화 결과 이벤트
            comicViewModel.initResultLive.observe(this) { adapter.notifyDataSetChanged() }

            // 페이지 인덱스 변경 이벤트
            comicViewModel.indexLive.observe(this) { updatePageIndicator() }

            // 페이지 히스토리 변경 이벤트 감지
            comicViewModel.pageHistoryLive.observe(this) { history ->
                binding.toolbar.listButton.visibility =
                    if (history.isNullOrEmpty()) View.GONE else View.VISIBLE
            }

            // 설정 변경 감지
            comicViewModel.configLive.observe(this) { updateUI() }

            // Setting the current index again makes the controller lay out the page with the new
            // dual-page correction.
            comicViewModel.dualPageCorrectionLive.observe(this) { isCorrect ->
                comicViewModel.controller.mDualPageCorrection = isCorrect
                // 현재 페이지를 다시 설정하여 화면 갱신
                comicViewModel.controller.setIndex(comicViewModel.controller.currentIndex)
            }

            // 주석 리스트 변경 감지
            comicViewModel.annotationList.observe(this) {
                // 리스트가 변경되었을 때 UI 강제 갱신
                binding.comicView.invalidate()
                // Both containers are invalidated because either one may be the one on screen.
                binding.scrollFrame.invalidate()
                // 현재 페이지의 책갈피를 새 리스트에서 다시 고른다 (다시 누르면 지운다)
                comicViewModel.selectAnnotationForPage()
            }
        }
    }

    /**
     * Navigation buttons set navController and actionId and fall through to navigate at the end;
     * all other branches return early.
     */
    override fun onClick(v: View?) {
        val toolbar = binding.toolbar

        val actionId: Int
        val navController: NavController

        when (v) {
            toolbar.tocButton -> {
                navController = NavHostFragment.findNavController(this)
                actionId = R.id.action_comicMainFragment_to_comicTocMainFragment
            }

            toolbar.annotationButton -> {
                navController = NavHostFragment.findNavController(this)
                actionId = R.id.action_comicMainFragment_to_comicAnnotationFragment2
            }

            toolbar.closeButton -> {
                activity?.finish()
                return
            }

            toolbar.styleButton -> {
                val activity = this.activity ?: return
                val fragmentManager = activity.supportFragmentManager
                val fragment = ComicStyleSettingFragment()
                fragment.show(fragmentManager, fragment.tag)
                return
            }

            toolbar.settingButton -> {
                navController = NavHostFragment.findNavController(this)
                actionId = R.id.tallaRenFragment
            }

            toolbar.bookmarkButton -> {
                viewModel.resetState()
                return
            }

            // The order matters: toggle the view, publish the new state, reload bitmaps for that
            // direction, then redraw and refresh the indicator, and finally show an info message
            // for the new direction.
            toolbar.inverseButton -> {
                // 1. Inverse 상태 변환
                binding.comicView.setInverse(!binding.comicView.isInverse())

                // 2. ViewModel 동기화
                viewModel.inverseLive.postValue(binding.comicView.isInverse())

                // 3. 비트맵 갱신
                viewModel.controller.loadBitmap(binding.comicView.isInverse(), false)

                applyPageAnimation()
                updatePageIndicator()

                val resId = if (binding.comicView.isInverse()) R.drawable.img_info_reverse_wh else R.drawable.img_info_forward_wh
                val strRes = if (binding.comicView.isInverse()) R.string.comic_reverse else R.string.comic_forward
                ImageLoader.showInfo(requireActivity(), strRes, resId)
                return
            }

            // Pops the newest history entry. With history [3, 10, 17], page 17 becomes current,
            // selectedIndexLive triggers the redraw, and history becomes [3, 10].
            toolbar.listButton -> {
                // 히스토리의 마지막 페이지로 이동
                val comicViewModel = viewModel
                val pageHistory = comicViewModel.pageHistoryLive.value

                if (pageHistory.isNullOrEmpty()) return

                // Works on a copy, so the list that pageHistoryLive holds is never changed in
                // place.
                val newHistory = ArrayList(pageHistory)
                val lastPage = (newHistory.last() as Number).toInt()

                // 컨트롤러에 페이지 설정
                comicViewModel.controller.setIndex(lastPage)

                // LiveData 업데이트
                comicViewModel.selectedIndexLive.postValue(lastPage)

                newHistory.removeAt(newHistory.lastIndex)
                comicViewModel.pageHistoryLive.postValue(newHistory)
                return
            }

            else -> return
        }

        // Reached only from the toc, annotation and setting branches, the ones that assign both
        // values.
        navController.navigate(actionId, null)
    }
    // 리스너
    private inner class BitmapAnimationListener(
        private val bitmap: Bitmap,
        private val nextMotion: Animation,
    ) : Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
        }

        /**
         * Swaps in the new page and starts the incoming animation, unless scroll mode was turned
         * on while the outgoing animation ran.
         */
        override fun onAnimationEnd(animation: Animation) {
            if (!viewModel.scrollModeLive.value!!) {
                binding.comicView.setImageBitmap(bitmap)
                binding.comicView.startAnimation(nextMotion)
            }
        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    }
}
