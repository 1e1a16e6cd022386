/*
 * Sets a stored boolean preference to false whenever a dialog it listens to is dismissed, through
 * one shared stateless instance.
 */
package app.click;

import android.content.DialogInterface;

import app.data.AppPreferences;

public final class FirstVolumeDismissListener implements DialogInterface.OnDismissListener {
    public final static FirstVolumeDismissListener INSTANCE = new FirstVolumeDismissListener();

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        AppPreferences.putBoolean2("KEY_FIRST_VOLUMNE_KEY_ACTION", false);
    }
}
