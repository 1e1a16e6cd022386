/*
 * Provides stateless RxJava mapping steps for the home screen, most of which delegate to static
 * HomeAPI helpers; the kind is fixed by which static instance is used. Kind 0 is handled inline
 * and turns an OkHttp response body into a pair of its content length and its byte stream.
 */
package app.data;

import okhttp3.ResponseBody;

import com.evdator.ebook.api.Sixtuple;
import com.evdator.ebook.api.response.ResGetCategoryBookList;
import com.evdator.ebook.api.response.ResGetReportList;
import com.evdator.ebook.api.response.ResUpdateCheck;
import com.evdator.ebook.ui.home.api.HomeAPI;

import app.db.CommonUtil;

/**
 * One shared instance per kind, used by apply() for mapping and by test() for update checks.
 */
public final class HomeResultMapper implements io.reactivex.functions.Function, io.reactivex.functions.Predicate {
    public static final HomeResultMapper bodyStreamMapper;
    public static final HomeResultMapper sixtupleMapper;
    public static final HomeResultMapper reportMapper;
    public static final HomeResultMapper categoryListMapper;
    public static final HomeResultMapper categoryBookListMapper;
    public static final HomeResultMapper integerMapper;
    public static final HomeResultMapper reportListMapper;
    public static final HomeResultMapper updateCheckMapper;

    /**
     * Only apply() reads it; test() ignores it, so any instance can serve as the update-check
     * predicate.
     */
    public final int kind;

    static {
        HomeResultMapper q = new HomeResultMapper(0);
        bodyStreamMapper = q;
        final HomeResultMapper q_2 = new HomeResultMapper(1);
        sixtupleMapper = q_2;
        final HomeResultMapper q_3 = new HomeResultMapper(2);
        reportMapper = q_3;
        final HomeResultMapper q_4 = new HomeResultMapper(3);
        categoryListMapper = q_4;
        final HomeResultMapper q_5 = new HomeResultMapper(4);
        categoryBookListMapper = q_5;
        final HomeResultMapper q_6 = new HomeResultMapper(5);
        integerMapper = q_6;
        final HomeResultMapper q_7 = new HomeResultMapper(6);
        reportListMapper = q_7;
        final HomeResultMapper q_8 = new HomeResultMapper(7);
        updateCheckMapper = q_8;
    }

    public HomeResultMapper(int kind) {
        this.kind = kind;
    }

    @Override
    public Object apply(Object obj) {
        switch (this.kind) {
            case 0: {
                final ResponseBody body = (ResponseBody) obj;
                CommonUtil.checkParameterNotNull(body, "body");
                // The stream is returned unread, so whoever consumes the pair reads from it.
                // OkHttp reports contentLength() as -1 when the length is unknown.
                return new kotlin.Pair<>(body.contentLength(), body.byteStream());
            }
            case 1: {
                return (Object) HomeAPI.createReadBookReportList((Sixtuple) obj);
            }
            case 2: {
                return HomeAPI.createCategoryRequest((kotlin.Triple) obj);
            }
            case 3: {
                return HomeAPI.createCategoryBookRequest((kotlin.Triple) obj);
            }
            case 4: {
                return HomeAPI.convertCategoryBookList((ResGetCategoryBookList) obj);
            }
            case 5: {
                return (Object) HomeAPI.convertIntegerResult((Integer) obj);
            }
            // Kind 6 and any unlisted kind, including 7, land here and expect a ResGetReportList.
            default : {
                return (Object) HomeAPI.convertReportList((ResGetReportList) obj);
            }
        }
    }

    @Override
    public boolean test(Object obj) throws Exception {
        // The boolean from checkUpdateCheck alone decides whether the update-check item passes the
        // filter.
        return HomeAPI.checkUpdateCheck((ResUpdateCheck) obj);
    }


}
