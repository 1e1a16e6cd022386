package app.viewer;

import app.state2.DownloadEvent;

/**
 * Shows the Cancelled status popup on the captured view model.
 */
public final class DrmResetLambda extends md.j_2 implements ld.a_2 {
    public final AudioViewModel viewModel;

    public DrmResetLambda(AudioViewModel audioViewModel) {
        super(0);
        this.viewModel = audioViewModel;
    }

    @Override
    public Object b() {
        this.viewModel.showPopup(DownloadEvent.Status2.Cancelled.INSTANCE);
        return cd.m_2.a;
    }
}
