package app.setting;

import androidx.lifecycle.ViewModel;

import java.util.regex.Pattern;

import io.reactivex.disposables.CompositeDisposable;

/**
 * View model of the change-password screen: the password rule that the new password is checked
 * against while it is typed, and the subscriptions of the pending request (the call itself is
 * AuthService.User.PwdChange, sent without the Authorization header).
 */
public final class PwdChangeController extends ViewModel {
    /** Letters and digits mixed, eight characters or more (the rule R.string.change_password_pattern tells). */
    public final Pattern passwordPattern = Pattern.compile("^(?=.*[A-Za-z])(?=.*\\d).{8,}$");
    public final CompositeDisposable disposeBag = new CompositeDisposable();

    @Override
    public void onCleared() {
        // A request still running when the screen goes away is dropped with it.
        this.disposeBag.dispose();
    }
}
