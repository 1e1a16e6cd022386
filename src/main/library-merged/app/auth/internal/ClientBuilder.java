/*
 * Factory that the service API uses to create its connection. buildClient wraps the context,
 * looper, settings and callbacks into a DeclarationCheckClickListener.
 */
package app.auth.internal;

import android.content.Context;
import android.os.Looper;

import apicall.ConnectionFailureListener;
import apicall.ConnectionListener;
import apiclient.ServiceApi;
import checks.ClientConfig;

public final class ClientBuilder extends ServiceApi.ClientBuilderBase {
    /**
     * The options object is cast to ApiKey, so any other non-null type throws ClassCastException.
     */
    @Override
    public final ServiceApi.Connection buildClient(Context context, Looper looper, ClientConfig clientSettings, Object obj, ConnectionListener connectionCallbacks, ConnectionFailureListener onConnectionFailedListener) {
        return new DeclarationCheckClickListener(context, looper, clientSettings, (ApiKey) obj, connectionCallbacks, onConnectionFailedListener);
    }
}
