package app.pdfviewer;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.lanbevia.bdbebookengine.viewer.pdf.ink.magnify.BDBMagnifyControlView;
import com.radaee.reader.PDFLayoutView;


/**
 * Routes touches on the PDF view: the magnifier in ink mode, the gesture detector otherwise.
 * Returning true consumes the event, so the PDF view's own handling is skipped.
 */
public final class PdfTouchListener implements View.OnTouchListener {
    public final PdfViewModel viewModel;
    public final PDFLayoutView pdfView;

    public PdfTouchListener(PdfViewModel viewModel, PDFLayoutView pdfView) {
        this.viewModel = viewModel;
        this.pdfView = pdfView;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        PdfViewModel pdfViewModel = this.viewModel;
        PDFLayoutView layoutView = this.pdfView;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(pdfViewModel, "this$0");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(layoutView, "$pdfView");
        boolean interactionEnabled = kotlin.jvm.internal.Intrinsics.areEqual(pdfViewModel.interactionEnabled.d(), Boolean.TRUE);
        // When interaction is off or its value is null, every event is consumed.
        if (interactionEnabled) {
            if (layoutView.getInkMode()) {
                // In ink mode without magnify, the event passes through to the PDF view.
                if (!pdfViewModel.magnifyEnabled) {
                    return false;
                }
                BDBMagnifyControlView magnifyControl = pdfViewModel.magnifyControl;
                if (magnifyControl == null) {
                    // In ink mode with magnify, magnifyControl must already be set; otherwise this
                    // throws.
                    kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("magnifyControl");
                    throw null;
                }
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(motionEvent, "event");
                float x = motionEvent.getX();
                float y = motionEvent.getY();
                // Center the magnifier on the touch point
                magnifyControl.setX(x - magnifyControl.getWidth() / 2);
                magnifyControl.setY(y - magnifyControl.getHeight() / 2);
                magnifyControl.ensureVisible();
                magnifyControl.refreshLayout();
                BDBMagnifyControlView.magnifyAt$default(magnifyControl, motionEvent.getX(), motionEvent.getY(), null, 4);
            } else {
                // In gesture-only mode the detector sees the event, and the PDF view still handles
                // it.
                if (kotlin.jvm.internal.Intrinsics.areEqual(pdfViewModel.gestureOnlyMode.d(), Boolean.TRUE)) {
                    GestureDetector gestureDetector = pdfViewModel.gestureDetector;
                    if (gestureDetector == null) {
                        return false;
                    }
                    gestureDetector.onTouchEvent(motionEvent);
                    return false;
                }
                float zoom;
                try {
                    zoom = layoutView.PDFGetZoom();
                } catch (Exception unused) {
                    return true;
                }
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(motionEvent, "event");
                // Multi-touch events, such as a pinch, always go to the PDF view and skip the
                // gesture detector.
                if (motionEvent.getPointerCount() > 1) {
                    return false;
                }
                GestureDetector gestureDetector = pdfViewModel.gestureDetector;
                if (gestureDetector != null) {
                    gestureDetector.onTouchEvent(motionEvent);
                }
                // Above zoom 1.0 the PDF view also gets the event. At 1.0 or less it is consumed
                // after the detector has seen it.
                if (zoom > 1.0f) {
                    return false;
                }
            }
        }
        return true;
    }
}
