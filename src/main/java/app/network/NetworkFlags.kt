package app.network

import app.click.ResultListener
import app.click.UiAction

/**
 * Tells a screen whether the network is missing: true when it is offline, false when it is back.
 * The screen shows or hides its offline banner on the flag.
 */
object NetworkFlags {
    @JvmStatic
    fun postFlag(offline: Boolean, listener: ResultListener) {
        listener.onResult(UiAction.BooleanFlag(offline))
    }
}

/** The same report, called by its other name. */
fun notifyOffline(offline: Boolean, listener: ResultListener) = NetworkFlags.postFlag(offline, listener)
