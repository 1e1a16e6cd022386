/*
 * Suspend lambda that deletes a file, or a whole directory tree, if it exists. create makes a
 * fresh instance bound to the same File, and invoke builds one and runs its body at once. The body
 * returns Unit.
 */
package app.login;

import java.io.File;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;

@DebugMetadata(c = "com.evdator.ebook.ui.login.LoginActivity$logout$1$1", f = "LoginActivity.kt", l = {}, m = "invokeSuspend")
public final class LogoutCleanupCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final File file;

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new LogoutCleanupCoroutine(this.file, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((LogoutCleanupCoroutine) (Object) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows before any deletion if the coroutine was resumed with a failure.
        ResultKt.throwOnFailure(obj);
        if (this.file.exists()) {
            // The Boolean result of deleteRecursively is not checked, so a tree that is only
            // partly deleted still completes with Unit.
            FilesKt.deleteRecursively(this.file);
        }
        return Unit.INSTANCE;
    }

    public LogoutCleanupCoroutine(File file, Continuation<? super LogoutCleanupCoroutine> continuation) {
        // Arity 2 matches the two-argument Function2 shape that invoke implements.
        super(2, (Continuation) continuation);
        this.file = file;
    }
}
