package app.data;

import com.evdator.ebook.MainActivity;

import app.util.CoroutineLauncher;
import coroutines.AppScope;
import app.function.NullaryFunction;
import lang.UnitValue;
import runtime.BaseLambda;

/**
 * When restart is true, this registers the push token and launches MovePurchaseCoroutine in the
 * app scope. Otherwise it closes the activity.
 */
public final class RestartOrFinishAction extends BaseLambda implements NullaryFunction {
    public final boolean restart;
    public final MainActivity activity;

    @Override
    public Object onCallActive() {
        if (restart) {
            MainActivity mainActivity = activity;
            int i = MainActivity.DEFAULT_RESULT;
            mainActivity.registerPushToken();
            CoroutineLauncher.launch(AppScope.instance, null, 0, new MovePurchaseCoroutine(mainActivity, null), 3, null);
        } else {
            activity.finish();
        }
        return UnitValue.INSTANCE;
    }

    public RestartOrFinishAction(boolean z, MainActivity mainActivity) {
        super(0);
        this.restart = z;
        this.activity = mainActivity;
    }
}
