/*
 * Adapts one shared callback object to five listener interfaces (Rx Function and Consumer, Realm
 * transaction, swipe refresh, popup menu item clicks), so a single class with a target and an
 * integer kind can serve many screens. Each interface method casts the captured target to the type
 * its kind expects and casts the incoming argument the same way, so a kind used with the wrong
 * target or argument throws ClassCastException. Kinds are not checked against the interface: apply
 * only acts for kind 0, accept treats any kind it does not list as the PDF settings case,
 * onRefresh treats unlisted kinds as the notice list, and execute and onMenuItemClick ignore kind
 * entirely.
 */
package app.callback


import android.app.UiModeManager
import android.content.Intent
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.PopupMenu
import app.home.bookinfo.UpdateBookInfoActivity2
import app.config.AppGlobals
import app.report.OnReportReference
import app.report.PresenterFragment
import app.click.DialogClickListener3
import app.click.FlagHelper
import app.readingtime.BookBase
import app.readingtime.BookEntry
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers
import app.home2.HomeFragment
import app.image.LibrarySync
import app.bdb.model.BdbNote
import app.data.AppPreferences
import app.data.ReaderRepository
import ui.readbook.MainReadBookFragment
import app.bookreport.ReportViewModel
import app.util.SystemServices
import app.declaration.ui.DismissListenerByType
import app.model.AppSingletons
import app.deeplink.ThemeHelper
import app.theme.ThemeModeValues
import app.listeners.PageTurnController
import com.lanbevia.UnDrmAuthHelper
import com.evdator.aladin.R
import com.evdator.ebook.api.NotiList
import com.evdator.ebook.api.response.ResChallengeEnd
import com.evdator.ebook.api.response.ResSetReportUpdate
import com.evdator.ebook.db.data.InkColor
import com.evdator.ebook.db.data.MyBook
import com.evdator.ebook.ui.custom_view.swiperefresh.CustomSwipeRefreshLayout
import com.evdator.ebook.ui.home.api.HomeAPI
import com.evdator.ebook.ui.purchase.bookreport.BookReportDetailActivity
import com.evdator.ebook.ui.purchase.bookreport.BookReportWriteActivityV2
import com.evdator.ebook.ui.purchase.download.DownloadSnackbar
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionDeclarationActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookDiscussionListActivity
import com.evdator.ebook.ui.readinglounge.LoungeBookReportDetailActivity
import com.evdator.ebook.ui.readinglounge.LoungeDiscussionDetailActivity
import com.evdator.ebook.ui.setting.NoticeListActivity
import com.evdator.ebook.ui.viewer.pdf.PDFSettingFragment
import io.realm.Realm
import java.text.SimpleDateFormat
import java.util.Date
import java.util.UUID
import kotlin.jvm.internal.Ref

/**
 * Shared callback object: [kind] selects which handler runs against the captured [target].
 */
