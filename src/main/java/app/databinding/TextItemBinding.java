/*
 * Abstract binding for a list item with a divider view and a title text, both kept in final fields
 * once ViewDataBinding has taken the binding component, root and local field count.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextItemBinding extends ViewDataBinding {
   public static final int DEFAULT_VALUE;

   public final View divider;

   public final TextView titleText;

   static {
      // Assigned in a static initializer, so DEFAULT_VALUE is not a compile-time constant and is
      // read at run time.
      DEFAULT_VALUE = 0;
   }

   public TextItemBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider,
         TextView titleText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.divider = divider;
      this.titleText = titleText;
   }
}
