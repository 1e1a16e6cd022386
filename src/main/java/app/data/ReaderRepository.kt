/*
 * ReaderRepository implements AppSettings and supplies an e-book viewer with local storage, server
 * calls and fixed viewer settings. Notes, fonts, ink colours, search history and ReadBook records
 * are kept in Realm. Key-value settings go to AppPreferences. Reading progress, notes, downloads,
 * challenges and reading time go through HomeAPI and the request objects. Most one-shot Realm
 * methods follow one pattern: open an instance with EventBusHolder.getRealmOrNull, run
 * executeTransaction, return true or false, and close the instance in finally. Read methods copy
 * results with copyFromRealm before closing, so the returned models outlive the instance. The
 * LiveData methods keep their instance open instead. Shared state is the lazily created
 * notification channel and challengeCode, which is written by startChallenge and consumed by
 * endChallenge. Several deletes are soft: they set status "D", and getBooksLiveData, getNotes and
 * getActiveNotes exclude those notes.
 */
package app.data

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.lifecycle.LiveData
import androidx.lifecycle.map
import app.challenge.ChallengeResult
import app.config.AppSettings
import app.realm.sync.EventBusHolder
import app.realm.sync.RealmLiveData
import app.deeplink.DeviceUtils
import app.model.AppSingletons
import app.mapper.toBookUpdate
import app.mapper.toFontEntity
import app.mapper.toFontModel
import app.mapper.toNoteEntities
import app.mapper.toNoteEntity
import app.mapper.toNoteModel
import app.mapper.toNoteModels
import app.bdb.model.BdbSearchHistory
import app.bdb.model.BdbFont
import app.bdb.model.BdbInkColor
import app.bdb.model.BdbNote
import app.readingtime.LastReadBook
import app.readingtime.BookEntry
import app.readingtime.ReaderTransition
import app.readingtime.ViewState
import app.readingtime.BookInfo
import app.readingtime.UpdateReadingTime
import app.image.LibrarySync
import app.api.BookDownloadTask
import app.db.BookUpdateTransaction
import app.db.ReadProgressTransaction
import com.lanbevia.runaengine.data.BDB_EPUB_FULL_SCREEN_MODE
import com.lanbevia.runaengine.data.BDB_EPUB_MEMO_LOCATION
import com.lanbevia.runaengine.data.BDB_EPUB_PICKER_HORIZONTAL
import com.lanbevia.runaengine.data.BDBePubViewTheme
import com.lanbevia.runaengine.data.BDBePubViewThemeItem
import com.evdator.aladin.R
import com.evdator.ebook.Evdator
import com.evdator.ebook.api.request.ReqDownload
import com.evdator.ebook.api.request.ReqGetReadBookSync
import com.evdator.ebook.api.request.ReqSetReadBookUpdate
import com.evdator.ebook.api.request.ReqSetReadingNoteListUpdate
import com.evdator.ebook.db.data.Font
import com.evdator.ebook.db.data.InkColor
import com.evdator.ebook.db.data.Note
import com.evdator.ebook.db.data.ReadBook
import com.evdator.ebook.db.data.SearchHistory
import com.evdator.ebook.ui.home.api.HomeAPI
import com.evdator.ebook.ui.purchase.PurchaseActivity
import io.reactivex.Completable
import com.evdator.ebook.api.DownloadClient
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import io.realm.Realm
import io.realm.Sort
import io.realm.exceptions.RealmPrimaryKeyConstraintException
import java.io.InputStream

class ReaderRepository : AppSettings {
    /**
     * Stays null until the first notifyDownload call on API 26 or higher creates it. After that
     * the same channel is reused, so it is registered once per repository instance.
     */
    var notificationChannel: NotificationChannel? = null
    @JvmField
    var challengeCode: String? = null
    @JvmField
    val homeApi: HomeAPI = HomeAPI()
    val useLicense: Boolean = true
    private val licenseKey: String = "LICENSE_KEY_PLACEHOLDER"
    private val companyName: String = "Example Publishing Inc."
    private val licenseEmail: String = "license@mail.example"

    /**
     * A new list is built on every call, so a caller that changes it does not affect later calls.
     * The values rise in steps of 10 up to 140, then in steps of 20 up to 340, 19 values in all.
     */
    override fun getPageIndexes(): ArrayList<Int> {
        return arrayListOf(60, 70, 80, 90, 100, 110, 120, 130, 140, 160, 180, 200, 220, 240, 260, 280, 300, 320, 340)
    }

    override fun getBooksLiveData(bookCode: String): LiveData<List<BdbNote>> {
        // Realm.getDefaultInstance() is not closed here because the live results need an open
        // instance for as long as the LiveData is observed. Soft-deleted notes (status "D") are
        // excluded.
        val res = Realm.getDefaultInstance().where(Note::class.java)
            .equalTo("bookcode", bookCode)
            .notEqualTo("status", "D")
            .findAll()
        // map runs toNoteModels on every emission, so observers always get fresh, unmanaged models
        // after each Realm change.
        return RealmLiveData(res).map { it.toNoteModels() }
    }

    override fun updateNotes(bookCode: String, list: List<BdbNote>): Completable {
        val update = ReqSetReadingNoteListUpdate()
        // The whole list goes out in one request under the given bookCode.
        update.setData(bookCode, list.toNoteEntities(), homeApi.apiVersion)
        // filter drops responses that fail checkResult, so clearUpdated runs only for accepted
        // uploads and only with the notes the server echoed back. A request error ends the
        // Completable with that error.
        val observable = Observable.just(update).flatMap { it.request() }.filter { it.checkResult() }
            .doOnNext({ AppSingletons.networkSource.clearUpdated(bookCode, it.notes) })
        return observable.ignoreElements()
    }

