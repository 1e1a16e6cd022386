/*
 * Reauthenticates the current user through an email link. The constructor wraps the credential in
 * a reauthentication request. After the remote step, doWork builds a session from the response and
 * compares its email with the current user's, ignoring case. A match attaches tokens and delivers
 * the session; a mismatch delivers a failure status.
 */
package app.auth.internal;

import com.google.android.gms.common.api.Status;

import apicall.ServiceCall;
import checks.Checks;
import credential.EmailCredential;
import emaillink.ReauthEmailLinkCall;
import feature.ApiFeature;
import protocol.AuthFeatures;
import protocol.EmailLinkReauthRequest;
import session.AuthOutcome;
import session.ResultWrapper;
import session.SessionInfo;

public final class ReauthenticateEmailLinkOperation extends AnnotationClickListener<Object, AuthOutcome> {
    public final EmailLinkReauthRequest emailLinkRequest;

    public ReauthenticateEmailLinkOperation(EmailCredential credential) {
        super(2);
        // A null credential throws before the request is built.
        Checks.checkNotNull(credential, "credential cannot be null or empty");
        this.emailLinkRequest = new EmailLinkReauthRequest(credential);
    }

    @Override
    public final ServiceCall<AppPreferences, Object> getRemoteCall() {
        ServiceCall.Builder builder = new ServiceCall.Builder<>();
        builder.autoResolve = false;
        // Feature list only when neither refreshing nor offline.
        builder.features = !this.refreshing && !this.offline ? new ApiFeature[]{AuthFeatures.BASE_FEATURE} : null;
        builder.remoteCall = new ReauthEmailLinkCall(this);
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
        // A mismatch leaves the token data untouched and delivers status code 17024 with no
        // result.
        Status status = new Status(17024, null);
        this.completed = true;
        this.resultCallback.deliver(null, status);
    }

    @Override
    public final String getMethodKey() {
        return "reauthenticateWithEmailLinkWithData";
    }
}
