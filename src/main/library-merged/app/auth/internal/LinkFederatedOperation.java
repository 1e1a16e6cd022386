/*
 * Links a federated login credential to the current account. The credential is converted to a
 * request at construction. After the remote step, doWork builds a session from the user response,
 * attaches the token data and delivers the wrapped session as a success.
 */
package app.auth.internal;

import apicall.ServiceCall;
import conversion.CredentialConverter;
import credential.LoginCredential;
import feature.ApiFeature;
import federation.BuildCall;
import protocol.AuthFeatures;
import protocol.ItemBinding;
import session.AuthOutcome;
import session.ResultWrapper;
import session.SessionInfo;

public final class LinkFederatedOperation extends AnnotationClickListener<Object, AuthOutcome> {
    public final ItemBinding federatedRequest;

    public LinkFederatedOperation(LoginCredential credential) {
        super(2);
        // Converts the credential up front with no extra argument, so conversion errors surface at
        // construction rather than during the call.
        this.federatedRequest = CredentialConverter.toRequest(credential, null);
    }

    @Override
    public final ServiceCall<AppPreferences, Object> getRemoteCall() {
        ServiceCall.Builder builder = new ServiceCall.Builder<>();
        builder.autoResolve = false;
        // Feature list only when neither refreshing nor offline.
        builder.features = !this.refreshing && !this.offline ? new ApiFeature[]{AuthFeatures.BASE_FEATURE} : null;
        builder.remoteCall = new BuildCall(this);
        return builder.build();
    }

    @Override
    public final void doWork() {
        // The session comes from the server response, so it includes the newly linked provider
        // entries.
        SessionInfo buildUserInfo = AuthApiManager.buildUserInfo(this.firebaseApp, this.userResponse);
        this.tokenHelper.attach(this.tokenData, buildUserInfo);
        ResultWrapper resultWrapper = new ResultWrapper(buildUserInfo);
        this.completed = true;
        this.resultCallback.deliver(resultWrapper, null);
    }

    @Override
    public final String getMethodKey() {
        return "linkFederatedCredential";
    }
}
