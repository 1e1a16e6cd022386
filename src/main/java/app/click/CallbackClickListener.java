/*
 * Runs a stored callback when a dialog button is clicked and then dismisses the dialog. The kind
 * passed to the constructor picks the branch: kind 0 treats the callback as a one-argument
 * function and calls it with false, and every other kind treats it as a no-argument function.
 */
package app.click;

import android.content.DialogInterface;

import app.db.CommonUtil;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class CallbackClickListener implements DialogInterface.OnClickListener {

    public final int kind;
    public final Object callback;

    @Override
    public final void onClick(DialogInterface dialogInterface, int count) {
        // Both branches dismiss only after the callback returns, so a callback that throws leaves
        // the dialog open.
        switch (this.kind) {
            case 0: {
                Function1 callback = (Function1) this.callback;
                CommonUtil.checkParameterNotNull(callback, "$doing");
                Boolean valueOf = false;
                callback.invoke(valueOf);
                dialogInterface.dismiss();
                break;
            }
            default: {
                Function0 callback = (Function0) this.callback;
                // Only this branch accepts a null callback, and the dialog is still dismissed.
                if (callback != null) {
                    callback.invoke();
                }
                dialogInterface.dismiss();
                break;
            }
        }
    }

    /**
     * Stored as Object: kind 0 casts it to Function1, any other kind to Function0, so the
     * holder must implement the one its kind uses.
     */
    public CallbackClickListener(Object callback, int kind) {
        this.kind = kind;
        this.callback = callback;
    }
}
