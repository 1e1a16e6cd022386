/*
 * An abstract fragment that loads and shows recommended books. loadData checks connectivity, then
 * requests the home book list with the user token and the current time; results come back on the
 * main thread into onLoadData. onLoadData opens login on an empty result, reports failures, and on
 * success passes the saved view type to applyViewType. applyViewType uses the page in viewModel4
 * to choose between a linear or grid list, an empty state, or loadMore, and removes progress
 * overlay views. Subclasses supply initViews, setLoading, loadData2 and loadMore; onViewCreated
 * calls initViews before loadData2.
 */
package app.home2

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.home.BaseFragment
import app.click.FlagHelper
import app.reader.SortTypes
import app.util.ImageLoader
import app.data.ActionHandler
import io.reactivex.android.schedulers.AndroidSchedulers
import app.bookshelf.cell.BookListAdapter
import app.data.AppPreferences
import app.image.LibrarySync
import app.home2.HomeBooksViewModel.HomeResult as RecommendApiMessage
import com.evdator.aladin.R
import com.evdator.ebook.db.data.Book
import com.evdator.ebook.ui.login.LoginActivity
import app.databinding.SwipeListBinding
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class RecommendFragment : BaseFragment() {
    /**
     * Set to null in onDestroyView, so onCreateView inflates a fresh binding for each new view;
     * every later access uses safe calls and does nothing once the view is gone.
     */
    @JvmField var binding: SwipeListBinding? = null
    /**
     * Holds the page, bookList, api and disposables that loadData and applyViewType read.
     */
    val viewModel4: HomeBooksViewModel by viewModels()
    /**
     * Built once, on first use in applyViewType, and reused for every later layout change.
     */
    val adapter: BookListAdapter by lazy {
        BookListAdapter(
            4,
            ImageLoader.with(this),
            listener,
            {},
            ListViewModeSetter(this) as (Int) -> Unit
        )
    }
    @JvmField val recycledViewPool: RecyclerView.RecycledViewPool = RecyclerView.RecycledViewPool()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // initialize the view of the fragment
        if (binding == null) {
            binding = DataBindingUtil.inflate<SwipeListBinding>(inflater, R.layout.home_recommend_fragment, container, false)
        }
        return binding?.root
    }

    override fun onDestroyView() {
        // Cleared before super so the fragment keeps no reference to views after they are
        // destroyed.
        binding = null
        super.onDestroyView()
    }

    /**
     * Runs the network request only when at least one of the checked network types is connected;
     * otherwise it ends the loading state at once.
     */
    override fun loadData() {
        FlagHelper.showProgress(requireActivity())

        //invoke connection manager object
        val connectivityManager = requireContext().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        //check mobile network wifi status
        val mobile = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
        // mobile4G holds the Wi-Fi network info and mobileC its connected state; getNetworkInfo
        // can return null for a type the device lacks, which counts as not connected.
        val mobile4G = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        val wimaxInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIMAX)
        val bluetoothInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_BLUETOOTH)

        //asign states
        val mobileC = mobile4G != null && mobile4G.isConnected
        val connectedMobile = mobile != null && mobile.isConnected
        val connectedMobile6 = wimaxInfo != null && wimaxInfo.isConnected
        val bluetooth = bluetoothInfo != null && bluetoothInfo.isConnected

        // No connection: flag true is posted, the progress is hidden, loading ends, and no request
        // is made.
        if (!(mobileC || connectedMobile || connectedMobile6 || bluetooth)) {
            listener?.let { SortTypes.postFlag(true, it) }

            FlagHelper.hideProgress(requireActivity())

            setLoading(false)
        } else {

            listener?.let { SortTypes.postFlag(false, it) }


            val vm = viewModel4
            val receiver: (RecommendApiMessage) -> Unit = ::onLoadData
            // A blank token skips the request and yields an empty result, which onLoadData turns
            // into a move to the login screen.
            val APIKey = LibrarySync.getUserToken()
            if (APIKey.isBlank()) {
                receiver.invoke(RecommendApiMessage.HomeResultEmpty.INSTANCE)
            } else {
                // The request time is sent as year-month-day hour:minute:second in the device's
                // default locale.
                val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                val date = Date()
                val dwDate = sdf.format(date)
                // The subscription is kept in the view model's disposables. observeOn moves
                // results to the main thread because onLoadData changes views. Success goes
                // through ActionHandler, and errors become HomeResultFailure.
                vm.disposables.add(
                    vm.api.GetHomeBookList(
                        APIKey,
                        dwDate,
                        0
                    ).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ActionHandler(vm, receiver, 2), { throwable ->
                            receiver(RecommendApiMessage.HomeResultFailure(throwable))
                        })
                )
            }
        }
        // The pull-to-refresh spinner stops right away, while the request may still be running;
        // only the visible layout is touched.
        if (binding?.refreshLayout?.visibility == View.VISIBLE) {
            binding?.refreshLayout?.isRefreshing = false
        }
        if (binding?.secondRefreshLayout?.visibility == View.VISIBLE) {
            binding?.secondRefreshLayout?.isRefreshing = false
        }
    }

    private fun onLoadData(message: RecommendApiMessage) {
        if (message is RecommendApiMessage.HomeResultEmpty) {
            val intent = Intent()
            intent.setClass(requireContext(), LoginActivity::class.java)
            // SINGLE_TOP with CLEAR_TOP brings an existing LoginActivity to the front and finishes
            // the activities above it, instead of stacking a new copy.
            intent.flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            // remove the progress overlay views from the content root
            val decorView = requireActivity().window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
            // Children are walked from last to first so that removing one does not shift the
            // indexes still to visit. Only views with the fixed progress tag are removed.
            for (index in decorView.childCount - 1 downTo 0) {
                val child = decorView.getChildAt(index)
                if (child != null && "progress_2312731" == child.tag) {
                    decorView.removeView(child)
                }
            }
        } else if (message is RecommendApiMessage.HomeResultFailure) {
            val error = message.error
            val decorView = requireActivity().window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
            for (index in decorView.childCount - 1 downTo 0) {
                val child = decorView.getChildAt(index)
                if (child != null && "progress_2312731" == child.tag) {
                    decorView.removeView(child)
                }
            }
            // The overlay is removed first so the error handling is not covered by the progress
            // view.
            LibrarySync.handleError(requireActivity(), error)
        } else if (message is RecommendApiMessage.HomeResultSuccess) {
            requireNotNull(viewModel)
            // With no saved preference the type is 2, which takes the grid branch in
            // applyViewType.
            val viewType = AppPreferences.getInt("KEY_RECOMMEND_VIEW_TYPE", 2)
            applyViewType(viewType)
        } else {
            throw NoWhenBranchMatchedException()
        }
    }

    @SuppressLint("SetTextI18n")
    fun applyViewType(viewType: Int) {
        requireNotNull(viewModel)
        AppPreferences.putInt2("KEY_RECOMMEND_VIEW_TYPE", viewType)
        if (viewModel4.page == 1) {
            val bookList = viewModel4.bookList
            // Only the book list of the last entry in bookList is shown.
            val books: List<Book>? = bookList?.lastOrNull()?.book
            if (books != null && books.isNotEmpty()) {
                binding?.refreshLayout?.visibility = View.VISIBLE
                binding?.recyclerView?.visibility = View.VISIBLE
                binding?.secondRefreshLayout?.visibility = View.GONE
                binding?.emptyState?.root?.visibility = View.GONE
                binding?.recyclerView?.adapter = adapter
                adapter.layoutType = viewType
                // Type 1 gives a vertical linear list. Any other type gives a grid, built only
                // while the fragment is attached because requireActivity would throw otherwise.
                if (viewType == 1) {
                    binding?.recyclerView?.let { r ->
                        r.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
                    }
                } else if (isAdded) {
                    val ma = requireActivity()
                    val cycler = DisplayMetrics()
                    ma.windowManager.defaultDisplay.getMetrics(cycler)
                    var num = cycler.density
                    // The names are swapped: height holds the screen width in dp and widthPixels
                    // holds the height in dp. Their minimum is the smallest side, and 600dp or
                    // more selects 180dp cells instead of 130dp.
                    val height = cycler.widthPixels.toFloat() / num
                    val widthPixels = cycler.heightPixels.toFloat() / num
                    // wider cells on tablets (smallest side of at least 600dp)
                    val num2 = if (height.coerceAtMost(widthPixels) >= 600.0f) 180.0f else 130.0f
                    val displayMetrics = requireContext().resources.displayMetrics
                    val widthPixels2 = displayMetrics.widthPixels
                    num = displayMetrics.density
                    // Columns are the width in dp divided by the cell width, rounded. For example,
                    // 1080px at density 2.625 gives 411.4dp; 411.4 / 130 = 3.16, plus 0.5 is 3.66,
                    // so 3 columns.
                    val width = (widthPixels2.toFloat() / num / num2 + 0.5).toInt()
                    binding?.recyclerView?.let { r ->
                        val gridLayoutManager = GridLayoutManager(requireContext(), width)
                        gridLayoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                            override fun getSpanSize(n: Int): Int {
                                // Position 0 spans the full row; every other item takes one
                                // column.
                                return if (n == 0) width else 1
                            }
                        }
                        r.layoutManager = gridLayoutManager
                    }
                }
                adapter.submitList(books)
            } else {
                // An empty or missing list shows the empty state with its subtitle and hides both
                // refresh layouts and the list.
                binding?.emptyState?.root?.visibility = View.VISIBLE
                binding?.emptyState?.subtitleText?.visibility = View.VISIBLE
                binding?.emptyState?.titleText?.text = "해당 카테고리에 책이 없어요."
                binding?.recyclerView?.visibility = View.GONE
                binding?.refreshLayout?.visibility = View.GONE
                binding?.secondRefreshLayout?.visibility = View.GONE
            }
            if (isAdded) {
                val decorView = requireActivity().window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
                for (index in decorView.childCount - 1 downTo 0) {
                    val child = decorView.getChildAt(index)
                    if (child != null && "progress_2312731" == child.tag) {
                        decorView.removeView(child)
                    }
                }
            }
        } else if (viewModel4.page > 1) {
            binding?.refreshLayout?.visibility = View.GONE
            binding?.secondRefreshLayout?.visibility = View.VISIBLE
            // Later pages are handled by the subclass through loadMore.
            loadMore()
        } else {
            binding?.emptyState?.root?.visibility = View.VISIBLE
            binding?.emptyState?.titleText?.text = "추천한 책이 없어요."
            binding?.emptyState?.subtitleText?.visibility = View.GONE
            binding?.refreshLayout?.visibility = View.GONE
            binding?.secondRefreshLayout?.visibility = View.GONE
            if (isAdded) {
                val decorView = requireActivity().window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
                for (index in decorView.childCount - 1 downTo 0) {
                    val child = decorView.getChildAt(index)
                    if (child != null && "progress_2312731" == child.tag) {
                        decorView.removeView(child)
                    }
                }
            }
        }
        // Loading ends on every path. The overlay removal below runs whichever page branch was
        // taken, guarded by isAdded because requireActivity throws once the fragment is detached.
        setLoading(false)
        if (isAdded) {
            val decorView2 = requireActivity().window.decorView.findViewById<View>(android.R.id.content) as ViewGroup
            for (index in decorView2.childCount - 1 downTo 0) {
                val child = decorView2.getChildAt(index)
                if (child != null && "progress_2312731" == child.tag) {
                    decorView2.removeView(child)
                }
            }
        }
    }

    /**
     * initViews must run before loadData2 so the subclass's views exist when loading starts.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        initViews()
        loadData2()
    }

    /**
     * Hooks each subclass provides: view setup, the loading indicator, the first load, and loading
     * further pages.
     */
    abstract fun initViews()
    abstract fun setLoading(loading: Boolean)
    abstract fun loadData2()
    abstract fun loadMore()

    companion object {
        const val INITIAL_POSITION: Int   = 0
    }
}
