/*
 * Supplies a function that ignores its argument and builds a ReqGetCategoryList from the token,
 * last sync date and version captured at construction.
 */
package com.evdator.ebook.ui.home.api

import com.evdator.ebook.api.request.ReqGetCategoryList

internal class GetCategoryRequestBuilder(token: String, lastSyncDate: String, ver: Int) : (Any?) -> ReqGetCategoryList {
    private val token = token
    private val lastSyncDate = lastSyncDate
    private val ver = ver

    override fun invoke(p1: Any?): ReqGetCategoryList {
        val request = ReqGetCategoryList()
        request.setData(token, lastSyncDate, ver)
        return request
    }
}
