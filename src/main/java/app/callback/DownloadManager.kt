package app.callback

import app.config.AppGlobals
import app.readingtime.BookBase
import app.readingtime.BookEntry
import app.readingtime.LoadEvent
import com.evdator.aladin.R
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

object DownloadManager {
    var activeCount: Int = 0
    var processing: Boolean = false
    var waitingQueue: Queue<BookEntry> = LinkedList()
    var activeMap: MutableMap<String, BookEntry> = LinkedHashMap()
    var completedMap: LinkedHashMap<String, BookEntry> = LinkedHashMap()
    val progressSubject: tc.a_2<BookBase> = tc.a_2()
    val stateSubject: tc.a_2<LoadEvent> = tc.a_2.s(LoadEvent.DATA_CHANGED)
    val completionSubject: tc.a_2<BookEntry> = tc.a_2()
    val statusSubject: tc.a_2<LoadEvent> = tc.a_2()
    var disposables: ac.a_2 = ac.a_2()

    fun cancel(pk: String) {
        var book: BookEntry? = null
        if (activeMap[pk] != null) {
            book = activeMap[pk]
            book?.meta?.f()
            removeItem(book)
        } else {
            book = completedMap[pk]
            book?.let { waitingQueue.remove(it) }
        }
        // Keeps activeCount from going below zero.
        if (activeCount > 0) activeCount--
        notifyComplete(book, errorMessage(-4000L))
        // When no downloads remain counted, all queues and maps are cleared, including waiting
        // entries.
        if (activeCount < 1) reset()
    }

    fun errorMessage(code: Long): String {
        return when (code) {
            -4000L -> AppGlobals.res.getString(R.string.bdb_download_cancel)
            -100L -> AppGlobals.res.getString(R.string.bdb_error_license_server)
            -101L, -102L -> AppGlobals.res.getString(R.string.bdb_error_license_invalid)
            -104L -> AppGlobals.res.getString(R.string.bdb_error_license_unauth)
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
            3239182353L -> AppGlobals.res.getString(R.string.bdb_error_drm_c1120011)
            3239183370L -> AppGlobals.res.getString(R.string.bdb_error_drm_c112040a)
            3239182351L -> AppGlobals.res.getString(R.string.bdb_error_drm_c112000f)
            3239182350L -> AppGlobals.res.getString(R.string.bdb_error_drm_c112000e)
            3239183367L -> AppGlobals.res.getString(R.string.bdb_error_drm_c1120407)
            3239184392L -> AppGlobals.res.getString(R.string.bdb_error_drm_c1120808)
            else -> AppGlobals.res.getString(R.string.bdb_error_default_msg, Integer.toHexString(code.toInt()).toUpperCase() + "L")
        }
    }

    fun removeItem(book: BookEntry?) {
        // only finished or failed entries leave the queue and the active map
        if (book != null && (book.progress == 100 || book.memo.isNotBlank())) {
            waitingQueue.remove(book)
            activeMap.remove(book.primaryKey)
        }
        processQueue()
    }

    fun processQueue() {
        // Only one entry is active at a time; the next is polled only once activeMap is empty.
        if (activeMap.size < 1) {
            if (waitingQueue.isEmpty()) {
                // Launching on Dispatchers.Main defers the reset until after this call returns.
                CoroutineScope(Dispatchers.Main).launch { reset() }
                return
            }
            val poll = waitingQueue.poll()
            if (poll != null) {
                var copy = poll
                copy.setStatus(2)
                activeMap[copy.primaryKey] = copy
                completionSubject.d(copy)
                processing = true
                // cancel calls f() on the handle stored in meta to stop this entry.
                copy.meta = jc.c_2(
                    jc.m_2(
                        jc.m_2(
                            yb.i_2.i(copy.primaryKey)
                                .q(sc.a_2.b)
                                .h(CallbackDispatcher3(copy, 0)),
                            ActionHandler(copy, 0)
                        ).h(CallbackDispatcher4(copy, 0)),
                        FinalStepMapper(copy, 0)
                    ),
                    1000L, TimeUnit.MILLISECONDS, sc.a_2.a, false
                ).o(CallbackHandler(copy, 0), ResultHandler(copy, 0), ec.a_2.a, ec.a_2.b)
            }
        } else if (!waitingQueue.isEmpty()) {
            // mark the most recently queued entry as waiting
            waitingQueue.last().setStatus(3)
            // This re-emits the same entry so listeners see its status change to 3.
            completionSubject.d(waitingQueue.last())
        }
    }

    /**
     * Returns null for a null book and Unit otherwise, so callers can chain with ?:.
     */
    fun notifyComplete(book: BookEntry?, pk: String): Unit? {
        if (book == null) return null
        setDownloadPath(book, pk)
        completionSubject.d(book)
        progressSubject.d(book)
        return Unit
    }

    fun setDownloadPath(book: BookEntry?, path: String): Unit? {
        if (book == null) return null
        // A non-blank memo is what lets removeItem drop a failed or cancelled entry.
        book.setStatus(5)
        book.progress = 0
        book.memo = path
        return Unit
    }

    /**
     * The input stream is closed here on every path, so callers must not reuse it. Any
     * IOException, or an exception from closing, returns false rather than propagating.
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
                    // Progress is rounded up: 150 of 200 bytes gives 75, and 1 of 200 gives 1.
                    book.progress = Math.ceil(count.toDouble() / contentLength * 100).toInt()
                    progressSubject.d(book)
                }
                return true
            } catch (e: IOException) {
                return false
            } finally {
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
        stateSubject.d(LoadEvent.DATA_CHANGED)
    }

    fun getRemainingCount(): Int {
        // Never below 1. For example, activeCount 5 with 2 waiting gives 3, and activeCount 2 with
        // 3 waiting gives 1.
        return if (activeCount - waitingQueue.size <= 0) 1 else activeCount - waitingQueue.size
    }

    fun findByPk(pk: String): BookEntry? { return completedMap[pk] }
    fun isEmpty(): Boolean { return activeMap.isEmpty() }

    fun finalize() {
        reset()
        disposables.d()
    }
}
