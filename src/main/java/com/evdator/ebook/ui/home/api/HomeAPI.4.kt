package com.evdator.ebook.ui.home.api

import com.evdator.ebook.api.API
import com.evdator.ebook.api.Octuple
import com.evdator.ebook.api.Quadruple
import com.evdator.ebook.api.Quintuple
import com.evdator.ebook.api.Septuple
import com.evdator.ebook.api.Sixtuple
import com.evdator.ebook.api.request.ReqDelDownBook
import com.evdator.ebook.api.request.ReqDownload
import com.evdator.ebook.api.request.ReqGetCategoryBookList
import com.evdator.ebook.api.request.ReqGetContentLike
import com.evdator.ebook.api.request.ReqGetDiscussionBookList
import com.evdator.ebook.api.request.ReqGetDiscussionList
import com.evdator.ebook.api.request.ReqGetHomeBookList
import com.evdator.ebook.api.request.ReqGetReadBookEdit
import com.evdator.ebook.api.request.ReqGetReadBookList
import com.evdator.ebook.api.request.ReqGetReadingNoteBookAnnotationList
import com.evdator.ebook.api.request.ReqGetReportBookList
import com.evdator.ebook.api.request.ReqGetReportIsopenUpdate
import com.evdator.ebook.api.request.ReqGetReportList
import com.evdator.ebook.api.request.ReqSetDiscussionCommentUpdate
import com.evdator.ebook.api.request.ReqSetReadBookUpdate
import com.evdator.ebook.api.response.ResDonload
import com.evdator.ebook.api.response.ResGetCategoryBookList
import com.evdator.ebook.api.response.ResGetCategoryList
import com.evdator.ebook.api.response.ResGetContentLike
import com.evdator.ebook.api.response.ResGetDiscussionList
import com.evdator.ebook.api.response.ResGetHomeBookList
import com.evdator.ebook.api.response.ResGetReadBookEdit
import com.evdator.ebook.api.response.ResGetReadBookList
import com.evdator.ebook.api.response.ResGetReadingNoteBookAnnotationList
import com.evdator.ebook.api.response.ResGetReportBookList
import com.evdator.ebook.api.response.ResGetReportList
import com.evdator.ebook.api.response.ResSetDiscussionCommentUpdate
import com.evdator.ebook.api.response.ResSetReadBookUpdate
import com.evdator.ebook.db.data.Comment
import com.evdator.ebook.db.data.Report
import app.reading.notes.ReadingNoteMapper

/**
 * Builds requests from tuples, sends them through API.request with the token in an Authorization
 * header, and treats a result of 0 as the only success.
 */
class HomeAPI {

	// A result other than 0 is reported and ends the stream with an error.
	private fun checkCategoryResult(response: ResGetCategoryList): Boolean {
		if (response.result != 0) {
			onError(response.result, false)
			throw makeErrorMsg(response.message)
		}
		return true
	}

	/**
	 * Tuple positions go to setData in order, first to seventh, so the tuple's type order must
	 * match setData's parameter order.
	 */
	private fun makeCategoryBookListRequest(
		params: Septuple<String, Int, Int, String, List<String>, String, Int>
	): ReqGetCategoryBookList {
		val list = ReqGetCategoryBookList()
		list.setData(params.first, params.second, params.third, params.fourth, params.fifth, params.sixth, params.seventh)
		return list
	}

	private fun requestCategoryBookList(token: String, request: ReqGetCategoryBookList) =
		API.request(request, mapOf("Authorization" to " $token"))

	/**
	 * Never returns false: a result of 0 gives true, any other result reports the code to onError
	 * and throws, so a filter using it either passes the item or ends the stream.
	 */
	private fun checkCategoryBookListResult(response: ResGetCategoryBookList): Boolean {
		if (response.result != 0) {
			onError(response.result)
			throw makeErrorMsg(response.message)
		}
		return true
	}

	/**
	 * Unlike the other requests, the version comes from apiVersion rather than from the caller.
	 */
	private fun makeContentLikeRequest(contentId: String): ReqGetContentLike {
		val like = ReqGetContentLike()
		like.setData(contentId, apiVersion)
		return like
	}

	private fun requestContentLike(request: ReqGetContentLike) =
		API.request(request, mapOf("Authorization" to " $authToken"))

	private fun checkContentLikeResult(response: ResGetContentLike): Boolean {
		if (response.result != 0) {
			onError(response.result)
			throw makeErrorMsg(response.message)
		}
		return true
	}

	private fun requestDelDownload(token: String, request: ReqDelDownBook) =
		API.request(request, mapOf("Authorization" to " $token"))

