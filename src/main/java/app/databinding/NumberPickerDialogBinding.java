/*
 * Declares the view fields of a dialog layout with two NumberPicker views, a confirm Button, an
 * icon and header and footer containers. A concrete data binding subclass finds these views and
 * passes them to the constructor. The constructor stores each one in a final field, so callers
 * reach the views directly without looking them up.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class NumberPickerDialogBinding extends ViewDataBinding {
    /**
     * Assigned in the static block rather than at its declaration, so it is not a compile-time
     * constant. Other classes read the value 0 at run time instead of copying it in when they
     * compile.
     */
    public static final int DEFAULT_VALUE;

    public final Button confirmButton;

    public final ImageView iconImage;

    public final ConstraintLayout headerContent;

    public final TextView cancelLabel;

    public final ConstraintLayout footerContainer;

    public final NumberPicker hourPicker;

    public final NumberPicker minutePicker;

    public final LinearLayout pickerContainer;

    public final View rootDivider;

    public final TextView titleLabel;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * Arguments are matched by position, and their order differs from the field order. A subclass
     * must follow this parameter list, because two views of the same type swapped here compile but
     * wire the wrong view.
     */
    public NumberPickerDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout actionContainer, View rootDivider, ConstraintLayout headerDivider
        , ConstraintLayout headerSection, ConstraintLayout headerContent, TextView titleLabel
        , ConstraintLayout bodySection, LinearLayout pickerContainer, ImageView iconImage
        , Button confirmButton, NumberPicker hourPicker, NumberPicker minutePicker, ScrollView scrollView
        , ConstraintLayout footerContainer, TextView cancelLabel, TextView summaryText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.confirmButton = confirmButton;
        this.iconImage = iconImage;
        this.headerContent = headerContent;
        this.cancelLabel = cancelLabel;
        this.footerContainer = footerContainer;
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.pickerContainer = pickerContainer;
        this.rootDivider = rootDivider;
        this.titleLabel = titleLabel;
    }
}
