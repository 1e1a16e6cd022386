/*
 * Holds the single service API descriptor, built once at class load from a name, a ClientBuilder
 * and a fresh key.
 */
package app.auth.internal;

import apiclient.ServiceApi;

public final class InternalAuthApi
{
   public static final ServiceApi<ApiKey> FIREBASE_AUTH_API;

   static {
      ServiceApi.Key key = new ServiceApi.Key<>();
      ClientBuilder clientBuilder = new ClientBuilder();
      FIREBASE_AUTH_API = new ServiceApi<>("InternalFirebaseAuth.FIREBASE_AUTH_API", clientBuilder, key);
   }
}
