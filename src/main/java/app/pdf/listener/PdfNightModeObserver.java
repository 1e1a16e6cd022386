package app.pdf.listener;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;

import java.util.Objects;

import app.deeplink.ViewUtilsKt;
import app.listeners.PageTurnController;
import app.pdfviewer.PdfViewModel;

/**
 * Code 0 sets the page turner's reading direction, and any other code sets keep-screen-on on the
 * host activity.
 */
public final class PdfNightModeObserver implements Observer {
    public final PDFMainFragment fragment;

    public PdfNightModeObserver(PDFMainFragment fragment, int observeCode) {
        this.type = observeCode;
        this.fragment = fragment;
    }

    @Override
    public final void onChanged(Object value) {
        switch (this.type) {
            case 0:
                PDFMainFragment mainFragment = this.fragment;
                PageTurnController.ReadingDirection readingDirection = (PageTurnController.ReadingDirection) value;
                int defaultValue = PDFMainFragment.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                PdfViewModel viewModel = (PdfViewModel) mainFragment.getViewerViewModel();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(readingDirection, "it");
                Objects.requireNonNull(viewModel);
                // The direction is written straight into pageTurner. No refresh is triggered from
                // here.
                viewModel.pageTurner.direction = readingDirection;
                return;
            default:
                Fragment hostFragment = this.fragment;
                Boolean keepOn = (Boolean) value;
                int hostDefault = PDFMainFragment.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(hostFragment, "this$0");
                androidx.fragment.app.f_2 hostActivity = hostFragment.c0();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(keepOn, "it");
                // Keep-screen-on follows each emitted value, so false clears it again.
                ViewUtilsKt.setKeepScreenOn(hostActivity, keepOn);
                return;
        }
    }

    public final int type;
}
