/*
 * Shows the user's books as a vertical list or a grid, drawn from one of three sources chosen by
 * launch extras: downloaded books, the books of one series, or all owned books from LibrarySync.
 * onCreate reads the extras and the stored sort, file-type and view-mode preferences, then builds
 * a BookListAdapter and attaches click and check listeners that each receive this activity. It
 * ends with applyViewMode, which rebuilds the layout manager and reloads and sorts the adapter.
 * Adapter events come back through onResult, which refreshes the selection counter and button
 * colors or acts on a chosen, removed or downloaded book. applyViewMode runs again on
 * configuration changes and after a request-100 result, and the activity finishes when that reload
 * finds no books.
 */
package com.evdator.ebook.ui.purchase.edit

import android.app.UiModeManager
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.widget.RadioGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.theme.ThemeModeValues
import app.bookedit.listeners.BookEditCategoryListener
import app.bookedit.listeners.BookEditDeleteClickListener
import app.bookedit.listeners.BookEditDiscussionClickListener
import app.bookedit.listeners.BookEditFinishListener
import app.bookedit.listeners.BookEditReloadListener
import app.bookedit.listeners.BookEditReportClickListener
import app.bookedit.listeners.BookEditScrollListener
import app.bookedit.listeners.BookEditSortListener
import app.bookedit.listeners.BookEditUpdateClickListener
import app.bookedit.listeners.BookEditViewModeListener
import app.bookedit.listeners.ReportRadioListener
import app.book.list.BookListAdapter
import app.click2.ViewClickDispatcher
import com.evdator.aladin.R
import com.evdator.ebook.db.data.MyBook
import com.evdator.ebook.ui.EvdatorActivity
import com.evdator.ebook.ui.home.api.HomeAPI
import com.evdator.ebook.ui.viewer.PasswordCheckerActivity
import com.bumptech.glide.Glide
import app.click.CheckChangeListener
import app.click.FlInkClickListener
import app.click.ImageRequestManager
import app.click.ResultListener
import app.click.UiAction
import androidx.core.content.ContextCompat
import app.databinding.BaseMainBinding
import java.util.Collections
import app.image.LibrarySync
import app.data.AppPreferences
import ui.readbook.ReadBookViewModel
import io.reactivex.disposables.CompositeDisposable
import app.deeplink.ThemeHelper

/**
 * ResultListener callbacks arrive in onResult, and the adapter is constructed with this activity.
 */
class BookEditActivity : EvdatorActivity(), ResultListener {
    lateinit var pAdapter: BookListAdapter
    private lateinit var viewModel: ReadBookViewModel
    lateinit var binding: BaseMainBinding
    /**
     * Books currently shown. It is reassigned from LibrarySync in onCreate and after a request-100
     * result, and applyViewMode passes it to the adapter.
     */
    @JvmField var bookList: List<MyBook> = ArrayList()
    /**
     * Filled only when a LibrarySync book's bookcode equals seriesCode. Otherwise it keeps its
     * previous value, so a series that is not found gives an empty list on first load.
     */
    @JvmField var seriesList: List<MyBook> = ArrayList()

    /**
     * Created in onCreate and disposed in onDestroy.
     */
    lateinit var disposeBag: CompositeDisposable

    @JvmField var isSeries: Boolean = false
    @JvmField var isDownload: Boolean = false
    @JvmField var isEdit: Boolean = false
    /**
     * Stored sort index. For a series, 1 sorts by descending series number and any other value by
     * ascending number. Otherwise 1, 2 and 3 select update date, title and writer, and any other
     * value selects sortByReadDownload.
     */
    @JvmField var sortType: Int = 0
    /**
     * Last book reported through onResult; the toolbar labels and the remove request read from it.
     */
    @JvmField var selectedBook: MyBook? = null
    /**
     * Set to this in onCreate.
     */
    lateinit var editActivity: BookEditActivity
    private var seriesName: String = ""
    @JvmField var seriesCode: String = ""

    @JvmField var homeApi: HomeAPI = HomeAPI()
    /**
     * 1 selects the linear list; any other value selects the grid in applyViewMode and checks the
     * image radio button.
     */
    @JvmField var viewMode = 1
    /**
     * File-type filter handed to the adapter. Empty means all types, and series mode always uses
     * empty.
     */
    @JvmField var fileType: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding must exist before any view setup or listener below, and pAdapter must be
        // built before applyViewMode runs at the end.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_book_edit)
        disposeBag = CompositeDisposable()

