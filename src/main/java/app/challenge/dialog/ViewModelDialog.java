/*
 * Base for full-screen bottom-sheet dialogs bound to an activity-scoped view model of the given
 * class. Both a cancel and the system back reset that view model: a cancel calls refreshSettings
 * directly, and back goes through a BackPressCallback that refreshes and then dismisses. The
 * callback is added to the activity's back dispatcher on attach and removed on detach, so it
 * handles back only while the fragment is attached.
 */
package app.challenge.dialog;

import android.content.Context;
import android.content.DialogInterface;

import androidx.activity.OnBackPressedCallback;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.db.CommonUtil;
import kotlin.jvm.functions.Function0;
import app.listeners.BaseViewerViewModel;
import app.ui.dialog.FullScreenBottomSheetDialogFragment;

public abstract class ViewModelDialog<T extends BaseViewerViewModel> extends FullScreenBottomSheetDialogFragment {
    public final kotlin.Lazy backCallback$delegate;
    public final Class<T> clazz;
    public final boolean cancelable = true;
    public final kotlin.Lazy viewModel$delegate;

    @Override
    public boolean shouldUseFullScreen() {
        // cancelable is always true, so full-screen mode is always requested.
        return this.cancelable;
    }

    public ViewModelDialog(Class<T> cls) {
        CommonUtil.checkParameterNotNull(cls, "clazz");
        this.clazz = cls;
        this.viewModel$delegate = kotlin.LazyKt.lazy(new ViewModelInitializer<>(this));
        // The callback is created lazily and cached, so the same instance is added again on any
        // later attach after being removed on detach.
        this.backCallback$delegate = kotlin.LazyKt.lazy(new BackCallbackInitializer(this));
    }

    public final T getViewModel() {
        return (T) ((BaseViewerViewModel) this.viewModel$delegate.getValue());
    }

    @Override
    public void onAttach(Context context) {
        CommonUtil.checkParameterNotNull(context, "context");
        super.onAttach(context);
        // Added without a lifecycle owner, so the dispatcher keeps the callback until remove is
        // called in onDetach. The most recently added enabled callback handles back first, so this
        // one takes priority over callbacks the activity added earlier.
        requireActivity().getOnBackPressedDispatcher().addCallback((OnBackPressedCallback) this.backCallback$delegate.getValue());
    }

    @Override
    public void onDetach() {
        // Detach bookkeeping of the dialog fragment, then drop the back callback.
        super.onDetach();
        ((OnBackPressedCallback) this.backCallback$delegate.getValue()).remove();
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        CommonUtil.checkParameterNotNull(dialogInterface, "dialog");
        // Unlike BaseChallengeDialog, the refresh here has no condition.
        getViewModel().refreshSettings();
    }

    private static final class ViewModelInitializer<T extends BaseViewerViewModel> extends kotlin.jvm.internal.Lambda<T> implements Function0<T> {
        final ViewModelDialog<T> dialog;

        ViewModelInitializer(ViewModelDialog<T> viewModelDialog) {
            super(0);
            this.dialog = viewModelDialog;
        }

        @Override
        public T invoke() {
            FragmentActivity activity = this.dialog.requireActivity();
            ViewModel viewModel = new ViewModelProvider(activity).get(this.dialog.clazz);
            CommonUtil.checkNotNullWithMessage(viewModel, "of(requireActivity()).get(clazz)");
            return (T) viewModel;
        }
    }

    private static final class BackCallbackInitializer extends kotlin.jvm.internal.Lambda implements Function0 {
        final ViewModelDialog dialog;

        BackCallbackInitializer(ViewModelDialog viewModelDialog) {
            super(0);
            this.dialog = viewModelDialog;
        }

        @Override
        public Object invoke() {
            return new BackPressCallback(this.dialog);
        }
    }
}
