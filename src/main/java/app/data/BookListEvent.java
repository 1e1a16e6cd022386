package app.data;

import com.evdator.ebook.MainActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * What accepting the no-network alert (ml_alert_009) does: a signed-in user goes on to the library
 * offline, anyone else closes the app (RestartOrFinishAction).
 */
public final class BookListEvent extends Lambda<Unit> implements Function0<Unit> {
    public final boolean isLogin;
    public final MainActivity activity;

    public BookListEvent(boolean isLogin, MainActivity activity) {
        super(0);
        this.isLogin = isLogin;
        this.activity = activity;
    }

    @Override
    public Unit invoke() {
        new RestartOrFinishAction(isLogin, activity).invoke();
        return Unit.INSTANCE;
    }
}
