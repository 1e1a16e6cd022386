package app.login

import app.data.AppPreferences
import app.image.LibrarySync
import app.model.AppSingletons
import app.notes.AnnotationViewModelBase
import app.realm.sync.EventBusHolder
import com.evdator.ebook.api.API
import com.evdator.ebook.api.Sixtuple
import com.evdator.ebook.api.request.ReqEbookAppLogin
import com.evdator.ebook.api.response.ResEbookAppLogin
import com.evdator.ebook.db.data.Device
import com.evdator.ebook.db.data.User
import com.evdator.ebook.ui.home.api.HomeAPI
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import io.reactivex.subjects.PublishSubject

/**
 * The login screen's model and the session's keeper: sends the encoded login, stores the user the
 * server answers with, renews the token on a session error and logs out when that fails.
 */
class LoginController : AnnotationViewModelBase<User>() {

    /** Errors of a login started elsewhere (SSO, retry) for the screen to show. */
    val loginStream: PublishSubject<Throwable> = PublishSubject.create()

    /** One event per finished session reset before a login. */
    val loginEvents: PublishSubject<Unit> = PublishSubject.create()

    /** The last login request sent, kept so the screen can send it again after the device manager. */
    var pendingRequest: ReqEbookAppLogin? = null

    /** A login request built from an SSO answer. */
    var loginRequest: ReqEbookAppLogin? = null

    val users: List<User>?
        get() = AppSingletons.versionStore.users

    /** The stored users when subscribed (empty when nobody is logged in), for the settings screen. */
    fun currentUser(): Single<List<User>> = Single.fromCallable { users ?: emptyList() }

    /** Sends a login request built elsewhere (the SSO answer). */
    fun submit(request: Observable<ReqEbookAppLogin>): Single<Boolean> = requestLogin(request.singleOrError())

    /** Encodes id, password and institution code with the device into a login request and sends it. */
    fun login(id: String, password: String, cp: String, dtype: String, dname: String, did: String): Single<Boolean> {
        return requestLogin(
            Single.just(Sixtuple(cp, id, password, dtype, dname, did))
                .map { LoginRequestFunction(cp, id, password, dtype, dname, did).apply(it) as ReqEbookAppLogin }
        )
    }

    /**
     * Sends the login request (no Authorization header). Result 0 stores the user and gives true;
     * -102 (too many devices) fails with "token:-102", which the screen turns into the device
     * manager; any other result clears the saved CP code and fails with the server's message. The
     * outcome arrives on the main thread.
     */
    fun requestLogin(request: Single<ReqEbookAppLogin>): Single<Boolean> {
        return request
            .doOnSuccess { pendingRequest = it }
            .observeOn(Schedulers.io())
            .flatMap { API.request<ReqEbookAppLogin, ResEbookAppLogin>(it, HashMap()).singleOrError() }
            .map { res ->
                when (res.result) {
                    0 -> res.success = true
                    -102 -> {
                        AppPreferences.putString2("KEY_CP_CODE", "")
                        throw Exception(res.token + ":" + res.result)
                    }
                    else -> {
                        AppPreferences.putString2("KEY_CP_CODE", "")
                        var message = res.message
                        if (res.result == -1002) {
                            message += ":false"
                        }
                        throw Exception(message)
                    }
                }
                saveUser(res)
            }
            .observeOn(AndroidSchedulers.mainThread())
    }

    /** Replaces the stored user (and devices) with the one the server answered with. */
    private fun saveUser(res: ResEbookAppLogin): Boolean {
        if (res.cname.isNotBlank()) AppPreferences.putString2("KEY_SAVE_CP_NAME", res.cname)
        if (res.uiscode.isNotBlank()) AppPreferences.putString2("KEY_CP_CODE", res.uiscode)
        val user = User()
        user.ucode = res.ucode
        user.uid = res.uid
        user.token = res.token
        user.imageBaseUrl = res.imageBaseUrl
        user.cname = res.cname
        user.logourl = res.logourl
        user.companyColor = res.color
        user.uisReturnFlag = res.uis_return_ui_flag
        val realm = EventBusHolder.getRealmOrNull() ?: throw Exception("로그인 정보를 저장할 수 없습니다.")
        realm.executeTransaction { r ->
            r.where(User::class.java).findAll().deleteAllFromRealm()
            r.copyToRealm(user)
            r.where(Device::class.java).findAll().deleteAllFromRealm()
            for (item in res.deviceList) {
                val device = Device()
                device.deviceId = item.deviceId
                device.deviceName = item.deviceName
                device.deviceOS = item.deviceOS
                device.deviceRegDate = item.deviceRegDate
                device.userCode = res.uid
                r.copyToRealm(device)
            }
        }
        AppPreferences.putString2("KEY_SAVE_MAIN_COLOR", user.companyColor ?: "")
        AppPreferences.putString2("KEY_SAVE_LOGO_URL", user.logourl ?: "")
        AppPreferences.putString2("KEY_LAST_LOGIN_USER_CODE", res.ucode)
        LibrarySync.userToken = res.token
        LibrarySync.selectedCode = res.ucode
        if (res.imageBaseUrl.isNotBlank()) {
            LibrarySync.imageBaseUrl = res.imageBaseUrl
            AppPreferences.putString2("KEY_IMAGEBASE_URL", res.imageBaseUrl)
        }
        return true
    }

    /** Logs the previous user out of the server and drops the local session. */
    fun clearLocalData() {
        AppSingletons.versionStore.logout()
        LibrarySync.clearPreferences()
    }

    /**
     * Runs a re-login (AuthService.AcivateUser) and waits for it: "true" once the renewed token is
     * stored, otherwise the server's message.
     */
    fun checkLogin(request: Observable<ResEbookAppLogin>): Any {
        return try {
            val res = request.blockingFirst()
            if (res.result == 0 && res.token.isNotBlank()) {
                storeToken(res.token)
                true
            } else {
                res.message
            }
        } catch (e: Exception) {
            e.message ?: ""
        }
    }

    /** A session error (-1001..-1004) of any call: renew the token, or log out when that fails. */
    fun handleAuthError() {
        HomeAPI().ReLogin()
    }

    /** Clears the stored user and the session's preferences. */
    fun logout() {
        AppSingletons.versionStore.logout()
        LibrarySync.clearPreferences()
    }

    /** Writes a renewed token onto the stored user. */
    fun storeToken(token: String) {
        val realm = EventBusHolder.getRealmOrNull() ?: return
        realm.executeTransaction { r ->
            r.where(User::class.java).findFirst()?.token = token
        }
        LibrarySync.userToken = token
    }
}
