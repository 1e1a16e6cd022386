/*
 * Sends ref and Q under a dotted service method name, not a path.
 */
package com.evdator.ebook.api.request

data class ReqPwdChange(
    val ref : Int,
    val Q : String
) : ReqBukersBaseObject() {
    override fun getMethodName() = "AuthService.User.PwdChange"
}
