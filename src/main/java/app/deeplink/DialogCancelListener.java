package app.deeplink;

import android.content.DialogInterface;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {
    public final ld.a_2 callback;

    @Override
    public void onCancel(final DialogInterface dialogInterface) {
        final ld.a_2 callback = this.callback;
        if (callback != null) {
            callback.b();
        }
    }

    public DialogCancelListener(final ld.a_2 callback) {
        this.callback = callback;
    }
}
