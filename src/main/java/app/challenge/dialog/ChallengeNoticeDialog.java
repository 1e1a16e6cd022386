/*
 * Small notice dialog with a fixed subtitle, a body text chosen by a string resource id passed in
 * the arguments under KEY_TEXT_RES, an OK action button and a close button. The id is read once
 * through TextResProvider and cached in textRes. The layout is inflated in onCreateView and filled
 * in onViewCreated, both through the stored binding. A touch outside the dialog cancels it.
 */
package app.challenge.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.click.ClickDispatcher2;
import app.click.DiscussionScrollListener;
import app.databinding.BottomButtonsBinding;
import app.home.BaseDialogFragment;
import com.evdator.aladin.R;

public final class ChallengeNoticeDialog extends BaseDialogFragment
{
    public static final int INITIAL_VALUE = 0;

    /**
     * Always true; isCanceledOnTouchOutside returns it, so a touch outside closes the dialog.
     */
    public final boolean cancelable = true;

    /**
     * Set in onCreateView; onViewCreated throws UninitializedPropertyAccessException when it is
     * still null.
     */
    public BottomButtonsBinding binding;

    /**
     * Holds the Integer read from KEY_TEXT_RES; onViewCreated unboxes it through Number.
     */
    public final kotlin.Lazy textRes = kotlin.LazyKt.lazy(new TextResProvider(this));

    public ChallengeNoticeDialog(kotlin.jvm.internal.DefaultConstructorMarker defaultConstructorMarker)
    {
    }

    @Override
    public View onCreateView(
            LayoutInflater layoutInflater,
            ViewGroup viewGroup,
            Bundle bundle
    )
    {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        int i = BottomButtonsBinding.NONE;
        androidx.databinding.DataBindingComponent dataBindingComponent = androidx.databinding.DataBindingUtil.getDefaultComponent();
        // Uses the dialog_challenge_end layout with attachToRoot false, so the fragment manager
        // attaches the returned root.
        BottomButtonsBinding bottomButtonsBinding2 = (BottomButtonsBinding) androidx.databinding.DataBindingUtil.inflate(layoutInflater, R.layout.dialog_challenge_end, viewGroup, false);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bottomButtonsBinding2, "inflate(inflater, container, false)");
        this.binding = bottomButtonsBinding2;
        return bottomButtonsBinding2.getRoot();
    }

    @Override
    public boolean isCanceledOnTouchOutside()
    {
        return this.cancelable;
    }

    @Override
    public void onViewCreated(
            View view,
            Bundle bundle
    )
    {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
        // The base class runs its own setup first, before the views are filled.
        super.onViewCreated(view, bundle);
        BottomButtonsBinding bottomButtonsBinding = this.binding;
        if (bottomButtonsBinding != null) {
            bottomButtonsBinding.subtitleText.setText(getString(R.string.challenge_mode_dual_title));
            BottomButtonsBinding bottomButtonsBinding2 = this.binding;
            if (bottomButtonsBinding2 != null) {
                // A missing KEY_TEXT_RES yields 0 from getInt, and getString(0) then throws
                // Resources.NotFoundException; requireArguments throws if the dialog has no
                // arguments at all.
                bottomButtonsBinding2.titleText.setText(getString(((Number) this.textRes.getValue()).intValue()));
                BottomButtonsBinding bottomButtonsBinding3 = this.binding;
                if (bottomButtonsBinding3 != null) {
                    bottomButtonsBinding3.actionButton.setText(getString(R.string.ok));
                    BottomButtonsBinding bottomButtonsBinding4 = this.binding;
                    if (bottomButtonsBinding4 != null) {
                        // The action and close buttons get separate listener objects, each built
                        // from this dialog and an integer code.
                        bottomButtonsBinding4.actionButton.setOnClickListener(new ClickDispatcher2(this, 18));
                        BottomButtonsBinding bottomButtonsBinding5 = this.binding;
                        if (bottomButtonsBinding5 != null) {
                            bottomButtonsBinding5.closeButton.setOnClickListener(new DiscussionScrollListener(this, 17));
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
}
