/*
 * Remote-call step for an email-link operation. It installs a ResultObserver that forwards to the
 * given emitter, then sends the request through the client's service. A fresh attempt calls
 * signInWithEmailLink with the whole request. When refreshing, it calls sendEmailLink with only
 * the request's email and continue URL.
 */
package app.auth.internal;

import java.util.Objects;

import apicall.RemoteCallBinder;
import protocol.EmailLinkRequest;
import tasks.Emitter;

public final class ResultSetter implements RemoteCallBinder {
    public final Object target;

    public ResultSetter(Object obj) {
        this.target = obj;
    }

    @Override
    public void setResult(Object obj, Object obj2) {
        // The target must be an AuthOperation, and the arguments an AppPreferences client and an
        // Emitter, or these casts throw.
        AuthOperation operation = (AuthOperation) this.target;
        AppPreferences client = (AppPreferences) obj;
        Emitter emitter = (Emitter) obj2;
        Objects.requireNonNull(operation);
        // The observer is installed before the service call, so a reply from the remote side finds
        // it already in place.
        operation.resultCallback = new ResultObserver<>(operation, emitter);
        boolean refreshing = operation.refreshing;
        DeclarationTextWatcher service = client.getService();
        if (refreshing) {
            EmailLinkRequest emailLinkRequest = operation.request;
            service.sendEmailLink(emailLinkRequest.email, emailLinkRequest.continueUrl, operation.viewModelOwner);
            return;
        }
        service.signInWithEmailLink(operation.request, operation.viewModelOwner);
    }
}
