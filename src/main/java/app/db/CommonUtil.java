package app.db;

import com.evdator.ebook.db.data.BlogArt;
import com.google.android.gms.common.api.Status;
import com.google.firebase.remoteconfig.internal.a_2.a_3;

import api.ResolvableStatusException;
import api.StatusException;
import app.data.ServiceFactory;
import app.model.BoardCategory;
import app.realm.RealmQueryFactory;
import app.realm.sync.EventBusHolder;
import providers.ConfigProvider;
import config.ConfigRegistry;
import errors.StatusExceptionFactory;
import flags.FlagSupplier;
import flags.FlagValues;
import kotlin.KotlinNullPointerException;
import kotlin.UninitializedPropertyAccessException;
import lifecycle.LifecycleListener;
import lifecycle.ListenerCallback;
import proto.BytesCopier;
import proto.ProtoContext;
import proto.ProtoSupport;
import tasks.EventPayload;
import tasks.TaskContinuation;
import tasks.TaskResults;
import textformat.EscapableBytes;

import io.realm.Realm;
import io.realm.RealmQuery;

import java.util.Arrays;
import java.util.List;

public class CommonUtil implements ListenerCallback, StatusExceptionFactory,
        ProtoSupport, BytesCopier, TaskContinuation, ConfigProvider {
    public static CommonUtil defaultInstance;

    public static final BytesCopier lastInstance = new CommonUtil();

    public static final CommonUtil resultMapper = new CommonUtil();

    public static final ConfigProvider handler = new CommonUtil();

    public CommonUtil() {
    }

    /**
     * The context argument is not kept, so this instance behaves like one from the no-argument
     * constructor.
     */
    public CommonUtil(ProtoContext context) {
    }

    /**
     * Two nulls are equal, and a null against a non-null is not. Otherwise a's equals decides.
     */
    public static boolean equalsNullable(Object a, Object b) {
        return (a == null) ? (b == null) : a.equals(b);
    }

    public static int compareInts(int a, int b) {
        // Returns only -1, 0 or 1, in the same order as Integer.compare, and has no subtraction
        // that could overflow.
        return (a < b) ? -1 : ((a == b) ? 0 : 1);
    }

    public static String nullParamMessage(String str) {
        // Index 4 relies on this being called directly from checkParameterNotNull or
        // checkArgumentNotNull, so that the frame is the method whose parameter was null. Any
        // other call path names a different frame.
        StackTraceElement ste = Thread.currentThread().getStackTrace()[4];
        String method = "" + ste.getClassName() + "." + ste.getMethodName() + "";
        return "Parameter specified as non-null is null: " + "method " + method + ", parameter " + str;
    }

    // Drops the stack frames up to and including the last one of the given class.
    public static Throwable sanitizeStackTrace(Throwable throwable, String str) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int size = stackTrace.length;
        // This stays -1 when no frame matches, so the whole trace is kept. Example: frames
        // [CommonUtil, CommonUtil, Reader] leave only [Reader].
        int lastIntrinsic = -1;
        for (int i = 0; i < size; i++) {
            if (str.equals(stackTrace[i].getClassName())) {
                lastIntrinsic = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, lastIntrinsic + 1, size));
        return throwable;
    }

    public static void checkNotNullWithMessage(Object obj, String str) {
        if (obj == null) {
            IllegalStateException illegalStateException = new IllegalStateException(str + " must not be null");
            // sanitizeStackTrace returns the same object it was given, so the cast back cannot
            // fail. The thrown trace then starts at the caller rather than inside this class.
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
     * Each byte becomes one character, a two-character escape or a four-character octal escape, so
     * the builder size is only a starting capacity.
     */
    public static String escapeBytes(EscapableBytes byteString) {
        StringBuilder stringBuilder = new StringBuilder(byteString.size());
        for (int i = 0; i < byteString.size(); i++) {
            int c = byteString.byteAt(i);
            String str;
            // Double quote, single quote and backslash are escaped so that the result can sit
            // inside a quoted literal.
            if (c != '\"') {
                if (c != '\'') {
                    if (c != '\\') {
                        switch (c) {
                            case 7:
                                str = "\\a";
                                break;
                            case 8:
                                str = "\\b";
                                break;
                            case 9:
                                str = "\\t";
                                break;
                            case 10:
                                str = "\\n";
                                break;
                            case 11:
                                str = "\\v";
                                break;
                            case 12:
                                str = "\\f";
                                break;
                            case 13:
                                str = "\\r";
                                break;
                            default:
                                // non-printable bytes are written as a three-digit octal escape
                                if (c < 32 || c > 126) {
                                    stringBuilder.append('\\');
                                    // Each masked group plus 48 ('0') is one octal digit. Example:
                                    // 200, or -56 as a signed byte, gives \310, since 3*64 + 1*8 +
                                    // 0 = 200.
                                    stringBuilder.append((char) (((c >>> 6) & 3) + 48));
                                    stringBuilder.append((char) (((c >>> 3) & 7) + 48));
                                    c = (c & 7) + 48;
                                }
                                // Printable bytes reach this line unchanged. After an octal
                                // prefix, c holds the last digit instead.
                                stringBuilder.append((char) c);
                                // This skips the shared append below, which serves only the named
                                // escapes.
                                continue;
                        }
                    } else {
                        str = "\\\\";
                    }
                } else {
                    str = "\\'";
                }
            } else {
                str = "\\\"";
            }
            stringBuilder.append(str);
        }
        return stringBuilder.toString();
    }

    /**
     * Both methods throw with the CommonUtil frames removed, so the trace starts at the calling
     * code.
     */
    public static void throwUninitializedError() {
        throw (KotlinNullPointerException) sanitizeStackTrace(new KotlinNullPointerException(), CommonUtil.class.getName());
    }

    public static void throwLateinitError(String str) {
        throw (UninitializedPropertyAccessException) sanitizeStackTrace(new UninitializedPropertyAccessException("lateinit property " + str + " has not been initialized"), CommonUtil.class.getName());
    }

    public static String formatMessage(String format, Object arg) {
        return ServiceFactory.concat(format, arg);
    }

    /**
     * Returns null when no Realm is available. A null boardCategory throws at the code lookup,
     * after the query is created.
     */
    public List queryBlogArtsByType(BoardCategory boardCategory) {
        Realm realmAndBlock = EventBusHolder.getRealmOrNull();
        if (realmAndBlock == null) {
            return null;
        }
        RealmQuery realmQuery = RealmQueryFactory.createQuery(realmAndBlock, realmAndBlock, BlogArt.class);
        String blogType = boardCategory.code;
        realmQuery.a.b();
        realmQuery.c("blogType", blogType, 1);
        return realmQuery.d();
    }

    @Override
    public byte[] copyBytes(byte[] bArr, int i, int i10) {
        // i is the start offset and i10 is the length, not an end index. A range past the end of
        // bArr throws IndexOutOfBoundsException, and a negative length throws
        // NegativeArraySizeException.
        byte[] bArr2 = new byte[i10];
        System.arraycopy(bArr, i, bArr2, 0, i10);
        return bArr2;
    }

    @Override
    public void release(LifecycleListener listener) {
        listener.release();
    }

    /**
     * Starting needs no action. Only release forwards to the listener.
     */
    @Override
    public void onStarted(LifecycleListener listener) {
    }

    @Override
    public Object fetchData() {
        // reading the field makes sure the registry class is loaded
        List entries = ConfigRegistry.entries;
        return ((FlagValues) FlagSupplier.DEFAULT.get()).value();
    }

    @Override
    public Exception toException(Status status) {
        return status.i != null ? new ResolvableStatusException(status) : new StatusException(status);
    }

    @Override
    public EventPayload toTask(Object obj) {
        // The cast throws ClassCastException for any other type. The response is otherwise unused,
        // and the task always completes with null.
        a_3 response = (a_3) obj;
        return TaskResults.completed(null);
    }
}
