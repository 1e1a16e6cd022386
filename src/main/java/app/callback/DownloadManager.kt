/*
 * Runs book downloads one at a time: entries wait in a FIFO queue, the head moves into the active
 * map, and an RxJava chain takes it through order, DRM licence, file copy and final step. The
 * singleton's mutable fields are shared with no locking, and parts of the chain run on the io and
 * computation schedulers. Each state change is pushed to listeners through BehaviorSubjects, which
 * replay the latest value to new subscribers. FinalStepMapper supplies the two map steps of that
 * chain: one turns the licence into an authenticated DRM client, the other turns the copied file
 * into a finished entry.
 */
package app.callback

import app.config.AppGlobals
import app.readingtime.BookBase
import app.readingtime.BookEntry
import app.readingtime.LoadEvent
import com.evdator.aladin.R
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.observable.ObservableDelay
import io.reactivex.internal.operators.observable.ObservableMap
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.BehaviorSubject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.LinkedList
import java.util.Queue
import java.util.concurrent.TimeUnit
import com.google.gson.internal.ReaderStoragePaths
import com.lanbevia.UnDrmAuthHelper
import io.reactivex.functions.Function

object DownloadManager {
    /**
     * Lowered by cancel but never below zero; once it is below one, cancel wipes all state through
     * reset.
     */
    @JvmField var activeCount: Int = 0
    /**
     * Set true when an entry starts in processQueue and cleared only by reset.
     */
    @JvmField var processing: Boolean = false
    @JvmField var waitingQueue: Queue<BookEntry> = LinkedList()
    /**
     * Holds at most one entry at a time, because processQueue starts the next entry only when this
     * map is empty.
     */
    @JvmField var activeMap: MutableMap<String, BookEntry> = LinkedHashMap()
    @JvmField var completedMap: LinkedHashMap<String, BookEntry> = LinkedHashMap()
    @JvmField val progressSubject: BehaviorSubject<BookBase> = BehaviorSubject.create()
    /**
     * Starts with DATA_CHANGED, so a new subscriber gets a value at once, and reset emits it
     * again.
     */
    @JvmField val stateSubject: BehaviorSubject<LoadEvent> = BehaviorSubject.createDefault(LoadEvent.DATA_CHANGED)
    @JvmField val completionSubject: BehaviorSubject<BookEntry> = BehaviorSubject.create()
    @JvmField val statusSubject: BehaviorSubject<LoadEvent> = BehaviorSubject.create()
    @JvmField var disposables: CompositeDisposable = CompositeDisposable()

    /**
     * The order matters: setDownloadPath runs before removeItem, so memo is non-blank and
     * removeItem really drops the entry. notifyComplete then sets the cancel message again and
     * emits the entry.
     */
    fun cancel(pk: String) {
        var book: BookEntry? = null
        if (activeMap[pk] != null) {
            book = activeMap[pk]
            // meta holds the subscription made in processQueue, so disposing it stops that entry's
            // chain.
            book?.meta?.dispose()
            setDownloadPath(book, errorMessage(-4000L))
            removeItem(book)
        } else {
            book = completedMap[pk]
            book?.let { waitingQueue.remove(it) }
        }
        // The guard keeps the count from going negative when cancel is called more often than it
        // was raised.
        if (activeCount > 0) activeCount--
        notifyComplete(book, errorMessage(-4000L))
        if (activeCount < 1) reset()
    }

