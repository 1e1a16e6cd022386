/*
 * Provides static null checks that throw NullPointerException, IllegalStateException,
 * IllegalArgumentException, KotlinNullPointerException or UninitializedPropertyAccessException.
 * Before throwing, each check passes the exception through sanitizeStackTrace with this class's
 * name, so the trace starts at the first frame outside this class. Many public methods are thin
 * aliases that forward to one of these checks, to nullable equality, or to ServiceFactory.concat.
 * One instance method reads BlogArt rows from Realm by category code.
 */
package app.db;

import com.evdator.ebook.db.data.BlogArt;

import app.data.ServiceFactory;
import app.model.BoardCategory;
import app.realm.RealmQueryFactory;
import app.realm.sync.EventBusHolder;
import kotlin.KotlinNullPointerException;
import kotlin.UninitializedPropertyAccessException;

import io.realm.Case;
import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.Arrays;
import java.util.List;

/**
 * The app's null checks and small helpers (the Kotlin compiler's checks under the app's own names).
 * The shrinker had merged some library callbacks (protobuf, Play services tasks, Remote Config)
 * into this class; those stay in their libraries.
 */
public class CommonUtil {
    public static CommonUtil defaultInstance;

    public static final CommonUtil resultMapper = new CommonUtil();

    public CommonUtil() {
    }

    /**
     * Null-safe equality: two nulls are equal, a null and a non-null are not, and otherwise
     * a.equals(b) decides.
     */
    public static boolean equalsNullable(Object a, Object b) {
        return (a == null) ? (b == null) : a.equals(b);
    }

    /**
     * Compares instead of subtracting, so it cannot overflow the way a - b would; e.g.
     * compareInts(Integer.MIN_VALUE, 1) gives -1, where the subtraction would wrap to a positive
     * value.
     */
    public static int compareInts(int a, int b) {
        return (a < b) ? -1 : ((a == b) ? 0 : 1);
    }

    public static String nullParamMessage(String str) {
        // Takes the frame at fixed index 4 to name the method whose parameter was null. Every
        // helper frame between this call and the caller shifts which method that index lands on,
        // so adding or removing a wrapper changes the name reported.
        StackTraceElement ste = Thread.currentThread().getStackTrace()[4];
        String method = "" + ste.getClassName() + "." + ste.getMethodName() + "";
        return "Parameter specified as non-null is null: " + "method " + method + ", parameter " + str;
    }

