/*
 * Turns app requests into Retrofit calls that return RxJava observables. Generic APIRequest
 * objects go through execute or executeRaw. Each call builds a Retrofit service over ApiEndpoints
 * with no converter, encodes the parameters with toJsonBody, picks the HTTP verb from the
 * request's method and subscribes on the IO scheduler; the two methods differ only in how the raw
 * response is mapped. Typed request objects go through postBody or postWithHeaders, which pick a
 * matching EbookApiFactory.forRequest call from the object's runtime class and throw for any other
 * class. Every path reads the base URL from ServerConfig.apiUrl() at call time and uses the one
 * httpClient created with the instance, while buildRetrofit and createApiService set up a
 * Gson-converting Retrofit and an EbookApi proxy from it.
 */
package app.api2

import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import app.dispatch.RetrofitListener
import app.error.EvdatorError
import app.listeners.ResultListener
import app.response.SingleResult
import com.evdator.ebook.api.ServerConfig
import com.evdator.ebook.api.APIRequest
import com.evdator.ebook.api.APIResponse
import com.evdator.ebook.api.OkHttpClientBuilder
import com.evdator.ebook.api.request.ReqAppBoard
import com.evdator.ebook.api.request.ReqAppDeclaration
import com.evdator.ebook.api.request.ReqAppLogout
import com.evdator.ebook.api.request.ReqAppNoti
import com.evdator.ebook.api.request.ReqAppPolicy
import com.evdator.ebook.api.request.ReqAppReLogin
import com.evdator.ebook.api.request.ReqAppSearchList
import com.evdator.ebook.api.request.ReqChallengeEnd
import com.evdator.ebook.api.request.ReqChallengeStart
import com.evdator.ebook.api.request.ReqDelDownBook
import com.evdator.ebook.api.request.ReqDownload
import com.evdator.ebook.api.request.ReqEbookAppLogin
import com.evdator.ebook.api.request.ReqEventService
import com.evdator.ebook.api.request.ReqGetAppBook
import com.evdator.ebook.api.request.ReqGetAppNotice
import com.evdator.ebook.api.request.ReqGetCPList
import com.evdator.ebook.api.request.ReqGetCategoryBookList
import com.evdator.ebook.api.request.ReqGetCategoryList
import com.evdator.ebook.api.request.ReqGetContentLike
import com.evdator.ebook.api.request.ReqGetDiscussionBookList
import com.evdator.ebook.api.request.ReqGetDiscussionList
import com.evdator.ebook.api.request.ReqGetHomeBookInfoList
import com.evdator.ebook.api.request.ReqGetHomeBookList
import com.evdator.ebook.api.request.ReqGetReadBookEdit
import com.evdator.ebook.api.request.ReqGetReadBookList
import com.evdator.ebook.api.request.ReqGetReadBookSync
import com.evdator.ebook.api.request.ReqGetReadingNoteBookAnnotationList
import com.evdator.ebook.api.request.ReqGetReadingNoteBookList
import com.evdator.ebook.api.request.ReqGetRecordReadBookList
import com.evdator.ebook.api.request.ReqGetRecordYearReadBookList
import com.evdator.ebook.api.request.ReqGetReportBookList
import com.evdator.ebook.api.request.ReqGetReportIsopenUpdate
import com.evdator.ebook.api.request.ReqGetReportList
import com.evdator.ebook.api.request.ReqPwdChange
import com.evdator.ebook.api.request.ReqSetDiscussionCommentUpdate
import com.evdator.ebook.api.request.ReqSetReadBookUpdate
import com.evdator.ebook.api.request.ReqSetReadingNoteListUpdate
import com.evdator.ebook.api.request.ReqSetReadingNoteUpdate
import com.evdator.ebook.api.request.ReqSetReadingTimeUpdate
import com.evdator.ebook.api.request.ReqSetReportCommentUpdate
import com.evdator.ebook.api.request.ReqSetReportUpdate
import com.evdator.ebook.api.request.ReqUpdateCheck
import com.evdator.ebook.api.request.ReqUserDeviceCheck
import com.evdator.ebook.api.request.ReqUserDeviceList
import io.realm.internal.EbookApiFactory
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Url

