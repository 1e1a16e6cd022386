/*
 * Holds a challenge-start request's type and amount and returns its endpoint path.
 */
package com.evdator.ebook.api.request

/**
 * 도전 시작
 */
data class ReqChallengeStart(
    val ver: Int,
    val ucm_code: String,
    val type: String,
    val amount: Int
) : ReqBukersBaseObject() {
    override fun getMethodName(): String {
        return "/Api/challenge/start"
    }
}
