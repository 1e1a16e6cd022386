package app.deeplink;

import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import org.json.JSONObject;

@gd.e_2(c = "com.evdator.ebook.util.EvdatorDeepLinkHandler$setIntentData$2", f = "EvdatorDeepLinkHandler.kt", l = {}, m = "invokeSuspend")
public final class SetIntentDataLambda extends gd.h_2 implements ld.p_2 {
    public final DeepLinkHandler handler;

    public SetIntentDataLambda(DeepLinkHandler evdatorDeepLinkHandler, ed.d_2<? super SetIntentDataLambda> completion) {
        super(2, (ed.d_2) completion);
        handler = evdatorDeepLinkHandler;
    }

    @Override
    public final ed.d_2<cd.m_2> a(Object obj, ed.d_2<?> completion) {
        return (ed.d_2<cd.m_2>) (ed.d_2) new SetIntentDataLambda(handler, (ed.d_2) completion);
    }

    @Override
    public final Object d(Object scope, Object completion) {
        return ((SetIntentDataLambda) a(scope, (ed.d_2) completion)).h(cd.m_2.a);
    }

    @Override
    public final Object h(Object obj) {
        String queryParameter;
        cd.m_2 unit = null;
        c.f_2.v(obj);
        Intent intent = handler.intent;
        Uri data;
        if (!(intent == null || (data = intent.getData()) == null)) {
            queryParameter = data.getQueryParameter("SSO");
            if (queryParameter != null) {
                try {
                    byte[] decode = Base64.decode(queryParameter, 0);
                    JSONObject jSONObject = new JSONObject(new String(decode, td.a_2.a));
                    handler.scheme = jSONObject.getString("SSOID");
                    handler.host = jSONObject.getString("SITEID");
                } catch (Exception unused) {
                }
                unit = cd.m_2.a;
            }
        }
        return unit;
    }
}
