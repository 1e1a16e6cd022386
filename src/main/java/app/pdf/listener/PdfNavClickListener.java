/*
 * Routes two navigation clicks through the fragments' nav controllers, with the type code set at
 * construction deciding which fragment obj must be. A mismatched code and fragment throws
 * ClassCastException on click.
 */
package app.pdf.listener;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import com.evdator.aladin.R;
import com.evdator.ebook.ui.viewer.pdf.PDFMainFragment;
import com.evdator.ebook.ui.viewer.pdf.PDFTocFragment;


/**
 * Code 0 expects a PDFTocFragment and calls popBackStack() on its nav controller. Any other code expects a
 * PDFMainFragment and navigates to annotations.
 */
public final class PdfNavClickListener implements View.OnClickListener {
    public final int type;
    public final Object obj;

    public PdfNavClickListener(Fragment fragment, int buttonCode) {
        this.type = buttonCode;
        this.obj = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0:
                PDFTocFragment tocFragment = (PDFTocFragment) this.obj;
                int value = PDFTocFragment.DEFAULT_INDEX;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(tocFragment, "this$0");
                // Leaves the table of contents and returns to the destination beneath it on the
                // back stack.
                NavHostFragment.findNavController(tocFragment).popBackStack();
                return;
            default:
                PDFMainFragment mainFragment = (PDFMainFragment) this.obj;
                int mainValue = PDFMainFragment.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mainFragment, "this$0");
                // The action id must be valid from the current destination. NavController.navigate
                // throws IllegalArgumentException otherwise, for example if a second tap arrives
                // after the first has already navigated away.
                NavHostFragment.findNavController(mainFragment).navigate(R.id.action_pdf_main_fragment_to_pdf_annotation_fragment, null);
                return;
        }
    }
}
