/*
 * Hosts the home screen: a four-tab pager (recommended, new, popular, by field) backed by
 * HomeViewModel, plus the toolbar progress views the base activity drives. onCreate inflates the
 * binding and calls the subclass's setupContent. It then builds the tabs and pager, and either
 * shows a permission dialog on first run or asks the server which home popup to show. As the pager
 * creates fragments, onAttachFragment stores them in four lateinit fields, which the network-check
 * handlers use to reload the visible tab. onResume rebuilds the shared LibrarySync category lists
 * and toggles the content panel by connectivity, while onResult reacts to UI actions sent from
 * fragments and dialogs.
 */
package app.home.bookinfo

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.core.content.ContextCompat
import app.click.BaseViewModelActivity
import app.click.ClickDispatcher
import app.click.ClickHandler2
import app.click.ResultListener
import app.click.UiAction
import app.data.AppPreferences
import app.databinding.TabLayoutBindingBase
import app.deeplink.ThemeHelper
import app.home.BaseHomeFragment
import app.home.CategoryListFragment
import app.home.InfoDialogFragment
import app.home.NewBookDialogFragment
import app.home.NoticeDialogFragment
import app.home2.HomeFragment
import app.image.LibrarySync
import app.model.AppSingletons
import app.popup.PopupModel
import com.evdator.aladin.R
import com.evdator.ebook.db.data.Category
import com.evdator.ebook.db.data.CategorySelectType
import com.evdator.ebook.ui.home.UpdateBookInfoActivity
import com.google.android.material.tabs.TabLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * 홈화면  Activity
 */

