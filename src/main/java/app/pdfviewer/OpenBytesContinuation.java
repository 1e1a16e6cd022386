/*
 * Coroutine body that opens a PDF held in memory. It puts a new Document on the view model, opens
 * the byte array under the given file name, and passes the open call's return value and the
 * onOpened callback to onDocumentOpened. It has no suspension points, so a single resume runs it
 * to the end.
 */
package app.pdfviewer;

import com.radaee.pdf.Document;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.lanbevia.bdbebookengine.viewer.pdf.BDBPDFViewModel$openPDF$2", f = "BDBPDFViewModel.kt", l = {}, m = "invokeSuspend")
public final class OpenBytesContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PdfViewModel viewModel;
    public final byte[] bytes;
    public final String fileName;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onOpened;


    @Override
    public Object invoke(Object p1, Object p2) {
        // Each call builds a fresh instance through create and runs that instance, so separate
        // runs never share one instance.
        return ((OpenBytesContinuation) (kotlin.coroutines.Continuation) create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object object) {
        kotlin.ResultKt.throwOnFailure(object);
        // The view model's document is replaced before opening, so any code that reads it during
        // the open sees the new Document, which is not yet opened.
        this.viewModel.document = new Document();
        Document document = this.viewModel.document;
        kotlin.jvm.internal.Intrinsics.checkNotNull(document);
        this.viewModel.onDocumentOpened(document.OpenMem(this.bytes, this.fileName), this.onOpened);
        return kotlin.Unit.INSTANCE;
    }

    public OpenBytesContinuation(PdfViewModel viewModel, byte[] bytes, String fileName, kotlin.jvm.functions.Function0<kotlin.Unit> onOpened, kotlin.coroutines.Continuation<? super OpenBytesContinuation> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.viewModel = viewModel;
        this.bytes = bytes;
        this.fileName = fileName;
        this.onOpened = onOpened;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new OpenBytesContinuation(this.viewModel, this.bytes, this.fileName, this.onOpened, (kotlin.coroutines.Continuation) completion);
    }
}