/**
 * Sends every request to one fixed base URL over the shared httpClient. postBody and
 * postWithHeaders support only the request types they list, and every call to postToUrl throws
 * EvdatorError.notImplementedError.
 */
class EvdatorApiClient : RequestExecutor {

    /**
     * Read once, when the instance is constructed. Every Retrofit built in execute and executeRaw,
     * and every forRequest call, is handed this same OkHttp client, so they all share its
     * connection pool and its configuration.
     */
    val httpClient: OkHttpClient = OkHttpClientBuilder.INSTANCE.client

    /**
     * Returns a cold Observable: nothing goes over the network until something subscribes. The raw
     * response passes through a RetrofitListener wrapping listener, so the caller's type T comes
     * from that mapping and not from a converter. Each call builds a fresh Retrofit and reads
     * ServerConfig.apiUrl() again, so a changed server address applies from the next call on.
     */
    override fun <T> execute(request: APIRequest, listener: ResultListener<T>): Observable<T> {
        // Passed as @Url, which Retrofit resolves against the base URL: an absolute URL replaces
        // the base, and a relative path is joined to it.
        val endpoint = request.absoluteString()
        // Raw-body service: call adapter only, no converter
        val builder = Retrofit.Builder()
        // Retrofit rejects a base URL whose path does not end in a slash, and this call throws
        // IllegalArgumentException in that case, before any request exists.
        builder.baseUrl(ServerConfig.apiUrl())
        builder.client(httpClient)
        // Even with no converter, Retrofit accepts RequestBody parameters and returns ResponseBody
        // through its built-in handling. The RxJava2 adapter is what lets the ApiEndpoints methods
        // return Observable at all.
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        // Every ApiEndpoints method returns Observable<Response<ResponseBody>>, so non-2xx
        // statuses arrive as normal items and not as errors; the mapping applied later has to
        // inspect the status.
        val service = builder.build().create(ApiEndpoints::class.java)

        // Built for every method, GET included. getRequest takes no body, so for GET this value is
        // simply dropped.
        val body = toJsonBody(request.parameters)
        val headers = request.headers

        // Because this when is used as an expression it must cover every APIRequest.Method value,
        // so adding a new method value stops compilation here until a branch is added.
        val http = when (request.method) {
            APIRequest.Method.post -> service.postRequest(endpoint, body, headers)
            APIRequest.Method.get -> service.getRequest(endpoint, headers)
            APIRequest.Method.delete -> service.deleteRequest(endpoint, body, headers)
            APIRequest.Method.put -> service.putRequest(endpoint, body, headers)
        }

        // There is no observeOn, so the RetrofitListener mapping runs on the IO scheduler thread
        // that received the response. A caller that touches UI state must switch threads itself.
        return http.subscribeOn(Schedulers.io()).map(RetrofitListener(listener, 2))
    }

    /**
     * Checks the runtime class of body in turn. Each branch smart-casts body, passes it to
     * forRequest, and then passes it again to the one method that the branch pairs with that
     * class. The result is returned without waiting for a subscription, so an error is either
     * thrown right here or delivered later through the Observable.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T, U> postBody(body: T): Observable<U> {

        val returnValue = when(body){
            is ReqGetCPList -> {
                // The string argument is handed to forRequest verbatim, and every branch passes
                // one that names its own request class. A new branch should keep that pairing
                // consistent with its is-check.
                EbookApiFactory.forRequest(this, ServerConfig.apiUrl(), httpClient, body, "null cannot be cast to non-null type com.evdator.ebook.api.request.ReqGetCPList").getCpList(body)
            }
            is ReqAppPolicy -> {
                EbookApiFactory.forRequest(this, ServerConfig.apiUrl(), httpClient, body, "null cannot be cast to non-null type com.evdator.ebook.api.request.ReqAppPolicy").fetchPolicy(body)
            }
            is ReqPwdChange -> {
                EbookApiFactory.forRequest(this, ServerConfig.apiUrl(), httpClient, body, "null cannot be cast to non-null type com.evdator.ebook.api.request.ReqPwdChange").changePassword(body)
            }
            is ReqUpdateCheck -> {
                EbookApiFactory.forRequest(this, ServerConfig.apiUrl(), httpClient, body, "null cannot be cast to non-null type com.evdator.ebook.api.request.ReqUpdateCheck").checkAppUpdate(body)
            }
            else -> {
                // Also reached when body is null, because no is-check matches null. The error is
                // thrown synchronously from postBody rather than emitted as onError, so callers
                // must catch it around the call itself.
                throw EvdatorError.notImplementedError
            }
        }

        // Only the Observable part of this cast is checked at run time. U is erased, so asking for
        // the wrong U compiles and later fails with ClassCastException wherever an item is used as
        // U.
        return returnValue as Observable<U>
    }

    /**
     * Ignores all three arguments and throws before returning, so no Observable is ever produced
     * and the caller sees the error at the call site.
     */
    override fun <T, U> postToUrl(endpoint: String, headers: Map<String, String>, body: T): Observable<U> {
        throw EvdatorError.notImplementedError
    }

