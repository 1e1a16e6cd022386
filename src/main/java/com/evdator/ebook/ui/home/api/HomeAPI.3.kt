package com.evdator.ebook.ui.home.api

import app.image.LibrarySync
import com.evdator.ebook.api.API
import com.evdator.ebook.api.Octuple
import com.evdator.ebook.api.Quadruple
import com.evdator.ebook.api.Quintuple
import com.evdator.ebook.api.Septuple
import com.evdator.ebook.api.request.ReqEventService
import com.evdator.ebook.api.request.ReqGetAppBook
import com.evdator.ebook.api.request.ReqGetAppNotice
import com.evdator.ebook.api.request.ReqGetCategoryList
import com.evdator.ebook.api.request.ReqGetHomeBookInfoList
import com.evdator.ebook.api.request.ReqPwdChange
import com.evdator.ebook.api.request.ReqSetReadBookUpdate
import com.evdator.ebook.api.request.ReqUpdateCheck
import com.evdator.ebook.api.response.ResChallengeEnd
import com.evdator.ebook.api.response.ResChallengeStart
import com.evdator.ebook.api.response.ResEventService
import com.evdator.ebook.api.response.ResGetAppNotice
import com.evdator.ebook.api.response.ResGetHomeBookInfoList
import com.evdator.ebook.api.response.ResGetReadingNoteBookAnnotationList
import com.evdator.ebook.api.response.ResPwdChange
import com.evdator.ebook.api.response.ResSetReadBookUpdate
import com.evdator.ebook.api.response.ResSetReadingNoteUpdate
import com.evdator.ebook.api.response.ResSetReadingTimeUpdate
import com.evdator.ebook.api.response.ResSetReportUpdate
import com.evdator.ebook.db.data.Category
import com.evdator.ebook.db.data.Comment
import com.evdator.ebook.db.data.Note
import com.evdator.ebook.db.data.ReadBook
import com.evdator.ebook.db.data.Report
import app.login.LoginController
import util.Preferences

/**
 * Each public method packs its arguments into one Pair or tuple. The matching request builder
 * receives that tuple, so element order is positional and must stay in step with it.
 */
class HomeAPI {

    class CategoryList {
        /**
         * A result of -1 before parsing means an object that was never filled is not read as
         * success, since the shown check accepts only 0.
         */
        var result: Int? = -1
        var message: String? = ""
        var total: Int? = 0
        var categorys: List<Category>? = ArrayList()
    }

    class ReadBookSync {
        var result: Int? = -1
        var message: String? = ""
        var imageBaseUrl: String? = ""
        /**
         * The list starts empty and is never null, so callers can iterate it without a check;
         * notes stays null unless set.
         */
        var books: MutableList<ReadBook> = mutableListOf()
        var notes: Notes? = null
    }

    fun GetReadBookUpdatePlain(token : String, book: ReqSetReadBookUpdate.Book, readState: Int) : yb.i_2<ResSetReadBookUpdate> {
        return jc.l_2( Pair( book, readState ) )
                .l( sc.a_2.b )
                .k { readBookUpdatePlainRequest(it) }
                .h { requestReadBookUpdatePlain(token, it) }
                .g { checkReadBookUpdatePlain(it) }
    }

    fun GetReadDiscussionBookList(token: String, keyword: String, nPage: Int, nRows: Int, nUseTotalCount: Int) : yb.o_2< ReadingNoteBookList > {
        return jc.l_2( Quadruple( keyword, nPage, nRows, nUseTotalCount ) )
                .l( sc.a_2.b )
                .k { readDiscussionBookListRequest(it) }
                .h { requestReadDiscussionBookList(token, it) }
                .g { checkReadDiscussionBookList(it) }
                .k { readDiscussionBookListResult(it) }
                .m()
    }

