/*
 * Parses the font behind the request's content URI and stores its PostScript name on the shared
 * request, returning Boolean true on success. Any exception while opening or parsing yields false
 * and leaves the name unchanged; a truncated file raising EOFException is one such case. The
 * stream is closed on both the normal path and the rethrow path. The stored name feeds the copy
 * file name built later.
 */
package font;

import app.db.CommonUtil;
import kotlin.jvm.functions.Function2;
import app.util.ViewUtils;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import java.io.InputStream;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.lanbevia.bdbebookengine.manager.font.BDBFontAddManager$getFontFamily$2", f = "BDBFontAddManager.kt", l = {}, m = "invokeSuspend")
public final class FontFamilyLookup extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FontFileRequest request;

    public FontFamilyLookup(FontFileRequest request, Continuation<? super FontFamilyLookup> continuation) {
        super(2, (Continuation) continuation);
        this.request = request;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new FontFamilyLookup(this.request, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj1, Object obj2) {
        return ((FontFamilyLookup) (Object) create(obj1, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        try {
            kotlin.ResultKt.throwOnFailure(result);
            boolean z = false;
            InputStream inputStream = null;
            try {
                // TtfReader buffers the whole stream into memory before any table is read.
                inputStream = this.request.context.getContentResolver().openInputStream(this.request.uri);
                FontFileRequest fontFileRequest = this.request;
                // A font with no name table, or no kept name ID 6 record, yields an empty string
                // rather than null.
                String str = TtfReader.parse(inputStream).postScriptName;
                CommonUtil.checkNotNullWithMessage(str, "readTTF(inputStream).postScriptName");
                fontFileRequest.postScriptName = str;
                z = true;
            } catch (Exception unused) {
                // An unreadable font is reported as false
            } catch (Throwable th) {
                if (inputStream != null) {
                    inputStream.close();
                }
                throw th;
            }
            if (inputStream != null) {
                inputStream.close();
            }
            return z;
        } catch (Throwable thrown) {
            // Throwables that are not handled inside propagate unchanged without a
            // checked-exception declaration.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it, as the compiled Kotlin code does
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
