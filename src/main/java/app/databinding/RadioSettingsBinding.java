/*
 * Declares the view fields of a settings layout with thirteen RadioButton views, four RadioGroup
 * containers, an icon, a footer LinearLayout and two divider views. A concrete data binding
 * subclass finds these views and passes them to the constructor, which stores each one in a final
 * field exactly once. Callers then use the fields directly instead of looking views up. Within a
 * RadioGroup, checking one button unchecks the others in that group. Which buttons share a group
 * is fixed by the view hierarchy, not by this class.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class RadioSettingsBinding extends ViewDataBinding {
    public final ImageView iconImage;

    public final LinearLayout footerLayout;

    /**
     * With four groups, up to four buttons can be checked at the same time, at most one in each
     * group.
     */
    public final RadioGroup groupOne;

    public final RadioGroup groupTwo;

    public final RadioGroup groupThree;

    public final RadioGroup groupFour;

    /**
     * The thirteen buttons are kept as separate fields, so code choosing an option by number must
     * pick the field itself.
     */
    public final RadioButton radioOption1;

    public final RadioButton radioOption2;

    public final RadioButton radioOption3;

    public final RadioButton radioOption4;

    public final RadioButton radioOption5;

    public final RadioButton radioOption6;

    public final RadioButton radioOption7;

    public final RadioButton radioOption8;

    public final RadioButton radioOption9;

    public final RadioButton radioOption10;

    public final RadioButton radioOption11;

    public final RadioButton radioOption12;

    public final RadioButton radioOption13;

    public final View dividerTop;

    public final View dividerBottom;

    /**
     * Arguments are matched by position, and their order (buttons first, then the icon and
     * containers) differs from the field order. A subclass must pass views in this parameter
     * order, because two views of one type swapped here compile but wire the wrong view.
     */
    public RadioSettingsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioButton radioOption1, RadioButton radioOption2, RadioButton radioOption3
        , RadioButton radioOption4, RadioButton radioOption5, RadioButton radioOption6
        , RadioButton radioOption7, RadioButton radioOption8, RadioButton radioOption9
        , RadioButton radioOption10, RadioButton radioOption11, RadioButton radioOption12
        , RadioButton radioOption13, ImageView iconImage, LinearLayout optionLayout
        , LinearLayout footerLayout, RadioGroup groupOne, RadioGroup groupTwo, RadioGroup groupThree
        , RadioGroup groupFour, View dividerTop, TextView optionLabel, View dividerBottom) {
        // The local field count goes to ViewDataBinding, which sizes its observer slots from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.footerLayout = footerLayout;
        this.groupOne = groupOne;
        this.groupTwo = groupTwo;
        this.groupThree = groupThree;
        this.groupFour = groupFour;
        this.radioOption1 = radioOption1;
        this.radioOption2 = radioOption2;
        this.radioOption3 = radioOption3;
        this.radioOption4 = radioOption4;
        this.radioOption5 = radioOption5;
        this.radioOption6 = radioOption6;
        this.radioOption7 = radioOption7;
        this.radioOption8 = radioOption8;
        this.radioOption9 = radioOption9;
        this.radioOption10 = radioOption10;
        this.radioOption11 = radioOption11;
        this.radioOption12 = radioOption12;
        this.radioOption13 = radioOption13;
        this.dividerTop = dividerTop;
        this.dividerBottom = dividerBottom;
    }
}
