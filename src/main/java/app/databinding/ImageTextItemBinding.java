/*
 * Abstract binding for an item layout with an icon and a label; the constructor passes the binding
 * component, root and local field count to ViewDataBinding and keeps both views in final fields.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ImageTextItemBinding extends ViewDataBinding {
   public static final int DEFAULT_VALUE;

   public final ImageView iconImage;

   public final TextView labelText;

   static {
      // Assigned in a static block rather than inline, so other classes read the value at run time
      // instead of copying 0.
      DEFAULT_VALUE = 0;
   }

   public ImageTextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
         ImageView iconImage, TextView labelText) {
      super(_bindingComponent, _root, _localFieldCount);
      this.iconImage = iconImage;
      this.labelText = labelText;
   }
}
