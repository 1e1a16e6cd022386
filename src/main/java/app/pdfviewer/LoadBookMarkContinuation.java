/*
 * Carries the suspended state of PdfViewModel.loadBookMark between calls; each resume hands
 * control back to that method.
 */
package app.pdfviewer;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.lanbevia.bdbebookengine.viewer.pdf.BDBPDFViewModel", f = "BDBPDFViewModel.kt", l = {1162}, m = "loadBookMark")
public final class LoadBookMarkContinuation extends ContinuationImpl {
    public Object state;
    public Object result;
    public int label;
    public final PdfViewModel viewModel;

    public LoadBookMarkContinuation(PdfViewModel pdfViewModel, Continuation<? super LoadBookMarkContinuation> continuation) {
        super((Continuation) continuation);
        this.viewModel = pdfViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Stores the resumed value, sets the top bit of label, then re-enters loadBookMark with
        // this same object.
        this.label |= Integer.MIN_VALUE;
        return PdfViewModel.loadBookMark(this.viewModel, null, this);
    }
}
