/*
 * Routes RxJava and Realm callbacks through one object. The integer kind picks which body runs,
 * and target holds the object that body acts on, cast to the type that kind expects. As a
 * Predicate it checks yearly reading records or matches stored entries to a book. As a
 * Realm.Transaction it writes a book or a report. As a Function it passes an updated book's seq to
 * a callback, and as a Consumer it handles note edits, error cleanup, search results, notification
 * lists and TTS settings, with several branches clearing progress overlays through
 * removeProgressViews.
 */
package app.dispatch

import app.realm.sync.EventBusHolder
import app.declaration.ui.BookDiscussionSearchFragment
import android.app.Activity
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evdator.aladin.R
import com.evdator.ebook.api.API
import com.evdator.ebook.api.NotiList
import com.evdator.ebook.api.SearchList
import com.evdator.ebook.api.response.ResGetRecordYearReadBookList
import com.evdator.ebook.api.response.ResSetReadBookUpdate
import com.evdator.ebook.db.data.BlogArt
import com.evdator.ebook.db.data.Book
import com.evdator.ebook.db.data.MyBook
import com.evdator.ebook.db.data.Report
import com.evdator.ebook.ui.home.api.HomeAPI
import com.evdator.ebook.ui.login.LoginActivity
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivity
import com.evdator.ebook.ui.purchase.readnote.ReadNoteDetailActivity
import com.evdator.ebook.ui.purchase.search.PurchaseSearchActivity
import com.evdator.ebook.ui.setting.DeviceManagerActivity
import com.evdator.ebook.ui.setting.NoticeListActivity
import com.google.android.material.datepicker.DateTextHelper
import com.google.android.material.tabs.TabLayout
import app.image.LibrarySync
import app.tts.TtsSettings
import io.realm.Realm
import io.realm.RealmQuery
import app.config.AppGlobals
import app.readingtime.BookBase
import app.readingtime.BookEntry
import app.bdb.model.BdbNote
import app.book.list.BookListAdapter
import app.data.AppPreferences
import ui.download.DownloadListFragment
import app.tts2.EpubTtsFragment
import app.bookreport.ReportViewModel
import app.model.AppSingletons
import app.push.PushFragment
import java.util.UUID

/**
 * Shared callback object; [kind] selects which callback body runs for [target].
 */
