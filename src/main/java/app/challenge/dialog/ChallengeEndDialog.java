/*
 * End-of-challenge dialog that inflates its layout into a binding, wires the action and close
 * buttons to click listeners, and observes the view model's challenge state for as long as the
 * view lives. Cancelling it leaves the view model settings unchanged, unlike the start and setting
 * dialogs.
 */
package app.challenge.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.evdator.aladin.R;

import app.home.bookinfo.ScreenClickListener;
import app.click.ClickDispatcher3;
import app.click.LiveDataObserver;
import app.databinding.BottomButtonsBinding;
import app.db.CommonUtil;
import app.listeners.BaseViewerViewModel;

public final class ChallengeEndDialog<T extends BaseViewerViewModel> extends BaseChallengeDialog<T> {
    public BottomButtonsBinding binding;
    /** The index the observer groups read when they handle this dialog; nothing else depends on it. */
    public static final int defaultIndex = 0;

    public ChallengeEndDialog(Class<T> cls, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        super(cls);
    }

    @Override
    public boolean shouldRefreshOnCancel() {
        // Returning false means BaseChallengeDialog.onCancel skips refreshSettings when this
        // dialog is cancelled.
        return false;
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        CommonUtil.checkParameterNotNull(layoutInflater, "inflater");
        BottomButtonsBinding inflate = (BottomButtonsBinding) androidx.databinding.DataBindingUtil.inflate(layoutInflater,
                R.layout.dialog_challenge_end, viewGroup, false);
        CommonUtil.checkNotNullWithMessage(inflate, "inflate(inflater, container, false)");
        // Kept for onViewCreated, which throws through throwLateinitError if this assignment has
        // not happened.
        this.binding = inflate;
        return inflate.getRoot();
    }

    @Override
    public void onViewCreated(View view, Bundle bundle) {
        CommonUtil.checkParameterNotNull(view, "view");
        super.onViewCreated(view, bundle);
        BottomButtonsBinding bottomButtonsBinding = this.binding;
        if (bottomButtonsBinding == null) {
            CommonUtil.throwLateinitError("binding");
            throw null;
        }
        bottomButtonsBinding.actionButton.setOnClickListener(new ClickDispatcher3(this, 13));
        BottomButtonsBinding closeButtonBinding = this.binding;
        if (closeButtonBinding != null) {
            closeButtonBinding.closeButton.setOnClickListener(new ScreenClickListener(this, 12));
            // Observing with the view lifecycle owner removes the observer when the view is
            // destroyed, so each recreated view registers only its own observer.
            getViewModel().getChallengeStateLive().observe(getViewLifecycleOwner(), new LiveDataObserver(this, 5));
            return;
        }
        CommonUtil.throwLateinitError("binding");
        throw null;
    }
}
