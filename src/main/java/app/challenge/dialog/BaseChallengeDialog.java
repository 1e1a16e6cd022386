/*
 * Base for the challenge dialogs that gets a view model of the given class from the
 * activity-scoped ViewModelProvider on first use. On cancel it refreshes that view model's
 * settings only when the subclass's shouldRefreshOnCancel returns true. The view model is shared
 * with the hosting activity and with any other fragment that asks for the same class, so
 * refreshSettings here affects them too.
 */
package app.challenge.dialog;

import android.content.DialogInterface;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.db.CommonUtil;
import app.home.BaseDialogFragment;
import kotlin.jvm.functions.Function0;
import app.listeners.BaseViewerViewModel;

public abstract class BaseChallengeDialog<T extends BaseViewerViewModel> extends BaseDialogFragment {
    public final boolean canceledOnTouchOutside = true;
    public final Class<T> clazz;
    public final kotlin.Lazy viewModel$delegate;

    // Whether cancelling the dialog resets the view model's settings.
    public abstract boolean shouldRefreshOnCancel();

    public BaseChallengeDialog(Class<T> cls) {
        CommonUtil.checkParameterNotNull(cls, "clazz");
        this.clazz = cls;
        // Resolution waits until getViewModel is first called, because requireActivity throws
        // IllegalStateException before the fragment is attached; after that the cached instance is
        // returned.
        this.viewModel$delegate = kotlin.LazyKt.lazy(new ViewModelInitializer<>(this));
    }

    public final T getViewModel() {
        return (T) ((BaseViewerViewModel) this.viewModel$delegate.getValue());
    }

    @Override
    public boolean isCanceledOnTouchOutside() {
        return this.canceledOnTouchOutside;
    }

    @Override
    public void onCancel(DialogInterface dialogInterface) {
        CommonUtil.checkParameterNotNull(dialogInterface, "dialog");
        if (shouldRefreshOnCancel()) {
            getViewModel().refreshSettings();
        }
    }

    private static final class ViewModelInitializer<T extends BaseViewerViewModel> extends kotlin.jvm.internal.Lambda<T> implements Function0<T> {
        final BaseChallengeDialog<T> dialog;

        ViewModelInitializer(BaseChallengeDialog<T> baseChallengeDialog) {
            super(0);
            this.dialog = baseChallengeDialog;
        }

        @Override
        public T invoke() {
            FragmentActivity activity = this.dialog.requireActivity();
            ViewModel viewModel = new ViewModelProvider(activity).get(this.dialog.clazz);
            // ViewModelProvider.get creates the instance the first time this activity asks for the
            // class and returns the stored one after that.
            CommonUtil.checkNotNullWithMessage(viewModel, "of(requireActivity()).get(clazz)");
            return (T) viewModel;
        }
    }
}
