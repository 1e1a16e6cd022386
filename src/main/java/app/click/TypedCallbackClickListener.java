package app.click;

import android.content.DialogInterface;

/**
 * Case 0 passes callback to a check first. Every other case skips a null callback and still
 * dismisses the dialog.
 */
public final class TypedCallbackClickListener implements DialogInterface.OnClickListener {
    public final int icCaseVal;
    public final ld.l_2 callback;

    public TypedCallbackClickListener(ld.l_2 callback, int i) {
        this.icCaseVal = i;
        this.callback = callback;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.icCaseVal) {
            case 0:
                ld.l_2 doing = this.callback;
                y2.a_2.k( doing, "$doing" );
                // The callback runs with true before the dialog is dismissed.
                doing.invoke( true );
                dialogInterface.dismiss();
                return;
            default:
                ld.l_2 optionalCallback = this.callback;
                if (optionalCallback != null) {
                    optionalCallback.invoke( true );
                }
                dialogInterface.dismiss();
                return;
        }
    }
}