    override fun saveFloatSetting(key: String, value: Float) {
        AppPreferences.preferences.edit().putFloat(key, value).apply()
    }

    /**
     * Does nothing without a Realm instance or a ReadBook for bookCode. Exceptions are swallowed,
     * so the caller cannot tell whether drm, savepath and drmVersion were written.
     */
    override fun updateDrm(book: Any, bookCode: String, savePath: String?, drm: String?, drmVersion: Int) {
        val readBookDao = AppSingletons.userHelper
        // Returning here skips the try block, so there is no instance to close.
        val realm = EventBusHolder.getRealmOrNull() ?: return
        try {
            realm.executeTransaction {
                val readBook: ReadBook? = readBookDao.findReadBook(bookCode)
                if (readBook != null) {
                    readBook.drm = drm
                    readBook.savepath = savePath
                    readBook.drmVersion = drmVersion
                }
            }
        } catch (e: Exception) {
        } finally {
            realm.close()
        }
    }

    override fun saveFont(font: BdbFont, path: String): Boolean {
        val fontModel = font.toFontEntity()
        val realm = EventBusHolder.getRealmOrNull() ?: return false
        return try {
            // path is set inside the transaction, and copyToRealmOrUpdate overwrites an existing
            // font with the same primary key instead of failing on it.
            realm.executeTransaction { r ->
                fontModel.path = path
                r.copyToRealmOrUpdate(fontModel)
            }
            true
        } catch (e: Exception) {
            false
        } finally {
            realm.close()
        }
    }