        viewModel = ViewModelProvider(this).get(ReadBookViewModel::class.java)
        val intent = intent
        // Missing extras default to false, which selects the all-books source.
        isDownload = intent.getBooleanExtra("isDown", false)
        isSeries = intent.getBooleanExtra("isSerise", false)
        isEdit = intent.getBooleanExtra("isEdit", false)
        intent.getIntExtra("viewMode", 1)

        seriesName = intent.getStringExtra("seriseName") ?: ""
        seriesCode = intent.getStringExtra("seriseCode") ?: ""
        // When the mode flag is true, tvCount and btnDelete show the return labels; when it is
        // false, they show the edit and delete labels again.
        viewModel.setOnModeChangedListener {
            val text = if (it)
                (R.string.edit_return to R.string.update_book_info_return)
            else (R.string.edit_book to R.string.delete)
            binding.tvCount.text = getString(text.first)
            binding.btnDelete.text = getString(text.second)
        }

        this.editActivity = this

        // Download mode takes precedence over series mode, and with neither set all owned books
        // are shown. If several books share seriesCode, the loop keeps the last match.
        bookList = if (isDownload) LibrarySync.downloadedBooks
        else if (isSeries) {
            for (book in LibrarySync.myBooks) {
                if (book.bookcode == seriesCode) seriesList = book.seriesList
            }
            seriesList
        }
        else LibrarySync.myBooks

        // Series mode shares the read-book sort preference; only download mode has its own key. A
        // missing value falls back to 0.
        sortType = if (isDownload) {
            AppPreferences.getIntOrNull("KEY_DOWNLOAD_SORT_TYPE") ?: 0
        } else {
            AppPreferences.getIntOrNull("KEY_READBOOK_SORT_TYPE") ?: 0
        }
        fileType = if (isDownload) {
            AppPreferences.getStringOrNull("KEY_DOWNLOAD_FILE_TYPE") ?: ""
        } else if (isSeries) {
            ""
        } else {
            AppPreferences.getStringOrNull("KEY_READBOOK_FILE_TYPE") ?: ""
        }

        // Each source keeps its own stored view mode, which defaults to 1 (list).
        this.viewMode = if (isDownload) {
            AppPreferences.getIntOrNull("KEY_DOWNLOAD_VIEW_MODE") ?: 1
        } else if (isSeries) {
            AppPreferences.getIntOrNull("KEY_SERISE_VIEW_MODE") ?: 1
        } else {
            AppPreferences.getIntOrNull("KEY_READBOOK_VIEW_MODE") ?: 1
        }

        val requestManager = Glide.with(this) as ImageRequestManager
        pAdapter = BookListAdapter(
            requestManager,
            viewModel,
            this,
            false,
            viewModel.categories
        )
        pAdapter.viewType = viewMode
        pAdapter.setFileType(fileType)
        // Browsing a series without editing shows the header, hides the list row and leaves the
        // bottom area transparent. Every other case shows the edit layout, with the main color as
        // the bottom background.
        if (isSeries && !isEdit) {
            binding.tvDate.setTextColor(ThemeHelper.mainColorInt)
            binding.clBottom.setBackgroundResource(R.color.transparent)
            binding.clTop.visibility = View.VISIBLE
            binding.llList.visibility = View.GONE
            binding.tvAuthor.visibility = View.INVISIBLE
            binding.tvTitle.text = "권"
            binding.tvCount.text = "$seriesName"
            binding.viewBottom.visibility = View.VISIBLE
        } else {
            binding.tvCount.text = "책 편집"
            binding.tvDate.setTextColor(ContextCompat.getColor(this, R.color.white))
            binding.clBottom.setBackgroundColor(ThemeHelper.mainColorInt)
            binding.clTop.visibility = View.GONE
            binding.llList.visibility = View.VISIBLE
            binding.tvAuthor.visibility = View.VISIBLE
            binding.tvTitle.text = "권 선택"
            binding.viewBottom.visibility = View.GONE
        }
        binding.ivCoverLarge.setOnClickListener(BookEditFinishListener(this, 0))
        binding.tvAuthor.setOnClickListener(BookEditFinishListener(this, 1))

