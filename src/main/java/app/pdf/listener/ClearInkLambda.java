package app.pdf.listener;

import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import app.collection.CollectionSorter;
import app.pdf.InkController;
import app.pdf.InkData;
import app.pdfviewer.PdfViewModel;

/**
 * Runs on a confirmation result, and false does nothing.
 */
public final class ClearInkLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1/* <java.lang.Boolean, kotlin.Unit> */ {
    public final PDFMainFragment fragment;

    public ClearInkLambda(PDFMainFragment fragment) {
        super(1);
        this.fragment = fragment;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        if (((Boolean) obj).booleanValue()) {
            InkController controller = ((PdfViewModel) this.fragment.getViewModel()).inkHelper;
            if (controller != null) {
                // Only the page of the most recent stroke is cleared. For strokes on pages 3, 5
                // and 3, the two page-3 strokes go. With no strokes the page is null and nothing
                // local is removed.
                InkData last = CollectionSorter.lastOrNull(controller.strokes);
                Integer num = last != null ? last.pageNo : null;
                Iterable iterable = controller.strokes;
                Collection arrayList = new ArrayList();
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    if (num != null && ((InkData) next).pageNo == num.intValue()) {
                        arrayList.add(next);
                    }
                }
                ArrayList arrayList2 = new ArrayList();
                if (!controller.strokes.isEmpty()) {
                    arrayList2.addAll((List) arrayList);
                    controller.strokes.removeAll((List) arrayList);
                }
                // Items the host returns for that page join the same group.
                Collection d = controller.host.clearPage(num);
                if (d != null && !d.isEmpty()) {
                    arrayList2.addAll(d);
                }
                // Everything cleared becomes one undo entry and drops the redo history. When
                // nothing was cleared, the stacks stay untouched and no refresh happens.
                if (!arrayList2.isEmpty()) {
                    controller.undoStack.add(arrayList2);
                    controller.redoStack.clear();
                    controller.host.refresh();
                    controller.notifyInkChanged();
                }
            } else {
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("inkHelper");
                throw null;
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
