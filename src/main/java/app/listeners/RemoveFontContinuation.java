/*
 * Coroutine body that removes a font. It deletes the font file at the font's path. When the file
 * is gone, it removes the font family's record through the global AppSettings listener and returns
 * true. It returns false when the file exists but cannot be deleted. create and invoke each build
 * a fresh instance holding the same font, so every run starts from a new continuation.
 */
package app.listeners;

import app.bdb.model.BdbFont;
import app.config.AppGlobals;
import app.config.AppSettings;
import app.db.CommonUtil;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

import java.io.File;

@DebugMetadata(c = "com.lanbevia.bdbebookengine.viewer.common.BDBBaseFontViewModel$removeFont$3", f = "BDBBaseFontViewModel.kt", l = {}, m = "invokeSuspend")
public final class RemoveFontContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BdbFont font;

    public RemoveFontContinuation(BdbFont bdbFont, Continuation continuation) {
        super(2, continuation);
        this.font = bdbFont;
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RemoveFontContinuation(this.font, (Continuation) continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        return new RemoveFontContinuation(this.font, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override // kotlin.coroutines.jvm.internal.BaseContinuationImpl
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the resumed value is a failure result, before any file work.
        ResultKt.throwOnFailure(obj);
        File file = new File(this.font.path);
        // A file that is already absent counts as removed, so the record is still deleted and true
        // returned; an unset bdbListener throws the lateinit error in either branch.
        if (!file.exists()) {
            AppSettings appSettings = AppGlobals.bdbListener;
            if (appSettings != null) {
                appSettings.deleteFont(this.font.fontFamily);
            } else {
                CommonUtil.throwLateinitError("bdbListener");
                throw null;
            }
        } else if (!file.delete()) {
            // The record is kept while the file remains on disk.
            return false;
        } else {
            AppSettings appSettings2 = AppGlobals.bdbListener;
            if (appSettings2 != null) {
                appSettings2.deleteFont(this.font.fontFamily);
            } else {
                CommonUtil.throwLateinitError("bdbListener");
                throw null;
            }
        }
        return true;
    }
}
