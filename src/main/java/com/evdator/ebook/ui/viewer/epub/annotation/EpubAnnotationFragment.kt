/*
 * Shows the open EPUB book's annotations in a tabbed list (all, bookmark, highlight, memo), with
 * color filter chips, a sort spinner and a multi-select edit bar. The fragment reads book metadata
 * from the activity-scoped EpubViewModel and owns a NoteListViewModel built for that book's code,
 * which feeds AnnotationAdapter. Tab clicks go through selectTab and chip clicks through
 * toggleColor; both end by asking NoteListViewModel to reload by annotation type and color.
 * Actions delivered to onResult either toggle edit-mode selection or send the reader to a note and
 * pop back. onCreate creates annotationViewModel and the adapter before onViewCreated binds them,
 * and it forces the activity's screen flags on; onDestroy restores them from preferences.
 */
package com.evdator.ebook.ui.viewer.epub.annotation

import android.app.UiModeManager
import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import app.click.ActionClickListener
import app.click.ClickDispatcher
import app.click.ClickDispatcher3
import app.click.ClickHandler
import app.click.ClickHandler2
import app.click.EpubTouchListener
import app.click.FragmentObserver
import app.click.ResultListener
import app.click.ScreenClickListener
import app.click.UiAction

import androidx.core.content.ContextCompat as ColorCompat
import app.databinding.BaseNoteViewBinding
import app.callback.ResultHandler as EventConsumer
import io.reactivex.rxkotlin.addTo
import androidx.core.content.res.ResourcesCompat
import app.deeplink.ThemeHelper
import app.deeplink.ViewUtilsKt.setFullscreen
import app.deeplink.ViewUtilsKt.setKeepScreenOn
import app.deeplink.ViewUtilsKt.setOrientationLock
import app.reader.annotation.NoteSelectClickListener
import app.reader.annotation.NoteToggleClickListener
import app.reader.annotation.SortOrderSpinnerListener
import app.reader.annotation.SpinnerPopupTouchListener
import app.login.ClickDispatcher as NoteMenuClickListener
import app.notes.NoteListViewModel
import app.data.AppPreferences
import io.reactivex.android.schedulers.AndroidSchedulers
import app.home.bookinfo.ScreenClickListener as SelectionClickListener
import app.readingtime.SortMode
import app.theme.ThemeModeValues
import com.bumptech.glide.Glide
import app.util.ImageLoader
import app.epub.viewer.EpubViewModel

import com.evdator.aladin.R
import com.evdator.ebook.db.data.Note

/**
 * Hosts the annotation screen and is the click and result target for its views; the lateinit view
 * fields below are assigned in onViewCreated and must not be read before it.
 */