    fun GetReadDiscussionCommentUpdate(token: String, type: String, bookcode: String, discussioncode: String, comment: Comment?, seq: Int) : yb.i_2< ReadingNoteBookList > {
        return jc.l_2( Quintuple( type, bookcode, discussioncode, comment, seq ) )
                .l( sc.a_2.b )
                .k { readDiscussionCommentUpdateRequest(it) }
                .h { requestReadDiscussionCommentUpdate(token, it) }
                .g { checkReadDiscussionCommentUpdate(it) }
                .k { readDiscussionCommentUpdateResult(it) }
    }

    fun GetReadDiscussionList(token: String, type: String, bookcode: String, onlyuser: String, nPage: Int, nRows: Int, report: Report?, nIndex: Int) : yb.i_2< ReadingNoteBookList > {
        return jc.l_2( Septuple( type, bookcode, onlyuser, nPage, nRows, report, nIndex ) )
                .l( sc.a_2.b )
                .k { readDiscussionListRequest(it) }
                .h { requestReadDiscussionList(token, it) }
                .g { checkReadDiscussionList(it) }
                .k { readDiscussionListResult(it) }
    }

    fun GetReadReportBookList(token: String, keyword : String, nPage: Int, nRows: Int, ismine: String, nTotalCount: Int ) : yb.o_2< ReadingNoteBookList > {
        return jc.l_2( Quintuple( keyword, nPage, nRows, ismine, nTotalCount ) )
            .l( sc.a_2.b )
            .k { readReportBookListRequest(it) }
            .h { requestReadReportBookList(token, it) }
            .g { checkReadReportBookList(it) }
            .k { readReportBookListResult(it) }
            .m()
    }

    fun GetReadingNoteBookAnnotationList(token: String, bookcode: String, nBookType: Int) : yb.i_2< ResGetReadingNoteBookAnnotationList > {
        // The request step below ignores the emitted value and uses the captured bookcode and
        // nBookType directly.
        val source = yb.i_2.j( bookcode, nBookType ).l( sc.a_2.b )
        return source
                    .k { readingNoteBookAnnotationListRequest(bookcode, nBookType) }
                    .h { requestReadingNoteBookAnnotationList(token, it) }
                    .g { checkReadingNoteBookAnnotationList(it) }
                    .k { readingNoteBookAnnotationListResult(it) }
    }

    fun GetReadingNoteBookList(token : String, nPage : Int) : yb.o_2< ReadingNoteBookList > {
        val source = yb.i_2.i( nPage ).l( sc.a_2.b )
        // nPage is passed both as the captured argument and as the emitted value.
        val responses = jc.m_2( source ) { readingNoteBookListRequest(nPage, it) }
                    .h { requestReadingNoteBookList(token, it) }
        val checked = jc.f_2( responses ) { checkReadingNoteBookList(it) }
        return jc.m_2( checked ) { readingNoteBookListResult(it) }.m()
    }

    fun GetReadingNoteUpdate(token: String, bookcode : String, note: Note, nIndex: Int) : yb.i_2< ResSetReadingNoteUpdate > {
        return jc.l_2( Triple( bookcode, note, nIndex ) )
            .l( sc.a_2.b )
            .k { readingNoteUpdateRequest(it) }
            .h { requestReadingNoteUpdate(token, it) }
            .g { checkReadingNoteUpdate(it) }
            .k { readingNoteUpdateResult(it) }
    }

    // Logs out when the login check does not answer "true" or reports an expired period.
    fun ReLogin() {
        val loginController = LoginController()
        val token = LibrarySync.getUserToken()
        // This throws NullPointerException when no user token is stored, before any login check
        // runs.
        val authToken = token!!

        val referenceTime = loginController
                                .checkLogin( jc.l_2( authToken )
                                            .k { reLoginRequest(it) }
                                            .h { requestReLogin(authToken, it) } )
                                .toString()

        // Any answer other than exactly "true" logs out. For example, "True" or "true " also
        // trigger logout.
        if( referenceTime != "true" || referenceTime.contains( "유효 기간이 지났습니다" ) )
            loginController.logout()
    }

