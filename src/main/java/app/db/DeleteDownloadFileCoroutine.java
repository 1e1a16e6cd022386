/*
 * Deletes a file or whole directory tree inside a coroutine; resetDownloadState launches it on the
 * IO dispatcher with a book's save path. The File given at construction is handed to every copy
 * made by create or invoke. invokeSuspend performs the whole deletion in one step, with no
 * suspension point.
 */
package app.db;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;

import java.io.File;

@DebugMetadata(
        f = "ReadBookModel.kt",
        l = {},
        m = "invokeSuspend",
        c = "com.evdator.ebook.db.model.ReadBookModel$deleteDownloadFile$3"
)
public final class DeleteDownloadFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Target path, shared by reference with each copy that create and invoke build.
    public final File file;

    public DeleteDownloadFileCoroutine(File file, Continuation<? super DeleteDownloadFileCoroutine> continuation) {
        // Arity 2 matches the two arguments of Function2, the scope and the continuation.
        super(2, (Continuation) continuation);
        this.file = file;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // A fresh instance gives each run its own continuation; the scope argument is ignored.
        DeleteDownloadFileCoroutine coroutine = new DeleteDownloadFileCoroutine(this.file, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeleteDownloadFileCoroutine(this.file, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // A path that does not exist is skipped without error; the boolean returned by
        // deleteRecursively is discarded.
        if (this.file.exists()) {
            FilesKt.deleteRecursively(this.file);
        }

        return Unit.INSTANCE;
    }
}