class
EpubAnnotationFragment : Fragment(), View.OnClickListener, ResultListener {
    companion object {
        /**
         * Index of the all tab. selectTab is first called with it in onViewCreated before colors
         * is assigned, which works because tab 0 never reads colors.
         */
        const val DEFAULT_TAB_INDEX = 0
    }

    // Tab containers in the order 0 all, 1 bookmark, 2 highlight, 3 memo; selectTab marks the view
    // whose list index equals its tab argument as selected.
    lateinit var tabs: ArrayList<View>
    // Chips in the same order as the hex, image and view arrays inside toggleColor, so one index
    // from onClick picks matching entries in all of them.
    lateinit var colors: ArrayList<View>
    // Holds the same six chip views as colors; toggleColor reads from this list instead when the
    // memo tab (tabType 3) is current.
    lateinit var colorsMemo: ArrayList<View>
    // Hex values, or "UNDERLINE", switched on as filters on the highlight tab. They persist across
    // tab switches, so selectTab can restore the chip states and reload with the same filter.
    var highlightColors = ArrayList<String>()
    // Plays the same role as highlightColors for the memo tab.
    var memoColors = ArrayList<String>()

    // Scoped to the activity, so it is shared with the reader screen; it supplies the book's code,
    // cover, title and writer and receives jumpTo when a note is opened.
    val viewModel: EpubViewModel by activityViewModels()

    // Ids of notes marked while the toolbar edit button is selected; the delete label shows its
    // size. NotesLoaded replaces it wholesale and selectTab clears it.
    @JvmField var selectedIds = mutableListOf<String>()
    // Created in onCreate through a factory and scoped to this fragment's store, so it lives with
    // the fragment rather than with the activity.
    lateinit var annotationViewModel: NoteListViewModel
    // Hex of the chip most recently switched on; reset to "" whenever the filter falls back to
    // loadByColor("").
    @JvmField var selectedColor = ""
    lateinit var adapter: AnnotationAdapter
    // Current tab index 0..3, set by selectTab and read by toggleColor and updateEmptyView to
    // choose per-tab behavior.
    var tabType = DEFAULT_TAB_INDEX

    /** tabs **/
    lateinit var flAll: FrameLayout
    lateinit var flBookmark: FrameLayout
    lateinit var flHighlight: FrameLayout
    lateinit var flMemo: FrameLayout

    /** colors **/
    lateinit var ivHighlightYellow: ImageView
    lateinit var ivHighlightGreen: ImageView
    lateinit var ivHighlightPurple: ImageView
    lateinit var ivHighlightBlue: ImageView
    lateinit var ivHighlightPink: ImageView
    lateinit var ivUnderline: ImageView

    /** toolbar **/
    lateinit var ivToolbarBack: ImageView
    lateinit var tvToolbarTitle: TextView

    /** toolbar menus **/
    lateinit var tvToolbarEdit: TextView

    lateinit var coverArea: ConstraintLayout
    lateinit var colorScrollArea: HorizontalScrollView

    lateinit var tvTitle: TextView
    lateinit var tvAuthor: TextView

    /** recyclerview **/
    lateinit var recyclerView: RecyclerView

    lateinit var toolbarLine: View
    lateinit var ivMetaCover: ImageView
    lateinit var editArea: LinearLayout
    lateinit var btnSelectCancel: TextView
    lateinit var btnSelectAll: TextView
    lateinit var spinnerArea: LinearLayout

    lateinit var bottomMenu: ConstraintLayout
    lateinit var emptyAllArea: ConstraintLayout
    lateinit var emptyArea: ConstraintLayout
    lateinit var emptyTypeImage: ImageView
    lateinit var emptyText: TextView

    lateinit var orderSpinner: Spinner
    lateinit var btnDelete: TextView

    lateinit var tvAllTab: TextView
    lateinit var tvBookmarkTab: TextView
    lateinit var tvHighlightTab: TextView
    lateinit var tvMemoTab: TextView

    /** scrollTop **/
    lateinit var btnTop: ImageView
    lateinit var btnBottom: ImageView

    // Converts dp to pixels using the display density of the given view's context. The result is
    // truncated, so 14 dp at density 2.625 gives 36.75, which becomes 36.
    fun dpToPx(viewSetTop: View, dp: Float): Int {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP, dp, viewSetTop.context.resources.displayMetrics
        ).toInt()
    }

    // Only the top margin is applied; the other sides are accepted but ignored.
    fun applyTopMargin(
        view: View,
        start: Float? = null,
        top: Float? = null,
        end: Float? = null,
        bottom: Float? = null
    ) {
        val params = view.layoutParams
        // Views whose layout params are not MarginLayoutParams stay unchanged, and a null top
        // leaves the current margin as it is.
        if (params is ViewGroup.MarginLayoutParams) {
            top?.let { params.topMargin = dpToPx(view, it) }
        }
    }

    // Forces orientation lock, fullscreen and keep-screen-on for the fragment's lifetime. It then
    // builds the note view model and the adapter before any view exists, so onViewCreated can bind
    // them.
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setOrientationLock(requireActivity(), true)
        setFullscreen(requireActivity(), true)
        setKeepScreenOn(requireActivity(), true)
        ThemeHelper.applyStatusBarColor(
            activity!!,
            ThemeHelper.StatusBarStyle.MAIN_STATUS_BAR
        )
        // The factory ignores modelClass and builds a NoteListViewModel for the open book's code,
        // sorted by SortMode.DATE, with the extra argument 1. ViewModelProvider calls it only when
        // the store holds no instance, so a recreated view reuses the existing model.
        annotationViewModel = ViewModelProvider(
            viewModelStore,
            object : ViewModelProvider.Factory {
                override fun <T : ViewModel> create(modelClass: Class<T>): T {
                    @Suppress("UNCHECKED_CAST")
                    return NoteListViewModel(viewModel.bookConfig.bookCode, SortMode.DATE, 1) as T
                }
            })[NoteListViewModel::class.java]

        // setHasStableIds must be called before the adapter is attached to a RecyclerView, which
        // happens later in onViewCreated.
        adapter = AnnotationAdapter(viewModel, annotationViewModel, this)
            .apply {
                setHasStableIds(true)
            }

        // Data change events are delivered to the fragment on the main thread. The subscription is
        // tracked in annotationViewModel.disposables, not by the fragment's view lifecycle.
        annotationViewModel.dataChangeSubject.observeOn(AndroidSchedulers.mainThread())
            .subscribe(EventConsumer(this, 17))
            .addTo(annotationViewModel.disposables)
    }

    // Restores the three screen flags that onCreate forced on, using the saved preferences and
    // defaulting each missing key to false.
    override fun onDestroy() {
        super.onDestroy()
        run {
            setOrientationLock(requireActivity(), AppPreferences.getBoolean("KEY_USE_LOCK_ROATE", false))
            setFullscreen(requireActivity(), AppPreferences.getBoolean("KEY_FULL_SCREEN", false))
            setKeepScreenOn(requireActivity(), AppPreferences.getBoolean("KEY_KEEP_SCREEN_ON", false))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.epub_annotation_fragment, null)
    }

    // Looks up every view, then wires the tabs, chips, cover, spinner, list and edit bar. The
    // order matters: the first selectTab call runs before colors and colorsMemo are assigned, and
    // toggleColor(-1) runs after them because it reads colors.size.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        flAll = view.findViewById(R.id.fl_All)
        flBookmark = view.findViewById(R.id.fl_bookmark)
        flHighlight = view.findViewById(R.id.fl_highlight)
        flMemo = view.findViewById(R.id.fl_memo)

        ivHighlightYellow = view.findViewById(R.id.iv_highlight_y)
        ivHighlightGreen = view.findViewById(R.id.iv_highlight_g)
        ivHighlightPurple = view.findViewById(R.id.iv_highlight_pp)
        ivHighlightBlue = view.findViewById(R.id.iv_highlight_b)
        ivHighlightPink = view.findViewById(R.id.iv_highlight_pk)
        ivUnderline = view.findViewById(R.id.iv_underline)

        ivMetaCover = view.findViewById(R.id.iv_meta_cover)
        tvTitle = view.findViewById(R.id.tv_title)
        tvAuthor = view.findViewById(R.id.tv_author)
        tvToolbarTitle = view.findViewById(R.id.tv_toolbar_title)
        tvToolbarEdit = view.findViewById(R.id.tv_toolbar_edit)
        toolbarLine = view.findViewById(R.id.v_toolbar_line)
        ivToolbarBack = view.findViewById(R.id.iv_toolbar_back)
        recyclerView = view.findViewById(R.id.recycler_view)
        editArea = view.findViewById(R.id.ll_edit_area)
        btnSelectCancel = view.findViewById(R.id.btn_select_cancel)
        btnSelectAll = view.findViewById(R.id.btn_select_all)
        spinnerArea = view.findViewById(R.id.ll_spiner_area)
        orderSpinner = view.findViewById(R.id.sp_order)
        btnDelete = view.findViewById(R.id.btn_delete)
        tvAllTab = view.findViewById(R.id.tv_All)
        tvBookmarkTab = view.findViewById(R.id.tv_bookmark)
        tvHighlightTab = view.findViewById(R.id.tv_highlight)
        tvMemoTab = view.findViewById(R.id.tv_memo)

        coverArea = view.findViewById(R.id.cl_cover_area)
        colorScrollArea = view.findViewById(R.id.ll_color_area_anno)

        bottomMenu = view.findViewById(R.id.cl_bottom_menu)
        emptyAllArea = view.findViewById(R.id.cl_annotation_empty_all)
        emptyArea = view.findViewById(R.id.cl_annotation_empty)
        emptyTypeImage = view.findViewById(R.id.iv_empty_type)
        emptyText = view.findViewById(R.id.tv_empty_text)

        btnTop = view.findViewById(R.id.btnTop)
        btnBottom = view.findViewById(R.id.btnBottom)

        // The list order fixes each tab's index; onClick maps the same ids to selectTab(0) through
        // selectTab(3).
        tabs = ArrayList<View>().apply {
            add(flAll)
            add(flBookmark)
            add(flHighlight)
            add(flMemo)
        }

        tabs.forEach { it.setOnClickListener(this) }
        // Starts on the all tab with annotation type 1; this also performs the first load and sets
        // the empty state.
        this.selectTab(DEFAULT_TAB_INDEX, 1)

        colors = ArrayList<View>().apply {
            add(ivHighlightYellow)
            add(ivHighlightGreen)
            add(ivHighlightPurple)
            add(ivHighlightBlue)
            add(ivHighlightPink)
            add(ivUnderline)
        }


        // Built from the same views as colors, in the same order, so index i names the same chip
        // on both the highlight and memo tabs.
        colorsMemo = ArrayList<View>().apply {
            add(ivHighlightYellow)
            add(ivHighlightGreen)
            add(ivHighlightPurple)
            add(ivHighlightBlue)
            add(ivHighlightPink)
            add(ivUnderline)
        }


        colors.forEach { it.setOnClickListener(this) }
        colorsMemo.forEach { it.setOnClickListener(this) }
        // A negative index skips the toggle block and only reloads; on tab 0 that ends in
        // loadByColor("").
        toggleColor(-1)

        // Clears any earlier Glide request on the cover view before starting the new load, so a
        // reused view does not keep an old image; the placeholder shows while the URL loads.
        Glide.with(this).run { clear(ivMetaCover) }
        Glide.with(this).load(viewModel.bookConfig.coverUrl)
            .placeholder(R.drawable.img_no_image)
            .into(ivMetaCover)


        tvTitle.text = viewModel.bookConfig.title
        tvAuthor.text = viewModel.bookConfig.writer

        tvToolbarTitle.text = getString(R.string.scrap_note)
        tvToolbarEdit.text = getString(R.string.edit)
        toolbarLine.visibility = View.GONE

        ivToolbarBack.setOnClickListener(this)

        // Spinner entries come from the annotation_order string array; SortOrderSpinnerListener
        // handles the user's choice.
        val orders = resources.getStringArray(R.array.annotation_order)
        ArrayAdapter(context!!, R.layout.spinner_list_item, orders)
            .also { adapter ->
                adapter.setDropDownViewResource(R.layout.spinner_dropdown_item)
                orderSpinner.adapter = adapter
            }
        orderSpinner.onItemSelectedListener = SortOrderSpinnerListener(this)
        orderSpinner.setOnTouchListener(SpinnerPopupTouchListener(this))
        recyclerView.adapter = adapter
        // With change animations off, a row rebound by a change notification is redrawn in place
        // instead of cross-fading, so toggling a selection icon does not flash.
        val itemAnimator = recyclerView.itemAnimator!!
        if (itemAnimator is SimpleItemAnimator) {
            itemAnimator.supportsChangeAnimations = false
        }

        // Sets list or empty-state visibility from annotationViewModel.items now that the list is
        // attached.
        updateEmptyView()
        // Set up the click listener for the Edit text
        tvToolbarEdit.setOnClickListener(ActionClickListener(this, 19))

        editArea.setOnTouchListener(EpubTouchListener.ANNOTATION)
        btnSelectCancel.setOnClickListener(ClickDispatcher3(this, 17))
        btnSelectAll.setOnClickListener(SelectionClickListener(this, 17))
        spinnerArea.setOnClickListener(ClickDispatcher(this, 24))
        btnDelete.setOnClickListener(ClickHandler2(this, 21))
        // Observed with viewLifecycleOwner, so the observer is removed when the view is destroyed,
        // even if the fragment itself survives.
        viewModel.highlightEvents.observe(viewLifecycleOwner, FragmentObserver(this, 4))
        btnTop.setOnClickListener(ClickHandler(this, 21))
        btnBottom.setOnClickListener(ScreenClickListener(this, 20))
    }


    // Handles actions sent back through ResultListener; the fragment is passed as that listener to
    // the adapter. For NoteSelected in edit mode (toolbar edit selected), it toggles the note's id
    // in selectedIds and stops; otherwise it sends the reader to the note and pops this screen.
    // NotesLoaded replaces the selection with the ids of every note given, then restyles the edit
    // bar.
    override fun onResult(clicked: UiAction) {
        when (clicked) {
            is UiAction.NoteSelected -> {
                // A NoteSelected without a note is ignored.
                val note = clicked.note ?: return
                if (tvToolbarEdit.isSelected) {
                    if (selectedIds.contains(note.id)) {
                        selectedIds.remove(note.id)
                    } else {
                        selectedIds.add(note.id!!)
                    }
                    return
                }
                // A negative fileno is clamped to 0, so fileno -1 with start 120 calls jumpTo("0",
                // "120"); both values are passed as strings.
                viewModel.jumpTo((if (note.fileno < 0) 0 else note.fileno).toString(), note.start.toString())
                NavHostFragment.findNavController(this).navigateUp()
            }

            is UiAction.NotesLoaded -> {
                // A null list leaves selectedIds untouched, but the buttons are still restyled
                // below. For example, 3 notes give 3 ids and a label ending in "(3)".
                clicked.notes?.run {
                    selectedIds.clear()
                    this.forEach { note -> selectedIds.add(note.id!!) }
                    btnDelete.text =
                        if (selectedIds.size > 0) "삭제(${selectedIds.size})" else "삭제"
                }
                updateSelectionButtons()
            }

            else -> {}
        }
    }

    // Routes clicks from the tabs, the chips and the back arrow. Each tab passes its index plus an
    // annotation type one higher, so the bookmark tab calls selectTab(1, 2). Each chip passes its
    // index in colors.
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.fl_All -> selectTab(0, 1)

            R.id.fl_bookmark -> selectTab(1, 2)

            R.id.fl_highlight -> selectTab(2, 3)

            R.id.fl_memo -> selectTab(3, 4)

            R.id.iv_highlight_y -> {
                toggleColor(0)
            }

            R.id.iv_highlight_g -> {
                toggleColor(1)
            }

            R.id.iv_highlight_pp -> {
                toggleColor(2)
            }

            R.id.iv_highlight_b -> {
                toggleColor(3)
            }

            R.id.iv_highlight_pk -> {
                toggleColor(4)
            }

            R.id.iv_underline -> {
                toggleColor(5)
            }

            R.id.iv_toolbar_back -> {
                NavHostFragment.findNavController(this).navigateUp()
            }

        }
    }



    // When the follow-system preference is on, the result comes from UiModeManager's night mode.
    // Otherwise it comes from the stored app theme index, where a missing value (-1) means the
    // first ThemeModeValues entry. Ordinal 0 gives false and 1 gives true. Any other ordinal
    // throws, as does a stored index outside the enum's range.
    private fun isNightTheme(): Boolean {
        if (AppPreferences.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
            val mode = context!!.getSystemService("uimode") as UiModeManager
            return mode.nightMode == UiModeManager.MODE_NIGHT_YES
        }
        val curTheme = AppPreferences.preferences.getInt("KEY_APP_THEME", -1)
        val theme = if (curTheme >= 0) ThemeModeValues.values()[curTheme] else ThemeModeValues.values()[0]
        return when (theme.ordinal) {
            0 -> false
            1 -> true
            else -> throw NoWhenBranchMatchedException()
        }
    }

    // Switches between the list and the empty message based on annotationViewModel.items, with
    // null counting as empty. With items, the list and bottom menu show and the edit label is full
    // white. Without items, the list hides, the edit label dims, and the empty area gets a per-tab
    // margin, icon and message.
    fun updateEmptyView() {
        if (annotationViewModel.items?.isNotEmpty() == true) {
            bottomMenu.visibility = View.VISIBLE
            recyclerView.visibility = View.VISIBLE
            emptyAllArea.visibility = View.GONE
            emptyArea.visibility = View.GONE

            val color = ColorCompat.getColor(context!!, R.color.white)
            tvToolbarEdit.setTextColor(color)
        } else {
            recyclerView.visibility = View.GONE
            bottomMenu.visibility = View.GONE
            emptyAllArea.visibility = View.VISIBLE

            val color = ColorCompat.getColor(context!!, R.color.white_apha50)
            tvToolbarEdit.setTextColor(color)

            // Top margin for the empty message on the bookmark, highlight and memo tabs: 137 dp in
            // portrait and 14 dp otherwise. The all tab uses 14 dp in both orientations.
            val width =
                if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT)
                    137.0f
                else
                    14.0f

            when (tabType) {
                1 -> {
                    applyTopMargin(emptyAllArea, top = width)
                    showEmptyContent(
                        R.drawable.img_bookmark_n_wh,
                        R.drawable.img_bookmark_n_bk,
                        "책갈피를 남기고 싶은 페이지 \n 오른쪽 상단 모서리를 탭 해보세요.."
                    )
                    // colors is built with six views in onViewCreated, so after that this
                    // condition holds, here and in the next two branches. The bottom menu
                    // therefore stays visible on these tabs even when the list is empty.
                    if (colors.size == 0 || colors.size == 6) {
                        bottomMenu.visibility = View.VISIBLE
                    }
                }

                0 -> {
                    // This branch never reads colors, which is what allows selectTab(0, 1) to run
                    // before colors is assigned.
                    applyTopMargin(emptyAllArea, top = 14.0f)
                    showEmptyContent(
                        R.drawable.img_info_n_wh,
                        R.drawable.img_info_n_bk,
                        getString(R.string.annotation_all_no)
                    )
                }

                2 -> {
                    applyTopMargin(emptyAllArea, top = width)
                    showEmptyContent(
                        R.drawable.img_highlight_n_wh,
                        R.drawable.img_highlight_n_bk,
                        "읽고 있는 페이지에서 \n 문장을 길게 눌러서 하이라이트를 남겨보세요."
                    )
                    if (colors.size == 0 || colors.size == 6) {
                        bottomMenu.visibility = View.VISIBLE
                    }
                }

                3 -> {
                    applyTopMargin(emptyAllArea, top = width)
                    showEmptyContent(
                        R.drawable.img_memo_n_wh,
                        R.drawable.img_memo_n_bk,
                        "읽고 있는 페이지에서 \n 문장을 길게 눌러서 메모를 남겨보세요."
                    )
                    if (colors.size == 0 || colors.size == 6) {
                        bottomMenu.visibility = View.VISIBLE
                    }


                }
            }
        }

    }

    // Picks the white icon for the night theme and the black icon otherwise, then sets the message
    // text.
    private fun showEmptyContent(iconWhiteId: Int, iconBlackId: Int, message: String) {
        emptyTypeImage.setImageResource(
            if (isNightTheme())
                iconWhiteId
            else
                iconBlackId
        )
        emptyText.text = message
    }

    // Makes tab the current tab and reloads notes for it. It first resets all four labels to the
    // regular font in white (night) or black, then gives the chosen label the main color and bold
    // font. It shows the cover only on the all tab and the color strip only on the highlight and
    // memo tabs; for those two it restores chip images from that tab's saved list. Finally it sets
    // annotationType, reloads by color, clears all selection and refreshes the list and empty
    // state.
    fun selectTab(tab: Int, annotationType: Int) {
        tabType = tab
        val tabCount = tabs.size

        tabs.forEachIndexed { clickTab, v: View -> v.isSelected = clickTab == tab }


        val nightMode = isNightTheme()
        if (nightMode) {
            tvAllTab.setTextColor(
                ColorCompat.getColor(
                    context!!,
                    R.color.white  // 직접 흰색 지정
                )
            )
            tvBookmarkTab.setTextColor(
                ColorCompat.getColor(
                    context!!,
                    R.color.white  // 직접 흰색 지정
                )
            )
            tvHighlightTab.setTextColor(
                ColorCompat.getColor(
                    context!!,
                    R.color.white  // 직접 흰색 지정
                )
            )
        } else {
            tvAllTab.setTextColor(
                ColorCompat.getColor(
                    context!!,
                    R.color.black
                )
            )
            tvBookmarkTab.setTextColor(
                ColorCompat.getColor(
                    context!!,
                    R.color.black
                )
            )
            tvHighlightTab.setTextColor(
                ColorCompat.getColor(
                    context!!,
                    R.color.black
                )
            )
        }
        tvMemoTab.setTextColor(
            ColorCompat.getColor(
                context!!,
                if (nightMode) R.color.white else R.color.black
            )
        )
        tvAllTab.typeface = ResourcesCompat.getFont(context!!, R.font.nanum_barun_gothic)
        tvBookmarkTab.typeface = ResourcesCompat.getFont(context!!, R.font.nanum_barun_gothic)
        tvHighlightTab.typeface = ResourcesCompat.getFont(context!!, R.font.nanum_barun_gothic)
        tvMemoTab.typeface = ResourcesCompat.getFont(context!!, R.font.nanum_barun_gothic)

        val color = ThemeHelper.getMainColorInt()


        when (tabType) {
            0 -> {
                tvAllTab.setTextColor(color)
                tvAllTab.typeface = ResourcesCompat.getFont(context!!, R.font.nanum_barun_gothic_b)
                coverArea.visibility = if ("standard" == "eink") {
                    View.GONE
                } else {
                    View.VISIBLE
                }
                colorScrollArea.visibility = View.INVISIBLE
                // Moving to the all tab clears selectedColor; the per-tab color lists are kept.
                selectedColor = ""
            }

            1 -> {
                tvBookmarkTab.setTextColor(color)
                tvBookmarkTab.typeface = ResourcesCompat.getFont(context!!, R.font.nanum_barun_gothic_b)
                coverArea.visibility = View.GONE
                colorScrollArea.visibility = View.INVISIBLE
            }

            2 -> {
                tvHighlightTab.setTextColor(color)
                tvHighlightTab.typeface = ResourcesCompat.getFont(context!!, R.font.nanum_barun_gothic_b)
                coverArea.visibility = View.GONE
                colorScrollArea.visibility = View.VISIBLE
                // Chips are reset first because the highlight and memo tabs share the same six
                // views; only the colors saved for this tab are then marked.
                resetColorImages()
                highlightColors.forEach { colorHex -> applyColorState(colorHex) }
            }

            3 -> {
                tvMemoTab.setTextColor(color)
                tvMemoTab.typeface = ResourcesCompat.getFont(context!!, R.font.nanum_barun_gothic_b)
                coverArea.visibility = View.GONE
                colorScrollArea.visibility = View.VISIBLE
                resetColorImages()
                memoColors.forEach { colorHex -> applyColorState(colorHex) }
            }
        }
        annotationViewModel.setAnnotationType(annotationType)
        val selectColors: ArrayList<String> =
            when (tabType) {
                2 -> highlightColors
                3 -> memoColors
                else -> ArrayList()
            }

        // Filters only when some, but not all, chips are on. With 2 of 6 colors saved,
        // loadByColors gets those 2; with none or all 6, the load is unfiltered through
        // loadByColor(""). Tabs 0 and 1 always take the unfiltered path.
        if (selectColors.size > 0 && colors.size != selectColors.size)
            annotationViewModel.loadByColors(selectColors)
        else {
            selectedColor = ""
            annotationViewModel.loadByColor("")
        }

        // The check avoids touching adapter if it has not been built yet. Both the fragment's
        // selectedIds and the adapter's selectedNotes are cleared, so no selection carries over to
        // another tab.
        if (this::adapter.isInitialized) {
            adapter.run {
                selectedIds.clear()
                selectedNotes.clear()
                notifyDataSetChanged()
            }
        }
        updateEmptyView()
    }

    // Unselects all six chips and puts back their plain images.
    private fun resetColorImages() {
        colors.forEach { it.isSelected = false }
        ivHighlightYellow.setImageResource(R.drawable.img_highlight_y)
        ivHighlightGreen.setImageResource(R.drawable.img_highlight_g)
        ivHighlightPurple.setImageResource(R.drawable.img_highlight_pp)
        ivHighlightBlue.setImageResource(R.drawable.img_highlight_b)
        ivHighlightPink.setImageResource(R.drawable.img_highlight_pk)
        ivUnderline.setImageResource(R.drawable.img_underline)
    }

    // Marks one chip selected and shows its selected image, matching the exact strings toggleColor
    // stores; any other string changes nothing.
    private fun applyColorState(colorHex: String) {
        when (colorHex) {
            "#FBEDB8" -> ivHighlightYellow.apply { isSelected = true }.setImageResource(R.drawable.img_highlight_y_s)

            "#E1EFB8" -> ivHighlightGreen.apply { isSelected = true }.setImageResource(R.drawable.img_highlight_g_s)

            "#CEC0E9" -> ivHighlightPurple.apply { isSelected = true }.setImageResource(R.drawable.img_highlight_pp_s)

            "#B1E7F9" -> ivHighlightBlue.apply { isSelected = true }.setImageResource(R.drawable.img_highlight_b_s)

            "#FBBFBE" -> ivHighlightPink.apply { isSelected = true }.setImageResource(R.drawable.img_highlight_pk_s)

            "UNDERLINE" -> ivUnderline.apply { isSelected = true }.setImageResource(R.drawable.img_underline_s)
        }

    }

    // Flips one chip, updates the current tab's color list, then reloads with the same
    // some-but-not-all rule as selectTab. tab is an index 0..5 into the parallel arrays below; a
    // negative value only reloads. Example on the highlight tab: tapping index 0 while it is off
    // shows its selected image, sets selectedColor to "#FBEDB8" and adds that value to
    // highlightColors; with 1 of 6 chosen, loadByColors runs.
    fun toggleColor(tab: Int) {
        val colorCount = colors.size
        if (tab >= 0) {
            // On tabs other than 2 and 3 the chip still flips and changes image, but no list
            // changes, so the reload below is unfiltered.
            val tabView: View = if (tabType == 3) colorsMemo[tab] else colors[tab]
            val isSelected = tabView.isSelected
            tabView.isSelected = !isSelected


            val colorHex = arrayOf(
                "#FBEDB8",
                "#E1EFB8",
                "#CEC0E9",
                "#B1E7F9",
                "#FBBFBE",
                "UNDERLINE"
            )

            val colorImagesWith_S = arrayOf(
                R.drawable.img_highlight_y_s,
                R.drawable.img_highlight_g_s,
                R.drawable.img_highlight_pp_s,
                R.drawable.img_highlight_b_s,
                R.drawable.img_highlight_pk_s,
                R.drawable.img_underline_s
            )


            val colorImages = arrayOf(
                R.drawable.img_highlight_y,
                R.drawable.img_highlight_g,
                R.drawable.img_highlight_pp,
                R.drawable.img_highlight_b,
                R.drawable.img_highlight_pk,
                R.drawable.img_underline
            )
            val views = arrayOf(
                ivHighlightYellow,
                ivHighlightGreen,
                ivHighlightPurple,
                ivHighlightBlue,
                ivHighlightPink,
                ivUnderline
            )

            val colorHexTab = colorHex[tab]

            // isSelected holds the state before the flip, so false here means the chip has just
            // been switched on.
            if (isSelected.not()) {
                views[tab].setImageResource(colorImagesWith_S[tab])
                selectedColor = colorHexTab
                if (tabType == 2) {
                    highlightColors.add(colorHexTab)
                } else if (tabType == 3) {
                    memoColors.add(colorHexTab)
                }
            } else {
                // Switching a chip off restores its plain image and removes its value from the
                // list; selectedColor keeps the last value switched on.
                views[tab].setImageResource(colorImages[tab])
                if (tabType == 2) {
                    highlightColors.remove(colorHexTab)
                } else if (tabType == 3) {
                    memoColors.remove(colorHexTab)
                }
            }
        }

        val selectColorsByToggle: ArrayList<String> =
            when (tabType) {
                2 -> highlightColors
                3 -> memoColors
                else -> ArrayList()
            }

        // colorCount is read before the toggle, and after onViewCreated it is six. With all 6
        // highlight colors on, the sizes match and the load is unfiltered, the same as with none.
        if (selectColorsByToggle.size > 0 && colorCount != selectColorsByToggle.size)
            annotationViewModel.loadByColors(selectColorsByToggle)
        else {
            selectedColor = ""
            annotationViewModel.loadByColor("")
        }
    }


    // Restyles the edit bar from selectedIds. With one or more ids, the delete label carries the
    // count, delete and cancel get full color and select-all is dimmed. With none, the label
    // resets, select-all gets full color and the other two are dimmed. The night theme uses black
    // shades and the day theme white shades.
    fun updateSelectionButtons() {
        if (selectedIds.size > 0) {
            btnDelete.text = "삭제(${selectedIds.size})"
            when {
                isNightTheme() -> {
                    btnSelectAll.setTextColor(
                        ColorCompat.getColor(
                            context!!,
                            R.color.black_apha50
                        )
                    )
                    btnSelectCancel.setTextColor(
                        ColorCompat.getColor(
                            context!!,
                            R.color.black
                        )
                    )
                    btnDelete.setTextColor(
                        ColorCompat.getColor(
                            context!!,
                            R.color.black
                        )
                    )
                }
                else -> {
                    btnSelectAll.setTextColor(
                        ColorCompat.getColor(
                            context!!,
                            R.color.white_apha50
                        )
                    )
                    btnSelectCancel.setTextColor(
                        ColorCompat.getColor(
                            context!!,
                            R.color.white
                        )
                    )
                    btnDelete.setTextColor(
                        ColorCompat.getColor(
                            context!!,
                            R.color.white
                        )
                    )
                }
            }
        } else {
            when {
                isNightTheme() -> {
                    btnSelectAll.setTextColor(
                        ColorCompat.getColor(
                            context!!,
                            R.color.black
                        )
                    )
                    btnSelectCancel.setTextColor(
                        ColorCompat.getColor(
                            context!!,
                            R.color.black_apha50
                        )
                    )
                    btnDelete.setTextColor(
                        ColorCompat.getColor(
                            context!!,
                            R.color.black_apha50
                        )
                    )
                }
                else -> {
                    btnSelectAll.setTextColor(
                        ColorCompat.getColor(
                            context!!,
                            R.color.white
                        )
                    )
                    btnSelectCancel.setTextColor(
                        ColorCompat.getColor(
                            context!!,
                            R.color.white_apha50
                        )
                    )
                    btnDelete.setTextColor(
                        ColorCompat.getColor(
                            context!!,
                            R.color.white_apha50
                        )
                    )
                }
            }
            btnDelete.text = "삭제"
        }
    }

    // Wraps a data-bound note cell and caches the three views that bind touches on every rebind:
    // the more button, the selection icon and the chapter title.
    class AnnotationViewHolder(
        val binding: BaseNoteViewBinding,
        val viewModel: EpubViewModel,
        val annotationViewModel: NoteListViewModel
    ) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val ITEM_TYPE = 0
        }

        var moreButton: ImageButton = binding.root.findViewById(R.id.ib_motify)
        @JvmField var selectIcon: ImageView = binding.root.findViewById(R.id.iv_select)
        var chapterTitleText: TextView = binding.root.findViewById(R.id.tv_annotation_toc)
    }

    // Shows items as note rows of a single view type, with a chapter heading only where the
    // chapter differs from the row above. selectMode decides whether selection icons show, and
    // selectedNotes is handed to the click listeners created in bind.
    class AnnotationAdapter(
        @JvmField val viewModel: EpubViewModel,
        @JvmField val annotationViewModel: NoteListViewModel,
        val listener: ResultListener,
    ) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Each entry is cast to Note in onBindViewHolder, so any other type in this list throws
         * ClassCastException when bound.
         */
        var items: List<Any> = emptyList()

        var selectMode = false
        /**
         * Notes chosen in select mode. A row is drawn selected when any entry has the same code as
         * its note, so matching is by code, not by object identity.
         */
        @JvmField var selectedNotes: ArrayList<Note> = arrayListOf()

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val inflater = LayoutInflater.from(parent.context)
            val binding: BaseNoteViewBinding =
                DataBindingUtil.inflate(inflater, R.layout.epub_annotation_cell, parent, false)
            return AnnotationViewHolder(binding, viewModel, annotationViewModel)
        }

        override fun getItemCount(): Int = items.size

        override fun getItemViewType(position: Int): Int = 1

        override fun getItemId(position: Int): Long {
            return super.getItemId(position)
        }


        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            if (holder is AnnotationViewHolder) {
                // The previous item is passed on so bind can compare chapters; position 0 gets
                // null.
                val preNote =
                    if (position == 0)
                        null
                    else
                        items[position - 1] as Note

                bind(items[position] as Note, preNote, holder, listener, selectMode, selectedNotes)
            }
        }

        /**
         * Sets the note on the binding, draws the selection icon, decides the chapter heading and
         * attaches click listeners. The listeners are created anew on every bind, so each one
         * holds the note and selectMode current at that bind.
         */
        private fun bind(
            note: Note,
            preNote: Note?,
            holder: AnnotationViewHolder,
            listener: ResultListener,
            selectMode: Boolean,
            selectedNotes: ArrayList<Note>,
        ) {
            holder.run {
                binding.setNote(note)
                // item selection

                selectIcon.run {
                    if (selectMode) {
                        visibility = View.VISIBLE
                        // Reset before matching because a recycled holder may still show an
                        // earlier row's selection.
                        isSelected = false
                        selectedNotes.forEach {
                            if (it.code == note.code) {
                                holder.selectIcon.isSelected = true
                            }
                        }
                    } else {
                        visibility = View.GONE
                    }

                    chapterTitleText.visibility = View.VISIBLE
                    // Here position is the holder's position. The first row shows its chapter
                    // title; a later row hides the heading when its chapter equals the previous
                    // note's. For example, two notes in the same chapter show the title only above
                    // the first.
                    when {
                        position < 1 -> {
                            if (note.chaptertitle?.isNotBlank() == true) {
                                chapterTitleText.text = note.chaptertitle
                            }
                        }
                        preNote != null -> {
                            if (note.chapter == preNote.chapter) {
                                chapterTitleText.visibility = View.GONE
                            } else if (note.chaptertitle?.isNotBlank() == true) {
                                chapterTitleText.text = note.chaptertitle
                            }
                        }
                    }


                    // handle click
                    setOnClickListener(
                        NoteSelectClickListener(
                            selectedNotes,
                            note,
                            holder,
                            listener
                        )
                    )
                }
                // Handle menu
                moreButton.setOnClickListener(NoteMenuClickListener(holder, note, 2))

                // Handle item click
                binding.root.setOnClickListener(
                    NoteToggleClickListener(
                        selectMode,
                        selectedNotes,
                        note,
                        holder,
                        listener
                    )
                )
            }
        }

    }


}