class CallbackDispatcher3(@JvmField val target: Any, @JvmField val kind: Int) : Function<Any, Any?>, Consumer<Any>,
    Realm.Transaction, CustomSwipeRefreshLayout.OnRefreshListener, PopupMenu.OnMenuItemClickListener {

    /**
     * Kind 0 expects a BookEntry target and an UnDrmAuthHelper argument; it streams the file the
     * DRM client names into the client's download path.
     */
    override fun apply(o: Any): Any? {
        // Only kind 0 builds a stream; every other kind makes apply return null.
        return when (kind) {
            0 -> {
                val job = target as BookEntry
                val helper = o as UnDrmAuthHelper
                // A missing download URL throws here, which inside an Rx map surfaces as an error
                // signal downstream.
                val downURL: String = helper.DownURL ?: throw RuntimeException("No exist a content")
                // split the download URL into its directory part and file name
                val index = downURL.lastIndexOf("/") + 1
                val path = downURL.substring(0, index)
                val fileName = downURL.substring(index)
                // subscribeOn moves the file-stream subscription onto the IO scheduler, so the
                // returned stream does not do its work on the subscribing thread.
                val stream = AppGlobals.getBdbListener().getFileStream(path, fileName).subscribeOn(Schedulers.io())
                // Two wrappings are applied in order: the copy into the client's file path first,
                // then pairing the client with the copy's result. The second is what kind 0 returns.
                val mapped = stream.map(MultiTaskCallback(helper, job, 0))
                mapped.map(ReactiveCallbackRouter(helper, 0))
            }
            else -> null
        }
    }

    /**
     * Replaces the whole InkColor table with the target list: deleting first means the table ends
     * up holding exactly these entries, and running inside the Realm transaction commits the
     * delete and insert together.
     */
    override fun execute(realm: Realm) {
        val entries = target as List<InkColor>
        realm.where(InkColor::class.java).findAll().deleteAllFromRealm()
        realm.insert(entries)
    }

    /**
     * Kinds 1-4, 7, 9, 15 and 17 treat the argument as a Throwable from an error path; 5, 10, 11,
     * 12 and 14 treat it as a success value; any kind not listed falls to the PDF settings branch
     * at the end.
     */
    override fun accept(o: Any) {
        when (kind) {
            1 -> {
                // The error itself is ignored; only the captured callback runs.
                val callback = target as () -> Unit
                val e = o as Throwable
                callback()
            }
            2 -> {
                val note = target as BdbNote
                val e = o as Throwable
                // On failure the note gets a new id of the "updateNote_" prefix plus a random UUID
                // before it is saved through the global listener.
                note.id = "updateNote_" + UUID.randomUUID()
                AppGlobals.bdbListener.saveNote(note)
            }
            3 -> {
                // The note is read from the Ref when the error arrives, so whichever note was last
                // assigned to it is the one renamed and saved.
                val noteRef = target as Ref.ObjectRef<BdbNote>
                val e = o as Throwable
                noteRef.element.id = "updateNote_" + UUID.randomUUID()
                AppGlobals.bdbListener.saveNote(noteRef.element)
            }
            4 -> {
                val deleteList = target as ArrayList<BdbNote>
                val e = o as Throwable
                AppGlobals.bdbListener.deleteNotesByCode(deleteList)
            }
            5 -> {
                val receiver = target as ReaderRepository
                val end = o as ResChallengeEnd
                // A challenge-end response clears the stored challenge code; the response contents
                // are not read.
                receiver.challengeCode = null
            }
            7 -> {
                val receiver = target as UpdateBookInfoActivity2
                val e = o as Throwable
                // Marks the purchase status as -1 before clearing the overlay and reporting the
                // error.
                receiver.purchaseStatus = -1
                val group = receiver.window.decorView.findViewById<ViewGroup>(android.R.id.content)
                // remove the progress overlay added to the content view
                for (index in group.childCount - 1 downTo 0) {
                    val childAt = group.getChildAt(index)
                    if (childAt == null || "progress_2312731" != childAt.tag) {
                        continue
                    }
                    group.removeView(childAt)
                }
                LibrarySync.handleError(receiver, e)
            }
            9 -> {
                val receiver = target as BookReportDetailActivity
                val e = o as Throwable
                LibrarySync.handleError(receiver, e)
            }
            10 -> {
                val receiver = target as ReportViewModel
                val update = o as ResSetReportUpdate
                // Only for user key "U" is the edited content rolled back to the original before
                // the cache entry is dropped.
                if (receiver.userKey == "U") {
                    receiver.editingReport.content = receiver.origin.content
                }
                val reportCache = AppSingletons.imageLoader
                // The cached report for this book is removed only when present; postValue then
                // lets the refresh flag be set from a non-main thread.
                if (reportCache.findReport(receiver.data.bookCode) != null) {
                    reportCache.removeReport(receiver.data.bookCode)
                }
                receiver.isRefreshing.postValue(true)
            }
            11 -> {
                val receiver = target as DownloadSnackbar
                val event = o as BookBase
                // Events that are not a BookEntry are ignored; status 4 syncs the in-memory book
                // lists and status 5 shows the entry's memo as a toast.
                if (event is BookEntry) {
                    receiver.bindBook(event)
                    val state = event.status
                    if (state == 4) {
                        val book = event.book as? MyBook
                        if (book != null) {
                            val updatedBooks = LibrarySync.downloadedBooks as ArrayList<MyBook>
                            val isContain = updatedBooks.contains(book)
                            val iterator = updatedBooks.iterator()
                            // When an equal book is already listed, each equal entry is
                            // overwritten at its index; ArrayList.set does not count as a
                            // structural change, so the live iterator keeps working.
                            if (isContain) {
                                var index = 0
                                while (iterator.hasNext()) {
                                    val item = iterator.next()
                                    if (item == book) (LibrarySync.downloadedBooks as ArrayList<MyBook>).set(index, book)
                                    index++
                                }
                            } else {
                                // Otherwise the book is matched by bookcode; only when no entry
                                // shares it is the book stamped with the current time and
                                // appended, so a same-code but unequal entry blocks the append.
                                var isFound = false
                                while (iterator.hasNext()) {
                                    val item = iterator.next()
                                    if (book.bookcode == item.bookcode) {
                                        isFound = true
                                    }
                                }
                                if (!isFound) {
                                    val formatDate: String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
                                    book.set_updateDate(formatDate)
                                    (LibrarySync.downloadedBooks as ArrayList<MyBook>).add(book)
                                }
                            }
                            // Whatever happened above, the book's update date is then set to now
                            // in "yyyy-MM-dd HH:mm:ss" form.
                            val formatDate: String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Date())
                            book.set_updateDate(formatDate)
                            var index = 0
                            // Every myBooks entry with the same bookcode takes the book's read
                            // state and a fresh update date, written back at its own index.
                            for (myBook in LibrarySync.myBooks as ArrayList<MyBook>) {
                                if (book.bookcode == myBook.bookcode) {
                                    myBook.setReadBook(book.getReadBook())
                                    val readDate = Date()
                                    TextUtils.isEmpty("yyyy-MM-dd HH:mm:ss")
                                    val readDateText: String = SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(readDate)
                                    myBook.set_updateDate(readDateText)
                                    (LibrarySync.myBooks as ArrayList<MyBook>).set(index, myBook)
                                }
                                index++
                            }
                        }
                    } else if (state == 5) {
                        // Trace with events A, B, B, C: A stores "A" and shows a toast; B stores
                        // "B", cancels it and shows a new one; the second B clears the id to "",
                        // cancels and shows again; C, seeing a blank id, stores "C" but shows
                        // nothing because a toast is still held.
                        if (receiver.lastBookId.isNullOrBlank()) {
                            receiver.lastBookId = event.primaryKey
                        } else {
                            receiver.lastBookId = if (receiver.lastBookId != event.primaryKey) event.primaryKey else ""
                            val toast = receiver.toast
                            if (toast != null) {
                                toast.cancel()
                                receiver.toast = null
                            }
                        }
                        if (receiver.toast == null) {
                            val toast = Toast.makeText(receiver.context, event.memo, Toast.LENGTH_SHORT)
                            receiver.toast = toast
                            toast?.show()
                        }
                    }
                }
            }
            12 -> {
                val receiver = target as MainReadBookFragment
                val list = o as HomeAPI.ReadBookList
                // Visibility 8 is View.GONE; the read book and its bookcode must be non-null, and
                // observing book info again follows the deletion.
                receiver.getBinding().bookMoreBottomView.root.setVisibility(8)
                Toast.makeText(receiver.context, "도서가 삭제 되었습니다.", Toast.LENGTH_SHORT).show()
                AppSingletons.userHelper.deleteReadBook(receiver.readBook!!.bookcode!!)
                receiver.observeBookInfo()
            }
            14 -> {
                val receiver = target as LoungeBookDiscussionDeclarationActivity
                val list = o as NotiList
                // A successful declaration response shows a confirmation toast and closes the
                // activity.
                Toast.makeText(receiver, "신고가 접수 되었습니다.", Toast.LENGTH_SHORT).show()
                receiver.finish()
            }
            15 -> {
                val receiver = target as LoungeBookDiscussionListActivity
                val e = o as Throwable
                // Clears the selected report before removing the overlay and reporting the error.
                receiver.selectedReport = null
                val group = receiver.window.decorView.findViewById<ViewGroup>(android.R.id.content)
                // remove the progress overlay added to the content view
                for (index in group.childCount - 1 downTo 0) {
                    val childAt = group.getChildAt(index)
                    if (childAt == null || "progress_2312731" != childAt.tag) {
                        continue
                    }
                    group.removeView(childAt)
                }
                LibrarySync.handleError(receiver, e)
            }
            17 -> {
                val receiver = target as LoungeDiscussionDetailActivity
                val e = o as Throwable
                // Hides the private area (View.GONE) before the error is reported.
                receiver.findViewById<View>(R.id.private_area).setVisibility(8)
                LibrarySync.handleError(receiver, e)
            }
            else -> {
                // Updates the touch button label from the stored key, then posts the chosen
                // direction to the view model so observers can react.
                val receiver = target as PDFSettingFragment
                val touchArea = o as PageTurnController.ReadingDirection
                val pageTouchButton = receiver.btnPageTouch
                pageTouchButton.setText(ThemeHelper.getTouchAreaLabel("KEY_PDF_TOUCH_AREA"))
                receiver.getViewModel().touchAreaMode.postValue(touchArea)
            }
        }
    }

    /**
     * Kind 8 reloads the home screen, kind 13 reloads the report list, and any other kind reloads
     * notices.
     */
    override fun onRefresh() {
        when (kind) {
            8 -> {
                val receiver = target as HomeFragment
                receiver.loadData()
            }
            13 -> {
                val receiver = target as PresenterFragment
                // Visibility 4 is View.INVISIBLE; the swipe indicator is stopped right away while
                // the progress shown through FlagHelper covers the load.
                receiver.binding.emptyView.setVisibility(4)
                FlagHelper.showProgress(receiver.requireContext())
                receiver.commentViewModel().loadReadReport(OnReportReference(receiver) as (app.report.ReadReportViewModel.OnReportData) -> Unit)
                receiver.binding.swipeRefresh.setRefreshing(false)
            }
            else -> {
                val receiver = target as NoticeListActivity
                receiver.loadNotices()
            }
        }
    }

    /**
     * Menu clicks always cast the target to the lounge report detail screen and return false for
     * every item.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        val receiver = target as LoungeBookReportDetailActivity
        when (item.itemId) {
            R.id.action_report_delete -> {
                // With the follow-system flag on, night mode means UiModeManager reports
                // MODE_NIGHT_YES (2); otherwise a non-negative stored value indexes
                // ThemeModeValues, and the default -1 means LIGHT.
                val isNight: Boolean = if (AppPreferences.getBoolean("KEY_USE_SYSTEM_MODE", false)) {
                    val uiModeManager = SystemServices.get(
                        "uimode",
                        "null cannot be cast to non-null type android.app.UiModeManager"
                    ) as UiModeManager
                    uiModeManager.nightMode == 2
                } else {
                    val setting: Int = AppPreferences.preferences.getInt("KEY_APP_THEME", -1)
                    when (if (setting >= 0) ThemeModeValues.values()[setting] else ThemeModeValues.LIGHT) {
                        ThemeModeValues.LIGHT -> false
                        ThemeModeValues.DARK -> true
                    }
                }
                // The dark alert dialog theme is used for night mode, the light one otherwise.
                val themeResId = if (isNight) R.style.Theme_AppCompat_Dialog_Alert
                else R.style.Theme_AppCompat_Light_Dialog_Alert
                // The dialog cannot be dismissed by back or outside touch, so only the two buttons
                // close it; the positive one hands off to DialogClickListener3 with kind 1.
                AlertDialog.Builder(receiver, themeResId)
                    .setMessage(receiver.getString(R.string.lr_alert_001))
                    .setCancelable(false)
                    .setPositiveButton("확인", DialogClickListener3(receiver, 1))
                    .setNegativeButton("취소", DismissListenerByType.reportDismisser)
                    .create()
                    .show()
            }
            R.id.action_report_modify -> {
                // The current report is handed to the list manager before the editor opens, and
                // the editor receives the book code, cover, title, writer, content and an edit
                // flag; report.book must be non-null.
                receiver.allListManager.report = receiver.report
                val intent = Intent(receiver, BookReportWriteActivityV2::class.java)
                intent.putExtra("bookcode", receiver.bookCode)
                val book1 = receiver.report.book!!
                intent.putExtra("imageUrl", book1.coverurl.toString())
                val book2 = receiver.report.book!!
                intent.putExtra("title", book2.title.toString())
                val book3 = receiver.report.book!!
                intent.putExtra("writer", book3.writer.toString())
                intent.putExtra("isEdit", true)
                intent.putExtra("content", receiver.report.content.toString())
                receiver.startActivity(intent)
            }
            // Share calls updatePrivateStatus with true; unknown item ids do nothing.
            R.id.action_report_share -> receiver.updatePrivateStatus(true)
        }
        // Returning false reports the click as not consumed for every item, including the handled
        // ones.
        return false
    }
}
