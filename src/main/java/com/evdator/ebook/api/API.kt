/*
 * Wraps the app's server endpoints (boards, notices, declarations, policies, content providers,
 * reading records, search and logout) as RxJava Observables. Each public Get method packs its
 * arguments into a tuple, subscribes on the IO scheduler, turns the tuple into a request object
 * with a companion builder, and flatMaps into a generic request helper that posts it through a
 * fresh RequestExecutorDelegate. The response then passes a result-code check that throws on
 * failure and is mapped into app-side model objects. Session error codes reach a
 * SessionErrorHandler, and search results also refresh BookSearchCache as a side effect of
 * mapping. The companion exposes every step so callers can assemble the same chains themselves.
 */
package com.evdator.ebook.api

import app.api2.EvdatorApiClient
import app.api2.RequestExecutorDelegate
import app.listeners.ResultListener
import com.google.gson.Gson
import com.evdator.aladin.R
import com.evdator.ebook.Evdator
import com.evdator.ebook.api.request.ReqAppBoard
import com.evdator.ebook.api.request.ReqAppDeclaration
import com.evdator.ebook.api.request.ReqAppLogout
import com.evdator.ebook.api.request.ReqAppNoti
import com.evdator.ebook.api.request.ReqAppPolicy
import com.evdator.ebook.api.request.ReqAppSearchList
import com.evdator.ebook.api.request.ReqGetCPList
import com.evdator.ebook.api.request.ReqGetRecordReadBookList
import com.evdator.ebook.api.request.ReqGetRecordYearReadBookList
import com.evdator.ebook.api.response.ResAppBoard
import com.evdator.ebook.api.response.ResAppDeclaration
import com.evdator.ebook.api.response.ResAppLogout
import com.evdator.ebook.api.response.ResAppNoti
import com.evdator.ebook.api.response.ResAppPolicy
import com.evdator.ebook.api.response.ResGetCPList
import com.evdator.ebook.api.response.ResGetRecordReadBookList
import com.evdator.ebook.api.response.ResGetRecordYearReadBookList
import com.evdator.ebook.api.response.ResGetSearchList
import com.evdator.ebook.db.data.Book
import errors.ApiErrors
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import session.SessionErrorHandler
import store.BookSearchCache
import java.util.Locale
import kotlin.reflect.KClass

/**
 * Holds no state; every method builds a new chain or object per call, so one instance can be
 * shared or a new one made per request.
 */
class API {

    /**
     * Returns board notices, events and FAQs as one NotiList; nothing here switches threads, so
     * subscribers get results on the thread the request emits on and must move to the UI thread
     * themselves.
     */
    fun GetBoardList(token: String, type: String, page: Int, size: Int, option: Int): Observable<NotiList> {
        // The tuple keeps argument order: type, page, size, option go to ReqAppBoard.setData as
        // first to fourth.
        return Observable.just(Quadruple(type, page, size, option))
            .subscribeOn(Schedulers.io())
            .map { toBoardRequest(it) }
            .flatMap { request<ReqAppBoard, ResAppBoard>(it, mapOf("Authorization" to " $token")) }
            .filter {
                // A nonzero result throws inside filter, which RxJava delivers to the subscriber
                // as onError; the filter itself never returns false, so no successful response is
                // dropped.
                if (it.result != 0) {
                    throw makeErrorMsg(it.message)
                }
                true
            }
            .map { toBoardNotiList(it) }
    }

    /**
     * Sends no Authorization header, unlike the token-taking calls; the request goes through the
     * one-argument helper.
     */
    fun GetCPList(keyword: String, ormType: String, page: Int): Observable<CPList> {
        return Observable.just(Triple(keyword, ormType, page))
            .subscribeOn(Schedulers.io())
            .map { toCPRequest(it) }
            .flatMap { request<ReqGetCPList, ResGetCPList>(it) }
            .filter { checkCPListResult(this, it) }
            .map { toCPList(it) }
    }

