/*
 * Reauthenticates the current user with a login credential. The constructor converts the
 * credential into a request with its verified flag cleared. doWork builds a session from the
 * response and succeeds only if that session's email matches the current user's, ignoring case;
 * otherwise it delivers a failure status.
 */
package app.auth.internal;

import com.google.android.gms.common.api.Status;

import apicall.ServiceCall;
import checks.Checks;
import conversion.CredentialConverter;
import credential.LoginCredential;
import feature.ApiFeature;
import protocol.AuthFeatures;
import protocol.CredentialRequest;
import protocol.ItemBinding;
import reauth.ReauthCall;
import session.AuthOutcome;
import session.ResultWrapper;
import session.SessionInfo;

public final class ReauthenticateCredentialOperation extends AnnotationClickListener<Object, AuthOutcome> {
    public final CredentialRequest credentialRequest;

    public ReauthenticateCredentialOperation(LoginCredential credential, String str) {
        super(2);
        // A null credential throws here, before any conversion.
        Checks.checkNotNull(credential, "credential cannot be null");
        ItemBinding request = CredentialConverter.toRequest(credential, str);
        // The verified flag is cleared on the converted request before it is wrapped for sending.
        request.verified = false;
        this.credentialRequest = new CredentialRequest(request);
    }

    @Override
    public final ServiceCall<AppPreferences, Object> getRemoteCall() {
        ServiceCall.Builder builder = new ServiceCall.Builder<>();
        builder.autoResolve = false;
        builder.features = !this.refreshing && !this.offline ? new ApiFeature[]{AuthFeatures.BASE_FEATURE} : null;
        builder.remoteCall = new ReauthCall(this);
        return builder.build();
    }

    @Override
    public final void doWork() {
        SessionInfo buildUserInfo = AuthApiManager.buildUserInfo(this.firebaseApp, this.userResponse);
        // Only succeed when the returned account belongs to the current user's email.
        if (this.currentUser.getEmail().equalsIgnoreCase(buildUserInfo.account.email)) {
            this.tokenHelper.attach(this.tokenData, buildUserInfo);
            ResultWrapper resultWrapper = new ResultWrapper(buildUserInfo);
            this.completed = true;
            this.resultCallback.deliver(resultWrapper, null);
            return;
        }
        // On a mismatch no token data is attached, and the caller receives status code 17024 with
        // a null result.
        Status status = new Status(17024, null);
        this.completed = true;
        this.resultCallback.deliver(null, status);
    }

    @Override
    public final String getMethodKey() {
        return "reauthenticateWithCredentialWithData";
    }
}
