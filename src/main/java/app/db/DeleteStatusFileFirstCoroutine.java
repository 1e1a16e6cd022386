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
 * Unlike the File-based variants, this keeps pathHolder and reads pathHolder.element only when invokeSuspend runs,
 * so whatever value is stored there by then is the one used.
 */
@DebugMetadata(
        f = "ReadBookModel.kt",
        l = {},
        m = "invokeSuspend",
        c = "com.evdator.ebook.db.model.ReadBookModel$updateDownloadStatus$3$1$1"
)
public final class DeleteStatusFileFirstCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Ref.ObjectRef<String> pathHolder;

    public DeleteStatusFileFirstCoroutine(Ref.ObjectRef<String> pathHolder, Continuation<? super DeleteStatusFileFirstCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.pathHolder = pathHolder;
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        DeleteStatusFileFirstCoroutine coroutine = new DeleteStatusFileFirstCoroutine(this.pathHolder, (Continuation) continuation);
        Unit unit = Unit.INSTANCE;
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new DeleteStatusFileFirstCoroutine(this.pathHolder, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // A null pathHolder.element makes new File throw NullPointerException before any existence
        // check.
        File file = new File(this.pathHolder.element);
        if (file.exists()) {
            FilesKt.deleteRecursively(file);
        }

        return Unit.INSTANCE;
    }
}
