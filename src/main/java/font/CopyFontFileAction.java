/*
 * Copies a font from the request's content URI into the font storage directory, under a name built
 * from its PostScript name and extension, and returns Boolean true only when a transfer ran. It
 * reads postScriptName and extension from the shared request, so the lookups that fill them must
 * run first. It writes copyPath back for the removal step. An existing file is never overwritten,
 * and a failed copy deletes the target it created.
 */
package font;

import kotlin.jvm.functions.Function2;
import app.util.ViewUtils;
import com.google.gson.internal.ReaderStoragePaths;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.nio.channels.FileChannel;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.lanbevia.bdbebookengine.manager.font.BDBFontAddManager$copyFontFile$2", f = "BDBFontAddManager.kt", l = {}, m = "invokeSuspend")
public final class CopyFontFileAction extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object scope;

    public final FontFileRequest request;

    public CopyFontFileAction(FontFileRequest request, Continuation<? super CopyFontFileAction> continuation) {
        super(2, (Continuation) continuation);
        this.request = request;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        CopyFontFileAction copyFontFileAction = new CopyFontFileAction(this.request, (Continuation) continuation);
        // The scope argument is stored on the new instance before it runs.
        copyFontFileAction.scope = value;
        return (Continuation) copyFontFileAction;
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((CopyFontFileAction) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        try {
            kotlin.ResultKt.throwOnFailure(obj);
            CoroutineScope coroutineScope = (CoroutineScope) this.scope;
            FontFileRequest fontFileRequest = this.request;
            // For example, postScriptName "Foo-Bold" and extension "ttf" give "Foo-Bold.ttf". If
            // both are still empty the name is ".", which the check below rejects.
            String copyName = this.request.postScriptName + "." + this.request.extension;
            if (!isPlainFileName(copyName)) {
                return Boolean.FALSE;
            }
            // copyPath is set before the existence check, so it names the target even when false
            // is returned. fontPath is joined to the name with no separator added.
            fontFileRequest.copyPath = ReaderStoragePaths.fontPath + copyName;
            File file = new File(this.request.copyPath);

            // An existing file with the same name counts as failure rather than being replaced.
            if (file.exists()) {
                return Boolean.FALSE;
            }
            FileInputStream fileInputStream = null;
            FileOutputStream fileOutputStream = null;
            boolean z = false;
            try {
                // The content resolver's stream is cast to FileInputStream to reach its channel. A
                // failing cast is an Exception and ends in false.
                fileInputStream = (FileInputStream) this.request.context.getContentResolver().openInputStream(this.request.uri);
                fileOutputStream = new FileOutputStream(file);
                FileChannel channel;
                if (fileInputStream != null && (channel = fileInputStream.getChannel()) != null) {
                    // A single transferTo call, starting at position 0 and covering the source
                    // channel's whole size, writes into the output file's channel.
                    channel.transferTo(0L, channel.size(), fileOutputStream.getChannel());
                    z = true;
                }
            } catch (Exception unused) {
                // A failed copy is reported as false
            } catch (Throwable th) {
                if (fileInputStream != null) {
                    fileInputStream.close();
                }
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
                file.delete();
                throw th;
            }
            if (fileInputStream != null) {
                fileInputStream.close();
            }
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
            // A null stream or channel, or any caught exception, leaves z false. The empty or
            // partial target that FileOutputStream created is then deleted.
            if (!z) {
                file.delete();
            }
            return z;
        } catch (Throwable thrown) {
            // Throwables that are not handled inside, such as a failed resumed result or a close
            // error, propagate unchanged without a checked-exception declaration.
            throw sneakyThrow(thrown);
        }
    }

    // A single file name with no directory part
    private static boolean isPlainFileName(String name) {
        // Testing File.separatorChar as well as '/' covers platforms whose separator differs, and
        // the NUL test rejects names containing a zero character.
        return !name.equals(".") && !name.equals("..")
                && name.indexOf('/') < 0 && name.indexOf(File.separatorChar) < 0
                && name.indexOf('\0') < 0;
    }

    // Rethrows any throwable without declaring it, as the compiled Kotlin code does
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
