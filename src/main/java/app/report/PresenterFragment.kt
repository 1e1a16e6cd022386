/*
 * Shows a reading report and fills up to four sections from one view-model callback: a monthly
 * summary, recent books, top categories and frequent authors. Each onResume hides the scroll view,
 * shows a progress overlay, checks connectivity and, if online, asks the view model to load the
 * report into onReport. onReport shows or hides each section, and finishLoading posts a layout
 * runnable and removes the overlay view, which it finds by a fixed tag under the activity's
 * content view. ebookMode picks ebook or audiobook category data; refresh and showFilterDialog set
 * it from public flags and call applyFonts, which rebinds the categories and restyles the two
 * tabs.
 */
package app.report

import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager

import app.callback.CallbackDispatcher3
import app.callback.CallbackDispatcher4
import app.click.ClickDispatcher
import app.click.ClickDispatcher3
import app.click.ClickHandler2
import app.click.FlInkClickListener
import app.click.FlagHelper
import app.click.ResultListener
import app.click.ScreenClickListener
import app.click2.FragmentLayoutRunnable
import app.click2.ViewClickDispatcher
import androidx.core.content.ContextCompat
import app.data.AppPreferences
import app.databinding.ReportBinding
import androidx.databinding.DataBindingUtil
import app.deeplink.DeviceUtils
import app.deeplink.ThemeHelper
import app.image.LibrarySync
import app.reader.SortTypes
import b4.RefreshHeaderView
import app.report.ReadReportViewModel.OnReportData
import app.span.setKeywordAlpha
import app.span.setKeywordColor
import app.span.setKeywordRelativeSize
import app.home.bookinfo.ScreenClickListener as ViewClickListener
import app.view.iterateChildren

import com.evdator.aladin.R
import java.util.Calendar

/**
 * The host is kept as resultListener only if it implements ResultListener. Every use goes through
 * a safe call, so a host without it just gets no flag posts.
 */
class PresenterFragment : Fragment() {

    /**
     * The viewModels() delegate scopes this instance to the fragment, so it outlives configuration
     * changes but is not shared with the activity.
     */
    private val viewModel: ReadReportViewModel by viewModels()
    private var limit = 1000
    private var text = ""
    private var resultListener: ResultListener? = null
    /**
     * These are the section positions passed to finishLoading. Recent books pass 0, the category
     * section passes initialPosition (1) and the author section passes fallbackPosition (2).
     */
    private var initialPosition = 1
    private var fallbackPosition = 2

    // 카테고리 어댑터
    private var categoryAdapter: CategoryAdapter? = null

    /**
     * When true, bindCategories reads categorys.ebook and applyFonts bolds ebookTab; when false,
     * it uses the audio data and bolds audioTab.
     */
    private var ebookMode = true //활성화되어있는 탭
    /**
     * Set to true on view creation and on start; only applyFonts clears it.
     */
    private var needsRefresh = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            if (context is ResultListener) {
                resultListener = context
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Assigned in onCreateView; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ReportBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        needsRefresh = true
        // attachToParent is false because the fragment manager adds the returned root itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.read_report_fragment, container, false)
        return binding.root
    }

    /**
     * start 될때 텍스트 요소 새로 그리기 필요 flag
     */
    override fun onStart() {
        super.onStart()
        needsRefresh = true
    }

