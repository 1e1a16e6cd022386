/*
 * Handles a dialog cancel in one of two ways chosen by kind, and kind also fixes what owner must
 * be. Kind 0 casts owner to EpubMainFragment, dismisses its infoDialog if one is set and clears
 * the field. Any other kind casts owner to a Function1 and invokes it with false, doing nothing
 * when owner is null.
 */
package ui.viewer.listeners;

import android.app.Dialog;
import android.content.DialogInterface;

import com.evdator.ebook.ui.viewer.epub.EpubMainFragment;

import kotlin.jvm.functions.Function1;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final int kind;
    public final Object owner;

    public DialogCancelListener(Object obj, int n2) {
        this.kind = n2;
        this.owner = obj;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        switch (this.kind) {
            case 0: {
                EpubMainFragment epubMainFragment = (EpubMainFragment) this.owner;
                int n = EpubMainFragment.DEFAULT_FLAG;
                Dialog dialog = epubMainFragment.infoDialog;
                if (dialog != null) {
                    dialog.dismiss();
                }
                epubMainFragment.infoDialog = null;
                return;
            }
            default: {
                Function1 callback = (Function1) this.owner;
                if (callback == null) return;
                callback.invoke(Boolean.FALSE);
                return;
            }
        }
    }
}
