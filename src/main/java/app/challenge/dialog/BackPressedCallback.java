package app.challenge.dialog;

import app.listeners.BaseViewerViewModel;

/**
 * Back press calls startChallenge on the fragment rather than the default back handling.
 */
public final class BackPressedCallback extends androidx.activity.b_2
{

    public final ViewModelFragment<BaseViewerViewModel> activity;

    public BackPressedCallback(ViewModelFragment<BaseViewerViewModel> viewModelFragment)
    {
        super(true);
        this.activity = viewModelFragment;
    }

    @Override
    public void a()
    {
        ViewModelFragment<BaseViewerViewModel> viewModelFragment = this.activity;
        int i = ViewModelFragment.NONE;
        viewModelFragment.startChallenge();
    }
}
