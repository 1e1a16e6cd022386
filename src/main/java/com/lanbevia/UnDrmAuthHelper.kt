/*
 * Holds the settings and state for a DRM authorization session and passes the request work to the
 * native undrmclient library through its external functions. Setting AuthUrl or DownURL turns
 * "&amp;" into "&" and splits the URL into host, port and page fields, so those fields are only
 * current after the setter runs. setUUID builds DownloadBookPath from BookBasePath, so
 * BookBasePath must be set first.
 */
package com.lanbevia

import android.content.Context

import java.io.File

@Suppress("unused")
class UnDrmAuthHelper(context: Context)
{
    companion object
    {
        // The library loads once, when the class is first initialized, so the external functions
        // are bound before any instance calls them.
        init
        {
            try
            {
                System.loadLibrary("undrmclient")
            }
            catch(e: Exception)
            {
                e.printStackTrace()
            }
        }
    }

    private var decFileKey: ByteArray? = null

    private var D: Boolean = false
    var DeviceID: String? = null
    var AuthUrl: String? = null
        set(url)
        {
            field = url
            val authUrl = url!!.replace("&amp;", "&")
            field = authUrl
            // The port is reset before parsing, so a URL with no scheme or no '/' after the host
            // leaves port 80 and keeps the earlier host and page.
            AuthURLPort = 80

            var pos = authUrl.indexOf("http://")

            if(pos == -1)
            {
                pos = authUrl.indexOf("https://")

                if(pos == -1)
                    return

                _isSecureAuth = true
            }
            else
                _isSecureAuth = false

            val posHost = pos + if(_isSecureAuth) 8 else 7
            val posPage = authUrl.indexOf('/', posHost)
            val posPort = authUrl.indexOf(':', posHost)
            if(posPage > 0)
            {
                // A colon counts as a port separator only if it comes before the first '/' after
                // the host.
                if(posPort in 1..posPage)
                {
                    AuthURLHost = authUrl.substring(posHost, posPort)
                    AuthURLPort = authUrl.substring(posPort + 1, posPage).toInt()
                }
                else
                {
                    AuthURLHost = authUrl.substring(posHost, posPage)

                    // With no explicit port, https gets 443 and http gets 80.
                    AuthURLPort = if(_isSecureAuth) 443 else 80
                }
                AuthURLPage = authUrl.substring(posPage)
            }
        }

    private var _isSecureAuth = false
    val isSecureAuth: Boolean
        get()
        {
            return _isSecureAuth
        }
    var AuthURLHost: String? = null
    var AuthURLPage: String? = null
    var AuthURLPort = 0
    var BaseInfo: String? = null
    var OrderCD: String? = null
    var BookBasePath: String? = null
    var DownloadBookPath: String? = null
    private var RootContentPath: String? = null
    private var licenseKey: String? = null

    private var UUID: String? = null

    fun getUUID(): String?
    {
        return UUID
    }

    fun setUUID(uUID: String)
    {
        UUID = uUID
        // For example, BookBasePath "/data/books" and uUID "abc" give "/data/books/abc" with a '/'
        // separator.
        DownloadBookPath = "$BookBasePath${File.separator}$uUID"
    }

    fun getLicenseKey(): String?
    {
        return licenseKey
    }

    fun setLicenseKey(licenseKey: String)
    {
        this.licenseKey = licenseKey
    }

    var DownURL: String? = null
        set(down)
        {
            field = down
            val downUrl = down!!.replace("&amp;", "&")
            field = downUrl
            val pos = downUrl.indexOf("http://")
            val posSecure = if(pos == -1) downUrl.indexOf("https://") else -1
            val posHost = if(posSecure != -1) posSecure + 8 else pos + 7
            val posLast = downUrl.indexOf('/', posHost)
            if(posLast > 0)
            {
                DownURLHost = downUrl.substring(posHost, posLast)
                DownURLPage = downUrl.substring(posLast)
            }
        }

    var DownURLHost: String? = null
    var DownURLPage: String? = null

    var PackagerType = 0.toChar()
    var DownloadPath: String? = null
    var DownloadFilePath: String? = null
    var FileType: String? = null
    var Version: String? = null
    var ErrorMessage: String? = null
    val context: Context = context.applicationContext

    val packageName: String = context.applicationContext.packageName

    var DownloadBufferSize = 8192

    /**
     * Download Listener Callback
     */
    fun callbackProcess(id: Int, totalSize: Int, downloadSize: Int)
    {
    }

    fun close()
    {
        // close only drops the reference to the key and does not touch native state.
        if(decFileKey != null)
        {
            decFileKey = null
        }
    }

    fun startAuthDrm(request: String?, HttpTimeOut: Int = 0): Long
    {
        // The request string goes straight to the native startAuthDRMProcess, and its Long result
        // is returned unchanged.
        return this.startAuthDRMProcess(request)
    }

    external fun reNewAuthDRMProcess(request: String?): Long

    external fun startAuthDRMProcess(request: String?): Long

    external fun initDRMProcess(): Long

    external fun GetEncInfo(lineInfo: String?): String?
}
