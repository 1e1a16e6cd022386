/*
 * Implements several RxJava, Realm and Android callback interfaces in one class, where the
 * constructor's kind picks which body runs and target is cast to the object that body acts on.
 * Only apply(Any), accept and execute branch on kind. test, onScrollChange, onMenuItemClick and
 * the schema apply use target whatever kind is. Each branch casts target, and usually its input,
 * to one fixed type, so pairing a kind with a target of another type fails with ClassCastException
 * when the callback fires. The class keeps no state of its own: every branch writes into the
 * target's fields, adapters, views or preferences.
 */
package app.listeners

import android.app.UiModeManager
import android.content.Intent
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.widget.PopupMenu
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.book.list.BookListAdapter
import app.book.list.BookViewHolder
import app.bookreport.BookReportFragment
import app.bookreport.ShowConfirmDialogAction
import app.callback.ActionHandler
import app.challenge.ChallengeResult
import app.data.AppPreferences
import app.image.LibrarySync
import app.login.LoginController
import app.error.NetworkErrors
import ui.readbook.MainReadBookFragment
import ui.readbook.ReadBookListFragment
import app.readingtime.BookBase
import app.home2.RecommendDetailViewModel
import app.setting.BlogArtStore
import app.theme.ThemeModeValues
import com.lanbevia.UnDrmHelper
import com.evdator.aladin.R
import com.evdator.ebook.api.API
import com.evdator.ebook.api.NotiList
import com.evdator.ebook.api.Noti
import com.evdator.ebook.api.request.ReqEbookAppLogin
import com.evdator.ebook.api.response.ResGetCPList
import com.evdator.ebook.api.response.ResSetReportUpdate
import com.evdator.ebook.db.data.BlogArt
import com.evdator.ebook.db.data.Book
import com.evdator.ebook.db.data.Font
import com.evdator.ebook.db.data.Note
import com.evdator.ebook.db.data.Report
import com.evdator.ebook.ui.home.UpdateBookInfoActivity
import com.evdator.ebook.ui.home.api.HomeAPI
import com.evdator.ebook.ui.login.LoginActivity
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivity
import com.evdator.ebook.ui.purchase.bookreport.BookReportWirteActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookReportDetailActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookReportListActivity
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment
import com.google.gson.Gson
import io.realm.DynamicRealmObject
import io.realm.Realm
import io.realm.RealmObjectSchema
import java.io.InputStreamReader
import kotlin.reflect.KClass
import org.json.JSONObject
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate
import io.reactivex.internal.functions.Functions
import io.reactivex.rxkotlin.addTo
import kotlin.jvm.internal.Ref
import okhttp3.ResponseBody
import retrofit2.Response

/**
 * Shared listener implementation; [kind] selects which callback body runs for [target].
 */
