package app.click;

import android.app.AlertDialog;

import app.dispatch.CallbackDispatcher;

/**
 * kind 0 expects a RenameDialog target. Any other kind expects an f7.l_2 target and passes it a
 * CallbackDispatcher with code 19.
 */
public final class DialogDismissRunnable implements Runnable {
    public final Object target;
    public final int kind;

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                RenameDialog renameDialog;
                renameDialog = (RenameDialog) target;
                AlertDialog dialog = renameDialog.dialog;
                // If the dialog field is null, nothing happens.
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            default:
                ((f7.l_2) target).d.h(new CallbackDispatcher(
                        (f7.l_2) target, 19));
        }

    }

    public DialogDismissRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
