/*
 * Decides, on the main thread, what to do with an incoming intent. Only a view intent goes on to a
 * network check. Only then does the link parsing step run on the IO dispatcher. Parsing writes
 * scheme and host into shared fields, and the main-thread code reads them afterwards to pick
 * between onLinkOpened and onLinkError.
 */
package app.deeplink

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import androidx.annotation.StringRes
import com.evdator.aladin.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Reports through the listener whether the intent is a view link and, if so, its scheme and host
 * or an error.
 * An SSO link (its query SSO, base64 JSON) reports its SSOID and SITEID as scheme and host.
 */
class EvdatorDeepLinkHandler(context: Context?, intent: Intent?, mOnHandle: DeepLinkListener) {

    interface DeepLinkListener {
        fun onLinkOpened(scheme: String, host: String)
        fun onLinkIgnored()
        fun onLinkError(@StringRes msg: Int)
    }

    private val context: Context? = context
    @JvmField internal val intent: Intent? = intent
    private val listener: DeepLinkListener = mOnHandle
    @JvmField internal var scheme: String? = null
    @JvmField internal var host: String? = null
    /**
     * Every launch runs on the main dispatcher, so each listener callback is delivered on the main
     * thread.
     */
    private val job = Job()
    private val scope = CoroutineScope(Dispatchers.Main + job)

    private suspend fun handleLink() {
        // A null context throws here, so the caller must pass one whenever the intent is a view
        // intent.
        val mgr = context!!.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // Network types 0, 1, 6 and 7 are each looked up. A null info counts as not connected, and
        // a single connected type is enough to go on.
        val netState = mgr.getNetworkInfo(0)
        val wifiState = mgr.getNetworkInfo(1)
        val bluetoothState = mgr.getNetworkInfo(6)
        val wimaxState = mgr.getNetworkInfo(7)
        val isWifiConn = wifiState != null && wifiState.isConnected
        val isNetConn = netState != null && netState.isConnected
        val isBluetoothConn = bluetoothState != null && bluetoothState.isConnected
        val isWimaxConn = wimaxState != null && wimaxState.isConnected
        val isConnected = isWifiConn or isNetConn or isBluetoothConn or isWimaxConn
        if (isConnected) {
            withContext(Dispatchers.IO) {
                // An SSO link (query SSO) gives its SSOID and SITEID; any other link its scheme and host.
                if (SetIntentDataLambda(this@EvdatorDeepLinkHandler, null).invokeSuspend(Unit) == null) {
                    // This runs only when the parsing step returned null. It reads the URI
                    // directly, and it leaves scheme and host null when the intent has no data.
                    val uri = intent?.data
                    uri?.let {
                        scheme = it.scheme
                        host = it.host
                    }
                }
            }
            if (scheme.isNullOrBlank() || host.isNullOrBlank()) {
                listener.onLinkError(R.string.deep_link_error_scheme)
            } else {
                listener.onLinkOpened(scheme.toString(), host.toString())
            }
        } else {
            listener.onLinkError(R.string.deep_link_error_network)
        }
    }

    fun onHandleProcess() {
        scope.launch {
            val action = intent?.action
            // A null intent gives a null action, so it is ignored rather than treated as an error.
            val isViewType = !action.isNullOrBlank() && intent?.action == Intent.ACTION_VIEW
            if (isViewType) {
                handleLink()
            } else {
                listener.onLinkIgnored()
            }
        }
    }
}
