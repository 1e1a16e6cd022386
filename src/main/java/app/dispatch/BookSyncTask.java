/*
 * Bundles RxJava and Realm callbacks that act on one captured string, with caseId choosing the
 * branch. As a Function, it parses a raw HTTP response into response metadata plus a JSON map,
 * forwards a request to HomeAPI, or sends an API request with the string as Authorization. As a
 * Realm.Transaction, it deletes Book, Font or Note rows keyed by the string. As a Consumer, it
 * deletes a note by that code through AppGlobals.bdbListener.
 */
package app.dispatch;

import app.callback.RealmQueryHelper;
import kotlin.collections.MapsKt;
import app.config.AppGlobals;
import app.config.AppSettings;
import app.error.NetworkErrors;
import okhttp3.ResponseBody;
import okhttp3.Headers;
import okio.BufferedSource;
import retrofit2.Response;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import app.text.StringUtils;
import kotlin.Pair;

import com.evdator.ebook.api.API;
import com.evdator.ebook.api.APIResponse;
import com.evdator.ebook.api.request.ReqGetCategoryBookList;
import com.evdator.ebook.api.request.ReqGetDiscussionBookList;
import com.evdator.ebook.api.request.ReqUserDeviceList;
import com.evdator.ebook.db.data.Book;
import com.evdator.ebook.db.data.Font;
import com.evdator.ebook.db.data.Note;
import com.evdator.ebook.ui.home.api.HomeAPI;
import com.google.gson.Gson;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.TreeSet;

/**
 * Lambda bodies shared by several callers; {@code caseId} selects the one that runs.
 */
public final class BookSyncTask implements Consumer, Function, Realm.Transaction {
    /**
     * Branch selector: apply uses 1, 5, 6 and a default, execute uses 2, 3 and a default, and
     * accept ignores it.
     */
    public final int caseId;
    /**
     * The single captured string: a URL, token, user code, font family or note code, depending on
     * the branch.
     */
    public final String value;

    public BookSyncTask(String s, int i) {
        this.caseId = i;
        this.value = s;
    }

    /**
     * Case 1 turns an HTTP response into a pair of response metadata and the JSON body read as a
     * Map. Cases 5 and 6 pass value and the request to HomeAPI. Any other caseId sends a
     * device request (list or check) with value as the Authorization header.
     */
    @Override
    public Object apply(Object obj) throws Exception {
        switch (caseId) {
            case 1: {
                String url = value;
                Response response = (Response) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(url, "$url");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(response, "it");
                // A non-2xx response throws an error carrying the HTTP message and code instead of
                // parsing the body.
                if (!response.isSuccessful()) {
                    NetworkErrors errors = NetworkErrors.INSTANCE;
                    String message = response.raw().message();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(message, "it.message()");
                    throw NetworkErrors.createWithCode(message, response.code());
                }
                ResponseBody body = (ResponseBody) response.body();
                BufferedSource source;
                InputStream stream;
                // A missing body or source leaves stream null, which throws emptyDataError just
                // below.
                if (body != null && (source = body.source()) != null) {
                    stream = source.inputStream();
                } else {
                    stream = null;
                }
                if (stream == null) {
                    NetworkErrors errors = NetworkErrors.INSTANCE;
                    throw NetworkErrors.emptyDataError;
                }
                Map<String, String> headers = new LinkedHashMap<>();
                // Used when no header value mentions a charset.
                String charset = "utf-8";
                Headers httpHeaders = response.headers();
                Objects.requireNonNull(httpHeaders);
                // Collects names case-insensitively and in sorted order, so "Content-Type" and
                // "content-type" count once and each distinct name adds one map entry.
                TreeSet<String> names = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
                int size = httpHeaders.size();
                for (int i = 0; i < size; i++) {
                    names.add(httpHeaders.name(i));
                }
                for (String name : Collections.unmodifiableSet(names)) {
                    String headerValue = httpHeaders.get(name);
                    if (headerValue != null) {
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(name, "key");
                        headers.put(name, headerValue);
                        // Any header whose value contains "charset" in any case sets the charset;
                        // if several do, the last one in sorted order wins.
                        if (kotlin.text.StringsKt.contains(headerValue, "charset", true)) {
                            // Use only the value after "charset=", e.g. "utf-8" from "application/json; charset=utf-8"
                            int start = headerValue.toLowerCase(Locale.ROOT).indexOf("charset=");
                            // For example, 'text/html; charset="ISO-8859-1"' gives ISO-8859-1; a
                            // value without "charset=" is used whole as the charset name.
                            charset = start != -1
                                    ? headerValue.substring(start + "charset=".length()).split(";")[0].trim().replace("\"", "")
                                    : headerValue;
                        }
                    }
                }
                // The stream is closed once the body has been parsed, also when parsing fails.
                try {
                    // An unknown charset name throws UnsupportedEncodingException here, and the
                    // finally block still closes the stream.
                    InputStreamReader reader = new InputStreamReader(stream, charset);
                    Gson gson = new Gson();
                    // Gson reads the top-level JSON object into a Map, with nested objects as maps
                    // and numbers as Double.
                    Map result = gson.fromJson(reader, Map.class);
                    // The Pair carries the status code, the URL and the collected headers next to
                    // the parsed body.
                    return new Pair<>(new APIResponse(response.code(), url, headers), result);
                } finally {
                    stream.close();
                }
            }
            case 5:
                // Cases 5 and 6 only forward, passing value as HomeAPI's first argument.
                return HomeAPI.requestDiscussionBookList(value, (ReqGetDiscussionBookList) obj);
            case 6:
                return HomeAPI.requestCategoryBookList(value, (ReqGetCategoryBookList) obj);
            default: {
                String token = value;
                Object request = obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(token, "$token");
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(request, "it");
                // value is sent as the Authorization header exactly as captured, with nothing
                // prepended here.
                return API.Companion.request(request, MapsKt.mapOf(new Pair<>("Authorization", token)));
            }
        }
    }

    @Override
    public void execute(Realm realm) {
        String str;
        RealmQuery a;
        switch (caseId) {
            case 2:
                str = this.value;
                a = RealmQueryFactory.createRealmQuery(str, "$userCode", realm, "realm", realm, Book.class);
                a.equalTo("usercode", str).findAll().deleteAllFromRealm();
                return;
            case 3:
                str = this.value;
                a = RealmQueryFactory.createRealmQuery(str, "$fontFamily", realm, "r", realm, Font.class);
                Font font = (Font) RealmQueryHelper.findFirstByField(realm, a, "fontFamily", str, 1);
                // A missing font is not an error; nothing is deleted.
                if (font != null) {
                    font.deleteFromRealm();
                }
                return;
            default:
                str = this.value;
                a = RealmQueryFactory.createRealmQuery(str, "$code", realm, "r", realm, Note.class);
                a.equalTo("code", str).findAll().deleteAllFromRealm();
                return;
        }
    }

    @Override
    public void accept(Object obj) {
        String str = this.value;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter((Pair) obj, "it");
        AppSettings appSettings = AppGlobals.bdbListener;
        if (appSettings == null) {
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("bdbListener");
            throw null;
        }
        appSettings.deleteNoteByCode(str);
    }
}
