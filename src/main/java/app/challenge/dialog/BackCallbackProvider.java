package app.challenge.dialog;

import app.listeners.BaseViewerViewModel;

/**
 * Builds a new back callback on each call, bound to the given fragment.
 */
public final class BackCallbackProvider extends md.j_2 implements ld.a_2
{

    public final ViewModelFragment<BaseViewerViewModel> fragment;

    public BackCallbackProvider(ViewModelFragment<BaseViewerViewModel> viewModelFragment)
    {
        super(0);
        this.fragment = viewModelFragment;
    }

    @Override
    public Object b()
    {
        return new BackPressedCallback(this.fragment);
    }
}
