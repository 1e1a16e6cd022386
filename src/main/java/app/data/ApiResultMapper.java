/*
 * Maps values in reactive streams and Realm callbacks, with kind choosing the branch of
 * apply(Object) and test. apply(Object) turns Realm font results into model lists, wraps a
 * download request with an authorization header, forwards API and HomeAPI request and response
 * objects, or parses a JSON string. Checked exceptions from any branch leave unwrapped through
 * sneakyThrow. test either picks finished BookEntry jobs or validates a device-list response,
 * logging the user out and deleting their books on result -1004. The Realm schema function and the
 * transaction ignore kind.
 */
package app.data;

import app.binding.CoroutineBindings;
import app.db.UserModel;
import app.image.LibrarySync;
import app.model.AppSingletons;
import app.progress.BookRepository;
import app.readingtime.BookBase;
import app.readingtime.BookEntry;

import com.evdator.ebook.api.API;
import com.evdator.ebook.api.Septuple;
import com.evdator.ebook.api.Sixtuple;
import com.evdator.ebook.api.request.ReqDownload;
import com.evdator.ebook.api.request.ReqGetCPList;
import com.evdator.ebook.api.response.ResDeviceList;
import com.evdator.ebook.api.response.ResGetReadingNoteBookAnnotationList;
import com.evdator.ebook.api.response.ResGetSearchList;
import com.evdator.ebook.api.response.ResSetReadBookUpdate;
import com.evdator.ebook.api.response.ResSetReportCommentUpdate;
import com.evdator.ebook.db.data.Font;
import com.evdator.ebook.db.data.User;
import com.evdator.ebook.ui.home.api.HomeAPI;

import io.realm.RealmResults;

import java.util.ArrayList;

import io.realm.DynamicRealmObject;
import io.realm.RealmObjectSchema;
import kotlin.collections.MapsKt;

import org.json.JSONObject;

/**
 * One class serves several callback interfaces. kind selects the behaviour in apply and test, and
 * the constants below fix each kind.
 */
