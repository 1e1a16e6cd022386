package app.pdfviewer;

import androidx.lifecycle.t;

import app.listeners.PageTurnController;

public final class ViewerTapListener implements PageTurnController.PageTapListener {
    public final PdfViewModel viewModel;

    public ViewerTapListener(PdfViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * Page moves run as coroutines in the view model's scope, so the tap handler returns at once.
     */
    @Override
    public void onClickedPreviousPageArea() {
        PdfViewModel viewModel = this.viewModel;
        c.b_2.g(c.f_2.i(viewModel), null, 0, new MovePreviousPageLambda(viewModel, null), 3, null);
    }

    @Override
    public void onClickedNextPageArea() {
        PdfViewModel viewModel = this.viewModel;
        c.b_2.g(c.f_2.i(viewModel), null, 0, new MoveNextPageLambda(viewModel, null), 3, null);
    }

    /**
     * A centre tap derives the new night-mode value from comparing the current one with
     * Boolean.FALSE. A null value is handled by that comparison rather than by an unboxing error.
     */
    @Override
    public void onClickedCenter() {
        t<Boolean> flag = this.viewModel.nightModeFlag;
        flag.l(kotlin.jvm.internal.Intrinsics.areEqual(flag.d(), Boolean.FALSE));
    }
}
