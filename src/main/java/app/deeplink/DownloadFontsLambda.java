/*
 * Coroutine body that adds to the shared EpubResetHelper list each stored Font with fontPosType 2
 * and a non-empty path. It reads those fonts from Realm, detaches copies and closes the Realm,
 * then checks or deletes each font file. create and invoke build a fresh instance bound to the
 * same helper for each run and start it with Unit. ResetFontLambda reads the filled list later.
 */
package app.deeplink;

import com.evdator.ebook.db.data.Font;

import io.realm.Realm;
import kotlin.collections.CollectionsKt;
import kotlin.io.FilesKt;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import io.realm.RealmQuery;

import java.io.File;

import app.realm.RealmQueryFactory;
import app.realm.sync.EventBusHolder;

@DebugMetadata(c = "com.evdator.ebook.util.EpubResetHelper$getDownloadFonts$2", f = "EpubResetHelper.kt", l = {}, m = "invokeSuspend")
public final class DownloadFontsLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EpubResetHelper helper;

    public DownloadFontsLambda(EpubResetHelper epubResetHelper, Continuation<? super DownloadFontsLambda> completion) {
        super(2, (Continuation) completion);
        helper = epubResetHelper;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new DownloadFontsLambda(helper, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((DownloadFontsLambda) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        Iterable realmResults;
        // Rethrows when the coroutine is resumed with a failed result, before any database work.
        ResultKt.throwOnFailure(obj);
        Realm realmOrNull = EventBusHolder.getRealmOrNull();
        if (realmOrNull == null) {
            // With no Realm available, the loop gets an empty list and nothing is added.
            realmResults = CollectionsKt.emptyList();
        } else {
            RealmQuery<Font> query = RealmQueryFactory.createQuery(realmOrNull, realmOrNull, Font.class);
            query.equalTo("fontPosType", 2);
            query.notEqualTo("path", "");
            // copyFromRealm detaches the results so they stay readable after close() on the next
            // line.
            realmResults = realmOrNull.copyFromRealm(query.findAll());
            realmOrNull.close();
        }
        // Fonts whose file is missing, or whose file is deleted here, are queued for reset
        for (Font font : (Iterable<Font>) realmResults) {
            File file = new File(font.getPath());
            if (!file.exists() || FilesKt.deleteRecursively(file)) {
                // The list is not cleared here, so running this twice appends the same fonts
                // again.
                helper.fonts.add(font);
            }
        }
        return Unit.INSTANCE;
    }
}
