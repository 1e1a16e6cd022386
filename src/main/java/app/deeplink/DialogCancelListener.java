/*
 * Lets a Kotlin no-argument function serve as a dialog cancel listener. Cancelling runs the
 * function and drops its result, and a null function makes cancelling do nothing.
 */
package app.deeplink;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final kotlin.jvm.functions.Function0<?> callback;

    @Override
    public void onCancel(final DialogInterface dialogInterface) {
        final kotlin.jvm.functions.Function0<?> callback = this.callback;
        if (callback != null) {
            callback.invoke();
        }
    }

    public DialogCancelListener(final kotlin.jvm.functions.Function0<?> callback) {
        this.callback = callback;
    }
}
