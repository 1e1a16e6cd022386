package app.challenge.dialog;

import androidx.lifecycle.e0_2;

import app.listeners.BaseViewerViewModel;

public final class ActivityViewModelProvider extends md.j_2 implements ld.a_2
{

    public final ViewModelFragment<BaseViewerViewModel> fragment;

    public ActivityViewModelProvider(ViewModelFragment<BaseViewerViewModel> viewModelFragment)
    {
        super(0);
        this.fragment = viewModelFragment;
    }

    @Override
    public Object b()
    {
        androidx.fragment.app.f_2 activity = this.fragment.c0();
        // Taken from the activity's view model provider, so every fragment of that activity asking
        // for the same clazz shares one instance. The fragment must be attached to an activity.
        androidx.lifecycle.c0_2 viewModel = new e0_2(activity).a(this.fragment.clazz);
        y2.a_2.j(viewModel, "of(requireActivity()).get(clazz)");
        return (BaseViewerViewModel) viewModel;
    }
}