	private fun checkDelDownloadResult(response: ResDonload): Boolean {
		if (response.result != 0) {
			onError(response.result)
			throw makeErrorMsg(response.message)
		}
		return true
	}

	/**
	 * Passes the response through unchanged once its result has been checked.
	 */
	private fun returnDelDownloadResult(response: ResDonload): ResDonload {
		return response
	}

	private fun requestDownload(token: String, request: ReqDownload) =
		API.request(request, mapOf("Authorization" to " $token"))

	/**
	 * A failure here is not passed to onError; the stream only ends with the error built from the
	 * message.
	 */
	private fun checkDownloadResult(response: ResDonload): Boolean {
		if (response.result != 0) {
			throw makeErrorMsg(response.message)
		}
		return true
	}

	private fun requestHomeBookList(token: String, request: ReqGetHomeBookList) =
		API.request(request, mapOf("Authorization" to " $token"))

	private fun checkHomeBookListResult(response: ResGetHomeBookList): Boolean {
		if (response.result != 0) {
			onError(response.result)
			throw makeErrorMsg(response.message)
		}
		return true
	}

	private fun requestReadBookEdit(token: String, request: ReqGetReadBookEdit) =
		API.request(request, mapOf("Authorization" to " $token"))

	private fun checkReadBookEditResult(response: ResGetReadBookEdit): Boolean {
		if (response.result != 0) {
			onError(response.result)
			throw makeErrorMsg(response.message)
		}
		return true
	}

	private fun requestReadBookList(token: String, request: ReqGetReadBookList) =
		API.request(request, mapOf("Authorization" to " $token"))

	private fun checkReadBookListResult(response: ResGetReadBookList): Boolean {
		if (response.result != 0) {
			onError(response.result)
			throw makeErrorMsg(response.message)
		}
		return true
	}

	private fun makeReportIsopenUpdateRequest(
		params: Sixtuple<String, String, String, Int, Int, Int>
	): ReqGetReportIsopenUpdate {
		val update = ReqGetReportIsopenUpdate()
		update.setData(params.first, params.second, params.third, params.fourth, params.fifth, params.sixth)
		return update
	}

	private fun requestReportIsopenUpdate(token: String, request: ReqGetReportIsopenUpdate) =
		API.request(request, mapOf("Authorization" to " $token"))

	private fun checkReportIsopenUpdateResult(response: ResGetReportList): Boolean {
		if (response.result != 0) {
			onError(response.result)
			throw makeErrorMsg(response.message)
		}
		return true
	}

	/**
	 * An isopen update answers with a report list, so it goes through the same mapper call as
	 * mapReportList.
	 */
	private fun mapReportIsopenUpdate(response: ResGetReportList): ReadingNoteBookList {
		// A new ReadingNoteMapper is created on every call, so the mapper holds no state between
		// responses.
		return ReadingNoteMapper().fromReportList(response)
	}

	private fun makeReportListRequest(params: Sixtuple<String, String, String, Int, Int, Int>): ReqGetReportList {
		val list = ReqGetReportList()
		list.setData(params.first, params.second, params.third, params.fourth, params.fifth, params.sixth)
		return list
	}

	private fun requestReportList(token: String, request: ReqGetReportList) =
		API.request(request, mapOf("Authorization" to " $token"))

	private fun checkReportListResult(response: ResGetReportList): Boolean {
		if (response.result != 0) {
			onError(response.result)
			throw makeErrorMsg(response.message)
		}
		return true
	}

	private fun mapReportList(response: ResGetReportList): ReadingNoteBookList {
		return ReadingNoteMapper().fromReportList(response)
	}

	private fun makeReadBookUpdateRequest(
		params: Octuple<String, Int, Int, Int, String, String, Int, Int>
	): ReqSetReadBookUpdate {
		val update = ReqSetReadBookUpdate()
		update.setData(
			params.first, params.second, params.third, params.fourth,
			params.fifth, params.sixth, params.seventh, params.eighth
		)
		return update
	}

	private fun requestReadBookUpdate(token: String, request: ReqSetReadBookUpdate) =
		API.request(request, mapOf("Authorization" to " $token"))

	/**
	 * Like checkDownloadResult, the read-book update checks only throw and never call onError.
	 */
	private fun checkReadBookUpdateResult(response: ResSetReadBookUpdate): Boolean {
		if (response.result != 0) {
			throw makeErrorMsg(response.message)
		}
		return true
	}

	/**
	 * The publisher variant differs from the plain one only by the extra r(3) on the request.
	 */
	private fun requestReadBookUpdatePublisher(token: String, request: ReqSetReadBookUpdate) =
		API.request(request, mapOf("Authorization" to " $token")).r(3)

	private fun checkReadBookUpdatePublisherResult(response: ResSetReadBookUpdate): Boolean {
		if (response.result != 0) {
			throw makeErrorMsg(response.message)
		}
		return true
	}

