package app.pdf.listener;

import android.graphics.Color;

import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;

import app.bdb.model.BdbInkColor;
import app.pdf.InkTool;
import app.pdfviewer.PdfViewModel;
import app.pdfviewer.SetCurrentColorContinuation;
import app.util.CoroutineLauncher;
import app.util.ViewUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

/**
 * Applies a chosen color list for one ink tool while keeping that tool's current opacity.
 */
public final class InkColorLambda extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1/* <java.util.List<app.bdb.model.BdbInkColor>, kotlin.Unit> */ {
    public final PDFMainFragment fragment;
    public final InkTool type;

    public InkColorLambda(PDFMainFragment fragment, InkTool inkTool) {
        super(1);
        this.fragment = fragment;
        this.type = inkTool;
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        Object obj2;
        List list = (List) obj;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "colorList");
        PdfViewModel viewModel = this.fragment.getViewModel();
        InkTool inkTool = this.type;
        Objects.requireNonNull(viewModel);
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(inkTool, "type");
        int inkColor = viewModel.getInkColor(inkTool);
        // Current opacity in percent
        int i = ViewUtils.roundDoubleToInt(((double) Color.alpha(inkColor)) / 255.0d * 100);
        Iterator it = list.iterator();

        // The first entry with isSelected wins. If none is selected, the ink color is left alone,
        // but the tool and the list are still published.
        while (true) {
            if (it.hasNext()) {
                obj2 = it.next();
                if (((BdbInkColor) obj2).isSelected) {
                    break;
                }
            } else {
                obj2 = null;
                break;
            }
        }
        BdbInkColor bdbInkColor = (BdbInkColor) obj2;
        if (bdbInkColor != null) {
            int color = bdbInkColor.color;
            // Converting percent back to alpha truncates: 50 gives (50*255)/100 = 127, so alpha
            // 128 becomes 127 after one pass.
            viewModel.setInkWidth(inkTool, Color.argb((i * 255) / 100, Color.red(color), Color.green(color), Color.blue(color)));
        }

        viewModel.inkToolType.l(inkTool);
        viewModel.colorList.l(list);
        CoroutineLauncher.launch(ViewUtils.getOrCreateViewModelScope(viewModel), null, 0, new SetCurrentColorContinuation(list, null), 3, null);
        return kotlin.Unit.INSTANCE;
    }
}