    /**
     * Uses the same runtime-class dispatch as postBody, but each target method also receives
     * headers unchanged. The classes accepted here and those accepted by postBody do not overlap,
     * so a class from one list sent to the other method throws EvdatorError.notImplementedError.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T, U> postWithHeaders(body: T, headers: Map<String, String>): Observable<U> {

        val returnValue = when(body){
            is ReqEbookAppLogin -> {
                // The first is-check that matches wins, so the order of branches matters only if
                // one request class extends another.
                EbookApiFactory.forRequest(this, ServerConfig.apiUrl(), httpClient, body, "null cannot be cast to non-null type com.evdator.ebook.api.request.ReqEbookAppLogin").loginUser(body,headers)
            }
            is ReqAppReLogin -> {
                EbookApiFactory.forRequest(this, ServerConfig.apiUrl(), httpClient, body, "null cannot be cast to non-null type com.evdator.ebook.api.request.ReqAppReLogin").reactivateUser(body,headers)
            }
            is ReqAppLogout -> {
                EbookApiFactory.forRequest(this, ServerConfig.apiUrl(), httpClient, body, "null cannot be cast to non-null type com.evdator.ebook.api.request.ReqAppLogout").logout(body,headers)
            }
            is ReqUserDeviceCheck -> {
                EbookApiFactory.forRequest(this, ServerConfig.apiUrl(), httpClient, body, "null cannot be cast to non-null type com.evdator.ebook.api.request.ReqUserDeviceCheck").checkUserDevice(body,headers)
            }
            is ReqUserDeviceList -> {
                EbookApiFactory.forRequest(this, ServerConfig.apiUrl(), httpClient, body, "null cannot be cast to non-null type com.evdator.ebook.api.request.ReqUserDeviceList").getUserDeviceList(body,headers)
            }
            is ReqGetHomeBookList -> {
                EbookApiFactory.forRequest(this, ServerConfig.apiUrl(), httpClient, body, "null cannot be cast to non-null type com.evdator.ebook.api.request.ReqGetHomeBookList").getHomeBookList(body,headers)
            }
            is ReqGetHomeBookInfoList -> {
                EbookApiFactory.forRequest(this, ServerConfig.apiUrl(), httpClient, body, "null cannot be cast to non-null type com.evdator.ebook.api.request.ReqGetHomeBookInfoList").getHomeBookInfoList(body,headers)
            }
            is ReqGetContentLike -> {
                EbookApiFactory.forRequest(this, ServerConfig.apiUrl(), httpClient, body, "null cannot be cast to non-null type com.evdator.ebook.api.request.ReqGetContentLike").updateContentLike(body,headers)
            }
            is ReqGetCategoryBookList -> {
                EbookApiFactory.forRequest(this, ServerConfig.apiUrl(), httpClient, body, "null cannot be cast to non-null type com.evdator.ebook.api.request.ReqGetCategoryBookList").getCategoryBookList(body,headers)
            }
            is ReqGetCategoryList -> {
                EbookApiFactory.forRequest(this, ServerConfig.apiUrl(), httpClient, body, "null cannot be cast to non-null type com.evdator.ebook.api.request.ReqGetCategoryList").getCategoryList(body,headers)
            }
            is ReqGetAppNotice -> {
                EbookApiFactory.forRequest(this, ServerConfig.apiUrl(), httpClient, body, "null cannot be cast to non-null type com.evdator.ebook.api.request.ReqGetAppNotice").getAppNotice(body,headers)
            }
            is ReqGetAppBook -> {
                EbookApiFactory.forRequest(this, ServerConfig.apiUrl(), httpClient, body, "null cannot be cast to non-null type com.evdator.ebook.api.request.ReqGetAppBook").getAppBook(body,headers)
            }
            is ReqGetReadBookList -> {
                // The target method is chosen by this branch alone, and its name need not mirror
                // the class: ReqGetReadBookList reaches getReadBookSyncInfo, and
                // ReqGetReadBookSync reaches getReadBookSyncDetail. Copy a pairing exactly when
                // adding or moving a branch.
                EbookApiFactory.forRequest(this, ServerConfig.apiUrl(), httpClient, body, "null cannot be cast to non-null type com.evdator.ebook.api.request.ReqGetReadBookList").getReadBookSyncInfo(body,headers)
            }
            is ReqGetReadBookEdit -> {
                EbookApiFactory.forRequest(this, ServerConfig.apiUrl(), httpClient, body, "null cannot be cast to non-null type com.evdator.ebook.api.request.ReqGetReadBookEdit").getReadBookEdit(body,headers)
            }
            is ReqGetReadBookSync -> {
                EbookApiFactory.forRequest(this, ServerConfig.apiUrl(), httpClient, body, "null cannot be cast to non-null type com.evdator.ebook.api.request.ReqGetReadBookSync").getReadBookSyncDetail(body,headers)
            }
            is ReqSetReadBookUpdate -> {
                EbookApiFactory.forRequest(this, ServerConfig.apiUrl(), httpClient, body, "null cannot be cast to non-null type com.evdator.ebook.api.request.ReqSetReadBookUpdate").updateReadBookSync(body,headers)
            }
            is ReqGetReadingNoteBookList -> {
                EbookApiFactory.forRequest(this, ServerConfig.apiUrl(), httpClient, body, "null cannot be cast to non-null type com.evdator.ebook.api.request.ReqGetReadingNoteBookList").getReadingNoteBookList(body,headers)
            }
            is ReqGetReadingNoteBookAnnotationList -> {
                EbookApiFactory.forRequest(this, ServerConfig.apiUrl(), httpClient, body, "null cannot be cast to non-null type com.evdator.ebook.api.request.ReqGetReadingNoteBookAnnotationList").getReadingNoteAnnotationList(body,headers)
            }
            is ReqSetReadingNoteUpdate -> {
                EbookApiFactory.forRequest(this, ServerConfig.apiUrl(), httpClient, body, "null cannot be cast to non-null type com.evdator.ebook.api.request.ReqSetReadingNoteUpdate").updateReadingNote(body,headers)
            }
            is ReqSetReadingNoteListUpdate -> {
                EbookApiFactory.forRequest(this, ServerConfig.apiUrl(), httpClient, body, "null cannot be cast to non-null type com.evdator.ebook.api.request.ReqSetReadingNoteListUpdate").updateReadingNoteList(body,headers)
            }
            is ReqGetReportBookList -> {
                EbookApiFactory.forRequest(this, ServerConfig.apiUrl(), httpClient, body, "null cannot be cast to non-null type com.evdator.ebook.api.request.ReqGetReportBookList").getReportBookList(body,headers)
            }
            is ReqGetReportList -> {
                EbookApiFactory.forRequest(this, ServerConfig.apiUrl(), httpClient, body, "null cannot be cast to non-null type com.evdator.ebook.api.request.ReqGetReportList").getReportSyncInfo(body,headers)
            }
            is ReqSetReportUpdate -> {
                EbookApiFactory.forRequest(this, ServerConfig.apiUrl(), httpClient, body, "null cannot be cast to non-null type com.evdator.ebook.api.request.ReqSetReportUpdate").updateReport(body,headers)
            }
            is ReqSetReportCommentUpdate -> {
                EbookApiFactory.forRequest(this, ServerConfig.apiUrl(), httpClient, body, "null cannot be cast to non-null type com.evdator.ebook.api.request.ReqSetReportCommentUpdate").updateReportComment(body,headers)
            }
            is ReqGetReportIsopenUpdate -> {
                EbookApiFactory.forRequest(this, ServerConfig.apiUrl(), httpClient, body, "null cannot be cast to non-null type com.evdator.ebook.api.request.ReqGetReportIsopenUpdate").updateReportOpen(body,headers)
            }
            is ReqGetDiscussionBookList -> {
                EbookApiFactory.forRequest(this, ServerConfig.apiUrl(), httpClient, body, "null cannot be cast to non-null type com.evdator.ebook.api.request.ReqGetDiscussionBookList").getDiscussionBookList(body,headers)
            }
            is ReqGetDiscussionList -> {
                EbookApiFactory.forRequest(this, ServerConfig.apiUrl(), httpClient, body, "null cannot be cast to non-null type com.evdator.ebook.api.request.ReqGetDiscussionList").getDiscussionList(body,headers)
            }
            is ReqSetDiscussionCommentUpdate -> {
                EbookApiFactory.forRequest(this, ServerConfig.apiUrl(), httpClient, body, "null cannot be cast to non-null type com.evdator.ebook.api.request.ReqSetDiscussionCommentUpdate").updateDiscussionComment(body,headers)
            }
            is ReqAppNoti -> {
                EbookApiFactory.forRequest(this, ServerConfig.apiUrl(), httpClient, body, "null cannot be cast to non-null type com.evdator.ebook.api.request.ReqAppNoti").getAlarm(body,headers)
            }
            is ReqAppBoard -> {
                EbookApiFactory.forRequest(this, ServerConfig.apiUrl(), httpClient, body, "null cannot be cast to non-null type com.evdator.ebook.api.request.ReqAppBoard").getBoard(body,headers)
            }
            is ReqDownload -> {
                EbookApiFactory.forRequest(this, ServerConfig.apiUrl(), httpClient, body, "null cannot be cast to non-null type com.evdator.ebook.api.request.ReqDownload").requestOrder(body,headers)
            }
            is ReqDelDownBook -> {
                EbookApiFactory.forRequest(this, ServerConfig.apiUrl(), httpClient, body, "null cannot be cast to non-null type com.evdator.ebook.api.request.ReqDelDownBook").getDownloadBookStatus(body,headers)
            }
            is ReqAppDeclaration -> {
                EbookApiFactory.forRequest(this, ServerConfig.apiUrl(), httpClient, body, "null cannot be cast to non-null type com.evdator.ebook.api.request.ReqAppDeclaration").getCopyrightDeclaration(body,headers)
            }
            is ReqAppSearchList -> {
                EbookApiFactory.forRequest(this, ServerConfig.apiUrl(), httpClient, body, "null cannot be cast to non-null type com.evdator.ebook.api.request.ReqAppSearchList").searchBooks(body,headers)
            }
            is ReqGetRecordReadBookList -> {
                EbookApiFactory.forRequest(this, ServerConfig.apiUrl(), httpClient, body, "null cannot be cast to non-null type com.evdator.ebook.api.request.ReqGetRecordReadBookList").getReadBookRecord(body,headers)
            }
            is ReqGetRecordYearReadBookList -> {
                EbookApiFactory.forRequest(this, ServerConfig.apiUrl(), httpClient, body, "null cannot be cast to non-null type com.evdator.ebook.api.request.ReqGetRecordYearReadBookList").getYearReadBookRecord(body,headers)
            }
            is ReqSetReadingTimeUpdate -> {
                EbookApiFactory.forRequest(this, ServerConfig.apiUrl(), httpClient, body, "null cannot be cast to non-null type com.evdator.ebook.api.request.ReqSetReadingTimeUpdate").updateReadingTime(body,headers)
            }
            is ReqEventService -> {
                EbookApiFactory.forRequest(this, ServerConfig.apiUrl(), httpClient, body, "null cannot be cast to non-null type com.evdator.ebook.api.request.ReqEventService").checkEventExist(body,headers)
            }
            is ReqChallengeStart -> {
                EbookApiFactory.forRequest(this, ServerConfig.apiUrl(), httpClient, body, "null cannot be cast to non-null type com.evdator.ebook.api.request.ReqChallengeStart").startChallenge(body,headers)
            }
            is ReqChallengeEnd -> {
                EbookApiFactory.forRequest(this, ServerConfig.apiUrl(), httpClient, body, "null cannot be cast to non-null type com.evdator.ebook.api.request.ReqChallengeEnd").endChallenge(body,headers)
            }
            else -> {
                // A null body lands here too, and it is thrown synchronously, as in postBody.
                throw EvdatorError.notImplementedError
            }
        }

        // This is the same erased cast as in postBody, so a wrong U surfaces only when an item is
        // consumed.
        return returnValue as Observable<U>

    }

    /**
     * Builds the request the same way execute does, but maps the raw Response with a SingleResult
     * built from the endpoint instead of a caller's listener. The result type is therefore fixed
     * to a pair of APIResponse and a string-keyed map. The request-building steps are duplicated,
     * so a change to one must be copied to execute.
     */
    override fun executeRaw(request: APIRequest): Observable<Pair<APIResponse, Map<String, Any>>> {
        val endpoint = request.absoluteString()
        // Raw-body service: call adapter only, no converter
        val builder = Retrofit.Builder()
        builder.baseUrl(ServerConfig.apiUrl())
        builder.client(httpClient)
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        val service = builder.build().create(ApiEndpoints::class.java)

        val body = toJsonBody(request.parameters)
        val headers = request.headers

        val http = when (request.method) {
            APIRequest.Method.post -> service.postRequest(endpoint, body, headers)
            APIRequest.Method.get -> service.getRequest(endpoint, headers)
            APIRequest.Method.delete -> service.deleteRequest(endpoint, body, headers)
            APIRequest.Method.put -> service.putRequest(endpoint, body, headers)
        }

        // Network or I/O failures still reach subscribers as onError, because they happen before
        // any Response exists; only HTTP statuses come through the mapping.
        return http.subscribeOn(Schedulers.io()).map(SingleResult(endpoint, 1))
    }

