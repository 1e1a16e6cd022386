/*
 * Shows a searchable list of reading reports for books, fetched through HomeAPI for the current
 * keyword, or an empty-state panel when there is nothing to show. Each resume checks connectivity,
 * tells the hosting listener whether the device is offline, and reloads with the stored query.
 * Search-bar, list and button events are wrapped in dispatcher objects that carry numeric codes
 * and point back at this fragment. The query, page and disposeBag fields are shared across these
 * paths. onCreate must create disposeBag and onCreateView must set binding before any later
 * callback touches them.
 */
package app.declaration.ui

import android.content.Context
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.Fragment
import app.click.ClickDispatcher2
import app.click.ClickHandler
import app.click.FlInkClickListener
import app.click.FlagHelper
import app.click.ResultListener
import app.click.UiAction
import app.callback.ActionHandler
import app.callback.CallbackDispatcher2
import app.click2.ViewClickDispatcher
import app.data.AppPreferences
import app.image.LibrarySync
import app.network.notifyOffline
import com.evdator.aladin.R
import androidx.databinding.DataBindingUtil
import app.databinding.SearchDiscussionBinding
import com.evdator.ebook.db.data.ReadBook
import com.evdator.ebook.ui.home.api.HomeAPI
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo

class ReadReportFragment : Fragment(), ResultListener {

    /**
     * Set in onAttach only when the host context implements ResultListener; otherwise it stays
     * null and the offline notifications in onResume are skipped.
     */
    var listener: ResultListener? = null
    /**
     * Reset to START_PAGE whenever the view is rebuilt for a new state or a load runs without a
     * user token.
     */
    @JvmField var page = START_PAGE
    lateinit var disposeBag: CompositeDisposable
    lateinit var binding: SearchDiscussionBinding
    lateinit var bookList: List<ReadBook>

    var loaded = false

    var api: HomeAPI = HomeAPI()
    /**
     * Starts empty, so the first load with no token falls into the blank-query empty-state branch
     * of updateReportView.
     */
    @JvmField var query = ""
    /**
     * Read in onViewCreated from the KEY_SEARCH_REPORT preference.
     */
    @JvmField var searchReportEnabled = true

    companion object {
        const val START_PAGE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.lounge_book_report_fragment, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cancels any in-flight report request added in loadData, so no result arrives after the
        // binding's views are gone.
        disposeBag.clear()
    }

