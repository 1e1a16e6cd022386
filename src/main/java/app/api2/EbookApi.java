package app.api2;

import ae.f0_2;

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

import app.annotation.a_2;
import app.annotation.f_2;
import app.annotation.j_2;
import app.annotation.o_2;
import app.annotation.w_2;
import app.annotation.y_2;

import yb.i_2;

/**
 * Each method pairs one request type with a response type and a path string. Some paths and
 * response types are shared, so the request type is often what tells two calls apart. Most methods
 * also take a caller-built header map. changePassword, fetchPolicy, checkAppUpdate and getCpList
 * take none, so only the request object goes with them.
 */
public interface EbookApi {

    /**
     * This is the only method with no path string. The whole target comes from fileUrl, so callers
     * must pass the complete address. The result type is f0_2 rather than one of the Res classes.
     */
    @f_2
    @w_2
    i_2<f0_2> downloadFile(@y_2 String fileUrl);

    @o_2("v2/Api/BookService.BookInfo")
    i_2<ResGetHomeBookInfoList> getHomeBookInfoList(@a_2 ReqGetHomeBookInfoList reqGetHomeBookInfoList, @j_2 Map<String, String> headerMap);

    @o_2("v2/Api/BookService.BookList")
    i_2<ResGetHomeBookList> getHomeBookList(@a_2 ReqGetHomeBookList reqGetHomeBookList, @j_2 Map<String, String> headerMap);

    /**
     * The header map is filled by the caller. Nothing in this interface adds to it or checks it.
     */
    @o_2("v2/Api/AuthService.User")
    i_2<ResEbookAppLogin> loginUser(@a_2 ReqEbookAppLogin reqEbookAppLogin, @j_2 Map<String, String> deviceHeaders);

    /**
     * This returns the same ResEbookAppLogin as loginUser, so a single handler can read the result
     * of either call. Keep the two return types in step if either one changes.
     */
    @o_2("v2/Api/AuthService.AcivateUser")
    i_2<ResEbookAppLogin> reactivateUser(@a_2 ReqAppReLogin reqAppReLogin, @j_2 Map<String, String> deviceHeaders);

    @o_2("v2/Api/AuthService.User.Logout")
    i_2<ResAppLogout> logout(@a_2 ReqAppLogout reqAppLogout, @j_2 Map<String, String> deviceHeaders);

    /**
     * No header map is taken here, unlike the other AuthService calls. Anything the server needs
     * must travel inside ReqPwdChange.
     */
    @o_2("v2/Api/AuthService.User.PwdChange")
    i_2<ResPwdChange> changePassword(@a_2 ReqPwdChange reqPwdChange);

    /**
     * This shares its path and response type with getUserDeviceList. Only the request class
     * differs, so the check and the list fields must not be mixed between the two request types.
     */
    @o_2("v2/Api/DeviceService")
    i_2<ResDeviceList> checkUserDevice(@a_2 ReqUserDeviceCheck reqUserDeviceCheck, @j_2 Map<String, String> deviceHeaders);

    /**
     * This has the same path and response type as checkUserDevice.
     */
    @o_2("v2/Api/DeviceService")
    i_2<ResDeviceList> getUserDeviceList(@a_2 ReqUserDeviceList reqUserDeviceList, @j_2 Map<String, String> deviceHeaders);

    /**
     * No header map is taken here, so everything the server needs must travel inside ReqAppPolicy.
     */
    @o_2("v2/Api/PolicyService")
    i_2<ResAppPolicy> fetchPolicy(@a_2 ReqAppPolicy reqAppPolicy);

    @o_2("v2/Api/AlarmService")
    i_2<ResAppNoti> getAlarm(@a_2 ReqAppNoti reqAppNoti, @j_2 Map<String, String> headerMap);

    @o_2("v2/Api/BoardService")
    i_2<ResAppBoard> getBoard(@a_2 ReqAppBoard reqAppBoard, @j_2 Map<String, String> headerMap);

    @o_2("v2/Api/RecordService.ReadBook")
    i_2<ResGetRecordReadBookList> getReadBookRecord(@a_2 ReqGetRecordReadBookList reqGetRecordReadBookList, @j_2 Map<String, String> headerMap);

