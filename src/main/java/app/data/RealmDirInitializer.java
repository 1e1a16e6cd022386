/*
 * Removes leftover book directories as a coroutine body. invokeSuspend builds three directory
 * paths from the app context and launches one OldDirCleanup child per path in the stored scope,
 * then returns without waiting. Each child deletes its directory recursively only if it exists, so
 * a missing directory is skipped and no deletion depends on another. invoke and create each make a
 * fresh instance bound to the same context, and invoke also runs the body at once on the calling
 * thread.
 */
package app.data;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.io.FilesKt;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;

import com.evdator.ebook.Evdator;

import java.io.File;
import java.util.ArrayList;

/**
 * Deletes three book directories, each in its own child coroutine: "/books" under the internal
 * files dir, and "/.readerapp/books" under both the external files dir and the dir from
 * com.google.gson.internal.LegacyBookStorage.externalStoragePath.
 */
@DebugMetadata(c = "com.evdator.ebook.Evdator$initializeRealm$1", f = "Evdator.kt", l = {}, m = "invokeSuspend")
public final class RealmDirInitializer extends SuspendLambda
        implements Function2<Object, Object, Object> {
    // Set by invoke or create before invokeSuspend runs. invokeSuspend casts it to CoroutineScope,
    // so it must hold one by then.
    public Object scope;
    public final Evdator context;

    public RealmDirInitializer(Evdator context, Continuation<? super RealmDirInitializer> continuation) {

        super(2, (Continuation) continuation);
        this.context = context;
    }

    @Override
    public final Object invoke(Object scopeValue, Object continuationValue) {

        CoroutineScope scope = (CoroutineScope) scopeValue;
        Continuation continuation = (Continuation) continuationValue;
        RealmDirInitializer initializer = new RealmDirInitializer(context, continuation);
        initializer.scope = scope;
        Unit unit = Unit.INSTANCE;
        // The body runs directly, not through a dispatcher, and its return value is discarded;
        // invoke reports Unit in every case.
        initializer.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {

        RealmDirInitializer initializer = new RealmDirInitializer(context, (Continuation) continuation);
        initializer.scope = value;
        return (Continuation<Unit>) (Continuation) initializer;
    }

    @Override
    public final Object invokeSuspend(Object result) {

        // Rethrows if the resumption result is a failure; with Unit as input it passes.
        ResultKt.throwOnFailure(result);
        CoroutineScope scope = (CoroutineScope) this.scope;
        ArrayList dirs = new ArrayList<>();
        // The three paths are added in fixed order: internal files dir, external files dir, then
        // the legacy storage path. Each gets its own child below.
        File dir = new File(context.getFilesDir() + "/books");
        dirs.add(dir);
        dir = new File(context.getExternalFilesDir(null) + "/.readerapp/books");
        dirs.add(dir);
        dir = new File(kotlin.jvm.internal.Intrinsics.stringPlus(com.google.gson.internal.LegacyBookStorage.externalStoragePath(context), "/.readerapp/books"));
        dirs.add(dir);

        // Each old book directory is removed in its own coroutine.
        for (File file : (ArrayList<File>) dirs) {
            // EmptyCoroutineContext adds nothing to the scope's context, so each child runs with
            // the scope's dispatcher and as a child of its job.
            BuildersKt.launch(scope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new OldDirCleanup(file, null));
        }
        return Unit.INSTANCE;
    }

    @DebugMetadata(c = "com.evdator.ebook.Evdator$initializeRealm$1$1$1", f = "Evdator.kt", l = {}, m = "invokeSuspend")
    public static final class OldDirCleanup extends SuspendLambda
            implements Function2<Object, Object, Object> {
        public final File file;

        public OldDirCleanup(File file, Continuation<? super OldDirCleanup> continuation) {

            super(2, (Continuation) continuation);
            this.file = file;
        }

        @Override
        public final Object invoke(Object scopeValue, Object continuationValue) {

            CoroutineScope scope = (CoroutineScope) scopeValue;
            Continuation continuation = (Continuation) continuationValue;
            File dir = file;
            new OldDirCleanup(dir, continuation);
            Unit unit = Unit.INSTANCE;
            ResultKt.throwOnFailure(unit);
            // invoke runs the delete directly instead of going through invokeSuspend, with the same existence
            // check.
            if (dir.exists()) {
                FilesKt.deleteRecursively(dir);
            }
            return unit;
        }

        @Override
        public final Continuation<Unit> create(Object value, Continuation<?> continuation) {

            return (Continuation<Unit>) (Continuation) new OldDirCleanup(file, (Continuation) continuation);
        }

        @Override
        public final Object invokeSuspend(Object result) {

            ResultKt.throwOnFailure(result);
            // exists() is checked first, so a directory that is already gone is skipped. The
            // boolean from deleteRecursively is ignored, so a partial delete does not fail the
            // coroutine.
            if (file.exists()) {
                FilesKt.deleteRecursively(file);
            }
            return Unit.INSTANCE;

        }
    }
}
