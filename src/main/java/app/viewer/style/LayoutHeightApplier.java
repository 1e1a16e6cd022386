package app.viewer.style;

import android.view.ViewTreeObserver;

import androidx.databinding.ViewDataBinding;

import com.evdator.ebook.ui.viewer.epub.style.EpubFontDialogFragment;

/**
 * Forces a fixed height onto the binding's root view after a layout pass, then removes itself.
 */
public final class LayoutHeightApplier implements ViewTreeObserver.OnGlobalLayoutListener {
    public final EpubFontDialogFragment fragment;
    public final int height;

    public LayoutHeightApplier(EpubFontDialogFragment epubFontDialogFragment, int i) {
        this.fragment = epubFontDialogFragment;
        this.height = i;
    }

    // Applies the height once after layout, then stops listening.
    @Override
    public void onGlobalLayout() {
        ViewDataBinding binding = this.fragment.binding;
        binding.getRoot().getLayoutParams().height = this.height;
        ViewDataBinding binding2 = this.fragment.binding;
        // Changing the layout params alone does not lay the view out again, so requestLayout is
        // needed.
        binding2.getRoot().requestLayout();
        ViewDataBinding binding3 = this.fragment.binding;
        ViewTreeObserver viewTreeObserver = binding3.getRoot().getViewTreeObserver();
        // Without removal this would run on every later layout pass, including the one the height
        // change itself causes.
        if (viewTreeObserver != null) {
            viewTreeObserver.removeOnGlobalLayoutListener(this);
        }
    }
}
