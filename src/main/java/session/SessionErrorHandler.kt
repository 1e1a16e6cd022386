package session

import app.login.LoginController

/**
 * What a session error code of an API answer (-1001..-1004) leads to: the token is renewed, or the
 * user is logged out when that fails.
 */
class SessionErrorHandler {
    fun handle() {
        LoginController().handleAuthError()
    }
}
