/*
 * Abstract binding for a sheet layout holding a content frame, a divider and an
 * AudioPlayerBindingBase, plus a PdfViewModel variable applied through the abstract setViewModel;
 * the outer frame argument is not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import app.pdfviewer.PdfViewModel;

public abstract class FrameSheetBinding extends ViewDataBinding {
   /**
    * Not final and not assigned in this class, so it stays null unless it is set.
    */
   public PdfViewModel viewModel;

   public final FrameLayout contentFrameLayout;

   public final View dividerView;

   public final AudioPlayerBindingBase includedItem;

   public FrameSheetBinding(Object _bindingComponent, View _root, int _localFieldCount,
         FrameLayout outerFrameLayout, FrameLayout contentFrameLayout, View dividerView,
         AudioPlayerBindingBase includedItem) {
      super(_bindingComponent, _root, _localFieldCount);
      this.contentFrameLayout = contentFrameLayout;
      this.dividerView = dividerView;
      this.includedItem = includedItem;
   }

   public abstract void setViewModel(PdfViewModel viewModel);
}
