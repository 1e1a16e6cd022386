package app.pdf.listener;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.evdator.ebook.ui.viewer.pdf.PDFAnnotationFragment;
import com.evdator.ebook.ui.viewer.pdf.PDFSettingFragment;


/**
 * Click listener for two screens, chosen by the type code given at construction. Code 0 treats obj
 * as a PDFAnnotationFragment and scrolls its list down. Any other code treats obj as a
 * PDFSettingFragment and pops it off the navigation back stack. A code paired with the wrong
 * fragment type throws ClassCastException on click.
 */
public final class PdfFragmentClickListener implements View.OnClickListener {
    public final int type;
    public final Object obj;

    public PdfFragmentClickListener(Fragment fragment, int buttonCode) {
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
                    // scroll down by a third of the list height
                    recyclerView.scrollBy(0, recyclerView.getHeight() / 3);
                    return;
                }
                // Reached only when recyclerView is null. The late-init check throws here instead
                // of skipping the scroll.
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("recycler_view");
                throw null;
            default:
                PDFSettingFragment settingFragment = (PDFSettingFragment) this.obj;
                int value = PDFSettingFragment.DEFAULT_VALUE;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingFragment, "this$0");
                // Returns to whatever destination sits below the settings screen on the back
                // stack.
                NavHostFragment.findNavController(settingFragment).popBackStack();
                return;
        }
    }
}
