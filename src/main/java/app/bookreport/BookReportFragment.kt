/*
 * Shows a list of finished books and a list of reading reports, along with empty and offline
 * states. On each resume it checks connectivity, reports the result through the host's listener
 * and wires click and scroll listeners. When a user token exists, it requests the book list and
 * delivers the results on the main thread to ListenerDispatcher or ReactiveCallbackRouter.
 * showList(Boolean) binds one of two horizontal RecyclerViews or falls back to showEmptyState,
 * which picks among three layouts from reportCount and bookCount. Pending requests live in
 * disposables and are cleared in onDestroyView.
 */
package app.bookreport

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.click.ActionClickListener
import app.click.FlInkClickListener
import app.click.FlagHelper
import app.click.ResultListener
import app.click.UiAction
import app.click2.ViewClickDispatcher
import app.callback.CallbackDispatcher
import app.callback.ReactiveCallbackRouter
import app.databinding.MainDetailBinding
import app.home.bookinfo.ViewUtilsKt.childIterator
import app.image.LibrarySync
import app.listeners.ListenerDispatcher
import app.reader.SortTypes
import com.evdator.aladin.R
import com.evdator.ebook.db.data.ReadBook
import com.evdator.ebook.ui.home.api.HomeAPI
import io.reactivex.disposables.CompositeDisposable as DisposeBag
import io.reactivex.rxkotlin.addTo
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.databinding.DataBindingUtil
import app.report.emptyMessage
import app.report.emptyActionView

class BookReportFragment : Fragment(), ResultListener {
    /**
     * Holds the subscription started in onResume; clear() in onDestroyView disposes it but leaves
     * the bag usable for the next resume.
     */
    var disposables = DisposeBag()
    /**
     * Assigned in onCreateView, so onResume's UI code, showEmptyState and showList must only run
     * while the view exists.
     */
    lateinit var binding: MainDetailBinding

    // interface
    var reportListener: ResultListener? = null

    /**
     * Read only by showEmptyState, where zero or below counts as having no reports and brings up
     * the overlay.
     */
    var reportCount = DEFAULT_COUNT
    /**
     * Same rule for books in showEmptyState: zero or below brings up the header.
     */
    var bookCount = DEFAULT_COUNT
    /**
     * Both adapters are built in onCreate with this fragment passed in; this one feeds
     * secondRecyclerView.
     */
    lateinit var reportAdapter: ReportAdapter
    /**
     * Feeds recyclerView when showList(true) runs.
     */
    lateinit var bookAdapter: ReportAdapter

    // Api
    val homeApi = HomeAPI()