public final class ApiResultMapper implements io.reactivex.functions.Function<Object, Object>, RealmObjectSchema.Function,
        io.realm.Realm.Transaction, io.reactivex.functions.Predicate<Object> {
    /**
     * Branch selector for apply(Object) and test. In apply, values without a case (4, and anything
     * above 11) parse JSON. In test, every value except 14 validates a device list.
     */
    public final int kind;

    public ApiResultMapper(int kind) {

        this.kind = kind;
    }


    @Override
    public void apply(DynamicRealmObject realmObject) {

        // Writes 0 into the drmVersion field of the given object.
        realmObject.setInt("drmVersion", 0);
    }

    @Override
    public void execute(io.realm.Realm realm) {
        // As a Realm transaction, deleteAll removes every object of every model class in the realm
        // it runs in, whatever kind is.
        realm.deleteAll();
    }

    @Override
    public boolean test(Object res) throws Exception {
        switch (kind) {
            case 14: {
                BookBase book = (BookBase) res;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(book, "job");
                // True only for a BookEntry whose status is 4. Any other BookBase subclass, or any
                // other status, is filtered out.
                return !(book instanceof BookEntry) || book.status != 4 ?
                        false : true;

            }
            default: {
                ResDeviceList list = (ResDeviceList) res;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "it");
                // A response passes only when its message equals this exact literal. The result
                // code is not consulted for success.
                if (kotlin.jvm.internal.Intrinsics.areEqual(list.getMessage(), "성공")) {
                    return true;
                }

                // On -1004 the user is logged out and the user's books are removed.
                if (list.getResult() == -1004) {
                    AppSingletons singletons = AppSingletons.INSTANCE;
                    UserModel userModel = AppSingletons.versionStore;
                    // The current user's code is read after logout() returns. If no user or code
                    // remains at that point, checkNotNull throws before deleteBook, and that
                    // NullPointerException propagates instead of the message exception below.
                    userModel.logout();
                    BookRepository repository = AppSingletons.fileSource;
                    User currentUser = userModel.getCurrentUser();
                    String code;
                    if (currentUser == null) {
                        code = null;
                    } else {
                        code = currentUser.getUcode();
                    }
                    kotlin.jvm.internal.Intrinsics.checkNotNull(code);
                    repository.deleteBook(code);
                }

                // Every failing response ends here, including -1004 after the cleanup above, so
                // the stream errors with the server message as the exception text.
                throw new Exception(list.getMessage());
            }
        }
    }

    @Override
    public Object apply(Object value) {
        try {
            switch (kind) {
                case 0: {
                    RealmResults fontList = (RealmResults) value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(fontList, "fontList");
                    // collectionSizeOrDefault returns the size of a Collection, so the list is
                    // presized to the number of fonts. The 10 applies only to iterables that are
                    // not collections.
                    ArrayList fontListModel = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(fontList, 10));
                    java.util.Iterator iterator = fontList.iterator();
                    while (iterator.hasNext()) {
                        Font font = (Font) iterator.next();
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(font, "font");
                        // Each Realm Font is converted in iteration order, so the model list keeps
                        // the query's ordering.
                        fontListModel.add(CoroutineBindings.fontToModel(font));
                    }
                    return fontListModel;
                }

                case 1: {
                    ReqDownload download = (ReqDownload) value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(download, "it");
                    // The header value is a single space followed by the token; for token abc it
                    // is " abc".
                    return API.Companion.request(download,
                            MapsKt.mapOf(new kotlin.Pair<>("Authorization", kotlin.jvm.internal.Intrinsics.stringPlus(" ", LibrarySync.Companion.getUserToken()))));
                }


                case 2: {
                    ResGetSearchList result = (ResGetSearchList) value;
                    return API.toSearchList(result);
                }
                case 3: {
                    ReqGetCPList request = (ReqGetCPList) value;
                    return API.requestCPList(request);
                }
                case 5: {
                    ResSetReportCommentUpdate update = (ResSetReportCommentUpdate) value;
                    return HomeAPI.convertReportCommentUpdate(update);
                }
                case 6: {
                    Septuple request = (Septuple) value;
                    return HomeAPI.createReadingTimeUpdate(request);
                }
                case 7: {
                    kotlin.Pair pair = (kotlin.Pair) value;

                    return HomeAPI.createDownloadList(pair);
                }
                case 8: {
                    ResSetReadBookUpdate update = (ResSetReadBookUpdate) value;
                    return HomeAPI.convertReadBookUpdate(update);
                }
                case 9: {
                    ResGetReadingNoteBookAnnotationList list = (ResGetReadingNoteBookAnnotationList) value;
                    return HomeAPI.convertReadingNoteAnnotation(list);
                }
                case 10: {
                    Sixtuple request = (Sixtuple) value;
                    return HomeAPI.createReadBookReportIsopenUpdate(request);
                }
                case 11: {
                    HomeAPI.HomeBookList bookList = (HomeAPI.HomeBookList) value;
                    return HomeAPI.convertHomeBookDetail(bookList);
                }
                default: {
                    // Reached by kind 4 and by kinds above 11; the value must be a JSON object
                    // string. A JSONException from malformed text is rethrown unchanged by the
                    // catch below.
                    String json = (String) value;
                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(json, "it");
                    return new JSONObject(json);
                }
            }
        } catch (Throwable thrown) {
            // Rethrows the original throwable, checked or not, without wrapping. The return type
            // only lets the statement compile as a throw.
            throw sneakyThrow(thrown);
        }
    }

    /**
     * T is inferred as RuntimeException at the call site, so no throws clause is needed. The cast
     * is erased at runtime, so the original exception is thrown as it is.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }


    /**
     * Each shared instance holds only its number, and its behaviour is whatever that number
     * selects in apply and test above.
     */
    public static final ApiResultMapper FONT_LIST = new ApiResultMapper(0);
    public static final ApiResultMapper DOWNLOAD_REQUEST = new ApiResultMapper(1);
    public static final ApiResultMapper SEARCH_RESULT = new ApiResultMapper(2);
    public static final ApiResultMapper CP_LIST_REQUEST = new ApiResultMapper(3);
    public static final ApiResultMapper REPORT_COMMENT = new ApiResultMapper(4);
    public static final ApiResultMapper SEPTUPLE_CALL = new ApiResultMapper(5);
    public static final ApiResultMapper CALL_DATE = new ApiResultMapper(6);
    public static final ApiResultMapper READ_BOOK_UPDATE = new ApiResultMapper(7);
    public static final ApiResultMapper NOTE_ANNOTATION = new ApiResultMapper(8);
    public static final ApiResultMapper SIXTUPLE_CALL = new ApiResultMapper(9);
    public static final ApiResultMapper HOME_BOOK_CALL = new ApiResultMapper(10);
    public static final ApiResultMapper JSON_PARSE = new ApiResultMapper(11);
    public static final ApiResultMapper DEVICE_CHECK = new ApiResultMapper(13);
    public static final ApiResultMapper JOB_CHECK = new ApiResultMapper(14);
    public static final ApiResultMapper ERROR_CHECK = new ApiResultMapper(15);
}
