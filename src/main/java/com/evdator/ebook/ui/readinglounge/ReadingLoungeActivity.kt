/*
 * Hosts a two-page reading lounge screen whose pages are a book-report list and a book-discussion
 * list, swapped by a tab bar and a view pager kept in sync. The activity captures each page
 * fragment as it is attached, and it later refreshes whichever page is current by detaching and
 * reattaching it. Network state is checked on create, on resume and on configuration change; when
 * no listed network is connected, the sort-options panel is shown, and otherwise it is hidden and
 * the current page is refreshed. The included progress layout supplies the views the base activity
 * asks for.
 */
package com.evdator.ebook.ui.readinglounge

import android.annotation.SuppressLint
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.net.ConnectivityManager
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import app.click.BaseViewModelActivity
import app.click.ClickDispatcher2
import app.click.ClickHandler
import app.click.ResultListener
import app.click.ScreenClickListener
import app.click.UiAction
import app.click2.ViewClickDispatcher
import app.data.AppPreferences
import app.databinding.MainTabBinding
import app.declaration.ui.BookDiscussionSearchFragment
import app.declaration.ui.ReadReportFragment
import app.declaration.ui.ReadingLoungeTabListener
import com.evdator.aladin.R
import com.google.android.material.tabs.TabLayout

class ReadingLoungeActivity : BaseViewModelActivity(), ResultListener {

    lateinit var binding: MainTabBinding
    /**
     * Assigned only in onAttachFragment, so any read before the report fragment attaches throws;
     * onResume and onConfigurationChanged guard with isInitialized for that reason.
     */
    lateinit var mLoungeBookReportFragment: ReadReportFragment
    lateinit var mLoungeDiscusstionFragment: BookDiscussionSearchFragment

    override fun getClickableView(): View {
        return binding.progressIncluded.root
    }

    /**
     * Only BooleanFlag actions are handled; a true flag shows the sort-options panel and false
     * hides it, and every other UiAction is ignored.
     */
    override fun onResult(clicked: UiAction) {
        when (clicked) {
            is UiAction.BooleanFlag -> {
                binding.sortOptionsIncluded.root.visibility = if (clicked.flag) View.VISIBLE else View.GONE
            }
        }
    }

    /**
     * For request code 0 the page now on screen is refreshed: index 0 maps to the report fragment
     * and 1 to the discussion fragment, the same order the pager adapter uses. Unlike onResume,
     * the fields are not checked with isInitialized here, so the matching fragment must already
     * have been attached.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            0 -> {
                binding.viewPager.apply {
                    when (currentItem) {
                        0 -> {
                            showFragment(
                                mLoungeBookReportFragment,
                                mLoungeBookReportFragment.parentFragmentManager
                            )
                        }
                        1 -> {
                            showFragment(
                                mLoungeDiscusstionFragment,
                                mLoungeDiscusstionFragment.parentFragmentManager
                            )
                        }
                    }
                }
            }
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Each legacy network type is queried on its own; a null NetworkInfo makes the comparison
        // with true fail, so a missing type counts as disconnected. For example, with Wi-Fi null
        // and mobile connected, isConnected is still true.
        val manager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
        val wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        val wimax = manager.getNetworkInfo(ConnectivityManager.TYPE_WIMAX)
        val bluetooth = manager.getNetworkInfo(ConnectivityManager.TYPE_BLUETOOTH)

        val isConnected = (wifi?.isConnected == true ||
                mobile?.isConnected == true ||
                wimax?.isConnected == true
                || bluetooth?.isConnected == true)

        // Panel visibility follows connectivity: shown while offline, hidden once any listed
        // network is connected, and only then is the current page reloaded.
        if (!isConnected) {
            binding.sortOptionsIncluded.root.visibility = View.VISIBLE
        } else {
            binding.sortOptionsIncluded.root.visibility = View.GONE
            binding.viewPager.apply {
                when (currentItem) {
                    0 -> {
                        if (::mLoungeBookReportFragment.isInitialized)
                            showFragment(
                                mLoungeBookReportFragment,
                                mLoungeBookReportFragment.parentFragmentManager
                            )
                    }
                    1 -> {
                        if (::mLoungeDiscusstionFragment.isInitialized)
                            showFragment(
                                mLoungeDiscusstionFragment,
                                mLoungeDiscusstionFragment.parentFragmentManager
                            )
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_reading_lounge)

        binding.bottomMenuIncluded.titleText.text = "독서라운지"
        binding.frameGroupIncluded.thirdFrame.isSelected = true
        // The colour span covers characters 0 to 6, so the subtitle text must be at least six
        // characters long or setSpan throws; the same holds for the title below.
        if (binding.subtitleView.visibility == View.VISIBLE) {
            val text = binding.subtitleView.text.toString()
            val spannable = SpannableStringBuilder(text)
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#26c6da")),
                0,
                6,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.subtitleView.text = spannable
        }
        if (binding.titleView.visibility == View.VISIBLE) {
            val text = binding.titleView.text.toString()
            val spannable = SpannableStringBuilder(text)
            spannable.setSpan(
                ForegroundColorSpan(Color.parseColor("#26c6da")),
                0,
                6,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.titleView.text = spannable
        }
        // Both panels of the sort-options layout and the two header images get click objects built
        // with this activity and an integer code; the menu image and the top panel share the code
        // 13.
        binding.sortOptionsIncluded.apply {
            topPanel.setOnClickListener(ClickDispatcher2(this@ReadingLoungeActivity, 13))
            bottomPanel.setOnClickListener(ClickHandler(this@ReadingLoungeActivity, 14))
        }
        binding.menuImage.setOnClickListener(ScreenClickListener(this, 13))
        binding.logoImage.setOnClickListener(ViewClickDispatcher(this, 16))

        // Tab clicks go to ReadingLoungeTabListener, while TabLayoutOnPageChangeListener moves the
        // selected tab when the pager is swiped, so both controls stay on the same index. The two
        // tabs are added in the same order as the pages from getItem.
        binding.tabLayout.apply {
            addTab(newTab().apply { customView = createTabView(getString(R.string.lounge_bookreport_list)) })
            addTab(newTab().apply { customView = createTabView(getString(R.string.lounge_book_discusstion_list)) })
            addOnTabSelectedListener(ReadingLoungeTabListener(this@ReadingLoungeActivity))
            binding.viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(this))
        }
        // With only two pages, a limit of 1 keeps the page beside the current one alive, so both
        // fragments stay attached and both lateinit fields get set.
        binding.viewPager.offscreenPageLimit = 1
        binding.viewPager.adapter =
            ReadingLoungePagerAdapter(
                supportFragmentManager
            )

        // The toolbar container is shown only when the stored KEY_SEARCH_REPORT flag reads true.
        binding.toolbarContainer.visibility = if (AppPreferences.getBooleanOrFalse("KEY_SEARCH_REPORT")) View.VISIBLE else View.GONE

        // This sets only the initial panel state; no page is refreshed here, since the fragments
        // may not have attached yet.
        val manager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
        val wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        val wimax = manager.getNetworkInfo(ConnectivityManager.TYPE_WIMAX)
        val bluetooth = manager.getNetworkInfo(ConnectivityManager.TYPE_BLUETOOTH)

        val isConnected = (wifi?.isConnected == true ||
                mobile?.isConnected == true ||
                wimax?.isConnected == true
                || bluetooth?.isConnected == true)

        binding.sortOptionsIncluded.root.apply {
            visibility = if (!isConnected) {
                View.VISIBLE
            } else View.GONE
        }

        bindObservers()
    }

    /**
     * Runs the same connectivity check as onConfigurationChanged, so coming back to the screen
     * after connectivity has returned hides the panel and reloads the visible page.
     */
    override fun onResume() {
        super.onResume()
        val manager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        val mobile = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
        val wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
        val wimax = manager.getNetworkInfo(ConnectivityManager.TYPE_WIMAX)
        val bluetooth = manager.getNetworkInfo(ConnectivityManager.TYPE_BLUETOOTH)

        val isConnected = (wifi?.isConnected == true ||
                mobile?.isConnected == true ||
                wimax?.isConnected == true
                || bluetooth?.isConnected == true)

        if (!isConnected) {
            binding.sortOptionsIncluded.root.visibility = View.VISIBLE
        } else {
            binding.sortOptionsIncluded.root.visibility = View.GONE
            binding.viewPager.apply {
                when (currentItem) {
                    0 -> {
                        if (::mLoungeBookReportFragment.isInitialized)
                            showFragment(
                                mLoungeBookReportFragment,
                                mLoungeBookReportFragment.parentFragmentManager
                            )
                    }
                    1 -> {
                        if (::mLoungeDiscusstionFragment.isInitialized)
                            showFragment(
                                mLoungeDiscusstionFragment,
                                mLoungeDiscusstionFragment.parentFragmentManager
                            )
                    }
                }
            }
        }
    }

