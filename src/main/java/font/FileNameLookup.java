/*
 * Reads the display name of the request's content URI and splits it into a base name, stored in
 * displayPath, and an extension, stored in extension, on the shared request. It returns Boolean
 * true when a cursor came back and both fields were set. It returns false when the query gives no
 * cursor or any exception occurs. The cursor is closed on every exit path.
 */
package font;

import android.database.Cursor;
import app.db.CommonUtil;
import kotlin.jvm.functions.Function2;
import app.util.ViewUtils;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import java.io.File;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.lanbevia.bdbebookengine.manager.font.BDBFontAddManager$getFileName$2", f = "BDBFontAddManager.kt", l = {}, m = "invokeSuspend")
public final class FileNameLookup extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;

    public final FontFileRequest request;

    public FileNameLookup(FontFileRequest request, Continuation<? super FileNameLookup> continuation) {
        super(2, (Continuation) continuation);
        this.request = request;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        FileNameLookup FileNameLookup = new FileNameLookup(this.request, (Continuation) continuation);
        // The scope argument is stored on the new instance before it runs.
        FileNameLookup.scope = value;
        return (Continuation) FileNameLookup;
    }

    @Override
    public Object invoke(Object obj1, Object obj2) {
        return ((FileNameLookup) (Object) create(obj1, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.scope;
        Cursor cursor = null;
        boolean z = false;
        try {
            // A null projection asks for all columns, so the display-name column can be found by
            // name.
            cursor = this.request.context.getContentResolver().query(this.request.uri, null, null, null, null);
            if (cursor != null) {
                Cursor cursor3 = cursor;
                FontFileRequest fontFileRequest = this.request;
                int columnIndex = cursor3.getColumnIndex("_display_name");
                // Only the first row is read.
                cursor3.moveToFirst();
                // Wrapping the name in File and taking getName keeps only its last path segment.
                File file = new File(cursor3.getString(columnIndex));
                // For example, "My Font.v2.ttf" gives displayPath "My Font.v2" and extension
                // "ttf". A name with no dot gives itself as the base name and an empty extension.
                fontFileRequest.displayPath = kotlin.io.FilesKt.getNameWithoutExtension(file);
                String name = file.getName();
                CommonUtil.checkNotNullWithMessage(name, "name");
                fontFileRequest.extension = kotlin.text.StringsKt.substringAfterLast(name, '.', "");
                z = true;
            }
        } catch (Exception unused) {
            // A failed lookup is reported as false
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            throw th;
        }
        if (cursor != null) {
            cursor.close();
        }
        return z;
    }
}