    /**
     * The eight arguments after the token are relayed unchanged to ReqAppDeclaration; only the
     * token goes into the header.
     */
    fun GetDeclarationList(
        token: String,
        type: String,
        bookcode: String,
        disscussion: String,
        declaration: Declaration,
        page: Int,
        size: Int,
        option: Int
    ): Observable<NotiList> {
        // Septuple positions first to seventh must match the setData parameter order in
        // fromSeptuple, so reordering either side silently swaps fields such as page and size.
        return Observable.just(Septuple(type, bookcode, disscussion, declaration, page, size, option))
            .subscribeOn(Schedulers.io())
            .map { fromSeptuple(it) }
            .flatMap { request<ReqAppDeclaration, ResAppDeclaration>(it, mapOf("Authorization" to " $token")) }
            .filter { checkDeclarationResult(this, it) }
            .map { toDeclarationNotiList(it) }
    }

    /**
     * Page, size and option travel as a Triple to toNotiRequest and the alarms come back in
     * NotiList.alarms.
     */
    fun GetNotiList(token: String, page: Int, size: Int, option: Int): Observable<NotiList> {
        return Observable.just(Triple(page, size, option))
            .subscribeOn(Schedulers.io())
            .map { toNotiRequest(it) }
            .flatMap { request<ReqAppNoti, ResAppNoti>(it, mapOf("Authorization" to " $token")) }
            .filter { checkAppNoti(this, it) }
            .map { handleAppNoti(it) }
    }

    /**
     * Emits the raw ResAppPolicy with no mapping step; the type argument is also captured for the
     * result check, where "P" disables session handling.
     */
    fun GetPolicyList(type: String, index: Int): Observable<ResAppPolicy> {
        return Observable.just(Pair(type, index))
            .subscribeOn(Schedulers.io())
            .map { handlePair(it) }
            .flatMap { request<ReqAppPolicy, ResAppPolicy>(it) }
            .filter { checkPolicyResult(type, this, it) }
    }

    /**
     * Returns a reading summary built by toReadRecordList, whose non-null assertions make a
     * response lacking imageBaseUrl, total or authors fail with an exception in the map step.
     */
    fun GetRecordReadBookList(token: String, range: Int): Observable<ReadReCordList> {
        return Observable.just(range)
            .subscribeOn(Schedulers.io())
            .map {
                // Built from the captured range rather than the emitted value; both hold the same
                // number, so the result is unchanged.
                val params = ReqGetRecordReadBookList()
                params.setData(range)
                params
            }
            .flatMap { request<ReqGetRecordReadBookList, ResGetRecordReadBookList>(it, mapOf("Authorization" to " $token")) }
            .filter { checkRecordReadBookResult(this, it) }
            .map { toReadRecordList(it) }
    }

    /**
     * Mapping the response also replaces the books held in BookSearchCache, so each subscription
     * to this chain updates that shared store.
     */
    fun GetSearchList(token: String, keyword: String, page: Int): Observable<SearchList> {
        return Observable.just(Pair(keyword, page))
            .subscribeOn(Schedulers.io())
            .map { toSearchRequest(it) }
            .flatMap { request<ReqAppSearchList, ResGetSearchList>(it, mapOf("Authorization" to " $token")) }
            .filter { filterSearchResult(this, it) }
            .map { toSearchList(it) }
    }

    /**
     * Returns the raw response after the check, so callers read its fields directly.
     */
    fun GetYearReadBookList(token: String, year: String, page: Int): Observable<ResGetRecordYearReadBookList> {
        return Observable.just(Pair(year, page))
            .subscribeOn(Schedulers.io())
            .map { toYearReadBookRequest(it) }
            .flatMap { request<ReqGetRecordYearReadBookList, ResGetRecordYearReadBookList>(it, mapOf("Authorization" to " $token")) }
            .filter { checkRecordYearReadBookList(this, it) }
    }

    /**
     * Performs the server logout and fails the stream on a nonzero result; the request body is
     * always the empty string.
     */
    fun LogOut(token: String): Observable<ResAppLogout> {
        // The empty string only triggers the chain; its value is never used.
        return Observable.just("")
            .subscribeOn(Schedulers.io())
            .map {
                val params = ReqAppLogout()
                params.setData("")
                params
            }
            .flatMap { request<ReqAppLogout, ResAppLogout>(it, mapOf("Authorization" to " $token")) }
            .filter {
                if (it.result != 0) {
                    throw makeErrorMsg(it.message)
                }
                true
            }
    }

