/*
 * Factory producer for ChallengeFragment's view model: each invoke returns a new
 * ChallengeViewModelFactory, which reads the fragment's arguments when it creates the view model.
 */
package app.challenge.dialog;

import app.listeners.BaseViewerViewModel;

public final class FragmentArgsViewModelProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0
{

    public final ChallengeFragment<BaseViewerViewModel> fragment;

    public FragmentArgsViewModelProvider(ChallengeFragment<BaseViewerViewModel> challengeFragment)
    {
        super(0);
        this.fragment = challengeFragment;
    }

    @Override
    public Object invoke()
    {
        return new ChallengeViewModelFactory((ChallengeFragment) this.fragment);
    }
}
