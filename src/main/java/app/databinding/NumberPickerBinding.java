/*
 * Abstract binding that keeps one reference from its many view arguments: the view passed as
 * includeActionButton, exposed as the field root. The layout root goes to the superclass, and the
 * other view arguments are not stored.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class NumberPickerBinding extends ViewDataBinding {

    /**
     * Despite its name this is not the layout root given to the superclass.
     */
    public final View root;

    public NumberPickerBinding(Object _bindingComponent, View root, int _localFieldCount, ConstraintLayout buttonGroup, View includeActionButton, ConstraintLayout pageActionButton, ConstraintLayout layout, ConstraintLayout layoutWrap, TextView numberPicker0, LinearLayout popButton, ImageView nextLocation, Button sayNumberPicker, NumberPicker positionActionButtonWrap, NumberPicker titleActionButton, ConstraintLayout positionActionButton, ConstraintLayout positionSortActionButton, TextView cancelActionButton, TextView pageActionButtonWrap, TextView pageMainActionButtonWrap) {
        super(_bindingComponent, root, _localFieldCount);
        // Assigned from the includeActionButton argument, the second view parameter.
        this.root = includeActionButton;
    }
}
