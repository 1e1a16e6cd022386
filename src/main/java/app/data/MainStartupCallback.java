/*
 * Wraps one MainActivity so that a startup stream can report back to it. The same instance can be
 * passed as both the completion handler and the error handler of a Completable.
 */
package app.data;

import com.evdator.ebook.MainActivity;

import app.util.ImageLoader;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Action;
import app.db.CommonUtil;

/**
 * As a Action it starts the category sync; as a Consumer it handles startup errors.
 */
public final class MainStartupCallback implements Action, Consumer {
    public final MainActivity activity;

    public MainStartupCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object obj) {
        MainActivity activity = this.activity;
        Throwable error = (Throwable) obj;
        CommonUtil.checkParameterNotNull(activity, "this$0");
        CommonUtil.checkParameterNotNull(error, "it");
        int i = MainActivity.DEFAULT_RESULT;
        // If handleError throws an Exception, the fallback shows the original error's localized
        // message and moves to login. A null message fails the next not-null check before anything
        // is shown.
        try {
            activity.handleError(error);
        } catch (Exception e) {
            String localizedMessage = error.getLocalizedMessage();
            CommonUtil.checkNotNullWithMessage(localizedMessage, "error.localizedMessage");
            ImageLoader.showMessage(activity, localizedMessage);
            activity.moveLogin();
        }
    }

    @Override
    public void run() {
        MainActivity activity = this.activity;
        int i = MainActivity.DEFAULT_RESULT;
        CommonUtil.checkParameterNotNull(activity, "this$0");
        // Runs on whatever thread the Completable completes on; the update check in
        // MainPolicyCallback delivers it on the main thread.
        activity.syncCategories();
    }
}
