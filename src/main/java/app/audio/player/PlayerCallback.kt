package app.audio.player

/**
 * Hands the start position of a bookmark that was just saved on to the screen's callback; the
 * save's success and error paths both end here.
 */
class PlayerCallback(val callback: (String) -> Unit) : (String) -> Unit {
    override fun invoke(startPos: String) {
        callback(startPos)
    }
}
