/*
 * Coroutine body that opens a PDF from a Document.PDFStream, such as UnDrmStream. It puts a new
 * Document on the view model, opens it from the stream, and passes the open call's return value
 * and onOpened to onDocumentOpened. It has no suspension points, so a single resume runs it
 * through.
 */
package app.pdfviewer;

import com.radaee.pdf.Document;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.lanbevia.bdbebookengine.viewer.pdf.BDBPDFViewModel$openPDF$4", f = "BDBPDFViewModel.kt", l = {}, m = "invokeSuspend")
public final class OpenStreamContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final PdfViewModel viewModel;
    public final Document.PDFStream stream;
    public final kotlin.jvm.functions.Function0<kotlin.Unit> onOpened;


    @Override
    public Object invoke(Object p1, Object p2) {
        return ((OpenStreamContinuation) (kotlin.coroutines.Continuation) create(p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }


    @Override
    public final Object invokeSuspend(Object object) {
        // throwOnFailure rethrows when the coroutine is resumed with a failure, so in that case
        // the view model's document is left untouched.
        kotlin.ResultKt.throwOnFailure(object);
        this.viewModel.document = new Document();
        Document document = this.viewModel.document;
        kotlin.jvm.internal.Intrinsics.checkNotNull(document);
        this.viewModel.onDocumentOpened(document.OpenStream(this.stream, null), this.onOpened);
        return kotlin.Unit.INSTANCE;
    }

    public OpenStreamContinuation(PdfViewModel viewModel, Document.PDFStream stream, kotlin.jvm.functions.Function0<kotlin.Unit> onOpened, kotlin.coroutines.Continuation<? super OpenStreamContinuation> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.viewModel = viewModel;
        this.stream = stream;
        this.onOpened = onOpened;
    }


    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        // Copies the captured view model, stream and callback into a new instance bound to the
        // given completion.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new OpenStreamContinuation(this.viewModel, this.stream, this.onOpened, (kotlin.coroutines.Continuation) completion);
    }
}
