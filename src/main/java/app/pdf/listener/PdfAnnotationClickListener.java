package app.pdf.listener;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.ui.viewer.pdf.PDFAnnotationFragment;

import java.util.List;

import app.bdb.model.BdbInkColor;
import app.colorpicker.ColorPickerFragment;

/**
 * One click listener class serving two unrelated screens, chosen by the type code given at
 * construction. Code 0 treats obj as a PDFAnnotationFragment and scrolls its list up. Any other
 * code treats obj as a ColorPickerFragment, dismisses it and hands the current ink colours to its
 * onColorsSelected callback. Because the cast depends on the code, pairing a code with the wrong
 * fragment throws ClassCastException on click.
 */
public final class PdfAnnotationClickListener implements View.OnClickListener {
    public final int type;
    public final Object obj;

    public PdfAnnotationClickListener(Fragment fragment, int buttonCode) {
        this.type = buttonCode;
        this.obj = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                PDFAnnotationFragment annotationFragment = (PDFAnnotationFragment) this.obj;
                int noPosition = PDFAnnotationFragment.NO_POSITION_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(annotationFragment, "this$0");
                RecyclerView recyclerView = annotationFragment.recyclerView;
                if (recyclerView != null) {
                    // scroll up by a third of the list height
                    recyclerView.scrollBy(0, (-recyclerView.getHeight()) / 3);
                    return;
                }
                // Reached only when recyclerView is null. The late-init check throws here instead
                // of skipping the scroll.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("recycler_view");
                throw null;
            default:
                ColorPickerFragment picker = (ColorPickerFragment) this.obj;
                int value = ColorPickerFragment.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(picker, "this$0");
                // The picker is dismissed before the colours are read. If the LiveData holds no
                // value, the callback is skipped without any error.
                picker.dismiss(false, false);
                List<BdbInkColor> inkColors = picker.getViewModel().colors.getValue();
                if (inkColors != null) {
                    picker.onColorsSelected.invoke(inkColors);
                    return;
                }
                return;
        }
    }
}
