package com.evdator.ebook

import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Bundle
import android.util.Log
import app.data.AppPreferences
import app.data.EventWriteTransaction
import app.data.MainAlertCallback
import app.data.MainPolicyCallback
import app.data.MainStartupCallback
import app.deeplink.EvdatorDeepLinkHandler
import app.dispatch.ActionTask
import app.image.LibrarySync
import app.pdfviewer.TaskResultConsumer
import com.evdator.aladin.R
import com.evdator.ebook.api.API
import com.evdator.ebook.ui.EvdatorActivity
import com.evdator.ebook.ui.home.api.HomeAPI
import com.evdator.ebook.ui.login.LoginActivity
import com.google.firebase.messaging.FirebaseMessaging
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The launcher: a splash that checks the network, reads the store's forbidden-word policy, checks
 * for an app update, syncs the categories and the bookshelf, then moves to HomeActivity (a signed-in
 * user) or LoginActivity. Without a network it tells the user so: a signed-in user goes on to the
 * library offline, anyone else closes the app. Each step is one of the app/data callbacks
 * (MainPolicyCallback, MainStartupCallback, TaskResultConsumer, ActionTask, EventWriteTransaction),
 * which call back into the members below. A start by a link (VIEW) first goes through
 * EvdatorDeepLinkHandler, whose listener this is: an unreadable link shows its message, then the start goes on.
 */
class MainActivity : EvdatorActivity(), EvdatorDeepLinkHandler.DeepLinkListener {

    @JvmField
    val homeApi: HomeAPI = HomeAPI()

    lateinit var disposeBag: CompositeDisposable

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        disposeBag = CompositeDisposable()
        EvdatorDeepLinkHandler(this, intent, this).onHandleProcess()
    }

    override fun onLinkOpened(scheme: String, host: String) {
        Log.i("MainActivity", "deep link $scheme $host")
        checkConnectionAndStart(this)
    }

    override fun onLinkIgnored() {
        checkConnectionAndStart(this)
    }

    override fun onLinkError(msg: Int) {
        showAcceptAlert(getString(msg), false) { checkConnectionAndStart(this) }
    }

    override fun onDestroy() {
        super.onDestroy()
        disposeBag.dispose()
    }

    /**
     * Categories changed since the last sync; the stored ones are replaced by TaskResultConsumer,
     * which then calls onCategoriesLoaded. The first sync after KEY_CATEGORY_RENEW was cleared asks
     * for every category.
     */
    fun syncCategories() {
        val token = LibrarySync.getUserToken() ?: ""
        val renewed = AppPreferences.getBooleanOrFalse("KEY_CATEGORY_RENEW")
        val lastSyncDate = if (renewed) AppPreferences.getStringOrNull("KEY_CATEGORY_LAST_SYNC_DATE") ?: "" else ""
        val date = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.KOREA).format(Date())
        homeApi.GetCategoryList(token, lastSyncDate, 1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(TaskResultConsumer(this, token, date, renewed), MainStartupCallback(this))
            .addTo(disposeBag)
    }

    /** date is the time this start's sync began: the next sync asks for what changed since. */
    fun onCategoriesLoaded(token: String, date: String) {
        AppPreferences.putString2("KEY_CATEGORY_LAST_SYNC_DATE", date)
        loadReadBookList(token, date)
    }

    /**
     * The bookshelf sync information (image host, file sizes); ActionTask then moves on to home.
     * An expired token is renewed by EventWriteTransaction, which calls this again with the new
     * token. Without a token there is nothing to sync: the user signs in first.
     */
    fun loadReadBookList(token: String, date: String) {
        if (token.isBlank()) {
            moveLogin()
            return
        }
        val lastSyncDate = AppPreferences.getString("KEY_READBOOK_LAST_SYNC_DATE", "")
        homeApi.GetReadBookList(token, lastSyncDate, 1)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ActionTask(token, this, 4)) { EventWriteTransaction(this, token, date).handleRenewError(it) }
            .addTo(disposeBag)
    }

    /** Push messages come through the FCM topic named after the institution code. */
    fun registerPushToken() {
        val cpCode = AppPreferences.getString("KEY_CP_CODE", "")
        if (cpCode.isBlank() || !AppPreferences.getBoolean("KEY_PUSH_NOTI", true)) return
        try {
            FirebaseMessaging.getInstance().subscribeToTopic(cpCode)
        } catch (e: IllegalStateException) {
            // No Firebase project is set up in this build: push messages stay off.
            Log.w("MainActivity", "push topic not registered: " + e.message)
        }
    }

    /** The server's session messages log out or restart (LibrarySync); anything else goes to login. */
    fun handleError(error: Throwable) {
        LibrarySync.handleError(this, error)
        moveLogin()
    }

    fun moveLogin() {
        startActivity(Intent(applicationContext, LoginActivity::class.java))
        finish()
    }

    companion object {
        const val DEFAULT_RESULT = 0

        /**
         * Without a network, MainAlertCallback shows ml_alert_009 and the offline choice. With one,
         * the policy list comes first; MainPolicyCallback goes on to the update check, or to login
         * when the policy request fails.
         */
        @JvmStatic
        fun checkConnectionAndStart(activity: MainActivity) {
            if ((activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).activeNetworkInfo?.isConnected != true) {
                MainAlertCallback(activity, 0).accept(IOException("network is not connected"))
                return
            }
            API().GetPolicyList("P", 1)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(MainPolicyCallback(activity, 0), MainPolicyCallback(activity, 1))
                .addTo(activity.disposeBag)
        }
    }
}
