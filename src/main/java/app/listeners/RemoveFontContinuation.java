package app.listeners;

import app.bdb.model.BdbFont;
import app.config.AppGlobals;
import app.config.AppSettings;
import app.concurrent.CoroutineScope;
import app.core.Unit;
import app.coroutines.Continuation;
import app.db.CommonUtil;
import app.function.Function2;
import app.io.FileUtils;
import app.result.ResultChecks;
import app.suspend.DebugMetadata;
import app.suspend.SuspendLambdaBase;

import java.io.File;

@DebugMetadata(c = "com.lanbevia.bdbebookengine.viewer.common.BDBBaseFontViewModel$removeFont$3", f = "BDBBaseFontViewModel.kt", l = {}, m = "invokeSuspend")
public final class RemoveFontContinuation extends SuspendLambdaBase implements Function2 {
    public final BdbFont font;

    public RemoveFontContinuation(BdbFont bdbFont, Continuation continuation) {
        super(2, continuation);
        this.font = bdbFont;
    }

    @Override // app.suspend.SuspendLambdaBase
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RemoveFontContinuation(this.font, (Continuation) continuation);
    }

    @Override // app.function.Function2
    public Object invoke(Object obj, Object obj2) {
        CoroutineScope coroutineScope = (CoroutineScope) obj;
        Continuation continuation = (Continuation) obj2;
        return new RemoveFontContinuation(this.font, continuation).invokeSuspend(Unit.INSTANCE);
    }

    @Override // app.suspend.SuspendLambdaBase
    public final Object invokeSuspend(Object obj) {
        // Resuming with a failure result rethrows it before any file work.
        ResultChecks.throwIfFailure(obj);
        File file = new File(this.font.path);
        // A file that is already missing counts as removed: the listener is notified and the
        // result is true.
        if (!file.exists()) {
            AppSettings appSettings = AppGlobals.bdbListener;
            if (appSettings != null) {
                appSettings.hasFlag(this.font.fontFamily);
            } else {
                // An unset bdbListener throws here, so the throw null after it is never reached.
                CommonUtil.throwLateinitError("bdbListener");
                throw null;
            }
        } else if (!FileUtils.delete(file)) {
            // A failed delete returns false and skips the listener.
            return false;
        } else {
            AppSettings appSettings2 = AppGlobals.bdbListener;
            if (appSettings2 != null) {
                appSettings2.hasFlag(this.font.fontFamily);
            } else {
                CommonUtil.throwLateinitError("bdbListener");
                throw null;
            }
        }
        return true;
    }
}