        // When browsing a series, the counter starts at the total book count. Edit screens have
        // nothing selected yet, so the counter starts at 0.
        if (isSeries && !isEdit) updateSelectedCount(bookList.size)
        else updateSelectedCount(0)

        binding.btnSearch.setOnClickListener(BookEditReloadListener(this, 1))
        binding.ivProfile.setOnClickListener(BookEditUpdateClickListener(this, 1))
        binding.ivBack.setOnClickListener(BookEditReportClickListener(this, 1))
        binding.btnMenu.setOnClickListener(BookEditDiscussionClickListener(this, 1))
        binding.btnDelete.setOnClickListener(BookEditDeleteClickListener(this, 1))
        binding.btnCancel.setOnClickListener(BookEditSortListener(this, 1))
        binding.btnSave.setOnClickListener(ViewClickDispatcher(this, 8))
        binding.rvList.addOnScrollListener(BookEditScrollListener(this))

        binding.ivThumb.setOnClickListener(FlInkClickListener(this, 7))

        binding.toolbarMain.avatarImage.setOnClickListener(BookEditReloadListener(this, 0))
        binding.toolbarMain.followingLayout.setOnClickListener(BookEditUpdateClickListener(this, 0))
        binding.toolbarMain.postsLayout.setOnClickListener(BookEditReportClickListener(this, 0))
        binding.toolbarMain.followersLayout.setOnClickListener(BookEditDiscussionClickListener(this, 0))
        binding.toolbarMain.bookmarksLayout.setOnClickListener(BookEditDeleteClickListener(this, 0))
        binding.bottomBar.iconImage.setOnClickListener(BookEditSortListener(this, 0))
        // These group listeners are attached before the check() calls below, so any check that
        // changes a group's checked id is dispatched to them.
        binding.bottomBar.groupFour.setOnCheckedChangeListener(BookEditViewModeListener(this))
        binding.bottomBar.groupTwo.setOnCheckedChangeListener(ReportRadioListener(this, 0))
        binding.bottomBar.groupThree.setOnCheckedChangeListener(CheckChangeListener(this, 1))
        binding.bottomBar.groupOne.setOnCheckedChangeListener(BookEditCategoryListener(this))

        // 뷰 타입 초기화
        val viewModeId =
            if (viewMode == 1) R.id.cb_list
            else R.id.cb_img
        binding.bottomBar.groupFour.check(viewModeId)

        // 정렬 타입 초기화
        val sortType = sortType
        val sortGroup : RadioGroup
        val rbId : Int
        // A series uses groupThree with two options, and other lists use groupTwo with four. An
        // unknown stored index checks the first option: a stored 7 checks cb_recent, while the
        // sortType field still holds 7.
        if (isSeries) {
            sortGroup = binding.bottomBar.groupThree
            rbId = when(sortType) {
                0 -> R.id.cb_serise_first
                1 -> R.id.cb_serise_last
                else -> R.id.cb_serise_first
            }
        } else {
            sortGroup = binding.bottomBar.groupTwo
            rbId = when(sortType) {
                0 -> R.id.cb_recent
                1 -> R.id.cb_older
                2 -> R.id.cb_title
                3 -> R.id.cb_author
                else -> R.id.cb_recent
            }
        }
        sortGroup.check(rbId)

        // 파일타입 초기화
        val fileTypeId = when(fileType) {
            "" -> R.id.cb_all
            "PDF" -> R.id.cb_pdf
            "EPUB" -> R.id.cb_epub
            "AUDIO" -> R.id.cb_audio
            "COMIC" -> R.id.cb_comic
            else -> R.id.cb_all
        }
        // An unrecognized stored file type checks cb_all, while fileType itself keeps the stored
        // string for the adapter.
        binding.bottomBar.groupOne.check(fileTypeId)

