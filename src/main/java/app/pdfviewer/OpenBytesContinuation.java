package app.pdfviewer;

import com.radaee.pdf.Document;

/**
 * Coroutine body that replaces the view model's document with a new one and opens it from the
 * in-memory bytes.
 */
@gd.e_2(c = "com.lanbevia.bdbebookengine.viewer.pdf.BDBPDFViewModel$openPDF$2", f = "BDBPDFViewModel.kt", l = {}, m = "invokeSuspend")
public final class OpenBytesContinuation extends gd.h_2 implements ld.p_2 {
    public final PdfViewModel viewModel;
    public final byte[] bytes;
    public final String fileName;
    public final ld.a_2<cd.m_2> onOpened;


    @Override
    public Object d(Object p1, Object p2) {
        return ((OpenBytesContinuation) a(p1, (ed.d_2) p2)).h(cd.m_2.a);
    }

    @Override
    public final Object h(Object object) {
        c.f_2.v(object);
        // The new Document is stored on the view model before opening, so the previous document is
        // replaced even if opening fails.
        this.viewModel.document = new Document();
        Document document = this.viewModel.document;
        y2.a_2.h(document);
        // The open result goes to onDocumentOpened together with the callback.
        this.viewModel.onDocumentOpened(document.OpenMem(this.bytes, this.fileName), this.onOpened);
        return cd.m_2.a;
    }

    public OpenBytesContinuation(PdfViewModel viewModel, byte[] bytes, String fileName, ld.a_2<cd.m_2> onOpened, ed.d_2<? super OpenBytesContinuation> completion) {
        super(2, (ed.d_2) completion);
        this.viewModel = viewModel;
        this.bytes = bytes;
        this.fileName = fileName;
        this.onOpened = onOpened;
    }

    // Builds a fresh copy with the same captured fields, so each run starts from its own instance.
    @Override
    public final ed.d_2<cd.m_2> a(Object value, ed.d_2<?> completion) {
        return (ed.d_2<cd.m_2>) (ed.d_2) new OpenBytesContinuation(this.viewModel, this.bytes, this.fileName, this.onOpened, (ed.d_2) completion);
    }
}