    @o_2("v2/Api/RecordService.YearReadBook")
    i_2<ResGetRecordYearReadBookList> getYearReadBookRecord(@a_2 ReqGetRecordYearReadBookList reqGetRecordYearReadBookList, @j_2 Map<String, String> headerMap);

    @o_2("v2/Api/CategoriesService")
    i_2<ResGetCategoryList> getCategoryList(@a_2 ReqGetCategoryList reqGetCategoryList, @j_2 Map<String, String> headerMap);

    @o_2("v2/Api/AppBook")
    i_2<ResGetAppBook> getAppBook(@a_2 ReqGetAppBook reqGetAppBook, @j_2 Map<String, String> headerMap);

    @o_2("v2/Api/DeclarationService.Copyright")
    i_2<ResAppDeclaration> getCopyrightDeclaration(@a_2 ReqAppDeclaration reqAppDeclaration, @j_2 Map<String, String> headerMap);

    @o_2("v2/Api/eventService.exist")
    i_2<ResEventService> checkEventExist(@a_2 ReqEventService reqEventService, @j_2 Map<String, String> headerMap);

    @o_2("v2/Api/AppNotice")
    i_2<ResGetAppNotice> getAppNotice(@a_2 ReqGetAppNotice reqGetAppNotice, @j_2 Map<String, String> headerMap);

    /**
     * No header map is taken here, so everything the server needs must travel inside
     * ReqUpdateCheck.
     */
    @o_2("v2/Api/AppUpdateCheck")
    i_2<ResUpdateCheck> checkAppUpdate(@a_2 ReqUpdateCheck reqUpdateCheck);

    @o_2("v2/Api/SearchNewService")
    i_2<ResGetSearchList> searchBooks(@a_2 ReqAppSearchList searchListRequest, @j_2 Map<String, String> headers);

    /**
     * This shares its path and response type with updateReadingNoteList. The single-note and list
     * forms differ only in their request class.
     */
    @o_2("v2/Api/ReadingNoteService.Cmd")
    i_2<ResSetReadingNoteUpdate> updateReadingNote(@a_2 ReqSetReadingNoteUpdate reqSetReadingNoteUpdate, @j_2 Map<String, String> headerMap);

    /**
     * This is the list form of updateReadingNote. The path and response type are the same as that
     * call.
     */
    @o_2("v2/Api/ReadingNoteService.Cmd")
    i_2<ResSetReadingNoteUpdate> updateReadingNoteList(@a_2 ReqSetReadingNoteListUpdate reqSetReadingNoteListUpdate, @j_2 Map<String, String> headerMap);

    @o_2("v2/Api/ReportService.Cmd")
    i_2<ResSetReportUpdate> updateReport(@a_2 ReqSetReportUpdate reqSetReportUpdate, @j_2 Map<String, String> headerMap);

    @o_2("v2/Api/contentLike.cmd")
    i_2<ResGetContentLike> updateContentLike(@a_2 ReqGetContentLike reqGetContentLike, @j_2 Map<String, String> headerMap);

    @o_2("v2/Api/ReadingNoteService.BookList")
    i_2<ResGetReadingNoteBookList> getReadingNoteBookList(@a_2 ReqGetReadingNoteBookList reqGetReadingNoteBookList, @j_2 Map<String, String> headerMap);

    @o_2("v2/Api/ReportService.BookList")
    i_2<ResGetReportBookList> getReportBookList(@a_2 ReqGetReportBookList reqGetReportBookList, @j_2 Map<String, String> headerMap);

    /**
     * This shares ResGetReportList with updateReportOpen, so one parser serves both the sync read
     * and the open update.
     */
    @o_2("v2/Api/ReportService.SyncInfo")
    i_2<ResGetReportList> getReportSyncInfo(@a_2 ReqGetReportList reqGetReportList, @j_2 Map<String, String> headerMap);

    /**
     * The response is ResGetReportList, the same type getReportSyncInfo returns, not a dedicated
     * update result.
     */
    @o_2("v2/Api/ReportService.OpenCmd")
    i_2<ResGetReportList> updateReportOpen(@a_2 ReqGetReportIsopenUpdate reqGetReportIsopenUpdate, @j_2 Map<String, String> headerMap);

