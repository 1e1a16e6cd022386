/*
 * Links an email credential to the current account. getRemoteCall builds the remote step, and
 * doWork turns the returned user response into a session. It then attaches the token data to that
 * session and delivers the session wrapped as a success.
 */
package app.auth.internal;

import apicall.ServiceCall;
import credential.EmailCredential;
import feature.ApiFeature;
import protocol.AuthFeatures;
import results.ResultBuilder;
import session.AuthOutcome;
import session.ResultWrapper;
import session.SessionInfo;

public final class LinkEmailAuthOperation extends AnnotationClickListener<Object, AuthOutcome> {
    public final EmailCredential emailAuthCredential;

    public LinkEmailAuthOperation(EmailCredential credential) {
        super(2);
        this.emailAuthCredential = credential;
    }

    @Override
    public final ServiceCall<AppPreferences, Object> getRemoteCall() {
        ServiceCall.Builder builder = new ServiceCall.Builder<>();
        builder.autoResolve = false;
        // The base feature is requested only when the call is neither a retry nor offline.
        builder.features = !this.refreshing && !this.offline ? new ApiFeature[]{AuthFeatures.BASE_FEATURE} : null;
        builder.remoteCall = new ResultBuilder(this, 6);
        return builder.build();
    }

    @Override
    public final void doWork() {
        // Builds the session from the server's user response rather than reusing the current user,
        // so newly linked providers appear in the result.
        SessionInfo buildUserInfo = AuthApiManager.buildUserInfo(this.firebaseApp, this.userResponse);
        this.tokenHelper.attach(this.tokenData, buildUserInfo);
        ResultWrapper resultWrapper = new ResultWrapper(buildUserInfo);
        this.completed = true;
        this.resultCallback.deliver(resultWrapper, null);
    }

    @Override
    public final String getMethodKey() {
        return "linkEmailAuthCredential";
    }
}
