/*
 * Hosts a ViewPager of fragments made by the subclass, plus a sort panel that opens on demand, and
 * hands progress-overlay views to BaseViewModelActivity. On each resume and configuration change
 * it checks connectivity: it calls loadData when online or when one of the first two tabs is
 * showing, and otherwise reveals the sort view. An intent carrying "isdown" and "bookcode" makes
 * readSet, launched from onResume, look up the book off the main thread. readSet then either opens
 * the book through PasswordCheckerActivity or queues it with queueBookPurchase, and resets
 * downloadState so the request runs once. initViews runs after binding is set but before the pager
 * adapter is attached.
 */
package app.library

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.ViewModelLazy
import app.bookfilter.FilterFragment
import app.click.BaseViewModelActivity
import app.click.ResultListener
import app.click.UiAction
import app.databinding.BaseTabsBinding
import app.model.AppSingletons
import com.evdator.aladin.R
import com.evdator.ebook.db.data.MyBook
import com.evdator.ebook.ui.EvdatorActivity
import com.evdator.ebook.ui.viewer.PasswordCheckerActivity
import com.google.android.material.tabs.TabLayout
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class PurchaseTabActivity : BaseViewModelActivity(), ResultListener {
    /**
     * tabIndex is posted 1 when the sort panel opens and 2 when it closes. Because postValue is
     * used, observers see the change asynchronously.
     */
    private val viewModel: TabIndexViewModel by ViewModelLazy(TabIndexViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })

    /**
     * Assigned in onCreate before initViews. Every getter below that reads it fails if called
     * earlier.
     */
    protected lateinit var binding: BaseTabsBinding

    /**
     * -1 means no pending open request. readSet returns early while it is negative and sets it
     * back to -1 after handling a book.
     */
    private var downloadState = -1
    /**
     * Empty when the intent has no "bookcode" extra.
     */
    private var bookCode = ""
    /**
     * Kept so that onResume does not start a second readSet while one is still active, and so that
     * onDestroy can cancel it.
     */
    private var readJob: Job? = null

    /**
     * Detaching and re-attaching the same fragment in one transaction rebuilds its view while
     * keeping the instance. commit is asynchronous, so the rebuild happens later.
     */
    fun addFragment(fragment: Fragment, fragmentManager: FragmentManager) {
        val transaction = fragmentManager.beginTransaction()
        transaction.detach(fragment)
        transaction.attach(fragment)
        transaction.commit()
    }

    /**
     * Acts only while the panel is GONE, so repeated calls do not stack another FilterFragment.
     * The caller's "where" value travels as a fragment argument.
     */
    fun showSortPanel(where: Int) {
        if (binding.sortContainer.visibility == View.GONE) {
            binding.sortContainer.visibility = View.VISIBLE
            val fragmentManager = supportFragmentManager
            val transaction = fragmentManager.beginTransaction()
            val newFragment = FilterFragment().apply {
                arguments = Bundle().apply { putInt("where", where) }
            }
            transaction.replace(R.id.sort_frameLayout, newFragment)
            transaction.commit()
            viewModel.tabIndex.postValue(1)
        }
    }

    fun hideSortPanel() {
        // Acts only while the panel is VISIBLE, so tabIndex is posted 2 once per close.
        if (binding.sortContainer.visibility == View.VISIBLE) {
            binding.sortContainer.visibility = View.GONE
            supportFragmentManager.popBackStack(null, 1)
            viewModel.tabIndex.postValue(2)
        }
    }

    protected abstract fun loadData()

    protected abstract fun initViews()

    protected abstract fun createFragment(position: Int): Fragment

    protected abstract fun getTabCount(): Int

    /**
     * These overrides supply the views of the progress layout inside binding to the base class.
     */
    override fun getClickableView(): View = binding.progressBinding.root

    override fun getSecondaryImage(): ImageView = binding.progressBinding.epubIcon

    override fun getOverlayImage(): ImageView = binding.progressBinding.coverImg

    override fun getProgressBar(): ProgressBar = binding.progressBinding.progressBar

    override fun getImageButton(): ImageButton = binding.progressBinding.ibCancel

    override fun getTitleText(): TextView = binding.progressBinding.tvProgressMessage

    /**
     * BooleanFlag sets the sort view's visibility from its flag, IdleState jumps back to the first
     * page, and any other action is ignored.
     */
    override fun onResult(clicked: UiAction) {
        when {
            clicked is UiAction.BooleanFlag -> {
                binding.sortBinding.root.visibility = if (clicked.flag) 0 else 8
            }
            clicked is UiAction.IdleState -> {
                binding.viewPager.currentItem = 0
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request code 0 gets the connectivity check. Online, it reloads. Offline, it shows
        // the alert and returns without calling super. Any other request code goes straight to
        // super.
        if (requestCode == 0) {
            val conMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val mobileNetwork = conMgr.getNetworkInfo(0)
            val wifiNetwork = conMgr.getNetworkInfo(1)
            val networkInfo6 = conMgr.getNetworkInfo(6)
            val networkInfo7 = conMgr.getNetworkInfo(7)
            if (wifiNetwork?.isConnected == true ||
                mobileNetwork?.isConnected == true ||
                networkInfo6?.isConnected == true ||
                networkInfo7?.isConnected == true) {
                loadData()
            } else {
                showResAlert(this, R.string.ml_alert_034) { }
                return
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Uses the same rule as onResume. For example, offline on page 2 leaves the sort view VISIBLE
     * with no reload, while offline on page 1 hides it and still calls loadData.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val conMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val mobileNetwork = conMgr.getNetworkInfo(0)
        val wifiNetwork = conMgr.getNetworkInfo(1)
        val networkInfo6 = conMgr.getNetworkInfo(6)
        val networkInfo7 = conMgr.getNetworkInfo(7)
        // The offline notice is only shown on tabs after the first two
        if ((wifiNetwork?.isConnected == true ||
                    mobileNetwork?.isConnected == true ||
                    networkInfo6?.isConnected == true ||
                    networkInfo7?.isConnected == true) ||
            binding.viewPager.currentItem == 0 || binding.viewPager.currentItem == 1) {
            binding.sortBinding.root.visibility = View.GONE
            loadData()
        } else {
            binding.sortBinding.root.visibility = View.VISIBLE
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.purchase_activity)
        val locationIntent: Intent = intent
        // A missing "isdown" extra keeps -1, so readSet does nothing for this launch.
        downloadState = locationIntent.getIntExtra("isdown", -1)
        bookCode = locationIntent.getStringExtra("bookcode") ?: ""
        binding.bottomMenuBinding.titleText.isSelected = true
        // Runs before the adapter is set, so anything getTabCount and createFragment rely on can
        // be prepared here.
        initViews()
        // Taps go to TabSelectionListener, while swipes update the tab indicator through
        // TabLayoutOnPageChangeListener.
        binding.tabLayout.addOnTabSelectedListener(TabSelectionListener(this))
        binding.viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(binding.tabLayout))
        // Keeps up to two pages on each side of the current one alive instead of recreating them.
        binding.viewPager.offscreenPageLimit = 2
        binding.viewPager.adapter = TabPagerAdapter(supportFragmentManager)
        bindObservers()
    }

    override fun onResume() {
        super.onResume()
        val conMgr = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val mobileNetwork = conMgr.getNetworkInfo(0)
        val wifiNetwork = conMgr.getNetworkInfo(1)
        val networkInfo6 = conMgr.getNetworkInfo(6)
        val networkInfo7 = conMgr.getNetworkInfo(7)
        if ((wifiNetwork?.isConnected == true ||
                    mobileNetwork?.isConnected == true ||
                    networkInfo6?.isConnected == true ||
                    networkInfo7?.isConnected == true) ||
            binding.viewPager.currentItem == 0 || binding.viewPager.currentItem == 1) {
            binding.sortBinding.root.visibility = View.GONE
            loadData()
        } else {
            binding.sortBinding.root.visibility = View.VISIBLE
        }

        // A new readSet starts only when no earlier job is still active. The job runs on the main
        // dispatcher.
        if (readJob?.isActive != true) {
            readJob = CoroutineScope(Dispatchers.Main).launch { readSet() }
        }
    }

    override fun onDestroy() {
        readJob?.cancel()
        super.onDestroy()
    }

    // Opens the book passed in through the intent extras, then clears the request
    private suspend fun readSet() {
        // Runs only when the intent carried a non-negative "isdown" value.
        if (downloadState < 0) return

        // Moves to page 0 before the lookup and to page 1 once a book is found.
        binding.viewPager.setCurrentItem(0, true)
        // The lookup runs on the IO dispatcher. A null result returns before downloadState is
        // reset, so the next onResume tries again.
        val book = withContext(Dispatchers.IO) {
            AppSingletons.userHelper.findReadBook(bookCode)
        }
        if (book == null) return
        // Blank fields become "". A missing updatedate becomes the current time in "yyyy-MM-dd
        // HH:mm:ss" form.
        val myBook = MyBook().apply {
            bookcode = if (book.bookcode.isNullOrBlank()) "" else book.bookcode
            title = if (book.title.isNullOrBlank()) "" else book.title
            coverurl = if (book.coverurl.isNullOrBlank()) "" else book.coverurl
            set_updateDate(
                if (book.updatedate.isNullOrBlank()) SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
                else book.updatedate
            )
            readBook = book
        }
        binding.viewPager.setCurrentItem(1, true)
        // An isdownload of "N" queues the book. Otherwise, a blank savepath queues it, and a
        // present savepath opens the viewer only when isdownload is exactly "Y". With a present
        // savepath and any other isdownload value, including null, nothing happens.
        if (book.isdownload != "N") {
            if (!book.savepath.isNullOrBlank()) {
                if (book.isdownload == "Y" && !book.savepath.isNullOrBlank()) {
                    PasswordCheckerActivity.start(this, bookCode)
                }
            } else {
                queueBookPurchase(myBook)
            }
        } else {
            queueBookPurchase(myBook)
        }
        // Cleared so that later resumes do not repeat the same open request.
        downloadState = -1
    }

    @SuppressLint("WrongConstant")
    private inner class TabPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, 1) {
        override fun getItem(position: Int): Fragment = createFragment(position)
        override fun getCount(): Int = getTabCount()
    }
}
