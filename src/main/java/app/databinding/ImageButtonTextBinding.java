/*
 * Abstract binding for a layout with a close button and title and subtitle texts, each stored from
 * the constructor after the binding component, root and local field count go to ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageButtonTextBinding extends ViewDataBinding {
   public static final int DEFAULT_VALUE;

   public final ImageButton closeButton;

   public final TextView titleText;

   public final TextView subtitleText;

   static {
      // Because the value is assigned in a static block, DEFAULT_VALUE is not a compile-time
      // constant, so other classes read it at run time instead of inlining 0.
      DEFAULT_VALUE = 0;
   }

   public ImageButtonTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
         ImageButton closeButton, TextView titleText, TextView subtitleText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.closeButton = closeButton;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
   }
}
