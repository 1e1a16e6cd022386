/*
 * Declares the app's HTTP endpoints as a Retrofit service interface. Each method posts one request
 * object as the body to a path relative to the base URL and returns an RxJava Observable of the
 * typed response; downloadFile is the exception, doing a GET on an absolute address and returning
 * the raw stream. Most methods also take a header map, whose entries are added as HTTP headers to
 * that one request. Nothing is sent until the returned Observable is subscribed. Several methods
 * share a path or a response type, so in those cases only the request body tells the server which
 * call was made.
 */
package app.api2;

import okhttp3.ResponseBody;

import com.evdator.ebook.api.request.ReqAppBoard;
import com.evdator.ebook.api.request.ReqAppDeclaration;
import com.evdator.ebook.api.request.ReqAppLogout;
import com.evdator.ebook.api.request.ReqAppNoti;
import com.evdator.ebook.api.request.ReqAppPolicy;
import com.evdator.ebook.api.request.ReqAppReLogin;
import com.evdator.ebook.api.request.ReqAppSearchList;
import com.evdator.ebook.api.request.ReqChallengeEnd;
import com.evdator.ebook.api.request.ReqChallengeStart;
import com.evdator.ebook.api.request.ReqDelDownBook;
import com.evdator.ebook.api.request.ReqDownload;
import com.evdator.ebook.api.request.ReqEbookAppLogin;
import com.evdator.ebook.api.request.ReqEventService;
import com.evdator.ebook.api.request.ReqGetAppBook;
import com.evdator.ebook.api.request.ReqGetAppNotice;
import com.evdator.ebook.api.request.ReqGetCPList;
import com.evdator.ebook.api.request.ReqGetCategoryBookList;
import com.evdator.ebook.api.request.ReqGetCategoryList;
import com.evdator.ebook.api.request.ReqGetContentLike;
import com.evdator.ebook.api.request.ReqGetDiscussionBookList;
import com.evdator.ebook.api.request.ReqGetDiscussionList;
import com.evdator.ebook.api.request.ReqGetHomeBookInfoList;
import com.evdator.ebook.api.request.ReqGetHomeBookList;
import com.evdator.ebook.api.request.ReqGetReadBookEdit;
import com.evdator.ebook.api.request.ReqGetReadBookList;
import com.evdator.ebook.api.request.ReqGetReadBookSync;
import com.evdator.ebook.api.request.ReqGetReadingNoteBookAnnotationList;
import com.evdator.ebook.api.request.ReqGetReadingNoteBookList;
import com.evdator.ebook.api.request.ReqGetRecordReadBookList;
import com.evdator.ebook.api.request.ReqGetRecordYearReadBookList;
import com.evdator.ebook.api.request.ReqGetReportBookList;
import com.evdator.ebook.api.request.ReqGetReportIsopenUpdate;
import com.evdator.ebook.api.request.ReqGetReportList;
import com.evdator.ebook.api.request.ReqPwdChange;
import com.evdator.ebook.api.request.ReqSetDiscussionCommentUpdate;
import com.evdator.ebook.api.request.ReqSetReadBookUpdate;
import com.evdator.ebook.api.request.ReqSetReadingNoteListUpdate;
import com.evdator.ebook.api.request.ReqSetReadingNoteUpdate;
import com.evdator.ebook.api.request.ReqSetReadingTimeUpdate;
import com.evdator.ebook.api.request.ReqSetReportCommentUpdate;
import com.evdator.ebook.api.request.ReqSetReportUpdate;
import com.evdator.ebook.api.request.ReqUpdateCheck;
import com.evdator.ebook.api.request.ReqUserDeviceCheck;
import com.evdator.ebook.api.request.ReqUserDeviceList;
import com.evdator.ebook.api.response.ResAppBoard;
import com.evdator.ebook.api.response.ResAppDeclaration;
import com.evdator.ebook.api.response.ResAppLogout;
import com.evdator.ebook.api.response.ResAppNoti;
import com.evdator.ebook.api.response.ResAppPolicy;
import com.evdator.ebook.api.response.ResChallengeEnd;
import com.evdator.ebook.api.response.ResChallengeStart;
import com.evdator.ebook.api.response.ResDeviceList;
import com.evdator.ebook.api.response.ResDonload;
import com.evdator.ebook.api.response.ResEbookAppLogin;
import com.evdator.ebook.api.response.ResEventService;
import com.evdator.ebook.api.response.ResGetAppBook;
import com.evdator.ebook.api.response.ResGetAppNotice;
import com.evdator.ebook.api.response.ResGetCPList;
import com.evdator.ebook.api.response.ResGetCategoryBookList;
import com.evdator.ebook.api.response.ResGetCategoryList;
import com.evdator.ebook.api.response.ResGetContentLike;
import com.evdator.ebook.api.response.ResGetDiscussionList;
import com.evdator.ebook.api.response.ResGetHomeBookInfoList;
import com.evdator.ebook.api.response.ResGetHomeBookList;
import com.evdator.ebook.api.response.ResGetReadBookEdit;
import com.evdator.ebook.api.response.ResGetReadBookList;
import com.evdator.ebook.api.response.ResGetReadBookSync;
import com.evdator.ebook.api.response.ResGetReadingNoteBookAnnotationList;
import com.evdator.ebook.api.response.ResGetReadingNoteBookList;
import com.evdator.ebook.api.response.ResGetRecordReadBookList;
import com.evdator.ebook.api.response.ResGetRecordYearReadBookList;
import com.evdator.ebook.api.response.ResGetReportBookList;
import com.evdator.ebook.api.response.ResGetReportList;
import com.evdator.ebook.api.response.ResGetSearchList;
import com.evdator.ebook.api.response.ResPwdChange;
import com.evdator.ebook.api.response.ResSetDiscussionCommentUpdate;
import com.evdator.ebook.api.response.ResSetReadBookUpdate;
import com.evdator.ebook.api.response.ResSetReadingNoteUpdate;
import com.evdator.ebook.api.response.ResSetReadingTimeUpdate;
import com.evdator.ebook.api.response.ResSetReportCommentUpdate;
import com.evdator.ebook.api.response.ResSetReportUpdate;
import com.evdator.ebook.api.response.ResUpdateCheck;

