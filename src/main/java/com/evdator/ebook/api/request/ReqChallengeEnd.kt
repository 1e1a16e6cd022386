/*
 * Holds the data for ending a challenge, with an optional shareImage, and returns its endpoint
 * path.
 */
package com.evdator.ebook.api.request

/**
 * 도전 종료
 */
data class ReqChallengeEnd(
    val ver: Int,
    val ucm_code: String,
    val flag: String,
    val challengeCode: String,
    val shareImage: String?
) : ReqBukersBaseObject() {
    override fun getMethodName(): String {
        return "/Api/challenge/end"
    }
}
