/*
 * Recursively deletes a file or directory when it exists; getExpiredBooks launches one per
 * collected record on the IO dispatcher. The File captured at construction is shared by every copy
 * that create or invoke makes. invokeSuspend does the deletion in a single step with no suspension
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
        c = "com.evdator.ebook.db.model.ReadBookModel$getAll$2$1"
)
public final class GetAllFileCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Path taken from a record's save path, shared across copies.
    public final File file;

    public GetAllFileCoroutine(File file, Continuation<? super GetAllFileCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.file = file;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // The scope argument is ignored; only the continuation is bound to the new instance.
        GetAllFileCoroutine coroutine = new GetAllFileCoroutine(this.file, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GetAllFileCoroutine(this.file, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure carried by the result is rethrown here, and nothing is deleted.
        ResultKt.throwOnFailure(result);
        // Nonexistent paths are skipped; whether deleteRecursively removed everything is not
        // checked.
        if (this.file.exists()) {
            FilesKt.deleteRecursively(this.file);
        }

        return Unit.INSTANCE;
    }
}
