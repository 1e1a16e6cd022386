/*
 * A Consumer that reacts on the main screen by kind: 0 turns an error into an accept alert, and
 * any other kind takes a Boolean and starts the connection check.
 */
package app.data;

import com.evdator.aladin.R;
import kotlin.text.StringsKt;
import com.evdator.ebook.MainActivity;

import io.reactivex.functions.Consumer;
import app.image.LibrarySync;
import app.db.CommonUtil;

public final class MainAlertCallback implements Consumer {
    /**
     * Selects the branch in accept: 0 expects a Throwable, and every other value expects a
     * Boolean.
     */
    public final int kind;
    public final MainActivity activity;

    public MainAlertCallback(MainActivity activity, int i) {
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.kind) {
            case 0:
                MainActivity activity = this.activity;
                Throwable it = (Throwable) obj;
                int i = MainActivity.DEFAULT_RESULT;
                CommonUtil.checkParameterNotNull(activity, "this$0");
                CommonUtil.checkParameterNotNull(it, "it");
                // A non-blank token counts as logged in. This one flag picks both the alert text
                // and the value passed to BookListEvent.
                boolean isLogin = !StringsKt.isBlank(LibrarySync.Companion.getUserToken());
                String string = activity.getString(isLogin ? R.string.ml_alert_009_2 : R.string.ml_alert_009_1);
                CommonUtil.checkNotNullWithMessage(string, "if(isLogin) getString(R.…(R.string.ml_alert_009_1)");
                activity.showAcceptAlert(string, false, new BookListEvent(isLogin, activity));
                return;
            default:
                MainActivity mainActivity = this.activity;
                // The Boolean is only null-checked. checkConnectionAndStart runs for true and
                // false alike.
                Boolean it2 = (Boolean) obj;
                CommonUtil.checkParameterNotNull(mainActivity, "this$0");
                CommonUtil.checkParameterNotNull(it2, "it");
                MainActivity.checkConnectionAndStart(mainActivity);
                return;
        }
    }
}
