package app.login;

import java.io.File;

import app.function.TwoArgFunction;
import app.util.ViewUtils;
import continuation.Resumable;
import core.VoidValue;
import coroutines.SourceInfo;
import coroutines.SuspendLambdaBase;
import fileio.FileUtils;

@SourceInfo(c = "com.evdator.ebook.ui.login.LoginActivity$logout$1$1", f = "LoginActivity.kt", l = {}, m = "invokeSuspend")
public final class LogoutCleanupCoroutine extends SuspendLambdaBase implements TwoArgFunction {
    public final File file;

    @Override
    public final Resumable<VoidValue> create(Object obj, Resumable<?> continuation) {
        return (Resumable<VoidValue>) (Resumable) new LogoutCleanupCoroutine(this.file, (Resumable) continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return ((LogoutCleanupCoroutine) create(obj, (Resumable) obj2)).invokeSuspend(VoidValue.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed result is rethrown before any deletion happens.
        ViewUtils.throwIfFailure(obj);
        // A missing path is a no-op. An existing file, or a directory with its contents, is
        // deleted.
        if (this.file.exists()) {
            FileUtils.deleteRecursively(this.file);
        }
        return VoidValue.INSTANCE;
    }

    public LogoutCleanupCoroutine(File file, Resumable<? super LogoutCleanupCoroutine> continuation) {
        super(2, (Resumable) continuation);
        this.file = file;
    }
}
