package app.challenge.dialog;

import app.listeners.BaseViewerViewModel;

/**
 * Lazy factory supplier; creating the view model is what triggers the argument reads.
 */
public final class FragmentArgsViewModelProvider extends md.j_2 implements ld.a_2
{

    public final ChallengeFragment<BaseViewerViewModel> fragment;

    public FragmentArgsViewModelProvider(ChallengeFragment<BaseViewerViewModel> challengeFragment)
    {
        super(0);
        this.fragment = challengeFragment;
    }

    @Override
    public Object b()
    {
        return new ChallengeViewModelFactory((ChallengeFragment) this.fragment);
    }
}
