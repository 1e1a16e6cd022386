/*
 * A Function0 whose flag chooses between registering the push token and launching
 * MovePurchaseCoroutine, or simply finishing MainActivity.
 */
package app.data;

import com.evdator.ebook.MainActivity;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.GlobalScope;
import kotlin.jvm.functions.Function0;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

public final class RestartOrFinishAction extends Lambda implements Function0 {
    public final boolean restart;
    public final MainActivity activity;

    @Override
    public Object invoke() {
        // With restart true, the push token is registered before the coroutine starts. The
        // coroutine runs in GlobalScope, so it is not cancelled with the activity, and the
        // activity stays open.
        if (restart) {
            MainActivity mainActivity = activity;
            int i = MainActivity.DEFAULT_RESULT;
            mainActivity.registerPushToken();
            BuildersKt.launch(GlobalScope.INSTANCE, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new MovePurchaseCoroutine(mainActivity, null));
        } else {
            activity.finish();
        }
        return Unit.INSTANCE;
    }

    public RestartOrFinishAction(boolean z, MainActivity mainActivity) {
        super(0);
        this.restart = z;
        this.activity = mainActivity;
    }
}