    /**
     * Maps a server or DRM result code to user-facing text; cancel passes -4000 to get its own
     * message.
     */
    fun errorMessage(code: Long): String {
        return when (code) {
            -4000L -> AppGlobals.resources.getString(R.string.bdb_download_cancel)
            -100L -> AppGlobals.resources.getString(R.string.bdb_error_license_server)
            -101L, -102L -> AppGlobals.resources.getString(R.string.bdb_error_license_invalid)
            -104L -> AppGlobals.resources.getString(R.string.bdb_error_license_unauth)
            -900L -> "판매중지된 도서이거나 해당 도서가 존재하지 않습니다."
            -901L -> "이용 기관의 이용이 일시 정지된 상태입니다."
            -902L -> "이용 기관의 계약이 만료된 상태입니다. 이용 기관의 담당자에게 문의 바랍니다."
            -903L -> "이용자의 월간 대여 횟수가 초과되었습니다."
            -904L -> "이용 기관의 월간 대여 횟수가 초과되었습니다."
            -905L -> "이용자가 이용이 일시 정지된 상태입니다."
            -906L -> "이용자의 기기가 등록된 기기가 아닙니다."
            -907L -> "주문 처리 중 오류가 발생하였습니다."
            -908L -> "데이터 오류"
            -909L -> "주문 생성 시 오류가 발생하였습니다. (DRM 라이센스 정보 생성 오류)"
            -910L -> "다운로드 도서 삭제 도중 오류가 발생하였습니다."
            -912L -> "해당 도서는 가격정책에 위배 되는 콘텐츠 입니다."
            -913L -> "해당 도서는 금일 대출 권수를 초과 하였습니다. 내일 다시 이용 바랍니다."
            // Any code with no case here gets the default message, which shows the low 32 bits in
            // upper-case hex plus an L; for example, -1 gives FFFFFFFFL.
            3239182353L -> AppGlobals.resources.getString(R.string.bdb_error_drm_c1120011)
            3239183370L -> AppGlobals.resources.getString(R.string.bdb_error_drm_c112040a)
            3239182351L -> AppGlobals.resources.getString(R.string.bdb_error_drm_c112000f)
            3239182350L -> AppGlobals.resources.getString(R.string.bdb_error_drm_c112000e)
            3239183367L -> AppGlobals.resources.getString(R.string.bdb_error_drm_c1120407)
            3239184392L -> AppGlobals.resources.getString(R.string.bdb_error_drm_c1120808)
            else -> AppGlobals.resources.getString(R.string.bdb_error_default_msg, Integer.toHexString(code.toInt()).uppercase() + "L")
        }
    }

    /**
     * A null entry, or one still running with progress below 100 and a blank memo, stays where it
     * is, but the queue is still advanced either way.
     */
    fun removeItem(book: BookEntry?) {
        // only finished or failed entries leave the queue and the active map
        if (book != null && (book.progress == 100 || book.memo.isNotBlank())) {
            waitingQueue.remove(book)
            activeMap.remove(book.primaryKey)
        }
        processQueue()
    }

    fun processQueue() {
        // Only an empty active map lets the next entry start, so downloads never overlap.
        if (activeMap.size < 1) {
            if (waitingQueue.isEmpty()) {
                // Launching on Dispatchers.Main defers the summary notification, which also resets
                // the counters, until after this call returns.
                @Suppress("UNCHECKED_CAST")
                CoroutineScope(Dispatchers.Main).launch(block = NotificationTask(null) as suspend CoroutineScope.() -> Unit)
                return
            }
            // poll takes the oldest queued entry first.
            val poll = waitingQueue.poll()
            if (poll != null) {
                var copy = poll
                // Status 2 is set and broadcast before the chain is built, so lists update at
                // once.
                copy.setStatus(2)
                activeMap[copy.primaryKey] = copy
                completionSubject.onNext(copy)
                processing = true
                // cancel calls dispose() on the handle stored in meta to stop this entry.
                // Order: order request (licence string), DRM licence step, file download, final step.
                @Suppress("UNCHECKED_CAST")
                copy.meta = ObservableDelay(
                    ObservableMap(
                        ObservableMap(
                            Observable.just(copy.primaryKey)
                                .subscribeOn(Schedulers.io())
                                .flatMap(CallbackDispatcher2(copy, 0) as Function<String, ObservableSource<Any>>),
                            FinalStepMapper(copy, 1)
                        ).flatMap(CallbackDispatcher3(copy, 0) as Function<Any, ObservableSource<Any>>),
                        FinalStepMapper(copy, 0)
                    ),
                    1000L, TimeUnit.MILLISECONDS, Schedulers.computation(), false
                ).subscribe(CallbackHandler(copy, 0), ResultHandler(copy, 0), Functions.EMPTY_ACTION, Functions.emptyConsumer())
            }
        } else if (!waitingQueue.isEmpty()) {
            // mark the most recently queued entry as waiting
            waitingQueue.last().setStatus(3)
            // Only the tail of the queue is re-marked and emitted; entries queued earlier keep
            // their status.
            completionSubject.onNext(waitingQueue.last())
        }
    }

    /**
     * Returns null for a null entry and Unit otherwise, so callers can tell whether anything was
     * sent. The string is stored in memo through setDownloadPath.
     */
    fun notifyComplete(book: BookEntry?, pk: String): Unit? {
        if (book == null) return null
        setDownloadPath(book, pk)
        completionSubject.onNext(book)
        progressSubject.onNext(book)
        return Unit
    }

    /**
     * Ends an entry: it gets status 5, progress goes back to 0, and the given text goes into memo,
     * which makes removeItem treat the entry as finished.
     */
    fun setDownloadPath(book: BookEntry?, path: String): Unit? {
        if (book == null) return null
        book.setStatus(5)
        book.progress = 0
        book.memo = path
        return Unit
    }

