package app.home;

import androidx.fragment.app.Fragment;

import app.function.NullaryFunction;
import app.view.FunctionBase;

/**
 * Zero-argument function (super(0)) that BaseFragment passes as the source of its view model
 * factory, asked with the fragment given here.
 */
public final class ViewModelFactoryGetter extends FunctionBase implements NullaryFunction {
    public final Fragment $this_activityViewModels;

    public ViewModelFactoryGetter(Fragment fragment) {
        super(0);
        this.$this_activityViewModels = fragment;
    }

    @Override // app.function.NullaryFunction
    public Object onCallActive() {
        return android.support.v4.media.d_2.d(this.$this_activityViewModels, "requireActivity().defaultViewModelProviderFactory");
    }
}
