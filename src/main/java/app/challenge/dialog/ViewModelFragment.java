/*
 * Hosts the challenge menu layout for a view model of type T, which is resolved lazily on the
 * first getViewModel call. On attach it registers a lazily built back-press callback with the
 * activity's dispatcher, and on detach it removes that same callback. After the view is created it
 * puts the book title into the percent text, wires the bookmark and finish buttons, and observes
 * the status text, side effects and challenge state with the view lifecycle owner. startChallenge
 * opens a ChallengeEndDialog for the same class.
 */
package app.challenge.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.Fragment;

import app.click.ActionClickListener;
import app.click.ViewClickListener;
import app.databinding.ChallengeRunBindingBase;
import app.home.ViewUpdater;
import kotlin.Lazy;
import app.listeners.BaseViewerViewModel;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.viewer.ObserverDispatcher;
import app.viewer.ViewerObserver;

public final class ViewModelFragment<T extends BaseViewerViewModel> extends Fragment {
    public static final int NONE = 0;

    /**
     * BackCallbackProvider builds this on first read, and the same instance serves both onAttach
     * and onDetach, so remove() unregisters exactly the callback that was added.
     */
    public final Lazy backCallback$delegate;

    public ChallengeRunBindingBase binding;

    /**
     * Handed on to ChallengeEndDialog in startChallenge.
     */
    public final Class<T> clazz;

    /**
     * ActivityViewModelProvider resolves the view model once, on the first getViewModel call, and
     * later calls reuse the cached value.
     */
    public final Lazy viewModel$delegate;

    /**
     * Neither lazy runs here, so each provider first reads the fragment only after construction
     * and attachment.
     */
    public ViewModelFragment(Class clazz, DefaultConstructorMarker marker) {
        this.clazz = clazz;
        this.viewModel$delegate = kotlin.LazyKt.lazy(new ActivityViewModelProvider((ViewModelFragment<BaseViewerViewModel>) (ViewModelFragment) this));
        this.backCallback$delegate = kotlin.LazyKt.lazy(new BackCallbackProvider((ViewModelFragment<BaseViewerViewModel>) (ViewModelFragment) this));
    }


    public final T getViewModel() {
        return (T) viewModel$delegate.getValue();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // This registration has no lifecycle owner, so it stays active until onDetach removes it.
        requireActivity().getOnBackPressedDispatcher().addCallback((OnBackPressedCallback) backCallback$delegate.getValue());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Only this method assigns binding, so onViewCreated depends on onCreateView having run
        // first.
        ChallengeRunBindingBase inflate = androidx.databinding.DataBindingUtil.inflate(inflater, com.evdator.aladin.R.layout.fragment_challenge_menu, container, false);
        this.binding = inflate;
        return inflate.getRoot();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Unregister the back callback added in onAttach
        ((OnBackPressedCallback) this.backCallback$delegate.getValue()).remove();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        ChallengeRunBindingBase challengeRunBindingBase = this.binding;
        challengeRunBindingBase.percentText.setText(this.getViewModel().bookConfig.title);

        ChallengeRunBindingBase bindingBase = this.binding;
        bindingBase.bookmarkButton.setOnClickListener(new ActionClickListener(this, 17));

        bindingBase = this.binding;
        bindingBase.finishButton.setOnClickListener(new ViewClickListener(this, 14));
        // Because these observers are tied to the view lifecycle owner, they are dropped when the
        // view is destroyed and added again for each new view.
        this.getViewModel().statusText.observe(this.getViewLifecycleOwner(), new ViewUpdater(this, 3));
        this.getViewModel().sideEffect.observe(this.getViewLifecycleOwner(), new ObserverDispatcher(this, 3));
        this.getViewModel().getChallengeStateLive().observe(this.getViewLifecycleOwner(), new ViewerObserver(this, 5));
    }

    public final void startChallenge() {
        final Class clazz = this.clazz;
        ChallengeEndDialog<BaseViewerViewModel> dialog = new ChallengeEndDialog<>(clazz, null);
        dialog.show(this.requireActivity().getSupportFragmentManager(), dialog.getTag());
    }

}
