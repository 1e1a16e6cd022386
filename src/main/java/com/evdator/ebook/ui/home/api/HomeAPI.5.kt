package com.evdator.ebook.ui.home.api

import com.evdator.ebook.api.API
import com.evdator.ebook.api.Quadruple
import com.evdator.ebook.api.Septuple
import com.evdator.ebook.api.request.ReqAppReLogin
import com.evdator.ebook.api.request.ReqChallengeEnd
import com.evdator.ebook.api.request.ReqChallengeStart
import com.evdator.ebook.api.request.ReqGetReadingNoteBookList
import com.evdator.ebook.api.request.ReqSetReadingNoteListUpdate
import com.evdator.ebook.api.request.ReqSetReadingNoteUpdate
import com.evdator.ebook.api.request.ReqSetReadingTimeUpdate
import com.evdator.ebook.api.request.ReqSetReportCommentUpdate
import com.evdator.ebook.api.request.ReqSetReportUpdate
import com.evdator.ebook.api.response.ResChallengeEnd
import com.evdator.ebook.api.response.ResChallengeStart
import com.evdator.ebook.api.response.ResEbookAppLogin
import com.evdator.ebook.api.response.ResSetReadingNoteUpdate
import com.evdator.ebook.api.response.ResSetReadingTimeUpdate
import com.evdator.ebook.api.response.ResSetReportCommentUpdate
import com.evdator.ebook.api.response.ResSetReportUpdate
import com.evdator.ebook.db.data.Comment
import com.evdator.ebook.db.data.ReadBook
import com.evdator.ebook.db.data.Report
import io.reactivex.Observable

class HomeAPI {

    class ReadBookSync {
        var notes : Notes? = null
        /**
         * -1 and the empty message are defaults until a response fills them in.
         */
        var result : Int? = -1
        var message : String? = ""
        var imageBaseUrl : String? = ""
        var books : List<ReadBook> = ArrayList()
    }

    /**
     * The request is built in map, so it is created only when the stream is subscribed, and again
     * on each resubscription.
     */
    fun GetReadingNoteBookList(token: String, data: Int) : Observable<ReadingNoteBookList> {
        return Observable.just(data)
            .map {
                val list = ReqGetReadingNoteBookList()
                list.setData(data)
                list
            }
            .flatMap { API.request(it, mapOf("Authorization" to " $token")) }
            .filter {
                // 0:성공
                if (it.result != 0) {
                    // onError runs with the server result code before the error is thrown, so it
                    // sees every failed response from this call.
                    onError(it.result)
                    // Throwing inside filter turns a non-zero result into an error signal; the
                    // filter never drops an item without throwing.
                    throw makeErrorMsg(it.message)
                }
                true
            }
            .map {
                val res = ReadingNoteBookList()
                res.result = it.result
                res.message = it.message

                // sortedBy puts false before true, so notebooks whose memoCheckTag is -1 come
                // first; the sort is stable, so order within each group is kept.
                res.noteBooks = it.noteBooks.sortedBy { it.memoCheckTag != -1 }

                res
            }
    }

    fun GetReadingNoteUpdate(token: String, body: ReqSetReadingNoteUpdate) : Observable<ResSetReadingNoteUpdate> {
        return Observable.just(body)
            .flatMap { API.request(it, mapOf("Authorization" to " $token")) }
            .filter {
                // 0:성공
                if (it.result != 0) {
                    throw makeErrorMsg(it.message)
                }
                true
            }
            .map { it }
    }

    /**
     * This overload sends a whole list of notes but yields the same response type as the
     * single-note version; a non-zero result becomes an error.
     */
    fun GetReadingNoteUpdate(token: String, body: ReqSetReadingNoteListUpdate) : Observable<ResSetReadingNoteUpdate> {
        return Observable.just(body)
            .flatMap { API.request(it, mapOf("Authorization" to " $token")) }
            .filter {
                // 0:성공
                if (it.result != 0) {
                    throw makeErrorMsg(it.message)
                }
                true
            }
            .map { it }
    }

    /**
     * The request body carries nothing; the current token travels only in the Authorization
     * header.
     */
    fun RenewToken(token: String) : Observable<ResEbookAppLogin> {
        return Observable.just(token)
            .map { ReqAppReLogin() }
            .flatMap { API.request(it, mapOf("Authorization" to " $token")) }
            .filter {
                // 0:성공
                if (it.result != 0) {
                    throw makeErrorMsg(it.message)
                }
                true
            }
    }

    fun SetReadReportUpdate(token: String, data: Quadruple<String, String, Report, Int>) : Observable<ResSetReportUpdate> {
        return Observable.just(data)
            .map {
                val update = ReqSetReportUpdate()
                update.setData(it.first, it.second, it.third, it.fourth)
                update
            }
            .flatMap { API.request(it, mapOf("Authorization" to " $token")) }
            .filter {
                // 0:성공
                if (it.result != 0) {
                    onError(it.result)
                    throw makeErrorMsg(it.message)
                }
                true
            }
    }

    /**
     * Unlike the other calls here, a result other than 1 raises no error: the response is dropped
     * by the filter and the stream completes without emitting anything.
     */
    fun SetReadingTimeUpdate(token: String, data: Septuple<String, String, String, String, String, String, Int>) : Observable<ResSetReadingTimeUpdate> {
        return Observable.just(data)
            .map {
                val update = ReqSetReadingTimeUpdate()
                update.setData(it.first, it.second, it.third, it.fourth, it.fifth, it.sixth, it.seventh)
                update
            }
            .flatMap { API.request(it, mapOf("Authorization" to " $token")) }
            // 결과가 1인 응답만 통과
            .filter { it.result == 1 }
    }

    fun SetReportCommentUpdate(token: String, data: Quadruple<String, String, Comment, Int>) : Observable<ResSetReportCommentUpdate> {
        return Observable.just(data)
            .map {
                val update = ReqSetReportCommentUpdate()
                update.setData(it.first, it.second, it.third, it.fourth)
                update
            }
            .flatMap { API.request(it, mapOf("Authorization" to " $token")) }
            .filter {
                // 0:성공
                if (it.result != 0) {
                    onError(it.result)
                    throw makeErrorMsg(it.message)
                }
                true
            }
    }

    /**
     * Unlike the token-taking calls above, this uses authToken and apiVersion rather than
     * parameters; the four arguments are bundled so the request is built on subscription.
     */
    fun challengeEnd(bookCode: String, flag: String, challengeCode: String, encodeBitmap: String) : Observable<ResChallengeEnd> {
        return Observable.just(Quadruple(bookCode, flag, challengeCode, encodeBitmap))
            .map { (bookCode, flag, challengeCode, encodeBitmap) ->
                ReqChallengeEnd(apiVersion, bookCode, flag, challengeCode, encodeBitmap)
            }
            .flatMap { API.request(it, mapOf("Authorization" to " $authToken")) }
            .filter {
                // 0:성공
                if (it.result != 0) {
                    throw makeErrorMsg(it.message)
                }
                true
            }
    }

    /**
     * Like challengeEnd, the header is taken from authToken, not from the caller.
     */
    fun challengeStart(body: ReqChallengeStart) : Observable<ResChallengeStart> {
        return Observable.just(body)
            .flatMap { API.request(it, mapOf("Authorization" to " $authToken")) }
            .filter {
                // 0:성공
                if (it.result != 0) {
                    throw makeErrorMsg(it.message)
                }
                true
            }
    }
}
