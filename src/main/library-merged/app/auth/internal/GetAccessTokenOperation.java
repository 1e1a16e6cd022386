/*
 * Exchanges a refresh token for an access token. The constructor validates the token and wraps it
 * in a request, and getRemoteCall describes the remote step. doWork runs after the response
 * arrives: it fills in the stored token if empty, attaches the token data to the current user,
 * then converts the response and delivers it as a success.
 */
package app.auth.internal;

import android.text.TextUtils;

import java.util.Objects;

import apicall.ServiceCall;
import checks.Checks;
import credential.AccessTokenResult;
import feature.ApiFeature;
import protocol.AuthFeatures;
import protocol.RefreshTokenRequest;
import protocol.TokenHolder;
import session.AuthOutcome;
import session.TokenConverter;
import tokens.TokenCall;

public final class GetAccessTokenOperation extends AnnotationClickListener<AccessTokenResult, AuthOutcome> {
    public final RefreshTokenRequest refreshTokenRequest;

    public GetAccessTokenOperation(String refreshToken) {
        super(1);
        // Rejects a null or empty refresh token before any request is built.
        Checks.checkHasText(refreshToken, "refresh token cannot be null");
        this.refreshTokenRequest = new RefreshTokenRequest(refreshToken);
    }

    @Override
    public final ServiceCall<AppPreferences, AccessTokenResult> getRemoteCall() {
        ServiceCall.Builder builder = new ServiceCall.Builder<>();
        builder.autoResolve = false;
        // The base feature is requested only on a first, online attempt. When refreshing or
        // offline, no feature list is sent.
        builder.features = !this.refreshing && !this.offline ? new ApiFeature[]{AuthFeatures.BASE_FEATURE} : null;
        builder.remoteCall = new TokenCall(this, 3);
        return builder.build();
    }

    @Override
    public final void doWork() {
        // Falls back to the request's refresh token when the response left the token empty, so the
        // attached token data carries one.
        if (TextUtils.isEmpty(this.tokenData.token)) {
            TokenHolder tokenHolder = this.tokenData;
            String refreshToken = this.refreshTokenRequest.token;
            Objects.requireNonNull(tokenHolder);
            Checks.checkNotEmpty(refreshToken);
            tokenHolder.token = refreshToken;
        }
        this.tokenHelper.attach(this.tokenData, this.currentUser);
        AccessTokenResult convert = TokenConverter.convert(this.tokenData.response);
        this.completed = true;
        this.resultCallback.deliver(convert, null);
    }

    @Override
    public final String getMethodKey() {
        return "getAccessToken";
    }
}
