/*
 * Holds the views of a header layout for a concrete subclass that maps them and passes them in:
 * two LinearLayout columns, a title TextView and the binding of an included back-toolbar layout.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderBinding extends ViewDataBinding {

  /**
   * The nested binding gives access to the included toolbar's own views.
   */
  public final ToolbarBackBinding headerBinding;

  public final LinearLayout leftColumn;

  public final LinearLayout rightColumn;

  public final TextView titleText;

  public HeaderBinding(Object bindingComponent, View root, int localFieldCount,
                       LinearLayout leftColumn, LinearLayout rightColumn,
                       ConstraintLayout layout,
                       ToolbarBackBinding headerBinding,
                       TextView titleText) {
    super(bindingComponent, root, localFieldCount);
    this.leftColumn = leftColumn;
    this.rightColumn = rightColumn;
    this.headerBinding = headerBinding;
    this.titleText = titleText;
  }

}
