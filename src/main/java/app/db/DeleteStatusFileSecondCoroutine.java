/*
 * Deletes the file or directory tree named by a shared string holder, reading the holder only when
 * the body runs. create and invoke pass the holder reference, not its current string, into each
 * new instance. invokeSuspend then builds the File, checks that it exists and deletes it
 * recursively in one step, with no suspension point.
 */
package app.db;

import kotlin.jvm.functions.Function2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.internal.Ref;

import java.io.File;

/**
 * Keeps pathHolder and reads pathHolder.element only when invokeSuspend runs, so a value stored there before the run
 * is the one used.
 */
@DebugMetadata(
        f = "ReadBookModel.kt",
        l = {},
        m = "invokeSuspend",
        c = "com.evdator.ebook.db.model.ReadBookModel$updateDownloadStatus$3$1$2"
)
public final class DeleteStatusFileSecondCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Mutable holder owned jointly with the creator; later writes to element are seen by every
    // copy.
    public final Ref.ObjectRef<String> pathHolder;

    public DeleteStatusFileSecondCoroutine(Ref.ObjectRef<String> pathHolder, Continuation<? super DeleteStatusFileSecondCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.pathHolder = pathHolder;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        // Each run gets a new instance bound to the given continuation; the scope argument is not
        // used.
        DeleteStatusFileSecondCoroutine coroutine = new DeleteStatusFileSecondCoroutine(this.pathHolder, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeleteStatusFileSecondCoroutine(this.pathHolder, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed result rethrows its exception before the holder is read.
        ResultKt.throwOnFailure(result);
        // If pathHolder.element is still null here, new File throws NullPointerException.
        File file = new File(this.pathHolder.element);
        // A path that does not exist is skipped; the boolean result of deleteRecursively is
        // dropped.
        if (file.exists()) {
            FilesKt.deleteRecursively(file);
        }

        return Unit.INSTANCE;
    }
}