    fun RenewToken( token: String ) : yb.o_2< String > {
        return jc.l_2( token )
                    .l( sc.a_2.b )
                    .k { renewTokenRequest(it) }
                    .h { requestRenewToken(token, it) }
                    .g { checkRenewToken(it) }
                    .k { renewTokenResult(it) }
                    .m()
    }

    fun SetReadReportUpdate(token: String, type: String, bookcode: String, report: Report, nSection: Int ) : yb.o_2< ResSetReportUpdate > {
        return jc.l_2( Quadruple( type, bookcode, report, nSection ) )
                .l( sc.a_2.b )
                .k { readReportUpdateRequest(it) }
                .h { requestReadReportUpdate(token, it) }
                .g { checkReadReportUpdate(it) }
                .m()
    }

    fun SetReadingTimeUpdate(token: String, bookcode: String, mode: String, detailcode: String, startdate: String, enddate: String, percent: String, nPart: Int ) : yb.i_2< ResSetReadingTimeUpdate > {

        return jc.l_2( Septuple( bookcode, mode, detailcode, startdate, enddate, percent, nPart ) )
                .l( sc.a_2.b )
                .k { readingTimeUpdateRequest(it) }
                .h { requestReadingTimeUpdate(token, it) }
                .g { checkReadingTimeUpdate(it) }
    }

    fun SetReportCommentUpdate(token: String, type: String, reportcode: String, comment: Comment, nIndex: Int) : yb.o_2< ReadingNoteBookList > {
        return jc.l_2( Quadruple( type, reportcode, comment, nIndex ) )
            .l( sc.a_2.b )
            .k { reportCommentUpdateRequest(it) }
            .h { requestReportCommentUpdate(token, it) }
            .g { checkReportCommentUpdate(it) }
            .k { reportCommentUpdateResult(it) }
            .m()
    }

    /**
     * The request steps here, in challengeStart and in fetchReadingNoteUpdate take no token
     * argument, unlike the token-taking methods above.
     */
    fun challengeEnd(bookCode: String, flag: String, challengeCode: String, r_begindate: String?): yb.i_2<ResChallengeEnd> {
        return jc.l_2( Quadruple( bookCode, flag, challengeCode, r_begindate ) )
                .l( sc.a_2.b )
                .k { challengeEndRequest(it) }
                .h { requestChallengeEnd(it) }
                .g { checkChallengeEnd(it) }
    }

    fun challengeStart(bookCode: String, type: String, seq: Int): yb.i_2<ResChallengeStart> {
        return jc.l_2( Triple( bookCode, type, seq ) )
                .l( sc.a_2.b )
                .k { challengeStartRequest(it) }
                .h { requestChallengeStart(it) }
                .g { checkChallengeStart(it) }
    }

    fun fetchReadingNoteUpdate(bookCode: String, note: Note) : yb.i_2< ResSetReadingNoteUpdate > {
        val source = jc.l_2( Pair( bookCode, note ) ).l( sc.a_2.b )
        val responses = jc.m_2( source ) { fetchReadingNoteUpdateRequest(it) }
                .h { requestFetchReadingNoteUpdate(it) }
        val checked = jc.f_2( responses ) { checkFetchReadingNoteUpdate(it) }
        return jc.m_2( checked ) { fetchReadingNoteUpdateResult(it) }
    }

    fun getEventService(): yb.o_2<ResEventService> {
        val service = ReqEventService()
        // The request data is always 1, whatever the caller needs.
        service.setData(1)
        // This chain has no l(sc.a_2.b) step, unlike most methods in this class.
        return jc.l_2( service )
                .h { requestEventService(it) }
                .g { checkEventService(it) }
                .m()
    }

    /**
     * No check step runs, so callers get the raw ResPwdChange and must read its result themselves.
     */
    fun getPwdChange(req : ReqPwdChange): yb.i_2<ResPwdChange> {
        return jc.l_2( req )
                .l( sc.a_2.b )
                .h { requestPwdChange(it) }
    }

    fun getUpdateCheck(): yb.a_2 {
        val check = ReqUpdateCheck()
        val updateChecks = jc.l_2( check )
                .h { requestUpdateCheck(it) }
                .g { checkUpdateCheck(it) }
        return jc.k_2( updateChecks )
    }

