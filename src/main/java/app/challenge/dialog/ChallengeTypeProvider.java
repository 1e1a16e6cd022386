/*
 * Lazy source of the start dialog's challenge type, read from its "KEY_TYPE" argument;
 * requireArguments throws IllegalStateException if the dialog has no arguments bundle.
 */
package app.challenge.dialog;

import android.os.Build;

import app.challenge.ChallengeType;
import kotlin.jvm.functions.Function0;
import app.listeners.BaseViewerViewModel;

public final class ChallengeTypeProvider extends kotlin.jvm.internal.Lambda implements Function0 {
    public final ChallengeStartDialog<BaseViewerViewModel> dialog;

    public ChallengeTypeProvider(ChallengeStartDialog<BaseViewerViewModel> challengeStartDialog) {
        super(0);
        this.dialog = challengeStartDialog;
    }

    // A missing or "None" type falls back to the page challenge.
    @Override
    public Object invoke() {
        // From API 33 the type-checked getSerializable overload is used. The older path reads the
        // raw value and keeps it only if it is a ChallengeType, so a value of any other type also
        // ends up as Page.
        if (Build.VERSION.SDK_INT >= 33) {
            ChallengeType challengeType = this.dialog.requireArguments().getSerializable("KEY_TYPE", ChallengeType.class);
            if (challengeType == null) {
                challengeType = ChallengeType.Page;
            }
            ChallengeType selectedType = null;
            if (challengeType != ChallengeType.None) {
                selectedType = challengeType;
            }
            // The result is never None here: None becomes null, and null becomes Page.
            return selectedType == null ? ChallengeType.Page : selectedType;
        }
        Object obj = this.dialog.requireArguments().get("KEY_TYPE");
        ChallengeType storedType = obj instanceof ChallengeType ? (ChallengeType) obj : null;
        if (storedType == null) {
            storedType = ChallengeType.Page;
        }
        ChallengeType selectedType = null;
        if (storedType != ChallengeType.None) {
            selectedType = storedType;
        }
        return selectedType == null ? ChallengeType.Page : selectedType;
    }
}