    // model
    var books: MutableList<ReadBook> = ArrayList()
    /**
     * books are shown by showList(true) and reports by showList(false); an empty list sends either
     * call to showEmptyState.
     */
    var reports: MutableList<ReadBook> = ArrayList()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        try {
            // If the host does not implement ResultListener the cast throws, the catch swallows it
            // and reportListener stays null, so onResume skips posting the connection flag.
            reportListener = context as ResultListener
        } catch (e: Exception) {
        }
    }

    /* Lifecycle */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // onDestroyView clears this bag, so requests added in onResume end with the view.
        disposables = DisposeBag()
        bookAdapter = ReportAdapter(
                this)
        reportAdapter = ReportAdapter(
                this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.bookreport_fragment, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        disposables.clear()
    }

    override fun onResume() {
        super.onResume()

        // The offline branch below hides this with FlagHelper.hideProgress; the online branch does
        // not call hideProgress here.
        FlagHelper.showProgress(requireActivity())
        //통신 판단
        val cm = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        var isConnected = false
        // From API 23 a network counts as connected only if its capabilities report Wi-Fi,
        // cellular, Ethernet or Bluetooth transport; a null network or null capabilities leaves
        // isConnected false.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val network = cm.activeNetwork
            if (network != null) {
                val networkCapabilities = cm.getNetworkCapabilities(network)
                if (networkCapabilities != null) {
                    if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) ||
                            networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_BLUETOOTH)) {
                        isConnected = true
                    }
                }
            }
        } else {
            // Before API 23 the older NetworkInfo.isConnected is used, and no active network means
            // offline.
            val activeNetwork = cm.activeNetworkInfo
            if (activeNetwork != null) {
                isConnected = activeNetwork.isConnected
            }
        }
        if (!isConnected) {
            // The flag is true when offline and false when online.
            reportListener?.let { SortTypes.postFlag(true, it) }
            // Offline hides both the content scroll view and the toolbar empty layout.
            binding.scrollView.visibility = View.GONE
            binding.toolbarLayout.root.visibility = View.GONE
            if (activity != null) FlagHelper.hideProgress(activity!!)
        } else {
            reportListener?.let { SortTypes.postFlag(false, it) }
            // INVISIBLE keeps the layout space while the request runs; showList sets it VISIBLE
            // once a non-empty list is bound.
            binding.scrollView.visibility = View.INVISIBLE
            // When the overlay is already showing, its texts are reset to the same messages
            // showEmptyState writes for the no-report case.
            if (binding.overlay.visibility == View.VISIBLE) {
                (binding.overlay.findViewById<View>(R.id.tv_empty_info) as TextView).text = (
                        "아직 감상문을 작성할 수 있는 책이 없어요.")
                (binding.overlay.findViewById<View>(R.id.tv_empty_title) as TextView).text = (
                        "다 읽은 책만 감상문을 작성할 수 있으며,\n 책을 다 읽고 나면 여기 표시됩니다.")
            }
            // These listeners are created again on every resume, replacing the earlier ones; each
            // gets this fragment and an integer code.
            binding.coverImage.setOnClickListener(ViewClickDispatcher(
                    this, 6))
            binding.menuIcon.setOnClickListener(FlInkClickListener(
                    this, 6))
            binding.shareIcon.setOnClickListener(ActionClickListener(
                    this, 7))
            binding.scrollView.setOnScrollChangeListener(CallbackDispatcher(
                    this, 7))

            // An empty token skips the request and goes straight to showEmptyState.
            val authToken = LibrarySync.userToken
            val isLoggedIn = authToken.isNotEmpty()
            if (isLoggedIn) {
                // Observing on the main thread lets the handlers touch views, and adding the
                // subscription to disposables lets onDestroyView cancel it.
                homeApi.GetReadReportBookList(authToken, "", 1, 100, "Y", 1)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ListenerDispatcher(this, 12), ReactiveCallbackRouter(
                                this, 8)).addTo(disposables)
            } else {
                showEmptyState()
            }
        }
    }

    /* Control Flow */
    @SuppressLint("SetTextI18n")
    fun showEmptyState() {
        // visible, gone
        if (reportCount <= 0 && bookCount <= 0) {
            // With both counts at zero or below, only the toolbar's empty message stays visible,
            // and its action view and the share icon are hidden.
            binding.toolbarLayout.root.visibility = View.VISIBLE
            binding.overlay.visibility = View.GONE
            binding.header.visibility = View.GONE
            binding.scrollView.visibility = View.GONE
            binding.toolbarLayout.emptyActionView.visibility = View.GONE
            binding.toolbarLayout.emptyMessage.text = ("다 읽은 책이 있거나, \n 작성한 독서감상문이 있으면 \n 여기 표시됩니다..")
            binding.shareIcon.visibility = View.GONE
        } else {
            // With some content present, the overlay and the header are shown independently; for
            // example, reportCount 0 and bookCount 3 shows only the overlay.
            if (reportCount <= 0) {
                binding.overlay.visibility = View.VISIBLE
                (binding.overlay.findViewById<View>(R.id.tv_empty_info) as TextView).text = (
                        "아직 감상문을 작성할 수 있는 책이 없어요.")
                (binding.overlay.findViewById<View>(R.id.tv_empty_title) as TextView).text = (
                        "다 읽은 책만 감상문을 작성할 수 있으며,\n 책을 다 읽고 나면 여기 표시됩니다.")
            }
            if (bookCount <= 0) {
                binding.header.visibility = View.VISIBLE
            }
        }
        // Removes every direct child of the content root tagged "progress_2312731", for each index
        // childIterator yields; this runs after all three branches.
        if (activity != null) {
            val g = activity!!.window.decorView.findViewById<View>(
                    android.R.id.content) as ViewGroup
            for (i in childIterator(g, 0)) {
                val child = g.getChildAt(i)
                if (child != null) {
                    if ("progress_2312731" == child.tag) {
                        g.removeView(child)
                    }
                }
            }
        }
    }

    /**
     * true binds books to recyclerView inside infoPanel; false binds reports to secondRecyclerView
     * inside mainPanel; both use a horizontal, non-reversed LinearLayoutManager.
     */
    fun showList(isReport: Boolean) {
        if (isReport) {
            // An empty list defers to showEmptyState, which also removes the tagged views, so the
            // early return still clears them.
            if (books == null || books.isEmpty()) {
                showEmptyState()
                return
            }
            binding.toolbarLayout.root.visibility = View.GONE
            binding.scrollView.visibility = View.VISIBLE
            binding.infoPanel.visibility = View.VISIBLE
            binding.recyclerView.adapter = bookAdapter
            val linearLayoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            linearLayoutManager.setReverseLayout(false)
            linearLayoutManager.setStackFromEnd(false)
            binding.recyclerView.layoutManager = linearLayoutManager
            // Tells RecyclerView that adapter content changes do not change its own size.
            binding.recyclerView.setHasFixedSize(true)
            // Rebinds every item from the adapter's current data.
            bookAdapter.notifyDataSetChanged()
            if (activity != null) {
                val g = activity!!.window.decorView.findViewById<View>(
                        android.R.id.content) as ViewGroup
                for (i in childIterator(g, 0)) {
                    val child = g.getChildAt(i)
                    if (child != null) {
                        if ("progress_2312731" == child.tag) {
                            g.removeView(child)
                        }
                    }
                }
            }
        } else {
            // Mirrors the books branch, using reports, mainPanel and secondRecyclerView instead.
            if (reports == null || reports.isEmpty()) {
                showEmptyState()
                return
            }
            binding.toolbarLayout.root.visibility = View.GONE
            binding.scrollView.visibility = View.VISIBLE
            binding.mainPanel.visibility = View.VISIBLE
            binding.secondRecyclerView.adapter = reportAdapter
            val linearLayoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)
            linearLayoutManager.setReverseLayout(false)
            linearLayoutManager.setStackFromEnd(false)
            binding.secondRecyclerView.layoutManager = linearLayoutManager
            binding.secondRecyclerView.setHasFixedSize(true)
            reportAdapter.notifyDataSetChanged()
            if (activity != null) {
                val g = activity!!.window.decorView.findViewById<View>(
                        android.R.id.content) as ViewGroup
                for (i in childIterator(g, 0)) {
                    val child = g.getChildAt(i)
                    if (child != null) {
                        if ("progress_2312731" == child.tag) {
                            g.removeView(child)
                        }
                    }
                }
            }
        }
    }

    /* Event Handler */
    override fun onResult(clicked: UiAction) {
        // Clicks are not handled by this fragment.
    }

    /* Companion Object */
    companion object {
        /**
         * Starting value for both counts; with both at 0, showEmptyState takes its first, fully
         * empty branch.
         */
        val DEFAULT_COUNT = 0
    }
}
