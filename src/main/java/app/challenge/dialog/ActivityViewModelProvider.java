/*
 * Supplies, on each invoke, the view model of the fragment's configured class from the hosting
 * activity's ViewModelProvider, so fragments of one activity asking for that class share one
 * instance.
 */
package app.challenge.dialog;

import androidx.lifecycle.ViewModelProvider;

import app.listeners.BaseViewerViewModel;

public final class ActivityViewModelProvider extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0
{

    public final ViewModelFragment<BaseViewerViewModel> fragment;

    public ActivityViewModelProvider(ViewModelFragment<BaseViewerViewModel> viewModelFragment)
    {
        super(0);
        this.fragment = viewModelFragment;
    }

    @Override
    public Object invoke()
    {
        // requireActivity throws IllegalStateException when the fragment is not attached, so this
        // must run after attachment.
        androidx.fragment.app.FragmentActivity activity = this.fragment.requireActivity();
        androidx.lifecycle.ViewModel viewModel = new ViewModelProvider(activity).get(this.fragment.clazz);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(viewModel, "of(requireActivity()).get(clazz)");
        return (BaseViewerViewModel) viewModel;
    }
}