        // Runs last so the adapter receives the final viewMode, sortType, fileType and bookList.
        applyViewMode(viewMode)
    }

    /**
     * Writes the count to tvDate and recolors the bottom buttons. With a selection, btnSave is
     * drawn at half alpha and btnDelete and btnCancel at full color; with no selection it is the
     * reverse. Night uses the black palette and day the white one.
     */
    fun updateSelectedCount(selectCount: Int) {
        binding.tvDate.text = selectCount.toString()
        if (selectCount > 0) {
            // Night is taken from the system UiModeManager only when KEY_USE_SYSTEM_MODE is set.
            // Otherwise AppTheme ordinal 0 means light and 1 means dark, and any other ordinal
            // throws NoWhenBranchMatchedException.
            val isNight = if (AppPreferences.getBoolean(
                    "KEY_USE_SYSTEM_MODE",
                    false
                )
            ) {
                (getSystemService("uimode") as UiModeManager).nightMode == UiModeManager.MODE_NIGHT_YES
            } else {
                val themeIndex = AppPreferences.preferences.getInt("KEY_APP_THEME", -1)
                // An unset KEY_APP_THEME (-1) selects the first ThemeModeValues. A stored index at or
                // beyond ThemeModeValues.values().size throws ArrayIndexOutOfBoundsException.
                val theme = if (themeIndex >= 0) ThemeModeValues.values()[themeIndex] else ThemeModeValues.values()[0]
                when (theme.ordinal) {
                    0 -> false
                    1 -> true
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            if (isNight) {
                binding.btnSave.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.black_apha50
                    )
                )
                binding.btnDelete.setTextColor(ContextCompat.getColor(this, R.color.black))
                binding.btnCancel.setTextColor(ContextCompat.getColor(this, R.color.black))
            } else {
                binding.btnSave.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.white_apha50
                    )
                )
                binding.btnDelete.setTextColor(ContextCompat.getColor(this, R.color.white))
                binding.btnCancel.setTextColor(ContextCompat.getColor(this, R.color.white))
            }


        } else {

            // Same night decision as in the branch above, including its exceptions, repeated for
            // the empty-selection case.
            val isNight = if (AppPreferences.getBoolean(
                    "KEY_USE_SYSTEM_MODE",
                    false
                )
            ) {
                (getSystemService("uimode") as UiModeManager).nightMode == UiModeManager.MODE_NIGHT_YES
            } else {
                val themeIndex = AppPreferences.preferences.getInt("KEY_APP_THEME", -1)
                val theme = if (themeIndex >= 0) ThemeModeValues.values()[themeIndex] else ThemeModeValues.values()[0]
                when (theme.ordinal) {
                    0 -> false
                    1 -> true
                    else -> throw NoWhenBranchMatchedException()
                }
            }
            if (isNight) {
                binding.btnSave.setTextColor(ContextCompat.getColor(this, R.color.black))
                binding.btnDelete.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.black_apha50
                    )
                )
                binding.btnCancel.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.black_apha50
                    )
                )
            } else {
                binding.btnSave.setTextColor(ContextCompat.getColor(this, R.color.white))
                binding.btnDelete.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.white_apha50
                    )
                )
                binding.btnCancel.setTextColor(
                    ContextCompat.getColor(
                        this,
                        R.color.white_apha50
                    )
                )
            }

        }
    }

    /**
     * Rebuilds the RecyclerView for mode id (1 for the list, anything else for the grid). It then
     * resets the adapter's view type, reverse flag, filter and sort mode, reloads bookList and
     * sorts it. Callers pass the current viewMode after rotation or a reload, so sorting is
     * reapplied to fresh data too.
     */
    fun applyViewMode(id: Int) {
        viewMode = id
        binding.rvList.visibility = View.VISIBLE
        binding.rvList.also {
            // Only the decoration at index 0 is removed, so at most one decoration is cleared per
            // call.
            if (it.itemDecorationCount != 0) {
                it.removeItemDecorationAt(0)
            }
            if (id == 1) {
                binding.rvList.setPadding(0, 0, 0, 0)
                it.layoutManager = LinearLayoutManager(it.context)
            } else {
                // colWidth depends on the display's smaller side, so it stays the same across
                // rotation, while columns use the current width. On a 411x890 dp phone, min 411 <
                // 600 gives colWidth 130, and 411/130 + 0.5 = 3.66 gives 3 columns; in landscape,
                // 890/130 + 0.5 = 7.35 gives 7. On an 800x1280 dp tablet, colWidth is 220 and
                // 800/220 + 0.5 = 4.14 gives 4.
                val displayMetrics = DisplayMetrics()
                windowManager.defaultDisplay.getMetrics(displayMetrics)
                val density = displayMetrics.density
                val dpHeight = displayMetrics.heightPixels / density
                val dpWidth = displayMetrics.widthPixels / density

                val colWidth =
                    if (Math.min(dpWidth, dpHeight) >= 600f) 220f
                    else 130f
                val displayMetrics2 = resources.displayMetrics
                // Adding 0.5 before toInt rounds the column count to the nearest whole number.
                val columns = (displayMetrics2.widthPixels / displayMetrics2.density / colWidth + 0.5).toInt()
                it.layoutManager = GridLayoutManager(this, columns)
            }
            pAdapter.viewType = id
            // Only series lists set the adapter's reverse flag.
            pAdapter.reverseSort = isSeries
            pAdapter.setFileType(fileType)
            pAdapter.sortMode = sortType
            it.adapter = pAdapter
            pAdapter.apply {
                setFileType(fileType)
                // setData replaces the adapter rows. The series branch then sorts the adapter's
                // books in place and notifies a second time, while the other orders go through
                // adapter sort methods.
                setData(bookList, viewMode)
                selectMode = isEdit
                notifyDataSetChanged()
                if (isSeries) {
                    if (sortType == 1) Collections.sort(books, BookListAdapter.SeriesNoDescComparator)
                    else Collections.sort(books, BookListAdapter.SeriesNoComparator)
                    notifyDataSetChanged()
                } else when(sortType) {
                    1 -> sortByUpdateDate()
                    2 -> sortByTitle()
                    3 -> sortByWriter()
                    else -> sortByReadDownload()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // If the bottom bar is open, a programmatic click on its icon runs the
        // BookEditSortListener(this, 0) attached in onCreate before the disposables are released.
        if (binding.bottomBar.root.visibility == View.VISIBLE) {
            binding.bottomBar.iconImage.performClick()
        }
        disposeBag.dispose()
    }

    /**
     * Shows the sort panel for the current source and highlights option sort. A series uses
     * radioOption11 (0) and radioOption12 (1) inside groupThree; other lists use radioOption10, 8,
     * 13 and 3 for 0 to 3 inside footerLayout. Every option is first unselected and painted white
     * at night or black otherwise, so a value outside the range leaves none highlighted.
     */
    fun selectSortOption(sort: Int) {
        if (isSeries) {
            binding.bottomBar.groupThree.visibility = View.VISIBLE
            binding.bottomBar.footerLayout.visibility = View.GONE
            binding.bottomBar.radioOption11.isSelected = false
            binding.bottomBar.radioOption12.isSelected = false
            if (ThemeHelper.isNightModeEnabled) {
                binding.bottomBar.radioOption11.setTextColor(ContextCompat.getColor(this, R.color.white))
                binding.bottomBar.radioOption12.setTextColor(ContextCompat.getColor(this, R.color.white))
            } else {
                binding.bottomBar.radioOption11.setTextColor(ContextCompat.getColor(this, R.color.black))
                binding.bottomBar.radioOption12.setTextColor(ContextCompat.getColor(this, R.color.black))
            }

            when (sort) {
                0 -> {
                    binding.bottomBar.radioOption11.isSelected = true
                    binding.bottomBar.radioOption11.setTextColor(ThemeHelper.mainColorInt)
                }
                1 -> {
                    binding.bottomBar.radioOption12.isSelected = true
                    binding.bottomBar.radioOption12.setTextColor(ThemeHelper.mainColorInt)
                }
            }
        } else {
            binding.bottomBar.footerLayout.visibility = View.VISIBLE
            binding.bottomBar.groupThree.visibility = View.GONE

            binding.bottomBar.radioOption10.isSelected = false
            binding.bottomBar.radioOption13.isSelected = false
            binding.bottomBar.radioOption8.isSelected = false
            binding.bottomBar.radioOption3.isSelected = false

            if (ThemeHelper.isNightModeEnabled) {
                binding.bottomBar.radioOption10.setTextColor(ContextCompat.getColor(this, R.color.white))
                binding.bottomBar.radioOption8.setTextColor(ContextCompat.getColor(this, R.color.white))
                binding.bottomBar.radioOption13.setTextColor(ContextCompat.getColor(this, R.color.white))
                binding.bottomBar.radioOption3.setTextColor(ContextCompat.getColor(this, R.color.white))
            } else {
                binding.bottomBar.radioOption10.setTextColor(ContextCompat.getColor(this, R.color.black))
                binding.bottomBar.radioOption8.setTextColor(ContextCompat.getColor(this, R.color.black))
                binding.bottomBar.radioOption13.setTextColor(ContextCompat.getColor(this, R.color.black))
                binding.bottomBar.radioOption3.setTextColor(ContextCompat.getColor(this, R.color.black))
            }
            when (sort) {
                0 -> {
                    binding.bottomBar.radioOption10.isSelected = true
                    binding.bottomBar.radioOption10.setTextColor(ThemeHelper.mainColorInt)
                }
                1 -> {
                    binding.bottomBar.radioOption8.isSelected = true
                    binding.bottomBar.radioOption8.setTextColor(ThemeHelper.mainColorInt)
                }
                2 -> {
                    binding.bottomBar.radioOption13.isSelected = true
                    binding.bottomBar.radioOption13.setTextColor(ThemeHelper.mainColorInt)
                }
                3 -> {
                    binding.bottomBar.radioOption3.isSelected = true
                    binding.bottomBar.radioOption3.setTextColor(ThemeHelper.mainColorInt)
                }
            }
        }
    }

    /**
     * Counts books whose isSelected value is true. A null value counts as unselected, and an empty
     * list gives 0.
     */
    fun countSelected() = if (bookList.isNotEmpty()) bookList.count {
        it.isSelected.value == true
    } else 0

    /**
     * After the default back handling, ivCoverLarge's BookEditFinishListener(this, 0) is invoked
     * directly.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        binding.ivCoverLarge.callOnClick()
    }

    /**
     * Handles adapter events. ListLoaded refreshes the counter from countSelected, and every other
     * case first stores the reported book in selectedBook.
     */
    override fun onResult(clicked: UiAction) {
        when (clicked) {
            is UiAction.ListLoaded -> updateSelectedCount(countSelected())
            is UiAction.MyBookSelected -> {
                selectedBook = clicked.book
                binding.toolbarMain.root.visibility = View.VISIBLE
                binding.toolbarMain.bioText.text = selectedBook?.title
                // A readBook count below 1 selects the first label; any other count selects the
                // second.
                binding.toolbarMain.nameText.text =
                    if (selectedBook?.readBook?.count!! < 1) "독서감상문 쓰기" else "독서감상문 보기"
            }
            is UiAction.MyBookRemove -> {
                selectedBook = clicked.book
                // Passes the book's readBook bookcode as KEY_PK and 10 as KEY_REQ_CODE to
                // PasswordCheckerActivity.
                val intent = Intent(this, PasswordCheckerActivity::class.java)
                intent.putExtra("KEY_PK", selectedBook?.readBook?.bookcode!!)
                intent.putExtra("KEY_REQ_CODE", 10)
                startActivity(intent)
            }
            is UiAction.MyBookDownload -> {
                selectedBook = clicked.book
                selectedBook?.let {
                    // Hands the reported book to queueBookPurchase.
                    queueBookPurchase(it)
                }
            }
        }
    }

    /**
     * Only request code 100 is handled. RESULT_OK and 2000 reload bookList from LibrarySync with
     * the same source rules as onCreate, then update the count and rerun applyViewMode, or finish
     * if the list is empty. 1000 finishes at once, and other results leave the screen unchanged.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 100) {
            when (resultCode) {
                RESULT_OK -> {
                    bookList = if (isDownload) LibrarySync.downloadedBooks
                    else if (isSeries) {
                        for (book in LibrarySync.myBooks) {
                            if (book.bookcode == seriesCode) seriesList = book.seriesList
                        }
                        seriesList
                    }
                    else LibrarySync.myBooks

                    if (bookList.isNotEmpty()) {
                        binding.tvDate.text = bookList.size.toString()
                        applyViewMode(viewMode)
                    } else finish()
                }
                1000 -> finish()
                2000 -> {
                    bookList = if (isDownload) LibrarySync.downloadedBooks
                    else if (isSeries) {
                        for (book in LibrarySync.myBooks) {
                            if (book.bookcode == seriesCode) seriesList = book.seriesList
                        }
                        seriesList
                    }
                    else LibrarySync.myBooks

                    if (bookList.isNotEmpty()) {
                        binding.tvDate.text = bookList.size.toString()
                        applyViewMode(viewMode)
                    } else finish()
                }
            }
        }
    }

    /**
     * Rebuilding on each configuration change recomputes the grid columns for the new width; in
     * the phone example above, rotation changes 3 columns to 7.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyViewMode(viewMode)
    }

    companion object {
        const val NO_VALUE = 0
    }
}
