/*
 * Pairs a method key string with the remote service call that carries out that method.
 */
package app.auth.internal;

import apicall.ServiceCall;
import apiclient.ServiceApi;

public interface ApiCall<A extends ServiceApi.Options, ResultT> {
    String getMethodKey();

    ServiceCall<A, ResultT> getRemoteCall();
}
