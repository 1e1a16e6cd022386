/*
 * Back-press handler for a ViewModelDialog, enabled from construction, that resets the dialog's
 * view model settings and then dismisses it, so leaving by back refreshes the view model the same
 * way a cancel does.
 */
package app.challenge.dialog;

import androidx.activity.OnBackPressedCallback;

import app.listeners.BaseViewerViewModel;

public final class BackPressCallback extends OnBackPressedCallback {
    public final ViewModelDialog<BaseViewerViewModel> dialog;

    public BackPressCallback(ViewModelDialog<BaseViewerViewModel> viewModelDialog) {
        super(true);
        this.dialog = viewModelDialog;
    }

    @Override
    public void handleOnBackPressed() {
        this.dialog.getViewModel().refreshSettings();
        this.dialog.dismiss();
    }
}