abstract class HomeActivity2 : BaseViewModelActivity(),
        ResultListener {
    /** 추천 도서 fragment  */
    lateinit var recommendFragment: HomeFragment

    /** 신간 도서 fragment  */
    lateinit var updateFragment: CategoryListFragment

    /** 인기 도서 fragment  */
    lateinit var popularFragment: CategoryListFragment

    /** 분야별 도서 fragment  */
    lateinit var categoryFragment: CategoryListFragment

    /**
     * Set in onCreate by setContentView; every method that touches views relies on onCreate having
     * run first.
     */
    lateinit var binding: TabLayoutBindingBase

    /**
     * Supplies the popup API and the disposables that hold its subscription, the book codes
     * checked for the info dialog, and the loading flag cleared before each activity launch.
     */
    val homeViewModel: HomeViewModel by viewModels()


    /**
     * Fetches the home popup once and shows at most one dialog: a notice, a new-book dialog, or,
     * when the server answers with none or fails, the info dialog if its rules allow.
     */
    fun showHomePopup() {
        // Runs on the main thread because the subscription below observes there, which the
        // fragment transactions need.
        val onPopup: (PopupModel) -> Unit = { popup ->
            when (popup) {
                is PopupModel.PopupNotice -> {
                    val dialog = NoticeDialogFragment().apply {
                        // The popup model travels as a Parcelable argument under a fixed key that
                        // the dialog reads back.
                        arguments = Bundle().apply { putParcelable("key_notice_fragment", popup) }
                    }
                    // Added with no container, so the dialog fragment appears as a floating
                    // dialog; commit applies the transaction asynchronously.
                    val ft = supportFragmentManager.beginTransaction()
                    ft.add(dialog, dialog.tag)
                    ft.commit()
                }
                is PopupModel.PopupNewBook -> {
                    val dialog = NewBookDialogFragment().apply {
                        arguments = Bundle().apply { putParcelable("key_new_book_fragment", popup) }
                    }
                    val ft = supportFragmentManager.beginTransaction()
                    ft.add(dialog, dialog.tag)
                    ft.commit()
                }
                is PopupModel.PopupNone -> {
                    // 안내 팝업은 지정된 CP 코드이고 숨김 기한이 지났을 때만 표시
                    val cpCode = AppPreferences.getStringOrNull("KEY_CP_CODE")
                    // Only users whose stored CP code is among the view model's book codes
                    // qualify; no code, or an unlisted one, yields false.
                    val isShowInfoDialog = if (cpCode != null && homeViewModel.bookCodes.contains(cpCode)) {
                        // Holds the earliest time the dialog may show again; if nothing is stored,
                        // the dialog was never hidden, so it shows.
                        val dateString = AppPreferences.getStringOrNull("KEY_HOME_INFO_DATE_STRING")
                        if (dateString != null) {
                            // Stays null when the string is blank or fails to parse, and null
                            // counts as "not in the future", so bad data shows the dialog rather
                            // than hiding it.
                            var isFutureDate: Boolean? = null
                            if (!dateString.isBlank()) {
                                val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
                                var date: Date? = null
                                try {
                                    // Parse errors are swallowed, leaving date null.
                                    date = format.parse(dateString)
                                } catch (e: Exception) {
                                }
                                if (date != null) {
                                    val calendar = Calendar.getInstance()
                                    calendar.time = Date()
                                    // A positive difference means the hide-until time is still
                                    // ahead: for a stored value one day from now this is true and
                                    // the dialog stays hidden, while a value one minute in the
                                    // past gives false.
                                    isFutureDate = date.time - calendar.time.time > 0L
                                }
                            }
                            // Shows unless the hide time is known to lie in the future.
                            isFutureDate != true
                        } else {
                            true
                        }
                    } else {
                        false
                    }
                    if (isShowInfoDialog) {
                        val dialog = InfoDialogFragment()
                        val ft = supportFragmentManager.beginTransaction()
                        ft.add(dialog, dialog.tag)
                        ft.commit()
                    }
                }
            }
        }
        // Errors map to PopupNone, so the info-dialog check still runs when the request fails.
        homeViewModel.disposables.add(
            homeViewModel.api.GetHomePopup()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onPopup(it) }, { onPopup(PopupModel.PopupNone.INSTANCE) })
        )
    }


    /**
     * Called in onCreate after the binding exists and before the tabs and listeners are set, so
     * subclasses can use binding views here.
     */
    abstract fun setupContent()

    /**
     * Detaching and re-attaching in one transaction destroys and rebuilds the fragment's view
     * without removing the fragment, making it reload its content.
     */
    fun displayFragment(f: androidx.fragment.app.Fragment,
                        fm: androidx.fragment.app.FragmentManager) {

        val ft = fm.beginTransaction()
        ft.detach(f)
        ft.attach(f)
        ft.commit()
    }


    /**
     * Request code 0 is treated as a return after which the current tab must be refreshed,
     * provided some network is up.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 0) {
            val connectivityManager = getSystemService(CONNECTIVITY_SERVICE)
                    as android.net.ConnectivityManager

            val mobile = connectivityManager.getNetworkInfo(android.net.ConnectivityManager.TYPE_MOBILE)
            val wifi = connectivityManager.getNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI)
            val wimax = connectivityManager.getNetworkInfo(android.net.ConnectivityManager.TYPE_WIMAX)
            val bTooth = connectivityManager.getNetworkInfo(android.net.ConnectivityManager.TYPE_BLUETOOTH)
            // Any one of mobile, Wi-Fi, WiMAX or Bluetooth being connected counts as online;
            // getNetworkInfo gives null for a type the device lacks, hence the null checks.
            if (!(wifi != null && wifi.isConnected
                    || mobile != null && mobile.isConnected
                    || wimax != null && wimax.isConnected
                    || bTooth != null && bTooth.isConnected)) {

                // Returns right after the alert, so on this path super.onActivityResult is not
                // reached.
                showResAlert(this, R.string.ml_alert_034) { }
                return

            } else {
                // Positions 0 to 3 match TabPagerAdapter.getItem, so each case reloads the
                // fragment shown in that tab.
                when (binding.viewPager.currentItem) {

                    0 -> {
                        // Uses the fragment's own manager, which for pager pages is the one handed
                        // to TabPagerAdapter.
                        displayFragment(recommendFragment, recommendFragment.fragmentManager!!)
                    }
                    1 -> {
                        displayFragment(updateFragment, updateFragment.fragmentManager!!)
                    }
                    2 -> {
                        displayFragment(popularFragment, popularFragment.fragmentManager!!)
                    }
                    3 -> {
                        displayFragment(categoryFragment, categoryFragment.fragmentManager!!)
                    }
                    else -> {

                    }
                }
            }
        }

        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * 현재 설정의 상태가 변경되어야 할 때 (화면모드가 바뀔 때) Framework에 의해 호출된다.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as android.net.ConnectivityManager

        val mobile = connectivityManager.getNetworkInfo(android.net.ConnectivityManager.TYPE_MOBILE)
        val wifi = connectivityManager.getNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI)
        val wimax = connectivityManager.getNetworkInfo(android.net.ConnectivityManager.TYPE_WIMAX)
        val blueTooth = connectivityManager.getNetworkInfo(android.net.ConnectivityManager.TYPE_BLUETOOTH)
        // Same connectivity rule: offline shows the content panel, online hides it and reloads the
        // current tab.
        if (!(wifi != null && wifi.isConnected
                || mobile != null && mobile.isConnected
                || wimax != null && wimax.isConnected
                || blueTooth != null && blueTooth.isConnected)) {
            binding.contentBinding.root.visibility = View.VISIBLE
        } else {
            binding.contentBinding.root.visibility = View.GONE

            when (binding.viewPager.currentItem) {
                0 -> {
                    // Each branch checks isInitialized, since a configuration change can arrive
                    // before the pager has attached that tab's fragment.
                    if (this::recommendFragment.isInitialized) {
                        displayFragment(recommendFragment, recommendFragment.fragmentManager!!)
                    }
                }
                1 -> {
                    if (this::updateFragment.isInitialized) {
                        displayFragment(updateFragment, updateFragment.fragmentManager!!)
                    }
                }
                2 -> {
                    if (this::popularFragment.isInitialized) {
                        displayFragment(popularFragment, popularFragment.fragmentManager!!)
                    }
                }
                3 -> {
                    if (this::categoryFragment.isInitialized) {
                        displayFragment(categoryFragment, categoryFragment.fragmentManager!!)
                    }
                }
                else -> {
                }
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Sets the layout and keeps the generated binding; this must come before setupContent and
        // every binding access below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home)

        // Selected state is what lets a TextView scroll when its layout gives it marquee
        // ellipsizing.
        binding.toolbarBinding.tvProgressMessage.isSelected = true

        setupContent()

        binding.contentBinding.topPanel.setOnClickListener(ClickDispatcher(this, 2))

        binding.contentBinding.bottomPanel.setOnClickListener(ClickHandler2(this, 2))

        // Skips tab and pager setup if the activity is already finishing, for example after
        // setupContent.
        if (!isFinishing) {
            // Tab name array from resources.
            binding.tabLayout.run {
                // Tab order must stay in step with TabPagerAdapter positions and with the when
                // branches that refresh by currentItem.
                addTab(newTab()
                        .setCustomView(createTabView(getString(R.string.home_recommend_book_list))))
                addTab(newTab()
                        .setCustomView(createTabView(getString(R.string.home_recent_book_list))))
                addTab(newTab()
                        .setCustomView(createTabView(getString(R.string.home_best_book_list))))
                addTab(newTab()
                        .setCustomView(createTabView(getString(R.string.home_category_book_list))))
            }

            with(binding) {
                tabLayout.addOnTabSelectedListener(TabSelectionListener(this@HomeActivity2))
                // Keeps the tab indicator in step when the user swipes pages; tab taps go through
                // TabSelectionListener.
                viewPager.addOnPageChangeListener(TabLayout.TabLayoutOnPageChangeListener(tabLayout))
                // Keeps two pages on each side of the current one alive, so with four tabs at most
                // one page is dropped at a time.
                viewPager.offscreenPageLimit = 2

                // Setting the adapter creates the fragments, and their attachment fills the four
                // lateinit fields through onAttachFragment.
                viewPager.adapter = TabPagerAdapter(supportFragmentManager)
            }
        }

        bindObservers()

        if ("standard" != "eink") {
            // Defaults to true when nothing is stored, so a fresh install takes the first-run
            // path.
            val isFirstPermissionActionForPush = AppPreferences.getBoolean("KEY_FIRST_PERMISSION_ACTION", true)
            if (isFirstPermissionActionForPush) { // 앱 첫사용일 때..

                var needModeSetting = false
                // A single missing permission from requiredPermissions is enough to show the
                // explanation dialog.
                for (perm in requiredPermissions()) {
                    if (ContextCompat.checkSelfPermission(this, perm) != PackageManager.PERMISSION_GRANTED) {
                        needModeSetting = true
                        break
                    }
                }


                if (needModeSetting) {
                    //view 준비
                    val view = layoutInflater.inflate(R.layout.dialog_permission, null)
                    val tvDialogPermission = view.findViewById<TextView>(R.id.tv_dialog_permission)
                    val btnDialogConfirm = view.findViewById<TextView>(R.id.btn_dialog_confirm)

                    // Inserts the app name into the localized message template.
                    tvDialogPermission.text = java.lang.String.format(
                        getString(R.string.msg_permission_setting_info),
                        getString(R.string.app_name)
                    )

                    val txt1 = tvDialogPermission.text.toString()
                    val sp = SpannableStringBuilder(txt1)
                    // Colors the text from its start through the first occurrence of the given
                    // character in the theme's primary color; if the character is absent, indexOf
                    // returns -1 and the span is empty.
                    sp.setSpan(
                        ForegroundColorSpan(Color.parseColor(ThemeHelper.getPrimaryColorHex())),
                        0,
                        tvDialogPermission.text.indexOf("한") + 1,
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
                    )

                    tvDialogPermission.text = sp

                    //alertBuilder 세팅
                    val nm = if (ThemeHelper.isNightModeEnabled)
                        R.style.Theme_AppCompat_Dialog_Alert
                    else
                        R.style.Theme_AppCompat_Light_Dialog_Alert

                    val alertBuilder = AlertDialog.Builder(
                        this,
                        nm
                    )

                    alertBuilder.setView(view)

                    val alert = alertBuilder.create()

                    alert.show()

                    // Back presses and outside taps no longer close the dialog, so it closes only
                    // when code dismisses it.
                    alert.setCancelable(false)

                    // The dismiss callback and the confirm listener both receive this activity;
                    // this branch does not itself request the home popup.
                    alert.setOnDismissListener(OnDismissCallback(this))
                    alert.setCanceledOnTouchOutside(false)

                    btnDialogConfirm.setOnClickListener(MultiClickListener(this, alert, 0))

                } else {
                    // With every permission already granted, the popup is requested at once and
                    // the first-run step is recorded through markPermissionHandled.
                    showHomePopup()

                    markPermissionHandled(1)
                }


            } else {
                // After first run, only the popup is requested.
                showHomePopup()
            }
        }
    }

    override fun onResume() {
        // Rebuilds all four shared category lists whenever any of them is empty; if all four have
        // entries, they are left as they are.
        super.onResume()
        // 카테고리 초기화
        if (LibrarySync.recommendList == null || LibrarySync.recommendList.isEmpty()
                || LibrarySync.updateList == null || LibrarySync.updateList.isEmpty()
                || LibrarySync.popularList == null || LibrarySync.popularList.isEmpty()
                || LibrarySync.categoryList == null || LibrarySync.categoryList.isEmpty()) {
            // Clearing first means a rebuild never mixes old and new entries.
            LibrarySync.recommendList.clear()
            LibrarySync.updateList.clear()
            LibrarySync.popularList.clear()
            LibrarySync.categoryList.clear()

            val categories = AppSingletons.preferenceStore
                    .getCategories()

            // A placeholder "all categories" entry of type E heads the recommend list, and a
            // matching one of type A heads the popular list.
            val tempRecommend = Category()
            tempRecommend.setName("카테고리 전체")
            tempRecommend.setType("E")
            tempRecommend.setCode("UCTE000000000")

            val tempPopular = Category()
            tempPopular.setName("카테고리 전체")
            tempPopular.setType("A")
            tempPopular.setCode("UCTA000000000")

            // contains relies on Category's equality, which decides whether stored entries that
            // duplicate these placeholders are skipped.
            if (!LibrarySync.recommendList.contains(tempRecommend)) LibrarySync.recommendList.add(tempRecommend)
            if (!LibrarySync.popularList.contains(tempPopular)) LibrarySync.popularList.add(tempPopular)

            if (categories != null) {
                for (c in categories) {
                    // Type E categories feed the recommend and update lists; every other type
                    // feeds the popular and category lists.
                    if (c.getType() == "E") { // 최근 출시, 추천 북

                        // An empty parent marks a top-level entry, which goes straight to the
                        // recommend list.
                        if (c.getParent() == "") {
                            if (!LibrarySync.recommendList.contains(c)) LibrarySync.recommendList.add(c)

                        } else { // 최근 출시 중 분야별 카테고리 정보
                            // For a child category, an "all categories" header keyed by the
                            // parent's code is added before the first child of that parent. For
                            // children with parents P, P, Q the list becomes header P, child,
                            // child, header Q, child.
                            val updateCategories = Category()
                            updateCategories.setName("카테고리 전체")
                            updateCategories.setType(c.getType())
                            updateCategories.setCode(c.getParent())

                            // A blank parent code gets no header; the scan below keeps one header
                            // per parent code.
                            if (!updateCategories.getCode().isBlank()) {
                                var findItem = false
                                for (i in LibrarySync.updateList) {
                                    if (i.getCode() == updateCategories.getCode()) {
                                        findItem = true
                                    }
                                }
                                if (!findItem) LibrarySync.updateList.add(updateCategories)
                            }

                            if (!LibrarySync.updateList.contains(c)) LibrarySync.updateList.add(c)
                        }

                    } else { // 인기 북, 분야별 북

                        if (c.getParent() == "") {
                            if (!LibrarySync.popularList.contains(c)) LibrarySync.popularList.add(c)

                        } else { // 인기 북 중 분야별 카테고리 정보
                            // Same grouping as the update branch, but into categoryList.
                            val popularCategories = Category()
                            popularCategories.setName("카테고리 전체")
                            popularCategories.setType(c.getType())
                            popularCategories.setCode(c.getParent())

                            if (!popularCategories.getCode().isBlank()) {
                                var findItem = false
                                for (i in LibrarySync.categoryList) {
                                    if (i.getCode() == popularCategories.getCode()) {
                                        findItem = true
                                    }
                                }
                                if (!findItem) LibrarySync.categoryList.add(popularCategories)
                            }

                            if (!LibrarySync.categoryList.contains(c)) LibrarySync.categoryList.add(c)
                        }
                    }
                }
            }
        }

        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE)
                as android.net.ConnectivityManager

        val mobile = connectivityManager.getNetworkInfo(android.net.ConnectivityManager.TYPE_MOBILE)
        val wifi = connectivityManager.getNetworkInfo(android.net.ConnectivityManager.TYPE_WIFI)
        val wimax = connectivityManager.getNetworkInfo(android.net.ConnectivityManager.TYPE_WIMAX)
        val bluetooth = connectivityManager.getNetworkInfo(android.net.ConnectivityManager.TYPE_BLUETOOTH)

        // Same connectivity rule as the other handlers; the content panel shows only while
        // offline.
        val isConnecting = wifi != null && wifi.isConnected
                || mobile != null && mobile.isConnected
                || wimax != null && wimax.isConnected
                || bluetooth != null && bluetooth.isConnected

        binding.contentBinding.root.
            visibility = if (isConnecting) View.GONE else View.VISIBLE
    }

    /**
     * Handles actions sent from fragments and dialogs through ResultListener; other kinds are
     * ignored.
     */
    override fun onResult(clicked: UiAction) {

        when (clicked) {
            is UiAction.StringPair -> {
                // first is the book code and second the group title; CLEAR_TOP with SINGLE_TOP
                // reuses an UpdateBookInfoActivity already in the task instead of stacking a new
                // one.
                val intent = Intent(
                    this, UpdateBookInfoActivity::class.java)
                    .putExtra("group_title", clicked.second)
                    .putExtra("bookcode", clicked.first)
                    .putExtra("isHome", true)
                    .setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or
                            Intent.FLAG_ACTIVITY_SINGLE_TOP
                    )
                startActivity(intent)
            }
            is UiAction.IntStringPair -> {
                // 지정된 기간 뒤의 일시를 해당 키로 저장
                val calendar = Calendar.getInstance()
                calendar.time = Date()
                // code is used as a Calendar field and advances by one unit; with
                // Calendar.DAY_OF_MONTH the saved time is exactly one day from now.
                calendar.add(clicked.code, 1)
                val time = calendar.time
                val dateString = if (time == null) {
                    ""
                } else {
                    TextUtils.isEmpty("yyyy-MM-dd HH:mm:ss")
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(time)
                }
                // message is the preference key; when it is the hide-until key read by
                // showHomePopup, the info dialog stays hidden until this time passes.
                AppPreferences.putString2(clicked.message, dateString)
            }
            is UiAction.NothingState -> {
                // Switches to the new-books tab at position 1.
                binding.viewPager.setCurrentItem(1)
            }
            is UiAction.BooleanFlag -> {
                // Lets a fragment show or hide the content panel directly.
                binding.contentBinding.root.visibility = if (clicked.flag) View.VISIBLE else View.GONE
            }
            else -> {
            }
        }

    }

    /**
     * Captures pager fragments as they attach, including those the FragmentManager restores after
     * recreation, so the lateinit fields point at live instances.
     */
    override fun onAttachFragment(fragment: androidx.fragment.app.Fragment) {
        when (fragment) {
            is HomeFragment -> {
                recommendFragment = fragment
            }
            is CategoryListFragment -> {
                // A missing argument gives null and matches no branch, leaving the fields
                // untouched.
                val type = fragment.arguments?.getInt("adapter_type")
                when (type) {
                    1 -> {
                        updateFragment = fragment
                    }
                    2 -> {
                        popularFragment = fragment
                    }
                    3 -> {
                        categoryFragment = fragment
                    }
                    else -> {

                    }
                }
            }
        }
    }

    /**
     * These overrides hand the toolbar's click target, images, progress bar, cancel button and
     * message text to the base activity.
     */
    override fun getClickableView(): View = binding.toolbarBinding.root

    override fun getOverlayImage(): ImageView = binding.toolbarBinding.coverImg

    override fun getSecondaryImage(): ImageView = binding.toolbarBinding.epubIcon

    override fun getProgressBar(): ProgressBar = binding.toolbarBinding.progressBar

    override fun getImageButton(): ImageButton = binding.toolbarBinding.ibCancel

    override fun getTitleText(): TextView = binding.toolbarBinding.tvProgressMessage

    /**
     * Android 14 and up needs media-image, user-selected-visual and notification permissions; 13
     * drops the user-selected one; older versions use external storage read and write.
     */
    fun requiredPermissions(): Array<String> {
        val sdk = Build.VERSION.SDK_INT
        return if (sdk >= 34) {
            arrayOf("android.permission.READ_MEDIA_IMAGES",
                    "android.permission.READ_MEDIA_VISUAL_USER_SELECTED", "android.permission.POST_NOTIFICATIONS")
        } else if (sdk >= 33) {
            arrayOf("android.permission.READ_MEDIA_IMAGES", "android.permission.POST_NOTIFICATIONS")
        } else {
            arrayOf("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Only request code 1 is handled, and only the first result is checked; an empty result,
        // as when the request is interrupted, counts as denied.
        if (requestCode == 1 && (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            // 권한이 거부되면 앱 설정 화면으로 안내
            showAcceptAlert(getString(R.string.st_alert_014), true) {
                // Opens this app's system settings page so the user can grant the permission by
                // hand.
                val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        .setData(Uri.parse("package:$packageName"))
                        .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                startActivity(intent)
            }
        }
    }

    override fun startActivity(intent: Intent) {
        // Clears the loading flag before every launch from this activity, including the settings
        // screen and book details.
        homeViewModel.loading.value = false
        super.startActivity(intent)
    }

    /**
     * The literal 1 is FragmentPagerAdapter's BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, so only the
     * visible page reaches RESUMED; the lint suppression covers passing it as a raw number.
     */
    @SuppressLint("WrongConstant")
    inner class TabPagerAdapter(
            fm: FragmentManager
    ) : FragmentPagerAdapter(fm, 1) {

        /**
         * getItem runs only when the manager holds no fragment for the position, so restored pages
         * are reused rather than rebuilt; out-of-range positions fall back to HomeFragment.
         */
        override fun getItem(position: Int): Fragment {
            return when (position) {
                0 -> HomeFragment()
                // The first argument uses the same 1 to 3 numbering that onAttachFragment switches
                // on.
                1 -> BaseHomeFragment.newInstance(
                        1, CategorySelectType.UPDATE)
                2 -> BaseHomeFragment.newInstance(
                        2, CategorySelectType.POPULAR)
                3 -> BaseHomeFragment.newInstance(
                        3, CategorySelectType.CATEGORY)
                else -> HomeFragment()
            }
        }

        /**
         * Must equal the number of tabs added in onCreate.
         */
        override fun getCount(): Int = 4
    }

    companion object {

        /**
         * Position 0 is the recommend tab in TabPagerAdapter.
         */
        const val DEFAULT_TAB_INDEX = 0
    }
}