    /**
     * Sends the same request as LogOut but has no result check, so a nonzero result reaches the
     * subscriber as a normal item and the caller must inspect result itself.
     */
    fun LogOutOnlyServer(token: String): Observable<ResAppLogout> {
        return Observable.just("")
            .subscribeOn(Schedulers.io())
            .map {
                val params = ReqAppLogout()
                params.setData("")
                params
            }
            .flatMap { request<ReqAppLogout, ResAppLogout>(it, mapOf("Authorization" to " $token")) }
    }

    // Single steps of the calls above, for callers that build their own chains.

    fun toReadBookRequest(range: Int, it: Int): ReqGetRecordReadBookList {
        // The second parameter is ignored; only range reaches the request.
        val params = ReqGetRecordReadBookList()
        params.setData(range)
        return params
    }



    /**
     * Type arguments are inferred from the declared return type, selecting the header-taking
     * generic overload.
     */
    fun requestSearch(token: String, it: ReqAppSearchList): Observable<ResGetSearchList> =
        request(it, mapOf("Authorization" to " $token"))

    /**
     * This and the other instance check methods repeat the companion ones taking an API argument;
     * the Get chains call the companion versions, so a change to the check rules has to be made in
     * both places.
     */
    fun checkBoardResult(it: ResAppBoard): Boolean {
        if (it.result != 0) {
            throw makeErrorMsg(it.message)
        }
        return true
    }

    fun checkLogoutResult(it: ResAppLogout): Boolean {
        if (it.result != 0) {
            throw makeErrorMsg(it.message)
        }
        return true
    }

    fun checkAppNoti(it: ResAppNoti): Boolean {
        if (it.result != 0) {
            throw makeErrorMsg(it.message)
        }
        return true
    }

    /**
     * Marking success on the response object is the only mutation any check makes; the companion
     * version does the same.
     */
    fun checkCPListResult(it: ResGetCPList): Boolean {
        if (it.result != 0) {
            throw makeErrorMsg(it.message)
        }
        it.success = true
        return true
    }

    fun checkDeclarationResult(it: ResAppDeclaration): Boolean {
        if (it.result != 0) {
            throw makeErrorMsg(it.message)
        }
        return true
    }

    /**
     * A null result counts as failure, the same as any nonzero code.
     */
    fun checkRecordYearReadBookList(it: ResGetRecordYearReadBookList): Boolean {
        val code = it.result
        if (code == null || code != 0) {
            // Session handling runs before the throw, so the handler acts even though the
            // subscriber only sees the error message.
            onError(it.result)
            throw makeErrorMsg(it.message)
        }
        return true
    }

