/*
 * Coroutine body that reads the SSO query parameter from the handler's intent URI and decodes it
 * from Base64 into UTF-8 JSON. It stores the JSON's SSOID in handler.scheme and its SITEID in
 * handler.host. It returns Unit when the parameter exists, and null when the intent, its data or
 * the parameter is missing.
 */
package app.deeplink;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import org.json.JSONObject;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.Charsets;

@DebugMetadata(c = "com.evdator.ebook.util.EvdatorDeepLinkHandler$setIntentData$2", f = "EvdatorDeepLinkHandler.kt", l = {}, m = "invokeSuspend")
public final class SetIntentDataLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EvdatorDeepLinkHandler handler;

    public SetIntentDataLambda(EvdatorDeepLinkHandler evdatorDeepLinkHandler, Continuation<? super SetIntentDataLambda> completion) {
        super(2, (Continuation) completion);
        handler = evdatorDeepLinkHandler;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        return (Continuation<Unit>) (Continuation) new SetIntentDataLambda(handler, (Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((SetIntentDataLambda) (Continuation) create(scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        String queryParameter;
        Unit unit = null;
        ResultKt.throwOnFailure(obj);
        Intent intent = handler.intent;
        Uri data;
        // data is assigned inside the condition, so the URI is read only after the intent is known
        // to be non-null.
        if (!(intent == null || (data = intent.getData()) == null)) {
            queryParameter = data.getQueryParameter("SSO");
            if (queryParameter != null) {
                try {
                    // Malformed Base64 or JSON, or a missing key, throws and is caught below.
                    byte[] decode = Base64.decode(queryParameter, 0);
                    JSONObject jSONObject = new JSONObject(new String(decode, Charsets.UTF_8));
                    handler.scheme = jSONObject.getString("SSOID");
                    // SITEID is read after scheme has been set, so a payload without SITEID
                    // updates scheme and leaves host unchanged.
                    handler.host = jSONObject.getString("SITEID");
                } catch (Exception unused) {
                }
                // This runs even after a caught exception, so Unit only means the parameter was
                // present, not that parsing worked.
                unit = Unit.INSTANCE;
            }
        }
        return unit;
    }
}
