// R8-merged library code (protobuf's byte escaper and copier, Play services' lifecycle callback, status-exception factory and flag reader, a Remote Config continuation) moved out of app.db.CommonUtil; not built.
package app.db;

import com.google.android.gms.common.api.Status;
import com.google.firebase.remoteconfig.internal.a_2.a_3;

import api.ResolvableStatusException;
import api.StatusException;

import providers.ConfigProvider;
import config.ConfigRegistry;
import errors.StatusExceptionFactory;
import flags.FlagSupplier;
import flags.FlagValues;
import lifecycle.LifecycleListener;
import lifecycle.ListenerCallback;
import proto.BytesCopier;
import proto.ProtoContext;
import proto.ProtoSupport;
import tasks.EventPayload;
import tasks.TaskContinuation;
import tasks.TaskResults;
import textformat.EscapableBytes;

    public static final BytesCopier lastInstance = new CommonUtil();

    public static final ConfigProvider handler = new CommonUtil();

    /**
     * The context argument is not kept, so this instance behaves like one from the no-argument
     * constructor.
     */
    public CommonUtil(ProtoContext context) {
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

    // Realm code inlined into CommonUtil (RealmQuery.equalTo(...)), replaced there by calls to the library:
    // In queryBlogArtsByType, RealmQuery.equalTo(...):
        realmQuery.a.b();
        realmQuery.c("blogType", blogType, 1);
