/*
 * Creates a new BackPressedCallback bound to the given fragment each time it is invoked, for
 * callers that need the back handler built lazily.
 */
package app.challenge.dialog;

import app.listeners.BaseViewerViewModel;

public final class BackCallbackProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0
{

    public final ViewModelFragment<BaseViewerViewModel> fragment;

    public BackCallbackProvider(ViewModelFragment<BaseViewerViewModel> viewModelFragment)
    {
        super(0);
        this.fragment = viewModelFragment;
    }

    @Override
    public Object invoke()
    {
        return new BackPressedCallback(this.fragment);
    }
}
