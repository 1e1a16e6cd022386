package app.login;

import app.function.OneArgFunction;
import app.image.LibrarySync;
import lambdas.ArityLambda;

import com.evdator.ebook.ui.login.LoginActivity;

public final class RestartDialogCallback extends ArityLambda implements OneArgFunction {
    public final LoginActivity activity;

    @Override
    public Object invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        LibrarySync.Companion.restartApp(this.activity);
        // invoke never returns normally. If restartApp returns, throw null raises a
        // NullPointerException.
        throw null;
    }

    public RestartDialogCallback(LoginActivity loginActivity) {
        super(1);
        this.activity = loginActivity;
    }
}