class CallbackDispatcher(@JvmField val target: Any?, @JvmField val kind: Int) :
    io.reactivex.functions.Function<Any?, Any?>, io.reactivex.functions.Consumer<Any?>, io.reactivex.functions.Predicate<Any?>, Realm.Transaction {

    /**
     * Kind 3 hands the whole decision to API.checkRecordYearReadBookList. Every other kind treats
     * target as a MyBook and keeps an entry only when its primaryKey equals the book code's string
     * form, so bookcode 1205 matches primaryKey "1205" only.
     */
    override fun test(o: Any): Boolean {
        return when (kind) {
            3 ->{
                val api =  target as API
                val res =  o as ResGetRecordYearReadBookList
                api.checkRecordYearReadBookList(res)
            }
            else ->{
                val book = target as MyBook
                val item = o as BookEntry
                item.primaryKey == book.getBookcode().toString()
            }
        }
    }

    // The shrinker had merged two library lambdas in here as well (the transport runtime's
    // schedule-all-contexts step and a messaging service-bind completion): library internals, left out.

    override fun execute(r: Realm) {
        // Runs inside the transaction Realm opens for r. A target of the wrong type for its kind
        // fails at the cast before anything is written.
        when(kind){
            4 -> {
                val book = target as Book;
                val repo = AppSingletons.fileSource
                // The lookup goes through AppSingletons.fileSource rather than r, and the !!
                // throws when the book has no code.
                val findBook = repo.findBook(book.getBookcode()!!)
                if (findBook == null) {
                    r.insertOrUpdate(book)
                } else {
                    // When a stored copy exists, that found object is updated from book and
                    // written in place of book.
                    findBook.update(book)
                    r.insertOrUpdate(findBook)
                }
            }
            else -> {
                val report = target as Report
                // Every kind except 4 writes target as a Report with no merge step.
                r.insertOrUpdate(report)
            }
        }
    }

    /**
     * Target must be a one-argument function. It runs with the response book's seq and is skipped
     * when book is null. The method always returns Unit, so downstream operators never see the
     * callback's result.
     */
    override fun apply(o1: Any): Any? {
        // Kind 2 is the only app case; the shrinker had merged the transport runtime's HTTP upload
        // in as the other branch (library internals, left out).
        @Suppress("UNCHECKED_CAST")
        val j = target as (Any?) -> Any?
        val readBookUpdate = o1 as ResSetReadBookUpdate
        val b = readBookUpdate.book
        if (b != null) {
            j.invoke(b.seq)
        }
        return Unit
    }

    /**
     * For kinds 8, 11 and 14, e is the Throwable from the stream. Kinds 0, 1, 6, 15 and 16 ignore
     * e entirely.
     */
    override fun accept(e: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                val deleteList = target as ArrayList<BdbNote>
                // Kind 0 passes the whole list in one call rather than deleting notes one by one.
                AppGlobals.bdbListener.deleteNotesByCode(deleteList)
            }
            1 -> {
                val note = target as BdbNote
                // The note must be removed under its old id before the id is replaced two lines
                // down. A null id is sent as an empty string.
                AppGlobals.bdbListener.removeNoteById(note.id ?: "")
                note.status = "I"
                // Each re-add gets a fresh random suffix, so repeated updates of the same note
                // never reuse an id.
                note.id = "updateNote_" + UUID.randomUUID()
                AppGlobals.bdbListener.addNote(note)
            }
            6 -> {
                removeProgressViews(target as LoginActivity)
            }
            8 -> {
                val a = target as BookReportDetailActivity
                removeProgressViews(a)
                // The overlay is cleared first, so the error handler runs with the progress view
                // already gone.
                LibrarySync.handleError(a, e as Throwable)
            }
            9 -> {
                val a = target as DownloadListFragment
                val job = e as BookBase
                // The code is read before the library reload so the changed row can be found again
                // afterwards.
                val bookCode = job.primaryKey
                LibrarySync.reloadLibrary()
                a.getPAdapter().setData(LibrarySync.downloadedBooks as List<Any>, a.viewMode)
                a.getPAdapter().setFileType(a.fileType)
                // Sort type 0 and any unknown value both fall back to read/download order.
                when(a.sortType){
                    0 -> {
                        a.getPAdapter().sortByReadDownload() }
                    1 -> { a.getPAdapter().sortByUpdateDate()
                    }
                    2 -> { a.getPAdapter().sortByTitle()
                    }
                    3 -> { a.getPAdapter().sortByWriter()
                    }
                    else -> {
                        a.getPAdapter().sortByReadDownload() }
                }
                a.getPAdapter().BookListFilter().filter("")
                // If no book in the list matches, pos stays -1 and nothing is notified. A match at
                // index 2 refreshes only row 2.
                var pos = -1
                for ((i,c) in a.getPAdapter().books.withIndex()){
                    if(c.getBookcode() == bookCode){
                        pos = i
                        break
                    }
                }
                if (pos != -1)
                    a.getPAdapter().notifyItemChanged(pos)
            }
            10 -> {
                val viewModel = target as ReportViewModel
                val book = e as HomeAPI.ReadingNoteBookList
                val reports = book.reports
                // Empty when the report list is missing or has no entry.
                viewModel.isEmptyState.value = reports == null || reports.isEmpty()
            }
            11 -> {
                val a = target as ReadNoteDetailActivity
                removeProgressViews(a)
                LibrarySync.handleError(a, e as Throwable)

            }
            12 -> {
                val a = target as PurchaseSearchActivity
                val bookListItem = (e as SearchList)
                // All four lists are cleared so each response rebuilds them from scratch.
                a.historyResults.clear()
                a.readbookResults.clear()
                a.otherResults.clear()
                a.searchResults.clear()
                val imgBaseUrl: String? = bookListItem.getImageBaseUrl();
                // A null or blank base URL leaves the previously stored value in place.
                if (imgBaseUrl != null && imgBaseUrl.isNotBlank()) {
                    LibrarySync.setImageBaseUrl(imgBaseUrl)
                    AppPreferences.putString2("KEY_IMAGEBASE_URL", LibrarySync.imageBaseUrl)
                }
                for (item in bookListItem.getItems()) {
                    // Items of any type other than B, M or R go into none of the lists.
                    when (item.getType()) {
                        "B" -> {
                            a.historyResults.add(item)
                            // Only the first four items of each type reach searchResults.
                            if (a.historyResults.size <= 4)
                                a.searchResults.add(item)
                        }
                        "M" -> {
                            a.readbookResults.add(item)
                            if (a.readbookResults.size <= 4) {
                                // M items are inserted ahead of the R items already in
                                // searchResults, at most four of which exist. With [B1, R1, R2]
                                // and two R items seen, position is 2, so the item goes in at
                                // index 3 - 2 = 1, giving [B1, M1, R1, R2].
                                val position = if (a.otherResults.size > 4) 4 else a.otherResults.size
                                a.searchResults.add(a.searchResults.size - position, item)
                            }
                        }
                        "R" -> {
                            a.otherResults.add(item)
                            if (a.otherResults.size <= 4)
                                a.searchResults.add(item)
                        }
                    }
                }
                a.run {
                    // The counts match only when every item was of type B, M or R. With ten items
                    // where one has another type, the sum is 9, so the views are not updated and
                    // the overlay stays.
                    lastPosition = bookListItem.getItems().size
                    if (lastPosition == historyResults.size + readbookResults.size + otherResults.size) {
                        pendingSearch = true
                        updateResultViews()
                        removeProgressViews(this)
                    }
                }
            }
            13 -> {
                val fragment: PushFragment = target as PushFragment
                val notiList: NotiList = e as NotiList
                for (item2 in notiList.getAlarms()) {
                    // Any type string containing A counts as an "all" notification, and everything
                    // else is treated as pending.
                    if (item2.getType().contains("A")) {
                        fragment.allNotis.add(item2)
                    } else {
                        fragment.pendingNotis.add(item2)
                    }
                }
                if (notiList.getAlarms().size <= 0) {
                    fragment.view?.findViewById<View>(R.id.cl_empty_list_area)!!.visibility = View.VISIBLE
                    (fragment.view?.findViewById<View>(R.id.rv_push_msg_list) as RecyclerView).visibility = View.GONE
                } else {
                    fragment.view?.findViewById<View>(R.id.cl_empty_list_area)!!.visibility = View.GONE
                    (fragment.view?.findViewById<View>(R.id.rv_push_msg_list) as RecyclerView).visibility = View.VISIBLE
                    // Position 0 reads from the "all" list, and every other position reads from
                    // the pending list.
                    fragment.readNotis = (if (fragment.position == 0) {
                        fragment.allNotis
                    } else {
                        fragment.pendingNotis
                    })
                    fragment.visibleNotis.clear()
                    // keeps only the notifications dated today
                    for (a4 in fragment.readNotis) {
                        // The !! throws if any notification in the chosen list lacks a date.
                        var dt = a4.getDate()!!
                        dt = DateTextHelper.INSTANCE.convert(dt, "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd")
                        // Both sides are cut down to day precision, so two timestamps on the same
                        // day but at different hours compare equal.
                        val dd = DateTextHelper.INSTANCE.convert(DateTextHelper.now(DateTextHelper.INSTANCE, null, 1), "yyyy-MM-dd HH:mm:ss", "yyyy.MM.dd")
                        if (dt == dd)
                            fragment.visibleNotis.add(a4)
                    }
                    // The list can still be empty here when every alarm went into the other
                    // bucket.
                    if (fragment.readNotis.size <= 0) {
                        fragment.view?.findViewById<View>(R.id.cl_empty_list_area)!!.visibility = View.VISIBLE
                        (fragment.view?.findViewById<View>(R.id.rv_push_msg_list) as RecyclerView).visibility = View.GONE
                    }
                }
                // Each response installs a new LinearLayoutManager and reattaches the fragment's
                // adapter.
                val rv: RecyclerView? = fragment.view?.findViewById(R.id.rv_push_msg_list);
                rv?.let {
                    it.layoutManager = LinearLayoutManager(it.context)
                    it.setHasFixedSize(true)
                    (fragment.view?.findViewById<View>(R.id.rv_push_msg_list) as RecyclerView).adapter =
                        fragment.adapter
                }
                fragment.requireActivity().findViewById<TabLayout>(R.id.tab_push).let { tabLayout ->
                    val tab = when (fragment.position) {
                        0 -> 0
                        1 -> 1
                        else -> 0
                    }
                    tabLayout.getTabAt(tab)?.let { tabItem ->
                        (tabItem.customView?.findViewById<ImageView?>(R.id.iv_tab_new))
                            ?.visibility = if (
                            fragment.visibleNotis.size > 0 ) {
                            View.VISIBLE
                        } else {
                            View.INVISIBLE
                        }
                    }
                }
                // The adapter picks its items by position == 1. readNotis above picks by position
                // == 0.
                fragment.adapter.items = if (fragment.position == 1) {
                    fragment.pendingNotis
                } else {
                    fragment.allNotis
                }
                // These final visibility settings follow readNotis and replace whatever the
                // branches above set.
                fragment.view?.findViewById<View>(R.id.cl_empty_list_area)!!.run {
                    visibility = if (fragment.readNotis.isEmpty()) {
                        View.VISIBLE
                    } else {
                        View.GONE
                    }
                }
                (fragment.view?.findViewById<View>(R.id.rv_push_msg_list) as RecyclerView).also {
                    it.visibility = if (fragment.readNotis.isEmpty()) {
                        View.GONE
                    } else {
                        View.VISIBLE
                    }
                }
                (fragment.view?.findViewById<View>(R.id.rv_push_msg_list) as RecyclerView).adapter?.notifyDataSetChanged()
            }
            14 -> {
                val a = target as BookDiscussionSearchFragment
                val e2= e as Throwable
                // The page index is reset before error handling, so the refreshed result view
                // starts from the first page.
                a.pageIndex = 0
                LibrarySync.handleError(a.requireContext(), e2)
                a.updateResultView()

            }
            15 -> {
                val a = target as DeviceManagerActivity
                removeProgressViews(a)
                // After clearing the overlay it shows a short toast and closes the activity.
                Toast.makeText(a, "디바이스 리스트 오류", Toast.LENGTH_SHORT).show()
                a.finish()
            }
            16 -> {
                val a = target as NoticeListActivity
                // fails when the view model has not been initialized yet
                a.noticeViewModel
                // When no Realm is available, the query is skipped and the adapter still
                // refreshes.
                val realm = EventBusHolder.getRealmOrNull()
                if (realm != null) {
                    realm.where(BlogArt::class.java).findAll()
                }
                a.binding.recyclerView.adapter?.notifyDataSetChanged();
                removeProgressViews(a)
                // Stops the pull-to-refresh spinner once the list has been refreshed.
                a.binding.refreshLayout.run {
                    isRefreshing = false
                }
            }
            else -> {
                // Every consumer kind not listed above, including unlisted numbers, lands here and
                // expects a TTS fragment and TtsSettings.
                val tTSFragment: EpubTtsFragment = target as EpubTtsFragment
                val ttsSettings: TtsSettings = e as TtsSettings
                // This compares by identity, so receiving the same settings instance again skips
                // the update.
                if (tTSFragment.ttsSettings !== ttsSettings) {
                    tTSFragment.ttsSettings = ttsSettings
                    // The "volume" entry stores pitch divided by 25, so a pitch of 50 gives "2.0".
                    tTSFragment.viewModel.extraStrings["volume"] = ttsSettings.pitch.div(25.0f).toString()
                    // The pitch and rate calls are skipped when the engine is null, but the view
                    // model still receives that null engine.
                    tTSFragment.tts?.setPitch(ttsSettings.pitch)
                    tTSFragment.tts?.setSpeechRate(ttsSettings.speed)
                    tTSFragment.viewModel.tts = tTSFragment.tts
                }
            }
        }
    }

    /**
     * Removes every direct child of the activity's content view whose tag equals the marker
     * string. Nested views are not searched.
     */
    private fun removeProgressViews(activity: Activity) {
        val decor = activity.window.decorView
        val rootView = decor.findViewById<ViewGroup>(android.R.id.content)

        // Walking from the last index down to 0 means a removal only shifts children that have
        // already been checked.
        for (childViewIndex in rootView.childCount - 1 downTo 0) {
            // A null child is skipped instead of ending the loop.
            val island = rootView.getChildAt(childViewIndex) ?: continue

            if (island.tag != "progress_2312731") continue

            rootView.removeView(island)
        }
    }

}
