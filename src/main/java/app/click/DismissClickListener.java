/*
 * Stateless dialog click handler that only dismisses the dialog, shared through one static
 * instance.
 */
package app.click;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {
    /**
     * Created in the static initializer. The implicit constructor still allows more instances, but
     * none of them holds state.
     */
    public static final DismissClickListener instance;

    static {
        DismissClickListener dismissClickListener = new DismissClickListener();
        instance = dismissClickListener;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int count) {
        // Only touches the helper so that it is initialized
        AlertDialogHelper helper = AlertDialogHelper.INSTANCE;
        dialogInterface.dismiss();
    }
}
