package com.evdator.ebook.ui.home.api

import com.evdator.aladin.R
import com.evdator.ebook.Evdator
import com.evdator.ebook.api.API
import com.evdator.ebook.api.request.ReqEventService
import com.evdator.ebook.api.request.ReqPwdChange
import com.evdator.ebook.api.request.ReqSetReadingNoteUpdate
import com.evdator.ebook.api.request.ReqUpdateCheck
import com.evdator.ebook.api.response.ResSetReadingNoteUpdate
import com.evdator.ebook.api.response.ResUpdateCheck
import com.evdator.ebook.api.response.UpdateCheck
import com.evdator.ebook.db.data.Book
import app.error.NetworkErrors
import app.image.LibrarySync
import app.login.LoginController

import java.util.Locale

class HomeAPI {

    val authToken: String
        get() = LibrarySync.userToken()

    val apiVersion: Int
        get() = 1

    private fun fetchReadingNoteUpdateRequest(it: ReqSetReadingNoteUpdate) =
        API.request(it, mapOf("Authorization" to " " + authToken))

    private fun fetchReadingNoteUpdateCheck(it: ResSetReadingNoteUpdate): Boolean {
        // Any non-zero result fails the chain with the server's message. Only 0 returns true.
        if (it.result != 0) {
            throw makeErrorMsg(it.message)
        }
        return true
    }

    private fun fetchReadingNoteUpdateResult(it: ResSetReadingNoteUpdate): ResSetReadingNoteUpdate = it

    private fun eventServiceRequest(it: ReqEventService) =
        API.request(it, mapOf("Authorization" to " " + LibrarySync.userToken()))

    /**
     * This request and the update check send no Authorization header.
     */
    private fun pwdChangeRequest(it: ReqPwdChange) = API.request(it)

    private fun updateCheckRequest(it: ReqUpdateCheck) = API.request(it)

    // A forced update ("Y") ends the chain with the server's message as the error.
    private fun updateCheckFilter(res: ResUpdateCheck): Boolean {
        if (res.result == 0) {
            val list: List<UpdateCheck>? = res.list
            // Only the first entry's flag is read. A null or empty list, or a non-zero result,
            // lets the chain continue.
            if (list?.firstOrNull()?.au_force_flag == "Y") {
                // A null server message becomes an empty one.
                throw NetworkErrors.create(res.resultMsg ?: "")
            }
        }
        return true
    }

    private fun makeErrorMsg(msg: String?): Exception {
        // A null or blank server message is replaced by the app's default error string.
        val errorMsg = if (msg.isNullOrBlank()) {
            String.format(
                Locale.getDefault(),
                Evdator.instance.getString(R.string.error_default_msg_int)
            )
        } else {
            msg
        }

        return NetworkErrors.create(errorMsg)
    }

    // Token-related error codes hand over to the login handler.
    private fun onError(error: Int?, starLogin: Boolean = true) {

        val errorList: ArrayList<Int>

        // -1002 goes to the login handler only when starLogin is true, which is the default.
        if (starLogin) {
            errorList = arrayListOf(-1001, -1002, -1003, -1004)
        } else {
            errorList = arrayListOf(-1001, -1003, -1004)
        }
        // A null code is never in the list, so it does nothing. Codes outside the list are ignored
        // here too.
        if (error in errorList) {
            LoginController().handleAuthError()
        }
    }

    class Books {
        var name: String? = ""
        var booktotal: Int? = 0
        var book: List<Book> = ArrayList()
        var uil_code: String? = ""
    }

    class HomeBookList() {
        var result: Int? = -1
        var message: String? = ""
        var imageBaseUrl: String? = ""
        var total: Int? = 0
        var books: List<Books> = ArrayList()
        var serieslist: List<Series> = ArrayList()
    }

    class UserNote() {
        var ebookId: String = ""
        var authorNm: String = ""
        var imageUrl: String = ""
        var goodsNm: String = ""
        var bookMarkCnt: Int = 0          // 북마크 건수
        var memoCnt: Int = 0              // 메모 등록 건수
        var highLightCnt: Int = 0          // 하이라이트 등록건수
        var regDt: String = ""            // 기록일자
        var seq: Int = 0
    }

    class UserNoteBook() {
        var ebookId: String? = ""
        var totCnt: Int? = 0
        var noteDetailList: List<UserNoteBookDetail> = ArrayList()
    }

    class UserNoteBookDetail() {
        var ebookId: String? = ""
        var goodsNm: String? = ""
        var imageUrl: String? = ""
        var pagePerCent: String? = ""
        var noteGb: Int? = 0              // 기록 구분
        var seq: Int? = 0

        // 공통
        var regDt: String? = ""

        // 하이라이트
        var strText: String? = ""
        var backColor: String? = ""

        // 메모
        var strMemo: String? = ""
    }
}