    interface ApiEndpoints {
        /**
         * Has no body parameter, because Retrofit does not allow a request body on GET.
         */
        @GET
        fun getRequest(
            @Url url: String,
            @HeaderMap headers: Map<String, String>
        ): Observable<Response<ResponseBody>>

        @POST
        fun postRequest(
            @Url url: String,
            @Body body: RequestBody,
            @HeaderMap headers: Map<String, String>
        ): Observable<Response<ResponseBody>>

        @HTTP(method = "DELETE", hasBody = true)
        fun deleteRequest(
            @Url url: String,
            @Body body: RequestBody,
            @HeaderMap headers: Map<String, String>
        ): Observable<Response<ResponseBody>>

        /**
         * Differs from postRequest only in the verb; both send the body that toJsonBody produced.
         */
        @PUT
        fun putRequest(
            @Url url: String,
            @Body body: RequestBody,
            @HeaderMap headers: Map<String, String>
        ): Observable<Response<ResponseBody>>
    }

    /**
     * Unlike the services built in execute and executeRaw, this Retrofit has a Gson converter, so
     * interfaces built on it can use plain Kotlin types for bodies and results. baseUrl follows
     * the same trailing-slash rule and throws if it is broken.
     */
    fun buildRetrofit(baseUrl: String, client: OkHttpClient): Retrofit {
        val builder = Retrofit.Builder()
        builder.baseUrl(baseUrl)
        builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create())
        builder.addConverterFactory(GsonConverterFactory.create())
        builder.client(client)
        return builder.build()
    }

    /**
     * Returns a Retrofit-generated proxy for EbookApi. Each call on the proxy issues its request
     * through the client and base URL already set in retrofit.
     */
    fun createApiService(retrofit: Retrofit): EbookApi {
        return retrofit.create(EbookApi::class.java)
    }

    /**
     * Lives in the companion so it can be called without an instance; execute and executeRaw both
     * rely on it.
     */
    companion object {
        // Null parameters give an empty body without a media type
        fun toJsonBody(parameters: Map<String, Any>?): RequestBody {
            // Only null is caught here. An empty map skips this line and becomes the two-character
            // body {} with a JSON content type.
            if (parameters == null) return "".toRequestBody(null)
            // Builds the JSON text from the map's entries. For example, mapOf("id" to 3, "name" to
            // "a") gives an object holding "id":3 and "name":"a".
            val json = JSONObject(parameters).toString()
            // Because the media type names a charset, OkHttp encodes the string as UTF-8, and this
            // same media type is sent as the Content-Type of the request.
            return json.toRequestBody("application/json; charset=utf-8".toMediaType())
        }
    }
}
