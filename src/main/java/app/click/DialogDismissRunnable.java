package app.click;

import android.app.AlertDialog;

import app.dispatch.CallbackDispatcher;

/**
 * kind 0 expects a RenameDialog target. (The shrinker had merged the Firebase datatransport
 * scheduler's start-up step here as the last case; it stays in the library.)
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
        }

    }

    public DialogDismissRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