    // Drops the stack frames up to and including the last one of the given class.
    public static Throwable sanitizeStackTrace(Throwable throwable, String str) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int size = stackTrace.length;
        // Starts at -1 so that when no frame matches, the whole trace is kept; e.g. frames
        // [CommonUtil, CommonUtil, Caller] leave lastIntrinsic at 1, and only [Caller] survives
        // the copy.
        int lastIntrinsic = -1;
        for (int i = 0; i < size; i++) {
            if (str.equals(stackTrace[i].getClassName())) {
                lastIntrinsic = i;
            }
        }
        // Mutates the throwable it was given and returns that same object, so callers can cast it
        // back to its own type and throw it.
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, lastIntrinsic + 1, size));
        return throwable;
    }

    /**
     * Throws IllegalStateException with the text "<str> must not be null"; the one-argument null
     * checks throw NullPointerException instead.
     */
    public static void checkNotNullWithMessage(Object obj, String str) {
        if (obj == null) {
            IllegalStateException illegalStateException = new IllegalStateException(str + " must not be null");
            throw (IllegalStateException) sanitizeStackTrace(illegalStateException, CommonUtil.class.getName());
        }
    }

    public static void checkNotNullWithState(Object obj) {
        if (obj == null) {
            NullPointerException npe = new NullPointerException();
            throw (NullPointerException) sanitizeStackTrace(npe, CommonUtil.class.getName());
        }
    }

    public static void checkNotNullExpression(Object obj, String str) {
        if (obj == null) {
            NullPointerException npe = new NullPointerException(str + " must not be null");
            throw (NullPointerException) sanitizeStackTrace(npe, CommonUtil.class.getName());
        }
    }

    /**
     * Same message as checkArgumentNotNull, built by nullParamMessage to name the calling method,
     * but this one throws NullPointerException rather than IllegalArgumentException.
     */
    public static void checkParameterNotNull(Object obj, String str) {
        if (obj == null) {
            NullPointerException npe = new NullPointerException(nullParamMessage(str));
            throw (NullPointerException) sanitizeStackTrace(npe, CommonUtil.class.getName());
        }
    }

    public static void checkArgumentNotNull(Object obj, String str) {
        if (obj == null) {
            IllegalArgumentException illegalArgumentException = new IllegalArgumentException(nullParamMessage(str));
            throw (IllegalArgumentException) sanitizeStackTrace(illegalArgumentException, CommonUtil.class.getName());
        }
    }

    /**
     * Has no condition: every call throws.
     */
    public static void throwUninitializedError() {
        throw (KotlinNullPointerException) sanitizeStackTrace(new KotlinNullPointerException(), CommonUtil.class.getName());
    }

    /**
     * Embeds the property name in the message; e.g. str "view" gives "lateinit property view has
     * not been initialized".
     */
    public static void throwLateinitError(String str) {
        throw (UninitializedPropertyAccessException) sanitizeStackTrace(new UninitializedPropertyAccessException("lateinit property " + str + " has not been initialized"), CommonUtil.class.getName());
    }

    public static String formatMessage(String format, Object arg) {
        return ServiceFactory.concat(format, arg);
    }

    /**
     * Returns null when no Realm is available; otherwise returns the findAll result of BlogArt
     * rows whose blogType equals boardCategory.code, matched case-sensitively. The Realm is not
     * closed here, and a null boardCategory throws when its code is read.
     */
    public List queryBlogArtsByType(BoardCategory boardCategory) {
        Realm realmAndBlock = EventBusHolder.getRealmOrNull();
        if (realmAndBlock == null) {
            return null;
        }
        RealmQuery<BlogArt> realmQuery = RealmQueryFactory.createQuery(realmAndBlock, realmAndBlock, BlogArt.class);
        String blogType = boardCategory.code;
        realmQuery.equalTo("blogType", blogType, Case.SENSITIVE);
        return realmQuery.findAll();
    }

    public static void checkNotNull(Object obj) {
        if (obj == null) {
            throw (NullPointerException) sanitizeStackTrace(new NullPointerException(), CommonUtil.class.getName());
        }
    }

    public static void checkNotNull(Object obj, String message) {
        if (obj == null) {
            throw (NullPointerException) sanitizeStackTrace(new NullPointerException(message), CommonUtil.class.getName());
        }
    }

    /**
     * Despite the name, this throws IllegalStateException, not NullPointerException, because it
     * forwards to checkNotNullWithMessage.
     */
    public static void checkNotNullWithState(Object obj, String str) {
        checkNotNullWithMessage(obj, str);
    }

    public static void checkExpressionNotNull(Object obj, String str) {
        checkNotNullExpression(obj, str);
    }

    public static void checkNotNullExpressionValue(Object obj, String str) {
        checkNotNullExpression(obj, str);
    }

    /**
     * Calling through this alias adds a frame between the caller and nullParamMessage, which
     * changes what its fixed frame index points at.
     */
    public static void checkNotNullParameter(Object obj, String str) {
        checkParameterNotNull(obj, str);
    }

    public static boolean areEqual(Object a, Object b) {
        return equalsNullable(a, b);
    }

    public static void throwUninitialized(String str) {
        throwLateinitError(str);
    }

    public static void throwUninitializedProperty(String str) {
        throwLateinitError(str);
    }

    public static void throwUninitializedPropertyAccessException(String str) {
        throwLateinitError(str);
    }

    /**
     * Both concat and stringPlus forward unchanged to ServiceFactory.concat, just as formatMessage
     * does.
     */
    public static String concat(String text, Object value) {
        return ServiceFactory.concat(text, value);
    }

    public static String stringPlus(String text, Object value) {
        return ServiceFactory.concat(text, value);
    }
}
