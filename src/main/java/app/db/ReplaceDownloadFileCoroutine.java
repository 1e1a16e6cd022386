/*
 * Deletes a file or directory tree recursively inside a coroutine; clearRentInfo launches it on
 * the IO dispatcher with a book's save path. The captured File passes unchanged into every copy
 * that create or invoke produces. invokeSuspend finishes the deletion at once, with no suspension
 * point.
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
        c = "com.evdator.ebook.db.model.ReadBookModel$replaceDownloadFile$1"
)
public final class ReplaceDownloadFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Path read from the book before its save path is cleared, shared by all copies.
    public final File file;

    public ReplaceDownloadFileCoroutine(File file, Continuation<? super ReplaceDownloadFileCoroutine> continuation) {
        // Arity 2 matches the scope and continuation arguments of Function2.
        super(2, (Continuation) continuation);
        this.file = file;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The new instance takes only the continuation; scope is not used.
        ReplaceDownloadFileCoroutine coroutine = new ReplaceDownloadFileCoroutine(this.file, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new ReplaceDownloadFileCoroutine(this.file, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure in the incoming result is rethrown before any file is touched.
        ResultKt.throwOnFailure(result);
        // A path that does not exist is skipped, and whether deleteRecursively removed everything
        // is not checked.
        if (this.file.exists()) {
            FilesKt.deleteRecursively(this.file);
        }

        return Unit.INSTANCE;
    }
}