    /**
     * These getters give the base activity the cancel button, cover image, message text, progress
     * bar and icon views from the included progress layout.
     */
    override fun getImageButton(): ImageButton {
        return binding.progressIncluded.ibCancel
    }

    override fun getOverlayImage(): ImageView {
        return binding.progressIncluded.coverImg
    }

    override fun getTitleText(): TextView {
        return binding.progressIncluded.tvProgressMessage
    }

    override fun getProgressBar(): ProgressBar {
        return binding.progressIncluded.progressBar
    }

    override fun getSecondaryImage(): ImageView {
        return binding.progressIncluded.epubIcon
    }

    /**
     * The match is on the exact runtime class, so a subclass of either fragment would not be
     * captured. A recreated fragment replaces the stored reference, because the field is simply
     * reassigned.
     */
    override fun onAttachFragment(fragment: Fragment) {
        when (fragment::class.java) {
            ReadReportFragment::class.java -> {
                mLoungeBookReportFragment = fragment as ReadReportFragment
            }
            BookDiscussionSearchFragment::class.java -> {
                mLoungeDiscusstionFragment = fragment as BookDiscussionSearchFragment
            }
        }
    }

    /**
     * Detaching and then reattaching in one transaction tears down the fragment's view and builds
     * it again without removing the fragment. The caller passes the fragment's own
     * parentFragmentManager because the transaction has to run on the manager that holds it.
     * commit() schedules the transaction rather than running it at once.
     */
    fun showFragment(currentFragment: Fragment, fragmentManager: FragmentManager) {
        fragmentManager.beginTransaction().apply {
            detach(currentFragment)
            attach(currentFragment)
            commit()
        }
    }

    /**
     * The behavior argument is passed as the literal 1, not as a named constant, which is why the
     * WrongConstant lint check is suppressed.
     */
    @SuppressLint("WrongConstant")
    inner class ReadingLoungePagerAdapter(fragmentManager: FragmentManager) :
        FragmentStatePagerAdapter(fragmentManager, 1) {
        override fun getCount() = 2
        /**
         * Position 1 yields a new discussion fragment, and every other position, 0 included,
         * yields a new report fragment.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                1 -> BookDiscussionSearchFragment()
                else -> ReadReportFragment()
            }
        }
    }

    companion object {
        /**
         * Index 0 is the report page, both in the tab order and in getItem.
         */
        const val DEFAULT_TAB = 0
    }
}
