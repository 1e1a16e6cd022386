/*
 * Links an email and password credential to the current account. The constructor requires both
 * values. getRemoteCall builds the remote step, and doWork builds a session from the user
 * response, attaches the token data and delivers the wrapped session as a success.
 */
package app.auth.internal;

import apicall.ServiceCall;
import checks.Checks;
import credential.EmailCredential;
import feature.ApiFeature;
import linking.OperationBuilder;
import protocol.AuthFeatures;
import session.AuthOutcome;
import session.ResultWrapper;
import session.SessionInfo;

public final class LinkEmailPasswordOperation extends AnnotationClickListener<Object, AuthOutcome> {
    public final EmailCredential emailCredential;

    public LinkEmailPasswordOperation(EmailCredential credential) {
        super(2);
        this.emailCredential = credential;
        // Both the email and the password must contain text; a blank value throws before any
        // request exists.
        Checks.checkHasText(credential.email, "email cannot be null");
        Checks.checkHasText(credential.password, "password cannot be null");
    }

    @Override
    public final ServiceCall<AppPreferences, Object> getRemoteCall() {
        ServiceCall.Builder builder = new ServiceCall.Builder<>();
        builder.autoResolve = false;
        // Feature list only on a first, online attempt; retries and offline calls send none.
        builder.features = !this.refreshing && !this.offline ? new ApiFeature[]{AuthFeatures.BASE_FEATURE} : null;
        builder.remoteCall = new OperationBuilder(this, 1);
        return builder.build();
    }

    @Override
    public final void doWork() {
        // The session reflects the server's response, and token data is attached to it before it
        // is delivered to the caller.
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