    /**
     * Runs on every resume, so the report loads again each time the screen comes back to the
     * front. The scroll view stays hidden until onReport handles a Success.
     */
    override fun onResume() {
        super.onResume()
        binding.scrollView.visibility = View.INVISIBLE
        FlagHelper.showProgress(requireActivity())
        // 애플리케이션의 네트워크 상태 확인.
        var cm: ConnectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // getNetworkInfo returns null for network types the device does not support, so each
        // result is null-checked below.
        var mobile = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
        var wifi = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        var wiMax = cm.getNetworkInfo(ConnectivityManager.TYPE_WIMAX)
        var bluetooth = cm.getNetworkInfo(ConnectivityManager.TYPE_BLUETOOTH)

        // Any one of the four connected counts as online. For example, with wifi off and mobile
        // connected, the load path runs.
        if ((wifi != null && wifi.isConnected) || (mobile != null && mobile.isConnected) || (wiMax != null && wiMax.isConnected) || (bluetooth != null && bluetooth.isConnected)) {
            resultListener?.let { SortTypes.postFlag(false, it) }
            binding.refreshLayout.visibility = View.VISIBLE
            // The view model gets onReport as a function reference and calls it with an
            // OnReportData result.
            viewModel.loadReadReport(::onReport)
        } else {
            // The offline branch starts no load, so it must hide the progress overlay itself;
            // otherwise the overlay would stay on screen.
            resultListener?.let { SortTypes.postFlag(true, it) }
            binding.refreshLayout.visibility = View.GONE
            binding.mainScroll.visibility = View.GONE
            FlagHelper.hideProgress(requireActivity())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        var content = SpannableString("상세보기")
        // The span runs from 0 to the full length, so the whole label is underlined.
        content.setSpan(UnderlineSpan(), 0, content.length, 0)
        binding.emptyText.text = content
        // Stays hidden until a Success result sets it VISIBLE.
        binding.scrollView.visibility = View.INVISIBLE

        binding.refreshLayout.setCustomHeadview(RefreshHeaderView(requireContext()))
        // Each listener gets this fragment and an integer code. The same code appears with
        // different listener classes (8, 9 and 10 are each used twice).
        binding.editArea.setOnClickListener(ClickDispatcher3(this, 8))
        binding.backButton.setOnClickListener(ViewClickListener(this, 8))
        binding.readBookFilter.ebookTab.setOnClickListener(ClickDispatcher(this, 10))
        binding.readBookFilter.audioTab.setOnClickListener(ClickHandler2(this, 9))
        binding.refreshLayout.setOnRefreshListener(CallbackDispatcher3(this, 13))
        binding.scrollView.setOnScrollChangeListener(CallbackDispatcher4(this, 15))
        binding.coverImage.setOnClickListener(ScreenClickListener(this, 11))
        binding.readBookFilter.filterButton.setOnClickListener(ViewClickDispatcher(this, 10))
        binding.bookMoreBottom.moreButton.setOnClickListener(FlInkClickListener(this, 9))
    }

    /**
     * Used for Empty, for Error, and for a Success whose data is all empty. Unlike finishLoading,
     * it posts no layout runnable; it only swaps in the empty message and the more button and
     * removes the overlay.
     */
    private fun showEmptyState() {
        binding.mainScroll.visibility = View.VISIBLE
        binding.refreshLayout.visibility = View.GONE
        binding.bookMoreBottom.emptyMessage.text = "아직 읽은 책이 없어요.\n지금 바로 읽어 보시는 건 어때요?"
        binding.bookMoreBottom.emptyIcon.visibility = View.GONE
        binding.bookMoreBottom.moreButton.visibility = View.VISIBLE
        val decorView = requireActivity().window.decorView
        val contentView = decorView.findViewById(android.R.id.content) as ViewGroup
        // getChildAt returns null for an index outside the current child count, hence the null
        // check before the tag test.
        for (i in contentView.iterateChildren(0)){
            val v = contentView.getChildAt(i)
            // The constant is on the left, so a view with a null tag just compares false.
            if (v != null && "progress_2312731" == v.tag) {
                contentView.removeView(v)
            }
        }
    }

    /**
     * The runnable is posted to the scroll view's queue, so it runs after the current layout pass.
     * During one Success this is called one to three times: categories always call it, recents and
     * authors only when they are non-empty.
     */
    private fun finishLoading(fallbackPosition: Int) {
        binding.scrollView.post(FragmentLayoutRunnable(this, fallbackPosition, 1))
        val decorView = requireActivity().window.decorView
        val contentView: ViewGroup = decorView.findViewById(android.R.id.content)
        for (i in contentView.iterateChildren(0)){
            val v = contentView.getChildAt(i)
            if (v != null && "progress_2312731" == v.tag) {
                contentView.removeView(v)
            }
        }
    }

    /**
     * Reads the view model's categorys rather than the report passed to onReport. A null anywhere
     * in the safe-call chain gives null, which counts as empty.
     */
    private fun bindCategories() {
        val categories = if (ebookMode) {
            viewModel.categorys?.ebook?.category
        } else {
            viewModel.categorys?.audio?.category
        }

        if (categories.isNullOrEmpty()) {
            binding.readBookFilter.emptyView.visibility = View.VISIBLE
            binding.readBookFilter.listLayout.visibility = View.GONE
            binding.readBookFilter.mostReadBook.visibility = View.GONE
        } else {
            binding.readBookFilter.emptyView.visibility = View.GONE
            binding.readBookFilter.listLayout.visibility = View.VISIBLE
            binding.readBookFilter.mostReadBook.visibility = View.VISIBLE
            // After the isNullOrEmpty check the list is non-null and non-empty, so first() cannot
            // throw here.
            binding.readBookFilter.mostReadBook.text = String.format(
                getString(R.string.purchase_reading_data_most_read_book),
                categories.first().name
            )
            // Only indices 0 to 2 reach the three labels, and a blank name shows "-". Index 0
            // first resets the second and third labels, so a list [A, B] shows A, B, "-". Entries
            // past index 2 appear only in the adapter list.
            categories.forEachIndexed { index, category ->
                when (index) {
                    0 -> {
                        binding.readBookFilter.firstCategory.text =
                                if (category.name.isNullOrBlank().not()) category.name else "-"
                        binding.readBookFilter.secondCategory.text = "-"
                        binding.readBookFilter.thirdCategory.text = "-"
                    }
                    1 -> binding.readBookFilter.secondCategory.text =
                            if (category.name.isNullOrBlank().not()) category.name else "-"
                    2 -> binding.readBookFilter.thirdCategory.text =
                            if (category.name.isNullOrBlank().not()) category.name else "-"
                }
            }

            // A new adapter is made on each call, so a tab switch replaces the list contents
            // rather than updating them. Its click lambda does nothing.
            categoryAdapter = CategoryAdapter(requireActivity(), categories) { }
            binding.readBookFilter.categoryList.adapter = categoryAdapter
            binding.readBookFilter.categoryList.layoutManager =
                LinearLayoutManager(requireActivity(), LinearLayoutManager.VERTICAL, false)
            binding.readBookFilter.categoryList.setHasFixedSize(true)
        }
        // Called in both branches, so every rebind, including the one from applyFonts, posts the
        // category position and clears the overlay.
        finishLoading(initialPosition)
    }

    /**
     * An Error result also shows the empty state, then hands its throwable to
     * LibrarySync.handleError.
     */
    fun onReport(report: OnReportData) {
        when (report) {
            is OnReportData.Empty -> showEmptyState()
            is OnReportData.Error -> {
                showEmptyState()
                LibrarySync.handleError(requireActivity(), report.throwable)
            }
            is OnReportData.Success -> {
                // Inside apply, recommends, authors, periods, categorys and total resolve on
                // report.data. return@apply leaves only this block, which here also ends onReport.
                report.data.apply {
                    binding.scrollView.visibility = View.VISIBLE
                    // The empty state shows only when all five are empty. For example, no
                    // recommends, authors or periods but an ebook total of 3 still goes on to show
                    // the category section.
                    if (recommends.isEmpty() && authors.isEmpty() && periods.isEmpty() && categorys.ebook.total == 0 && categorys.audio.total == 0) {
                        showEmptyState()
                        return@apply
                    }

                    // 상단 텍스트
                    binding.actionText.text = total.toString()

                    // 1. KPI 영역
                    if (periods.isEmpty()) {
                        binding.bottomLayout.visibility = View.GONE
                    } else {
                        binding.bottomLayout.visibility = View.VISIBLE
                        // Only the first period entry feeds the summary. Its month number is
                        // joined with a fixed suffix.
                        binding.writerText.text = periods.first().month + "월에 읽은 책"
                        binding.subtitleText.text = periods.first().audio.toString()
                        binding.dateText.text = periods.first().ebook.toString()
                        binding.titleText.text = periods.first().total.toString()
                        binding.tvReadingTimeTime.text = periods.first().treadingtime
                        // The hour and minute words inside the reading time get a theme color,
                        // half size and alpha 0.4, so the numbers stand out.
                        binding.tvReadingTimeTime.setKeywordColor("시간", requireActivity().getAttrColor(R.attr.black_white_apha60))
                        binding.tvReadingTimeTime.setKeywordColor("분", requireActivity().getAttrColor(R.attr.black_white_apha60))
                        binding.tvReadingTimeTime.setKeywordRelativeSize("시간", 0.5f)
                        binding.tvReadingTimeTime.setKeywordRelativeSize("분", 0.5f)
                        binding.tvReadingTimeTime.setKeywordAlpha("시간", 0.4f)
                        binding.tvReadingTimeTime.setKeywordAlpha("분", 0.4f)

                        // Landscape is checked first, so a phone in landscape also gets 0.8 and
                        // the tablet string. A tablet in portrait gets 0.8 as well, and only a
                        // phone in portrait gets 0.9 and the mobile string.
                        var text = 0
                        var rate = 0f
                        if (requireActivity().resources.configuration.orientation ==
                                Configuration.ORIENTATION_LANDSCAPE) {
                            rate = 0.8f
                            text = R.string.purchase_reading_data_time_tablet
                        } else if (DeviceUtils.isTablet(requireContext())) {
                            rate  = 0.8f
                            text = R.string.purchase_reading_data_time_tablet
                        } else {
                            rate = 0.9f
                            text = R.string.purchase_reading_data_time_mobile
                        }

                        (binding.emptyLayout.layoutParams as ConstraintLayout.LayoutParams).apply{
                            matchConstraintPercentWidth = rate
                        }

                        (binding.selectAreaLayout.layoutParams as ConstraintLayout.LayoutParams).apply {
                            matchConstraintPercentWidth = rate
                        }

                        //1. KPI 영역 단말 구분에 따른 기획 멘트 변경

                        binding.countText.text = requireActivity().getString( text )

                        var titleMent = 0
                        // Only a stored value equal to this code picks the home message, tablet or
                        // mobile by device or orientation. Any other stored value, or none, gets
                        // the default message.
                        if(AppPreferences.getString("KEY_CP_CODE", "") == "UIS0000000233") {
                            if (DeviceUtils.isTablet(requireContext()) ||
                                requireActivity().resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                                titleMent = R.string.purchase_reading_data_home_ment_tablet
                            } else {
                                titleMent = R.string.purchase_reading_data_home_ment_mobile
                            }
                        } else {
                            titleMent = R.string.purchase_reading_data_default_ment
                        }
                        binding.statusText.text = requireActivity().getString( titleMent)
                    }

                    // 2. 최근 본 책
                    if (recommends.isEmpty()) {
                        binding.topArea.visibility = View.GONE
                    } else {
                        binding.topArea.visibility = View.VISIBLE
                        // context!! throws if the fragment is detached when the callback arrives;
                        // the same holds in the author section.
                        binding.newBookList.adapter =
                            RecommendAdapter(context!!, recommends, true) { }

                        binding.newBookList.layoutManager =
                            LinearLayoutManager(context!!, LinearLayoutManager.VERTICAL, false)
                        binding.newBookList.setHasFixedSize(true)
                        finishLoading(fallbackPosition = 0)
                    }

                    // 3. 가장 많이 본 책
                    if (categorys.audio.total == 0 && categorys.ebook.total == 0) {
                        binding.readBookFilter.emptyView.visibility = View.VISIBLE
                        binding.readBookFilter.listLayout.visibility = View.GONE
                        binding.readBookFilter.mostReadBook.visibility = View.INVISIBLE
                        finishLoading(initialPosition)
                    } else {
                        bindCategories()
                    }

                    // 4. 자주 읽는 작가
                    if (authors.isEmpty()) {
                        binding.contentLayout.visibility = View.GONE
                    } else {
                        binding.contentLayout.visibility = View.VISIBLE
                        binding.bookList.adapter =
                            AuthorListAdapter(context!!, authors) { }
                        binding.bookList.layoutManager =
                            LinearLayoutManager(context!!, LinearLayoutManager.VERTICAL, false)
                        binding.bookList.setHasFixedSize(true)
                        finishLoading(fallbackPosition)
                    }
                }
            }
        }
    }

    // 테마 속성에서 색상을 가져온다
    private fun Context.getAttrColor(attr: Int): Int {
        // resolveAttribute is called with resolveRefs true. When the attribute points at a color
        // resource, resourceId is non-zero and the color is read from that resource.
        val typedValue = TypedValue()
        theme.resolveAttribute(attr, typedValue, true)
        val resourceId = typedValue.resourceId
        return ContextCompat.getColor(this, if (resourceId == 0) typedValue.data else resourceId)
    }

    /**
     * Fonts come from font resources on API 26 and above and from assets below that. Both tabs are
     * first reset to a half-alpha color and the regular font, then the active tab gets full white
     * or black and bold. For example, with ebookMode false in night mode, ebookTab is white_apha50
     * regular and audioTab is white bold.
     */
    fun applyFonts() {
        needsRefresh = false
        val boldFont: Typeface
        val regularFont: Typeface
        boldFont = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            resources.getFont(R.font.nanum_square_b)
        } else {
            Typeface.createFromAsset(context!!.assets, "fonts/nanum_square_b")
        }
        regularFont = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            resources.getFont(R.font.nanum_square_r)
        } else {
            Typeface.createFromAsset(context!!.assets, "fonts/nanum_square_r")
        }
        // Rebinding here means a tab switch also posts finishLoading(1). If no category data has
        // loaded yet, the empty view shows.
        bindCategories()
        if (ThemeHelper.isNightModeEnabled) {
            binding.readBookFilter.audioTab
                .setTextColor(ContextCompat.getColor(context!!, R.color.white_apha50))
            binding.readBookFilter.audioTab.setTypeface(regularFont)
            binding.readBookFilter.ebookTab
                .setTextColor(ContextCompat.getColor(context!!, R.color.white_apha50))
        } else {
            binding.readBookFilter.audioTab
                .setTextColor(ContextCompat.getColor(context!!, R.color.black_apha50))
            binding.readBookFilter.audioTab.setTypeface(regularFont)
            binding.readBookFilter.ebookTab
                .setTextColor(ContextCompat.getColor(context!!, R.color.black_apha50))
        }
        binding.readBookFilter.ebookTab.setTypeface(regularFont)