    @o_2("v2/Api/ReportService.Comment")
    i_2<ResSetReportCommentUpdate> updateReportComment(@a_2 ReqSetReportCommentUpdate reqSetReportCommentUpdate, @j_2 Map<String, String> headerMap);

    /**
     * This returns ResGetReportBookList, the type getReportBookList also uses. Changing that class
     * affects both the discussion and the report book lists.
     */
    @o_2("v2/Api/DiscussionService.BookList")
    i_2<ResGetReportBookList> getDiscussionBookList(@a_2 ReqGetDiscussionBookList reqGetDiscussionBookList, @j_2 Map<String, String> headerMap);

    @o_2("v2/Api/DiscussionService.Cmd")
    i_2<ResGetDiscussionList> getDiscussionList(@a_2 ReqGetDiscussionList reqGetDiscussionList, @j_2 Map<String, String> headerMap);

    @o_2("v2/Api/DiscussionService.CommentList")
    i_2<ResSetDiscussionCommentUpdate> updateDiscussionComment(@a_2 ReqSetDiscussionCommentUpdate reqSetDiscussionCommentUpdate, @j_2 Map<String, String> headerMap);

    @o_2("v2/Api/BookService.ReadBook")
    i_2<ResGetReadBookEdit> getReadBookEdit(@a_2 ReqGetReadBookEdit reqGetReadBookEdit, @j_2 Map<String, String> headerMap);

    @o_2("v2/Api/BookService.ReadBookSyncDetailInfo")
    i_2<ResGetReadBookSync> getReadBookSyncDetail(@a_2 ReqGetReadBookSync reqGetReadBookSync, @j_2 Map<String, String> headerMap);

    @o_2("v2/Api/BookService.ReadBookSyncInfo")
    i_2<ResGetReadBookList> getReadBookSyncInfo(@a_2 ReqGetReadBookList reqGetReadBookList, @j_2 Map<String, String> headerMap);

    @o_2("v2/Api/BookService.ReadBookSync.Cmd")
    i_2<ResSetReadBookUpdate> updateReadBookSync(@a_2 ReqSetReadBookUpdate reqSetReadBookUpdate, @j_2 Map<String, String> headerMap);

    @o_2("v2/Api/BookService.TypeBookList")
    i_2<ResGetCategoryBookList> getCategoryBookList(@a_2 ReqGetCategoryBookList reqGetCategoryBookList, @j_2 Map<String, String> headerMap);

    @o_2("v2/Api/ReadingNoteService.SyncInfo")
    i_2<ResGetReadingNoteBookAnnotationList> getReadingNoteAnnotationList(@a_2 ReqGetReadingNoteBookAnnotationList reqGetReadingNoteBookAnnotationList, @j_2 Map<String, String> headerMap);

    /**
     * This shares ResDonload with requestOrder even though the request types differ. The class
     * name is used as it stands.
     */
    @o_2("v2/Api/BookService.DownloadBookStatus")
    i_2<ResDonload> getDownloadBookStatus(@a_2 ReqDelDownBook reqDelDownBook, @j_2 Map<String, String> headerMap);

    /**
     * The response class is the same one getDownloadBookStatus returns.
     */
    @o_2("v2/Api/OrderService")
    i_2<ResDonload> requestOrder(@a_2 ReqDownload reqDownload, @j_2 Map<String, String> headerMap);

    @o_2("v2/Api/ReadingTimeService.cmd")
    i_2<ResSetReadingTimeUpdate> updateReadingTime(@a_2 ReqSetReadingTimeUpdate reqSetReadingTimeUpdate, @j_2 Map<String, String> headerMap);

    /**
     * No header map is taken here, so all input goes in ReqGetCPList.
     */
    @o_2("v2/Api/ITSService.NewGetList")
    i_2<ResGetCPList> getCpList(@a_2 ReqGetCPList reqGetCPList);

    @o_2("v2/Api/challenge/start")
    i_2<ResChallengeStart> startChallenge(@a_2 ReqChallengeStart req, @j_2 Map<String, String> headers);

    @o_2("v2/Api/challenge/end")
    i_2<ResChallengeEnd> endChallenge(@a_2 ReqChallengeEnd req, @j_2 Map<String, String> headers);

}