    /**
     * This overload takes a list of notes and is chosen over the single-Note version by argument
     * type. It uses the plural readingNotes request, check and result steps.
     */
    fun GetReadingNoteUpdate(token: String, bookcode: String, note: ArrayList<Note>, nIndex: Int) : yb.i_2< ResSetReadingNoteUpdate > {
        val source = jc.l_2( Triple( bookcode, note, nIndex ) ).l( sc.a_2.b )
        val responses = jc.m_2( source ) { readingNotesUpdateRequest(it) }
            .h { requestReadingNotesUpdate(token, it) }
        val checked = jc.f_2( responses ) { checkReadingNotesUpdate(it) }
        return jc.m_2( checked ) { readingNotesUpdateResult(it) }
    }

    fun GetReadBookUpdate(token : String, book: ReadBook, readState: Int, isRequired: Int) : yb.o_2<ReadBookSync> {
        // Five of the fields are forced with !!, so a null bookcode, lastreadpercent,
        // lastreadfile, lastreadpos or lastreaddate throws before any request is built. seq and
        // the two ints are passed as they are.
        return jc.l_2( Octuple( book.bookcode!!, book.seq, book.lastreadpercent!!,
                                book.lastreadfile!!, book.lastreadpos!!, book.lastreaddate!!,
                                readState, isRequired ) )
                .l( sc.a_2.b )
                .k { readBookUpdateRequest(it) }
                .h { requestReadBookUpdate(token, it) }
                .g { checkReadBookUpdate(it) }
                .k { readBookUpdateResult(it) }
                .m()
    }

    private fun appBookRequest(it: Int): ReqGetAppBook {
        val book = ReqGetAppBook()
        book.setData(it)
        return book
    }

    private fun requestAppBook(it: ReqGetAppBook): yb.l_2<*> {
        // The header value is a single space followed by the token. For example, the token "abc"
        // gives " abc".
        return API.request(it, mapOf("Authorization" to " " + authToken))
    }

    private fun appNoticeRequest(it: Int): ReqGetAppNotice {
        val notice = ReqGetAppNotice()
        notice.setData("", it)
        return notice
    }

    private fun requestAppNotice(it: ReqGetAppNotice): yb.l_2<*> {
        return API.request(it, mapOf("Authorization" to " " + authToken))
    }

    // Drops notices of type "C" that belong to another CP code.
    private fun filterAppNotices(res: ResGetAppNotice): ResGetAppNotice {
        // If no CP code is stored, every type "C" notice with a non-null uiscode is dropped.
        val cpCode = Preferences.get("KEY_CP_CODE")
        val list: MutableList<ResGetAppNotice.Notice> = ArrayList()
        val notices = res.notices
        // A null notices list becomes an empty list, so the returned object never carries null
        // notices.
        if (notices != null) {
            for (notice in notices) {
                // Notices of any other type are kept whatever their uiscode.
                if (notice.type == "C" && notice.uiscode != cpCode) {
                    continue
                }
                list.add(notice)
            }
        }
        // The passed response is changed in place and returned, so the caller's reference sees the
        // filtered list.
        res.notices = list
        return res
    }

    private fun requestBookInfoList(token: String, it: ReqGetHomeBookInfoList): yb.l_2<*> {
        return API.request(it, mapOf("Authorization" to " " + token))
    }

    private fun checkBookInfoList(it: ResGetHomeBookInfoList): Boolean {
        val result = it.result
        // Only result 0 passes. A null or non-zero result runs onError and then throws, so this
        // function never returns false.
        if (result == null || result != 0) {
            // onError runs before the throw, so it sees the failing result even though the
            // exception ends the chain.
            onError(it.result)
            throw makeErrorMsg(it.message)
        }
        return true
    }

    private fun requestCategory(token: String, it: ReqGetCategoryList): yb.l_2<*> {
        return API.request(it, mapOf("Authorization" to " " + token))
    }
}