import java.util.Map;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import io.reactivex.Observable;

/**
 * No path string starts with a slash, so Retrofit appends each one to the path of the base URL
 * configured on the Retrofit instance. The body and response objects are converted by whatever
 * converter that instance registers.
 */
public interface EbookApi {

    /**
     * This is the only method with no path string. The whole target comes from fileUrl, so callers
     * must pass the complete address. The result type is ResponseBody rather than one of the Res classes.
     */
    @GET
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String fileUrl);

    /**
     * getHomeBookInfoList and getHomeBookList post to sibling BookService paths and differ only in
     * their request and response types. The header map is passed through as HTTP headers.
     */
    @POST("v2/Api/BookService.BookInfo")
    Observable<ResGetHomeBookInfoList> getHomeBookInfoList(@Body ReqGetHomeBookInfoList reqGetHomeBookInfoList, @HeaderMap Map<String, String> headerMap);

    /**
     * The same header-map mechanism applies here: each map entry becomes one header on this
     * request only.
     */
    @POST("v2/Api/BookService.BookList")
    Observable<ResGetHomeBookList> getHomeBookList(@Body ReqGetHomeBookList reqGetHomeBookList, @HeaderMap Map<String, String> headerMap);

    /**
     * loginUser and reactivateUser post to different AuthService paths but both decode into
     * ResEbookAppLogin, so code that reads a login result can handle either call the same way.
     */
    @POST("v2/Api/AuthService.User")
    Observable<ResEbookAppLogin> loginUser(@Body ReqEbookAppLogin reqEbookAppLogin, @HeaderMap Map<String, String> deviceHeaders);

    /**
     * The path string is sent exactly as written, so it must match the server's path character for
     * character.
     */
    @POST("v2/Api/AuthService.AcivateUser")
    Observable<ResEbookAppLogin> reactivateUser(@Body ReqAppReLogin reqAppReLogin, @HeaderMap Map<String, String> deviceHeaders);

    /**
     * deviceHeaders works the same way as headerMap elsewhere; only the parameter name differs.
     */
    @POST("v2/Api/AuthService.User.Logout")
    Observable<ResAppLogout> logout(@Body ReqAppLogout reqAppLogout, @HeaderMap Map<String, String> deviceHeaders);

    /**
     * changePassword has no header map parameter, so a caller can't add per-request headers to it
     * through this interface. The same holds for fetchPolicy, checkAppUpdate and getCpList.
     */
    @POST("v2/Api/AuthService.User.PwdChange")
    Observable<ResPwdChange> changePassword(@Body ReqPwdChange reqPwdChange);

    /**
     * checkUserDevice and getUserDeviceList post to the same DeviceService path and both decode to
     * ResDeviceList. The server can tell them apart only by what the body carries, so the two
     * request types must keep whatever distinguishes them.
     */
    @POST("v2/Api/DeviceService")
    Observable<ResDeviceList> checkUserDevice(@Body ReqUserDeviceCheck reqUserDeviceCheck, @HeaderMap Map<String, String> deviceHeaders);

    @POST("v2/Api/DeviceService")
    Observable<ResDeviceList> getUserDeviceList(@Body ReqUserDeviceList reqUserDeviceList, @HeaderMap Map<String, String> deviceHeaders);

    /**
     * Like changePassword, this call sends only the body plus any headers the shared client adds.
     */
    @POST("v2/Api/PolicyService")
    Observable<ResAppPolicy> fetchPolicy(@Body ReqAppPolicy reqAppPolicy);

    /**
     * getAlarm and getBoard each post to their own service path with no dotted suffix.
     */
    @POST("v2/Api/AlarmService")
    Observable<ResAppNoti> getAlarm(@Body ReqAppNoti reqAppNoti, @HeaderMap Map<String, String> headerMap);

    @POST("v2/Api/BoardService")
    Observable<ResAppBoard> getBoard(@Body ReqAppBoard reqAppBoard, @HeaderMap Map<String, String> headerMap);

    /**
     * The two RecordService calls use separate paths and separate request and response types, so
     * changing one does not affect the other.
     */
    @POST("v2/Api/RecordService.ReadBook")
    Observable<ResGetRecordReadBookList> getReadBookRecord(@Body ReqGetRecordReadBookList reqGetRecordReadBookList, @HeaderMap Map<String, String> headerMap);

    @POST("v2/Api/RecordService.YearReadBook")
    Observable<ResGetRecordYearReadBookList> getYearReadBookRecord(@Body ReqGetRecordYearReadBookList reqGetRecordYearReadBookList, @HeaderMap Map<String, String> headerMap);

    /**
     * getCategoryList returns the category list itself; the books within a category come from
     * getCategoryBookList, which posts to a BookService path.
     */
    @POST("v2/Api/CategoriesService")
    Observable<ResGetCategoryList> getCategoryList(@Body ReqGetCategoryList reqGetCategoryList, @HeaderMap Map<String, String> headerMap);

    @POST("v2/Api/AppBook")
    Observable<ResGetAppBook> getAppBook(@Body ReqGetAppBook reqGetAppBook, @HeaderMap Map<String, String> headerMap);

    @POST("v2/Api/DeclarationService.Copyright")
    Observable<ResAppDeclaration> getCopyrightDeclaration(@Body ReqAppDeclaration reqAppDeclaration, @HeaderMap Map<String, String> headerMap);

    /**
     * URL paths are case-sensitive, so paths written with a lowercase service name, like this one,
     * contentLike.cmd and ReadingTimeService.cmd, must keep their casing.
     */
    @POST("v2/Api/eventService.exist")
    Observable<ResEventService> checkEventExist(@Body ReqEventService reqEventService, @HeaderMap Map<String, String> headerMap);

    @POST("v2/Api/AppNotice")
    Observable<ResGetAppNotice> getAppNotice(@Body ReqGetAppNotice reqGetAppNotice, @HeaderMap Map<String, String> headerMap);

    /**
     * checkAppUpdate takes no header map, so it can be called with only the request body.
     */
    @POST("v2/Api/AppUpdateCheck")
    Observable<ResUpdateCheck> checkAppUpdate(@Body ReqUpdateCheck reqUpdateCheck);

    /**
     * The search request parameter is named searchListRequest, but it is sent as the body like
     * every other request object.
     */
    @POST("v2/Api/SearchNewService")
    Observable<ResGetSearchList> searchBooks(@Body ReqAppSearchList searchListRequest, @HeaderMap Map<String, String> headers);

    /**
     * updateReadingNote and updateReadingNoteList share the ReadingNoteService.Cmd path and the
     * ResSetReadingNoteUpdate response. They differ only in request type, so the server tells them
     * apart by the body.
     */
    @POST("v2/Api/ReadingNoteService.Cmd")
    Observable<ResSetReadingNoteUpdate> updateReadingNote(@Body ReqSetReadingNoteUpdate reqSetReadingNoteUpdate, @HeaderMap Map<String, String> headerMap);

    @POST("v2/Api/ReadingNoteService.Cmd")
    Observable<ResSetReadingNoteUpdate> updateReadingNoteList(@Body ReqSetReadingNoteListUpdate reqSetReadingNoteListUpdate, @HeaderMap Map<String, String> headerMap);

    /**
     * updateReport posts to ReportService.Cmd, while the report sync, open and comment calls below
     * each use their own ReportService path.
     */
    @POST("v2/Api/ReportService.Cmd")
    Observable<ResSetReportUpdate> updateReport(@Body ReqSetReportUpdate reqSetReportUpdate, @HeaderMap Map<String, String> headerMap);

    /**
     * Despite the Get prefix on its request and response types, this method is mapped to a cmd
     * path.
     */
    @POST("v2/Api/contentLike.cmd")
    Observable<ResGetContentLike> updateContentLike(@Body ReqGetContentLike reqGetContentLike, @HeaderMap Map<String, String> headerMap);

    /**
     * getReadingNoteBookList lists books, while getReadingNoteAnnotationList posts to
     * ReadingNoteService.SyncInfo and decodes into a separate annotation list type.
     */
    @POST("v2/Api/ReadingNoteService.BookList")
    Observable<ResGetReadingNoteBookList> getReadingNoteBookList(@Body ReqGetReadingNoteBookList reqGetReadingNoteBookList, @HeaderMap Map<String, String> headerMap);

    @POST("v2/Api/ReportService.BookList")
    Observable<ResGetReportBookList> getReportBookList(@Body ReqGetReportBookList reqGetReportBookList, @HeaderMap Map<String, String> headerMap);

    /**
     * getReportSyncInfo and updateReportOpen post to different ReportService paths but both decode
     * into ResGetReportList, so a change to that class affects both calls.
     */
    @POST("v2/Api/ReportService.SyncInfo")
    Observable<ResGetReportList> getReportSyncInfo(@Body ReqGetReportList reqGetReportList, @HeaderMap Map<String, String> headerMap);

    @POST("v2/Api/ReportService.OpenCmd")
    Observable<ResGetReportList> updateReportOpen(@Body ReqGetReportIsopenUpdate reqGetReportIsopenUpdate, @HeaderMap Map<String, String> headerMap);

    /**
     * updateReportComment has its own response type, unlike the two calls above that share
     * ResGetReportList.
     */
    @POST("v2/Api/ReportService.Comment")
    Observable<ResSetReportCommentUpdate> updateReportComment(@Body ReqSetReportCommentUpdate reqSetReportCommentUpdate, @HeaderMap Map<String, String> headerMap);

    /**
     * getDiscussionBookList reuses ResGetReportBookList, the response type of getReportBookList,
     * so that class must fit both the report and the discussion book list replies.
     */
    @POST("v2/Api/DiscussionService.BookList")
    Observable<ResGetReportBookList> getDiscussionBookList(@Body ReqGetDiscussionBookList reqGetDiscussionBookList, @HeaderMap Map<String, String> headerMap);

    /**
     * getDiscussionList posts to the DiscussionService.Cmd path even though its name reads as a
     * fetch. updateDiscussionComment below is mapped to DiscussionService.CommentList.
     */
    @POST("v2/Api/DiscussionService.Cmd")
    Observable<ResGetDiscussionList> getDiscussionList(@Body ReqGetDiscussionList reqGetDiscussionList, @HeaderMap Map<String, String> headerMap);

    @POST("v2/Api/DiscussionService.CommentList")
    Observable<ResSetDiscussionCommentUpdate> updateDiscussionComment(@Body ReqSetDiscussionCommentUpdate reqSetDiscussionCommentUpdate, @HeaderMap Map<String, String> headerMap);

    /**
     * The four read-book BookService calls each have their own path. getReadBookSyncInfo decodes
     * into ResGetReadBookList rather than a Sync-named type.
     */
    @POST("v2/Api/BookService.ReadBook")
    Observable<ResGetReadBookEdit> getReadBookEdit(@Body ReqGetReadBookEdit reqGetReadBookEdit, @HeaderMap Map<String, String> headerMap);

    @POST("v2/Api/BookService.ReadBookSyncDetailInfo")
    Observable<ResGetReadBookSync> getReadBookSyncDetail(@Body ReqGetReadBookSync reqGetReadBookSync, @HeaderMap Map<String, String> headerMap);

    @POST("v2/Api/BookService.ReadBookSyncInfo")
    Observable<ResGetReadBookList> getReadBookSyncInfo(@Body ReqGetReadBookList reqGetReadBookList, @HeaderMap Map<String, String> headerMap);

    /**
     * updateReadBookSync posts to the .Cmd variant of the read-book sync path and has its own
     * response type.
     */
    @POST("v2/Api/BookService.ReadBookSync.Cmd")
    Observable<ResSetReadBookUpdate> updateReadBookSync(@Body ReqSetReadBookUpdate reqSetReadBookUpdate, @HeaderMap Map<String, String> headerMap);

    /**
     * getCategoryBookList posts to BookService.TypeBookList, not to CategoriesService.
     */
    @POST("v2/Api/BookService.TypeBookList")
    Observable<ResGetCategoryBookList> getCategoryBookList(@Body ReqGetCategoryBookList reqGetCategoryBookList, @HeaderMap Map<String, String> headerMap);

    @POST("v2/Api/ReadingNoteService.SyncInfo")
    Observable<ResGetReadingNoteBookAnnotationList> getReadingNoteAnnotationList(@Body ReqGetReadingNoteBookAnnotationList reqGetReadingNoteBookAnnotationList, @HeaderMap Map<String, String> headerMap);

    /**
     * getDownloadBookStatus and requestOrder post different request types to different paths but
     * share ResDonload as their response type.
     */
    @POST("v2/Api/BookService.DownloadBookStatus")
    Observable<ResDonload> getDownloadBookStatus(@Body ReqDelDownBook reqDelDownBook, @HeaderMap Map<String, String> headerMap);

    @POST("v2/Api/OrderService")
    Observable<ResDonload> requestOrder(@Body ReqDownload reqDownload, @HeaderMap Map<String, String> headerMap);

    /**
     * updateReadingTime sends its request with the caller's headers and decodes into
     * ResSetReadingTimeUpdate.
     */
    @POST("v2/Api/ReadingTimeService.cmd")
    Observable<ResSetReadingTimeUpdate> updateReadingTime(@Body ReqSetReadingTimeUpdate reqSetReadingTimeUpdate, @HeaderMap Map<String, String> headerMap);

    /**
     * getCpList sends only the body, with no per-request headers.
     */
    @POST("v2/Api/ITSService.NewGetList")
    Observable<ResGetCPList> getCpList(@Body ReqGetCPList reqGetCPList);

    /**
     * The challenge paths use slash-separated segments instead of the dotted names above. Both
     * still resolve relative to the base URL.
     */
    @POST("v2/Api/challenge/start")
    Observable<ResChallengeStart> startChallenge(@Body ReqChallengeStart req, @HeaderMap Map<String, String> headers);

    @POST("v2/Api/challenge/end")
    Observable<ResChallengeEnd> endChallenge(@Body ReqChallengeEnd req, @HeaderMap Map<String, String> headers);

}
