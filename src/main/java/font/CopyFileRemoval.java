/*
 * Deletes the copied font at the request's copyPath, running as a two-argument suspend lambda
 * whose body finishes without suspending. create binds a new instance to the same request, and
 * invoke runs it once with Unit. copyPath must already hold the copy's location, as set by the
 * copy step.
 */
package font;

import kotlin.jvm.functions.Function2;
import app.util.ViewUtils;
import kotlin.coroutines.Continuation;
import kotlin.Unit;
import java.io.File;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

@DebugMetadata(c = "com.lanbevia.bdbebookengine.manager.font.BDBFontAddManager$removeCopyFile$2", f = "BDBFontAddManager.kt", l = {}, m = "invokeSuspend")
public final class CopyFileRemoval extends SuspendLambda implements Function2<Object, Object, Object> {
    public final FontFileRequest request;

    public CopyFileRemoval(FontFileRequest request, Continuation<? super CopyFileRemoval> continuation) {
        super(2, (Continuation) continuation);
        this.request = request;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation) new CopyFileRemoval(this.request, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj1, Object obj2) {
        return ((CopyFileRemoval) (Object) create(obj1, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed result carries a failure, so the deletion runs only on a normal
        // start.
        kotlin.ResultKt.throwOnFailure(obj);
        File file = new File(this.request.copyPath);
        // A missing file is left alone and Unit is still returned; deleteRecursively also removes
        // a directory's contents.
        if (file.exists()) {
            kotlin.io.FilesKt.deleteRecursively(file);
        }
        return Unit.INSTANCE;
    }
}