    /**
     * The companion holds the shared helpers and every chain step, so steps can be used without an
     * API instance.
     */
    companion object {

        // Falls back to the default error text when the server sent no message
        private fun makeErrorMsg(message: String?): Exception {
            var msg = message
            if (msg.isNullOrBlank()) {
                // The default text is formatted with no arguments under the device locale, so any
                // format specifiers in the resource are not filled in.
                msg = String.format(Locale.getDefault(), Evdator.instance.getString(R.string.error_default_msg_int))
            }
            return ApiErrors.create(msg)
        }

        // Session error codes; -1002 only counts when includeAll is set
        private fun onError(code: Int?, includeAll: Boolean = true) {
            // Example: code -1002 triggers the handler when includeAll is true but returns early
            // when false; every call shown here uses the default true, and a null code never
            // matches.
            val codes = if (includeAll) listOf(-1001, -1002, -1003, -1004) else listOf(-1001, -1003, -1004)
            if (!codes.contains(code)) {
                return
            }
            // A new handler is created per call, so no handler state carries over between errors.
            SessionErrorHandler().handle()
        }

        /**
         * JvmStatic lets Java code call these steps as static methods on API, without going
         * through Companion.
         */
        @JvmStatic
        fun toBoardRequest(it: Quadruple<String, Int, Int, Int>): ReqAppBoard {
            val board = ReqAppBoard()
            board.setData(it.first, it.second, it.third, it.fourth)
            return board
        }

        @JvmStatic
        fun toBoardNotiList(it: ResAppBoard): NotiList {
            val list = NotiList()
            // A total of zero or below is not copied, so the NotiList keeps its own default total.
            if (it.total > 0) {
                list.total = it.total
            }
            // Only no, type, title, content and date are copied for notices; a null or empty list
            // leaves list.notices untouched.
            if (it.notices != null && it.notices!!.isNotEmpty()) {
                for (noti in it.notices!!) {
                    val noti1 = Noti()
                    noti1.no = noti.no
                    noti1.type = noti.type
                    noti1.title = noti.title
                    noti1.content = noti.content
                    noti1.date = noti.date
                    list.notices.add(noti1)
                }
            }
            // Events additionally carry banner, start and end, which notices do not.
            if (it.events != null && it.events!!.isNotEmpty()) {
                for (noti in it.events!!) {
                    val noti1 = Noti()
                    noti1.no = noti.no
                    noti1.type = noti.type
                    noti1.title = noti.title
                    noti1.content = noti.content
                    noti1.banner = noti.banner
                    noti1.start = noti.start
                    noti1.end = noti.end
                    noti1.date = noti.date
                    list.events.add(noti1)
                }
            }
            // FAQs go into a separate list with question, answer and date; board type does not
            // decide which lists are filled, the response contents do.
            if (it.faqs != null && it.faqs!!.isNotEmpty()) {
                for (faq in it.faqs!!) {
                    val faq1 = FAQ()
                    faq1.no = faq.no
                    faq1.q = faq.q
                    faq1.a = faq.a
                    faq1.date = faq.date
                    list.faqs.add(faq1)
                }
            }
            return list
        }

        @JvmStatic
        fun toCPRequest(it: Triple<String, String, Int>): ReqGetCPList {
            val params = ReqGetCPList()
            params.setData(it.first, it.second, it.third)
            return params
        }

        @JvmStatic
        fun checkCPListResult(api: API, it: ResGetCPList): Boolean {
            if (it.result != 0) {
                throw makeErrorMsg(it.message)
            }
            // Setting success happens only after the result is confirmed zero, because a failure
            // throws first.
            it.success = true
            return true
        }

        @JvmStatic
        fun toCPList(it: ResGetCPList): CPList {
            val list = CPList()
            // Unlike the other mappers, total is copied even when zero or negative.
            list.total = it.total
            if (!it.companys.isNullOrEmpty()) {
                // Each company is copied field by field into a new Companys, so the CPList does
                // not hold the response's own elements.
                it.companys?.forEach { company ->
                    val cp = Companys()
                    cp.code = company.code
                    cp.name = company.name
                    cp.logourl = company.logourl
                    cp.color = company.color
                    cp.subname = company.subname
                    cp.mode = company.mode
                    list.companys.add(cp)
                }
            }
            return list
        }

        @JvmStatic
        fun fromSeptuple(it: Septuple<String, String, String, Declaration, Int, Int, Int>): ReqAppDeclaration {
            val params = ReqAppDeclaration()
            params.setData(it.first, it.second, it.third, it.fourth, it.fifth, it.sixth, it.seventh)
            return params
        }

        @JvmStatic
        fun checkDeclarationResult(api: API, it: ResAppDeclaration): Boolean {
            if (it.result != 0) {
                throw makeErrorMsg(it.message)
            }
            return true
        }

        @JvmStatic
        fun toDeclarationNotiList(it: ResAppDeclaration): NotiList {
            val list = NotiList()
            // Message and image base URL are carried over so the caller can show the server text
            // and resolve relative images.
            list.message = it.message
            list.imageBaseUrl = it.imageBaseUrl
            if (it.total > 0) {
                list.total = it.total
            }
            if (it.declarations != null && it.declarations!!.isNotEmpty()) {
                // Declarations keep userid, which the board and notification mappers do not copy.
                it.declarations?.forEach { noti ->
                    val noti1 = Noti()
                    noti1.no = noti.no
                    noti1.userid = noti.userid
                    noti1.title = noti.title
                    noti1.content = noti.content
                    noti1.date = noti.date
                    list.declarations.add(noti1)
                }
            }
            return list
        }

        @JvmStatic
        fun toNotiRequest(it: Triple<Int, Int, Int>): ReqAppNoti {
            val params = ReqAppNoti()
            params.setData(it.first, it.second, it.third)
            return params
        }

        @JvmStatic
        fun checkAppNoti(api: API, it: ResAppNoti): Boolean {
            if (it.result != 0) {
                throw makeErrorMsg(it.message)
            }
            return true
        }

        @JvmStatic
        fun handleAppNoti(it: ResAppNoti): NotiList {
            val list = NotiList()
            if (it.total > 0) {
                list.total = it.total
            }
            // Alarms is read without a null check, unlike the board lists.
            if (it.alarms.isNotEmpty()) {
                for (noti in it.alarms) {
                    val noti1 = Noti()
                    noti1.no = noti.no
                    noti1.type = noti.type
                    noti1.title = noti.title
                    noti1.content = noti.content
                    noti1.date = noti.date
                    list.alarms.add(noti1)
                }
            }
            return list
        }

        @JvmStatic
        fun handlePair(it: Pair<String, Int>): ReqAppPolicy {
            val params = ReqAppPolicy()
            params.setData(it.first, it.second)
            return params
        }

        @JvmStatic
        fun checkPolicyResult(type: String, api: API, it: ResAppPolicy): Boolean {
            // Example: result -1001 with type "P" skips session handling and throws the message;
            // the same code with any other type first runs the SessionErrorHandler, then throws.
            if (it.result == 0) {
                return true
            }
            if (type != "P") {
                onError(it.result)
            }
            throw makeErrorMsg(it.message)
        }

        @JvmStatic
        fun checkRecordReadBookResult(api: API, it: ResGetRecordReadBookList): Boolean {
            // Null and nonzero results both lead to session handling and then an exception.
            val code = it.result
            if (code == null || code != 0) {
                onError(it.result)
                throw makeErrorMsg(it.message)
            }
            return true
        }

        @JvmStatic
        fun toReadRecordList(it: ResGetRecordReadBookList): ReadReCordList {
            val list = ReadReCordList()
            list.message = it.message
            // ImageBaseUrl and total are asserted non-null, so a response missing either fails
            // this map step with an exception.
            list.imageBaseUrl = it.imageBaseUrl!!
            if (it.total!! > 0) {
                list.total = it.total!!
            }
            // Periods copy year, month, totals per medium and treadingtime; recommendations come
            // next from recommands into recommends.
            if (!it.periods.isNullOrEmpty()) {
                it.periods?.forEach { period ->
                    val period1 = Period()
                    period1.year = period.year
                    period1.month = period.month
                    period1.total = period.total
                    period1.ebook = period.ebook
                    period1.audio = period.audio
                    period1.treadingtime = period.treadingtime
                    list.periods.add(period1)
                }
            }
            if (!it.recommands.isNullOrEmpty()) {
                it.recommands?.forEach { recommend ->
                    val recommend1 = Recommend()
                    recommend1.name = recommend.name
                    recommend1.total = recommend.total
                    recommend1.readcount = recommend.readcount
                    list.recommends.add(recommend1)
                }
            }
            // Ebook and audio category trees are copied independently, each only when present in
            // the response.
            if (it.categorys != null) {
                if (it.categorys?.ebook != null) {
                    // When the ebook block exists its total must be non-null; the target
                    // categorys.ebook object is taken from the new list as already present.
                    list.categorys.ebook.total = it.categorys?.ebook?.total!!
                    it.categorys?.ebook?.category?.forEach { category ->
                        val category1 = Category()
                        category1.total = category.total
                        category1.code = category.code
                        category1.name = category.name
                        category1.percent = category.percent
                        // Subcategories keep code, name and percent but not total, so their total
                        // stays at the Category default.
                        category.subcategory?.forEach { subcategory ->
                            val subcategory1 = Category()
                            subcategory1.code = subcategory.code
                            subcategory1.name = subcategory.name
                            subcategory1.percent = subcategory.percent
                            category1.subcategory.add(subcategory1)
                        }
                        list.categorys.ebook.category.add(category1)
                    }
                }
                if (it.categorys?.audio != null) {
                    // Audio follows the same rules as ebook; its total must be non-null when the
                    // audio block is present.
                    list.categorys?.audio?.total = it.categorys?.audio?.total!!
                    it.categorys?.audio?.category?.forEach { category ->
                        val category1 = Category()
                        category1.total = category.total
                        category1.code = category.code
                        category1.name = category.name
                        category1.percent = category.percent
                        category.subcategory?.forEach { subcategory ->
                            val subcategory1 = Category()
                            subcategory1.code = subcategory.code
                            subcategory1.name = subcategory.name
                            subcategory1.percent = subcategory.percent
                            category1.subcategory.add(subcategory1)
                        }
                        list.categorys.audio.category.add(category1)
                    }
                }
            }
            // Authors must be non-null here because the null-safe check is asserted, while an
            // empty list only skips the copy.
            if ((it.authors?.isNotEmpty())!!) {
                it.authors?.forEach { author ->
                    val author1 = Author()
                    author1.name = author.name
                    author1.count = author.count
                    list.authors.add(author1)
                }
            }
            return list
        }

        @JvmStatic
        fun toSearchRequest(it: Pair<String, Int>): ReqAppSearchList {
            val params = ReqAppSearchList()
            params.setData(it.first, it.second)
            return params
        }

        @JvmStatic
        fun filterSearchResult(api: API, it: ResGetSearchList): Boolean {
            if (it.result != 0) {
                throw makeErrorMsg(it.message)
            }
            return true
        }

        @JvmStatic
        fun toSearchList(it: ResGetSearchList): SearchList {
            // Items of type "R" are not cached as books
            val books = it.items
                .filter { item -> item.type != "R" }
                .map { item ->
                    val book = Book()
                    book.title = item.title
                    book.bookcode = item.code
                    book.subtitle = item.subtitle
                    book.writer = item.writer
                    book.publisher = item.publisher
                    book.publishdate = item.publishdate
                    book.coverurl = item.coverurl
                    book.thumburl = item.thumburl
                    book.category = item.category
                    book.filetype = item.filetype
                    book.limitage = item.limitage
                    book
                }
            // The cache update runs before the SearchList is built, so it has already happened by
            // the time the result reaches the subscriber.
            BookSearchCache.books.update(books.toList())
            val list = SearchList()
            list.message = it.message
            list.imageBaseUrl = it.imageBaseUrl
            // Total is copied only when positive, matching the board and notification mappers.
            if (it.total > 0) {
                list.total = it.total
            }
            // Every item is copied, including type "R" items left out of the cache.
            if (it.items != null && it.items.isNotEmpty()) {
                for (item in it.items) {
                    val item1 = SeachItem()
                    item1.title = item.title
                    item1.code = item.code
                    item1.type = item.type
                    item1.subtitle = item.subtitle
                    item1.writer = item.writer
                    item1.publisher = item.publisher
                    item1.publishdate = item.publishdate
                    item1.coverurl = item.coverurl
                    item1.thumburl = item.thumburl
                    item1.category = item.category
                    item1.filetype = item.filetype
                    item1.limitage = item.limitage
                    // Reportcount is kept only on the search items, not on the cached Book
                    // objects.
                    item1.reportcount = item.reportcount
                    list.items.add(item1)
                }
            }
            return list
        }

        @JvmStatic
        fun toYearReadBookRequest(it: Pair<String, Int>): ReqGetRecordYearReadBookList {
            val params = ReqGetRecordYearReadBookList()
            params.setData(it.first, it.second)
            return params
        }

        @JvmStatic
        fun checkRecordYearReadBookList(api: API, it: ResGetRecordYearReadBookList): Boolean {
            val code = it.result
            if (code == null || code != 0) {
                onError(it.result)
                throw makeErrorMsg(it.message)
            }
            return true
        }

        /**
         * These helpers run only the network step of the matching Get chain, with the same "
         * token" Authorization value and no result check or mapping; example: token abc is sent as
         * " abc".
         */
        @JvmStatic
        fun requestAppNoti(token: String, it: ReqAppNoti): Observable<ResAppNoti> =
            request(it, mapOf("Authorization" to " $token"))

        @JvmStatic
        fun requestBoard(token: String, it: ReqAppBoard): Observable<ResAppBoard> =
            request(it, mapOf("Authorization" to " $token"))

        @JvmStatic
        fun requestCPList(it: ReqGetCPList): Observable<ResGetCPList> = request(it)

        @JvmStatic
        fun requestDeclaration(token: String, it: ReqAppDeclaration): Observable<ResAppDeclaration> =
            request(it, mapOf("Authorization" to " $token"))

        @JvmStatic
        fun requestPolicy(it: ReqAppPolicy): Observable<ResAppPolicy> = request(it)

        @JvmStatic
        fun requestReadBookList(token: String, it: ReqGetRecordReadBookList): Observable<ResGetRecordReadBookList> =
            request(it, mapOf("Authorization" to " $token"))

        @JvmStatic
        fun requestYearReadBook(token: String, it: ReqGetRecordYearReadBookList): Observable<ResGetRecordYearReadBookList> =
            request(it, mapOf("Authorization" to " $token"))

        // The logout request carries an empty string as data, whatever value triggered it.
        @JvmStatic
        fun createLogoutRequest(it: String): ReqAppLogout {
            val params = ReqAppLogout()
            params.setData("")
            return params
        }

        /**
         * Builds exactly the same request as createLogoutRequest.
         */
        @JvmStatic
        fun createLogoutOnlyRequest(it: String): ReqAppLogout = createLogoutRequest(it)

        @JvmStatic
        fun requestLogout(token: String, it: ReqAppLogout): Observable<ResAppLogout> =
            request(it, mapOf("Authorization" to " $token"))

        /**
         * Delegates to requestLogout, so both names send the same request with the same header.
         */
        @JvmStatic
        fun requestLogoutOnlyServer(token: String, it: ReqAppLogout): Observable<ResAppLogout> = requestLogout(token, it)


        /**
         * Each subscription creates a new RequestExecutorDelegate and EvdatorApiClient; this
         * overload emits the response paired with a map from the executor instead of a typed body.
         */
        fun request(request: APIRequest): Observable<Pair<APIResponse, Map<String, Any>>> {
            return Observable.just(request)
                .subscribeOn(Schedulers.io())
                .flatMap { RequestExecutorDelegate(EvdatorApiClient()).executeForResponse(it) }
        }

        /**
         * The body is parsed with a new Gson into the class given by classOfT, so the KClass must
         * match the JSON shape the server returns.
         */
        fun <T : Any> request(request: APIRequest, classOfT: KClass<T>): Observable<T> {
            return Observable.just(request)
                .subscribeOn(Schedulers.io())
                .flatMap { RequestExecutorDelegate(EvdatorApiClient()).execute(it, ResultListener { _, body -> Gson().fromJson(body, classOfT.java) }) }
        }

        /**
         * T and U come from the call site, either explicit type arguments or the expected return
         * type; the item is posted without extra headers.
         */
        fun <T, U> request(item: T): Observable<U> {
            return Observable.just(item)
                .subscribeOn(Schedulers.io())
                .flatMap { RequestExecutorDelegate(EvdatorApiClient()).post<T, U>(it) }
        }

        /**
         * A headers map of null is passed on as is; every token-taking call here sends a single
         * Authorization entry.
         */
        fun <T, U> request(item: T, headers: Map<String, String>?): Observable<U> {
            return Observable.just(item)
                .subscribeOn(Schedulers.io())
                .flatMap { RequestExecutorDelegate(EvdatorApiClient()).postWithHeaders<T, U>(it, headers) }
        }

        /**
         * The emitted true is only a trigger; url, headers and body are captured and go straight
         * to the executor's request method.
         */
        fun <T, U> request(url: String, headers: Map<String, String>?, body: T): Observable<U> {
            return Observable.just(true)
                .subscribeOn(Schedulers.io())
                .flatMap { RequestExecutorDelegate(EvdatorApiClient()).request<T, U>(url, headers, body) }
        }
    }
}
