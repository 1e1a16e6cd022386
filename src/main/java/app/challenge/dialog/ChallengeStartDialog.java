/*
 * Start dialog for a challenge that inflates its layout, wires its single action button to a click
 * listener, and refreshes the shared view model's settings when cancelled. Its challenge type
 * comes lazily from the fragment arguments through ChallengeTypeProvider, which never returns
 * None.
 */
package app.challenge.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.R;

import app.click.ClickHandler2;
import app.databinding.ActionButtonBinding;
import app.db.CommonUtil;
import app.listeners.BaseViewerViewModel;

public final class ChallengeStartDialog<T extends BaseViewerViewModel> extends BaseChallengeDialog<T> {
    public ActionButtonBinding binding;
    public final boolean cancelable = true;
    /**
     * The arguments are not read until this delegate's value is first requested, so arguments set
     * after construction but before that point are seen.
     */
    public final kotlin.Lazy type$delegate = kotlin.LazyKt.lazy(
            new ChallengeTypeProvider((ChallengeStartDialog<BaseViewerViewModel>) (ChallengeStartDialog) this));

    public ChallengeStartDialog(Class<T> cls, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        super(cls);
    }

    @Override
    public boolean shouldRefreshOnCancel() {
        // Always true, so a cancel triggers refreshSettings through BaseChallengeDialog.onCancel.
        return this.cancelable;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        CommonUtil.checkParameterNotNull(layoutInflater, "inflater");
        ActionButtonBinding inflate = (ActionButtonBinding) androidx.databinding.DataBindingUtil.inflate(layoutInflater,
                R.layout.dialog_challenge_start, viewGroup, false);
        CommonUtil.checkNotNullWithMessage(inflate, "inflate(inflater, container, false)");
        this.binding = inflate;
        return inflate.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        CommonUtil.checkParameterNotNull(view, "view");
        super.onViewCreated(view, bundle);
        ActionButtonBinding actionButtonBinding = this.binding;
        if (actionButtonBinding != null) {
            actionButtonBinding.actionButton.setOnClickListener(new ClickHandler2(this, 17));
        } else {
            CommonUtil.throwLateinitError("binding");
            throw null;
        }
    }
}
