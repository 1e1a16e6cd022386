package app.pdf.listener;

import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;

import app.pdf.InkTool;

/**
 * Same shape as LinePopupRefA: a one-argument function that opens the ink popup for the tool it
 * receives.
 */
public final class LinePopupRefC extends kotlin.jvm.internal.FunctionReferenceImpl implements kotlin.jvm.functions.Function1 {
    public LinePopupRefC(Object obj) {
        super(1, obj, PDFMainFragment.class, "showLinePopup", "showLinePopup(Lcom/lanbevia/bdbebookengine/viewer/pdf/ink/PDFInkType;)V", 0);
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // A null or non-InkTool argument fails before the popup opens. The call always returns
        // kotlin.Unit.INSTANCE.
        InkTool inkTool = (InkTool) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inkTool, "p0");
        PDFMainFragment.showInkPopup((PDFMainFragment) this.receiver, inkTool);
        return kotlin.Unit.INSTANCE;
    }
}
