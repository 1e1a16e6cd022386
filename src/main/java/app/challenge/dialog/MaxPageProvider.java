/*
 * Lazy supplier that reads the maximum page count from the dialog's argument bundle each time it
 * is invoked; requireArguments throws if the dialog has no arguments.
 */
package app.challenge.dialog;

import kotlin.jvm.functions.Function0;
import app.listeners.BaseViewerViewModel;
import kotlin.jvm.internal.Lambda;

public final class MaxPageProvider extends Lambda implements Function0 {
    public final ChallengeSettingDialog<BaseViewerViewModel> fragment;

    public MaxPageProvider(ChallengeSettingDialog<BaseViewerViewModel> fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object invoke() {
        // getInt returns 0 when the key is absent from the bundle.
        return this.fragment.requireArguments().getInt("KEY_MAX_PAGE");
    }
}
