/*
 * Coroutine body that runs FontNoteCleanupTransaction over the fonts gathered in the shared
 * EpubResetHelper list. It returns a Boolean telling whether the transaction finished, and it
 * opens and closes its own Realm. Like the other suspend lambdas, each run uses a fresh instance.
 */
package app.deeplink;

import com.evdator.ebook.db.data.Font;

import io.realm.Realm;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import java.util.List;

import app.db.FontNoteCleanupTransaction;
import app.realm.sync.EventBusHolder;

@DebugMetadata(c = "com.evdator.ebook.util.EpubResetHelper$resetFont$2", f = "EpubResetHelper.kt", l = {}, m = "invokeSuspend")
public final class ResetFontLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EpubResetHelper helper;

    public ResetFontLambda(EpubResetHelper epubResetHelper, Continuation<? super ResetFontLambda> completion) {
        super(2, (Continuation) completion);
        helper = epubResetHelper;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new ResetFontLambda(helper, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ResetFontLambda) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        boolean any;
        ResultKt.throwOnFailure(obj);
        // The helper's list is passed by reference, so DownloadFontsLambda must fill it first. An
        // empty list still runs the transaction.
        List<Font> resetList = helper.fonts;
        Realm realmOrNull = EventBusHolder.getRealmOrNull();
        any = false;
        if (realmOrNull != null) {
            try {
                realmOrNull.executeTransaction(new FontNoteCleanupTransaction(resetList, 0));
                // any becomes true only when executeTransaction returns normally. A thrown
                // exception is swallowed and leaves it false, as does a missing Realm.
                any = true;
            } catch (Exception unused) {
            } finally {
                // Closes the Realm after both success and failure.
                realmOrNull.close();
            }
        }
        return any;
    }
}
