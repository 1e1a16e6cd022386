/*
 * Dialog button listener that calls the stored callback with true and then dismisses the dialog.
 * Case 0 requires a callback and throws on null before anything runs; every other case accepts
 * null and still dismisses.
 */
package app.click;

import android.content.DialogInterface;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TypedCallbackClickListener implements DialogInterface.OnClickListener {
    public final int icCaseVal;
    public final Function1 callback;

    public TypedCallbackClickListener(Function1 callback, int i) {
        this.icCaseVal = i;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The dialog's button index is ignored; only the case chosen at construction matters.
        switch (this.icCaseVal) {
            case 0:
                Function1 doing = this.callback;
                Intrinsics.checkNotNullParameter( doing, "$doing" );
                doing.invoke( true );
                dialogInterface.dismiss();
                return;
            default:
                Function1 optionalCallback = this.callback;
                if (optionalCallback != null) {
                    optionalCallback.invoke( true );
                }
                dialogInterface.dismiss();
                return;
        }
    }
}
