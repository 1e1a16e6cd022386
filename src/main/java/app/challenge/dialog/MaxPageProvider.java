package app.challenge.dialog;

import app.function.NullaryFunction;
import app.listeners.BaseViewerViewModel;
import app.view.Lambda;

/**
 * Supplies the dialog's max page from its arguments.
 */
public final class MaxPageProvider extends Lambda implements NullaryFunction {
    public final ChallengeSettingDialog<BaseViewerViewModel> fragment;

    public MaxPageProvider(ChallengeSettingDialog<BaseViewerViewModel> fragment) {
        super(0);
        this.fragment = fragment;
    }

    @Override
    public Object onCallActive() {
        // requireArguments() throws if no arguments were set; a missing key yields 0.
        return this.fragment.requireArguments().getInt("KEY_MAX_PAGE");
    }
}
