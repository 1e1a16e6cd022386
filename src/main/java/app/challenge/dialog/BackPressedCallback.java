/*
 * Back-press handler that, while enabled, restarts the challenge on the fragment through
 * startChallenge instead of letting the back press go further.
 */
package app.challenge.dialog;

import app.listeners.BaseViewerViewModel;

public final class BackPressedCallback extends androidx.activity.OnBackPressedCallback
{

    public final ViewModelFragment<BaseViewerViewModel> activity;

    public BackPressedCallback(ViewModelFragment<BaseViewerViewModel> viewModelFragment)
    {
        // Starts enabled, so the dispatcher routes back presses here as soon as it is registered.
        super(true);
        this.activity = viewModelFragment;
    }

    @Override
    public void handleOnBackPressed()
    {
        ViewModelFragment<BaseViewerViewModel> viewModelFragment = this.activity;
        int i = ViewModelFragment.NONE;
        viewModelFragment.startChallenge();
    }
}
