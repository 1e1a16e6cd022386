/*
 * Dialog result handler that restarts the app through LibrarySync whatever the Boolean answer is;
 * unboxing a null answer throws, and invoke never returns normally.
 */
package app.login;

import kotlin.jvm.functions.Function1;
import app.image.LibrarySync;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

import com.evdator.ebook.ui.login.LoginActivity;

public final class RestartDialogCallback extends Lambda<Unit> implements Function1<Object, Unit> {
    public final LoginActivity activity;

    @Override
    public Unit invoke(Object obj) {
        ((Boolean) obj).booleanValue();
        LibrarySync.Companion.restartApp(this.activity);
        // Reached only if restartApp returns, and throwing null then raises a
        // NullPointerException.
        throw null;
    }

    public RestartDialogCallback(LoginActivity loginActivity) {
        super(1);
        this.activity = loginActivity;
    }
}