	private fun requestReadBookUpdatePlain(token: String, request: ReqSetReadBookUpdate) =
		API.request(request, mapOf("Authorization" to " $token"))

	private fun checkReadBookUpdatePlainResult(response: ResSetReadBookUpdate): Boolean {
		if (response.result != 0) {
			throw makeErrorMsg(response.message)
		}
		return true
	}

	private fun makeDiscussionBookListRequest(params: Quadruple<String, Int, Int, Int>): ReqGetDiscussionBookList {
		val list = ReqGetDiscussionBookList()
		list.setData(params.first, params.second, params.third, params.fourth)
		return list
	}

	private fun requestDiscussionBookList(token: String, request: ReqGetDiscussionBookList) =
		API.request(request, mapOf("Authorization" to " $token"))

	/**
	 * Discussion book lists come back as ResGetReportBookList and are mapped by
	 * fromReportBookList, the same as report book lists.
	 */
	private fun checkDiscussionBookListResult(response: ResGetReportBookList): Boolean {
		if (response.result != 0) {
			onError(response.result)
			throw makeErrorMsg(response.message)
		}
		return true
	}

	private fun mapDiscussionBookList(response: ResGetReportBookList): ReadingNoteBookList {
		return ReadingNoteMapper().fromReportBookList(response)
	}

	private fun makeDiscussionCommentUpdateRequest(
		params: Quintuple<String, String, String, Comment, Int>
	): ReqSetDiscussionCommentUpdate {
		val update = ReqSetDiscussionCommentUpdate()
		update.setData(params.first, params.second, params.third, params.fourth, params.fifth)
		return update
	}

	private fun requestDiscussionCommentUpdate(token: String, request: ReqSetDiscussionCommentUpdate) =
		API.request(request, mapOf("Authorization" to " $token"))

	private fun checkDiscussionCommentUpdateResult(response: ResSetDiscussionCommentUpdate): Boolean {
		if (response.result != 0) {
			onError(response.result)
			throw makeErrorMsg(response.message)
		}
		return true
	}

	private fun makeDiscussionListRequest(
		params: Septuple<String, String, String, Int, Int, Report, Int>
	): ReqGetDiscussionList {
		val list = ReqGetDiscussionList()
		list.setData(params.first, params.second, params.third, params.fourth, params.fifth, params.sixth, params.seventh)
		return list
	}

	private fun requestDiscussionList(token: String, request: ReqGetDiscussionList) =
		API.request(request, mapOf("Authorization" to " $token"))

	private fun checkDiscussionListResult(response: ResGetDiscussionList): Boolean {
		if (response.result != 0) {
			onError(response.result)
			throw makeErrorMsg(response.message)
		}
		return true
	}

	private fun makeReportBookListRequest(params: Quintuple<String, Int, Int, String, Int>): ReqGetReportBookList {
		val list = ReqGetReportBookList()
		list.setData(params.first, params.second, params.third, params.fourth, params.fifth)
		return list
	}

	private fun requestReportBookList(token: String, request: ReqGetReportBookList) =
		API.request(request, mapOf("Authorization" to " $token"))

	private fun checkReportBookListResult(response: ResGetReportBookList): Boolean {
		if (response.result != 0) {
			onError(response.result)
			throw makeErrorMsg(response.message)
		}
		return true
	}

	private fun mapReportBookList(response: ResGetReportBookList): ReadingNoteBookList {
		return ReadingNoteMapper().fromReportBookList(response)
	}

	/**
	 * The request is built by the caller's function and cast here, so toRequest must return a
	 * ReqGetReadingNoteBookAnnotationList.
	 */
	private fun makeAnnotationListRequest(
		toRequest: (Any?) -> Any?,
		value: Any?
	): ReqGetReadingNoteBookAnnotationList {
		// Any other type throws ClassCastException, and a null result also fails the cast.
		return toRequest(value) as ReqGetReadingNoteBookAnnotationList
	}

	private fun requestAnnotationList(token: String, request: ReqGetReadingNoteBookAnnotationList) =
		API.request(request, mapOf("Authorization" to " $token"))

	private fun checkAnnotationListResult(response: ResGetReadingNoteBookAnnotationList): Boolean {
		if (response.result != 0) {
			onError(response.result)
			throw makeErrorMsg(response.message)
		}
		return true
	}

	/**
	 * Returns the raw response; unlike the report lists, annotation lists are not mapped to
	 * ReadingNoteBookList.
	 */
	private fun returnAnnotationList(
		response: ResGetReadingNoteBookAnnotationList
	): ResGetReadingNoteBookAnnotationList {
		return response
	}
}
