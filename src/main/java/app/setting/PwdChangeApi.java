package app.setting;

import com.evdator.ebook.api.API;
import com.evdator.ebook.api.request.ReqPwdChange;
import com.evdator.ebook.api.response.ResPwdChange;

import io.reactivex.Observable;

/**
 * The password-change call: AuthService.User.PwdChange goes without the Authorization header, so
 * the request is sent on its own, with no token.
 */
public final class PwdChangeApi {
    public final Observable<ResPwdChange> getPwdChange(ReqPwdChange request) {
        return API.Companion.request(request);
    }
}