    override fun notifyDownload(msg: String) {
        val intent = Intent(Evdator.instance.applicationContext, PurchaseActivity::class.java)
        // FLAG_UPDATE_CURRENT with request code 0 reuses one pending intent for every download
        // message and replaces its extras. FLAG_IMMUTABLE is needed on newer platform levels.
        val pendingIntent = PendingIntent.getActivity(
            Evdator.instance.applicationContext,
            0,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val manager = Evdator.instance.applicationContext.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val builder: NotificationCompat.Builder
        // From API 26 a notification must name a channel. The channel id and its visible name are
        // the same string.
        if (Build.VERSION.SDK_INT >= 26) {
            if (notificationChannel == null) {
                val channel = NotificationChannel("download_channel_01", "download_channel_01", NotificationManager.IMPORTANCE_DEFAULT)
                notificationChannel = channel
                manager.createNotificationChannel(channel)
            }
            // notificationChannel has just been set when it was null, so its id is the channel
            // created above or on an earlier call.
            builder = NotificationCompat.Builder(Evdator.instance.applicationContext, notificationChannel?.id.toString())
        } else {
            builder = NotificationCompat.Builder(Evdator.instance.applicationContext)
        }
        builder.setSmallIcon(R.drawable.evdator_noti)
        builder.setStyle(NotificationCompat.BigTextStyle().bigText(msg))
        builder.setContentText(msg)
        builder.setDefaults(1)
        builder.setContentIntent(pendingIntent)
        builder.setOngoing(false)
        builder.setAutoCancel(true)
        // A fixed notification id means each new message replaces the previous download
        // notification rather than adding another.
        manager.notify(1004, builder.build())
    }

    override fun saveNote(note: BdbNote): Boolean {
        val item = note.toNoteEntity()
        val realm = EventBusHolder.getRealmOrNull() ?: return false
        return try {
            // copyToRealmOrUpdate inserts or overwrites by primary key. addNote uses copyToRealm,
            // which fails on an existing key.
            realm.executeTransaction { it.copyToRealmOrUpdate(item) }
            true
        } catch (e: Exception) {
            false
        } finally {
            realm.close()
        }
    }

    override fun saveInkColors(list: List<BdbInkColor>): Boolean {
        // Unmanaged InkColor objects are built before a Realm instance is opened, so the
        // conversion does not depend on the database.
        val items: List<InkColor> = list.map { color ->
            InkColor().apply {
                this.color = color.color
                this.order = color.order
                this.isSelected = color.isSelected
            }
        }

        val realm = EventBusHolder.getRealmOrNull() ?: return false
        return try {
            realm.executeTransaction {
                // Deleting all colours and inserting the new ones in one transaction makes the
                // list replace the stored set completely. An empty list clears it, and a failure
                // rolls back to the old set.
                it.where(InkColor::class.java).findAll().deleteAllFromRealm()
                it.copyToRealm(items)
            }
            true
        } catch (e: Exception) {
            false
        } finally {
            realm.close()
        }
    }

    /**
     * Unlike updateNotes, this uses isSuccess, does not clear update marks, and emits the server's
     * result code together with the notes it returned. A null list is passed straight to
     * toNoteEntities.
     */
    override fun syncNotes(bookCode: String, list: List<BdbNote>?): Observable<Pair<Int, List<BdbNote>>> {
        val update = ReqSetReadingNoteListUpdate()
        update.setData(bookCode, list.toNoteEntities(), homeApi.apiVersion)
        val observable = Observable.just(update).flatMap { it.request() }
        val filtered = observable.filter { it.isSuccess() }
        return filtered.map { Pair(it.result, it.notes.toNoteModels()) }
    }

    override fun endChallenge(book: BookInfo, isCompleted: Boolean, comment: String?): Completable {
        // Without a prior successful startChallenge, this fails at once and sends no request.
        val code = challengeCode ?: return Completable.error(Throwable("challengeCode is null"))
        val result = if (isCompleted) "Y" else "N"
        // The server gets "Y" for a completed challenge and "N" otherwise. Because challengeCode
        // is cleared on either outcome, a second endChallenge without a new start fails.
        val observable = homeApi.challengeEnd(book.bookCode, result, code, comment)
            .doOnNext({ challengeCode = null })
            .doOnError({ challengeCode = null })
        return observable.ignoreElements()
    }

    /**
     * Soft delete: the record stays with status "D" and is excluded from the status-filtered
     * queries. An unknown id changes nothing but still returns true.
     */
    override fun deleteNote(noteId: String): Boolean {
        val realm = EventBusHolder.getRealmOrNull() ?: return false
        return try {
            realm.executeTransaction { r ->
                r.where(Note::class.java).equalTo("id", noteId).findFirst()?.status = "D"
            }
            true
        } catch (e: Exception) {
            false
        } finally {
            realm.close()
        }
    }

    /**
     * Hard delete of every record with this id. The query uses the outer realm, the same instance
     * the transaction runs on.
     */
    override fun removeNoteById(noteId: String): Boolean {
        val realm = EventBusHolder.getRealmOrNull() ?: return false
        return try {
            realm.executeTransaction {
                realm.where(Note::class.java)
                    .equalTo("id", noteId)
                    .findAll()
                    .deleteAllFromRealm()
            }
            true
        } catch (e: Exception) {
            false
        } finally {
            realm.close()
        }
    }

    /**
     * Sorts all notes of a book, soft-deleted ones included, since no status filter is applied. A
     * null Realm gives an empty list.
     */
    override fun getSortedNotes(bookCode: String?, sort: ReaderTransition): List<BdbNote> {
        val realm = EventBusHolder.getRealmOrNull()
        val notes: List<Note>
        if (realm == null) {
            notes = emptyList()
        } else {
            val res = realm.where(Note::class.java).equalTo("bookcode", bookCode).findAll()
            // Copies are taken before close, so the sort and the isShowTitle flags work on
            // unmanaged objects and are never written back to Realm.
            val list = realm.copyFromRealm(res)
            realm.close()
            // ByDate sorts by date, and any other view type sorts by fileno. Only
            // ReaderTransition.Ascending sorts upward; every other transition sorts downward.
            val comparator: Comparator<Note> = when (sort.type) {
                is ViewState.ByDate -> when (sort) {
                    is ReaderTransition.Ascending -> compareBy { it.date }
                    else -> compareByDescending { it.date }
                }
                else -> when (sort) {
                    is ReaderTransition.Ascending -> compareBy { it.fileno }
                    else -> compareByDescending { it.fileno }
                }
            }
            // sortedWith is stable, so notes with equal keys keep the order Realm returned.
            notes = list.sortedWith(comparator)
            // a chapter title is shown on the first note of each chapter only
            notes.forEachIndexed { index, note ->
                note.isShowTitle = if (index == 0) {
                    !note.chaptertitle.isBlank()
                } else if (!note.chaptertitle.isBlank()) {
                    note.chaptertitle != notes[index - 1].chaptertitle
                } else {
                    false
                }
            }
        }
        return notes.toNoteModels()
    }

    override fun startChallenge(type: ChallengeResult, book: BookInfo): Completable {
        // Timed challenges are sent as "T" and running ones as "P". Any other result type errors
        // without a request.
        val challengeType = when (type) {
            is ChallengeResult.ChallengeTimed -> "T"
            is ChallengeResult.ChallengeRunning -> "P"
            else -> return Completable.error(Throwable("BDBChallengeType is None"))
        }
        // type.total goes to the server with the type. The code from the response is what
        // endChallenge sends later.
        val observable = homeApi.challengeStart(book.bookCode, challengeType, type.total)
            .doOnNext({ challengeCode = it.challengeCode })
            .doOnError({ challengeCode = null })
        return observable.ignoreElements()
    }

    /**
     * Removes only entries whose "pk" equals the keyword string itself. A null keyword is passed
     * to equalTo unchanged.
     */
    override fun deleteSearchHistory(keyword: String?): Boolean {
        val realm = EventBusHolder.getRealmOrNull() ?: return false
        return try {
            realm.executeTransaction {
                it.where(SearchHistory::class.java).equalTo("pk", keyword).findAll().deleteAllFromRealm()
            }
            true
        } catch (e: Exception) {
            false
        } finally {
            realm.close()
        }
    }

    /**
     * Looks up by id alone and does not check status, so a soft-deleted note is still returned.
     */
    override fun getNoteById(noteId: String): BdbNote? {
        val realm = EventBusHolder.getRealmOrNull()
        val note: Note?
        if (realm == null) {
            note = null
        } else {
            val found = realm.where(Note::class.java).equalTo("id", noteId).findFirst()
            note = if (found == null) null else realm.copyFromRealm(found)
            realm.close()
        }
        return note?.toNoteModel()
    }

    /**
     * Only non-deleted notes of the book whose code is "updateNote" are returned. Without a Realm
     * instance the result is an empty list.
     */
    override fun getNotes(bookCode: String): List<BdbNote> {
        val realm = EventBusHolder.getRealmOrNull() ?: return emptyList<Note>().toNoteModels()
        val res = realm.where(Note::class.java)
            .equalTo("bookcode", bookCode)
            .notEqualTo("status", "D")
            .equalTo("bookcode", bookCode)
            .equalTo("code", "updateNote")
            .findAll()
        val notes = realm.copyFromRealm(res)
        realm.close()
        return notes.toNoteModels()
    }

    override fun getDefaultFont(): BdbFont {
        // A new object is built on each call. fontPosType 0 sorts it ahead of getBookFont's 1 in
        // the fontPosType-ascending sort getFontsLiveData uses.
        val font = BdbFont()
        font.fontName = "시스템 글꼴"
        font.fontPosType = 0
        font.fontFamily = "DroidSans"
        font.url = "file:///system/fonts/DroidSans.ttf"
        font.path = "/system/fonts/DroidSans.ttf"
        return font
    }

    fun saveReadingPosition(book: ReqSetReadBookUpdate.Book) {
        // The fields are read into locals first, so the async lambda captures plain values rather
        // than the request object.
        val bookCode = book.bookcode
        val lastReadFile = book.lastreadfile
        val lastReadPos = book.lastreadpos
        val lastReadPercent = book.lastreadpercent
        val lastReadDate = book.lastreaddate

        val realm = EventBusHolder.getRealmOrNull() ?: return
        try {
            // The write runs later on Realm's background instance r. This instance only schedules
            // it and is closed in finally right after. If no ReadBook matches, apply is skipped
            // but ReadProgressTransaction still runs.
            realm.executeTransactionAsync { r ->
                r.where(ReadBook::class.java).equalTo("bookcode", bookCode).findFirst()?.apply {
                    lastreadfile = lastReadFile
                    lastreadpos = lastReadPos
                    lastreadpercent = lastReadPercent
                    lastreaddate = lastReadDate
                }
                // The position the viewers open at (PasswordCheckerActivity's BookInfo) is the synced one.
                ReadProgressTransaction(AppSingletons.userHelper, bookCode, lastReadFile, lastReadPos, lastReadPercent, lastReadDate).execute(r)
            }
        } catch (e: Exception) {
        } finally {
            realm.close()
        }
    }

    /**
     * Deletes every type 1 SearchHistory, which is the type addSearchHistory writes and
     * getSearchHistoryLiveData lists. It returns whether the transaction finished, not whether any
     * rows existed.
     */
    override fun isAllSearchHistoryCleared(): Boolean {
        val realm = EventBusHolder.getRealmOrNull() ?: return false
        return try {
            realm.executeTransaction {
                realm.where(SearchHistory::class.java)
                    .equalTo("type", 1)
                    .findAll()
                    .deleteAllFromRealm()
            }
            true
        } catch (e: Exception) {
            false
        } finally {
            realm.close()
        }
    }

    fun requestReadBookUpdate(book: ReqSetReadBookUpdate.Book, updateCallback: (Int) -> Unit) {
        // Runs on the io scheduler, so updateCallback is called off the main thread. It gets the
        // server's seq only when the response carries a book.
        val flowable = homeApi.GetReadBookUpdatePlain(LibrarySync.getUserToken(), book, 1)
            .subscribeOn(Schedulers.io())
        // Both handlers passed to subscribe call saveReadingPosition, so the local copy follows the
        // requested position even when the server call fails.
        flowable.map { it.book?.let { b -> updateCallback(b.seq) } }
            .subscribe({ saveReadingPosition(book) }, { saveReadingPosition(book) })
    }

    /**
     * Each call stamps the current date and type 1. If setPrimaryKey produces a key already
     * stored, copyToRealmOrUpdate overwrites that entry with the new date rather than adding a
     * duplicate.
     */
    override fun addSearchHistory(keyword: String?): Boolean {
        val realm = EventBusHolder.getRealmOrNull() ?: return false
        return try {
            realm.executeTransaction {
                val searchHistory = SearchHistory().apply {
                    title = keyword
                    date = java.util.Date()
                    type = 1
                    setPrimaryKey()
                }
                it.copyToRealmOrUpdate(searchHistory)
            }
            true
        } catch (e: Exception) {
            false
        } finally {
            realm.close()
        }
    }

    override fun updateReadingProgress(progress: LastReadBook, beforeProgress: LastReadBook?, updateCallback: (Int) -> Unit) {
        val book = progress.toBookUpdate()
        val beforeBook = beforeProgress?.toBookUpdate()

        // the previous position is sent first, then the current one
        if (progress.lastReadPercent <= 98 && beforeBook != null) {
            val flowable = homeApi.GetReadBookUpdatePlain(LibrarySync.getUserToken(), beforeBook, 1)
                .subscribeOn(Schedulers.io())
            // The first response is discarded, and only the second request's response reaches
            // updateCallback. If the first request fails, the second is never sent, though the
            // error handler still saves the position locally.
            val current = flowable.map { book }
                .flatMap { homeApi.GetReadBookUpdatePlain(LibrarySync.getUserToken(), it, 1) }
            // Both handlers given to subscribe save the current position locally, so the stored ReadBook
            // is updated whether or not the server calls succeed.
            current.map { it.book?.let { b -> updateCallback(b.seq) } }
                .subscribe({ saveReadingPosition(book) }, { saveReadingPosition(book) })
            return
        }

        requestReadBookUpdate(book, updateCallback)
    }

    override fun getFontsLiveData(): LiveData<List<BdbFont>> {
        // The default instance stays open for the live results. Fonts are ordered by fontPosType,
        // then fontFamily, both ascending.
        val res = Realm.getDefaultInstance()
            .where(Font::class.java)
            .sort("fontPosType", Sort.ASCENDING, "fontFamily", Sort.ASCENDING)
            .findAll()
        return RealmLiveData(res).map { it.map { font -> font.toFontModel() } }
    }

    override fun getBookFont(): BdbFont {
        // A new object is built on each call. It has empty family, url and path, and fontPosType
        // 1.
        return BdbFont().apply {
            fontName = "책 원본 글꼴"
            fontPosType = 1
            fontFamily = ""
            url = ""
            path = ""
        }
    }

    /**
     * Hard delete of every note with this code, across all books.
     */
    override fun deleteNoteByCode(noteCode: String): Boolean {
        val realm = EventBusHolder.getRealmOrNull() ?: return false
        return try {
            realm.executeTransaction {
                it.where(Note::class.java)
                    .equalTo("code", noteCode)
                    .findAll()
                    .deleteAllFromRealm()
            }
            true
        } catch (e: Exception) {
            false
        } finally {
            realm.close()
        }
    }

    /**
     * Soft delete by id, limited to bookCode, so a matching id in another book is left alone. Ids
     * not found are skipped, and all changes share one transaction.
     */
    override fun deleteNotes(bookCode: String, list: List<BdbNote>): Boolean {
        val items = list.toNoteEntities()
        val realm = EventBusHolder.getRealmOrNull() ?: return false
        return try {
            realm.executeTransaction {
                items.forEach { note ->
                    it.where(Note::class.java)
                        .equalTo("id", note.id)
                        .equalTo("bookcode", bookCode)
                        .findFirst()
                        ?.status = "D"
                }
            }
            true
        } catch (e: Exception) {
            false
        } finally {
            realm.close()
        }
    }

    /**
     * Besides emitting the licence, the chain marks the stored ReadBook as downloaded with the
     * order's dates and DRM (BookDownloadTask); a failed write still emits the licence.
     */
    override fun requestDownload(job: BookEntry): Observable<String> {
        val download = ReqDownload()
        download.setData(job.primaryKey, homeApi.apiVersion)
        // Responses that fail checkResult are filtered out, so the observable then completes
        // without a licence.
        return Observable.just(download).flatMap { it.request() }
            .filter { it.checkResult() }
            .map { res ->
                try {
                    // use closes the instance after the transaction. Without a Realm instance the
                    // write is skipped, and any exception is swallowed so the map still returns
                    // the licence.
                    EventBusHolder.getRealmOrNull()?.use { it.executeTransaction(BookDownloadTask(AppSingletons.userHelper, job.primaryKey, res.info)) }
                } catch (e: Exception) {
                }
                res.info.license.toString()
            }
    }

    /**
     * Ink colours are read through languageHelper.loadInkColors rather than a Realm query here.
     * Each one is mapped to a BdbInkColor with the same colour, order and selection flag.
     */
    override fun getInkColors(): List<BdbInkColor> {
        return AppSingletons.languageHelper.loadInkColors().map { inkColor ->
            BdbInkColor(inkColor.color, inkColor.order, inkColor.isSelected)
        }
    }

    /**
     * Only color and memo are copied from each item. seq is reset to 0, as updateNoteColor and
     * updateNoteMemo also do on every local edit. Ids not found are skipped.
     */
    override fun updateNote(items: List<BdbNote>): Boolean {
        val notes = items.toNoteEntities()
        val realm = EventBusHolder.getRealmOrNull() ?: return false
        return try {
            realm.executeTransaction {
                notes.forEach { item ->
                    it.where(Note::class.java)
                        .equalTo("id", item.id)
                        .findFirst()?.run {
                            color = item.color
                            memo = item.memo
                            seq = 0
                        }
                }
            }
            true
        } catch (e: Exception) {
            false
        } finally {
            realm.close()
        }
    }

    /**
     * Both bookCode and id must match. Status is not checked.
     */
    override fun getNote(bookCode: String, noteId: String): BdbNote? {
        val realm = EventBusHolder.getRealmOrNull()
        val note: Note?
        if (realm == null) {
            note = null
        } else {
            val found = realm.where(Note::class.java)
                .equalTo("bookcode", bookCode)
                .equalTo("id", noteId)
                .findFirst()
            note = if (found == null) null else realm.copyFromRealm(found)
            realm.close()
        }
        return note?.toNoteModel()
    }

    /**
     * Returns unmanaged copies of the book's notes not marked "D", or an empty list without a
     * Realm instance.
     */
    override fun getActiveNotes(bookCode: String): List<BdbNote> {
        val realm = EventBusHolder.getRealmOrNull() ?: return emptyList<Note>().toNoteModels()
        val res = realm.where(Note::class.java)
            .equalTo("bookcode", bookCode)
            .notEqualTo("status", "D")
            .findAll()
        val notes = realm.copyFromRealm(res)
        realm.close()
        return notes.toNoteModels()
    }

    /**
     * Returns false when no Realm instance is available. The result depends only on whether a
     * matching font was found.
     */
    override fun hasFont(fontFamily: String): Boolean {
        var isExist = false
        EventBusHolder.getRealmOrNull()?.let { realm: Realm ->
            val font: Font? = realm.where(Font::class.java).equalTo("fontFamily", fontFamily).findFirst()
            val copied: Font? = font?.let { realm.copyFromRealm(it) }
            realm.close()
            isExist = copied != null
        }
        return isExist
    }

    override fun addNote(note: BdbNote): Boolean {
        val item = note.toNoteEntity()
        val realm = EventBusHolder.getRealmOrNull() ?: return false
        return try {
            // copyToRealm throws on an existing primary key, and that error is turned into false
            // here.
            realm.executeTransaction { it.copyToRealm(item) }
            true
        } catch (e: Exception) {
            false
        } finally {
            realm.close()
        }
    }

    /**
     * A null fontFamily is passed to equalTo as is. Without a Realm instance or a match, the
     * result is null.
     */
    override fun getFont(fontFamily: String?): BdbFont? {
        val realm = EventBusHolder.getRealmOrNull()
        val font: Font?
        if (realm == null) {
            font = null
        } else {
            val found = realm.where(Font::class.java).equalTo("fontFamily", fontFamily).findFirst()
            font = if (found == null) null else realm.copyFromRealm(found)
            realm.close()
        }
        return font?.toFontModel()
    }

    override fun getFileStream(bookCode: String?, path: String?): Observable<Pair<Long, InputStream>> {
        // A null bookCode or path throws inside flatMap through !!, which reaches the subscriber
        // as an error. The download runs on the io scheduler.
        val observable = Observable.just(Pair(bookCode, path))
            .subscribeOn(Schedulers.io())
            .flatMap { DownloadClient.INSTANCE.getAPIService(it.first!!).download(it.second!!) }
        // The length and the open stream are emitted together, and nothing here closes the stream.
        return observable.map { Pair(it.contentLength(), it.byteStream()) }
    }

    /**
     * value is the fallback returned when the key is not stored.
     */
    override fun getFloatSetting(key: String, value: Float): Float {
        return AppPreferences.preferences.getFloat(key, value)
    }

    override fun addFont(font: BdbFont): Boolean {
        val fontModel = font.toFontEntity()
        val realm = EventBusHolder.getRealmOrNull() ?: return false
        return try {
            realm.executeTransaction { r ->
                r.insert(fontModel)
            }
            true
        } catch (ex: RealmPrimaryKeyConstraintException) {
            // a font with the same primary key is already stored
            throw Exception("이미 추가된 글꼴입니다.")
        } catch (e: Exception) {
            false
        } finally {
            realm.close()
        }
    }

    /**
     * Returns false when no Realm instance is available. Otherwise it returns true if the
     * transaction finished, even when no font matched.
     */
    override fun deleteFont(fontFamily: String): Boolean {
        var isDeleted = false
        EventBusHolder.getRealmOrNull()?.let { realm: Realm ->
            try {
                realm.executeTransaction { r ->
                    r.where(Font::class.java).equalTo("fontFamily", fontFamily).findAll().deleteAllFromRealm()
                }
                isDeleted = true
            } catch (e: Exception) {
                isDeleted = false
            } finally {
                realm.close()
            }
        }
        return isDeleted
    }

    override fun getInstalledFontsLiveData(): LiveData<List<BdbFont>> {
        val res = Realm.getDefaultInstance()
            .where(Font::class.java)
            .notEqualTo("fontFamily", "")
            .sort("fontPosType", Sort.ASCENDING, "fontFamily", Sort.ASCENDING)
            .findAll()
        return RealmLiveData(res).map { it.map { font -> font.toFontModel() } }
    }

    override fun deleteNotesByCode(list: List<BdbNote>): Boolean {
        val items = list.toNoteEntities()
        val realm = EventBusHolder.getRealmOrNull() ?: return false
        // Hard delete of all notes whose code is in the list, in one query, so repeated codes do
        // no harm.
        val codes: List<String> = items.map { it.code }
        return try {
            realm.executeTransaction {
                it.where(Note::class.java).`in`("code", codes.toTypedArray()).findAll().deleteAllFromRealm()
            }
            true
        } catch (e: Exception) {
            false
        } finally {
            realm.close()
        }
    }

    /**
     * Returns true even when no note has this id, because only the transaction outcome is checked.
     */
    override fun updateNoteColor(noteId: String, color: String): Boolean {
        var isChanged = false
        EventBusHolder.getRealmOrNull()?.let { realm: Realm ->
            try {
                realm.executeTransaction {
                    val item = realm.where(Note::class.java)
                        .equalTo("id", noteId)
                        .findFirst()
                    item?.let {
                        it.color = color
                        it.seq = 0
                    }
                }
                isChanged = true
            } catch (e: Exception) {
                isChanged = false
            } finally {
                realm.close()
            }
        }
        return isChanged
    }

    override fun reportReadingTime(
        readingTimeUpdate: UpdateReadingTime,
        reportCallback: (String) -> Unit
    ) {
        // Each request uses retry(3), so it is attempted up to four times. reportCallback gets the
        // bookCode only on success; a final failure only prints the stack trace.
        Observable.just(readingTimeUpdate)
            .subscribeOn(Schedulers.io())
            .flatMap {
                // start sends "S" with the date as its start; end sends "E", the code the start
                // returned, the date as its end and the percent
                if (it.isStart) homeApi.SetReadingTimeUpdate(LibrarySync.getUserToken(), readingTimeUpdate.bookCode, "S", "", readingTimeUpdate.date, "", "", 1).retry(3)
                else homeApi.SetReadingTimeUpdate(LibrarySync.getUserToken(), readingTimeUpdate.bookCode, "E", readingTimeUpdate.detailCode, "", readingTimeUpdate.date, readingTimeUpdate.percent.toString(), 1).retry(3)
            }
            .subscribe({ reportCallback(readingTimeUpdate.bookCode) }, { it.printStackTrace() })
    }

    override fun getReadBookSync(bookCode: String, token: String?): Observable<Pair<LastReadBook, List<BdbNote>>> {
        val sync = ReqGetReadBookSync()
        sync.setData(bookCode, token, homeApi.apiVersion)
        val observable = Observable.just(sync).flatMap { it.request() }
        // Only responses passing isSuccess are mapped to the progress and note pair; the synced
        // book replaces the stored one's values when that book is in the library.
        val filtered = observable.filter { it.isSuccess() }.doOnNext { res ->
            val stored = res.book.bookcode?.let { AppSingletons.userHelper.findReadBook(it) }
            if (stored != null) {
                try {
                    // use closes the instance after the transaction. Write errors are swallowed,
                    // so the progress and note pair is still emitted.
                    EventBusHolder.getRealmOrNull()?.use { it.executeTransaction(BookUpdateTransaction(AppSingletons.userHelper, res.book, true)) }
                } catch (e: Exception) {
                }
            }
        }
        return filtered.map { Pair(it.progress, it.notes.toNoteModels()) }
    }

    override fun deleteNotesById(list: List<BdbNote>): Boolean {
        val items = list.toNoteEntities()
        val realm = EventBusHolder.getRealmOrNull() ?: return false
        // Hard delete of every note whose id is in the list, in a single query and transaction.
        val itemsId: List<String> = items.map { it.id }
        return try {
            realm.executeTransaction {
                it.where(Note::class.java)
                    .`in`("id", itemsId.toTypedArray())
                    .findAll()
                    .deleteAllFromRealm()
            }
            true
        } catch (e: Exception) {
            false
        } finally {
            realm.close()
        }
    }

    override fun getSearchHistoryLiveData(): LiveData<List<BdbSearchHistory>> {
        // The default instance is the fallback. It is not closed here, because the holder keeps it
        // for its change listener.
        val realm = EventBusHolder.getRealmOrNull() ?: Realm.getDefaultInstance()
        val history = AppSingletons.bookDataHelper.HistoryHolder(realm)
        val res = history.realm.where(SearchHistory::class.java)
            .equalTo("type", 1)
            .sort("date", Sort.DESCENDING)
            .findAll()
        // The listener is registered before the first value is set, so later changes keep reaching
        // historyLiveData. LiveData.setValue must run on the main thread, so this method must be
        // called from it.
        res.addChangeListener(history.realmListener)
        history.historyLiveData.value = history.realm.copyFromRealm(res)
        // History is listed newest first, and each entry is mapped with title, date, type and pk.
        return history.historyLiveData.map { list -> list.map { BdbSearchHistory(it.title, it.date, it.type, it.pk) } }
    }

    /**
     * Returns the first note of type 3 in the given file of the book. Status is not checked.
     */
    override fun getNoteByFile(bookCode: String, fileNo: Int): BdbNote? {
        val realm = EventBusHolder.getRealmOrNull()
        val note: Note?
        if (realm == null) {
            note = null
        } else {
            val found = realm.where(Note::class.java)
                .equalTo("bookcode", bookCode)
                .equalTo("fileno", fileNo)
                .equalTo("type", 3)
                .findFirst()
            note = if (found == null) null else realm.copyFromRealm(found)
            realm.close()
        }
        return note?.toNoteModel()
    }

    /**
     * Sets memo and color together and resets seq to 0. It returns true even when no note has this
     * id.
     */
    override fun updateNoteMemo(noteId: String, memo: String, color: String): Boolean {
        val realm = EventBusHolder.getRealmOrNull() ?: return false
        return try {
            realm.executeTransaction {
                it.where(Note::class.java)
                    .equalTo("id", noteId)
                    .findFirst()?.run {
                        this.color = color
                        this.memo = memo
                        seq = 0
                    }
            }
            true
        } catch (e: Exception) {
            false
        } finally {
            realm.close()
        }
    }

    override fun getStringSettingOrNull(key: String?): String? {
        return AppPreferences.getStringOrNull(key)
    }

    override fun getNoImageResId(): Int {
        return R.drawable.img_no_image
    }

    /**
     * No-op: notes are sent through updateNotes and syncNotes.
     */
    override fun uploadNotes(bookCode: String, list: List<BdbNote>?) {
        // Do nothing
    }

    /**
     * Line, paragraph and letter spacing all share the maximum 2f. The line and paragraph steps
     * are 0.1f.
     */
    override fun getMaxLineSpacing(): Float {
        return 2f
    }

    override fun getFullScreenMode(): BDB_EPUB_FULL_SCREEN_MODE {
        return BDB_EPUB_FULL_SCREEN_MODE.SYSTEM_BAR
    }

    /**
     * Writes go through putInt2 while reads use getInt and getIntOrNull on the same AppPreferences
     * key.
     */
    override fun saveIntSetting(key: String?, value: Int) {
        AppPreferences.putInt2(key, value)
    }

    override fun getDefaultColumnCount(): Int {
        return 2
    }

    override fun getMemoTitle(): String {
        return "메모"
    }

    override fun getPauseIconResId(): Int {
        return R.drawable.btn_pause_bk
    }

    override fun getReadingNoteTitle(): String {
        return "리딩노트"
    }

    override fun saveStringSetting(key: String?, value: String) {
        AppPreferences.putString2(key, value)
    }

    /**
     * onDownloadStarted and onDownloadFinished are both no-ops.
     */
    override fun onDownloadStarted(job: BookEntry?) {
        //do nothing.
    }

    override fun getNextIconResId(): Int {
        return R.drawable.icon_arrow_next_bk
    }

    override fun getHighlightTitle(): String {
        return "하이라이트"
    }

    override fun getPlayIconResId(): Int {
        return R.drawable.btn_play_bk
    }

    override fun getNotificationIconResId(): Int {
        return R.drawable.evdator_noti
    }

    override fun getDefaultFontScale(): Int {
        return 100
    }

    override fun isScrollMode(): Boolean {
        return false
    }

    override fun onDownloadFinished(job: BookEntry?) {
        //do nothing.
    }

    override fun getPickerHorizontal(): BDB_EPUB_PICKER_HORIZONTAL {
        return BDB_EPUB_PICKER_HORIZONTAL.CENTER
    }

    override fun getDefaultPageMode(): Int {
        return 1
    }

    override fun getEraserButtonId(): Int {
        return R.id.btn_ink_eraser
    }

    override fun saveBooleanSetting(key: String?, value: Boolean) {
        AppPreferences.putBoolean2(key, value)
    }

    override fun isTtsEnabled(): Boolean {
        return false
    }

    /**
     * Returns the fixed useLicense field, so licensing is on for every instance.
     */
    override fun isLicenseEnabled(): Boolean {
        return useLicense
    }

    override fun getDefaultTheme(): Int {
        return 0
    }

    /**
     * Ten items are added in a fixed order. noTheme is the only one with empty colour strings, and
     * the other nine each carry two hex colours.
     */
    override fun setupThemes(theme: BDBePubViewTheme) {
        theme.Add(BDBePubViewThemeItem("noTheme", "", ""))
        theme.Add(BDBePubViewThemeItem("theme01", "#ffffff", "#000000"))
        theme.Add(BDBePubViewThemeItem("theme02", "#f0f0f0", "#000000"))
        theme.Add(BDBePubViewThemeItem("theme03", "#dddddd", "#000000"))
        theme.Add(BDBePubViewThemeItem("theme04", "#f6eeea", "#1f1c1b"))
        theme.Add(BDBePubViewThemeItem("theme05", "#f9f5da", "#1f1c0c"))
        theme.Add(BDBePubViewThemeItem("theme06", "#e4f2e1", "#171e16"))
        theme.Add(BDBePubViewThemeItem("theme07", "#477256", "#ffffff"))
        theme.Add(BDBePubViewThemeItem("theme08", "#555555", "#ffffff"))
        theme.Add(BDBePubViewThemeItem("theme09", "#000000", "#ffffff"))
    }

    override fun getLicenseEmail(): String {
        return licenseEmail
    }

    /**
     * getDimensionPixelSize converts the dimension resource to whole pixels for the current screen
     * density.
     */
    override fun getBottomInfoSize(): Int {
        return Evdator.res.getDimensionPixelSize(R.dimen.epub_bottom_info_size)
    }

    override fun getIntSetting(key: String?, value: Int): Int {
        return AppPreferences.getInt(key, value)
    }

    override fun getLineSpacingStep(): Float {
        return 0.1f
    }

    override fun getCompanyName(): String {
        return companyName
    }

    override fun getIntSettingOrNull(key: String?): Int? {
        return AppPreferences.getIntOrNull(key)
    }

    override fun getPrevIconResId(): Int {
        return R.drawable.icon_arrow_prev_bk
    }

    override fun getMaxParagraphSpacing(): Float {
        return 2f
    }

    override fun getMaxLetterSpacing(): Float {
        return 2f
    }

    /**
     * The id comes from DeviceUtils on each call and is not cached here.
     */
    override fun getDeviceId(): String {
        return DeviceUtils.getDeviceId()
    }

    override fun isEInkDevice(): Boolean {
        return "standard" == "eink"
    }

    override fun getLicenseKey(): String {
        return licenseKey
    }

    override fun getStringSetting(key: String?, value: String?): String? {
        return AppPreferences.getString(key, value)
    }

    override fun getBookmarkTitle(): String {
        return "책갈피"
    }

    override fun getLineButtonId(): Int {
        return R.id.btn_line
    }

    override fun getBooleanSetting(key: String?, value: Boolean): Boolean {
        return AppPreferences.getBoolean(key, value)
    }

    override fun getPen2ButtonId(): Int {
        return R.id.btn_ink_pen02
    }

    override fun getTouchButtonId(): Int {
        return R.id.btn_touch
    }

    override fun isDarkModeDefault(): Boolean {
        return false
    }

    override fun getPen1ButtonId(): Int {
        return R.id.btn_ink_pen01
    }

    override fun getParagraphSpacingStep(): Float {
        return 0.1f
    }

    /**
     * No user style sheet is supplied to the viewer.
     */
    override fun getUserStyleSheet(): String? {
        return null
    }

    override fun getPadding(): Int {
        return 20
    }

    override fun getDefaultMargin(): Int {
        return 0
    }

    override fun getMemoLocation(): BDB_EPUB_MEMO_LOCATION {
        return BDB_EPUB_MEMO_LOCATION.LEFT_RIGHT
    }

    override fun getHighlighter1ButtonId(): Int {
        return R.id.btn_ink_hight01
    }

    override fun getHighlighter2ButtonId(): Int {
        return R.id.btn_ink_hight02
    }

    /**
     * Color.RED is a packed ARGB int, not a resource id like the other Int getters.
     */
    override fun getSelectionColor(): Int {
        return Color.RED
    }
}