    /**
     * Copies in 8192-byte chunks and sends progress after each one. For example, with
     * contentLength 20000, the first full chunk gives ceil(819200 / 20000) = 41. It returns false
     * on any exception, including one thrown while closing in finally, which replaces the earlier
     * true.
     */
    fun copyStream(contentLength: Long, `in`: InputStream, targetPath: String, book: BookBase): Boolean {
        try {
            var out: OutputStream? = null
            try {
                val buffer = ByteArray(8192)
                var count = 0L
                out = FileOutputStream(targetPath)
                while (true) {
                    val n = `in`.read(buffer)
                    if (n == -1) {
                        out.flush()
                        break
                    }
                    out.write(buffer, 0, n)
                    count += n
                    book.progress = Math.ceil(count.toDouble() * 100 / contentLength).toInt()
                    progressSubject.onNext(book)
                }
                return true
            } catch (e: IOException) {
                return false
            } finally {
                // The input stream is closed here whether the copy succeeds or not.
                `in`.close()
                out?.close()
            }
        } catch (e: Exception) {
            return false
        }
    }

    fun reset() {
        waitingQueue.clear()
        activeMap.clear()
        completedMap.clear()
        activeCount = 0
        processing = false
        stateSubject.onNext(LoadEvent.DATA_CHANGED)
    }

    fun getRemainingCount(): Int {
        // Never returns less than 1. With activeCount 3 and 1 entry queued it returns 2; with
        // activeCount 1 and 2 queued the difference is -1, so it returns 1.
        return if (activeCount - waitingQueue.size <= 0) 1 else activeCount - waitingQueue.size
    }

    /**
     * A book already queued, running or done is not queued again: its entry is sent out once more
     * so that lists show its current state.
     */
    fun handleExisting(pk: String) {
        completedMap[pk]?.let { completionSubject.onNext(it) }
    }

    /**
     * Looks only in completedMap; queued and active entries are not found.
     */
    fun findByPk(pk: String): BookEntry? { return completedMap[pk] }
    /**
     * Checks only the active map, so this is true even while entries wait in the queue.
     */
    fun isEmpty(): Boolean { return activeMap.isEmpty() }

    /**
     * Once the composite is disposed, it disposes any disposable added to it later.
     */
    fun finalize() {
        reset()
        disposables.dispose()
    }
}

/**
 * The two map steps of a book download in DownloadManager. Kind 1 takes the licence string of the
 * order to the DRM client; kind 0 takes the (helper, copied) pair of the file step and records the
 * downloaded file. The target is the download entry.
 */
class FinalStepMapper(@JvmField val target: Any, @JvmField val kind: Int) : Function<Any, Any> {

    /**
     * Any kind other than 1 takes the file branch. A failed cast or a thrown RuntimeException here
     * reaches the chain's error consumer in processQueue.
     */
    override fun apply(o: Any): Any {
        val job = target as BookEntry
        return when (kind) {
            1 -> {
                val license = o as String
                // The DRM client asks the licence server for the file's address, path and key.
                // BookBasePath must be set before the UUID, which builds DownloadBookPath from it.
                val helper = UnDrmAuthHelper(AppGlobals.getApplication())
                helper.DeviceID = AppGlobals.getBdbListener().getDeviceId()
                helper.BookBasePath = ReaderStoragePaths.booksPath
                helper.DownloadPath = ReaderStoragePaths.cachePath
                helper.setUUID(job.primaryKey)
                helper.setLicenseKey(license)
                // A result of 0 means success; any other value is turned into text by
                // errorMessage.
                val code = helper.startAuthDrm(license)
                // A refusal ends the download with the manager's message for the code.
                if (code != 0L) {
                    throw RuntimeException(DownloadManager.errorMessage(code))
                }
                // The authenticated client is passed down the chain to the file step.
                helper
            }
            else -> {
                val pair = o as Pair<*, *>
                val helper = pair.first as UnDrmAuthHelper
                val copied = pair.second as Boolean
                // The client is closed before the copied flag is checked, so it is closed whether
                // or not the copy succeeded.
                helper.close()
                if (!copied) {
                    throw RuntimeException(AppGlobals.getResources().getString(R.string.bdb_download_fail, job.title))
                }
                job.setStatus(4)
                // Records the downloaded file path for the book.
                AppGlobals.getBdbListener().updateDrm(job.book, job.primaryKey, helper.DownloadFilePath, "U", 1)
                // downloadDone: the client's working folder is removed once the file is in place.
                @Suppress("UNCHECKED_CAST")
                CoroutineScope(Dispatchers.IO).launch(block = DownloadCleanupTask(null) as suspend CoroutineScope.() -> Unit)
                // The cleanup task is started but not awaited, so the entry moves on while it
                // runs.
                job
            }
        }
    }
}
