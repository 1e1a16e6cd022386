/*
 * Dialog for setting a challenge goal: it inflates fragment_challenge, wires click listeners on
 * its buttons and layouts, and observes the type LiveData of a ChallengeViewModel kept in this
 * fragment's own view model store. That view model is built lazily by ChallengeViewModelFactory
 * from the fragment's arguments, so arguments must exist before getViewModel3 is first called.
 * PageGoalWatcher and TimeGoalWatcher read and write the goal input and labels through this
 * binding, using the same tag convention as setTextSilently to tell their own edits from the
 * user's.
 */
package app.challenge.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.databinding.ViewDataBinding;

import app.click.ClickDispatcher3;
import app.click.DispatchingObserver;
import app.databinding.FilterPanelBinding;
import app.listeners.BaseViewerViewModel;
import app.click.FlInkClickListener;
import app.click.ActionClickListener;
import app.click.ViewClickListener;
import app.click.ClickDispatcher;
import app.click2.ViewClickDispatcher;
import app.home.bookinfo.ScreenClickListener;
import com.evdator.aladin.R;

public final class ChallengeFragment<T extends BaseViewerViewModel> extends ViewModelDialog<T>
{
    public static final int INITIAL_VALUE = 0;

    /**
     * Assigned in onCreateView; the goal watchers read it directly, and each access throws
     * UninitializedPropertyAccessException while it is null.
     */
    public FilterPanelBinding binding;

    /**
     * Lazily created ChallengeViewModel: FragmentProvider2 makes this fragment the store owner,
     * ViewModelStoreProvider2 returns its store, and FragmentArgsViewModelProvider supplies the
     * factory, so the instance is scoped to this fragment, not to the activity.
     */
    public final kotlin.Lazy viewModel3;

    public ChallengeFragment(Class<T> clazz, kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker)
    {
        super(clazz);
        FragmentArgsViewModelProvider fragmentArgsViewModelProvider = new FragmentArgsViewModelProvider((ChallengeFragment<BaseViewerViewModel>) this);
        this.viewModel3 = new androidx.lifecycle.ViewModelLazy<>(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(ChallengeViewModel.class), new ViewModelStoreProvider2(new FragmentProvider2(this)), fragmentArgsViewModelProvider);
    }

    @Override
    public View onCreateView(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            Bundle bundle
    )
    {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        int i = FilterPanelBinding.NONE;
        androidx.databinding.DataBindingComponent dataBindingComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Inflated with attachToRoot false; the fragment manager attaches the returned root.
        FilterPanelBinding filterPanelBinding2 = (FilterPanelBinding) androidx.databinding.DataBindingUtil.inflate(layoutInflater, R.layout.fragment_challenge, viewGroup, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(filterPanelBinding2, "inflate(inflater, container ,false)");
        this.binding = filterPanelBinding2;
        return filterPanelBinding2.getRoot();
    }

    /**
     * The first call builds the view model, which calls requireArguments, so it throws if the
     * fragment has no arguments yet.
     */
    public final ChallengeViewModel getViewModel3()
    {
        return (ChallengeViewModel) this.viewModel3.getValue();
    }

    @Override
    public void onViewCreated(
            View view,
            Bundle bundle
    )
    {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        FilterPanelBinding filterPanelBinding = this.binding;
        if (filterPanelBinding != null) {
            filterPanelBinding.contentLayout.setOnClickListener(new ViewClickDispatcher(this, 20));
            FilterPanelBinding filterPanelBinding2 = this.binding;
            if (filterPanelBinding2 != null) {
                filterPanelBinding2.resetButton.setOnClickListener(new FlInkClickListener(this, 15));
                FilterPanelBinding filterPanelBinding3 = this.binding;
                if (filterPanelBinding3 != null) {
                    filterPanelBinding3.confirmButton.setOnClickListener(new ActionClickListener(this, 16));
                    FilterPanelBinding filterPanelBinding4 = this.binding;
                    if (filterPanelBinding4 != null) {
                        filterPanelBinding4.prevButton.setOnClickListener(new ViewClickListener(this, 13));
                        FilterPanelBinding filterPanelBinding5 = this.binding;
                        if (filterPanelBinding5 != null) {
                            filterPanelBinding5.nextButton.setOnClickListener(new ClickDispatcher3(this, 14));
                            FilterPanelBinding filterPanelBinding6 = this.binding;
                            if (filterPanelBinding6 != null) {
                                filterPanelBinding6.topLayout.setOnClickListener(new ScreenClickListener(this, 13));
                                FilterPanelBinding filterPanelBinding7 = this.binding;
                                if (filterPanelBinding7 != null) {
                                    filterPanelBinding7.bottomLayout.setOnClickListener(new ClickDispatcher(this, 20));
                                    // Observation is tied to the view lifecycle, so updates stop
                                    // when the view is destroyed, and a recreated view registers
                                    // again through onViewCreated.
                                    getViewModel3().type.observe(getViewLifecycleOwner(), new DispatchingObserver(this, 3));
                                    return;
                                }
                                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                                throw null;
                            }
                            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    // The tag marks the change as programmatic so the goal watchers skip it.
    public final void setTextSilently(EditText editText, Object obj)
    {
        // obj must not be null, since its toString supplies the text.
        editText.setTag(obj);
        editText.setText(obj.toString());
        // Clearing the tag right away means the next user keystroke is handled as a real edit.
        editText.setTag(null);
    }
}
