/*
 * A Kotlin suspend lambda that recursively deletes one directory under the books path when it
 * exists. invoke() ignores the scope, builds a fresh task from the continuation and runs
 * invokeSuspend at once with Unit, so the body finishes before Unit is returned and no suspension
 * happens.
 */
package app.callback;

import app.db.CommonUtil;
import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.io.FilesKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import java.io.File;

/**
 * Deletes the directory formatted from ReaderStoragePaths.booksPath and "UNDRM/", together with all its contents.
 */
@DebugMetadata(c = "com.lanbevia.bdbebookengine.manager.BDBDownloadManager$downloadDone$1", f = "BDBDownloadManager.kt", l = {}, m = "invokeSuspend")
public final class DownloadCleanupTask extends SuspendLambda implements Function2<Object, Object, Object> {
    @Override
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        // A new instance per call keeps each run independent of this object.
        DownloadCleanupTask task = new DownloadCleanupTask(continuation);
        Unit unit = Unit.INSTANCE;
        task.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // If the incoming result holds a failure, it is rethrown here before any file is touched.
        ResultKt.throwOnFailure(obj);
        File file = new File(CommonUtil.formatMessage(com.google.gson.internal.ReaderStoragePaths.booksPath, "UNDRM/"));
        // When the directory is missing, nothing runs, so repeated calls are harmless.
        if (file.exists()) {
            FilesKt.deleteRecursively(file);
        }
        return Unit.INSTANCE;
    }

    public DownloadCleanupTask(Continuation<? super DownloadCleanupTask> continuation) {
        // Arity 2 matches the two arguments, scope and continuation, that invoke receives.
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DownloadCleanupTask((Continuation) continuation);
    }
}
