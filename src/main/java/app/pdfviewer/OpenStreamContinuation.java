package app.pdfviewer;

import com.radaee.pdf.Document;

/**
 * Coroutine body that opens a new Document from a PDFStream rather than from a byte array.
 */
@gd.e_2(c = "com.lanbevia.bdbebookengine.viewer.pdf.BDBPDFViewModel$openPDF$4", f = "BDBPDFViewModel.kt", l = {}, m = "invokeSuspend")
public final class OpenStreamContinuation extends gd.h_2 implements ld.p_2 {
    public final PdfViewModel viewModel;
    public final Document.PDFStream stream;
    public final ld.a_2<cd.m_2> onOpened;


    @Override
    public Object d(Object p1, Object p2) {
        return ((OpenStreamContinuation) a(p1, (ed.d_2) p2)).h(cd.m_2.a);
    }


    @Override
    public final Object h(Object object) {
        c.f_2.v(object);
        // The view model's previous document is replaced before the stream is read, whatever the
        // open result.
        this.viewModel.document = new Document();
        Document document = this.viewModel.document;
        y2.a_2.h(document);
        // The result goes to onDocumentOpened along with the callback.
        this.viewModel.onDocumentOpened(document.OpenStream(this.stream, null), this.onOpened);
        return cd.m_2.a;
    }

    public OpenStreamContinuation(PdfViewModel viewModel, Document.PDFStream stream, ld.a_2<cd.m_2> onOpened, ed.d_2<? super OpenStreamContinuation> completion) {
        super(2, (ed.d_2) completion);
        this.viewModel = viewModel;
        this.stream = stream;
        this.onOpened = onOpened;
    }


    // Builds a fresh copy with the same stream and callback.
    @Override
    public final ed.d_2<cd.m_2> a(Object value, ed.d_2<?> completion) {
        return (ed.d_2<cd.m_2>) (ed.d_2) new OpenStreamContinuation(this.viewModel, this.stream, this.onOpened, (ed.d_2) completion);
    }
}
