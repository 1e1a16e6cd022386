/*
 * Abstract binding for a single-image layout; the constructor hands the binding component, root
 * and local field count to ViewDataBinding and keeps the ImageView.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageItemBinding extends ViewDataBinding {
   public static final int DEFAULT_VALUE;

   public final ImageView iconImage;

   static {
      // Set in a static initializer, so it is not a compile-time constant and is read at run time.
      DEFAULT_VALUE = 0;
   }

   public ImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
         ImageView iconImage) {
      super(_bindingComponent, _root, _localFieldCount);
      this.iconImage = iconImage;
   }
}