        if (ebookMode) {
            if (ThemeHelper.isNightModeEnabled) {
                binding.readBookFilter.ebookTab.setTextColor(ContextCompat.getColor(context!!, R.color.white))
            } else {
                binding.readBookFilter.ebookTab.setTextColor(ContextCompat.getColor(context!!, R.color.black))
            }
            binding.readBookFilter.ebookTab.setTypeface(boldFont)
        } else {
            if (ThemeHelper.isNightModeEnabled) {
                binding.readBookFilter.audioTab.setTextColor(ContextCompat.getColor(context!!, R.color.white))
            } else {
                binding.readBookFilter.audioTab.setTextColor(ContextCompat.getColor(context!!, R.color.black))
            }
            binding.readBookFilter.audioTab.setTypeface(boldFont)
        }
    }

    /**
     * The section position whose first layout reveals the record and scrolls it below the
     * best-category section: the one bindCategories posts (initialPosition). FragmentLayoutRunnable
     * sets initialScrollDone once that has happened.
     */
    @JvmField var targetPosition = 1
    @JvmField var initialScrollDone = false

    /** Set by the ebook tab's click before refresh runs; refresh shows the ebook records while it is true. */
    var hasConnected = false

    /** Set by the audiobook tab's click before showFilterDialog runs; true names the ebook records. */
    var filter = true

    /** The go-to-top button scrolled the record back to its top. */
    var scrollToTop = false

    /** The year the record shows, sent along to the recommendation list. */
    val yearNow: Int
        get() = Calendar.getInstance().get(Calendar.YEAR)

    /** The host that hears this screen's results. */
    val actionListener: ResultListener?
        get() = resultListener

    /** The total read-book list comes back here; the record is loaded again when it closes. */
    val resultLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { refresh() }

    /**
     * Returns the same fragment-scoped instance the lifecycle methods use.
     */
    fun commentViewModel(): ReadReportViewModel = viewModel

    /**
     * The result launcher is registered in a property initializer, which runs during construction,
     * as registerForActivityResult requires. A launch through it calls refresh when the opened
     * screen returns.
     */
    fun launchForResult(intent: Intent, launcher: ActivityResultLauncher<Intent>) = launcher.launch(intent)

    /** Shows the ebook records (hasConnected) or the audiobook ones again. */
    fun refresh() {
        // hasConnected starts false, so a refresh before anything sets it switches to the
        // audiobook records.
        ebookMode = hasConnected
        applyFonts()
    }

    /** Shows the records of the kind filter names. */
    fun showFilterDialog() {
        // filter starts true, so a call before anything sets it keeps the ebook records.
        ebookMode = filter
        applyFonts()
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
