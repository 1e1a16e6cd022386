/*
 * A coroutine body that makes sure five default ink colors are stored. It asks the repository for
 * the current colors and stops if exactly five exist. Otherwise, if any exist, it runs the
 * ApiFunctions.HOME_QUINTUPLE transaction. It then inserts five colors with orders 1 to 5 through
 * RealmBatchTask in mode 0. Each Realm use opens its own instance from EventBusHolder and closes
 * it in finally, and exceptions from either transaction are caught and dropped.
 */
package app.db;

import android.graphics.Color;

import com.evdator.ebook.db.data.InkColor;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import app.data.ApiFunctions;
import app.realm.sync.EventBusHolder;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.evdator.ebook.db.model.InkColorModel$initColorList$1", f = "InkColorModel.kt", l = {}, m = "invokeSuspend")
/* compiled from: InkColorModel.kt */
public final class InkColorListInitializer extends SuspendLambda implements Function2<Object, Object, Object> {

    public final InkColorRepository model;

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each coroutine start gets a fresh instance with the same repository; the first argument
        // is not used.
        return new InkColorListInitializer(model, continuation);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Casts the first argument to CoroutineScope, so anything else throws ClassCastException.
        return ((InkColorListInitializer)
                create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed resume result before any work is done.
        ResultKt.throwOnFailure(obj);
        List<InkColor> loadInkColors = this.model.loadInkColors();
        // Only the count is checked, not the colors or orders stored.
        if (loadInkColors.size() == 5) {
            return Unit.INSTANCE;
        }
        // an incomplete set is cleared before the defaults are stored again
        if (!loadInkColors.isEmpty()) {
            Realm realm = EventBusHolder.getRealmOrNull();
            if (realm != null) {
                try {
                    // Exceptions here are swallowed, so the insert below runs even if this
                    // transaction failed or no Realm was available.
                    realm.executeTransaction(ApiFunctions.HOME_QUINTUPLE);
                } catch (Exception e) {
                } finally {
                    realm.close();
                }
            }
        }
        List list = new ArrayList();
        {
            InkColor color = new InkColor();
            color.setColor(Color.parseColor("#d03a1f"));
            // The order values 1 to 5 fix each color's position in the set.
            color.setOrder(1);
            list.add(color);
        }
        {
            InkColor color = new InkColor();
            color.setColor(Color.parseColor("#f3ae3d"));
            color.setOrder(2);
            list.add(color);
        }
        {
            InkColor color = new InkColor();
            color.setColor(Color.parseColor("#85b952"));
            color.setOrder(3);
            list.add(color);
        }
        {
            InkColor color = new InkColor();
            color.setColor(Color.parseColor("#4f85f6"));
            color.setOrder(4);
            list.add(color);
        }
        {
            InkColor color = new InkColor();
            color.setColor(Color.parseColor("#7e51f5"));
            color.setOrder(5);
            list.add(color);
        }
        Realm realm = EventBusHolder.getRealmOrNull();
        if (realm != null) {
            try {
                // Mode 0 makes RealmBatchTask call realm.insert on the whole list.
                realm.executeTransaction(new RealmBatchTask(list, 0));
            } catch (Exception e) {
            } finally {
                realm.close();
            }
        }
        // Returns Unit whether or not anything was stored.
        return Unit.INSTANCE;
    }

    public InkColorListInitializer(
            InkColorRepository model,
            Continuation continuation) {
        super(2, continuation);
        this.model = model;
    }
}
