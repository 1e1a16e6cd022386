/*
 * A coroutine body that deletes a file or a whole directory tree if it exists; UserModel.logout
 * launches one per saved book file on the IO dispatcher. create builds a fresh instance carrying
 * the same file for each run, and invokeSuspend does the deletion in one step with no suspension
 * points. invoke performs the same exists-then-delete check directly and returns Unit.
 */
package app.db;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;

@DebugMetadata(c = "com.evdator.ebook.db.model.UserModel$logout$1$1", f = "UserModel.kt", l = {}, m = "invokeSuspend")
public final class LogoutFileCleanup extends SuspendLambda implements Function2<Object, Object, Object> {
    // The target path can be a plain file or a directory, because deleteRecursively handles both.
    public final File file;

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope coroutineScope = (CoroutineScope) scope;
        Continuation continuation = (Continuation) completion;
        File target;
        new LogoutFileCleanup(target = file, continuation);
        Unit unit = Unit.INSTANCE;
        ResultKt.throwOnFailure(unit);
        if (target.exists()) {
            FilesKt.deleteRecursively(target);
        }
        return unit;
    }

    public LogoutFileCleanup(final File file, final Continuation<? super LogoutFileCleanup> completion) {
        super(2, (Continuation) completion);
        this.file = file;
    }

    @Override
    public final Continuation<Unit> create(final Object o, final Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new LogoutFileCleanup(file, (Continuation) completion);
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        // throwOnFailure rethrows any failure carried in the resume result, so nothing is deleted
        // in that case.
        ResultKt.throwOnFailure(result);
        // The exists check makes a missing path a no-op rather than an error.
        if (file.exists()) {
            FilesKt.deleteRecursively(file);
        }

        return Unit.INSTANCE;
    }
}