class ListenerDispatcher(
    @JvmField val target: Any,
    @JvmField val kind: Int
) : Consumer<Any?>, Predicate<Any?>, Function<Any?, Any?>, Realm.Transaction, RealmObjectSchema.Function,
    NestedScrollView.OnScrollChangeListener, PopupMenu.OnMenuItemClickListener {

    /**
     * As an Rx Function this maps one upstream value: kind 2 parses a Retrofit body, 7 filters
     * books, 9 turns a login reply into a request, and any other kind builds BlogArt items from a
     * NotiList.
     */
    override fun apply(o: Any): Any? {
        return when (kind) {
            2 -> {
                val classOfT = target as KClass<*>
                // target must be a KClass; the body is parsed with Gson straight from its stream
                // into that class, and the nested use blocks close both the body and the reader
                // once parsing ends.
                val body = (o as Response<*>).body() as ResponseBody?
                body.use { InputStreamReader(body?.source()?.inputStream()).use { reader -> Gson().fromJson(reader, classOfT.java) } }
            }
            7 -> {
                val viewModel = target as RecommendDetailViewModel
                val defaultList = o as ArrayList<Book>
                val filtered = ArrayList<Book>()
                // A blank Book always goes in first, so the posted list is one longer than the
                // matches: three matching books post a list of four.
                filtered.add(Book())
                if (viewModel.selectedCodes.isEmpty()) {
                    filtered.addAll(defaultList)
                } else {
                    // A book is kept when its category contains any selected code. The break adds
                    // it at most once, so category "A1,B2" with selected codes ["B2","A1"] still
                    // adds it a single time. A null category never matches.
                    for (book in defaultList) {
                        val category = book.category
                        for (selected in viewModel.selectedCodes) {
                            if (category != null && category.contains(selected)) {
                                filtered.add(book)
                                break
                            }
                        }
                    }
                }
                // The filtered list is delivered through mutableBooks, so the value returned
                // downstream is only Unit.
                viewModel.mutableBooks.postValue(filtered)
                Unit
            }
            // A false login_result throws, which ends the Rx chain with that error instead of
            // emitting a request. getBoolean, getString and getInt throw JSONException when their
            // key is missing.
            9 -> (o as JSONObject).let { data ->
                if (!data.getBoolean("login_result")) {
                    throw NetworkErrors.create("해당 기관에 계정이 존재하지 않습니다.\n확인 후 다시 로그인해 주세요")
                }
                // The request is stored on the LoginController as well as returned, so later steps
                // can read the same object from the controller.
                val request = ReqEbookAppLogin(data.getString("data"), data.getInt("ref"))
                (target as LoginController).loginRequest = request
                request
            }
            else -> (o as NotiList).let { list ->
                (target as BlogArtStore).run {
                    ArrayList<BlogArt>().also { result ->
                        when (type.ordinal) {
                            0 -> list.notices.let { for (noty in it) result.add(BlogArt(type, noty)) }
                            1 -> list.faqs.let { for (faq in it) result.add(BlogArt(type, Noti().apply { no = faq.no; title = faq.q; content = faq.a; date = faq.date })) }
                            2 -> list.events.let { for (event in it) result.add(BlogArt(type, event)) }
                        }
                    }
                }
            }
        }
    }

    /**
     * Rx Predicate that passes a ResGetCPList on only when API.checkCPListResult accepts it.
     */
    override fun test(o: Any): Boolean = (target as API).checkCPListResult(o as ResGetCPList)

    /**
     * The divider shows for any scrollY above 0. The header text shows the book title once scrollY
     * reaches the bottom edge of titleText: with titleText at y=120 and height 40, the title
     * appears from scrollY 160 onward and is blank below that.
     */
    override fun onScrollChange(view: NestedScrollView, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
        (target as UpdateBookInfoActivity).run {
            binding.innerDividerThree.run { if (scrollY > 0) setVisibility(View.VISIBLE) else setVisibility(View.GONE) }
            binding.textTwentyFour.run { setText(if (scrollY >= binding.titleText.y + binding.titleText.height) book.title else "") }
        }
    }

    override fun accept(o: Any?) {
        when (kind) {
            0 -> {
                (target as BaseViewerViewModel).run {
                    // Cancelling and then nulling the job drops the running challenge before the
                    // state returns to idle, so nothing left on the view model still points at the
                    // cancelled job.
                    challengeJob?.cancel()
                    challengeJob = null
                    challengeState.value = ChallengeResult.ChallengeIdle
                }
            }
            8 -> {
                (target as LoginActivity).run {
                    dismissGnLoginFragment()
                    window.decorView.findViewById<ViewGroup>(android.R.id.content).run {
                        // Walking the children from last to first means removing one never shifts
                        // the index of a child still to be checked, so every view tagged as the
                        // progress overlay is removed. moveSplash runs only after that.
                        for (i in childCount - 1 downTo 0) {
                            getChildAt(i)?.let {
                                if ("progress_2312731" == it.tag) {
                                    removeView(it)
                                }
                            }
                        }
                    }
                    moveSplash()
                }
            }
            // Mirrors the emitted Boolean onto the holder's selectIcon selected state.
            10 -> {
                (target as BookViewHolder).selectIcon.setSelected(o as Boolean)
            }
            12 -> (o as HomeAPI.ReadingNoteBookList).let { result ->
                (target as BookReportFragment).run {
                    // A non-blank imageBaseUrl updates LibrarySync and is then saved under
                    // KEY_IMAGEBASE_URL by reading it back from LibrarySync, so the stored value
                    // is the one LibrarySync holds.
                    if (!result.imageBaseUrl.isNullOrBlank()) {
                        LibrarySync.setImageBaseUrl(result.imageBaseUrl.toString())
                        AppPreferences.putString2("KEY_IMAGEBASE_URL", LibrarySync.imageBaseUrl)
                    }
                    // A total of 0 skips all list setup and falls through to showEmptyState at the
                    // end.
                    if (result.total!! > 0) {
                        books.clear()
                        reports.clear()
                        // Entries with a count above 0 go to books and all others to reports:
                        // counts [2, 0, 5] give two books and one report. Both lists are cleared
                        // first so a repeated emission does not append duplicates.
                        result.books.let { for (book in it) if (book.count!! > 0) books.add(book) else reports.add(book) }
                        bookCount = books.size
                        reportCount = reports.size
                        if (bookCount > 0) {
                            binding.scrollView.visibility = View.VISIBLE
                            binding.toolbarLayout.root.visibility = View.GONE
                            binding.header.visibility = View.GONE
                            binding.recyclerView.visibility = View.VISIBLE
                            bookAdapter.viewType = 3
                            bookAdapter.setItems(books)
                            showList(true)
                        } else {
                            binding.header.visibility = View.VISIBLE
                            binding.recyclerView.visibility = View.GONE
                            showEmptyState()
                        }
                        if (reportCount > 0) {
                            binding.scrollView.visibility = View.VISIBLE
                            binding.mainPanel.visibility = View.VISIBLE
                            binding.toolbarLayout.root.visibility = View.GONE
                            binding.overlay.visibility = View.GONE
                            binding.secondRecyclerView.visibility = View.VISIBLE
                            reportAdapter.viewType = 4
                            reportAdapter.setItems(reports)
                            showList(false)
                            // Returning here is what stops the showEmptyState call below from
                            // running once reports are shown.
                            return
                        }
                    }
                    showEmptyState()
                }
            }
            13 -> {
                (target as MainReadBookFragment).run {
                    // Clearing the view model's disposables first leaves the new subscription as
                    // the only one held there. It emits one empty string on the main thread to
                    // ActionHandler with code 18.
                    viewModel.disposables.clear()
                    Observable.just("").observeOn(AndroidSchedulers.mainThread())
                        .subscribe(ActionHandler(this, 18), Functions.ON_ERROR_MISSING, Functions.EMPTY_ACTION, Functions.emptyConsumer())
                        .addTo(viewModel.disposables)
                }
            }
            // Rebuilds the list from a freshly reloaded library: set data and file type, sort,
            // filter by the joined category codes, then refresh the row of the emitted book.
            14 -> (o as BookBase).primaryKey.let { bookCode ->
                (target as ReadBookListFragment).run {
                    LibrarySync.reloadLibrary()
                    adapter.setData(LibrarySync.myBooks as List<Any>, viewType)
                    adapter.setFileType(fileType)
                    // Any sortType outside 0 to 3 falls back to the same read/download order as 0.
                    when (sortType) {
                        0 -> adapter.sortByReadDownload()
                        1 -> adapter.sortByTitle()
                        2 -> adapter.sortByWriter()
                        3 -> adapter.sortByUpdateDate()
                        else -> adapter.sortByReadDownload()
                    }
                    adapter.BookListFilter().filter(getViewModel().joinCategoryCodes())
                    // The position is looked up after filtering, and -1 is mapped to null, so no
                    // row is notified when the book is filtered out or absent.
                    adapter.books.indexOfFirst { it.getBookcode() == bookCode }.let { if (it != -1) it else null }?.let {
                        adapter.notifyItemChanged(it)
                    }
                }
            }
            // On a successful report update this shows a toast, removes the progress overlay views
            // and finishes the activity. The result object itself is not read.
            15 -> (o as ResSetReportUpdate).let { result ->
                (target as LoungeBookReportDetailActivity).run {
                    Toast.makeText(this, getString(R.string.lr_alert_002), Toast.LENGTH_SHORT).show()
                    window.decorView.findViewById<ViewGroup>(android.R.id.content).run {
                        for (i in childCount - 1 downTo 0) {
                            this.getChildAt(i)?.let {
                                if ("progress_2312731" == it.tag) {
                                    removeView(it)
                                }
                            }
                        }
                    }
                    finish()
                }
            }
            // Fills the lounge report list: the list area is made visible, reports are stored, and
            // the image base URL is saved the same way as in kind 12.
            16 -> (o as HomeAPI.ReadingNoteBookList).let { result ->
                (target as LoungeBookReportListActivity).run {
                    findViewById<LinearLayout>(R.id.cl_book_report_list_area).visibility = View.VISIBLE
                    reportList = result.reports
                    if (!result.imageBaseUrl.isNullOrBlank()) {
                        LibrarySync.setImageBaseUrl(result.imageBaseUrl.toString())
                        AppPreferences.putString2("KEY_IMAGEBASE_URL", LibrarySync.imageBaseUrl)
                    }
                    // The total count is shown only when onlyUser is exactly "N".
                    if (onlyUser == "N") {
                        findViewById<LinearLayout>(R.id.ll_book_report_count).visibility = View.VISIBLE
                        findViewById<TextView>(R.id.tv_book_report_cnt).text = result.total.toString()
                    }
                    if (reportList.size > 0) {
                        // Inside this run block adapter resolves to the RecyclerView's own
                        // property, so the activity's adapter is reached through an explicit cast
                        // of target and assigned to the view. After the block, adapter means the
                        // activity's adapter again.
                        findViewById<RecyclerView>(R.id.rv_search).run {
                            layoutManager = LinearLayoutManager(context)
                            (target as LoungeBookReportListActivity).adapter.mode = 0
                            adapter = (target as LoungeBookReportListActivity).adapter
                        }
                        adapter.items = reportList
                        adapter.mode = 0
                        adapter.setReports(reportList as ArrayList<Report>)
                        adapter.setBookCode(bookCode)
                        adapter.setUserId(userId)
                        adapter.notifyDataSetChanged()
                        window.decorView.findViewById<ViewGroup>(android.R.id.content).run {
                            for (i in childCount - 1 downTo 0) {
                                getChildAt(i)?.let {
                                    if ("progress_2312731" == it.tag) {
                                        removeView(it)
                                    }
                                }
                            }
                        }
                        window.decorView.findViewById<ViewGroup>(android.R.id.content).run {
                            for (i in childCount - 1 downTo 0) {
                                getChildAt(i)?.let {
                                    if ("progress_2312731" == it.tag) {
                                        removeView(it)
                                    }
                                }
                            }
                        }
                    } else {
                        showEmptyState()
                    }
                    // The go-to-top button is hidden whether or not any reports were found.
                    findViewById<ImageView>(R.id.iv_gotop).visibility = View.GONE
                }
            }
            else -> {
                (target as PDFMainFragment).btn_ink_magnify.setSelected(o as Boolean)
            }
        }
    }

    /**
     * Handles the report detail popup menu and always returns false, whichever item was clicked.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val activity = target as BookReportDetailActivity
        when (item.itemId) {
            R.id.action_report_delete -> {
                val dialogTheme = Ref.IntRef()
                var isDark = true
                // With the system mode setting on, the dialog is dark only when the UiModeManager
                // night mode equals 2. Otherwise the saved KEY_APP_THEME index picks a
                // ThemeModeValues entry, and a missing value (-1) counts as DARK. Ordinal 0 means
                // light, 1 keeps dark, and any other ordinal throws.
                if (AppPreferences.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    if ((activity.getSystemService("uimode") as UiModeManager).nightMode != 2
                    ) {
                        isDark = false
                    }
                } else {
                    val savedTheme = AppPreferences.preferences.getInt("KEY_APP_THEME", -1)
                    when ((if (savedTheme >= 0) ThemeModeValues.values()[savedTheme] else ThemeModeValues.DARK).ordinal) {
                        0 -> isDark = false
                        1 -> {}
                        else -> throw NoWhenBranchMatchedException()
                    }
                }
                // The IntRef carries the chosen dialog style into ShowConfirmDialogAction, and
                // checkNetworkThen is given that action to run.
                dialogTheme.element = if (isDark) R.style.Theme_AppCompat_Dialog_Alert
                else R.style.Theme_AppCompat_Light_Dialog_Alert
                activity.checkNetworkThen(ShowConfirmDialogAction(activity, dialogTheme) as () -> Unit)
            }
            R.id.action_report_modify -> {
                // The report is stored in evdatorPrefs before the editor starts. The extras pass
                // the book's code, cover, title, writer and the current content, with isEdit set
                // to true.
                activity.evdatorPrefs.report = activity.report
                val intent = Intent(activity, BookReportWirteActivity::class.java)
                intent.putExtra("bookcode", activity.bookCode)
                intent.putExtra("imageUrl", activity.report.book!!.coverurl.toString())
                intent.putExtra("title", activity.report.book!!.title.toString())
                intent.putExtra("writer", activity.report.book!!.writer.toString())
                intent.putExtra("isEdit", true)
                intent.putExtra("content", activity.report.content.toString())
                // setFlags replaces any flags already on the intent rather than adding to them.
                activity.startActivity(intent.setFlags(603979776))
            }
            // Sharing calls updatePrivateStatus with true.
            R.id.action_report_share -> activity.updatePrivateStatus(true)
            else -> {}
        }
        return false
    }

    /**
     * Realm schema transform step: for each object it writes newId from UnDrmHelper.GetEncInfo of
     * that object's deviceId.
     */
    override fun apply(obj: DynamicRealmObject) {
        obj.set("newId", (target as UnDrmHelper).GetEncInfo(obj.getString("deviceId")))
    }

    override fun execute(realm: Realm) {
        // Runs inside a Realm write transaction. Any kind other than 3 treats target as a Note and
        // saves it with insertOrUpdate, which replaces a stored row that has the same primary key.
        when (kind) {
            3 -> (target as List<Font>).let { fonts ->
                for (font in fonts) {
                    // Fonts are matched by fontFamily, taking the first stored match. A font with
                    // no match is inserted whole. For a match, only fontPosType is copied, and
                    // when it is 2 the url is rebuilt from the stored fontFamily. Other fields of
                    // a stored font are left as they are.
                    val saved = realm.where(Font::class.java).equalTo("fontFamily", font.fontFamily).findFirst()
                    if (saved == null) {
                        realm.insert(font)
                        continue
                    }
                    saved.fontPosType = font.fontPosType
                    if (saved.fontPosType == 2) {
                        saved.url = "https://files.example/font/${saved.fontFamily}.ttf"
                    }
                }
            }
            else -> (target as Note).let { realm.insertOrUpdate(it) }
        }
    }
}
