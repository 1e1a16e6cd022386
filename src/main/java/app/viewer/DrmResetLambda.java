/*
 * A no-argument callback that, when invoked, asks the held audio view model to show the cancelled
 * status popup and then returns Unit.
 */
package app.viewer;

import app.state2.DownloadEvent;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DrmResetLambda extends Lambda<Unit> implements Function0<Unit> {
    public final AudioViewModel viewModel;

    public DrmResetLambda(AudioViewModel audioViewModel) {
        super(0);
        this.viewModel = audioViewModel;
    }

    @Override
    public Unit invoke() {
        this.viewModel.showPopup(DownloadEvent.Status.Cancelled.INSTANCE);
        return Unit.INSTANCE;
    }
}