    override fun onResume() {
        super.onResume()
        // The progress shown here is hidden directly in the offline branch; on the online path it
        // is hidden later by updateReportView, which removes the tagged overlays.
        FlagHelper.showProgress(requireContext())
        val manager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
        val wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        val wimax = manager.getNetworkInfo(ConnectivityManager.TYPE_WIMAX)
        val bluetooth = manager.getNetworkInfo(ConnectivityManager.TYPE_BLUETOOTH)
        // Counts as online if any one of the four transport types reports a connection; a null
        // entry for an unsupported type is treated as not connected.
        if ((wifi != null && wifi.isConnected) || (mobile != null && mobile.isConnected) || (wimax != null && wimax.isConnected) || (bluetooth != null && bluetooth.isConnected)) {
            listener?.let { notifyOffline(false, it) }
            binding.bookDiscussionArea.visibility = View.VISIBLE
            if (!loaded) {
                loaded = true
            }
            // Reloads with the stored query on every resume, not only the first.
            loadData(query)
        } else {
            listener?.let { notifyOffline(true, it) }
            binding.bookDiscussionArea.visibility = View.GONE
            binding.emptyStateBinding.root.visibility = View.GONE
            FlagHelper.hideProgress(requireContext())
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The numeric codes passed to each dispatcher identify which action is routed back to this
        // fragment.
        binding.searchBarBinding.clearButton.setOnClickListener(ClickDispatcher2(this, 11))
        binding.searchBarBinding.searchButton.setOnClickListener(ClickHandler(this, 12))
        binding.searchBarBinding.inputField.setOnKeyListener(EnterKeyListener(this))
        binding.searchBarBinding.inputField.addTextChangedListener(ReportSearchTextWatcher(this))
        binding.discussionList.addOnScrollListener(ScrollToTopListener(this))

        binding.searchBarBinding.inputField.setOnClickListener(ViewClickDispatcher(this, 13))
        binding.topButton.setOnClickListener(FlInkClickListener(this, 12))
        searchReportEnabled = AppPreferences.getBooleanOrFalse("KEY_SEARCH_REPORT")

    }

    fun updateReportView() {
        if (query.isBlank()) {
            val descText = "아직 볼 수 있는 독서감상문이 없어요."
            binding.emptyStateBinding.root.visibility = View.VISIBLE
            binding.searchListArea.visibility = View.GONE
            binding.emptyListArea.visibility = View.GONE
            binding.bookDiscussionArea.visibility = View.GONE
            binding.emptyStateBinding.titleText.text = descText
            val subText = "추천도서의 독서감상문이  여기에 보여집니다."
            binding.emptyStateBinding.bodyText.text = subText

            // Rebuilds the body text as a spannable so a colour can be applied to part of it.
            val span = SpannableStringBuilder(binding.emptyStateBinding.bodyText.text.toString())
            val color = Color.parseColor("#26c6da")

            // Highlight the leading "추천도서" in the description
            span.setSpan(ForegroundColorSpan(color), 0, "추천도서".length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            binding.emptyStateBinding.bodyText.text = span
        } else {
            binding.bookDiscussionArea.visibility = View.VISIBLE
            binding.searchListArea.visibility = View.VISIBLE
            // A non-blank query resets paging and shows a count of 0 until results arrive.
            page = START_PAGE
            binding.countText.text = 0.toString()
            binding.emptyListArea.visibility = View.GONE
            binding.emptyStateBinding.root.visibility = View.GONE
        }
        binding.topButton.visibility = View.GONE

        // Returns early when the fragment is detached, because the overlay cleanup below needs the
        // activity window.
        activity ?: return
        // Remove any progress overlays attached to the activity's content view
        activity!!.window.decorView.findViewById<ViewGroup>(android.R.id.content).run {
            // Iterating from the last child down keeps the remaining indices valid while children
            // are removed.
            for (i in childCount - 1 downTo 0) {
                val child = getChildAt(i)
                if (child != null && "progress_2312731" == child.tag)
                    removeView(child)
            }
        }
    }

    override fun onResult(clicked: UiAction) {}

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // A host that does not implement ResultListener throws ClassCastException here, which
            // is swallowed.
            listener = context as ResultListener
        } catch (e: Exception) {
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        disposeBag = CompositeDisposable()
    }

    fun loadData(query: String) {
        // Stores the keyword first so later resumes repeat the same search.
        this.query = query
        val userToken = LibrarySync.getUserToken()
        if (userToken.isNotEmpty()) {
            // Results are delivered on the main thread to the dispatcher objects for code 12
            // (success) and code 19 (error). The subscription joins disposeBag so onDestroyView
            // can cancel it.
            api.GetReadReportBookList(userToken, this.query, 1, 100, "N", 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackDispatcher2(this, 12), ActionHandler(this, 19))
                .addTo(disposeBag)
        } else {
            // Without a token, no request is made and the view falls back to updateReportView.
            page = START_PAGE
            updateReportView()
        }
    }

    fun submitSearch() {
        // Trimming first means " a " becomes "a", which has length 1 and only shows the toast.
        val keyword = binding.searchBarBinding.inputField.text.trim().toString()
        when {
            keyword.length >= 2 -> {
                loadData(keyword)
                binding.searchBarBinding.inputField.clearFocus()
                val imm =
                    activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
                // Hides the keyboard and scrolls to the top so the new results start from the
                // first item.
                imm.hideSoftInputFromWindow(binding.searchBarBinding.inputField.windowToken, 0)
                binding.discussionList.scrollToPosition(0)
            }
            else -> Toast.makeText(context, "2자 이상 입력해 주세요.", Toast.LENGTH_SHORT).show()
        }
    }
}
